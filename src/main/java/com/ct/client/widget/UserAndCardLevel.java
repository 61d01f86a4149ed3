/*
 * Shows up to two badge images, a user level icon and a card type icon, chosen from the
 * CardAndRegionConfig icon tables. The first key into those tables is the page type set through
 * setUserLevel, and the second is a level string held on MyApplication.commManager. The two child
 * views are bound in onFinishInflate, so the widget must come from a layout that contains them.
 * refresh recomputes both icons, and every path that changes an icon ends in updateVisibility,
 * which collapses the whole row when neither icon is visible.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;

public class UserAndCardLevel extends LinearLayout{

	/* 等级、卡种 */
	private ImageView levelView,cardView;

	/**
	 * Page type used as the first key into both icon tables; while it is null, both update methods
	 * return without touching any view.
	 */
	private CardAndRegionConfig.PageType userLevel;
	
	private boolean cardShown;
	private boolean levelShown;
	private boolean bothHidden;
		
    public UserAndCardLevel(Context context){
        super(context);
    }
 
    public UserAndCardLevel(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void refresh(){	
    	updateLevelIcon();
    	updateCardIcon();
    }
    public void updateLevelIcon(){
    	if(userLevel == null) return;
    	
    	levelShown = !StringUtils.isEmpty(MyApplication.commManager.userLevel);
		Integer levelRes = null;
    	// A level of "0" counts as having no level, so levelRes stays null and the level icon is
    	// hidden below.
    	if(levelShown && !MyApplication.commManager.userLevel.equals("0")){
			levelRes = CardAndRegionConfig.levelIcons.get(userLevel).get(MyApplication.commManager.userLevel);
    	}
    	levelShown = levelShown && levelRes != null;
    	if(levelShown){
    		levelView.setImageResource(levelRes);
    		levelView.invalidate();
    	}
    	levelView.setVisibility(levelShown ? View.VISIBLE : View.GONE);
    	updateVisibility();
    }
    public void updateCardIcon(){
    	if(userLevel == null) return;
    	if(!StringUtils.isEmpty(MyApplication.commManager.userLevel)){
    		// 等级为10~17时不显示卡种图标
    		if((Integer.valueOf(MyApplication.commManager.userLevel) > 9 && Integer.valueOf(MyApplication.commManager.userLevel) < 18)){
    			cardView.setVisibility(View.GONE);
    			updateVisibility();
    			return;
    		}
    	}else{
    		cardView.setVisibility(View.GONE);
    		updateVisibility();
    		return;
    	}
    	cardShown = !StringUtils.isEmpty(MyApplication.commManager.custLevel);
    	// The card icon is keyed by custLevel, not by the user level checked above.
    	Integer levelRes = CardAndRegionConfig.cardLevelIcons.get(userLevel).get(MyApplication.commManager.custLevel);
    	cardShown = cardShown && levelRes != null;
    	if(cardShown){
    		cardView.setImageResource(levelRes);
    		cardView.invalidate();
    	}
    	cardView.setVisibility(cardShown ? View.VISIBLE : View.GONE);
    	updateVisibility();
    }
    public void setUserLevel(CardAndRegionConfig.PageType userLevel){
    	this.userLevel = userLevel;
    }
    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	levelView = (ImageView) findViewById(R.id.levelView);
    	cardView = (ImageView) findViewById(R.id.cardView);
    }
    private void updateVisibility(){
    	// Any state other than VISIBLE, including INVISIBLE, counts as hidden here.
    	bothHidden = cardView.getVisibility() != View.VISIBLE && levelView.getVisibility() != View.VISIBLE;
    	this.setVisibility(bothHidden ? View.GONE : View.VISIBLE);
    }
}
