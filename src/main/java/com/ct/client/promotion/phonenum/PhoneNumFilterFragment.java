/*
 * Filter screen for phone number search. On start it looks up the filter stored under the key
 * passed in the navigation bundle, or creates and caches one. It then builds three option groups
 * from that filter (prefix, prestored amount, number meaning) next to a keyword box. The filter
 * map is static, so choices survive leaving and reopening the screen with the same key until
 * removeCache drops it. onPause and the confirm action read the groups back into the filter by
 * child order, and the reset and confirm buttons run the Runnable stored in their tag.
 */
package com.ct.client.promotion.phonenum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.CardAndRegionConfig.NumberCategory;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.PromotionNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：手机号码筛选。
 */

public class PhoneNumFilterFragment extends BasePromotionFragment implements View.OnClickListener,
        MyEditText.OnRightClickListener {

    /**
     * Also serves as the prefix of the bundle key the filter key is read from.
     */
    public static final String TAG = PhoneNumFilterFragment.class.getName();

    private MyEditText inputView;
    LinearLayout container;

    private TextView resetView;
    private TextView confirmView;

    /**
     * Shared by reference with the cache entry, so writes here change the cached filter.
     */
    NumberFilter filterParams;
    /**
     * Filled in setupFilterItems; parseCategory depends on its order matching TOP, LOVE, BUSINESS,
     * WITHOUT4.
     */
    private String[] typeNames;

    private String paramKey;

    /**
     * Static, so entries outlive this fragment until removeCache is called with their key.
     */
    private static final HashMap<String, NumberFilter> filterCache = new HashMap<>();

    public static void removeCache(String key) {
        if (null != filterCache && filterCache.containsKey(key)) {
            filterCache.remove(key);
        }
    }

    /**
     * Created at field init with this fragment; each one reads the fragment's fields only when
     * run, which is after the views are bound.
     */
    private Runnable resetAction = new ResetRunnable(this);
    private Runnable confirmAction = new ConfirmRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = PromotionNavigator.getInstance().getTargetBundle(getActivity());
        if (null != arguments) {
            // The key is this class name followed by _p.
            paramKey = arguments.getString(TAG + "_p");
        }
        // A cached filter is reused first; a missing or empty key shows a toast and finishes
        // without binding any views.
        if (!TextUtils.isEmpty(paramKey) && filterCache.containsKey(paramKey)) {
            filterParams = filterCache.get(paramKey);
        } else if (TextUtils.isEmpty(paramKey)) {
            ToastUtil.showToast(getActivity(), "标识参数非法！");
            getActivity().finish();
            // Returning here leaves filterParams and container null, which onPause checks for.
            return;
        } else {
            filterParams = new NumberFilter();
            filterCache.put(paramKey, filterParams);
        }

        setTitleRes(R.string.myFilter);
        showBackButton();

        // Order matters: views must exist before listeners and option groups use them.
        bindViews();
        bindListeners();
        setupFilterItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 参数非法时界面未初始化，无需保存
        if (filterParams == null || container == null) {
            return;
        }
        saveFilterState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRightClick(View view) {
        inputView.setText("");
    }

    @Override
    public void onClick(View v) {
        // Only views given a Runnable tag in bindListeners react, and that tag decides between
        // reset and confirm.
        if (v.getTag() instanceof Runnable) {
            ((Runnable) v.getTag()).run();
        }
    }

    private void bindViews() {
        resetView = (TextView) getView().findViewById(R.id.reset);
        confirmView = (TextView) getView().findViewById(R.id.confirm);

        inputView = (MyEditText) getView().findViewById(R.id.myInput);
        container = (LinearLayout) getView().findViewById(R.id.container);
    }

    private void bindListeners() {
        resetView.setOnClickListener(PhoneNumFilterFragment.this);
        resetView.setTag(resetAction);

        confirmView.setOnClickListener(PhoneNumFilterFragment.this);
        confirmView.setTag(confirmAction);

        inputView.setRightClickListener(PhoneNumFilterFragment.this);
    }

    /**
     * Collects the shown text of each option group in child order: index 0 prefix, 1 prestored
     * amount, 2 meaning. All three groups must be present, or get throws. For example, ["189",
     * "100-499", "爱情靓号"] gives headNumber 189, minAndMaxPaid 100-499 and type LOVE.
     */
    final void saveFilterState() {
        List<String> selectedName = new ArrayList<>();

        // 提取选项卡添加到集合
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getTag() instanceof FilterItemHolder) {
                // Stores the chosen option's shown text, which must equal a FilterItem title for
                // findItemByName to restore it later.
                String name = "" + ((FilterItemHolder) child.getTag()).filterView.contentView.getText();
                selectedName.add(name);
            }
        }

        // Concatenating turns the editable into a plain String; an empty box stores an empty
        // keyword.
        filterParams.keyword = inputView.getText() + "";
        filterParams.minAndMaxPaid = selectedName.get(1);
        filterParams.headNumber = selectedName.get(0);
        filterParams.level = selectedName.get(2);
        filterParams.type = parseCategory(selectedName.get(2));
    }

    private NumberCategory parseCategory(String levelName) {
        // Compares in typeNames order, so it must run after setupFilterItems has set typeNames;
        // any unmatched text, such as an empty choice, falls through to ALL.
        if (typeNames[0].equals(levelName)) {
            return NumberCategory.TOP;
        } else if (typeNames[1].equals(levelName)) {
            return NumberCategory.LOVE;
        } else if (typeNames[2].equals(levelName)) {
            return NumberCategory.BUSINESS;
        } else if (typeNames[3].equals(levelName)) {
            return NumberCategory.WITHOUT4;
        }
        return NumberCategory.ALL;
    }

    private void setupFilterItems() {
        // Restores the keyword only when one was saved; a fresh filter leaves the box as laid out.
        if (!TextUtils.isEmpty(filterParams.keyword)) {
            inputView.setText(filterParams.keyword);
        }
        ArrayList<FilterItem> phoneTypes = new ArrayList<>();

        phoneTypes.add(new FilterItem("177", "4G号段"));
        phoneTypes.add(new FilterItem("133", "==="));
        phoneTypes.add(new FilterItem("153", "==="));
        phoneTypes.add(new FilterItem("180", "==="));
        phoneTypes.add(new FilterItem("181", "==="));
        phoneTypes.add(new FilterItem("189", "==="));

        // Trailing expand and collapse toggles for the group; their descriptions are overwritten
        // to match the prefix entries.
        ArrayList<FilterItem> moreItems = createExpandItems();
        for (FilterItem item : moreItems) {
            item.desc = "===";
        }

        FilterItemHolder typeHolder;
        // A saved prefix preselects its item; findItemByName yields null if the saved text matches
        // no title.
        if (!TextUtils.isEmpty(filterParams.headNumber)) {
            typeHolder = new FilterItemHolder(getActivity(), new ItemGroup(3, 2,
                    "号段类型", phoneTypes, moreItems), findItemByName(phoneTypes, filterParams.headNumber), true);
        } else {
            typeHolder = new FilterItemHolder(getActivity(), new ItemGroup(3, 2,
                    "号段类型", phoneTypes, moreItems), true);
            // With nothing saved, the first prefix entry is chosen by default.
            typeHolder.selectFirst();
        }
        container.addView(typeHolder.filterView);

        ArrayList<FilterItem> priceItems = new ArrayList<>();
        // Titles double as stored values, so a saved minAndMaxPaid must equal one of these strings
        // to be restored.
        String[] priceTypes = new String[] {"0", "1-99", "100-499", "500-999", "1000-1999",
                "2000-4999", "5000-9999", "10000以上"};
        for (String price : priceTypes) {
            priceItems.add(new FilterItem(price));
        }
        ArrayList<FilterItem> moreItemPrices = createExpandItems();
        FilterItemHolder priceHolder;

        if (!TextUtils.isEmpty(filterParams.minAndMaxPaid)) {
            priceHolder = new FilterItemHolder(getActivity(), new ItemGroup(3, 2, "预存话费",
                    priceItems, moreItemPrices), findItemByName(priceItems, filterParams.minAndMaxPaid));
        } else {
            priceHolder = new FilterItemHolder(getActivity(), new ItemGroup(3, 2, "预存话费",
                    priceItems, moreItemPrices));
        }
        container.addView(priceHolder.filterView);

        ArrayList<FilterItem> levelItems = new ArrayList<>();
        // Assigned here rather than at field init, so parseCategory can use it only after the
        // screen is built.
        typeNames = new String[] {"顶级靓号", "爱情靓号", "事业靓号", "尾号无4"};
        for (String level : typeNames) {
            levelItems.add(new FilterItem(level));
        }

        FilterItemHolder levelHolder;
        if (!TextUtils.isEmpty(filterParams.level)) {
            // This group uses the shorter ItemGroup form, without expand toggles.
            levelHolder = new FilterItemHolder(getActivity(), new ItemGroup(3, "号码寓意",
                    levelItems), findItemByName(levelItems, filterParams.level));
        } else {
            levelHolder = new FilterItemHolder(getActivity(), new ItemGroup(3, "号码寓意",
                    levelItems));
        }
        // Added third, matching index 2 in saveFilterState.
        container.addView(levelHolder.filterView);
    }

    /**
     * Builds new instances on each call, so the groups do not share toggle items.
     */
    private static ArrayList<FilterItem> createExpandItems() {
        ArrayList<FilterItem> moreItems = new ArrayList<>();
        moreItems.add(new FilterItem("更多", R.drawable.filter_item_more_expandable, true));
        moreItems.add(new FilterItem("收起", R.drawable.filter_item_more_collapsable, true));
        return moreItems;
    }

    /**
     * Exact title match where the first hit wins; returns null when no title matches.
     */
    private static FilterItem findItemByName(ArrayList<FilterItem> source, String name) {
        for (FilterItem item : source) {
            if (item.title.equals(name)) {
                return item;
            }
        }
        return null;
    }
}
