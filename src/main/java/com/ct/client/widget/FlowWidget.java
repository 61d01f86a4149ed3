/*
 * Home-screen widget provider that shows phone fee, balance, flow usage and a refresh-time text,
 * all read from PreferenceUtil. Standard updates push views with only the click intents and then
 * either open the app or start LoginTask3. Custom broadcasts for refresh, login done and the two
 * data updates rebuild the views from preferences and push them to every instance through the
 * component name. The static displayText carries the last refresh text between broadcasts within
 * the process, and each call builds a new RemoteViews, so click intents are bound again on every
 * push.
 */
package com.ct.client.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ct.client.R;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.LoginTask3;

/**
 * 显示话费、余额及流量信息的桌面小部件。
 */
public class FlowWidget extends AppWidgetProvider {

	/**
	 * Lets updateAllWidgets target every instance of this provider at once.
	 */
	private static final ComponentName widgetComponent = new ComponentName(
			"com.ct.client", "com.ct.client.widget.FlowWidget");

	
	/**
	 * Static because each broadcast may be handled by a new receiver instance; after the process
	 * restarts it is null again, and the update branch reloads it from preferences.
	 */
	public static String displayText = null;

	/** True while at least one widget is placed (between onEnabled and onDisabled). */
	public static boolean enabled = false;

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		Logger.log("FlowWidget", "onDeleted:" + arrayToString(appWidgetIds));
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		enabled = true;
		Logger.log("FlowWidget", "onEnabled");
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		enabled = false;
		Logger.log("FlowWidget", "onDisabled");

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		Logger.log("FlowWidget", "onUpdate:" + arrayToString(appWidgetIds));
		for (int widgetId : appWidgetIds) {
			// Each id gets views with only the click intents bound; the data is filled in by the
			// broadcast handlers in onReceive.
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget);
			updateWidget(context, views, widgetId);
		}
		
		// Same choice as loadWidget: open the app when preferences ask for it, otherwise start
		// LoginTask3.
		if(PreferenceUtil.shouldLaunchApp(context)) {
			launchMainActivity(context);
		} else {
			onLogin(context);
		}
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive dispatches standard widget actions to onUpdate, onEnabled and the like,
		// so an ACTION_APPWIDGET_UPDATE broadcast runs onUpdate and then the matching branch
		// below.
		super.onReceive(context, intent);
		if (intent == null || intent.getAction() == null)
			return;
		Logger.log("FlowWidget", "onReceive: " + intent.getAction());

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget);

		if (intent.getAction().equals("com.ct.client.widget.appstart")) {
			// Just launch the activity.
			launchMainActivity(context);
			return;
		} else if (intent.getAction().equals("com.ct.client.widget.refresh")) {
			// The refreshing text is pushed right away, before loadWidget starts the new fetch.
			displayText = context.getString(R.string.widget_refleshing);
			setRefreshText(views, displayText);
			
			// Refresh the widget.
			loadWidget(context);

		} else if (intent.getAction().equals("com.ct.client.widget.logindone")) {
			
			// Reuses the saved refresh time; only a missing or empty one is replaced with the
			// current timestamp.
			displayText = PreferenceUtil.getRefreshTime(context);
			
			if(displayText == null || displayText.equals("")) {
				displayText = Toolkits.getTimestamp();
			}
			
			//更新widget内容。
			bindFlowInfo(context, views);
			
			setRefreshText(views, displayText);
		} else if (intent.getAction().equals("com.ct.client.widget.hgollyydxupdate")) {
			
			// The data changed, so the current timestamp becomes the refresh time and is saved for
			// later login-done and update broadcasts.
			displayText = Toolkits.getTimestamp();
			PreferenceUtil.saveRefreshTime(context, displayText);
			
			//更新Widget UI
			bindFlowInfo(context, views);
			
			setRefreshText(views, displayText);
			
		} else if (intent.getAction().equals("com.ct.client.widget.hgobillupdate")) {
			//更新widget内容。
			displayText = Toolkits.getTimestamp();
			PreferenceUtil.saveRefreshTime(context, displayText);
			//更新Widget UI
			bindFlowInfo(context, views);
			setRefreshText(views, displayText);
		} else if (intent.getAction()
				.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			
			// An existing displayText wins, so a plain update keeps showing the last refresh or
			// refreshing text.
			if(displayText == null) {
				displayText = PreferenceUtil.getRefreshTime(context);
				
				if(displayText == null || displayText.equals("")) {
					displayText = Toolkits.getTimestamp();
				}
			}
			
			//更新widget内容。
			bindFlowInfo(context, views);
			
			setRefreshText(views, displayText);
		} else {
			// Unknown actions push nothing.
			return;
		}
		// Every handled action, except appstart, ends here and pushes the views to all instances.
		updateAllWidgets(context, views);
	}
	
	/**更新Widget的UI界面。*/
	private void bindFlowInfo(Context context, RemoteViews views) {
		//更新资费内容。
		String fee = PreferenceUtil.getTelFee(context);
		// Each field is written only when Toolkits.isNullString rejects the value, so a missing
		// preference leaves the previous text on screen.
		if (!Toolkits.isNullString(fee)) {
			views.setTextViewText(R.id.tel_fee, fee);
		}
		//更新余额内容。
		String posLimit = PreferenceUtil.getBalance(context);
		if (!Toolkits.isNullString(posLimit)) {
			views.setTextViewText(R.id.balance, posLimit);
		}
		//更新流量内容。
		String blurUsed = PreferenceUtil.getUsedFlow(context);
		String blurTotal = PreferenceUtil.getTotalFlow(context);
		if (!Toolkits.isNullString(blurUsed)
				&& !Toolkits.isNullString(blurTotal)) {
			try {
				float used = Float.valueOf(blurUsed);
				float total = Float.valueOf(blurTotal);
				
				// Truncates: 37.5 of 150 MB gives 25, shown as "25%" and "37.50MB/150.00MB"; 200
				// of 100 gives 200, capped to 100 below; a zero total gives 0.
				int percent = total != 0 ? (int) (((used * 100) / total)) : 0;
				// 滚动条只能取整数。
				percent = percent < 100 ? percent : 100;

				// 设定文字信息。
				views.setTextViewText(R.id.progress_text, percent + "%");
				views.setTextViewText(R.id.used,
						String.format("%.2fMB/%.2fMB", used, total));
				// 设置百分比滚动条
				views.setProgressBar(R.id.progress_bar, 100, percent, false);
			
			} catch (Exception e) {
				// A non-numeric preference makes Float.valueOf throw, and the percent text, usage
				// text and bar then keep their previous content.
				e.printStackTrace();
			}
		} 
	}

	/**
	 * Sets up the refresh button to send the REFRESH broadcast when clicked,
	 * and the launch button to launch the app.
	 */
	private void bindClickIntents(Context context, RemoteViews views) {
		// Bind a click listener for the launch button.
		Intent launchIntent = new Intent(context, FlowWidget.class);
		// Both PendingIntents use request code 0 and the same component; Intent.filterEquals
		// compares actions, so the differing actions keep them from replacing each other.
		launchIntent.setAction("com.ct.client.widget.appstart");
		views.setOnClickPendingIntent(R.id.launch_button,
				PendingIntent.getBroadcast(context, 0, launchIntent, 0));
		
		
		// Bind a click listener to the refresh button.
		Intent refreshIntent = new Intent(context, FlowWidget.class);
		refreshIntent.setAction("com.ct.client.widget.refresh");
		views.setOnClickPendingIntent(R.id.refresh_button,
				PendingIntent.getBroadcast(context, 0, refreshIntent, 0));
	}

	public void updateWidget(Context context, RemoteViews views, int appWidgetId) {
		try {
			bindClickIntents(context, views);
			AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId,
					views);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateAllWidgets(Context context, RemoteViews views) {
		try {
			bindClickIntents(context, views);
			// Replaces the views of every instance of this provider, not just one id.
			AppWidgetManager.getInstance(context).updateAppWidget(
					widgetComponent, views);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void launchMainActivity(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		intent.setComponent(new ComponentName("com.ct.client","com.zentarel.client.SplashActivity")); 
		context.startActivity(intent);
	}

	private void loadWidget(Context context) {
		if(PreferenceUtil.shouldLaunchApp(context)) {
			launchMainActivity(context);
		} else {
			onLogin(context);
		}
		
	}

	private void onLogin(Context context) {
			LoginTask3 t = new LoginTask3(context);
			t.execute();
	}

	private void setRefreshText(RemoteViews views, String text) {
		views.setTextViewText(R.id.refresh_text, text);
	}

	private String arrayToString(int[] array) {
		// For example, {3, 7} becomes "Len:2[3 7 ]".
		String str = "Len:" + array.length + "[";
		for (int i : array) {
			str += (i + " ");
		}
		str += "]";
		return str;
	}
}
