/*
 * Binds award records to list rows and drives the claim flow for one award at a time. getView
 * picks one of three row states from AwardQua and gives each claimable row an AwardClickListener.
 * That listener sets selectedAwardId and calls showReceiveDialog. The dialog's buttons and code
 * field call back into sendVerifyCode and receiveAward, and their callbacks update awardDialog and
 * the shared awards list. awardDialog and selectedAwardId are shared by all these listeners, and
 * each new dialog replaces the previous one.
 */
package com.ct.client.recommend;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.RecGetAwardTask;
import com.ct.client.communication.task.RecGetRandomTask;
import com.ct.client.communication.response.model.RecommendAwardsInfo;

import java.util.List;

/**
 * @ClassName: AwardsListAdapter
 * @Description: 显示领奖记录, 从服务器获取的所有领奖的奖品以及状态等 
 * 
 */
public class AwardsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;// 装载布局
    Context context;
    List<RecommendAwardsInfo> awards;
    GetAwardsDialog awardDialog; //领奖窗口
    /**
     * AwardClickListener writes this before each dialog opens, and the code request and both
     * submit paths read it, so it refers to the last tapped row.
     */
    String selectedAwardId; //领取物品的ID

    /**
     * The list is kept by reference, so rows the owning activity appends to it show up after
     * notifyDataSetChanged.
     */
    public AwardsListAdapter(Context context, List<RecommendAwardsInfo> awards){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.awards = awards;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class AwardViewHolder {
        TextView timeView;//下载时间
        TextView situationView;//中奖情况
        TextView awardView;//中奖奖项
        TextView getAwardView;//领取按钮
        ColorStateList defaultAwardColors;//领取按钮默认字体颜色
    }

    @Override
    public int getCount() {
        return awards.size();
    }

    @Override
    public Object getItem(int position) {
        return awards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AwardViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder built; otherwise the holder comes from the tag.
        if (convertView == null) {
            holder = new AwardViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_recawards, null);	

            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.situationView = (TextView) convertView.findViewById(R.id.tv_situation);
            holder.awardView = (TextView) convertView.findViewById(R.id.tv_award);
            holder.getAwardView = (TextView) convertView.findViewById(R.id.tv_getaward);
            // Captured once at inflation, so a recycled row that was greyed out as received can
            // get its original button colours back in the claimable branch.
            holder.defaultAwardColors = holder.getAwardView.getTextColors();

            convertView.setTag(holder);
        } else {
            holder = (AwardViewHolder) convertView.getTag();
        }

        // Spaces in the download date become line breaks, so a date and a time separated by one
        // space show on two lines.
        String time = awards.get(position).DownloadDate.toString().trim().replace(" ", "\n");

        holder.timeView.setText(time);
        // Set on every bind but visible only in the not-yet-qualified branch.
        holder.situationView.setText("未计算");
        holder.awardView.setText(awards.get(position).Award.toString().trim());

        // AwardQua selects the state: "0" is not qualified, "1" is claimable and any other value
        // is received. ReceiveAwardCallback writes "2" after a successful claim, so that row then
        // falls into the last branch.
        if (awards.get(position).AwardQua.toString().trim().equals("0")) {
            // 未满足条件
            holder.situationView.setVisibility(View.VISIBLE);
            holder.awardView.setVisibility(View.GONE);
            holder.getAwardView.setVisibility(View.GONE);
        } else if (awards.get(position).AwardQua.toString().trim().equals("1")) {
            // 可领取
            holder.situationView.setVisibility(View.GONE);
            holder.awardView.setVisibility(View.VISIBLE);
            holder.getAwardView.setVisibility(View.VISIBLE);
            // Text, colour, enabled state and background are all reset here because a recycled row
            // may still carry the received styling.
            holder.getAwardView.setText("领  取");
            holder.getAwardView.setTextColor(holder.defaultAwardColors);
            holder.getAwardView.setEnabled(true);//设置组件是否可点击

            holder.getAwardView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.selector_green_btn)); // 设置背景选择器

            // A fresh listener captures this row's position on each bind and replaces whatever
            // listener the recycled view held.
            holder.getAwardView.setOnClickListener(new AwardClickListener(this, position));
        } else {
            // 已领取
            holder.situationView.setVisibility(View.GONE);
            holder.awardView.setVisibility(View.VISIBLE);
            holder.getAwardView.setVisibility(View.VISIBLE);
            holder.getAwardView.setText("已领取");
            holder.getAwardView.setTextColor(context.getResources().getColor(R.color.gray_comm)); // 设置字体颜色
            // Disabling the button is what blocks clicks in this state; a listener left over from
            // an earlier claimable bind stays attached.
            holder.getAwardView.setEnabled(false);
            holder.getAwardView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.selector_gray_btn));
        }

        return convertView;
    }

    // 点击领奖后的提示框
    void showReceiveDialog(int position) {
        // A new dialog is built for each tap, so the countdown and tip text of an earlier dialog
        // do not carry over.
        awardDialog = new GetAwardsDialog(context);
        // The mask keeps the first three characters and everything from index 7 on, e.g.
        // 12345678901 becomes 123****8901. A number shorter than seven characters throws
        // StringIndexOutOfBoundsException.
        String phoneNum = MyApplication.userInfo.phoneNumber;
        // 只遮盖号码中间四位
        String maskedNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        
        // Listeners are set before show() because the dialog attaches them to its buttons in
        // onCreate, which runs on the first show.
        awardDialog.setSkipListener(new DismissDialogListener(this));
        awardDialog.setConfirmListener(new ConfirmReceiveListener(this, position));
        awardDialog.setGetCodeListener(new ResendCodeListener(this));
        awardDialog.show();
        // The dialog looks up its views in onCreate, so these getters return views only after
        // show() has run.
        awardDialog.getCodeEdit().setHint("请输入验证码");
        awardDialog.getContentView().setVisibility(View.VISIBLE);
        
        awardDialog.getContentView().setText(
                "请输入" + maskedNum + "收到的领奖验证码");
        
        awardDialog.getRandomCodeTipView().setVisibility(View.GONE);
        // Pressing the keyboard action in the code field submits the claim the same way the
        // confirm button does.
        awardDialog.getCodeEdit().setOnEditorActionListener(new VerifyEditorActionListener(this, position));//对验证码输入框设置监听
    }

    /**
     * 发送验证码，使用当前选中的领奖ID
     * 
     * @param awardId 领奖ID
     */
    void sendVerifyCode(String awardId) {
        RecGetRandomTask task = new RecGetRandomTask(context);
        task.setShowLoading(true);
        task.setPhoneNbr(MyApplication.userInfo.phoneNumber);
        // The request carries selectedAwardId, the award of the last tapped row.
        task.setAwardId(selectedAwardId);
        // The callback acts on whatever awardDialog holds when the response arrives.
        task.setCallback(new SendCodeCallback(this));
        task.start();
    }

    /**
     * 请求服务器，领奖
     * 
     * @param rndCode 验证码
     * @param awardId 奖品唯一ID
     */
    final void receiveAward(String rndCode, String awardId, int position) {

        RecGetAwardTask task = new RecGetAwardTask(context);
        task.setShowLoading(true);
        task.setPhoneNbr(MyApplication.userInfo.phoneNumber);
        task.setRndCode(rndCode);
        task.setAwardId(awardId);
        // The position is kept so that a successful claim marks exactly that row as received.
        task.setCallback(new ReceiveAwardCallback(this, position));

        task.start();
    }
}
