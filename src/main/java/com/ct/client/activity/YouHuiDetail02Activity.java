/*
 * Shows a promotion's description as HTML with tappable links. start() sends a result and a title.
 * onCreate casts the result to DetailInfo, so callers must pass that subtype even though start
 * accepts any BaseResult.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.data.model.BaseResult;
import com.ct.client.data.model.DetailInfo;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 ****************************************
 * @类名:YouHuiDetail02Activity
 * @功能:优惠活动详情
 ****************************************
 */
public class YouHuiDetail02Activity extends BaseActivity
{
	private DetailInfo detail;
	
	public static void start(Activity activity,BaseResult result,String title)
	{
		Intent intent = new Intent(activity,YouHuiDetail02Activity.class);
		intent.putExtra("BaseResult", result);
		intent.putExtra("Title", title);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youhui_detail_2);
		setPage(R.layout.youhui_detail_2, PageId.YouHuiDetail02Activity);
		// Throws ClassCastException if the extra under "BaseResult" is not a DetailInfo.
		detail = (DetailInfo) getIntent().getSerializableExtra("BaseResult");
		
		TopLayout topLayout = (TopLayout) this.findViewById(R.id.top_layout);
		topLayout.setTitle(getIntent().getStringExtra("Title"));
		TextView infoText=(TextView)findViewById(R.id.info_des);
		// The regex "\\\\n" matches a literal backslash followed by n, not a newline character.
		// Each such pair becomes <br>, so Html.fromHtml breaks the line there. For example, the
		// text a\nb with a real backslash becomes a<br>b.
		infoText.setText(Html.fromHtml(detail.description.replaceAll("\\\\n", "<br>")));
		// Without LinkMovementMethod, links made by fromHtml are drawn but do not respond to taps.
		infoText.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
