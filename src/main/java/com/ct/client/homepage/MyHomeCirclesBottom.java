/*
 * Bottom bar under the home-page rings, holding an area switch and a fading arrow. The setup
 * methods build the switch's entries from the area values in HomeCirclesManager slot 3 for flow or
 * slot 0 for calls. They add a national, province or local entry for each value at or above 0, and
 * show the switch only when more than one entry exists. The show methods then restore the user's
 * saved area id from PreferenceUtil, or start auto-play when the stored id is -1, and hide the
 * arrow; passing false hides the switch and shows the arrow instead. Flow and call listeners set
 * by callers are kept in fields.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.homepage.widget.HorizontalAreaSelectView;
import com.ct.client.widget.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class MyHomeCirclesBottom extends RelativeLayout {
    Context context;
    public HorizontalAreaSelectView switchView;
    private ImageView arrowView;
    private List<RecordInfo> areaItems;

    /**
     * The switch entries built in this class use ids 2, 1 and 0 for national, province and local.
     */
    public interface OnFlowSwitchListener {
        void onFlowSelected(int id, boolean fromUserTouch, boolean playAnimation);
    }
    public interface OnCallSwitchListener {
        void onCallSelected(int id, boolean fromUserTouch, boolean playAnimation);
    }

    OnCallSwitchListener callListener;
    OnFlowSwitchListener flowListener;

    public MyHomeCirclesBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_myhomecirclebottom, this);
        initView();
    }

    /**
     * Both views start hidden; the arrow's click listener is bound once here and receives this
     * view.
     */
    private void initView(){
        switchView = (HorizontalAreaSelectView) findViewById(R.id.btn_switchflow);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        switchView.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);

        arrowView.setOnClickListener(new ShowDetailClickListener(this));
    }
    /**
     * 开始设置流量显示列表
     */
    public boolean setupFlowSwitch() {
        // Needs HomeCirclesManager.init to have run, since it reads slots[3] directly. Entries are
        // added national first, so with province at -1 and the others at 0 or more, the switch
        // lists national then local and returns true. With one entry or none, it hides the switch
        // and returns false; it also returns false when area switching is off.
        boolean result = false;
        if (!MyApplication.commManager.areaSwitchEnabled) {
            switchView.setVisibility(View.GONE);
        } else {
            // A fresh list on each call, so entries from an earlier flow or call setup never carry
            // over.
            areaItems = new ArrayList<RecordInfo>();

            if (HomeCirclesManager.slots[3].nationalValue >= 0) {
                RecordInfo info = new RecordInfo();
                info.setId(2);
                info.setLabel("国内");
                areaItems.add(info);
            }

            if (HomeCirclesManager.slots[3].provinceValue >= 0) {
                RecordInfo info = new RecordInfo();
                info.setId(1);
                info.setLabel("省内");
                areaItems.add(info);
            }

            if (HomeCirclesManager.slots[3].localValue >= 0) {
                RecordInfo info = new RecordInfo();
                info.setId(0);
                info.setLabel("本地");
                areaItems.add(info);
            }

            if (areaItems.size() > 1) {
                switchView.setAreas(areaItems);
                invalidate();
                switchView.setVisibility(View.VISIBLE);
                switchView.setOnAreaSelectListener(new AreaSelectListener(this));
                result = true;
            } else {
                switchView.setVisibility(View.GONE);
            }
        }
        return result;
    }

    /**
     * 开始设置通话显示列表
     */
    public boolean setupCallSwitch() {
        // Mirrors setupFlowSwitch over slots[0], with a different label for id 0 and
        // AreaSelectSecondListener in place of AreaSelectListener.
        boolean result = false;
        if (!MyApplication.commManager.areaSwitchEnabled) {
            switchView.setVisibility(View.GONE);
        } else {
            areaItems = new ArrayList<RecordInfo>();

            if (HomeCirclesManager.slots[0].nationalValue >= 0) {
                RecordInfo info = new RecordInfo();
                info.setId(2);
                info.setLabel("国内");
                areaItems.add(info);
            }

            if (HomeCirclesManager.slots[0].provinceValue >= 0) {
                RecordInfo info = new RecordInfo();
                info.setId(1);
                info.setLabel("省内");
                areaItems.add(info);
            }

            if (HomeCirclesManager.slots[0].localValue >= 0) {
                RecordInfo info = new RecordInfo();
                info.setId(0);
                info.setLabel("亲情");
                areaItems.add(info);
            }

            if (areaItems.size() > 1) {
                switchView.setAreas(areaItems);
                invalidate();
                switchView.setVisibility(View.VISIBLE);
                switchView.setOnAreaSelectListener(new AreaSelectSecondListener(this));
                result = true;
            } else {
                switchView.setVisibility(View.GONE);
            }
        }
        return result;
    }

    /**
     * Show or hide the local/province/national switch
     *
     * @param show   is show
     */
    public void showSwitchFlow(boolean show) {
        // When setup returns false, nothing else changes, so the arrow keeps its current
        // visibility and animation; a stored id of -1 means no saved choice and triggers
        // auto-play.
        if (show) {
            if(setupFlowSwitch()){
                int setItemId = PreferenceUtil.getFlowAreaId(context, MyApplication.commManager.userId);
                if (setItemId == -1) {
                    switchView.startAutoPlay();
                } else {
                    switchView.selectById(setItemId);
                    Logger.debug("devtag  showSwitchFlow setItemId = " + setItemId);
                }
                // Stops any fade started by showArrow before the arrow is hidden.
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
        } else {
            switchView.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show or hide the family/province/national switch
     *
     * @param show   is show
     */
    public void showSwitchCall(boolean show) {
        // Same steps as showSwitchFlow, but it builds the call list and restores the saved call
        // area id.
        if (show) {
            if(setupCallSwitch()){
                int setItemId = PreferenceUtil.getCallAreaId(context, MyApplication.commManager.userId);
                if (setItemId == -1) {
                    switchView.startAutoPlay();
                } else {
                    switchView.selectById(setItemId);
                    Logger.debug("devtag  showSwitchCall setItemId = " + setItemId);
                }
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
        } else {
            switchView.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSwitch() {
        switchView.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
    }

    public void setSwitchFlowEnable(boolean enable) {
        Logger.debug("devtag   setSwitchFlowEnable:" + enable);
        switchView.setSeekEnabled(enable);
    }

    public void setSwitchFlowEnabled(boolean enable) {
        Logger.debug("devtag   setSwitchFlowEnable:" + enable);
        switchView.setSeekEnabled(enable);
    }

    public void showArrow(boolean show) {
        if (show) {
            arrowView.setVisibility(View.VISIBLE);
            startArrowAnimation();
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Fades from transparent to opaque over 1000 ms; a repeat count of 2 plays it three times in
     * all, after which the arrow stays visible.
     */
    private void startArrowAnimation() {
        Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(1000);
        alphaAnim.setRepeatCount(2);
        arrowView.startAnimation(alphaAnim);
    }

    public void setCallListener(OnCallSwitchListener callListener) {
        this.callListener = callListener;
    }

    public void setFlowListener(OnFlowSwitchListener flowListener) {
        this.flowListener = flowListener;
    }
}
