/*
 * Single-fragment host for PhoneNumFragment: onCreate adds the fragment once into stanby_fl. The
 * static starters build an intent that carries a ResultMessage under
 * PhoneNumFragment.EXTRA_SELECTED_NUMBER and launch this activity for a result.
 * startWithFilterType maps a numeric filter type to a PhoneNumPromoController.Status, while
 * startWithKinds always uses KINDSCONTACT together with two extra values. On destroy, every
 * fragment the support manager holds is removed before the activity goes away.
 */
package com.ct.client.promotion.phonenum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class EditPhonenumActivity extends MyFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //提供无标题栏、全屏等相关的请求特性。
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set only after the window feature request, because the platform
        // rejects feature requests made once content exists.
        setContentView(R.layout.activity_editphonenum);
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = new PhoneNumFragment();
            ft.add(R.id.stanby_fl, fragment,EditPhonenumActivity.class.getName());
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        // Set before calling super, so the flag is already false when MyFragmentActivity's
        // onResume runs; onPause below follows the same order.
        trackOnResume=false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        trackOnPause=false;
        super.onPause();
    }

    /**
     * context must be an Activity, since it is cast for startActivityForResult. The mapping works
     * like this: ftype 2, 3, 6 and 7 give JK; 4 and 5 give SINGLE_PKG_BUY; 9 gives KINDSCONTACT;
     * any other value, such as 1 or 8, stays All_FIT.
     */
    static public void startWithFilterType(Context context,int requestCode, String selectedNum, int ftype){
        PhoneNumPromoController.Status kind =PhoneNumPromoController.Status.All_FIT;
        if (ftype == 7 || ftype==6 || ftype == 3 || ftype == 2){
            kind=PhoneNumPromoController.Status.JK;
        }else if (ftype==5||ftype==4){
            kind=PhoneNumPromoController.Status.SINGLE_PKG_BUY;
        }else if (ftype==9){
            kind=PhoneNumPromoController.Status.KINDSCONTACT;
        }
        Intent intent = new Intent();
        intent.setClass(context, EditPhonenumActivity.class);
        intent.putExtra(PhoneNumFragment.EXTRA_SELECTED_NUMBER, new ResultMessage(kind,selectedNum));
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Always sends KINDSCONTACT with fav1 and fav2 alongside the selected number; as above,
     * context must be an Activity.
     */
    static public void startWithKinds(Context context,int requestCode, String selectedNum,String fav1,String fav2){
        Intent intent = new Intent();
        PhoneNumPromoController.Status kind =PhoneNumPromoController.Status.All_FIT;
        PhoneNumPromoController.Status cont =PhoneNumPromoController.Status.KINDSCONTACT;

        intent.setClass(context, EditPhonenumActivity.class);
        intent.putExtra(PhoneNumFragment.EXTRA_SELECTED_NUMBER, new ResultMessage(cont, selectedNum,fav1,fav2));
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public void clearFragments(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        Logger.error("ctcdev","-> "+(fragmentList==null));
        // A null list skips building and committing the transaction entirely.
        if (fragmentList != null) {
            Logger.error("ctcdev","-> "+ fragmentList.size());
            // Iterates over a copy, so the manager's own list is left untouched.
            for (Fragment fragment : new ArrayList<Fragment>(fragmentList)) {
                ft.detach(fragment);
                ft.remove(fragment);
            }
            // The removal is added to the back stack, and executePendingTransactions runs it at
            // once instead of on a later pass of the main loop.
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected void onDestroy() {
            // Fragments are removed before super.onDestroy() tears the activity down.
            clearFragments();
        super.onDestroy();
    }

}
