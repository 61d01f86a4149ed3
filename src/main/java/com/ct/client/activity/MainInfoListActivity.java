/*
 * Shows a titled list screen whose rows come from menu data for the menu type named in the intent.
 * onCreate binds the list adapter and click listeners first, then starts an asynchronous
 * MenuLoadTask for that type. A static map keeps menus by type for the session, while each
 * instance keeps its own entry list.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ct.client.R;
import com.ct.client.data.model.MenuDto;
import com.ct.client.util.StatusBarUtil;

public class MainInfoListActivity extends BaseActivity {
	ListView infoListView;
	/** Menu data of the session by menu type (also page code); filled where menus are loaded. */
	static final java.util.HashMap<String, MenuDto> menus = new java.util.HashMap<String, MenuDto>();
	/**
	 * Final, so anything holding this list keeps seeing the same instance as its contents change.
	 */
	final java.util.ArrayList<MenuDto.Entry> entries = new java.util.ArrayList<MenuDto.Entry>();
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_info);
		titleView = (TextView) (this.findViewById(R.id.title_bar_name));
		String title = this.getIntent().getStringExtra("Title");
		titleView.setText(title);

		StatusBarUtil.attach(this,
				(ViewFlipper) this.findViewById(R.id.flipper));

		infoListView = (ListView) this.findViewById(R.id.list);
		InfoListAdapter adapter = new InfoListAdapter(this);
		infoListView.setAdapter(adapter);
		// Long clicks are enabled, but only a short-click listener is attached here.
		infoListView.setLongClickable(true);
		infoListView.setOnItemClickListener(new InfoItemClickListener(this));
		ImageButton goBackBtn = (ImageButton) findViewById(R.id.returnbtn);
		goBackBtn.setOnClickListener(new ReturnButtonListener(this));
		
		ImageButton returnButton = (ImageButton) this
				.findViewById(R.id.ok_button);
		returnButton.setOnClickListener(new OkButtonListener(this));

		// The task is started last, after the adapter and listeners are in place, and receives an
		// empty argument array because the menu type goes through its constructor.
		String menuType = this.getIntent().getStringExtra("Menutype");
		MenuLoadTask task = new MenuLoadTask(this, menuType);
		task.execute(new String[0]);
	}
}
