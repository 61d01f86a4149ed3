/*
 * Background service that queries the flow-reminder state on a timer. onCreate creates the shared
 * NotificationHelper, initializes requests with the saved phone number when no activity is
 * running, and schedules queryTask to run at once and then every hour; onDestroy cancels the
 * timer. queryFlowState checks the saved phone number and the query setting, then runs a
 * QryFlowRemindTask whose result goes to RemindStateCallback.
 */
package com.ct.client.flowservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.task.QryFlowRemindTask;

import java.util.Timer;
import java.util.TimerTask;

public class FlowService extends Service  
{  
	public static boolean started = false;	
	public static RemindInfo flowInfo = null;
	/**
	 * Static so other screens can reach it; it is set in onCreate and stays null until the service
	 * has been created.
	 */
	public static NotificationHelper flowStateManager = null;
	
	Context context = this;
	private TimerTask queryTask;
	private Timer timer;
	Handler handler;
	public FlowService() 
	{
		// The task is created once per service instance; a Timer accepts a given TimerTask only
		// once, so it is scheduled only in onCreate.
		queryTask = new RemindTimerTask(this);
		handler = new FlowServiceHandler(this);
	}
	
	@Override
	public IBinder onBind(Intent arg0) 
	{
		Logger.info("FlowService","onBind");
		return null;
	}
    
	@Override
	public void onCreate() 
	{
		Logger.info("FlowService","onCreate");
		super.onCreate();	
		flowStateManager = new NotificationHelper(this);
		
		//没有Activity在运行时，用保存的号码初始化请求
		if(MyApplication.getActivityCount() == 0) 
		{
			String phoneNum = PreferenceUtil.getPhoneNum(context);
			if (phoneNum != null && !phoneNum.equals(""))
			{
				Request.init(phoneNum,"");
			}
		}
		
		timer = new Timer();
		timer.schedule(queryTask,0,1000*60*60);   //每个小时执行一次
	}
	
	@Override  
	public void onDestroy() 
	{ 
	   Logger.info("FlowService","onDestroy");
	   if (timer != null)
	   {
		   timer.cancel();
		   timer = null;
	   }
	   super.onDestroy();   
	}  
	
	@Override
	public void onStart(Intent intent, int startId) 
	{
		Logger.info("FlowService","onStart");
		super.onStart(intent, startId);
	}
	
	final void queryFlowState() 
	{
		Logger.info("FlowService","queryFlowState");
		String phoneNum = PreferenceUtil.getPhoneNum(context);
		String timeStamp = PreferenceUtil.getTimeStamp(context);
	        
		if (phoneNum != null && !phoneNum.equals("")) 
		{
		    // Returns without querying when the user has turned flow queries off, even if a number
		    // is saved.
		    if(!PreferenceUtil.isFlowQueryEnabled(context))
		    {
		    	return;
		    }
		    
		    if(timeStamp == null || timeStamp.equals(""))
		    {
	            timeStamp = "0";
		    }					        
			QryFlowRemindTask task = new QryFlowRemindTask(context);
		    task.setPhoneNum(phoneNum);
		    task.setTimeStamp(timeStamp);            
		    task.setResultListener(new RemindStateCallback(FlowService.this));
		    task.execute();
		}
	}
}
