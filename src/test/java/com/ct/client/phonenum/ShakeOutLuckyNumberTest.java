/*
 * Drives the lucky-number shake screen under Robolectric. A shared helper logs in, picks 广州 by
 * handing a result back from the city list, and sends one accelerometer event. The tests build on
 * that path to check the number and city shown, the city list's search and province filter, and
 * the package choice on the order screen. The helpers chain: orderOfTheShakenNumber starts from
 * shakenInGuangzhou, and otherPackages starts from that order screen. Each test that uses them
 * repeats the whole login, pick and shake path.
 */
package com.ct.client.phonenum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ShakeOutLuckyNumberTest {

    @Test
    public void aShakeGivesANumberOfTheCityPicked() {
        ShakeOutLuckyNumber shake = shakenInGuangzhou();
        String number = ((TextView) shake.findViewById(R.id.tv_sel_phone)).getText().toString();
        // The pattern is an alternation of three whole numbers, so any other text fails; the
        // number is the assertion message, so a failure shows what came out.
        assertTrue(number, number.matches("17320006666|17320001357|18922003456"));
        assertEquals("广东 广州", ((TextView) shake.findViewById(R.id.tv_sel_city)).getText().toString());
    }

    /** Logs in, picks 广州 on the shake screen and shakes the phone until a number shows. */
    private static ShakeOutLuckyNumber shakenInGuangzhou() {
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ShakeOutLuckyNumber shake = Robolectric.buildActivity(ShakeOutLuckyNumber.class).setup().get();
        shake.findViewById(R.id.tv_location).performClick();
        // getNextStartedActivityForResult takes the city list's intent off the queue, so the
        // result below is sent back against that very intent and its request code.
        Intent pick = Shadows.shadowOf(shake).getNextStartedActivityForResult().intent;
        assertEquals(LocatinListActivity.class.getName(), pick.getComponent().getClassName());
        Intent city = new Intent().putExtra("prov_code", "600101").putExtra("city_code", "8440100")
                .putExtra("prov_name", "广东省").putExtra("city_name", "广州市");
        // The extras carry the province and city codes and names the list would return;
        // receiveResult hands them to the activity's onActivityResult with RESULT_OK.
        Shadows.shadowOf(shake).receiveResult(pick, Activity.RESULT_OK, city);
        // luckyNumbers is a static list on ShakeOutLuckyNumber; the shake is sent only after it
        // holds at least one entry.
        Jobs.idleUntil(() -> ShakeOutLuckyNumber.luckyNumbers.size() > 0);

        // the shake's sound plays on the host's stand-in player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SensorManager sensors = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
        // A single reading of 20 on the x axis, about twice the 9.8 of gravity on a phone at rest,
        // is the jolt.
        SensorEvent jolt = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] { 20f, 0f, 0f }).build();
        // Only listeners registered on this SensorManager receive the event, so the activity must
        // already be set up and listening.
        Shadows.shadowOf(sensors).sendSensorEventToListeners(jolt);
        Jobs.idleUntil(() -> shake.findViewById(R.id.tv_sel_phone) != null);
        return shake;
    }

    @Test
    public void theCityListFindsACityByTheNameTyped() {
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ShakeOutLuckyNumber shake = Robolectric.buildActivity(ShakeOutLuckyNumber.class).setup().get();
        shake.findViewById(R.id.tv_location).performClick();
        LocatinListActivity cities = Jobs.next(shake, LocatinListActivity.class);
        ((EditText) cities.findViewById(R.id.search)).setText("广州");
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        // The first row is checked as well as the count, so the wait ends only once the rows for
        // 广州 are in.
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getCount() > 0
                && "广州市".equals(((LocationInfo) list.getAdapter().getItem(0)).getCityName())));
        // Every row, not just the first, must be 广州市, so any other city left in the filtered list
        // fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("广州市", ((LocationInfo) list.getAdapter().getItem(i)).getCityName());
        }
    }

    @Test
    public void aCityListKeptToOneProvinceAfterTheFullListHoldsThatProvinceAlone() {
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ShakeOutLuckyNumber shake = Robolectric.buildActivity(ShakeOutLuckyNumber.class).setup().get();
        shake.findViewById(R.id.tv_location).performClick();
        // The full list is opened from the shake screen and closed first; the province-kept list
        // is then built in its own controller.
        Jobs.next(shake, LocatinListActivity.class).onBackPressed();
        // then the list as the second number's picker opens it, kept to one province
        Intent kept = new Intent(shake, LocatinListActivity.class).putExtra("FOR_4G", false).putExtra("Filter$ProvCode", "600101");
        ActivityController<LocatinListActivity> cities = Robolectric.buildActivity(LocatinListActivity.class, kept).setup();
        ListView list = (ListView) cities.get().findViewById(R.id.list_view);
        int guangzhou = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            LocationInfo city = (LocationInfo) list.getAdapter().getItem(i);
            assertEquals("广东省", city.getProvinceName());
            // Matches are counted rather than stopping at the first, so a 广州市 listed twice fails
            // the count check.
            guangzhou += "广州市".equals(city.getCityName()) ? 1 : 0;
        }
        assertEquals(1, guangzhou);
        // The controller is taken through pause, stop and destroy, closing the activity's
        // lifecycle at the end.
        cities.pause().stop().destroy();
    }

    /** The order screen of the number shaken out in 广州. */
    private static PhoneNumOrderPackageActivity orderOfTheShakenNumber() {
        ShakeOutLuckyNumber shake = shakenInGuangzhou();
        // onSelPackage is called directly, with null for its View argument.
        shake.onSelPackage(null);
        return Jobs.next(shake, PhoneNumOrderPackageActivity.class);
    }

    /** 其他套餐 on the order screen: the package choice, once its 3G page is shown. */
    private static SelectPhonenumPackageActivity otherPackages(PhoneNumOrderPackageActivity order) {
        order.findViewById(R.id.package_other).performClick();
        SelectPhonenumPackageActivity packages = Jobs.next(order, SelectPhonenumPackageActivity.class);
        // pkg3gFragment is a field on the package screen; both it and its view must exist before
        // rows inside it can be found.
        Jobs.idleUntil(() -> packages.pkg3gFragment != null && packages.pkg3gFragment.getView() != null);
        return packages;
    }

    @Test
    public void aPackageTappedAgainBeforeConfirmingIsTheOneTheOrderTakes() {
        PhoneNumOrderPackageActivity order = orderOfTheShakenNumber();
        SelectPhonenumPackageActivity packages = otherPackages(order);
        View second = packages.pkg3gFragment.getView().findViewById(R.id.package2).findViewById(R.id.phonenum_item_layout);
        // The same row is clicked twice before package_sure, so the pick must hold after a
        // repeated tap.
        second.performClick();
        second.performClick();
        packages.findViewById(R.id.package_sure).performClick();
        PhoneNumDetailFragmentTest.returnResult(order, packages);
        assertEquals("乐享4G4G 99元元", ((TextView) order.findViewById(R.id.package_name)).getText().toString());
    }

    @Test
    public void aChosenPackageShowsItsOwnRefund() {
        SelectPhonenumPackageActivity packages = otherPackages(orderOfTheShakenNumber());
        View choice = packages.pkg3gFragment.getView();
        TextView refund = (TextView) choice.findViewById(R.id.hf_back);
        // hf_back stays GONE until a package is picked, and then shows the picked package's refund
        // text.
        assertEquals(View.GONE, refund.getVisibility());
        choice.findViewById(R.id.package2).findViewById(R.id.phonenum_item_layout).performClick();
        assertEquals(View.VISIBLE, refund.getVisibility());
        assertEquals("预存100元，每月返还10元", refund.getText().toString());
    }
}
