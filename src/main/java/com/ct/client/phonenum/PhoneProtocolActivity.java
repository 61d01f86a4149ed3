/*
 * Shows the service protocol as styled text from a string resource, and when the user confirms,
 * hands RESULT_OK with a "type" extra of "service" back to the activity that started it for a
 * result, then closes.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

public class PhoneProtocolActivity extends MyActivity {


    private TextView protocolView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_protocol);

        protocolView = ((TextView) findViewById(R.id.tv_protocol_content));
        // Html.fromHtml turns the resource's markup into styled text, so its tags are not shown
        // literally.
        protocolView.setText(Html.fromHtml(this.getString(R.string.protocol_content)));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The public void signature with one View argument lets a layout bind this as a click handler.
     */
    public void onisread(View v) {

        Intent intent = new Intent();
        intent.putExtra("type", "service");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
