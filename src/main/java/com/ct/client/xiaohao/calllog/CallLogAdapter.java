/*
 * Feeds an expandable list of call-log rows from one of two lists: the XiaohaoInfo call logs, or
 * the BaseModel search results while searchMode is on. getGroupCount, getGroup and getGroupView
 * each check searchMode, so callers must set the mode and the results before the list is redrawn.
 * Group rows are bound through a recycled GroupHolder. Taps on the call button or the child row's
 * images go through ItemClickListener to callNumber, sendMessage or openDetail, which pass data to
 * the ResultListener. getFilter creates a single CallLogFilter on first use, and that filter
 * refills searchResults in place and notifies the adapter.
 */
package com.ct.client.xiaohao.calllog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.activity.ResultListener;
import com.ct.client.xiaohao.contact2.AccountColorHolder;
import com.ct.client.xiaohao.contact2.ContactHelper;
import com.ct.client.xiaohao.contact2.StringUtils;
import com.ct.client.xiaohao.model.BaseModel;
import com.ct.client.xiaohao.model.XiaohaoInfo;

import java.util.ArrayList;
import java.util.List;

public class CallLogAdapter extends BaseExpandableListAdapter implements
		Filterable {

	/**
	 * Created on the first getFilter call and reused after that.
	 */
	private Filter filter; // 过滤器

	private List<XiaohaoInfo> callLogs = null; // 显示的数据

	/**
	 * Package-visible so CallLogFilter can clear and refill this same list in place, which means a
	 * list passed to setSearchResults is the one the filter changes. It is shown only while
	 * searchMode is true.
	 */
	List<BaseModel> searchResults = null; // 搜索结果

	private LayoutInflater inflater = null;

	/**
	 * Switching this changes what getGroupCount and getGroup return at once, but the list view
	 * only picks that up after a data-set change notification.
	 */
	private boolean searchMode = false; // 是否为查询模式
	private ResultListener listener;
	private Context context;

	public CallLogAdapter(Context context, List<XiaohaoInfo> callLogs,
			ResultListener listener) {
		this.callLogs = callLogs;
		inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.context = context;
		// Starts non-null so CallLogFilter can clear and fill it without checking for null.
		this.searchResults = new ArrayList<BaseModel>();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// 使用四张图片控制选项点击
		ImageHolder imageHolder = null;
		// Only a fresh view inflates the layout and looks up the four images; a recycled view
		// reuses the ImageHolder stored in its tag.
		if (convertView == null) {
			imageHolder = new ImageHolder();
			convertView = inflater.inflate(R.layout.expand_list_item_new, null);
			imageHolder.imageOne = (ImageView) convertView
					.findViewById(R.id.iv_one);
			imageHolder.imageTwo = (ImageView) convertView
					.findViewById(R.id.iv_two);
			imageHolder.imageThree = (ImageView) convertView
					.findViewById(R.id.iv_three);
			imageHolder.imageFour = (ImageView) convertView
					.findViewById(R.id.iv_four);
			convertView.setTag(imageHolder);
		} else {
			imageHolder = (ImageHolder) convertView.getTag();
		}
		XiaohaoInfo log = callLogs.get(groupPosition);
		// Listeners are rebuilt on every bind so that a recycled view sends clicks for the current
		// groupPosition, not the one it was first built for. Each listener reads the clicked
		// view's id in onClick to pick the action.
		imageHolder.imageOne.setOnClickListener(new ItemClickListener(
				groupPosition));
		imageHolder.imageTwo.setOnClickListener(new ItemClickListener(
				groupPosition));
		imageHolder.imageFour.setOnClickListener(new ItemClickListener(
				groupPosition));
		imageHolder.imageThree.setOnClickListener(new ItemClickListener(
				groupPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		BaseModel model = null;
		// Reads searchResults in search mode and callLogs otherwise. A null list gives null
		// instead of throwing, but an out-of-range position still throws from List.get.
		if (!searchMode) {
			if (callLogs != null) {
				model = callLogs.get(groupPosition);
			}
		} else {
			if (this.searchResults != null) {
				model = this.searchResults.get(groupPosition);
			}
		}
		return model;
	}

	@Override
	public int getGroupCount() {
		// Zero when the active list is null, so an adapter built with null callLogs shows an empty
		// list.
		int count = 0;
		if (!searchMode) {
			if (callLogs != null) {
				count = callLogs.size();
			}
		} else {
			if (this.searchResults != null) {
				count = this.searchResults.size();
			}
		}
		return count;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		XiaohaoInfo log;
		GroupHolder groupHolder = null;
		// Only a newly inflated row looks up its views and hides the icon and the initial.
		// Recycled rows keep these hidden because no later step shows them again.
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = inflater.inflate(R.layout.xh_view_call_log_item, null);
			groupHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_name);
			groupHolder.countText = (TextView) convertView
					.findViewById(R.id.text_count);
			groupHolder.phoneText = (TextView) convertView
					.findViewById(R.id.text_phone_number);
			groupHolder.addressText = (TextView) convertView
					.findViewById(R.id.text_address);
			groupHolder.timeText = (TextView) convertView
					.findViewById(R.id.text_time);
			groupHolder.callButton = (ImageView) convertView
					.findViewById(R.id.btn_call);
			groupHolder.callStateIcon = (ImageView) convertView
					.findViewById(R.id.image_call_state);
			groupHolder.dividerImage = (ImageView) convertView
					.findViewById(R.id.image_line);
			groupHolder.attentionCheck = (CheckBox) convertView
					.findViewById(R.id.check_attention);
			// 小图标
			groupHolder.iconImage = (ImageView) BasePromotionFragment
					.findViewOf(convertView, R.id.image_icon);
			// 联系人首字母
			groupHolder.firstNameText = (TextView) BasePromotionFragment
					.findViewOf(convertView, R.id.firstname);

			groupHolder.tagIcon = (ImageView) BasePromotionFragment.findViewOf(
					convertView, R.id.pnoType);

			// 隐藏头像和联系人首字母
			groupHolder.iconImage.setVisibility(View.GONE);
			groupHolder.firstNameText.setVisibility(View.GONE);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		// Bound on every call so the call button opens the detail for the current position.
		groupHolder.callButton.setOnClickListener(new ItemClickListener(
				groupPosition));
		// 设置数值(分两种显示模式)
		if (!searchMode) {
			// Normal mode shows the count and time again because the same view may last have been
			// bound in search mode, where they are made invisible.
			log = callLogs.get(groupPosition);
			groupHolder.countText.setVisibility(View.VISIBLE);
			groupHolder.timeText.setVisibility(View.VISIBLE);
			groupHolder.nameText.setText(log.getPhone());
			groupHolder.countText.setText("(" + log.getCount() + ")");
			groupHolder.phoneText.setText(log.getXiaohaoNumber());
			groupHolder.timeText.setText(log.getName()); // XXX getName返回通话时间字符串
			groupHolder.callStateIcon.setBackgroundResource(log.getState());
			groupHolder.countText.setText("(" + log.getCount() + ")");
			groupHolder.countText.setVisibility(View.VISIBLE);
			groupHolder.dividerImage.setVisibility(View.GONE);
			// 设置显示
			if (log.getKind() == 2) {
				groupHolder.callStateIcon.setVisibility(View.VISIBLE);
			} else {
				groupHolder.callStateIcon.setVisibility(View.INVISIBLE);
			}
			// 由于不需要收藏按钮,将收藏按钮隐藏
			groupHolder.callButton.setVisibility(View.VISIBLE);
			groupHolder.attentionCheck.setVisibility(View.GONE);

			// 设置号码类型
			if (log.pageNumber == 13) {
				groupHolder.tagIcon.setImageResource(R.drawable.xh_xiaohao_tag);
				groupHolder.tagIcon.setVisibility(View.VISIBLE);
			} else {
				groupHolder.tagIcon.setVisibility(View.GONE);
			}

			// 设置未接电话
			if (log.getKind() == 3) {
				groupHolder.nameText.setTextColor(Color.RED);
				groupHolder.phoneText.setTextColor(Color.RED);
				groupHolder.countText.setTextColor(Color.RED);
			} else {
				groupHolder.countText.setTextColor(context.getResources()
						.getColor(R.color.titleColor));
				groupHolder.nameText.setTextColor(context.getResources()
						.getColor(R.color.titleColor));
				groupHolder.phoneText.setTextColor(context.getResources()
						.getColor(R.color.contentColor));
			}

		} else {
			// Search mode hides the count, state icon, time and tag and resets the text colors,
			// because any of these may carry over from a normal-mode binding.
			BaseModel model = this.searchResults.get(groupPosition);
			groupHolder.countText.setVisibility(View.INVISIBLE);
			groupHolder.callStateIcon.setVisibility(View.INVISIBLE);
			groupHolder.timeText.setVisibility(View.INVISIBLE);
			groupHolder.tagIcon.setVisibility(View.GONE);

			groupHolder.countText.setTextColor(context.getResources().getColor(
					R.color.titleColor));
			groupHolder.nameText.setTextColor(context.getResources().getColor(
					R.color.titleColor));
			groupHolder.phoneText.setTextColor(context.getResources().getColor(
					R.color.contentColor));

			groupHolder.nameText.setText(model.phone);
			// sourceType decides how the result is drawn. Type 5 highlights the match inside the
			// name, and every type, including unknown ones, writes xiaohaoNumber to the number
			// line.
			switch (model.sourceType) {
			case 0:
			case 1:
				groupHolder.phoneText.setText(model.xiaohaoNumber);
				break;
			case 2:
				groupHolder.phoneText.setText(model.xiaohaoNumber);
				break;
			case 3:
				// Only source type 3 gets highlighting of the number. The other types show it
				// plainly.
				groupHolder.phoneText.setText(ContactHelper.highlightMatch(model.xiaohaoNumber, null, model.recordId, null, model.sourceType));
				break;
			case 4:
				groupHolder.phoneText.setText(model.xiaohaoNumber);
				break;
			case 5:
				// 高亮名称中匹配的部分
				int beginIndex = model.phone.indexOf(model.recordId);
				String beginString = beginIndex == 0 ? "" : model.phone.substring(0, beginIndex);
				
				String tmp = String.format("%s<font color='" + AccountColorHolder.INSTANCE.getColor() + "'>%s</font>%s", 
						beginString, model.recordId, model.phone.substring(beginIndex + model.recordId.length()));
				Spanned name = Html.fromHtml(tmp);
				groupHolder.nameText.setText(name);
				groupHolder.phoneText.setText(model.xiaohaoNumber);
				break;
			default:
				groupHolder.phoneText.setText(model.xiaohaoNumber);
				break;
			}
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * 拨打电话
	 * 
	 * @param postion
	 *            选项位置
	 */
	private void callNumber(int postion) {
		// Reads callLogs whatever the searchMode, and passes only the xiaohao number to the
		// listener.
		XiaohaoInfo info = callLogs.get(postion);
		listener.onSelected(info.getXiaohaoNumber());
	}

	/**
	 * 发送短信
	 * 
	 * @param postion
	 *            选项位置
	 */
	private void sendMessage(int postion) {
		XiaohaoInfo info = callLogs.get(postion);
		String phone = info.getPhone();
		String xiaohaoNumber = info.getXiaohaoNumber();
		// Uses the xiaohao number as the first argument when StringUtils.isBlank reports the
		// contact phone blank. The second argument is the xiaohao number either way.
		String phoneNo = StringUtils.isBlank(phone) ? info.getXiaohaoNumber()
				: phone;
		listener.onPairSelected(phoneNo, xiaohaoNumber);
	}

	/**
	 * 打开个人详情
	 * 
	 * @param postion
	 *            选项位置
	 */
	private void openDetail(int postion) {
		Bundle b = null;
		if (!searchMode) {
			XiaohaoInfo info = callLogs.get(postion);
			// buildBundle reads the public phone and xiaohaoNumber fields, so the getter values
			// are copied into those fields first.
			info.phone = info.getPhone();
			info.xiaohaoNumber = info.getXiaohaoNumber();
			b = buildBundle(info);
		} else {
			b = buildBundle(searchResults.get(postion));
		}
		listener.applyArguments(b);
	}
	
	/**
	 * Packs a BaseModel into the argument bundle that applyArguments receives. Keys name the
	 * fields differently from the model, for example phone goes under "name" and endTime under
	 * "pageUrl".
	 */
	private Bundle buildBundle(BaseModel info) {
		Bundle b = new Bundle();
		b.putString("personId", info.selectedId);
		b.putString("name", info.phone);
		b.putString("job", info.status);
		b.putString("cs", info.serviceType);
		b.putString("dept",info.serviceName);
		b.putString("telephone", info.xiaohaoNumber);
		b.putString("officenum", info.remark);
		b.putString("email", info.startTime);
		b.putString("pageUrl", info.endTime);
		// sort_or_mem holds the four-letter text "null", not a null value, and back_anchor is
		// fixed at -1.
		b.putString("sort_or_mem", "null");
		b.putInt("back_anchor", -1);
		b.putInt("type", info.pageNumber);
		
		return b;
	}
	
	/**
	 * Caches a group row's views in the row's tag so that getGroupView looks them up only once per
	 * inflated view.
	 */
	private class GroupHolder {
		TextView nameText;
		TextView countText;
		ImageView callStateIcon;
		TextView phoneText; // 电话
		TextView addressText; // 地址
		TextView timeText; // 时间
		ImageView callButton; // 打电话按钮
		ImageView dividerImage;
		CheckBox attentionCheck; // 收藏按钮
		ImageView tagIcon; // 号码类型标签
		TextView firstNameText; // 姓名首字母
		ImageView iconImage; // 通讯录图标
	}

	/** 用于存放四张图片 */
	private class ImageHolder {
		public View imageOne;
		public View imageTwo;
		public View imageFour;
		public ImageView imageThree;
	}

	/** 监听事件 */
	private class ItemClickListener implements View.OnClickListener {

		/**
		 * The group position captured at bind time. Reused views get a new listener, so this value
		 * matches the row currently shown.
		 */
		private int position = 0;

		public ItemClickListener(int position) {
			this.position = position;

		}

		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			// The view id picks the action: iv_one places a call, iv_two sends a message, and
			// btn_call or iv_four opens the detail.
			if (R.id.iv_one == viewId) {
				callNumber(this.position);
			}
			if (R.id.iv_two == viewId) {
				sendMessage(this.position);
			}
			if (R.id.btn_call == viewId || R.id.iv_four == viewId) {
				openDetail(this.position);
			}

		}

	}

	@Override
	public Filter getFilter() {
		// Lazy creation, so every later call returns the same filter and therefore the same target
		// list.
		if (this.filter == null) {
			this.filter = new CallLogFilter(this); // 创建过滤器
		}
		return filter;
	}

	public List<BaseModel> getSearchResults() {
		return searchResults;
	}

	public void setSearchResults(List<BaseModel> searchResults) {
		this.searchResults = searchResults;
	}

	public boolean isSearchMode() {
		return searchMode;
	}

	public void setSearchMode(boolean searchMode) {
		this.searchMode = searchMode;
	}

}
