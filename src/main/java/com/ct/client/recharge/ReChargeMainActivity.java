/*
 * Hosts the recharge screen by adding a RechargeMainFragment into the stanby_fl container when it
 * is created. onCreate also reads the IS_FROM_KEFU extra and resets the static fromKefuStatic
 * flag. The static start methods launch it with a page extra of 0, 1 or 2, and two of them also
 * pass a code extra. Back presses run the shared back listener before the default handling.
 */
package com.ct.client.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;

/**
 * 充值主界面
 * 
 */
@SuppressLint("Recycle")
public class ReChargeMainActivity extends MyFragmentActivity {

    /**
     * Page numbers; the start methods put the literals 0, 1 and 2 in the page extra, which match
     * pageZero, pageOne and pageTwo.
     */
    public static int pageOne = 1;
    public static int pageTwo = 2;
    public static int pageThree = 3;
    public static int pageFour = 4;
    public static int pageFive = 5;
    public static int pageSix = 6;
    public static int pageSeven = 7;
    public static int pageZero = 0;
    private RechargeMainFragment rechargeFragment;
    private View.OnClickListener backClickListener = new BackClickListener(this);
    boolean isFromKefu = false;
    /**
     * Static, so it is shared by all instances; each onCreate resets it to false.
     */
    public static boolean fromKefuStatic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromKefu = getIntent().getBooleanExtra("IS_FROM_KEFU", false);
        fromKefuStatic = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_activity_standby);

        rechargeFragment = new RechargeMainFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.stanby_fl, rechargeFragment);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the risk of losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    public static void startHome(Context context) {
        Intent intent = new Intent(context, ReChargeMainActivity.class);
        intent.putExtra("page", 0);
        context.startActivity(intent);
    }

    public static void startHomeWithCode(Context context, String code) {
        Intent intent = new Intent(context, ReChargeMainActivity.class);
        intent.putExtra("page", 0);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    public static void startPageOne(Context context) {
        Intent intent = new Intent(context, ReChargeMainActivity.class);
        intent.putExtra("page", 1);
        context.startActivity(intent);
    }

    public static void startPageOneWithCode(Context context, String code) {
        Intent intent = new Intent(context, ReChargeMainActivity.class);
        intent.putExtra("page", 1);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    public static void startPageTwo(Context context) {
        Intent intent = new Intent(context, ReChargeMainActivity.class);
        intent.putExtra("page", 2);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The listener is called with a null view, so it must not depend on its argument; the
        // default back handling runs after it.
        backClickListener.onClick(null);
        super.onBackPressed();
    }

}
