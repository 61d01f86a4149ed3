/*
 * Shows the detail page for one contact number. A background thread works out from the launching
 * intent which contact to show, loads its numbers and matching call history, and passes results to
 * the main thread through handler messages. ContactLoader fills contactInfo. refreshData then
 * turns the primary account into contactEntries, and buildCallLogList fills callLogs with one
 * header row inserted for each day. ContactAdapter and CallLogAdapter draw those two lists.
 * contactInfo.pageNumber picks the source: 13 reads the contact and its calls from
 * XiaohaoDatabase, while 2 goes through ContactHelper and the system call log.
 */
package com.ct.client.xiaohao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Groups;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.NoScrollGridView;
import com.ct.client.widget.RoundImageView;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.contact2.ContactHelper;
import com.ct.client.xiaohao.dial.CallSelectDialog;
import com.ct.client.xiaohao.model.ContactDataItem;
import com.ct.client.xiaohao.model.ContactGroup;
import com.ct.client.xiaohao.model.RecordDetail;
import com.ct.client.xiaohao.model.XhInfo;
import com.ct.client.xiaohao.model.XiaohaoContract;
import com.ct.client.xiaohao.model.XiaohaoDatabase;
import com.ct.client.xiaohao.widget.LinearLayoutForListView;
import com.ct.client.xiaohao.widget.ListItemAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The loader thread writes contactInfo, contactEntries, callLogs and highlightNumber, and the
 * adapters read them once the handler messages arrive.
 */
