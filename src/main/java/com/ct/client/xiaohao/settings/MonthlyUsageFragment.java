/*
 * Lists the number's usage month by month and opens a month's detail when a row is tapped. After
 * the view is created, a Handler posts ShowDialogRunnable 100 ms later, which calls
 * showQueryDialog. That sends MonthUsedInfoTask for the number in the shared model, and
 * MonthlyListCallback fills the list. Taps pass the chosen month item to
 * MonthDetailFragment.launch.
 */
package com.ct.client.xiaohao.settings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.Xh6MonthUsedInfoItem;
import com.ct.client.communication.task.MonthUsedInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.ContactItem;

import java.util.List;

/**
 * The fragment is its own item-click listener, so taps go to onItemClick.
 */
public class MonthlyUsageFragment extends BasePromotionFragment implements AdapterView.OnItemClickListener {
    ListView listView;
    /**
     * Set only by MonthlyListCallback after a successful response.
     */
    MonthlyUsageAdapter adapter;

    public final class DetailViewHolder {
        public TextView mouthText;
        public TextView msgText;
        public TextView callOutText;
        public TextView callInText;
    }

    /**
     * Adapter over one fixed list of month items, supplied when the response arrives.
     */
    class MonthlyUsageAdapter extends BaseAdapter {
        private List<Xh6MonthUsedInfoItem> items;
        private LayoutInflater inflater;

        public MonthlyUsageAdapter(List<Xh6MonthUsedInfoItem> items) {
			this.items = items;
			this.inflater = LayoutInflater.from(getActivity());
        }

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}
        /**
         * 获取列表条数
         *
         * @see android.widget.Adapter#getCount()
         */
        public int getCount() {
            return this.items.size();
        }

        /**
         * 根据位置获得对象记录
         *
         * @param position
         * @return
         */
        public Xh6MonthUsedInfoItem getItemAt(int position) {
            return this.items.get(position);
        }

        /**
         * 获取列表的行ID
         *
         * @see android.widget.ListAdapter#getItemId(int)
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * 列表显示
         *
         * @see android.widget.ListAdapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailViewHolder detailViewHolder;
            if (convertView == null) {
                detailViewHolder = new DetailViewHolder();
                // Each row is inflated once and its four text views are cached in a
                // DetailViewHolder stored as the tag, so recycled rows skip the lookups.
                convertView = this.inflater.inflate(R.layout.xh_detail_list_item,
                        parent, false);
                detailViewHolder.mouthText = (TextView) convertView
                        .findViewById(R.id.list_mouth);
                detailViewHolder.msgText = (TextView) convertView
                        .findViewById(R.id.list_msg);
                detailViewHolder.callOutText = (TextView) convertView
                        .findViewById(R.id.list_call_out);
                detailViewHolder.callInText = (TextView) convertView
                        .findViewById(R.id.list_call_in);
                convertView.setTag(detailViewHolder);
            } else {
                detailViewHolder = (DetailViewHolder) convertView.getTag();
            }
            Xh6MonthUsedInfoItem contactItem = getItemAt(position);
            detailViewHolder.mouthText.setText(contactItem.getMyMonth());
            // Each line comes from a format string resource. The outgoing and incoming lines each
            // take two arguments: a count and a minutes figure.
            detailViewHolder.msgText.setText(String.format(getString(R.string.monthlyBill_sendsmsNum),
                    contactItem.phoneNote));
            detailViewHolder.callOutText.setText(String.format(getString(R.string.monthlyBill_dail),
            		contactItem.callTimes,
                    contactItem.callMinute));
            detailViewHolder.callInText.setText(String.format(getString(R.string.monthlyBill_answer),
            		contactItem.calledTimes,
                    contactItem.calledMinute));
            return convertView;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xh_activity_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is bound before the listener is set, and loading is posted last so it runs
        // after this method returns.
        bindViews();
        setListeners();
        postLoad();
    }

    private void bindViews() {
        this.listView = (ListView) findViewOf(this.getView(), R.id.lv_details);
    }

    private void setListeners() {
        this.listView.setOnItemClickListener(this);
    }

    private void postLoad() {
        // A Handler created without a looper binds to the current thread, here the main thread of
        // onViewCreated, so the delayed query also runs on that thread.
        Handler handler = new Handler();
        Runnable runnable = new ShowDialogRunnable(this);
        // The 100 ms delay lets the view finish attaching before the loading dialog appears.
        handler.postDelayed(runnable, 100l);
    }

    /**
     * Starts the query with the loading indicator shown, which is the dialog this method's name
     * refers to. The task is kept in the inherited loadTask field.
     */
    final void showQueryDialog() {
        MonthUsedInfoTask xh6QueryTask = new MonthUsedInfoTask(getActivity());
        xh6QueryTask.setShowLoading(true);
        xh6QueryTask.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
        ResultCallback resultCallback = new MonthlyListCallback(this);
        xh6QueryTask.setCallback(resultCallback);
        this.loadTask = xh6QueryTask;
        this.loadTask.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long j) {
    	// Reads the adapter built by MonthlyListCallback, so taps only make sense after the list
    	// has loaded.
    	MonthDetailFragment.launch(getActivity(), this.adapter.getItemAt(position));
    }

    /**
     * 启动话费详单页面（月列表）
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        SelectionInfo selectionInfo = new SelectionInfo();
        selectionInfo.value = MonthlyUsageFragment.class.getName();
        ContactItem contactItem = new ContactItem();
        contactItem.selected = true;
        contactItem.name = activity.getString(R.string.detail);
        selectionInfo.payload = contactItem;

        AliaActivityHelper instance = AliaActivityHelper.getInstance();
        // A null bundle is passed, since this screen needs no arguments, unlike the month detail
        // screen.
        instance.startWithoutFinish(activity, null, selectionInfo);
    }
}
