/*
 * Shows a result split by month, with one tab button per month in buttonLayout and one matching
 * page in shortcutDock. onCreate builds both in the same order, so index i means the same month in
 * each. Months load lazily: loadMonth starts a LoadMonthTask once per page index, and
 * addDetailViews turns a DetailInfo into text rows inside a list. highlightButton redraws the tab
 * strip from the stored skin type, and applySkin reapplies it for the dock's selected page. The
 * inflater and result fields are set in onCreate, so the other methods rely on it having run.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.data.model.BaseResult;
import com.ct.client.data.model.BusinessResult;
import com.ct.client.data.model.DetailInfo;
import com.ct.client.data.model.InfoItem;
import com.ct.client.data.model.InfoSection;
import com.ct.client.data.model.MonthInfo;
import com.ct.client.tracking.PageId;
import com.ct.client.util.PrefKeys;
import com.ct.client.view.ShortcutDock;
import com.ct.client.view.TopLayout;

import java.util.ArrayList;

public class MonthActivity extends BaseActivity {

	public static int monthCount = 0; // 月份数，只有两个月时按钮使用单独的图片

	public static void start(Activity from, BaseResult result, String title) { // 方法简单，直接就跳转了
		Intent i = new Intent(from, MonthActivity.class);
		i.putExtra("BaseResult", result);
		i.putExtra("Title", title);
		from.startActivity(i);
	}

	/**
	 * One button per month, added in onCreate, so child index i is month i. highlightButton picks
	 * each child's background from its position and from the total count.
	 */
	LinearLayout buttonLayout;

	/**
	 * Pager holding one month_layout per month, in the same order as the buttons. Its selectedPage
	 * is what applySkin highlights.
	 */
	ShortcutDock shortcutDock;

	/**
	 * Read from the "BaseResult" extra in onCreate. Its months list drives both the buttons and
	 * the pages.
	 */
	private BusinessResult result;

	/**
	 * Set in onCreate and used by addDetailViews for every row, so that method must not run before
	 * onCreate.
	 */
	private LayoutInflater inflater;

	/**
	 * Reads the skin type from shared preferences on every call, so a changed skin is picked up on
	 * the next call. Position decides the image: left, middle or right. Type 0 uses the bn_*
	 * drawables and any other value uses b_bn_*, with 01 as normal and 02 as selected. A strip of
	 * exactly two uses the _2 variants. Example: with three buttons and index 1, children 0, 1 and
	 * 2 get l01, m01 and r01, then child 1 becomes m02.
	 */
	public final void highlightButton(int index) {
		// 取皮肤类型
		this.skinType = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE).getInt(
				PrefKeys.SKIN_TYPE, 0);
		int buttonCount = this.buttonLayout.getChildCount();
		// An index past the last button leaves every background unchanged.
		if (index >= buttonCount) {
			return;
		}

		if (this.skinType == 0) {

			// Resetting every child first means only one button ends up selected. With a single
			// button, child 0 counts as first and takes the left image.
			for (int i = 0; i < buttonCount; i++) // 先把所有的设为常规状态
			{
				if (i == 0) {
					if (buttonCount == 2) {
						this.buttonLayout.getChildAt(i).setBackgroundResource(
								R.drawable.bn_l01_2);
					} else {
						this.buttonLayout.getChildAt(i).setBackgroundResource(
								R.drawable.bn_l01);
					}

				} else if (i == buttonCount - 1) {
					if (buttonCount == 2) {
						this.buttonLayout.getChildAt(i).setBackgroundResource(
								R.drawable.bn_r01_2);
					} else {
						this.buttonLayout.getChildAt(i).setBackgroundResource(
								R.drawable.bn_r01);
					}
				} else {
					this.buttonLayout.getChildAt(i).setBackgroundResource(
							R.drawable.bn_m01);
				}
			}
			// Only the selected child is redrawn, following the same left/right/middle and
			// two-button rule as the reset loop.
			if (index == 0) {
				if (buttonCount == 2) {
					this.buttonLayout.getChildAt(index).setBackgroundResource(
							R.drawable.bn_l02_2);
				} else {
					this.buttonLayout.getChildAt(index).setBackgroundResource(
							R.drawable.bn_l02);
				}

			} else if (index == buttonCount - 1) {
				if (buttonCount == 2) {
					this.buttonLayout.getChildAt(index).setBackgroundResource(
							R.drawable.bn_r02_2);
				} else {
					this.buttonLayout.getChildAt(index).setBackgroundResource(
							R.drawable.bn_r02);
				}

			} else {
				this.buttonLayout.getChildAt(index).setBackgroundResource(
						R.drawable.bn_m02);
			}

		} else {

			// Same position rule as the branch above, but with the alternate skin's drawables.
			for (int i = 0; i < buttonCount; i++) // 先把所有的设为常规状态
			{
				if (i == 0) {
					if (buttonCount == 2) {
						this.buttonLayout.getChildAt(i).setBackgroundResource(
								R.drawable.b_bn_l01_2);
					} else {
						this.buttonLayout.getChildAt(i).setBackgroundResource(
								R.drawable.b_bn_l01);
					}
				} else if (i == buttonCount - 1) {
					if (buttonCount == 2) {
						this.buttonLayout.getChildAt(i).setBackgroundResource(
								R.drawable.b_bn_r01_2);
					} else {
						this.buttonLayout.getChildAt(i).setBackgroundResource(
								R.drawable.b_bn_r01);
					}

				} else {
					this.buttonLayout.getChildAt(i).setBackgroundResource(
							R.drawable.b_bn_m01);
				}
			}

			if (index == 0) {
				if (buttonCount == 2) {
					this.buttonLayout.getChildAt(index).setBackgroundResource(
							R.drawable.b_bn_l02_2);
				} else {
					this.buttonLayout.getChildAt(index).setBackgroundResource(
							R.drawable.b_bn_l02);
				}
			} else if (index == buttonCount - 1) {
				if (buttonCount == 2) {
					this.buttonLayout.getChildAt(index).setBackgroundResource(
							R.drawable.b_bn_r02_2);
				} else {
					this.buttonLayout.getChildAt(index).setBackgroundResource(
							R.drawable.b_bn_r02);
				}

			} else {
				this.buttonLayout.getChildAt(index).setBackgroundResource(
						R.drawable.b_bn_m02);
			}
		}
	}

	/**
	 * Appends views to listLayout for one DetailInfo, using the first form that is present:
	 * grouped sections, then a flat items list, then a single item. If none is present, nothing is
	 * added. Each row shows the name, three spaces, the value and, if there is a suffix, a space
	 * and the suffix, with the value in red.
	 */
	public final void addDetailViews(DetailInfo details, LinearLayout listLayout) {
		if (details.sections != null && !details.sections.isEmpty()) {

			// 按类型分组
			if (details.title != null && !details.title.equals("")) {
				// A non-empty title is followed by a divider line. A null or empty title adds
				// neither.
				TextView mtextView = (TextView) inflater.inflate(R.layout.text,
						null);
				mtextView.setText(details.title);
				listLayout.addView(mtextView);

				View line = inflater.inflate(R.layout.line, null);
				listLayout.addView(line);
			}

			if (details.header != null && !details.header.equals("")) {
				TextView textView = (TextView) inflater.inflate(R.layout.text,
						null);
				textView.setText(details.header);
				listLayout.addView(textView);
			}

			// Sections are drawn in list order, each with its optional title row followed by its
			// items. A section with an empty items list adds only its title.
			ArrayList infoSection = details.sections;
			for (int m = 0; m < infoSection.size(); m++) // 按类型分组
			{
				// section title
				if (((InfoSection) infoSection.get(m)).title != null
						&& !((InfoSection) infoSection.get(m)).title.equals("")) {
					TextView textView = (TextView) inflater.inflate(
							R.layout.text, null);
					textView.setText(((InfoSection) infoSection.get(m)).title);
					listLayout.addView(textView);
				}

				ArrayList infoItem = ((InfoSection) infoSection.get(m)).items;
				for (int i = 0; i < infoItem.size(); i++) {
					InfoItem infoItems = (InfoItem) infoItem.get(i);

					LinearLayout layout_text = (LinearLayout) inflater.inflate(
							R.layout.layout_text, null);

					TextView label_text = (TextView) layout_text
							.findViewById(R.id.label_text);

					// The suffix is appended after a single space, and only when it is not null.
					String b = "";
					if (infoItems.suffix != null)
						b = infoItems.value + " " + infoItems.suffix;
					else
						b = infoItems.value;

					Spannable WordtoSpan = SpannableStringBuilder
							.valueOf(infoItems.name + "   " + b);

					// The red span starts right after the name and covers the three spaces plus
					// the value, but not the suffix. Example: name "Fee" (3 chars) and value "12"
					// give a span from 3 to 8 over "   12". With suffix "MB" the text is "Fee   12
					// MB", and " MB" keeps the default colour.
					WordtoSpan.setSpan(new ForegroundColorSpan(Color
							.parseColor("#FF0000")), infoItems.name.length(),
							infoItems.name.length() + 3 + infoItems.value.length(),
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					label_text.setText(WordtoSpan);

					listLayout.addView(layout_text);
				}
			}

			// The footer is preceded by a divider, the reverse of the title, which is followed by
			// one.
			if (details.footer != null && !details.footer.equals("")) {
				View line = inflater.inflate(R.layout.line, null);
				listLayout.addView(line);

				TextView textView = (TextView) inflater.inflate(R.layout.text,
						null);
				textView.setText(details.footer);
				listLayout.addView(textView);
			}
		} else if (details.items != null && !details.items.isEmpty()) {
			// Same layout as the sections branch, but with one flat list and no section titles.
			ArrayList infoItems = details.items;

			// 按类型分组
			if (details.title != null && !details.title.equals("")) {
				TextView mtextView = (TextView) inflater.inflate(R.layout.text,
						null);
				mtextView.setText(details.title);
				listLayout.addView(mtextView);

				View line = inflater.inflate(R.layout.line, null);
				listLayout.addView(line);
			}

			if (details.header != null && !details.header.equals("")) {
				TextView textView = (TextView) inflater.inflate(R.layout.text,
						null);
				textView.setText(details.header);
				listLayout.addView(textView);
			}

			for (int i = 0; i < infoItems.size(); i++) {
				InfoItem infoItem = (InfoItem) infoItems.get(i);

				LinearLayout layout_text = (LinearLayout) inflater.inflate(
						R.layout.layout_text, null);

				TextView label_text = (TextView) layout_text
						.findViewById(R.id.label_text);

				String b = "";
				if (infoItem.suffix != null)
					b = infoItem.value + " " + infoItem.suffix;
				else
					b = infoItem.value;

				Spannable WordtoSpan = SpannableStringBuilder
						.valueOf(infoItem.name + "   " + b);

				WordtoSpan.setSpan(new ForegroundColorSpan(Color
						.parseColor("#FF0000")), infoItem.name.length(),
						infoItem.name.length() + 3 + infoItem.value.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				label_text.setText(WordtoSpan);
				listLayout.addView(layout_text);
			}

			if (details.footer != null && !details.footer.equals("")) {
				View line = inflater.inflate(R.layout.line, null);
				listLayout.addView(line);

				TextView textView = (TextView) inflater.inflate(R.layout.text,
						null);
				textView.setText(details.footer);
				listLayout.addView(textView);
			}
		} else if (details.item != null) {

			// 按类型分组
			if (details.title != null && !details.title.equals("")) {
				TextView mtextView = (TextView) inflater.inflate(R.layout.text,
						null);
				mtextView.setText(details.title);
				listLayout.addView(mtextView);

				View line = inflater.inflate(R.layout.line, null);
				listLayout.addView(line);
			}

			LinearLayout layout_text = (LinearLayout) inflater.inflate(
					R.layout.layout_text, null);

			TextView label_text = (TextView) layout_text
					.findViewById(R.id.label_text);

			String b = "";
			if (details.item.suffix != null)
				b = details.item.value + " " + details.item.suffix;
			else
				b = details.item.value;

			Spannable WordtoSpan = SpannableStringBuilder
					.valueOf(details.item.name + "   " + b);

			WordtoSpan.setSpan(new ForegroundColorSpan(Color
					.parseColor("#FF0000")), details.item.name.length(),
					details.item.name.length() + 3 + details.item.value.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			label_text.setText(WordtoSpan);
			listLayout.addView(layout_text);

			// Here the header only decides whether a divider is drawn below the row; its text is
			// not shown.
			if (details.header != null && !"".equals(details.header)) {
				View line = inflater.inflate(R.layout.line, null);
				listLayout.addView(line);
			}

			// The item's note, if non-empty, goes below the row as plain text.
			if (details.item.note != null && !details.item.note.equals("")) {
				TextView textView = (TextView) inflater.inflate(R.layout.text,
						null);
				textView.setText(details.item.note);
				listLayout.addView(textView);
			}
		}
	}

	/**
	 * Redraws the tab backgrounds for the dock's current page. highlightButton rereads the skin
	 * type itself.
	 */
	@Override
	public final void applySkin() {
		highlightButton(shortcutDock.selectedPage);
	}

	/**
	 * 加载页
	 * 
	 * @param page
	 */
	public final void loadMonth(int page) {
		// loadedMonths holds boxed Integers, and contains(page) boxes page the same way, so the
		// lookup matches. A repeat call for a page that was already loaded does nothing.
		if (loadedMonths.contains(page) == false) {
			loadedMonths.add(page);

			// The same index picks the dock child and the entry in result.months. This holds
			// because onCreate adds one page per month in list order.
			View v = shortcutDock.getChildAt(page);
			LinearLayout month_layout = (LinearLayout) v;
			ProgressBar month_progressBar = (ProgressBar) month_layout
					.findViewById(R.id.month_progressBar);
			LinearLayout group_view = (LinearLayout) month_layout
					.findViewById(R.id.group_view);

			MonthInfo mi = (MonthInfo) result.months.get(page);
			// The task gets the page's progress bar and group container, with the month code and
			// the "link" entry of its extra params as arguments.
			new LoadMonthTask(this, month_progressBar, group_view, page)
					.execute(mi.code, (String) mi.extra.params.get("link"));
		}
	}

	/**
	 * Page indexes already passed to a LoadMonthTask. Entries are only added in this class, never
	 * removed.
	 */
	private ArrayList loadedMonths = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.type_month);

		// A failed cast is logged and ends onCreate early, before any button or page is built.
		try {
			result = (BusinessResult) getIntent().getSerializableExtra(
					"BaseResult");
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}

		inflater = getLayoutInflater();

		TopLayout top_layout = (TopLayout) this.findViewById(R.id.top_layout);
		// The title comes from the "Title" extra that start puts in the intent.
		top_layout.setTitle(getIntent().getStringExtra("Title"));

		buttonLayout = (LinearLayout) this.findViewById(R.id.button_layout);
		shortcutDock = (ShortcutDock) this.findViewById(R.id.shortcut_bar);
		shortcutDock.setPageChangeListener(new ShortcutListener(this));

		ArrayList tmpMonthInfo = result.months;

		for (int i = 0; i < tmpMonthInfo.size(); i++) {
			// monthCount is static, so it keeps the value from the last onCreate. highlightButton
			// does not read it; it counts the children of buttonLayout.
			monthCount = tmpMonthInfo.size();

			String title = ((MonthInfo) tmpMonthInfo.get(i)).title;

			// The title is split just after its first 年: year keeps that character and month gets
			// the rest. If 年 is absent, indexOf gives -1, so year is empty and month is the whole
			// title.
			String year = title.substring(0, title.indexOf("年") + 1);

			String month = title.substring(title.indexOf("年") + 1,
					title.length());

			// The button layout depends on position: first, last or middle. With exactly two
			// months, the first and last buttons use their own layouts and show the full title in
			// year_text only. With one month, only this first branch runs.
			if (i == 0) {
				LinearLayout button_01 = null;
				if (monthCount == 2) {
					button_01 = (LinearLayout) inflater.inflate(
							R.layout.button_haft_year, null);
				} else {
					button_01 = (LinearLayout) inflater.inflate(
							R.layout.button_01, null);
				}

				// Each click listener is given the index i of its month.
				button_01.setOnClickListener(new MonthClickListener(this, i));
				if (monthCount == 2) {
					// 只有2个月的情况
					TextView month_text = (TextView) button_01
							.findViewById(R.id.year_text);
					month_text.setText(title);
				} else {
					// 多于2个月的情况
					TextView year_text = (TextView) button_01
							.findViewById(R.id.year_text);
					year_text.setText(year);
					TextView month_text = (TextView) button_01
							.findViewById(R.id.month_text);
					month_text.setText(month);
				}

				buttonLayout.addView(button_01);
			} else if (i == tmpMonthInfo.size() - 1) {
				LinearLayout button_03 = null;
				if (monthCount == 2) {
					button_03 = (LinearLayout) inflater.inflate(
							R.layout.button_three_month, null);
				} else {
					button_03 = (LinearLayout) inflater.inflate(
							R.layout.button_03, null);
				}
				button_03.setOnClickListener(new MonthClickListener(this, i));

				if (monthCount == 2) {
					// 只有2个月的情况
					TextView month_text = (TextView) button_03
							.findViewById(R.id.year_text);
					month_text.setText(title);
				} else {
					// 多于2个月的情况
					TextView year_text = (TextView) button_03
							.findViewById(R.id.year_text);
					year_text.setText(year);
					TextView month_text = (TextView) button_03
							.findViewById(R.id.month_text);
					month_text.setText(month);
				}

				buttonLayout.addView(button_03);
			} else {
				LinearLayout button_02 = (LinearLayout) inflater.inflate(
						R.layout.button_02, null);
				button_02.setOnClickListener(new MonthClickListener(this, i));
				TextView year_text = (TextView) button_02
						.findViewById(R.id.year_text);
				year_text.setText(year);
				TextView month_text = (TextView) button_02
						.findViewById(R.id.month_text);
				month_text.setText(month);

				buttonLayout.addView(button_02);
			}

			// One empty page per month. Its progress bar and group_view are filled later through
			// loadMonth.
			LinearLayout month_layout = (LinearLayout) inflater.inflate(
					R.layout.month_layout, null);
			shortcutDock.addView(month_layout);
		}

		// Starts on the first month and highlights its button to match. With an empty months list
		// there are no buttons, so highlightButton(0) returns at once.
		shortcutDock.setCurrentPage(0);
		shortcutDock.scrollToPage(0);

		setPage(R.layout.type_month, PageId.MonthActivity);

		highlightButton(0);

	}

}
