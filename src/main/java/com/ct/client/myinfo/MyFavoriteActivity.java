/*
 * Lists the user's favorites, fetched with GetShoppingCartTask, and lets rows be opened or
 * deleted. onCreate builds a SimpleAdapter over favoriteData with a FavoriteViewBinder, then
 * loadFavorites requests the list. showFavorites rebuilds favoriteData from the returned items
 * with a default image and starts an icon download for each row that has one, swapping in the
 * bitmap if that row is still in place. deleteFavorite sends a DelShoppingCartTask for one id, and
 * getProductId maps a row id to its product id.
 */
package com.ct.client.myinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.CallBitmapListener;
import com.ct.client.communication.HttpConnection;
import com.ct.client.communication.response.model.GetShoppingCartItem;
import com.ct.client.communication.task.DelShoppingCartTask;
import com.ct.client.communication.task.GetShoppingCartTask;
import com.ct.client.communication.task.OnTaskFinished;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFavoriteActivity extends MyActivity {

	/**
	 * Each row is keyed IMAGE, NAME, TYPE, INFO, ID and PRODUCT_ID. The adapter binds only the
	 * first, second, fourth and fifth of these.
	 */
	List<Map<String, Object>> favoriteData = new ArrayList<Map<String,Object>>();
	SimpleAdapter adapter;//收藏列表适配器
	private ListView favoriteListView;
	private TextView emptyTextView;
	
	View.OnClickListener clickListener = new FavoriteClickListener(this);

	private OnTaskFinished taskFinishedListener = new FavoriteTaskListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_favorite);
		initViews();
		loadFavorites();
		
	}
	
	private void initViews() {
		emptyTextView = (TextView) findViewById(R.id.tv_nofavor);
		favoriteListView = (ListView) findViewById(R.id.lv_myfavorite);

		// Keys and view ids pair by position: IMAGE to the image view, NAME to the title, INFO to
		// the info text, ID to the cancel button.
		adapter = new SimpleAdapter(
				context,
				favoriteData,
				R.layout.item_listview_myfavorite,
				new String[] { "IMAGE", "NAME", "INFO", "ID"},
				new int[] { R.id.iv_myfavorite_img, R.id.tv_myfavorite_title, R.id.tv_myfavorite_info, R.id.bt_cancel});

		//自定义listview中的组件信息绑定  
		FavoriteViewBinder viewBinder = new FavoriteViewBinder(this);
		adapter.setViewBinder(viewBinder);

		favoriteListView.setAdapter(adapter);
		favoriteListView.setOnItemClickListener(new FavoriteItemClickListener(this));
		
	}

	final void loadFavorites() {
		GetShoppingCartTask task = new GetShoppingCartTask(context);
		task.setShowDialog(true);
		task.setCurrentPage(1);
		// Page 1 with up to 999 rows, so the whole list normally arrives in one request.
		task.setPageRowNumber(999);
		task.setDialogMessage(getText(R.string.search_waiting).toString());

		task.setOnTaskFinished(taskFinishedListener);
		task.execute();
	}

	final void showFavorites(List<GetShoppingCartItem> itemList) {
		
		// Even for an empty result, favoriteData is cleared below so rows from an earlier load go
		// away.
		if (itemList.size() == 0) {
			
				favoriteListView.setVisibility(View.GONE);
				emptyTextView.setVisibility(View.VISIBLE);
				
		} else {
			emptyTextView.setVisibility(View.GONE);
			favoriteListView.setVisibility(View.VISIBLE);
		}
		
									   
		// Clearing first makes a reload replace rows rather than append to them.
		favoriteData.clear();
		for(GetShoppingCartItem favorite : itemList) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("IMAGE", BitmapFactory.decodeResource(getResources(), R.drawable.img_default));
			item.put("NAME", favorite.getSalesProdName());
			item.put("TYPE", favorite.getSalesProdType());
			// Type "8" gets the first title; every other type gets the second.
			String title = favorite.getSalesProdType().equals("8") ? "合约机专区" : "热门手机专区";
			item.put("INFO", title);
			item.put("ID", favorite.getId());
			item.put("PRODUCT_ID", favorite.getSalesProdId());
			
			favoriteData.add(item);
			if (favorite.getIcon() != null) {
				HttpConnection hc = new HttpConnection();
				// The index passed is the position this row was just added at, for example 2 for
				// the third row.
				hc.bitmap(favorite.getIcon(), rowBitmapListener(item), favoriteData.size()-1);
			}
		}
		
	}

	/**
	 * Captures the row map so the callback can check identity. If a later showFavorites rebuilt
	 * the list, the old map is no longer at that index and the bitmap is dropped.
	 */
	private CallBitmapListener rowBitmapListener(final Map<String, Object> row) {
		return new CallBitmapListener() {
			@Override
			public void callBack(final String img) {
			}

			@Override
			public void callBitmap(final Bitmap bitmap, final int index) {
				// Only placed if this row is still shown at that index.
				if (bitmap != null && index < favoriteData.size() && favoriteData.get(index) == row) {
					row.put("IMAGE", bitmap);
					adapter.notifyDataSetChanged();
				}
			}
		};
	}

	final void deleteFavorite(final String id) {
		DelShoppingCartTask task = new DelShoppingCartTask(context);
		task.setId(id);
		task.setShowDialog(true);
		// The listener receives the deleted id along with the activity.
		task.setOnTaskFinished(new DeleteFavoriteListener(this,id));
		task.execute();
	}
	
	/**
	 * Linear search by ID. Returns "" when no row has that id.
	 */
	final String getProductId(final String id) {
		for (Map<String, Object> info : favoriteData) {
			if (info.get("ID").toString().equals(id)) {
				return info.get("PRODUCT_ID").toString();
			}
		}
		
		return "";
	}
	
}
