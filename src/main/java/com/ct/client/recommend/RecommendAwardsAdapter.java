/*
 * Backs the list of recommendation awards and runs the claim flow for each row. getView picks a
 * row layout from the award's AwardQua code, and a claimable row's button gets an
 * AwardClickListener bound to that row's position. showVerifyDialog builds the dialog and wires
 * its skip, confirm, resend and keyboard-action listeners back to this adapter; the confirm path
 * ends in submitAward, whose callback marks the row claimed and refreshes the list. verifyDialog
 * and awardId are shared state read by those listeners and callbacks.
 */
package com.ct.client.recommend;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.RecommendAwardsInfo;
import com.ct.client.communication.task.RecGetAwardTask;
import com.ct.client.communication.task.RecGetRandomTask;

import java.util.List;

public class RecommendAwardsAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	Context context;
	/**
	 * Held by reference, so SubmitAwardCallback's change to a row's AwardQua shows up on the next
	 * notifyDataSetChanged.
	 */
	List<RecommendAwardsInfo> awards;
	String awardId;
	/**
	 * Replaced on every showVerifyDialog call, so listeners and callbacks always act on the most
	 * recently shown dialog.
	 */
	RecommendDialog verifyDialog;
	public RecommendAwardsAdapter(Context context,List<RecommendAwardsInfo> messages){
		this.context=context;
		this.inflater = LayoutInflater.from(context);
		this.awards = messages;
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
		// The row id is just the position.
		return position;
	}

	/**
	 * Caches a row's views in the row's tag so recycled rows skip findViewById.
	 */
	static class AwardViewHolder{
		TextView timeView,situationView,awardView,getAwardView;
		ColorStateList getAwardColors;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AwardViewHolder holder=null;
		if (convertView == null) {
			holder=new AwardViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_recawards, null);
			holder.timeView=(TextView)convertView.findViewById(R.id.tv_time);
			holder.situationView=(TextView)convertView.findViewById(R.id.tv_situation);
			holder.awardView=(TextView)convertView.findViewById(R.id.tv_award);	
			holder.getAwardView=(TextView)convertView.findViewById(R.id.tv_getaward);
			// The button's original colors are saved at inflate time so that a recycled row that
			// was greyed out can be restored in the claimable branch.
			holder.getAwardColors=holder.getAwardView.getTextColors();
			convertView.setTag(holder);
		}
		else
		{
			holder=(AwardViewHolder)convertView.getTag();
		}
		
		
		// A value with a space between date and time parts is shown on two lines, because the
		// space becomes a newline.
		String time=awards.get(position).DownloadDate.toString().trim();
		time=time.replace(" ", "\n");
		holder.timeView.setText(time);
		holder.situationView.setText("未计算");
		holder.awardView.setText(awards.get(position).Award.toString().trim());
		// "0" means not yet earned, "1" means claimable, and any other value, including the "2"
		// set after a successful claim, counts as already claimed.
		if(awards.get(position).AwardQua.toString().trim().equals("0"))//未获得
		{
			holder.situationView.setVisibility(View.VISIBLE);
			holder.awardView.setVisibility(View.GONE);			
			holder.getAwardView.setVisibility(View.GONE);			
		}
		else if(awards.get(position).AwardQua.toString().trim().equals("1"))//领取奖励
		{
			holder.situationView.setVisibility(View.GONE);
			holder.awardView.setVisibility(View.VISIBLE);			
			holder.getAwardView.setVisibility(View.VISIBLE);
			holder.getAwardView.setText("领  取");
			holder.getAwardView.setEnabled(true);
			// Each property is reset in every branch because a recycled row may still carry the
			// disabled, grey state of another award.
			holder.getAwardView.setTextColor(holder.getAwardColors);
			holder.getAwardView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_green_btn));			
			// A fresh listener is attached on each bind because a recycled row may now show a
			// different position.
			holder.getAwardView.setOnClickListener(new AwardClickListener(this, position));
		}
		else//已领取
		{
			holder.situationView.setVisibility(View.GONE);
			holder.awardView.setVisibility(View.VISIBLE);			
			holder.getAwardView.setVisibility(View.VISIBLE);
			holder.getAwardView.setText("已领取");
			holder.getAwardView.setTextColor(context.getResources().getColor(R.color.gray_comm));			
			holder.getAwardView.setEnabled(false);
			holder.getAwardView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_gray_btn));			
		}

		return convertView;
	}
	
	void showVerifyDialog(final int position) {
		verifyDialog = new RecommendDialog(context);
		String phoneNbr = MyApplication.communicationManager.phoneNumber;
		// The phone number must have at least 7 characters. For "13812345678" the digits at index
		// 3 to 6 are "1234", so the prompt shows "138****5678".
		String str = phoneNbr.substring(3, 7).toString().trim();
		verifyDialog.setSkipListener(new DialogDismissListener(this));
		verifyDialog.setYesListener(new VerifyConfirmListener(this, position));
		verifyDialog.setRandCodeListener(new ResendCodeListener(this));
		verifyDialog.show();
		verifyDialog.getPhoneEdit().setHint("请输入验证码");
		verifyDialog.getContentView().setVisibility(View.VISIBLE);
		verifyDialog.getContentView().setText(
				"请输入" + phoneNbr.replace(str, "****") + "收到的领奖验证码");
		verifyDialog.getRandCodeTipView().setVisibility(View.GONE);
		// The keyboard's editor action gets its own listener, which is also bound to the row
		// position.
		verifyDialog.getPhoneEdit().setOnEditorActionListener(new VerifyEditorActionListener(this,position));
	}

	void sendVerifyCode(String awardId) {
		// The task shows a progress dialog, and SendCodeCallback receives its result.
		RecGetRandomTask p = new RecGetRandomTask(this.context);
		p.setShowDialog(true);
		p.setPhoneNbr(MyApplication.communicationManager.phoneNumber);
		p.setAwardId(this.awardId);
		p.setResultListener(new SendCodeCallback(this));
		p.execute();
	}

	final void submitAward(String rndCode, String awardId,final int position) {
		RecGetAwardTask p = new RecGetAwardTask(this.context);
		p.setShowDialog(true);
		p.setPhoneNbr(MyApplication.communicationManager.phoneNumber);
		p.setRndCode(rndCode);
		p.setAwardId(awardId);
		// The callback keeps the position so that on success it can update exactly this row.
		p.setResultListener(new SubmitAwardCallback(this,position));
		p.execute();
	}

}
