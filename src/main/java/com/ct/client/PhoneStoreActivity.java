/*
 * Lists store products with keyword search and paging. onCreate reads the ITEM extra, sets the
 * title and search row by type, and runs the first query. loadProducts asks for results starting
 * from the number of rows already held. buildProductMaps appends one map per product with a
 * placeholder image that onBitmapLoaded later replaces. A search clears the rows and the list view
 * before querying again. Clicking a row opens SalesOrderActivity for bare terminals and
 * ContractOrderOutlineActivity otherwise, passing the product id, type and name.
 */
package com.ct.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.BitmapCallback;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.QrySalesProductList;
import com.ct.client.communication.task.QuerySalesProductListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.adapter.PhoneStoreAdapter;
import com.ct.client.widget.PullDownView;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneStoreActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BitmapCallback {
    private TitleBar titleBar;
    EditText searchInput;
    private Button searchButton;
    PullDownView listView;
    /**
     * Starts from the ITEM extra, but initViews resets any value other than 0 and 1 to 0, so
     * queries only ever use 0 or 1.
     */
    private int storeType=0;
    private String keyword="";
    private List<Map<String, Object>> productMaps=new ArrayList<Map<String, Object>>();
    /**
     * Total reported by the server; hasMore compares the loaded rows against it.
     */
    int totalCount = 0;
    PhoneStoreAdapter listAdapter;
    private AsyncBitmapLoader pageState=new AsyncBitmapLoader();
    private ResultCallback searchCallback=new PhoneStoreProductListListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_phone_store);
        storeType=getIntent().getIntExtra("ITEM", 0);
        // Checked before initViews, because initViews turns type 2 into 0.
        if (storeType == 2) keyword = "iPhone";
        initViews();
        loadProducts(keyword);
    }

    private void initViews() {
        titleBar=(TitleBar) findViewById(R.id.titlebar);
        LinearLayout inputLayout=(LinearLayout) findViewById(R.id.ll_search);
        if (storeType == 0) {
            titleBar.setTitle(getText(R.string.tianyi_store_subtitle_01).toString());
        } else if (storeType == 1) {
            titleBar.setTitle(getText(R.string.tianyi_store_subtitle_02).toString());
        } else {
            titleBar.setTitle(getText(R.string.tianyi_store_subtitle_03).toString());
            // ITEM 2, for example, gets the third subtitle, a hidden search row and a type-0 query
            // for "iPhone".
            storeType = 0;
            inputLayout.setVisibility(View.GONE);
        }
        searchInput=(EditText) findViewById(R.id.et_search);
        searchButton=(Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        listView=(PullDownView) findViewById(R.id.lv_phone_list);
        listAdapter=new PhoneStoreAdapter(this, productMaps);
        setupList();
    }
    
    private void setupList() {
        listView.getListView().setAdapter(listAdapter);
        listView.getListView().setOnItemClickListener(this);
        // Pull-to-refresh is off and more rows load automatically through the pull-down listener.
        listView.setRefreshEnabled(false);
        listView.setAutoLoadMore(true, 0);
        listView.setOnPullDownListener(new PhoneStorePullDownListener(this));
    }

    final void loadProducts(String keyword){
        String kw = Toolkits.encodeUrl(keyword);
        QuerySalesProductListTask task = new QuerySalesProductListTask(activity, storeType, kw);
        // Uses the count of rows already held, so the query after a search clear starts at 0 and
        // one after 20 rows starts at 20.
        task.setPage(productMaps.size());
        task.setDialogMessage(getText(R.string.search_waiting).toString());
        task.setResultListener(searchCallback);
        task.execute(new String[0]);
    }

    /**
     * True once loaded rows reach or pass totalCount; 20 rows with a total of 20 gives true, 10
     * rows gives false.
     */
    final boolean hasMore() {
        return productMaps.size() >= totalCount;
    }
    
    /**
     * Appends without clearing, so each row index matches its list position and the bitmap index
     * used by onBitmapLoaded.
     */
    void buildProductMaps (List<QrySalesProductList> plist) {
        for (int i = 0; i < plist.size(); i++) {
            QrySalesProductList phone = plist.get(i);
            Map<String, Object> productMap = new HashMap<String, Object>();
            // Every row starts with its own decoded copy of the default image until its icon
            // arrives.
            productMap.put("IMAGE", BitmapFactory.decodeResource(getResources(), R.drawable.img_default));
            productMap.put("NAME", phone.name);
            productMap.put("PRICE", "价格: " + phone.price + " 元");
            // Only "1" reads as 现货, and every other value reads as 缺货; a null status throws.
            productMap.put("STOCK", "库存: " + (phone.stockStatus.equals("1") ? "现货" : "缺货"));
            productMap.put("ID", phone.salesProdId);
            productMap.put("TYPE", phone.salesProdType);
            productMap.put("IMAGEURL", phone.iconUrl);
            productMaps.add(productMap);
            
        }
    }
    
    @Override
    public void onFailure(String bitmapUrl) {
        
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, int bitmapIndex) {
        // Ignores indexes beyond the current rows, such as ones from a search whose rows were
        // cleared.
        if (bitmap != null && bitmapIndex < productMaps.size()) {
            productMaps.get(bitmapIndex).put("IMAGE", bitmap);
            listAdapter.notifyDataSetChanged();
        }
        
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_search:
            Toolkits.hideKeyboard(activity); 
            searchInput.clearFocus();
            // Rows are cleared and the view reset before the query, so the new search asks from
            // offset 0 and old rows are not shown under it.
            productMaps.clear();
            listView.reset();
            setupList();
            loadProducts(searchInput.getText().toString().trim());
            break;

        default:
            break;
        }
        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the end is only logged, and a negative position matches neither branch
        // and is ignored.
        if (null == productMaps || (position) >= productMaps.size()) {
            Logger.error(logTag, "mapList==null||position>=mapList.size()");
        } else if (null != productMaps && productMaps.size() >= 1
                && position < productMaps.size() && position >= 0) {
            Map<String, Object> map = productMaps.get(position);
            String phoneId = (String) map.get("ID");
            String salesType = (String) map.get("TYPE");
            String phoneName = (String) map.get("NAME");
            Intent intent = new Intent();
            intent.putExtra("PHONE_ID", phoneId);
            intent.putExtra("SALESPROD_TYPE", salesType);
            intent.putExtra("SLESPROD_NAME", phoneName);
            // Compares the row type with the string form of BARE_TERMINAL to choose the next
            // screen.
            if (salesType.equals(CardAndRegionConfig.ProductCategory.BARE_TERMINAL.toString())) {
                intent.setClass(this, SalesOrderActivity.class);
            } else {
                intent.setClass(this, ContractOrderOutlineActivity.class);
            }
            startActivity(intent);
        }
        
    }
    
    
}
