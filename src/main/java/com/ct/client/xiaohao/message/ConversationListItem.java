package com.ct.client.xiaohao.message;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zentarel.client.R;

/**
 * List row for one conversation. It binds a ConversationHeader, can scroll sideways to reveal a
 * delete button, and refreshes when its contact changes.
 */
public class ConversationListItem extends RelativeLayout implements ContactInfo.ContactListener {
	
	public TextView tvName;
	public TextView tvPhone;
	public TextView tvTime;
	public TextView tvDraft;
	public TextView tvUnread;
	private TextView tvTotalCount;
	private View  smsState;
	private ImageView stateIcon;
	public CheckBox checkSelect;
	private ImageButton btnDelete;
	private ImageView memImage;
	private ImageView badgeImage;
	
	
	ConversationHeader item;
	
	private ConversationQueryHandler queryHandler;
	/**
	 * One span instance is shared by all rows. Each row applies it to its own builder.
	 */
	private static final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
	
	/**
	 * Static drawables are loaded once and then shared by every row.
	 */
	private static Drawable avatarDrawable;
	private static Drawable avatarDrawableAlt;
	
	private Handler handler = new Handler();

	public ConversationListItem(Context context) {
		super(context,null);
		queryHandler = new ConversationQueryHandler(context.getContentResolver());
	}
	
	/**
	 * Inflation from XML uses this constructor. It also creates the scroller and reads hideWidth
	 * from resources.
	 */
	public ConversationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
        queryHandler = new ConversationQueryHandler(context.getContentResolver());
    }
	
	   private int scrollState = SCROLL_STATE_NONE;
	    private Scroller scroller;
	    /**
	     * The 270 default is replaced in initResources by the width_conversation_hide_item
	     * dimension.
	     */
	    private int hideWidth = 270;
	    private int hideOffset = 0;
	    private void initResources(Context context) {
	        if (avatarDrawable == null) {
	            avatarDrawable = context.getResources().getDrawable(R.drawable.ic_login_head);
	        }
	        if (avatarDrawableAlt == null) {
	            avatarDrawableAlt =context.getResources().getDrawable(R.drawable.ic_login_head);
	        }
	        scroller = new Scroller(getContext(), hideInterpolator);
	        hideWidth = (int) getResources().getDimension(
	                R.dimen.width_conversation_hide_item);
	    }

	    @Override
	    public void computeScroll() {
	        // The framework calls this while drawing. postInvalidate requests another frame until
	        // the scroller finishes, and scrollState then drops back to none.
	        if (scroller.computeScrollOffset()) {
	            scrollState = SCROLL_STATE_SCROLLING;
	            scrollTo(scroller.getCurrX(), scroller.getCurrY());
	            postInvalidate();
	        } else {
	            scrollState = SCROLL_STATE_NONE;
	        }
	    }

	    public static final byte SCROLL_STATE_NONE = 0x00,
	            SCROLL_STATE_SCROLLING = 0x01;

	
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvName=(TextView)findViewById(R.id.contact_name_attention); 
       
        tvPhone=(TextView)findViewById(R.id.contact_phone_attention);
      
        tvTime=(TextView)findViewById(R.id.tv_notes_time_attention);
 
        smsState=(ImageView)findViewById(R.id.sms_send_state);
	
        memImage=(ImageView)findViewById(R.id.mem_img_attention);
       
        tvDraft=(TextView)findViewById(R.id.tv_notes_draft); 	
  	
        checkSelect=(CheckBox)findViewById(R.id.check_attention);
        tvTotalCount = (TextView) findViewById(R.id.totalCount);
        tvUnread = (TextView)findViewById(R.id.unreadcount);
        
        this.btnDelete = (ImageButton)findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(new ConversationItemClickListener(this));
    }



	/**
	 * A resid of 0 hides the icon. Nothing happens while stateIcon is null.
	 */
	public void setStateIcon(int resid){
		if(stateIcon != null){
			if(resid == 0){
				this.stateIcon.setVisibility(View.GONE);
			}else{
				this.stateIcon.setImageResource(resid);
				this.stateIcon.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private CharSequence buildSummary(ConversationHeader item) {
		String name = item.getFrom();
        SpannableStringBuilder from = new SpannableStringBuilder(name);
		int threadCount = item.getCount();
        if (threadCount > 1) {
        }
        int tempLen = from.length();

        boolean showLock = item.isLocked();
        if (showLock) {

        }

        // Unread messages are shown in bold
        if (!item.isRead()) {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the name is also bold, but
            // text appended at the end is not.
            from.setSpan(boldSpan, 0, from.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return from;
    }
	
	private void updateBadge() {
        if(item.getDetails().size() != 1) {
            Drawable avatar = ConversationListItem.avatarDrawableAlt;
        }
        this.memImage.setVisibility(View.GONE);
        if(badgeImage != null){
            Boolean shouldShow = false;
            if(shouldShow){
               badgeImage.setVisibility(View.VISIBLE);
            }else{
                badgeImage.setVisibility(View.GONE);
            }
        }
    }
	
	    /**
	     * item must be assigned before this runs. loadFromSource is called before any getter is
	     * read.
	     */
	    final void bindData() {
	        item.loadFromSource();
	        tvName.setText(buildSummary(item));
	        
	        this.setStateIcon(item.getDetails().getSingleRecipientId());
	        this.updateBadge();
	      }
	    /**
	     * This is a static field, so it is initialized before any instance exists, even though
	     * initResources appears above it.
	     */
	    private static final Interpolator hideInterpolator = new EaseOutQuintInterpolator();

	    @Override
	    public void onContactUpdated(ContactInfo info) {
	      // The refresh is posted to the Handler created with this view, so it runs on that
	      // thread's looper rather than the caller's thread.
	      this.handler.post(new ConversationItemRefreshRunnable(this));
	    }
	
	
	 private static final String[] PROJECTION = new String[]{
			 "_id",
			 "read"
	};
	private final class ConversationQueryHandler extends AsyncQueryHandler {

		public ConversationQueryHandler(ContentResolver contentResolver) {
			super(contentResolver);
		}
		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {

		}

	}
	
	
}
