/*
 * Hosts an arbitrary Fragment in its own activity with an optional title bar.
 * startFragmentActivity packs the fragment class and the title into the intent, and onCreate
 * instantiates that class by reflection and adds it to the container.
 */
package com.ct.client.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.widget.TitleBar;

public class FragmentInActivity extends MyFragmentActivity
{

	private RelativeLayout titleLayout;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_editphonenum);
		initViews();
		// The extra must hold a Class with an accessible no-argument constructor. If instantiation
		// fails, the exception is logged and an empty Fragment is added instead.
		Class clazz = (Class) getIntent().getSerializableExtra("fragmentid");
		Fragment f = new Fragment();
		try
		{
			f = (Fragment) clazz.newInstance();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.add(R.id.stanby_fl, f);
		// Lets the add succeed even if the activity state has already been saved.
		transaction.commitAllowingStateLoss();

		String title = getIntent().getStringExtra("title");
		// A null or empty title hides the whole title area.
		if (!StringUtils.isEmpty(title))
		{
			titleBar.setTitle(title);
			titleLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			titleLayout.setVisibility(View.GONE);
		}
	}

	private void initViews()
	{
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
	}

	public static void startFragmentActivity(Context context, String title,
			Class fragment)
	{
		Intent intent = new Intent();
		intent.setClass(context, FragmentInActivity.class);
		intent.putExtra("fragmentid", fragment);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
}
