package com.ct.client.communication.task;

/**
 * 任务完成接口，设置成功或失败时的回调方法
 * */
public interface OnTaskFinished {

	/** 任务执行成功 */
	public void onSucc(Object result);

	/** 任务执行失败 */
	public void onFail(Object result);

}
