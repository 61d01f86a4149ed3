/*
 * Adapter showing ContactInfo rows, either from the list passed in or, while filtering is true,
 * from searchResults, which ContactFilter fills along with searchKeyword. getView inflates
 * contact_list_item only for new views and binds name and number. On API 11 and up it highlights
 * the keyword, and it sets the checkbox from checkState, each contact's selected flag and
 * checkedPhones. Row buttons get per-contact listeners that call back into sendMessage or
 * warnNoPhone, or show a toast.
 */
package com.ct.client.xiaohao.contact;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.contact2.AccountColorHolder;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.ContactInfo;
import com.ct.client.xiaohao.model.RecordDetail;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter implements
		Filterable {

	/**
	 * Switches getCount and getContact between searchResults and contacts; the two must agree, or
	 * positions index the wrong list.
	 */
	public boolean filtering = false;
	public List<ContactInfo> searchResults = new ArrayList<ContactInfo>();
	private LayoutInflater inflater;
	/**
	 * Held by reference from the constructor; ContactFilter reads it directly when matching.
	 */
	List<ContactInfo> contacts;
	Context context;
	private boolean isNewApi;
	public boolean showPhone = false;
	public boolean showCheckBox = false;
	/**
	 * When true, ContactFilter adds database matches for all-digit keywords.
	 */
	public boolean searchByPhone = false;
	/**
	 * -1 clears every shown row's selection, 1 selects every shown row, 0 shows each contact's own
	 * selected flag, and any other value hides the checkbox.
	 */
	public int checkState = 0;

	/**
	 * Despite the name, getView checks these entries against contact ids.
	 */
	public ArrayList<String> checkedPhones = new ArrayList<String>();

	public boolean isChecked(String userId) {
		return checkedPhones != null && checkedPhones.contains(userId);
	}

	public void setSearchKeyword(String keyword) {
		searchKeyword = keyword;
	}

	/**
	 * Read with matches() in getView while filtering on API 11+, so it must be non-null by then;
	 * publishResults sets it.
	 */
	String searchKeyword;

	public void setFiltering(boolean f) {
		filtering = f;
	}

	public Object getItem(int arg0) {
		return getContact(arg0);
	}

	public ContactListAdapter(Context activity, List<ContactInfo> contacts) {
		this.context = activity;
		this.contacts = contacts;
		inflater = LayoutInflater.from(context);
		// True from API 11 upward; gates keyword highlighting in getView.
		isNewApi = Build.VERSION.SDK_INT > 10;
	}

	@Override
	public int getCount() {
		return filtering ? searchResults.size() : contacts.size();
	}

	public ContactInfo getContact(int position) {
		return filtering ? searchResults.get(position) : contacts
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The number handed on is the contact's getPinyin value; type is fixed at 2 and the detail
	 * screen is opened with 0.
	 */
	void sendMessage(ContactInfo contactInfo) {
		RecordDetail detail = new RecordDetail();
		detail.contactId = contactInfo.getContactId();
		detail.name = contactInfo.getName();
		detail.number = contactInfo.getPinyin();
		detail.type = 2;

		ContactUtils.openDetail(context, detail, 0);
	}

	/**
	 * Shows a toast only when the number is null or empty; otherwise the click does nothing.
	 */
	void warnNoPhone(final ContactInfo contactInfo) {
		if (contactInfo.getPinyin() == null
				|| "".equals(contactInfo.getPinyin())) {
			ToastUtil.show(context, "抱歉，该联系人暂无手机号码");
			return;
		}
	}

	private class ContactViewHolder {
		TextView nameView;
		TextView avatarText;
		TextView phoneView;
		TextView sortKeyView;
		LinearLayout itemLayout;
		ImageView callButton;
		ImageView oneButton;
		ImageView twoButton;
		ImageView fourButton;
		ImageView photo;

		CheckBox checkBox;

		ImageView threeButton;

	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ContactViewHolder viewHolder;
		// Visibility of the checkbox and phone, layout gravity and the photo bitmap are set only
		// here, on inflation. Recycled views keep them, so later changes to showPhone or
		// showCheckBox reach only newly inflated rows.
		if (convertView == null) {
			viewHolder = new ContactViewHolder();
			convertView = inflater.inflate(R.layout.contact_list_item, parent,
					false);
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.iv_photo);
			viewHolder.checkBox = (CheckBox) BasePromotionFragment.findViewOf(
					convertView, R.id.check_attention);
			viewHolder.avatarText = (TextView) convertView
					.findViewById(R.id.iv_photo_text);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_chinName);
			viewHolder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_phoneNo);
			viewHolder.sortKeyView = (TextView) convertView
					.findViewById(R.id.tv_sort_key);
			viewHolder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_choose_item);
			viewHolder.callButton = (ImageView) convertView
					.findViewById(R.id.iv_call);
			viewHolder.oneButton = (ImageView) convertView
					.findViewById(R.id.iv_one);
			viewHolder.twoButton = (ImageView) convertView
					.findViewById(R.id.iv_two);
			viewHolder.threeButton = (ImageView) convertView
					.findViewById(R.id.iv_three);
			viewHolder.fourButton = (ImageView) convertView
					.findViewById(R.id.iv_four);

			viewHolder.photo.setImageBitmap(MyApplication.xiaohaoModel
					.getBgBitmap(position));

			viewHolder.checkBox.setVisibility(showCheckBox ? View.VISIBLE
					: View.GONE);
			viewHolder.phoneView.setVisibility(showPhone ? View.VISIBLE
					: View.GONE);
			if (showPhone) {
				viewHolder.phoneView.setVisibility(View.VISIBLE);
				((LinearLayout) viewHolder.phoneView.getParent())
						.setGravity(Gravity.LEFT);
			} else {
				viewHolder.phoneView.setVisibility(View.GONE);
				((LinearLayout) viewHolder.phoneView.getParent())
						.setGravity(Gravity.CENTER);
			}

			// These two buttons stay hidden, though callButton still gets a listener.
			viewHolder.threeButton.setVisibility(View.GONE);
			viewHolder.callButton.setVisibility(View.GONE);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ContactViewHolder) convertView.getTag();
		}

		final ContactInfo contactInfo = getContact(position);

		// Rebound on every call because a recycled view may now show a different contact.
		bindClickListeners(viewHolder, contactInfo);

		// The item layout is visible only for contacts flagged deleted.
		if (contactInfo.isDeleted()) {
			viewHolder.itemLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.itemLayout.setVisibility(View.GONE);
		}
		viewHolder.phoneView.setText(contactInfo.getPinyin());
		viewHolder.nameView.setText(contactInfo.getName());
		// Favorites show the first letter of the trimmed sort key outside search, e.g. " Zhang"
		// gives "Z".
		if (contactInfo.isFavorite() && !filtering) {
			viewHolder.sortKeyView.setText(contactInfo.getSortKey().trim()
					.substring(0, 1));
			viewHolder.sortKeyView.setVisibility(View.VISIBLE);

		} else {
			viewHolder.sortKeyView.setVisibility(View.GONE);
		}

		// For keyword "138" and number "13812345678", index is 0, so the HTML becomes "" +
		// font-coloured "138" + "12345678".
		if (filtering && isNewApi) {
			if (this.searchKeyword.matches("\\d+")) {
				// 输入 的 是手机号搜索
				if (!TextUtils.isEmpty(contactInfo.getPinyin())) {
					int index = contactInfo.getPinyin().indexOf(searchKeyword);
					if (index > -1) {
						String strColor = AccountColorHolder.INSTANCE.getColor(); // 需要显示的文字颜色
						String pinyin = String.format(
								"%s<font color='%s'>%s</font>%s",
								index == 0 ? "" : contactInfo.getPinyin()
										.substring(0, index), strColor,
								searchKeyword,
								contactInfo.getPinyin().substring(
										index + searchKeyword.length()));
						viewHolder.phoneView.setText(Html.fromHtml(pinyin));
					} else {
						viewHolder.phoneView.setText(contactInfo.getPinyin());
					}
				} else {
					// phone -null
					int index = contactInfo.addTime.indexOf(searchKeyword);
					// Without a number, the keyword is looked up in addTime and the highlighted
					// text still goes into phoneView.
					if (index > -1) {
						String strColor = AccountColorHolder.INSTANCE.getColor(); // 需要显示的文字颜色
						String pinyin = String.format(
								"%s<font color='%s'>%s</font>%s",
								index == 0 ? "" : contactInfo.addTime
										.substring(0, index), strColor,
								searchKeyword,
								contactInfo.addTime.substring(index
										+ searchKeyword.length()));
						viewHolder.phoneView.setText(Html.fromHtml(pinyin));
					}
				}
			} else if (this.searchKeyword.matches("[\\u4e00-\\u9fa5]+")) {
				// 输入的是中文名 搜索
				int index = contactInfo.getName().indexOf(searchKeyword);
				// Taken for keywords made only of CJK ideographs; e.g. name "张三丰" with keyword "三"
				// gives index 1 and renders "张" + coloured "三" + "丰".
				String strColor = AccountColorHolder.INSTANCE
						.getColor(); // 需要显示的文字颜色
				String name = String.format(
						"%s<font color='%s'>%s</font>%s",
						index == 0 ? "" : contactInfo.getName()
								.substring(0, index), strColor,
						searchKeyword,
						contactInfo.getName().substring(
								index + searchKeyword.length()));
				viewHolder.nameView.setText(Html.fromHtml(name));
			}

		}
		// Cases -1 and 1 also write selected into the model, so the choice survives after
		// checkState returns to 0.
		switch (checkState) {
		case -1:// 取消反选全部
			contactInfo.selected = false;
			viewHolder.checkBox.setChecked(false);
			break;

		case 1:// 选中全部
			contactInfo.selected = true;
			viewHolder.checkBox.setChecked(true);
			break;
		case 0:// 默认点击单选按钮
			viewHolder.checkBox.setChecked(contactInfo.selected);
			break;
		default:
			viewHolder.checkBox.setVisibility(View.GONE);
			break;

		}
		// Applied after the switch, so a listed id shows checked even when checkState is -1.
		if (isChecked(contactInfo.getContactId())) {
			viewHolder.checkBox.setChecked(true);
		}

		// The avatar text shows the contact's userId.
		viewHolder.avatarText.setText(contactInfo.userId);

		return convertView;
	}

	/**
	 * callButton and fourButton both lead to sendMessage; oneButton leads to warnNoPhone, and
	 * twoButton shows the same no-number toast; threeButton gets no listener.
	 */
	private void bindClickListeners(final ContactViewHolder holder,
			final ContactInfo unLinkedContacts) {
		holder.callButton
				.setOnClickListener(new MessageClickListener(this,
						unLinkedContacts));
		holder.oneButton
				.setOnClickListener(new PhoneToastClickListener(this,
						unLinkedContacts));
		holder.fourButton.setOnClickListener(new ChatClickListener(this,
				unLinkedContacts));
		holder.twoButton.setOnClickListener(new EmptyPhoneClickListener(this,
				unLinkedContacts));
	}

	private Filter filter;

	/**
	 * Created once on first request and reused, so all searches share one ContactFilter.
	 */
	public Filter getFilter() {
		if (filter == null)
			filter = new ContactFilter(this);
		return filter;
	}

}
