/*
 * Shows the result of ordering a value-added offer, using the "result" and "OFFER" extras from the
 * launching intent. It also lists menu entries from MenuConfig.flowItems, and tapping an entry
 * launches that item.
 */
package com.ct.client.zzyw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.recharge.MenuConfig;
import com.ct.client.recharge.RechargeMenuAdapter;
import com.ct.client.recharge.RechargeMenuItem;
import com.ct.client.widget.TitleBar;

public class CommonActivity extends MyActivity implements AdapterView.OnItemClickListener {

    private TitleBar titleBar;
    private TextView offerInfoView;

    private ListView offerListView; //销售品列表

    private RechargeMenuAdapter offerAdapter;
    private MenuConfig offerData;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_offer);


        titleBar = (TitleBar) findViewById(R.id.titlebar);
        offerInfoView = (TextView) findViewById(R.id.offer_info);

        // The "result" extra must be present, because getCharSequenceExtra returns null when it is
        // missing and the equals call below would then fail.
        CharSequence result = getIntent().getCharSequenceExtra("result");
        CharSequence offername = getIntent().getCharSequenceExtra("OFFER");
        // Only the exact text "0" counts as success; any other value takes the failure branch.
        if (result.equals("0")) {
            offerInfoView.setText("尊敬的用户：\n恭喜您，已成功订阅" + offername + "业务，\n希望能为您带来舒心的体验");
            titleBar.setTitle("增值业务办理成功");
        } else {
            // On failure, the OFFER extra is shown on its own as the message, with no success
            // wording around it.
            offerInfoView.setText(getIntent().getCharSequenceExtra("OFFER"));
            titleBar.setTitle("增值业务办理失败");
        }

        offerData = new MenuConfig(this);
        offerListView = (ListView) findViewById(R.id.charge_success_listview);
        // The adapter and the click handler both read offerData.flowItems, so the rows and what
        // they launch come from one list.
        offerAdapter = new RechargeMenuAdapter(this, offerData.flowItems);

        offerListView.setAdapter(offerAdapter);
        offerListView.setOnItemClickListener(this);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes offerData.flowItems, the same list given to the adapter, so the list and
        // the adapter must stay in step.
        ((RechargeMenuItem) offerData.flowItems.get(position)).launch(this);
    }
}
