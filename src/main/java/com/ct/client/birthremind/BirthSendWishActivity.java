/*
 * Screen for composing a birthday greeting to one friend. onCreate reads the launch extras to find
 * the friend or a name, fills wishes with fixed greeting texts and then builds the views, which
 * start at wishIndex and show its 1-based position and the total count. The buttons share one
 * SendWishClickListener, and sendWish starts a BrAddFriendHeedTask whose result goes to
 * SendWishCallback.
 */
package com.ct.client.birthremind;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.BrQryFriendItem;
import com.ct.client.communication.task.BrAddFriendHeedTask;
import com.ct.client.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

public class BirthSendWishActivity extends MyActivity {
	
	private Button sendWishButton;
	EditText wishEdit;
	
	TextView positionText;
	private TextView nameText;
	private TextView countText;
	ImageView previousButton;
	ImageView nextButton;
	String type;
	private String name;
	BrQryFriendItem friendItem;
	List<String> wishes;
	ShareManager shareHelper;
	/**
	 * Index into wishes of the greeting shown in wishEdit; it starts at the first greeting.
	 */
	int wishIndex = 0;

	
	/**
	 * One listener instance, bound to this activity at construction, serves the previous, next and
	 * send buttons.
	 */
	private View.OnClickListener clickListener = new SendWishClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_birthsendwish);
		
		shareHelper = new ShareManager(activity);
		wishes = new ArrayList<String>();
		
		// "activity" means the caller passed a BrQryFriendItem as "BirthItem", and "notification"
		// means only a name string came in. With no type the name defaults to "Ta"; any other type
		// leaves both friendItem and name null.
		type = getIntent().getStringExtra("type");
		if(!StringUtils.isEmpty(type)){
			if(type.equals("activity")){
				friendItem = (BrQryFriendItem) getIntent().getSerializableExtra("BirthItem");
			}else if(type.equals("notification")){
				name = getIntent().getStringExtra("name");
			}
		}else {
			name = "Ta";
		}
		
		// Must run before initViews, which reads wishes.get(wishIndex) and would throw on an empty
		// list.
		loadWishes();
		
		initViews();
	}

	private void initViews() {
		nameText = (TextView) findViewById(R.id.tv_birthname);
		// Uses the same type branches as onCreate, so the name comes from whichever source was
		// filled; an unrecognised type leaves the text unset.
		if(!StringUtils.isEmpty(type)){
			if(type.equals("activity")){
				nameText.setText(friendItem.mName);
			}else if(type.equals("notification")){
				nameText.setText(name);
			}
		}else{
			nameText.setText(name);
		}
		wishEdit = (EditText) findViewById(R.id.et_wish_word);
		wishEdit.setText(wishes.get(wishIndex));
		positionText = (TextView)findViewById(R.id.tv_wish_position);
		// Shown 1-based, so index 0 displays "1" beside the count of 12.
		positionText.setText((wishIndex+1)+"");
		countText = (TextView)findViewById(R.id.tv_wish_num);
		countText.setText(wishes.size()+"");
		previousButton = (ImageView)findViewById(R.id.btn_previous);
		previousButton.setOnClickListener(clickListener);
		sendWishButton = (Button)findViewById(R.id.bt_sendwish);
		sendWishButton.setOnClickListener(clickListener);
		nextButton = (ImageView)findViewById(R.id.btn_next);
		nextButton.setOnClickListener(clickListener);
	}
	
	private void loadWishes(){
		
		// Twelve fixed greetings; their order in the list is the order the screen pages through.
		wishes.add("丘比特说：一箭代表一见钟情，两箭代表两厢情愿，三箭代表三生有幸。小样，我对你万箭齐发，就不信你变不成刺猬！哈哈，生日快乐，我的朋友！");
		wishes.add("尊敬的星河通信客户，您好！您现在已被禁止拨电话、发短信，并且余额已被扣尽！要想恢复正常服务，请身边的朋友吃顿饭吧！哈哈，生日快乐！");
		wishes.add("生日收到我信息，开心幸福数第一，看看信息变美丽，气死玫瑰无法比，青春脸庞放光辉，玛瑙光彩往后退，浓密头发落双肩，无比娇艳胜天仙。生日快乐哟！");
		wishes.add("猪，你快快长！猪，你早日出栏！猪，你生日快乐！");
		wishes.add("今天我们去happy吧，虽然你又老了一岁，但我更爱你一分!生日快乐!");
		wishes.add("你好可怜哦，今天明明是你的生日却还要上班，但是没关系，因为你收到了我的祝福，相信你今天过得会很开心！生日快乐！");
		wishes.add("好久没见，但早前预设的提醒告诉我，今天是你的生日，在此向你道声：生日快乐！");
		wishes.add("因为你的降临，这一天成了一个美丽的日子，从此世界便多了一抹诱人的色彩。祝你生日快乐！");
		wishes.add("我没有豪华的房子，没有名贵的车子，没有贵重的礼物，没有浪漫的诗句，我只有轻轻的祝福，宝贝，祝你生日快乐！");
		wishes.add("有句话，每年都想跟你说一次的，但昨天说早了点，明天说又迟了点，今天说才是正点，因为今天是属于你的日子：生日快乐！");
		wishes.add("没有声音， 但有祝福；没有鲜花， 但有真情，有来自内心的祝愿：生日快乐， 心想事成！");
		wishes.add("今天是您的生日，愿所有的快乐、所有的幸福、所有的温馨、所有的好运围绕在您身边。生日快乐！健康！幸福！");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void sendWish(String birthdayId) {
		// Builds the task with the given birthday id and this screen's callback, then starts it.
		BrAddFriendHeedTask task = new BrAddFriendHeedTask(activity);
		task.setBirthdayId(birthdayId);
		task.setCallback(new SendWishCallback(this));
		task.start();
	}

}
