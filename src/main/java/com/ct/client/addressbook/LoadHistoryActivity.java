/*
 * Shows the backup history, turning each record from LoadHistoryDbHelper into one list row that
 * cannot be focused or clicked. The rows are built once in onCreate and are not rebuilt on resume.
 * Record type 1 gives an upload line and type 2 a download line, each with its contact count. Type
 * 3 gives a rollback line, which names the time of the previous record when the helper finds one.
 */
package com.ct.client.addressbook;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 备份操作记录页面
 * */
public class LoadHistoryActivity extends MyActivity {
	
	private ListView historyListView;
		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);            
            setContentView(R.layout.activity_addressbookhistory);
            
            initList();
    }
	
    private void initList(){
    	historyListView = (ListView)findViewById(R.id.lv_history);
    	
    	// Binds map key "time" to tv_time and "desc" to tv_desc. Each description also begins with
    	// the time, so the time appears in both views.
    	SimpleAdapter adapter = new SimpleAdapter(activity, buildHistoryItems(), R.layout.item_listview_addressbookhistory, 
				new String[] { "time", "desc" }, new int[] {
				R.id.tv_time, R.id.tv_desc });
    	historyListView.setAdapter(adapter);
    	
    	historyListView.setFocusable(false);
    	historyListView.setClickable(false);
    	historyListView.setItemsCanFocus(false);
    }
    
    /**
     * 构建操作历史条目
     * */
	private List<Map<String, Object>> buildHistoryItems() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		LoadHistoryDbHelper db = new LoadHistoryDbHelper(activity);
		List<LoadRecord> records = db.loadAllRecords();
		for (LoadRecord r : records) {
			Map<String, Object> map = new HashMap<String, Object>();
			String time = r.time;
			try {
				time = r.time;
			} catch (Exception e) {
				e.printStackTrace();
			}
			map.put("time", time);

			// Any other type still adds a row, with only its time set.
			switch (r.type) {
			case 1:
				// For a type 1 record with num 12, the description is the time, two spaces, then
				// the upload text holding 12.
				map.put("desc", time + "  上传" + r.num + "个联系人到云端");
				break;
			case 2:
				map.put("desc", time + "  下载" + r.num + "个联系人到手机");
				break;
			case 3:
				LoadRecord previous = db.findPreviousRecord(r);
				if (previous == null) {
					map.put("desc", time + "  回滚成功");
					break;
				}
				String restoreTime = previous.time;
				// The leading time is the rollback's own time. The trailing one is the previous
				// record's time, which names the version the address book went back to.
				map.put("desc", time + "  回滚成功：通讯录成功恢复至" + restoreTime + "版本");
				break;

			default:
				break;
			}

			data.add(map);
		}

		return data;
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
}
