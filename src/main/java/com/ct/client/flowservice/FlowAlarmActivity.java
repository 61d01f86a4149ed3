/*
 * Lets the user view and edit the list of daily time ranges for the flow alarm. onCreate loads the
 * ranges from the stored preference string, seeds a default range when none are stored, and builds
 * the list, its footer, the buttons and the adapter. Button clicks go to ActivityClickListener and
 * list changes go to ListChangeHandler. saveAlarms writes the current list back and restarts the
 * scheduler, while updateVisibility and setButtonMode switch the views between the empty and
 * non-empty states.
 */
package com.ct.client.flowservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing the daily time ranges in which the flow alarm runs. The ranges are stored as
 * one string through PreferenceUtil.
 */
public class FlowAlarmActivity extends MyActivity
{
    private LinearLayout addTipLayout;
    private LinearLayout buttonLayout;
    private ListView alarmList;
    private TextView lineView;
    
    private Button addFirstButton;
    private Button addButton;
    private Button deleteConfirmButton;
    private Button editorButton;
    
    private View.OnClickListener clickListener= new ActivityClickListener(this); 
    
    /**
     * Working list of ranges, read from the preference string in onCreate and written back by
     * saveAlarms.
     */
    List<TimeRange> alarms;
    FlowAlarmAdapter alarmAdapter;
    
    private FlowAlarmScheduler alarmScheduler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_flowalarm);
    
    // fromSaveString returns null for a missing or empty string and throws on a malformed entry,
    // so a bad stored value stops onCreate here.
    alarms = TimeRange.fromSaveString(PreferenceUtil.getAlarmString(activity));
    if(alarms == null)
    {
        alarms = new ArrayList<TimeRange>();
    }
    
    if(alarms.size() == 0)
    {
        // Seeds one disabled range from 23:00 to 06:00 when nothing is stored; because the start
        // is later than the end, TimeRange labels its end as the next day.
        alarms.add(new TimeRange(23, 0, 6, 0, false));
    }
    initViews();
    }
    
     
    private void initViews()
    {
        addTipLayout = (LinearLayout)findViewById(R.id.ll_firstaddtip);
        buttonLayout = (LinearLayout)findViewById(R.id.ll_btn);
        alarmList = (ListView)findViewById(R.id.lv_alarmlist);
        lineView = (TextView)findViewById(R.id.tv_line);
        
        //Init ListView
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View btnView = inflater.inflate(R.layout.item_listview_flowalarmlist_btn, null, false);
        // The inflated button row is added as a list footer, so it scrolls after the last range
        // instead of sitting in the fixed layout.
        alarmList.addFooterView(btnView);
        //Buttons
        addButton = (Button)findViewById(R.id.btn_add);
        addButton.setOnClickListener(clickListener);
        addFirstButton = (Button)findViewById(R.id.btn_add_first);
        addFirstButton.setOnClickListener(clickListener);
        deleteConfirmButton =  (Button)findViewById(R.id.btn_del_confirm);
        deleteConfirmButton.setOnClickListener(clickListener);
        editorButton = (Button)findViewById(R.id.btn_editor);
        editorButton.setOnClickListener(clickListener);
        
        alarmAdapter = new FlowAlarmAdapter(activity, alarms);
        alarmAdapter.setListener(new ListChangeHandler(this));
        alarmList.setAdapter(alarmAdapter);
        // Runs only after all views have been looked up, since both updateVisibility and
        // setButtonMode touch them.
        updateVisibility();
        
        // A non-empty list offers the editor button; an empty one hides both the editor and the
        // delete-confirm buttons.
        if(alarms.size() > 0)
        {
            setButtonMode(AlarmButtonState.EDITOR);
        }
        else
        {
            setButtonMode(AlarmButtonState.ALLGONE);
        }
    }
    
    /**
     * With ranges present, the list and divider line show and the first-add tip and its button bar
     * hide; with no ranges, the reverse happens.
     */
    final void updateVisibility()
    {
        if(alarms.size() > 0)
        {
            alarmList.setVisibility(View.VISIBLE);
            addTipLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }
        else
        {
            alarmList.setVisibility(View.GONE);
            addTipLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume()
    {
       super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Serializes the list with toSaveString, which drops any range whose start or end text is the
     * invalid placeholder, and logs the result. It then cancels the current alarms, stores the
     * string, and only after that starts the alarms again.
     */
    public void saveAlarms()
    {
        String str = TimeRange.toSaveString(alarms);
        Logger.debug(str);
        alarmScheduler = new FlowAlarmScheduler(activity);
        alarmScheduler.cancelAlarms();
        PreferenceUtil.setAlarmString(activity, str);
        alarmScheduler.startAlarms();
    }
    
    enum AlarmButtonState
    {
        ALLGONE,SAVE,EDITOR
    }
    
    /**
     * SAVE swaps the editor button for the delete-confirm button and EDITOR swaps it back; any
     * other state, ALLGONE here, hides both.
     */
    public void setButtonMode(AlarmButtonState type)
    {
        switch(type)
        {
        case SAVE:
            editorButton.setVisibility(View.GONE);
            deleteConfirmButton.setVisibility(View.VISIBLE);
            break;
            
        case EDITOR:
            editorButton.setVisibility(View.VISIBLE);
            deleteConfirmButton.setVisibility(View.GONE);
            break;
            
        default:
            editorButton.setVisibility(View.GONE);
            deleteConfirmButton.setVisibility(View.GONE);
            break;
        }
    }
}
