/*
 * Shows a reward notice with the count from the beannum integer extra, which defaults to 0 when
 * absent; taps on the mask layout go to MaskCloseClickListener.
 */
package com.ct.client.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class MySignInMaskActivity extends Activity {
    
    private RelativeLayout maskLayout;
    
    private TextView beanNumText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_sign_in_mask);

        maskLayout = (RelativeLayout) findViewById(R.id.rl_mask);

        maskLayout.setOnClickListener(new MaskCloseClickListener(this));
        Intent intent = getIntent();
        // MySignInActivity passes a positive count; 0 appears only when the extra is missing.
        int beanNum = intent.getIntExtra("beannum", 0);
        beanNumText = (TextView) findViewById(R.id.tv_beannum);
        beanNumText.setText("恭喜获得" + beanNum + "欢豆 !");
    }
}