public class AddressMemDetailActivity extends MyFragmentActivity {
    // 页面按钮点击监听
    private class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The add-to-contacts button replays a click on the title bar's edit text, so both run
            // the same AddressMemEditClickListener set in bindListeners.
            switch (v.getId()) {
                case R.id.addToLocalContacts1:
                    titleFragment.rightText.performClick();
                    break;
                default:
                    break;
            }
        }
    }

    // 联系人数据项对象
    class ContactEntry extends XhInfo {

        /**
         * buildEntries sets these flags; isEmail, isPhone and isIm come from the group's MIME type
         * and smsCapable from the number itself.
         */
        boolean smsCapable = false;
        boolean isEmail = false;
        boolean isPhone = false;
        boolean isIm = false;
        String  label = "";
    }
    
    /* 通话记录项目实体 */
    static class CallLogEntry{
    	/**
    	 * 通话时间
    	 */
    	long date = -1;
    	
    	/**
    	 * 通话类型
    	 */
    	int callType;
    	
    	/**
    	 * 通话时长
    	 */
    	long duration;
    	
    	/**
    	 * 通话号码
    	 */
    	String number;
    	
    	/**
    	 * 显示时间
    	 */
    	String displayTime;
    	
    }

    /* 通话记录列表适配器 */
    class CallLogAdapter extends BaseAdapter{

		public CallLogAdapter(){}
		
		@Override
		public int getCount() {
			// The count includes the day-header rows as well as the calls, because callLogs holds
			// both after buildCallLogList.
			return callLogs.size();
		}
		
		public CallLogEntry getEntry(int position){
			return callLogs.get(position);
		}
		
		@Override
		public Object getItem(int position) {
			return getEntry(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CallLogHolder holder = null;
			// Reuses recycled rows through the tag holder, so the three findViewOf lookups run
			// once per inflated row.
			if(convertView == null){
				holder = new CallLogHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.xh_calllog_item, parent,false);
				holder.timeView = (TextView)BasePromotionFragment.findViewOf(convertView,R.id.time);
				holder.typeView = (TextView)BasePromotionFragment.findViewOf(convertView,R.id.type);
				holder.durationView = (TextView)BasePromotionFragment.findViewOf(convertView,R.id.duration);
				convertView.setTag(holder);
			}else{
				holder = (CallLogHolder)convertView.getTag();
			}
			CallLogEntry entry = getEntry(position);
			holder.timeView.setText(entry.displayTime);
			// Day-header rows built in buildCallLogList keep the default date of -1, so they show
			// only the date text and hide the type and duration views.
			if(entry.date == -1){
				holder.typeView.setVisibility(View.INVISIBLE);
				holder.durationView.setVisibility(View.INVISIBLE);
			}else{
				holder.typeView.setVisibility(View.VISIBLE);
				holder.durationView.setVisibility(View.VISIBLE);
				holder.durationView.setText(formatDuration(entry.duration));
				// A call type other than incoming, outgoing or missed shows an empty label instead
				// of keeping text from a recycled row.
				switch(entry.callType){
				case Calls.INCOMING_TYPE:
					holder.typeView.setText("呼入电话");
					break;
				case Calls.OUTGOING_TYPE:
					holder.typeView.setText("拨出电话");
					break;
				case Calls.MISSED_TYPE:
					holder.typeView.setText("未接电话");
					break;
				default:
					holder.typeView.setText("");
				}
			}
			return convertView;
		}
		
		/**
		 * Turns a duration in seconds into Chinese unit text, e.g. 3725 gives hours 1, remainder
		 * 125, minutes 2 and seconds 5, so the result is 1时2分5秒.
		 */
		private String formatDuration(long duration){
			String timeStr = "";
			// The test is strict, so exactly 60 seconds falls to the last branch and prints as
			// 60秒.
			if(duration > 60){
				if(duration > 3600){
					int hours = (int)(duration / 60 / 60);
					int minutes = 0;
					// This is the remainder after whole hours, and the next step splits it into
					// minutes and seconds.
					int seconds = (int)(duration % 3600);
					if(seconds >= 60){
						minutes = (int)(seconds / 60);
						seconds = (int)(seconds % 60);
					}
					// Zero minutes are left out, e.g. 3605 gives 1时5秒.
					if(minutes == 0){
						timeStr = hours + "时" + seconds + "秒";
					}else{
						timeStr = hours + "时" + minutes + "分" +seconds + "秒";
					}
				}else{
					// Covers 61 to 3600 seconds, e.g. 125 gives 2分5秒 and 3600 gives 60分0秒.
					timeStr = duration / 60 + "分" + duration % 60 + "秒";
				}
			}else{
				timeStr = duration+"秒";
			}
			return timeStr;
		}
		
		class CallLogHolder{
			TextView timeView;
			TextView typeView;
			TextView durationView;
		}
    	
    }
    // 联系人适配器类
    class ContactAdapter extends ListItemAdapter {

        Context           context;
        private List<ContactEntry> entries;
        private LayoutInflater inflater2;
        private int            layoutId;

        /**
         * The constructor keeps its own references to the data list and layout so getView can
         * inflate rows itself; from and to are only passed on to the ListItemAdapter base.
         */
        public ContactAdapter(Context context, List<ContactEntry> data, final int resource, String[] from,
                int[] to) {
            super(context, data, resource, from, to);
            this.context = context;
            this.entries = data;
            this.layoutId = resource;
            inflater2 = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactHolder holder = null;
            ContactEntry entry = entries.get(position);
            if (convertView == null) {
                holder = new ContactHolder();
                convertView = inflater2.inflate(layoutId, null);
                holder.titleView = (TextView)convertView.findViewById(R.id.title);
                holder.subtitleView = (TextView)convertView.findViewById(R.id.title1);
                holder.smsIcon = (ImageView)convertView.findViewById(R.id.sms);
                holder.separatorIcon = (ImageView)convertView.findViewById(R.id.separator);
                holder.callIcon = (ImageView)convertView.findViewById(R.id.call);
                holder.itemBottom = convertView.findViewById(R.id.details_item_bottom);
                convertView.setTag(holder);
            } else {
                holder = (ContactHolder)convertView.getTag();
            }

            // Phone entries always show callIcon, wired to AddressMemItemClickListener. smsIcon
            // appears, wired to AddressMemSaveClickListener, only when buildEntries judged the
            // number a well-formed SMS address; otherwise it and its separator are hidden.
            if (entry.isPhone) {
                holder.callIcon.setImageResource(R.drawable.details_sms_nor);
                holder.callIcon.setVisibility(View.VISIBLE);
                holder.callIcon.setOnClickListener(new AddressMemItemClickListener(this, entry));

                if (entry.smsCapable != true) {
                    holder.smsIcon.setVisibility(View.GONE);
                    holder.separatorIcon.setVisibility(View.GONE);
                    holder.smsIcon.setOnClickListener(null);
                } else {
                    holder.smsIcon.setImageResource(R.drawable.details_call);
                    holder.smsIcon.setVisibility(View.VISIBLE);
                    holder.separatorIcon.setVisibility(View.INVISIBLE);
                    holder.smsIcon.setOnClickListener(new AddressMemSaveClickListener(this, entry));
                }

            } else if (!entry.isIm && !entry.isEmail && !entry.smsCapable) {

                // Entries with none of the four flags get no action icons and a subtitle padded
                // 5dp top and bottom and 8dp on the right.
                holder.callIcon.setVisibility(View.GONE);
                holder.callIcon.setOnClickListener(null);

                holder.smsIcon.setVisibility(View.GONE);
                holder.separatorIcon.setVisibility(View.GONE);
                holder.subtitleView.setPadding(0, DensityUtil.dpToPx(context, 5.0F),
                        DensityUtil.dpToPx(context, 8.0F), DensityUtil.dpToPx(context, 5.0F));
            }

            // highlightNumber is the normalized number of the first call-log row, so the number
            // used in that call is drawn golden yellow. Both branches set a colour because rows
            // are recycled. alias is never null here, because buildEntries skips empty values.
            if (entry.alias.equals(highlightNumber)) {
                holder.titleView.setTextColor(getResources().getColor(R.color.golden_yellow));
            } else {
                holder.titleView.setTextColor(getResources().getColor(R.color.titleColor));
            }

            holder.titleView.setText(MyApplication.xiaohaoModel.formatNumber(entry.alias));
            // The subtitle is cleared and hidden on every row, so no content from a recycled row
            // survives.
            holder.subtitleView.setText("");
            holder.subtitleView.setVisibility(View.GONE);

            return convertView;

        }

        class ContactHolder {

            View      itemBottom;
            TextView  titleView;
            TextView  subtitleView;
            ImageView smsIcon;
            ImageView separatorIcon;
            ImageView callIcon;
        }

    }

    private class ContactLoader implements Runnable {

        @Override
        public void run() {
            // Groups are queried and announced with MSG_GROUPS_LOADED before any contact detail
            // loads. The cursor stays open until onDestroy closes it.
            groupsCursor = queryGroups(AddressMemDetailActivity.this, "");
            handler.sendEmptyMessage(MSG_GROUPS_LOADED);

            // The im_to_cont_details bundle takes precedence over a serialized ContactM extra, and
            // it supplies only the page type and the person id.
            Bundle cont_details_bundle = getIntent().getBundleExtra("im_to_cont_details");
            if (getIntent().hasExtra("ContactM") || cont_details_bundle != null) {
                if (cont_details_bundle != null) {
                    contactInfo = new RecordDetail();
                    contactInfo.pageNumber = cont_details_bundle.getInt("type");
                    contactInfo.selectedId = cont_details_bundle.getString("personId");
                } else {
                    contactInfo = (RecordDetail)getIntent().getSerializableExtra("ContactM");
                }

                // This call may switch pageNumber to 13 and replace selectedId and the title when
                // xiaohaoNumber exists in XiaohaoDatabase, so the test below sees the updated
                // values.
                loadContactInfo();

                // A resolved contact (page not 2 and id not "-1") is loaded through handleAction.
                // Otherwise the page is forced to 2 and a phone group is built from xiaohaoNumber
                // alone.
                if (contactInfo.pageNumber != 2
                        && "-1".equals(contactInfo.selectedId) == false) {
                    contactKey = contactInfo.getTitle();

                    if ("-1".equals(contactInfo.selectedId) == false) {
                        handleAction(contactInfo.pageNumber);
                    }
                    
                    // status takes the primary value and endTime the tertiary value prefixed with
                    // "> ", e.g. tertiary "abc" gives "> abc". A missing or empty tertiary gives
                    // an empty endTime.
                    if(contactInfo.getDetailInfo() != null){
                    	
	                    if (contactInfo.getDetailInfo().primary != null) {
	                        contactInfo.status = contactInfo.getDetailInfo().primary.value;
	                    }
	                    String mark = null;
	                    if (contactInfo.getDetailInfo().tertiary != null) {
	                        mark = contactInfo.getDetailInfo().tertiary.value;
	                    }
	                    if (mark == null) {
	                        mark = "";
	                    }
	                    
	                    contactInfo.endTime = TextUtils.isEmpty(mark) ? "" : "> " + mark;
	                    
                    }
                    
                } else {
                    contactInfo.pageNumber = 2;
                    long contactId = -1L;
                    if (contactId != -1L) {
                        contactInfo.selectedId = contactId + "";
                        handleAction(contactInfo.pageNumber);
                    } else {

                        // Builds a single entry of type 2 labelled 工作电话 under the phone MIME type,
                        // so buildCallLogList still has that one number to search the call log
                        // for.
                        ArrayList<ContactDataItem> list = new ArrayList<ContactDataItem>();
                        list.add(new ContactDataItem(2, "工作电话",
                                contactInfo.xiaohaoNumber));
                        contactInfo.setPrimaryAccount(new ContactGroup(
                                Phone.CONTENT_ITEM_TYPE,
                                list));
                    }
                }
            }
            
            // This also runs when the intent carried neither extra, working on the default
            // RecordDetail, so MSG_CONTACT_INFO_LOAD_COMPLETE is posted in every case.
            refreshData();
        }
    }

    ProgressBar          progressBar;
    Button               addToContactsButton;
    private LinearLayout attentionButton;
    private ImageView    attentionImage;
    private TextView     attentionText;

    /**
     * These message codes are sent to handler from the loader thread; MSG_REFRESH_CALL_LOGS is
     * public and can be used outside this class.
     */
    private static final int    MSG_CONTACT_INFO_LOAD_COMPLETE = 10010;
    private static final int    MSG_GROUPS_LOADED              = 10009;
    public static final int     MSG_REFRESH_CALL_LOGS 		   = 9527;

    private RoundImageView      userIcon;
    TextView                    nameView;
    private ImageView           topImage;

    private LinearLayoutForListView listView;

    TitleFragment               titleFragment;
    CallSelectDialog            contactsHelper;
    private ContactAdapter      contactAdapter;
    private BroadcastReceiver syncReceiver;
    NoScrollGridView historyGrid;
    
    CallLogAdapter callLogAdapter;
    protected Context context = this;
    private ActionClickListener clickListener = new ActionClickListener();
    RecordDetail contactInfo = new RecordDetail();
    private List<ContactEntry> contactEntries ;//联系人号码类实例,即单个列表元素实例
    private boolean loaded = false;
    /**
     * The cache is keyed by drawable resource id. SoftReference lets the runtime reclaim the
     * decoded top background under memory pressure.
     */
    private HashMap<Integer, SoftReference<Drawable>> drawableCache = new HashMap<Integer, SoftReference<Drawable>>();
	/**
	 * The groups cursor is opened by ContactLoader and closed in onDestroy; it is null when the
	 * query threw.
	 */
	private Cursor groupsCursor;
	/**
	 * The loader thread and CallLogAdapter share this list. After buildCallLogList it holds day
	 * headers followed by their call rows.
	 */
	ArrayList<CallLogEntry> callLogs = new ArrayList<CallLogEntry>();
	private boolean inContacts = true;
	
	private Handler handler = new AddressMemDetailHandler(this);
	/**
	 * This holds the number of the first call-log row, normalized without +86, and ContactAdapter
	 * compares each entry's alias with it.
	 */
	private String highlightNumber;
	private String contactKey = null;

	@Override
    public void onDestroy(){
        super.onDestroy();
        
        // Unregisters the receiver added in registerSyncReceiver; it must happen here or
        // LocalBroadcastManager keeps a reference to this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        
        clearCache();
        if (groupsCursor != null) {
            groupsCursor.close();
        }
    }

    private void clearCache(){
        drawableCache.clear();
        // System.gc and runFinalization are only requests to the runtime and do not guarantee a
        // collection.
        System.gc();
        System.runFinalization();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.address_mem_detail);
        
        // The top background is decoded once from the raw resource and cached, and onStart applies
        // it from drawableCache.
        InputStream bitmapIs = context.getResources().openRawResource(R.drawable.detail_top_bg);
        BitmapDrawable tmpBd = new BitmapDrawable(this.getResources(), BitmapFactory.decodeStream(bitmapIs));
        try {
            bitmapIs.close();
        } catch (IOException e) {
            // 关闭失败时忽略
        }
        drawableCache.put(R.drawable.detail_top_bg, new SoftReference<Drawable>(tmpBd));
        topImage = (ImageView)findViewById(R.id.detial_top111);
        
        // bindViews must run before bindListeners, because bindListeners dereferences the fields
        // bindViews assigns.
        bindViews();
        bindListeners();
        
        //注册收到广播监听
        registerSyncReceiver();
        
        // The contact, group and call-log queries run off the main thread, and their results come
        // back as handler messages.
        new Thread(new ContactLoader()).start();
    }

	/**
	 * AddressMemSyncReceiver listens for the local action sys_cont_change. Local broadcasts reach
	 * only receivers registered in this process.
	 */
	private void registerSyncReceiver() {
		syncReceiver = new AddressMemSyncReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sys_cont_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);
	}
    
    final void loadContactInfo() {
        if (!TextUtils.isEmpty(contactInfo.xiaohaoNumber)) {
            Cursor cursor = XiaohaoDatabase.getInstance(context).searchUserGroups(contactInfo.xiaohaoNumber);
            if (null != cursor) {
                // Only the first matching row is used: column 1 becomes selectedId and column 5
                // the title. pageNumber 13 sends later loading to XiaohaoDatabase.
                if (cursor.getCount() > 0) {
                    contactInfo.pageNumber = 13;
                    cursor.moveToFirst();
                    contactInfo.selectedId = cursor.getString(1);
                    contactInfo.setTitle(cursor.getString(5));
                }
                cursor.close();
            }
        }
    }

    /**
     * This runs on the loader thread. buildCallLogList reads the primary account that handleAction
     * filled, and the completion message is sent last so the handler sees finished lists.
     */
    final void refreshData(){
    	
    	// Each '|' separator becomes "> ", e.g. "a|b" becomes "a> b".
    	if (contactInfo.endTime != null)
            contactInfo.endTime = contactInfo.endTime.replaceAll("\\|", "> ");
    	
    	
        // Checks whether the number is in the system contacts. The result depends on
        // xiaohaoNumber, which handleAction may have just set.
        inContacts = isInContacts(this.getApplicationContext(), contactInfo.xiaohaoNumber);

        contactEntries = new ArrayList<ContactEntry>();
        
        contactEntries.addAll(buildEntries(contactInfo.getPrimaryAccount()));
        
        buildCallLogList();

        handler.sendEmptyMessage(MSG_CONTACT_INFO_LOAD_COMPLETE);
    }

    /**
     * Matches the number exactly against the system contacts' phone rows through a bound argument.
     * Empty input, a query exception or zero rows all return false. Rows are only counted, never
     * read.
     */
    public static boolean isInContacts(Context ctx, String phoneNumber) {
        if(TextUtils.isEmpty(phoneNumber)){
            return false;
        }
        Uri uri = Phone.CONTENT_URI;
        String[] projection = new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY};
        String selection = Phone.NUMBER + "=?";
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(uri, projection, selection, new String[] { phoneNumber },
                    " " + Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
        } catch (Exception e) {
            // 查询失败时按不在通讯录处理
        }

        if (null == cursor || 0 == cursor.getCount()) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        cursor.deactivate();
        cursor.close();
        return true;

    }

    /**
     * Returns id and title for every contact group not marked deleted, or null when the query
     * throws. The caller owns the cursor and must close it.
     */
    public static Cursor queryGroups(Context context, String away) {

        Uri uri = Groups.CONTENT_URI;
        String[] projection = new String[] { Groups._ID, Groups.TITLE };
        String selection = Groups.DELETED + "=" + 0;
        String[] selectionArgs = null;
        String sortOrder = null;

        Cursor cursor = null;
        try {

            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            // 查询失败时返回 null
        }
        return cursor;
    }
    
    void handleAction(int choice){
        Cursor cursor;
        boolean isBackDisplay = true;
        switch (choice) {
            // Page 2 delegates loading to ContactHelper using the system contact id in selectedId.
            case 2:
                ContactHelper.loadContactInfo(this, contactInfo.selectedId, contactInfo);
                
                break;
            case 13:
                // 从小号数据库读取联系人，读取不到则关闭页面
                cursor = XiaohaoDatabase.getInstance(context).getUserDataByKey(contactInfo.selectedId, true);
                if (null != cursor) {
                    if (cursor.getCount() > 0) {
                        isBackDisplay = false;
                        cursor.moveToFirst();
                        // Column 0 becomes phone and parseContactCursor fills the rest. The first
                        // primary-account value then becomes xiaohaoNumber, which refreshData
                        // checks against the system contacts.
                        contactInfo.phone = cursor.getString(0);
                        ContactHelper.parseContactCursor(cursor, contactInfo);
                        if(contactInfo.getPrimaryAccount()!=null && 
                        		contactInfo.getPrimaryAccount().entries!=null && 
                        		contactInfo.getPrimaryAccount().entries.size()>0){
                        	contactInfo.xiaohaoNumber = contactInfo.getPrimaryAccount().entries.get(0).value;
                        }
                    }
                    cursor.close();
                }
                // The page closes when the cursor is null or has no rows, because isBackDisplay is
                // cleared only after a row is read.
                if (isBackDisplay) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
    
    private void bindListeners() {
    	attentionButton.setClickable(true);
    	attentionButton.setOnClickListener(clickListener);
        addToContactsButton.setOnClickListener(clickListener);
        // The edit text handler is also reached from the add-to-contacts button through
        // ActionClickListener.
        titleFragment.rightText.setOnClickListener(new AddressMemEditClickListener(this));
    }

    private void bindViews() {
        titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.titlebar);
        titleFragment.setTitleRes(R.string.detailsTopTitle);
        titleFragment.showBackButton();
        // The title bar is set up as a back button plus a visible right-hand edit text that opens
        // editing.
        titleFragment.rightText.setText(R.string.edit);
        titleFragment.rightText.setVisibility(View.VISIBLE);
        historyGrid = (NoScrollGridView) BasePromotionFragment.findViewOf(this,R.id.history);
        
        attentionButton = (LinearLayout)findViewById(R.id.btn_attention);
        attentionImage = (ImageView)findViewById(R.id.btn_attention_img);
        attentionText = (TextView)findViewById(R.id.btn_attention_tv);
        
        userIcon = (RoundImageView)findViewById(R.id.image_user_icon);
        userIcon.setImageResource(R.drawable.details_mem_pic);
        
        nameView = (TextView)findViewById(R.id.name);
        
        listView = (LinearLayoutForListView)findViewById(R.id.myListView);
        
        addToContactsButton = (Button)findViewById(R.id.addToLocalContacts1);
        
        progressBar = (ProgressBar)findViewById(R.id.waiting);
        
        addToContactsButton.setVisibility(View.VISIBLE);
    }
    
    /**
     * Needs contactEntries to have been built by refreshData. from and to reach only the base
     * adapter, because ContactAdapter.getView fills rows itself.
     */
    final void setupListAdapter() {
        String from[] = new String[] { "title", "content" };
        int[] to = { R.id.title, R.id.content };
        contactAdapter = new ContactAdapter(AddressMemDetailActivity.this, contactEntries,
                R.layout.address_mem_detail_item, from, to);
        listView.setAdapter(contactAdapter);
    }

    /**
     * The email, phone and IM flags come from comparing the group title with MIME type strings, so
     * every entry in one group shares them. A null group gives an empty list, and items with empty
     * values are skipped.
     */
    private List<ContactEntry> buildEntries(ContactGroup group) {
        List<ContactEntry> list = new ArrayList<ContactEntry>();
        if (null == group) {
            return list;
        }
        boolean isEmail = "vnd.android.cursor.item/email_v2".equals(group.title);
        boolean isPhone = "vnd.android.cursor.item/phone_v2".equals(group.title);
        boolean isIm = "vnd.android.cursor.item/im".equals(group.title);

        for (ContactDataItem item : group.entries) {
            if (!TextUtils.isEmpty(item.value)) {
                ContactEntry entry = new ContactEntry();
                // smsCapable is decided per number, so within one phone group some entries can
                // offer SMS and others not.
                if (PhoneNumberUtils.isWellFormedSmsAddress(item.value)) {
                    entry.smsCapable = true;
                }
                entry.code = String.valueOf(item.type);
                entry.isEmail = isEmail;
                entry.isPhone = isPhone;
                entry.isIm = isIm;
                // key and label both hold the item label, code holds the numeric type as text, and
                // userName holds the item's MIME type.
                entry.key = item.label;
                entry.alias = item.value;
                entry.userName = item.mimeType;
                entry.label = item.label;
                list.add(entry);
            }
        }
        return list;

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the background that onCreate decoded, read back from drawableCache.
        topImage.setBackgroundDrawable(drawableCache.get(R.drawable.detail_top_bg).get());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void finish() {
        super.finish();
        //关闭窗体动画显示
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Reads calls from XiaohaoDatabase using the LIKE filter, looking columns up by name. callLogs
     * is replaced only when at least one row comes back, and the row order is whatever
     * queryCallLogs returns.
     */
    private void loadContactCallLogs(String selection){
    	Cursor cursor = null;
    	cursor = XiaohaoDatabase.getInstance(context).queryCallLogs(selection);
    	if(cursor != null){
    		if (cursor.getCount() > 0) {
    			CallLogEntry entry = null;
    			callLogs.clear();
    			while(cursor.moveToNext()){
    				 entry = new CallLogEntry();
    				 
    				entry.duration = cursor.getInt(cursor.getColumnIndex(XiaohaoContract.CallLogTable.CallLogColumn.DURATION.getColumnName()));
    				entry.date = cursor.getLong(cursor.getColumnIndex(XiaohaoContract.CallLogTable.CallLogColumn.DATE.getColumnName()));
    				entry.callType = cursor.getInt(cursor.getColumnIndex(XiaohaoContract.CallLogTable.CallLogColumn.TYPE.getColumnName()));
    				entry.number = cursor.getString(cursor.getColumnIndex(XiaohaoContract.CallLogTable.CallLogColumn.NUMBER.getColumnName()));
    				
    				callLogs.add(entry);
    			}
    			
    		}
    		cursor.close();
    	}
    }
    
    /**
     * Reads the system call log newest first. The column indexes follow the projection order: 0
     * date, 1 duration, 2 type, 3 number. With zero rows callLogs keeps its earlier contents.
     */
    private void loadCallLogs(String selection){
    	String[] callLogColumn = new String[]{Calls.DATE,Calls.DURATION,Calls.TYPE,Calls.NUMBER};
    	Cursor cursor = null;
    	cursor = this.getContentResolver().query(Calls.CONTENT_URI, callLogColumn, selection, null, "date" + " DESC");
    	if(cursor != null){
    		if (cursor.getCount() > 0) {
    			CallLogEntry entry = null;
    			callLogs.clear();
    			while(cursor.moveToNext()){
    				 entry = new CallLogEntry();
    				 
    				entry.duration = cursor.getLong(1);
    				entry.date = cursor.getLong(0);
    				entry.callType = cursor.getInt(2);
    				entry.number = cursor.getString(3);
    				
    				
    				callLogs.add(entry);
    			}
    			
    		}
    		cursor.close();
    	}
    }
    
    /**
     * Searches call logs for every number of the contact, then rewrites callLogs into date-grouped
     * rows for CallLogAdapter.
     */
    private void buildCallLogList(){
    	
    	// With no numbers this returns early, so callLogs and highlightNumber stay unchanged and
    	// no refresh message is sent.
    	if(contactInfo.getPrimaryAccount() == null || 
    			contactInfo.getPrimaryAccount().entries == null || 
    			contactInfo.getPrimaryAccount().entries.size() == 0){
    		return;
    	}
    	StringBuilder selectionBuilder = new StringBuilder();
    	String phoneNumber = null;
    	for (ContactDataItem item : contactInfo.getPrimaryAccount().entries) {
            phoneNumber = StringUtils.normalizeNumber(item.value);
            if (phoneNumber != null) {
                // Doubling single quotes keeps a quote inside the number from ending the SQL
                // string literal.
                phoneNumber = phoneNumber.replace("'", "''");
            }
            // For two numbers A and B the filter becomes "(number like '%A%'  or number like '%B%'
            // ) ", matching any stored number that contains either one.
            if(selectionBuilder.length() == 0){
            	selectionBuilder.append("(").append(Calls.NUMBER).append(" like '%").append(phoneNumber).append("%' ");
            }else{
            	selectionBuilder.append(" or ").append(Calls.NUMBER).append(" like '%").append(phoneNumber).append("%' ");
            }
        }
    	String selection = selectionBuilder.append(") ").toString();
    	
    	// Page 13 contacts take their calls from XiaohaoDatabase; every other page reads the
    	// system call log.
    	if(contactInfo.pageNumber == 13){
    		loadContactCallLogs(selection);
    	}else{
    		loadCallLogs(selection);
    	}
    	
    	
    	
    	if(callLogs.size() > 0){
    		highlightNumber = callLogs.get(0).number;
    		
    		if(!TextUtils.isEmpty(highlightNumber)){
    			// The +86 prefix is removed before normalizing, so the value matches the alias
    			// text that ContactAdapter compares with it.
    			highlightNumber = StringUtils.normalizeNumber(highlightNumber.replace("+86", ""));
    		}
    		
    	}
    	// 当前分组的日期
    	String day = null;
    	List<CallLogEntry> tempList = new ArrayList<CallLogEntry>();
    	for(int i = 0;i<callLogs.size();i++){
    		// Each date is formatted as "yyyy年MM月dd日 HH:mm" and split at the space into a day part
    		// and a time part.
    		String formatDateTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
    				Locale.CHINA).format(new Date(callLogs.get(i).date));
    		String[] arr = formatDateTime.split(" ");
    		if(tempList.isEmpty()){
    			CallLogEntry tempEntry = new CallLogEntry();
    			tempEntry.displayTime = arr[0];
    			tempList.add(tempEntry);
    			day = arr[0];
    			callLogs.get(i).displayTime = arr[1];
    		}else {
    			// A new header is added only when the day differs from the previous row's day, so
    			// grouping relies on the rows already being in date order. Logs at 09:10 and 08:00
    			// on one day and 20:00 the day before give: header, 09:10, 08:00, header, 20:00.
    			if(arr[0].equals(day)){
    				callLogs.get(i).displayTime = arr[1];
    			}else{
    				CallLogEntry tempEntry = new CallLogEntry();
        			tempEntry.displayTime = arr[0];
        			tempList.add(tempEntry);
        			day = arr[0];
    				callLogs.get(i).displayTime = arr[1];
    			}
			}
    		tempList.add(callLogs.get(i));
    	}
    	// callLogs is rebuilt in place, so the adapter keeps the same list object and sees the
    	// headers and call rows together.
    	callLogs.clear();
    	
    	callLogs.addAll(tempList);
    	handler.sendMessage(handler.obtainMessage(MSG_REFRESH_CALL_LOGS));
    }

}
