/*
 * Holds client state built around info.xiaoHaoNumber: the XiaoHaoInfo record, circular background
 * bitmaps, a per-city cache directory and weak references to open activities. Construction starts
 * the background bitmap load and resolves the cache path; requestMainInfo later fills info through
 * MainInfoCallback and then IsOpenCallback. The stored number drives addContact and deleteContact,
 * which add or remove a self contact in the contacts provider, and formatNumber groups it for
 * display. getBgBitmap depends on the background load having finished.
 */
package com.ct.client.xiaohao.model;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.task.MainInfoTask;
import com.ct.client.myinfo.MyInfoActivity;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.ct.client.xiaohao.contact2.ContactUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class XiaohaoModel {

	/**
	 * 我的小号通讯录的名字
	 */
	public final String selfLabel = "我的小号";
	/**
	 * Filled in place by MainInfoCallback and IsOpenCallback rather than replaced.
	 */
	public XiaoHaoInfo info;
	public ArrayList<XhListItem> contacts = new ArrayList<XhListItem>();
	/**
	 * Null until loadColorBitmaps has run on the InitBitmapTask thread.
	 */
	public LruCache<Integer, Bitmap> bitmapCache;
	/**
	 * Embedded in prefixTo and prefixFrom right after the colon.
	 */
	public final String separator = "#";
	public final String prefixOpen = "-【";
	public final String notice = "为保护真实号码，请勿在此直接回复。用小号回复短信请用电信小号";
	public final String noticeQuoted = "'%。"+notice+"'";
	public final String noticeHashed = "'%#。"+notice+"'";
	public final String prefixTo = "-【发给:"+separator+"。"+notice;
	public final String prefixFrom = "-【来自:"+separator+"。"+notice;
	/**
	 * Set by initCacheDir and changes only when that method runs again.
	 */
	public String cachePath;
	/**
	 * Entry count of R.array.theBgColors, set by loadColorBitmaps; zero before then.
	 */
	private int colorCount;
	/**
	 * Weak references let registered activities still be garbage collected; finishActivities and
	 * unregisterAll set the list to null and addActivity recreates it.
	 */
	public ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
	public final Settings settings = new Settings();

	/** 小号设置的加载状态 (MainInfoTask clears it when a new main-info query is made). */
	public static class Settings {
		public boolean loaded;
	}
	
	public XiaohaoModel() {
		// info must exist before initCacheDir reads it; bitmap loading is asynchronous, so
		// bitmapCache may still be null when the constructor returns.
		info = new XiaoHaoInfo();
		startInit();
		initCacheDir();
	}

	private void startInit() {
		new InitBitmapTask(this).execute();
	}
	
	/**
	 * Starts the two-step query without a loading indicator; a failed reply leaves info unchanged.
	 */
	public void requestMainInfo() {
		MainInfoTask task = new MainInfoTask(MyApplication.appContext);
		task.setShowLoading(false);
		task.setCallback(new MainInfoCallback(this));
		task.start();
	}
	
	public String getFormattedPhone() {
		return formatNumber(info.xiaoHaoNumber);
	}
	
	/**
	 * Adds a space after the third and seventh characters, e.g. "13812345678" becomes "138 1234
	 * 5678" and "12345" becomes "123 45"; null or empty input is returned as is.
	 */
	public String formatNumber(String number) {
		if (!TextUtils.isEmpty(number)) {
			int len = number.length();
			StringBuilder result = new StringBuilder();
			for (int i = 0; i < len; i++) {
				char c = number.charAt(i);
				result.append(c);
				// Indexes 2 and 6 end the three- and four-character groups, so a seven-character
				// input also ends with a space.
				switch (i) {
				case 2:
				case 6:
					result.append(' ');
					break;
				default:
					break;
				}
			}
			number = result.toString();
		}
		return number;
	}
	
	public void clearLogin() {
		// Must run before the number is blanked, because deleteContact finds the contact by
		// info.xiaoHaoNumber.
		deleteContact();
		info.xiaoHaoNumber = "";
		// Both saved login-number preferences are blanked as well.
		PreferenceUtil.putString(MyApplication.appContext, "xh_login_pno", "");
		PreferenceUtil.putString(MyApplication.appContext, "xh_login_pno_xiaohao", "");
	}
	
	/**
	 * Adds a contact named selfLabel with the stored number unless the provider already has a
	 * phone row with exactly that number string; does nothing when the number is empty.
	 */
	public void addContact() {
		boolean exist = false;
		String phone = info.xiaoHaoNumber;
		
		if (!TextUtils.isEmpty(phone)) {
			Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			String[] projection = new String[] {
					Phone._ID,
					Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY,};
			String selection = Phone.NUMBER + "=?";
			try {
				Cursor cursor = MyApplication.appContext.getContentResolver()
						.query(uri, projection, selection, new String[] {phone},
								" " + Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
				if (cursor != null) {
					exist = cursor.getCount() > 0;
					cursor.close();
				}
			} catch (Exception e) {
			}
			// If the lookup threw, exist stays false and the insert is still attempted.
			if (!exist) {
				uri = ContactsContract.Data.CONTENT_URI;
				// When no account is returned, the raw contact gets null account name and type.
				Account account = DeviceAccountHelper.getLocalAccount(MyApplication.appContext);
				String accountName = null;
				String accountType = null;
				if (account != null) {
					accountName = account.name;
					accountType = account.type;
				}
				ArrayList<ContentProviderOperation> operList = new ArrayList<ContentProviderOperation>();
				// Index 0 of the batch; the name and phone rows point to it by back reference so
				// they attach to the raw contact id created in the same batch.
				int rawContactInsertIndex = operList.size();
				ContentProviderOperation.Builder builder = ContentProviderOperation
						.newInsert(ContactsContract.RawContacts.CONTENT_URI);
				builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType);
				builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName);
				// Marks a point where the provider may yield between operations of the batch.
				builder.withYieldAllowed(true);
				operList.add(builder.build());
				builder = ContentProviderOperation
						.newInsert(uri);
				builder.withValueBackReference(
						ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
						rawContactInsertIndex);
				builder.withValue(
						ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
				// Name row whose display name is selfLabel.
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, selfLabel);
				builder.withYieldAllowed(true);
				operList.add(builder.build());
				builder = ContentProviderOperation
						.newInsert(uri);
				builder.withValueBackReference(
						ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
						rawContactInsertIndex);
				builder.withValue(
						ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
				// Phone row carrying the stored number, typed TYPE_OTHER.
				builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
				builder.withValue(
						ContactsContract.CommonDataKinds.Phone.TYPE,
						ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
				builder.withYieldAllowed(true);
				operList.add(builder.build());
				// A failed batch is ignored and the caller gets no signal.
				try {
					MyApplication.appContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operList);
				} catch (RemoteException e) {
				} catch (OperationApplicationException e) {
				}
			}
		}
	}
	
	/**
	 * Removes the whole contact owning the first phone row that exactly matches
	 * info.xiaoHaoNumber; later matches remain. Provider exceptions here are not caught, unlike in
	 * addContact.
	 */
	public void deleteContact() {
		String phone = info.xiaoHaoNumber;
		
		if (!TextUtils.isEmpty(phone)) {
			Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			String[] projection = new String[] {Phone.CONTACT_ID};
			String selection = Phone.NUMBER + "=?";
			
			// -1 means no match, which skips the delete.
			long id = -1;
			Cursor cursor = MyApplication.appContext.getContentResolver()
					.query(phoneUri, projection, selection, new String[] {phone}, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					id = cursor.getLong(0);
				}
				cursor.close();
			}
			
			if (id != -1) {
				// Deleting through Contacts.CONTENT_URI removes the aggregate contact together
				// with its raw contacts and data rows.
				Uri deleteUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
				MyApplication.appContext.getContentResolver().delete(deleteUri, null,
						null);
			}
		}
		
	}
	
	/**
	 * Uses one directory per city code, e.g. cityCode "A1" gives "/ctxiaohao2/A1/". With no number
	 * or an empty cityCode it uses "Guest". When ContactUtils.debug is set and external storage is
	 * not mounted, the bare cache root is used without a subdirectory.
	 */
	public void initCacheDir() {
		String cc = null;
		// The city code counts only once a number is known; otherwise the directory falls back to
		// Guest.
		if (info != null && !TextUtils.isEmpty(info.xiaoHaoNumber)) {
			try {
				cc = info.cityCode;
			} catch (Exception e) {
			}
		}
		String name = "/ctxiaohao2/#/".replace("#", TextUtils.isEmpty(cc) ? "Guest" : cc);
		File file = null;
		if (ContactUtils.debug) {
			String sdState = Environment.getExternalStorageState();
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				// In debug mode with external storage mounted, the directory is placed on external
				// storage instead.
				file = new File(Environment.getExternalStorageDirectory(), name);
			} else {
				file = MyApplication.appContext.getCacheDir();
			}
		} else {
			// Without debug, the directory sits under the app's internal cache directory, e.g. its
			// Guest subdirectory before a number is known.
			file = new File(MyApplication.appContext.getCacheDir().getPath() + name);
		}
		if (!file.exists()) {
			// mkdirs also creates any missing parent directories.
			file.mkdirs();
		}
		cachePath = file.getPath();
	}
	
	/**
	 * Cycles through the loaded colours by position, e.g. with 5 colours index 7 gives bitmap 2;
	 * bitmapCache and colorCount come from loadColorBitmaps, so it must have finished first.
	 */
	public Bitmap getBgBitmap(int index) {
		return bitmapCache.get(index % colorCount);
	}

	/**
	 * Finishes each still-live registered activity except ContactsMain, then drops the list; the
	 * next addActivity starts a new one.
	 */
	public void finishActivities() {
		if (activities != null) {
			Activity act;
			while (activities.size() > 0) {
				// Taking from the front empties the list while visiting each reference once;
				// collected activities give null and are skipped.
				act = activities.remove(0).get();
				if (act != null && !(act instanceof ContactsMain)) {
					act.finish();
				}
			}
			activities = null;
		}
	}
	
	/**
	 * Forgets registered activities without finishing them.
	 */
	public void unregisterAll() {
		activities = null;
	}

	/**
	 * Before buying again after a cancellation: the number is gone, so RenewNumFragment offers a
	 * first order instead of a renewal.
	 */
	public void prepareBuy(Activity activity) {
		// A null or empty number sets hasXiaoHaoNumber to false.
		info.hasXiaoHaoNumber = !TextUtils.isEmpty(info.xiaoHaoNumber);
	}

	/**
	 * Recreates the list if finishActivities or unregisterAll cleared it.
	 */
	public void addActivity(Activity child) {
		if (activities == null) {
			activities = new ArrayList<WeakReference<Activity>>();
		}
		activities.add(new WeakReference<Activity>(child));
	}

	/**
	 * Runs on the InitBitmapTask background thread; for each colour string in R.array.theBgColors
	 * it draws an icon bitmap with an empty string argument, crops it to a circle and stores it
	 * under its array index. Color.parseColor throws on a malformed colour string.
	 */
	void loadColorBitmaps() {
		Context context = MyApplication.appContext;
		String[] colors = context.getResources().getStringArray(R.array.theBgColors);
		colorCount = colors.length;
		// Maximum size equals the colour count, so with LruCache's default size of one per entry
		// no colour bitmap is evicted.
		bitmapCache = new LruCache<Integer, Bitmap>(colorCount);
		for (int i = 0; i < colorCount; i++) {
			Bitmap src = MyInfoActivity.createIconBitmap(context, "",
					Color.parseColor(colors[i]));
			Bitmap target = toCircleBitmap(src, src.getWidth());
			bitmapCache.put(i, target);
		}
	}

	/**
	 * Creates a radius-by-radius bitmap, draws a circle of diameter radius centred in it, then
	 * draws bmp with SRC_IN so only the pixels inside the circle remain; e.g. radius 96 gives a
	 * circle centred at 48,48 with radius 48.
	 */
	private static Bitmap toCircleBitmap(Bitmap bmp, int radius) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawCircle(radius / 2, radius / 2, radius / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, 0, 0, paint);
		
		return output;
	}
}
