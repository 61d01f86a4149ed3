/*
 * Fills MyHappyBeansFragment from a bonus response. It caches the response in bonusResponse, then
 * formats total, used and current points through formatPoints and StringUtils.formatNumber,
 * switching the 万 unit on each matching label. It also fills the expected beans, ranking, tip text
 * and tip image. A failure shows the empty page only while the fragment still has an activity.
 */
package com.ct.client.myinfo.points.happybeans;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.MyHdBonusResponse;
import com.ct.client.communication.task.ResultCallback;

class MyBonusCallback implements ResultCallback {

	final MyHappyBeansFragment fragment;

	MyBonusCallback(MyHappyBeansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object data) {
        // Data of any other type is ignored without touching the fragment.
        if( data instanceof MyHdBonusResponse ){
            MyHdBonusResponse info = (MyHdBonusResponse) data;
            // The response is cached before the view check, so shareToFriends can still use it
            // even if the view is already gone.
            fragment.bonusResponse = info;
            // Without a view there is nothing left to fill in.
            if( fragment.getView() == null ){
                return;
            }
            String str = MyHappyBeansFragment.formatPoints(info.totalPoint);
            str = StringUtils.formatNumber(str);
            // The 万 unit is chosen whenever formatting changed the raw text. For example, "150000"
            // becomes "15.0" in formatPoints, so the counter and label switch to 万.
            fragment.setBeanCounter( str , !info.totalPoint.equals( str ) );
            fragment.totalBeansText.setText(str);
            fragment.appendWanUnit(R.id.totalBeansLabel, !info.totalPoint.equals( str ));
            str = MyHappyBeansFragment.formatPoints(info.usedPoint);
            str = StringUtils.formatNumber(str);
            fragment.costBeansText.setText( str );
            fragment.appendWanUnit(R.id.costBeansLabel, !info.usedPoint.equals( str ));
            str = MyHappyBeansFragment.formatPoints(info.currentPoint);
            str = StringUtils.formatNumber(str);
            fragment.balanceText.setText( str );
            fragment.appendWanUnit(R.id.yuELabel, !info.currentPoint.equals( str ));
            fragment.setGettingBeans(info.expectedPoint);
            fragment.setBeyondPercent(info.rankingsPercent);
            fragment.statusDescText.setText(info.tipsInfo);
            fragment.beanStatusImage.loadImage(info.tipsImage);
            // A zero total overwrites the counter and percent lines set just above, so this block
            // must stay after them.
            if ("0".equals(info.totalPoint)) {
                fragment.beansCounterText.setText("一个欢豆都没有");
                fragment.beyondPercentText.setText("身处欢乐榜的最底层哦");
            }
        }
	}

	@Override
	public void onFailure(Object data) {
	    if(fragment.getActivity()!=null)
	        fragment.showEmptyPage();
	}

}
