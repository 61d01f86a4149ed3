/*
 * Collects a subscriber's name, ID number and address plus three ID photos (front, back,
 * hand-held) for a network-access order, then passes them on. onCreate picks one of two modes from
 * the launching intent. With an OrderInfo extra, fields are prefilled and submitting creates an
 * order through PayFragment. Otherwise a ConfirmOrderInfo is completed with a CustomerInfo and
 * handed to ConfirmOrderInfoActivity. A photo travels from a tapped slot (which sets cardSide)
 * through the picker, onActivityResult, handleImageUri, decodeSampledBitmap and compressAndUpload,
 * then to upload, which starts an UpLoadIdCardTask tagged with cardSide.
 */
package com.ct.client.promotion.comm;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.IdCardValidator;
import com.ct.client.communication.CardAndRegionConfig.IdCardPhotoType;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.task.UpLoadIdCardTask;
import com.ct.client.phonenum.PhoneProtocolActivity;
import com.ct.client.widget.ImagePicker;
import com.ct.client.xiaohao.model.OrderInfo;
import com.ct.client.xiaohao.purchase.PayFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @ClassName: AccessNetworkInfoActivity
 * @Description: 入网信息填写界面
 * 
 */
public class AccessNetworkInfoActivity extends MyFragmentActivity implements
		OnClickListener {

	// 姓名
	private EditText nameEdit;
	// 身份证号
	private EditText idCardEdit;
	// 地址
	private EditText addressEdit;
	// 我已阅读并同意
	private CheckBox protocolCheck;
	// 服务协议
	private TextView protocolText;
	// 身份证照片
	ImageView idCardFrontView, idCardBackView, handHoldView, idCardFrontPlus,
			idCardBackPlus, handHoldPlus;
	TextView frontSuccessText, backSuccessText, handSuccessText;

	private Button submitButton;

	/**
	 * Records which photo slot was tapped last; handleImageUri and upload read it when the picked
	 * image returns, to choose the path field and the picture type.
	 */
	IdCardPhotoType cardSide = IdCardPhotoType.FRONT;

	/**
	 * Server ids of the uploaded photos; submit refuses to continue while any of the three is null
	 * or empty.
	 */
	String frontPicId = null;
	String backPicId = null;
	public String handPicId = null;

	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	private FragmentActivity activity3 = this;
	
	/**
	 * Non-null only when launched with "relative.to.salenuminfo"; its presence selects the
	 * order-creation branch in bindViews, upload and saveInfo.
	 */
	OrderInfo saleNumInfo;
	
	Dialog previewDialog;
	private ImageView previewImage;
	
	/**
	 * Defaults to 1 when the extra is absent; 0 selects the number-specific tracking label in
	 * onCreate and is forwarded to the confirmation screen.
	 */
	private int shopType;
	
	/**
	 * Read only when saleNumInfo is null, in upload and saveInfo; the other mode never sets it.
	 */
	private ConfirmOrderInfo orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.access_network_info_activity);
		// The extra decides the mode: order-creation flow when present, confirm-order flow
		// otherwise.
		if(getIntent().hasExtra("relative.to.salenuminfo")){
			
			MyApplication.xiaohaoModel.addActivity(this);
			
			saleNumInfo=(OrderInfo) getIntent().getSerializableExtra("relative.to.salenuminfo");
			TrackingHelper.trackActivityStart("填写入网信息");
		}else{
			shopType=getIntent().getIntExtra("ShopType", 1);
			
			orderInfo=(ConfirmOrderInfo) getIntent().
		               	getSerializableExtra("ConfirmOrderInfo");
			
			if(shopType==0){
				TrackingHelper.trackActivityStart("填写入网信息_mall42_号码");
			}else{
				// Uses orderInfo.productName, so this branch relies on the ConfirmOrderInfo extra
				// being present.
				TrackingHelper.trackActivityStart("填写入网信息_mall32_"+orderInfo.productName);
			}
		}
		
		// Runs after saleNumInfo is assigned because bindViews prefills the text fields from it.
		bindViews();
		bindClickListeners();

		initDialog();
		
		// The receiver is kept in a field so onDestroy can unregister it.
		registerFinishReceiver();
	}
	
	@Override
	protected void onResume() {
		trackOnResume=false;
		super.onResume();
	}
	
	private BroadcastReceiver receiver=null;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when registration never happened, so unregistering is skipped.
		if(receiver!=null){
			unregisterReceiver(receiver);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Camera result: the shot is read from a fixed file under external storage and copied into
		// MediaStore to get a content URI. Any exception here, including a failed insert whose
		// null result reaches Uri.parse, ends in the "save failed" toast.
		case 6666:
			// 拍照返回
			if (resultCode == android.app.Activity.RESULT_OK) {
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/localTempImgDir/pickImg.jpg");

				try {
					Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
							getContentResolver(), file.getAbsolutePath(), null,
							null));

					if (uri != null) {
						handleImageUri(uri);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, "图片保存失败，请重新选择", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;

		case 6667:
			// 从相册返回
			if (resultCode == android.app.Activity.RESULT_OK) {
				// The gallery returns a content URI directly in the result intent.
				Uri uri = data.getData();
				Logger.info("picker1", "uri:" + uri);
				if(uri != null)
					handleImageUri(uri);
			}
			break;

		case 1024:
			// 1024 is the request code onClick uses for the protocol screen; the box is ticked
			// only when it returns RESULT_OK with type "service".
			if (data != null && data.getStringExtra("type") != null
					&& data.getStringExtra("type").equals("service")) {
				if (resultCode == android.app.Activity.RESULT_OK) {
					protocolCheck.setChecked(true);
				}
			}
			break;

		default:
			break;
		}
	}

	// 绑定监听事件
	private void bindClickListeners() {
		submitButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		protocolCheck.setOnClickListener(this);
		idCardFrontView.setOnClickListener(this);
		idCardBackView.setOnClickListener(this);
		handHoldView.setOnClickListener(this);

	}

	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.name_et);
		idCardEdit = (EditText) findViewById(R.id.idcards_et);
		addressEdit = (EditText) findViewById(R.id.address_et);
		protocolCheck = (CheckBox) findViewById(R.id.cb_protocol);

		protocolText = (TextView) findViewById(R.id.tv_protocol);

		idCardFrontView = (ImageView) findViewById(R.id.idCardFront_ai);
		idCardBackView = (ImageView) findViewById(R.id.idCardOnTheBackOfThePhoto_ai);
		handHoldView = (ImageView) findViewById(R.id.HoldingAGroupPhotoIdCard_ai);
		
		idCardFrontPlus= (ImageView) findViewById(R.id.idCardFront_plus);
		idCardBackPlus= (ImageView) findViewById(R.id.idCardOnTheBackOfThePhoto_plus);
		handHoldPlus= (ImageView) findViewById(R.id.HoldingAGroupPhotoIdCard_plus);
		
		frontSuccessText = (TextView) findViewById(R.id.zUpsuccs_tv);
		backSuccessText = (TextView) findViewById(R.id.bUpsuccs_tv);
		handSuccessText = (TextView) findViewById(R.id.sUpsuccs_tv);

		submitButton = (Button) findViewById(R.id.surebtn);
		
		if(saleNumInfo!=null){
			nameEdit.setText(saleNumInfo.name);
			addressEdit.setText(saleNumInfo.address);
			idCardEdit.setText(saleNumInfo.idNumber);
		}
	}

	/**
	 * Resolves the URI to a file path, stores it on the shared commManager under the current slot,
	 * and decodes two downsampled copies: one near 800x800 for upload and one near 170x108 as a
	 * thumbnail.
	 */
	private void handleImageUri(Uri uri) {
		String path = getRealPathFromUri(uri, this);
		if (path != null && !path.equals("")) {
			if (cardSide.equals(IdCardPhotoType.FRONT)) {
				MyApplication.commManager.frontImagePath = path;
			} else if (cardSide.equals(IdCardPhotoType.BACK)) {
				MyApplication.commManager.backImagePath = path;
			} else if (cardSide.equals(IdCardPhotoType.HAND)) {
				MyApplication.commManager.handImagePath = path;
			}
			Bitmap bitmap = decodeSampledBitmap(path, 800, 800);
			Bitmap localThumb = decodeSampledBitmap(path, 170, 108);

			if (bitmap != null) {
				compressAndUpload(bitmap, localThumb);
			} else {
				Toast.makeText(activity, "图片不存在，请重新选择", Toast.LENGTH_SHORT)
						.show();
			}
		}if(path == null || path.equals("")){
			Toast.makeText(activity, "图片不支持，请重新选择", Toast.LENGTH_SHORT)
			.show();
		}
	}

	/**
	 * Queries the MediaStore DATA column for the URI; returns "" when the query yields no cursor,
	 * which handleImageUri treats as unsupported.
	 */
	public String getRealPathFromUri(Uri contentUri, Context context) {
		String path = "";
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, proj,
				null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(column_index);
			cursor.close();
		}
		return path;
	}

	/**
	 * Two passes: the first reads only the dimensions, the second decodes with the computed sample
	 * size. RGB_565 uses 2 bytes per pixel instead of 4. It returns null if the file cannot be
	 * decoded.
	 */
	public static Bitmap decodeSampledBitmap(String imgPath, int reqWidth,
			int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// 不用默认的ARGB_8888而是RGB_565，默认的要占用更多的内存。
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);

		// Calculate inSampleSize
		options.inSampleSize = AccessNetworkInfoActivity.calculateInSampleSize(
				options, reqWidth, reqHeight);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imgPath, options);
	}

	/**
	 * 根据原图尺寸和目标尺寸计算解码时的采样率
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Only the smaller side is compared. A 4000x3000 image against 800x800 gives
		// round(3000/800)=round(3.75)=4; against 170x108 it gives round(3000/108)=28.
		// BitmapFactory may round a value that is not a power of two down to one.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}

		return inSampleSize;
	}
	
	private void compressAndUpload(Bitmap scalePhoto,Bitmap scaleThumb) {

		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		scalePhoto.compress(Bitmap.CompressFormat.JPEG, 100, bao);
		
		// Scales the JPEG quality so the output targets about 10,240,000 bytes. For example, a
		// 400,000-byte encode at quality 100 gives 10240000/400000=25. Any first encode of 102,400
		// bytes or less gives 100 or more, which is capped to 100.
		int bfQuality = 10240 * 1000 / bao.toByteArray().length;		
		int realQuality = bfQuality > 100 ? 100 : bfQuality;
		
		bao.reset();
		scalePhoto.compress(Bitmap.CompressFormat.JPEG, realQuality, bao);
		
		byte[] newByte = bao.toByteArray();

		// The base64 string is the payload the upload task sends.
		String photoDataByBase64 = CodecUtil.base64Encode(newByte);

		// Debug builds also dump the encoded image to an HTML file for inspection.
		if (Logger.isDebug) {
			saveHtmlImage(photoDataByBase64);
		}

		upload(photoDataByBase64, ".jpg",scalePhoto,scaleThumb);
	}

	private void upload(String picdate, String fileType,Bitmap mBit,Bitmap sBit) {

		UpLoadIdCardTask task = new UpLoadIdCardTask(this);
		// The order id comes from whichever mode object is set.
		if(saleNumInfo == null){
			task.setOrderId(orderInfo.orderId);
		}else{
			task.setOrderId(saleNumInfo.order.orderId);
		}
		task.setFileType(fileType);
		task.setPicData(picdate);
		task.setPicType(cardSide);
		task.setShowLoading(true);
		task.setLoadingMessage("上传中,请稍候...");
		// The callback receives the small thumbnail decoded in handleImageUri.
		task.setCallback(new IdCardUploadCallback(this,sBit));
		task.start();
	}

	public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		// Target size is given in dp and converted to pixels, so the same call fills the same
		// screen space at any density.
		int newWidth = dpToPx(this, width);
		int newHeight = dpToPx(this, height);

		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / w;
		float scaleHeight = ((float) newHeight) / h;
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return newbmp;
	}

	private int dpToPx(Context c, float dp) {
		float scale = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; 170dp at density 2.0 gives
		// 340.
		return (int) (dp * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 阅读协议
		case R.id.tv_protocol:
			intent = new Intent(activity, PhoneProtocolActivity.class);
			startActivityForResult(intent, 1024);
			break;

		// 身份证正面
		case R.id.idCardFront_ai:
			// The style is applied before showPicker runs, in every slot case.
			setTheme(R.style.ActionSheetStyleIOS7);
			new ImagePicker().showPicker(activity3, getSupportFragmentManager());
			// Set after the picker is shown, yet still in time: the result reaches
			// onActivityResult only after this click handler returns.
			cardSide = IdCardPhotoType.FRONT;

			break;
		// 身份证反面
		case R.id.idCardOnTheBackOfThePhoto_ai:
			setTheme(R.style.ActionSheetStyleIOS7);
			new ImagePicker().showPicker(activity3, getSupportFragmentManager());
			cardSide = IdCardPhotoType.BACK;

			break;
		// 手持身份证照片
		case R.id.HoldingAGroupPhotoIdCard_ai:
			setTheme(R.style.ActionSheetStyleIOS7);

			new ImagePicker().showPicker(activity3, getSupportFragmentManager());
			cardSide = IdCardPhotoType.HAND;
			break;

		// 提交
		case R.id.surebtn:
			submit();
			break;

		default:
			break;
		}
	}

	/**
	 * @Description:存储请求到的图片的Html页面，用于调试
	 */
	private void saveHtmlImage(String img) {
		// html内容
		String str = "<img src=\"data:image/jpg;base64," + img + "\"/>";
		// 文件名
		String fileNameStr = System.currentTimeMillis() + ".html";
		// 文件路径
		String path = getSdcardPath() + File.separator + getPackageName()
				+ File.separator + "camere" + File.separator;
		// 保存的完整路径下的文件名
		String fileNamePath = path + File.separator + fileNameStr;
		createFile(path, fileNameStr);
		File htmlFile = new File(fileNamePath);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(htmlFile);
			if (!htmlFile.exists())
				htmlFile.createNewFile();
			Logger.info("writer", "开始写");
			fos.write(str.getBytes());
			fos.flush();
			fos.close();
			Logger.info("writer", "写完了");
		} catch (IOException e) {
			e.printStackTrace();
			Logger.info("writer", "异常2");
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Logger.info("writer", "异常1");
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 
	 * @Description 得到手机SD卡的根目录，未挂载时返回null
	 * @return
	 */
	public String getSdcardPath() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory() + "/";
		}
		return null;
	}

	/**
	 * 
	 * @Description 创建文件，文件原本不存在时返回true
	 * @param path
	 * @param fileName
	 */
	private boolean createFile(String path, String fileName) {
		// Returns true whenever the file did not exist beforehand, even if createNewFile threw.
		boolean isSucceed = false;
		makeDirs(path);
		File file = new File(path + fileName);
		if (!file.exists() && !file.isFile()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			isSucceed = true;
		}
		return isSucceed;
	}

	private void makeDirs(String path) {
		File file = new File(path);
		if (!file.exists()) {
			// If mkdirs fails, it requests a GC and retries with a single-level mkdir. An existing
			// path that is not writable is deleted and recreated.
			if (!file.mkdirs()) {
				System.gc();
				file = new File(path);
				file.mkdir();
			}
		} else if (!file.canWrite()) {
			file.delete();
			file = new File(path);
			file.mkdirs();
		}
	}

	private boolean isEmpty(EditText editText) {
		// Whitespace-only input counts as empty because the text is trimmed first.
		String str = editText.getText().toString().trim();
		if (str == null || str.equals(""))
			return true;
		else
			return false;
	}

	private boolean isIdCardValid(String idCard) {
		IdCardValidator idCardValidator = IdCardValidator.getInstance();
		boolean isIdcardValid = idCardValidator.isValid(idCard);

		return isIdcardValid;
	}

	private void submit() {

		// 检查输入
		if (isEmpty(nameEdit)) {
			showShortToast("亲，别忘记填写机主姓名");
		} else if (isEmpty(idCardEdit)) {
			showShortToast("亲，别忘记填写机主身份证号");
		} else if (isEmpty(addressEdit)) {
			showShortToast("亲，别忘记填写地址");
		} else if (!protocolCheck.isChecked()) {
			showShortToast("请阅读并勾选服务协议");
		} else if (!isIdCardValid(idCardEdit.getText().toString().trim())) {
			showShortToast("请输入正确的身份证号码");
		} else if (frontPicId == null||frontPicId.equals("")) {
			showShortToast("亲，别忘记上传身份证正面照片");
		} else if (backPicId == null||backPicId.equals("")) {
			showShortToast("亲，别忘记上传身份证反面照片");
		}else if (handPicId == null||handPicId.equals("")) {
			showShortToast("亲，别忘记上传手持身份证合照");
		}

		else {
			saveInfo();
		}

	}

	/**
	 * @Description:保存客户的信息
	 */
	private void saveInfo() {
		// Values are trimmed, matching what submit validated.
		String custName = nameEdit.getText().toString().trim();
		String custAddress = addressEdit.getText().toString().trim();
		String custId = idCardEdit.getText().toString().trim();

		if(saleNumInfo==null){
			CustomerInfo customerInfo = new CustomerInfo();
			customerInfo.BackPicId = this.backPicId;
			customerInfo.FrontPicId = this.frontPicId;
			customerInfo.HandPicId = this.handPicId;
			customerInfo.Cust_Name = custName;
			customerInfo.Cust_Affress = custAddress;
			// The postcode is always sent empty.
			customerInfo.Idcard_Postcode = "";
			customerInfo.Idcardno = custId;
			customerInfo.Phone_Number = this.orderInfo.phoneNumber;

			// The customer data travels inside orderInfo to the confirmation screen.
			orderInfo.customerInfo = customerInfo;
			
			// 转到信息确认界面
			Intent intent = new Intent(activity,
					ConfirmOrderInfoActivity.class);
			intent.putExtra("ConfirmOrderInfo", orderInfo);
			intent.putExtra("ShopType", shopType);
			startActivity(intent);
		}else{
			// This mode writes the inputs back into saleNumInfo and creates the order directly,
			// without a confirmation screen.
			saleNumInfo.address=custAddress;
			saleNumInfo.name=custName;
			saleNumInfo.idNumber=custId;
			saleNumInfo.backPicId=backPicId;
			saleNumInfo.frontPicId=frontPicId;
			saleNumInfo.handPicId=handPicId;
			PayFragment.createOrderTask(this, saleNumInfo, new SubmitOrderCallback(this)).start();
		}
		
	}
	
	/**
	 * 初始化 预览图片dialog
	 */
	private void initDialog(){
		// Built once in onCreate and reused; touching outside it or tapping the close area
		// dismisses it.
		previewDialog = new Dialog(this, R.style.mydialog_style);
		previewDialog.setContentView(R.layout.browse_images_dialog);
		previewDialog.setCanceledOnTouchOutside(true);

		previewImage = (ImageView) previewDialog.findViewById(R.id.showImage);
		ImageView closeImage = (ImageView) previewDialog.findViewById(R.id.closeImage);
		RelativeLayout rlLayout = (RelativeLayout) previewDialog.findViewById(R.id.closeImage_rl);
		rlLayout.setOnClickListener(new DismissDialogClickListener(this));
	}
	
	/**
	 * 注册广播接收者用于入网信息录入界面退出
	 */
	private void registerFinishReceiver() {
		IntentFilter filter = new IntentFilter();
		// Listens for ConfirmOrderInfoActivity's finish action, so this form can be closed from
		// the later screen.
		filter.addAction(ConfirmOrderInfoActivity.finishAction);
		receiver = new FinishActivityReceiver(this);
		registerReceiver(receiver, filter);
	}

}
