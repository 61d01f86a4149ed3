/*
 * Robolectric tests and shared helpers for ordering a phone number. A number is picked from the
 * number page, and its detail fragment gets a package and a card chosen on child screens. The
 * customer page is then filled with ID photos and personal fields, and the order is confirmed,
 * paid, and found both in my orders and in the quick lookup. Child screens hand their choices back
 * only through returnResult, which replays the closed screen's result into its opener, so each
 * screen is finished first and returned right after. Album is registered under the media store's
 * authority: its query yields one freshly written JPEG and its insert yields null, which the
 * camera test relies on. submitCustomer chains through fillCustomer to uploadIdPhotos, and the
 * package test reuses these helpers.
 */
package com.ct.client.promotion.phonenum;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static com.ct.client.promotion.PromotionFragmentTest.page;
import static com.ct.client.promotion.PromotionFragmentTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.myinfo.Screens;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QryOrderListByOtherActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivityTest;
import com.ct.client.promotion.MyPromotionAliaActivity;
import com.ct.client.promotion.PromotionFragment;
import com.ct.client.promotion.PromotionFragmentTest;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.promotion.comm.ConfirmOrderInfoActivity;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.zentarel.client.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumDetailFragmentTest {

    /** Picks the number page's first number and opens its detail with the page's confirm button. */
    static PhoneNumDetailFragment openFirstNumber(PromotionFragment tab) {
        // showPage brings up the number page and hands its fragment to pickFirstNumber. The detail
        // then opens in a MyPromotionAliaActivity.
        pickFirstNumber((PhoneNumFragment) PromotionFragmentTest.showPage(tab, PhoneNumFragment.class));
        MyPromotionAliaActivity detail = next(tab.getActivity(), MyPromotionAliaActivity.class);
        // The fragment in containerBody is polled until it is a PhoneNumDetailFragment, so the
        // cast below cannot fail.
        Jobs.idleUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.containerBody) instanceof PhoneNumDetailFragment);
        return (PhoneNumDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.containerBody);
    }

    /** Taps a number page's first number and then its confirm button. */
    public static void pickFirstNumber(PhoneNumFragment numbers) {
        ListView list = ((PullUpPhoneNumView) numbers.getView().findViewById(R.id.lv_icon_list)).getListView();
        // The adapter's count includes header rows, so a count above the header count means at
        // least one number row has loaded.
        Jobs.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        ListAdapter adapter = list.getAdapter();
        // The first number sits at position getHeaderViewsCount. getView with a null convertView
        // builds a fresh row, and a click on its ll_left selects that number.
        View row = adapter.getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.ll_left).performClick();
        View confirm = numbers.getView().findViewById(R.id.confirm);
        // The confirm button is touched only once it is visible, which follows the selection.
        Jobs.idleUntil(() -> confirm.getVisibility() == View.VISIBLE);
        Jobs.touch(confirm);
    }

    /** Hands the screen's result back to the one that started it, as the system does when it closes. */
    public static void returnResult(Activity opener, Activity closed) {
        // The closed screen's own starting intent identifies which request is being answered. Its
        // result code and result intent are whatever it set before finishing, so call this only
        // after the screen's confirm click.
        Shadows.shadowOf(opener).receiveResult(closed.getIntent(), Shadows.shadowOf(closed).getResultCode(),
                Shadows.shadowOf(closed).getResultIntent());
    }

    /** The three ID photos of the customer's details, each picked from the album and uploaded with the order. */
    public static void uploadIdPhotos(Activity customer) {
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // For each of the three photo views, the view is touched, the album option is tapped and
        // the pick is answered. Each photo waits on its own upload toast before the next begins.
        for (int photo : new int[] { R.id.idCardFront_ai, R.id.idCardOnTheBackOfThePhoto_ai, R.id.HoldingAGroupPhotoIdCard_ai }) {
            Jobs.touch(customer.findViewById(photo));
            Jobs.tap(customer.getWindow().getDecorView(), "本地相册");
            // The toast log is cleared before answering, so the wait below sees only this photo's
            // toast.
            ShadowToast.reset();
            Intent pick = Shadows.shadowOf(customer).getNextStartedActivityForResult().intent;
            // The pick is answered with RESULT_OK and a media content URI. Album ignores the URI
            // and returns its single picture.
            Shadows.shadowOf(customer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
            Jobs.idleUntil(() -> PromotionFragmentTest.toast() != null);
            // trim() allows whitespace around the success text.
            assertEquals("上传成功！", PromotionFragmentTest.toast().trim());
        }
        // Each getNextStartedActivity call removes one queued start, so the loop ends when none
        // remain.
        while (Shadows.shadowOf(customer).getNextStartedActivity() != null) {
            // the album picks that the photos answered (another app's screens, which the next screen's lookup can't name)
        }
    }

    /** Gives the customer's details as a user does (photos, name, ID, address, the protocol ticked) and touches 提交; the confirm page. */
    public static ConfirmOrderInfoActivity fillCustomer(AccessNetworkInfoActivity customer) {
        // The photos come first, then the text fields and the protocol tick, and 提交 is touched
        // last.
        uploadIdPhotos(customer);
        ((EditText) customer.findViewById(R.id.name_et)).setText("张小明");
        ((EditText) customer.findViewById(R.id.idcards_et)).setText("11010519491231002X");
        ((EditText) customer.findViewById(R.id.address_et)).setText("北京市朝阳区建国路1号");
        // Screens.scrolledTo is applied to the protocol box and to the submit button before each
        // touch.
        Jobs.touch(Screens.scrolledTo(customer.findViewById(R.id.cb_protocol)));
        Jobs.touch(Screens.scrolledTo(customer.findViewById(R.id.surebtn)));
        Jobs.idleUntil(() -> started(customer, ConfirmOrderInfoActivity.class));
        return next(customer, ConfirmOrderInfoActivity.class);
    }

    /** Gives the customer's details (fillCustomer), then touches 提交订单 on the confirm page; the checkout. */
    public static PayConfirmActivity submitCustomer(AccessNetworkInfoActivity customer) {
        ConfirmOrderInfoActivity confirm = fillCustomer(customer);
        // btn_sure is touched only once the pay-type row shows, the same ready condition the phone
        // purchase test uses.
        Jobs.idleUntil(() -> confirm.findViewById(R.id.rl_paytype).getVisibility() == View.VISIBLE);
        Jobs.touch(confirm.findViewById(R.id.btn_sure));
        Jobs.idleUntil(() -> started(confirm, PayConfirmActivity.class));
        return next(confirm, PayConfirmActivity.class);
    }

    /** The rows of my orders, as their adapter draws them, once they hold the product. */
    public static String myOrders(String product) {
        // Each call builds and sets up a fresh order list. The wait ends once the product appears,
        // and the rows are read again for the returned string.
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        Jobs.idleUntil(() -> PromotionFragmentTest.rows(orders.getWindow().getDecorView()).contains(product));
        return PromotionFragmentTest.rows(orders.getWindow().getDecorView());
    }

    static ViewGroup rows(PhoneNumDetailFragment detail) {
        // The detail's container children are its selection rows; these tests use child 1 for the
        // package and child 2 for the card.
        return (ViewGroup) detail.getView().findViewById(R.id.container);
    }


    /** The album: one picture, a JPEG file of the test's own. */
    public static class Album extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            try {
                File picture = File.createTempFile("idcard", ".jpg");
                picture.deleteOnExit();
                try (FileOutputStream out = new FileOutputStream(picture)) {
                    // A 640 by 400 RGB_565 bitmap is compressed to JPEG at quality 90, so the file
                    // holds a decodable image.
                    Bitmap.createBitmap(640, 400, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
                cursor.addRow(new Object[] { picture.getAbsolutePath() });
                return cursor;
            } catch (IOException e) {
                // A failed write surfaces as an unchecked exception because query cannot declare
                // IOException.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null from insert is how this media store refuses a new picture, and the camera
            // test counts on it.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aNumberIsOrderedWithPackageCardAndIdPhotosToPaymentAndIsOfferedNoMore() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        // The first number's detail is opened as the FIRST user. centre is the activity hosting it
        // and the opener of every child screen.
        PhoneNumDetailFragment detail = openFirstNumber(tab);
        Activity centre = detail.getActivity();

        rows(detail).getChildAt(1).performClick();
        // started is asserted straight after the click, with no wait.
        assertTrue(started(centre, SelectPackageActivity.class));
        SelectPackageActivity packages = next(centre, SelectPackageActivity.class);
        Jobs.idleUntil(() -> packages.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // the chosen tier is named once
        assertTrue(com.ct.client.myinfo.Screens.find(packages.getWindow().getDecorView(), "乐享4G 59元套餐") != null);
        packages.findViewById(R.id.surebtn).performClick();
        // The sure button finishes the package screen, so its result is already set when it is
        // replayed.
        assertTrue(packages.isFinishing());
        returnResult(centre, packages);
        // The returned choice sets comboId to T59.
        assertEquals("T59", detail.comboId);

        rows(detail).getChildAt(2).performClick();
        EditUIMTypeActivity card = next(centre, EditUIMTypeActivity.class);
        // The card screen's sure button is pressed only once table_calls has rows.
        Jobs.idleUntil(() -> ((ViewGroup) card.findViewById(R.id.table_calls)).getChildCount() > 0);
        card.findViewById(R.id.surebtn).performClick();
        returnResult(centre, card);
        assertEquals("Y50", detail.uimInfo.cashSalesProdId);

        Jobs.touch(detail.getView().findViewById(R.id.confirm));
        Jobs.idleUntil(() -> started(centre, AccessNetworkInfoActivity.class));
        AccessNetworkInfoActivity customer = next(centre, AccessNetworkInfoActivity.class);
        // The order is read from the ConfirmOrderInfo serializable extra of the intent that opened
        // the customer page.
        ConfirmOrderInfo order = (ConfirmOrderInfo) customer.getIntent().getSerializableExtra("ConfirmOrderInfo");
        // the card's prestore of 50 and the number's own prestore (the number card itself is free)
        String number = detail.phoneNumInfo.getActivationTime();
        // For example, a recharge of 100 gives 50 + 100 = 150, which setScale(2) renders as
        // 150.00. setScale without a rounding mode throws ArithmeticException if the recharge has
        // more than two decimals.
        String total = new BigDecimal("50").add(new BigDecimal(detail.phoneNumInfo.getRecharge())).setScale(2).toPlainString();
        assertEquals(total, order.realPrice);
        // the number is held by this order: ordering it again is refused with the service's reason
        ShadowToast.reset();
        // A second confirm on the same detail must produce the refusal toast; the toast log was
        // cleared just before it.
        detail.getView().findViewById(R.id.confirm).performClick();
        Jobs.idleUntil(() -> PromotionFragmentTest.toast() != null);
        assertEquals("号码" + number + "已被选购，请重新选号", PromotionFragmentTest.toast());

        // The checkout's OrderPrice must equal the total computed above.
        assertEquals(total, submitCustomer(customer).getIntent().getStringExtra("OrderPrice"));
        assertTrue(myOrders("天翼4G号卡").contains("天翼4G号卡"));
        // the service keeps the customer page's name and ID with it: its registrant finds it (快速查询)
        QuickOrderActivity lookup = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        // The lookup is queried with 0 and the customer page's name and ID, and the resulting list
        // must name the product.
        QuickOrderActivityTest.query(lookup, 0, "张小明", "11010519491231002X");
        assertTrue(PromotionFragmentTest.rows(Jobs.next(lookup, QryOrderListByOtherActivity.class).getWindow().getDecorView()).contains("天翼4G号卡"));
        // the number is no longer offered
        String offered = PromotionFragmentTest.rows(openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD).getView());
        // Spaces are removed before the search, so a number drawn in groups still matches. 预存
        // confirms that numbers are listed at all.
        assertTrue(offered, offered.contains("预存") && !offered.replace(" ", "").contains(number));
    }

    @Test
    public void aCameraPhotoTheMediaStoreRefusesIsToldToTheUser() throws IOException {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        PhoneNumDetailFragment detail = openFirstNumber(tab);
        Activity centre = detail.getActivity();
        // The same package and card steps as the first test, without their checks, bring the order
        // to the customer page.
        rows(detail).getChildAt(1).performClick();
        SelectPackageActivity packages = next(centre, SelectPackageActivity.class);
        Jobs.idleUntil(() -> packages.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        packages.findViewById(R.id.surebtn).performClick();
        returnResult(centre, packages);
        rows(detail).getChildAt(2).performClick();
        EditUIMTypeActivity card = next(centre, EditUIMTypeActivity.class);
        Jobs.idleUntil(() -> ((ViewGroup) card.findViewById(R.id.table_calls)).getChildCount() > 0);
        card.findViewById(R.id.surebtn).performClick();
        returnResult(centre, card);
        Jobs.touch(detail.getView().findViewById(R.id.confirm));
        Jobs.idleUntil(() -> started(centre, AccessNetworkInfoActivity.class));
        AccessNetworkInfoActivity customer = next(centre, AccessNetworkInfoActivity.class);

        // the phone's media store keeps no picture (the album's insert answers null)
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // The external storage state is set to mounted before the camera option is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Jobs.touch(customer.findViewById(R.id.idCardFront_ai));
        Jobs.tap(customer.getWindow().getDecorView(), "手机拍照");
        Intent camera = Shadows.shadowOf(customer).getNextStartedActivityForResult().intent;
        // The camera intent's EXTRA_OUTPUT URI names the file the app reads back, and the test
        // writes a JPEG there as a camera would.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 400, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowToast.reset();
        // The result is RESULT_OK with no data intent, so the photo is known only through the
        // EXTRA_OUTPUT file.
        Shadows.shadowOf(customer).receiveResult(camera, Activity.RESULT_OK, null);
        Jobs.idleUntil(() -> PromotionFragmentTest.toast() != null);
        // The expected toast follows from Album.insert returning null.
        assertEquals("图片保存失败，请重新选择", PromotionFragmentTest.toast());
    }
}
