/*
 * Edits a do-not-disturb schedule made of a start time, an end time and a seven-character day code
 * of '1' and '0' flags. onViewCreated binds the views, then loadSettings fills them from the
 * shared xiaohaoModel or, when its code is empty, from DisturbTimeStore. The every-day box, the
 * workday box and the custom day list exclude one another through onClick. saveSettings turns the
 * chosen state into "1111111", "1111100" or a per-day code, stores it locally as start;end;code
 * and sends it with SetOffAndOnSectionsTask. SaveSettingsCallback then copies the values into the
 * model and closes the activity, while TimePickCallback writes picked times back into the tapped
 * field.
 */
package com.ct.client.xiaohao.settings;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.SetOffAndOnSectionsTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.selfservice.flowservice.TimeWheelDialog;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.ContactItem;

public class DisturbFragment extends BasePromotionFragment implements View.OnClickListener
{
    private LinearLayout spinnerContainer;
    
    private RelativeLayout spinnerLayout;
    
    private ImageView spinnerArrow;
    
    private CheckBox everyDayCheck;
    
    private CheckBox workdayCheck;
    
    private CheckBox dayCheck1;
    
    private CheckBox dayCheck2;
    
    private CheckBox dayCheck3;
    
    private CheckBox dayCheck4;
    
    private CheckBox dayCheck5;
    
    private CheckBox dayCheck6;
    
    private CheckBox dayCheck7;
    
    /**
     * Holds dayCheck1 to dayCheck7 in that order; position i matches character i of the day code
     * in both loadSettings and saveSettings.
     */
    private CheckBox[] dayChecks;
    
    private TextView startTime;
    
    private TextView endTime;
    
    private Button saveButton;
    
    /**
     * Shown while the custom day list is closed and hidden while it is open, driven by
     * setSpinnerExpanded.
     */
    private View placeHolder;
    
    /**
     * True while the custom day list is hidden. Because setSpinnerExpanded stores the negation of
     * its argument, passing this field to it toggles the list.
     */
    private boolean spinnerCollapsed = true;
    
