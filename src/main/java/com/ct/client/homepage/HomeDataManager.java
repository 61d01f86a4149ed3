/*
 * Keeps the five home-page cards in a static array that the three result callbacks write into, and
 * starts the network tasks that fill them. load creates fresh cards, writes placeholder text, then
 * fires the flow, points and bill tasks. refresh re-runs a single task. Each callback posts a
 * Message to the handler stored here: what 0 for the voice/SMS/flow group, 2 for bill and 4 for
 * points. Because items is static, all instances share the same cards.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.os.Handler;

import com.ct.client.communication.task.HgoBillInfoTask;
import com.ct.client.communication.task.HgoPtInfoTask;
import com.ct.client.communication.task.YyLlDxBalanceTask;
import com.ct.client.model.IconItem;
import com.ct.client.model.TimedLinkItem;

import java.util.ArrayList;
import java.util.List;

public class HomeDataManager {
	/**
	 * Mutable card filled by the callbacks. adItems and links start empty.
	 */
	public class HomeCardInfo {
		public String title;//标题
		public String subtitle;//副标题
		public String total;//总量
		public String current;//当前量
		public double ratio;//当前/总量
		public double localRatio;//本地使用比例_当前量/总量
		public double provinceRatio;//省际/全国_当前量/总量
		public double nationalRatio;//全国漫游_当前量/总量
		public String label;//注解语言：例“剩余流量：40%”中的“剩余流量”
		public String unit;//对应current的单位
		public List<TimedLinkItem> adItems = new ArrayList<TimedLinkItem>();//广告列表
		public List<IconItem> links = new ArrayList<IconItem>();//小icon列表
	}

	/**
	 * The slots are null until load runs, so no callback or hasSingleFlowSource may touch them
	 * before then.
	 */
	public static HomeCardInfo[] items = new HomeCardInfo[5];//0语音体检，1短信体检，2余额体检，3流量体检，4积分体检
	Context context;
	Handler handler;

	public HomeDataManager(Context context) {
		this.context = context;
	}

	public void load(Handler handler) {
		this.handler = handler;
		// New cards discard the ad lists that earlier callbacks appended.
		for (int i = 0; i < 5; i++) {
			items[i] = new HomeCardInfo();
		}
		initPlaceholders();
		loadDataFlowInfo();
		loadPointInfo();
		loadBillInfo();
	}

	private void initPlaceholders() {
		items[0].title = "语音体检中";
		items[0].subtitle = "一卡双号讲的还是家乡话，花的还是家乡价";
		items[0].total = "-";
		items[0].current = "-";
		items[0].ratio = 0;
		items[0].label = "剩余语音";
		items[0].unit = "";
		items[1].title = "短信体检中";
		items[1].subtitle = "想发短信时找不到人是种淡淡的优伤，快上传通讯录";
		items[1].total = "-";
		items[1].current = "-";
		items[1].ratio = 0;
		items[1].label = "剩余短信";
		items[1].unit = "";
		items[3].title = "流量体检中";
		items[3].subtitle = "给你足够的流量，你可以玩转地球";
		items[3].total = "-";
		items[3].current = "-";
		items[3].ratio = 0;
		items[3].label = "剩余流量";
		items[3].unit = "MB";
		items[4].title = "积分体检中";
		items[4].subtitle = "花积分也是门艺术~";
		items[4].total = "-";
		items[4].current = "-";
		items[4].ratio = 0;
		items[4].label = "将到期积分";
		items[4].unit = "";
		items[2].title = "余额体检中";
		items[2].subtitle = "充值刮大奖，刮个说走就走的旅行";
		items[2].total = "-";
		items[2].current = "-";
		items[2].ratio = 0;
		items[2].label = "余额";
		items[2].unit = "元";
	}

	/**
	 * type 2 reloads bill and 4 reloads points. Any other value (for example 0, 1 or 3) reloads
	 * the combined voice/SMS/flow task. The handler given here replaces the one callbacks post to.
	 */
	public void refresh(int type, Handler handler) {
		this.handler = handler;
		if (type == 2) {
			loadBillInfo();
		} else if (type == 4) {
			loadPointInfo();
		} else {
			loadDataFlowInfo();
		}
	}

	public void loadDataFlowInfo() {
		YyLlDxBalanceTask llTask = new YyLlDxBalanceTask(context);
		llTask.setResultListener(new YyLlDxCallback(this));
		llTask.execute();
	}

	// 积分体检接口
	public void loadPointInfo() {
		HgoPtInfoTask task = new HgoPtInfoTask(this.context);
		task.setResultListener(new PointInfoCallback(this));
		task.execute();
	}

	public void loadBillInfo() {
		HgoBillInfoTask task = new HgoBillInfoTask(this.context);
		task.setResultListener(new BillInfoCallback(this));
		task.execute();

	}

	/**
	 * Counts the regional flow ratios that are non-negative; YyLlDxCallback writes -1 for a region
	 * with no usable total. The result is true for zero or one source. Example: local 0.4,
	 * province -1, national -1 gives one source, so true. Fresh cards hold 0.0 in all three, so
	 * before regional data arrives, or with regionalFlowEnabled off, all three count and the
	 * result is false.
	 */
	public static boolean hasSingleFlowSource() {
		int sourceCount = 0;
		if (HomeDataManager.items[3].localRatio >= 0) {
			sourceCount++;
		}
		if (HomeDataManager.items[3].provinceRatio >= 0) {
			sourceCount++;
		}
		if (HomeDataManager.items[3].nationalRatio >= 0) {
			sourceCount++;
		}
		if (sourceCount > 1) {
			return false;
		} else {
			return true;
		}
	}
}