    /**
     * Set in onClick just before pickTime and handed to TimeWheelDialog.
     */
    private boolean isStartPicking = true; // 选择动作是“开始”还是“结束”
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.xh_activity_disturb_new, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // loadSettings clicks and checks the views found here, so initViews must run first.
        initViews();
        loadSettings();
    }
    
    public void initViews()
    {
        placeHolder = findViewOf(getView(), R.id.placeHolder);
        spinnerLayout = (RelativeLayout) getView().findViewById(R.id.rl_disturb_spinner);
        spinnerContainer = (LinearLayout) getView().findViewById(R.id.ll_disturb_spinner);
        everyDayCheck = (CheckBox) getView().findViewById(R.id.cb_disturb_every);
        // Taps on the _P views are forwarded in onClick to the checkbox's performClick, which
        // toggles the box and then runs the box's own case.
        getView().findViewById(R.id.cb_disturb_every_P).setOnClickListener(this);
        workdayCheck = (CheckBox) getView().findViewById(R.id.cb_disturb_work);
        getView().findViewById(R.id.cb_disturb_work_P).setOnClickListener(this);
        // Both presets start unchecked so that the single performClick in loadSettings leaves the
        // matching box checked.
        everyDayCheck.setChecked(false);
        workdayCheck.setChecked(false);
        spinnerArrow = (ImageView) getView().findViewById(R.id.iv_xh_spinner);
        startTime = (TextView) getView().findViewById(R.id.tv_disturb_st);
        endTime = (TextView) getView().findViewById(R.id.tv_disturb_et);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        
        getView().findViewById(R.id.tv_disturb_et_P).setOnClickListener(this);
        getView().findViewById(R.id.tv_disturb_st_P).setOnClickListener(this);
        
        spinnerLayout.setSelected(false);
        spinnerLayout.setOnClickListener(this);
        everyDayCheck.setOnClickListener(this);
        workdayCheck.setOnClickListener(this);
        dayCheck1 = (CheckBox) getView().findViewById(R.id.cb_spinner_1);
        dayCheck2 = (CheckBox) getView().findViewById(R.id.cb_spinner_2);
        dayCheck3 = (CheckBox) getView().findViewById(R.id.cb_spinner_3);
        dayCheck4 = (CheckBox) getView().findViewById(R.id.cb_spinner_4);
        dayCheck5 = (CheckBox) getView().findViewById(R.id.cb_spinner_5);
        dayCheck6 = (CheckBox) getView().findViewById(R.id.cb_spinner_6);
        dayCheck7 = (CheckBox) getView().findViewById(R.id.cb_spinner_7);
        
        dayChecks = new CheckBox[] { dayCheck1, dayCheck2, dayCheck3, dayCheck4, dayCheck5, dayCheck6, dayCheck7 };
        for (CheckBox b : dayChecks)
        {
            // Recolours each day label whenever its state changes, including the setChecked calls
            // made by loadSettings.
            b.setOnCheckedChangeListener(new TextColorListener());
        }
        
        saveButton = (Button) getView().findViewById(R.id.btn_new_disturb);
        saveButton.setOnClickListener(this);
    }
    
    /**
     * 开始设置免打扰时间段
     * 
     * @param f
     */
    public static void startDisturbSettings(Fragment f)
    {
        // Targets this fragment by class name and carries a selected ContactItem titled with the
        // noDisturb string; the screen is started for a result, which finishWithResult sets to
        // RESULT_OK after a successful save.
        SelectionInfo info = new SelectionInfo();
        info.value = DisturbFragment.class.getName();
        ContactItem it = new ContactItem();
        it.selected = true;
        it.name = f.getString(R.string.noDisturb);
        info.payload = it;
        
        // 使用startForResult跳转页面
        AliaActivityHelper.getInstance().startFragmentForResult(f, null, info);
    }
    
    public static void openDisturbSettings(Fragment f)
    {
        // Builds the same SelectionInfo as startDisturbSettings and starts it the same way.
        SelectionInfo info = new SelectionInfo();
        info.value = DisturbFragment.class.getName();
        ContactItem it = new ContactItem();
        it.selected = true;
        it.name = f.getString(R.string.noDisturb);
        info.payload = it;
        
        // 使用startForResult跳转页面
        AliaActivityHelper.getInstance().startFragmentForResult(f, null, info);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 设置时间面板
            case R.id.tv_disturb_st_P:
            case R.id.tv_disturb_st:
                // The flag must be set before pickTime, which passes it to the dialog.
                isStartPicking = true;
                pickTime(startTime);
                break;
            
            case R.id.tv_disturb_et_P:
            case R.id.tv_disturb_et:
                isStartPicking = false;
                pickTime(endTime);
                break;
            
            case R.id.cb_disturb_every_P:
                everyDayCheck.performClick();
                break;
            // 访问下拉框面板
            case R.id.cb_disturb_every:
                // Setting false and passing it closes the day list and leaves the field true; the
                // other preset is then cleared so only one preset stays checked.
                spinnerCollapsed = false;
                setSpinnerExpanded(spinnerCollapsed);
                workdayCheck.setChecked(false);
                break;
            
            case R.id.cb_disturb_work_P:
                workdayCheck.performClick();
                break;
            
            case R.id.cb_disturb_work:
                spinnerCollapsed = false;
                setSpinnerExpanded(spinnerCollapsed);
                everyDayCheck.setChecked(false);
                break;
            // 选择周几面板
            case R.id.rl_disturb_spinner:
                // Passing the field toggles the list: from the initial true it opens and the field
                // becomes false, and the next tap closes it again. Both presets are cleared, so
                // saveSettings falls through to the per-day flags.
                setSpinnerExpanded(spinnerCollapsed);
                workdayCheck.setChecked(false);
                everyDayCheck.setChecked(false);
                break;
            // 提交免打扰时间表单
            case R.id.btn_new_disturb:
                saveSettings();
                break;
            
            default:
                break;
        }
    }
    
    // 获取本地或者远程的option, 并把内容填充到UI中
    private void loadSettings()
    {
        // The day code kept in the model comes first; the local store is read only when it is
        // empty, and with neither value the views keep the text they were inflated with.
        String code = MyApplication.xiaohaoModel.info.customer;
        if (TextUtils.isEmpty(code))
        {
            code = DisturbTimeStore.getDisturbTime(getActivity());
            if (TextUtils.isEmpty(code))
            {
                return;
            }
        }
        // 本地格式: 开始时间;结束时间;星期代码
        if (code.contains(";"))
        {
            // A local value of "22:00;07:00;1010000" gives start "22:00", end "07:00" and day code
            // "1010000". A missing or empty day code reads as "".
            String ss[] = code.split(";", -1);
            startTime.setText(ss[0]);
            endTime.setText(ss[1]);
            code = ss.length > 2 ? ss[2] : "";
        }
        else
        {
            // A value without ';' is a bare day code, which is how SaveSettingsCallback stores
            // customer, so the times come from the model's own fields.
            startTime.setText(MyApplication.xiaohaoModel.info.startTime);
            endTime.setText(MyApplication.xiaohaoModel.info.endTime);
        }
        
        if ("1111111".equals(code))
        {
            // performClick toggles the still-unchecked box on and runs its onClick case, which
            // closes the list and clears the other preset.
            everyDayCheck.performClick();
        }
        else if ("1111100".equals(code))
        {
            workdayCheck.performClick();
        }
        else
        {
            // The layout click opens the list, since spinnerCollapsed is still true here, and
            // clears both presets before the flags are applied. For "1010000" boxes 1 and 3 end up
            // checked; an empty code checks none.
            spinnerLayout.performClick();
            int length = code.length();
            for (int i = 0; i < length; i++)
            {
                dayChecks[i].setChecked("1".equals(code.charAt(i) + ""));
            }
        }
    }
    
    /** 提交保存免打扰时间段设置 */
    private void saveSettings()
    {
        // The time texts are stored and sent as shown, for example "22:00".
        String stime = startTime.getText().toString();
        String etime = endTime.getText().toString();
        StringBuilder b = new StringBuilder();
        if (everyDayCheck.isChecked())
        {
            b.append("1111111");
        }
        else if (workdayCheck.isChecked())
        {
            b.append("1111100");
        }
        else
        {
            // 自定义选择 “周一到周日”
            for (CheckBox c : dayChecks)
            {
                // append(int) adds the digit itself, so checking the first and third days builds
                // "1010000".
                b.append(c.isChecked() ? 1 : 0);
            }
            // A code with no '1' is rejected here, before anything is stored or sent.
            if (b.indexOf("1") < 0)
            {
                ToastUtil.showToast(getActivity(), "至少设置一天");
                return;
            }
        }
        
        // The local copy is written before the request starts, so it is kept whether or not the
        // server call succeeds; its start;end;code form is what loadSettings splits.
        DisturbTimeStore.saveDisturbTime(getActivity(), stime + ";" + etime + ";" + b.toString());
        
        // 调用免打扰接口
        requestSave(b.toString(), stime, etime);
    }
    
    /** 保存免打扰时间设置 */
    private void requestSave(String code, final String stime, final String etime)
    {
        SetOffAndOnSectionsTask task = new SetOffAndOnSectionsTask(getActivity());
        // Kept in the inherited loadTask field, which is then used to start it.
        loadTask = task;
        task.setLoadingMessage("正在保存数据...");
        task.setShowLoading(true);
        task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
        task.setStartTime(stime);
        task.setEndTime(etime);
        // The type mirrors the presets: "0" for every day, "1" for workdays and "2" for any custom
        // code, while the full code is sent as the customer value.
        if ("1111111".equals(code))
        {
            task.setDisturbType("0");
        }
        else if ("1111100".equals(code))
        {
            task.setDisturbType("1");
        }
        else
        {
            task.setDisturbType("2");
        }
        task.setCustomer(code);
        // The callback keeps the times and code so it can copy them into the model only after a
        // successful response.
        task.setCallback(new SaveSettingsCallback(this, stime, etime, code));
        loadTask.start();
    }
    
    /** 使用正常方式退出 */
    final void finishWithResult()
    {
        // Called by SaveSettingsCallback after a successful save; RESULT_OK is set before finish
        // so the starting screen receives it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
    
    /**
     * The argument means "expand". True shows the list and leaves the field false; false hides it
     * and leaves the field true. The placeholder is hidden while the list is open and shown while
     * it is closed.
     */
    public void setSpinnerExpanded(boolean spinnerCollapsed)
    {
        this.spinnerCollapsed = !spinnerCollapsed;
        placeHolder.setVisibility(spinnerCollapsed ? View.GONE : View.VISIBLE);
        if (spinnerCollapsed)
        {
            spinnerArrow.setImageDrawable(getResources().getDrawable(R.drawable.xh_ic_spinner_open));
            spinnerContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            spinnerArrow.setImageDrawable(getResources().getDrawable(R.drawable.xh_ic_spinner_close));
            spinnerContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * 弹出时间选择框, 选中后写回到view中
     */
    public void pickTime(final TextView view)
    {
        // Expects the view text in hour:minute form, so "22:00" gives hour 22 and minute 0 as the
        // wheel's starting values.
        String timeString = view.getText().toString();
        String sm[] = timeString.split(":");
        int hour = Integer.valueOf(sm[0]);
        int min = Integer.valueOf(sm[1]);
        TimeWheelDialog dialog = new TimeWheelDialog(getActivity(), isStartPicking, hour, min);
        // The callback keeps the target view, so the picked time goes back into the same field
        // that was tapped.
        dialog.setCallback(new TimePickCallback(this, view));
        dialog.show();
        dialog.setTitle("编辑时间");
    }
    
    public String twoDigit(int min)
    {
        // Pads single digits: 7 gives "07", while 12 stays "12".
        return min < 10 ? ("0" + String.valueOf(min)) : String.valueOf(min);
    }
    
    /**
     * White text marks a checked day and black an unchecked one; it reacts to every change,
     * whether from a tap or from setChecked.
     */
    class TextColorListener implements CompoundButton.OnCheckedChangeListener
    {
        
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (isChecked)
            {
                buttonView.setTextColor(Color.WHITE);
            }
            else
            {
                buttonView.setTextColor(Color.BLACK);
            }
        }
    }
}
