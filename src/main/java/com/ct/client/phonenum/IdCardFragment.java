/*
 * Lets the user pick or photograph three identity-card images (front, back and hand-held) and
 * uploads each one for the order id passed in the fragment arguments. Before upload, each image is
 * shrunk, recompressed as JPEG and Base64-encoded. A click on an upload label records the target
 * type in picType and opens an action sheet; its choice launches the camera or the gallery.
 * onActivityResult turns the returned image into a file path, stores that path on the shared
 * commManager and passes the decoded bitmap to compressAndUpload. The examine labels, hidden at
 * creation, show a stored path in a freshly built dialog; when Logger.debugEnabled is set, each
 * encoded image is also saved as an HTML page.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.CardAndRegionConfig.IdCardPhotoType;
import com.ct.client.communication.task.UpLoadIdCardTask;
import com.ct.client.widget.ActionSheet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IdCardFragment extends BaseFragment implements View.OnClickListener, ActionSheet.Listener {
	private View rootView8;
	/**
	 * Set in onAttach from the host activity; attaching to an activity that does not implement the
	 * interface throws a ClassCastException.
	 */
	OnSendIdCardPicID picCallback;
	/**
	 * 上传身份证下方的文字控件
	 */
	TextView uploadFrontTv;
	TextView uploadBackTv;
	TextView uploadHandTv;/* 手持证件 */
	TextView examineFrontTv;
	TextView examineBackTv;
	TextView examineHandTv;
	private TextView exampleTv;

	/**
	 * Replaced by initImageDialog on every examine or example click. DismissClickListener closes
	 * whatever dialog this field holds at that moment.
	 */
	Dialog imageDialog;
	private ImageView dialogImage;
	private String orderId;
	/**
	 * 当前上传的证件照片类型
	 */
	CardAndRegionConfig.IdCardPhotoType picType = IdCardPhotoType.FRONT;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView8 = inflater.inflate(R.layout.fragment_number_cards_realname, null);
		// The fragment must be created with arguments; the orderId read here is sent with every
		// upload.
		orderId = getArguments().getString("orderId");

		// Views must be found before listeners are bound to them and before hideExamineViews
		// changes their visibility.
		findViews();
		bindClickListeners();
		hideExamineViews();
		return rootView8;
	}

	/**
	 * 隐藏查看控件
	 */
	private void hideExamineViews() {
		examineFrontTv.setVisibility(View.GONE);
		examineBackTv.setVisibility(View.GONE);
		examineHandTv.setVisibility(View.GONE);
		// Builds a first dialog so that imageDialog is non-null from creation onward.
		initImageDialog();
	}

	private void initImageDialog() {
		imageDialog = new Dialog(getActivity(), R.style.mydialog_style);
		imageDialog.setContentView(R.layout.browse_images_dialog);
		// Touching outside the image also dismisses the dialog, alongside the close area wired
		// below.
		imageDialog.setCanceledOnTouchOutside(true);
		dialogImage = (ImageView) imageDialog.findViewById(R.id.showImage);
		ImageView closeTv = (ImageView) imageDialog.findViewById(R.id.closeImage);

		RelativeLayout closeImageRl = (RelativeLayout) imageDialog.findViewById(R.id.closeImage_rl);
		closeImageRl.setOnClickListener(new DismissClickListener(this));
	}

	private void bindClickListeners() {
		uploadFrontTv.setOnClickListener(this);
		uploadBackTv.setOnClickListener(this);
		uploadHandTv.setOnClickListener(this);

		examineFrontTv.setOnClickListener(this);
		examineBackTv.setOnClickListener(this);
		examineHandTv.setOnClickListener(this);

		exampleTv.setOnClickListener(this);
	}

	private void findViews() {
		uploadFrontTv = (TextView) rootView8.findViewById(R.id.id_card_front_uploading_tv);
		// 上传身份证//正面

		uploadBackTv = (TextView) rootView8.findViewById(R.id.id_card_reverse_uploading_tv);
		// 上传身份证//反面

		uploadHandTv = (TextView) rootView8.findViewById(R.id.hand_id_card_uploading_tv);
		// 手持证件//上传

		examineFrontTv = (TextView) rootView8.findViewById(R.id.id_card_front_examine_tv);
		// 查看身份证
		// 正面

		examineBackTv = (TextView) rootView8.findViewById(R.id.id_card_reverse_examine_tv);
		// 查看身份证
		// 反面
		examineHandTv = (TextView) rootView8.findViewById(R.id.id_card_hand_examine_tv);
		// 查看身手持证件
		exampleTv = (TextView) rootView8.findViewById(R.id.example_image_tv);
		// 示例图片
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks or captures are ignored, so picType and the stored paths stay as they
		// were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 如果是直接从相册获取
			case 6667:
				// Gallery pick, launched with request code 6667 in onItemClick; the image arrives
				// as a content Uri in the returned intent.
				Uri fullPhotoUri = data.getData();
				if (null != fullPhotoUri) {
					handleImageUri(fullPhotoUri);
				}
				break;
			// 如果是调用相机拍照时
			case 6666:
				// For a camera capture the photo was written to the EXTRA_OUTPUT file, so data is
				// not read. The same temp path is inserted into the media store to obtain a
				// content Uri that getPathFromUri can query.
				File fileTemp = new File(Environment.getExternalStorageDirectory() + "/localTempImgDir/pickImg.jpg");
				Uri uri;
				try {
					uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), fileTemp.getAbsolutePath(), null, null));
					if ((null != uri)) {
						handleImageUri(uri);
					}
				} catch (Exception e) {
					// Any failure here, including a missing temp file, ends in this toast and
					// nothing is uploaded.
					e.printStackTrace();
					showToast("图片保存失败，请重新选择");
				}
				break;
			default:
				break;
			}
		}
	}

	private void handleImageUri(Uri uri) {
		String path = getPathFromUri(uri, getActivity());
		// If the Uri has no readable DATA column, the image is dropped with no upload and no
		// message.
		if (path == null) {
			return;
		}
		// The path is stored per type so the matching examine label can show it later.
		if (picType.equals(IdCardPhotoType.FRONT)) {
			/* 身份证正面 */
			MyApplication.commManager.frontIdCardPath = path;
		} else if (picType.equals(IdCardPhotoType.BACK)) {
			/* 身份证背面 */
			MyApplication.commManager.backIdCardPath = path;
		} else if (picType.equals(IdCardPhotoType.HAND)) {
			/* 手持证件 */
			MyApplication.commManager.handIdCardPath = path;
		}

		// Decodes at roughly 800x800 to bound memory before compression.
		Bitmap photo = decodeSampledBitmap(path, 800, 800);
		compressAndUpload(photo);
	}

	/**
	 * Queries the media DATA column for the Uri. It returns null when the query yields no cursor,
	 * the column is absent or there are no rows; otherwise it closes the cursor after reading the
	 * first row.
	 */
	public String getPathFromUri(Uri uri, Context context) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
		if (cursor == null) {
			return null;
		}
		String path = null;
		int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (columnIndex >= 0 && cursor.moveToFirst()) {
			path = cursor.getString(columnIndex);
		}
		cursor.close();
		return path;
	}

	/**
	 * 根据所需尺寸计算解码时的缩放比例
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int width = options.outWidth;
		final int height = options.outHeight;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// The shorter side is divided by its requested size and rounded. For example, a
			// 3000x2000 image with 800x800 gives round(2000/800)=round(2.5)=3, and 1000x700 gives
			// round(0.875)=1. Images within both bounds keep 1.
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Decodes in two passes: the first, with inJustDecodeBounds set, only fills outWidth and
	 * outHeight, and the second decodes the pixels at the computed sample size.
	 */
	public static Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filename, options);
	}

	/**
	 * 压缩获得的图片，使用base64编码后上传
	 * 
	 * @param bitmap
	 */
	private void compressAndUpload(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 质量压缩到原来的%比,baos存储的是处理后的bitmap数据
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 根据当前大小计算压缩质量，最高为100
		int quality = 1024 * 10 * 1000 / baos.toByteArray().length;
		// quality is 10,240,000 divided by the byte size of the full-quality JPEG, using integer
		// division. For example, 200,000 bytes gives 51, and anything under 102,400 bytes would
		// exceed 100 and is capped here.
		if (quality > 100)
			quality = 100;
		// The first pass only measured the size; reset discards it so the stream holds just the
		// final JPEG.
		baos.reset();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		String base64 = CodecUtil.encodeBase64(baos.toByteArray());
		if (Logger.debugEnabled)
			saveHtmlImage(base64);
		// The file type is always sent as .jpg, matching the JPEG compression above.
		uploadImage(base64, ".jpg");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds an upload task carrying the order id, file type, Base64 data and current picType, and
	 * shows a loading message while it runs. The outcome goes to CardUploadCallback with this
	 * fragment.
	 */
	private void uploadImage(String base64, String type) {
		UpLoadIdCardTask task = new UpLoadIdCardTask(getActivity());
		task.setOrderId(orderId);
		task.setFileType(type);
		task.setPicData(base64);
		task.setPicType(picType);
		task.setShowLoading(true);
		task.setLoadingMessage("上传中,请稍候...");
		task.setCallback(new CardUploadCallback(this));
		task.start();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			picCallback = (OnSendIdCardPicID) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + "must implement OnSendIdCardPicID");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_card_front_uploading_tv:// 上传身份证正面
			// The theme is set before the sheet is built. picType is assigned after show()
			// returns, which still comes before the user's choice reaches onItemClick.
			getActivity().setTheme(com.zentarel.client.R.style.ActionSheetStyleIOS7);
			showPickerDialog();
			picType = CardAndRegionConfig.IdCardPhotoType.FRONT;
			break;
		case R.id.id_card_front_examine_tv:// 查看身份证正面，显示本地的图片
			// A new dialog is built for every view, so the background set by the example case does
			// not carry into later views.
			initImageDialog();
			imageLoader.displayImage("file:///" + MyApplication.commManager.frontIdCardPath, dialogImage);
			imageDialog.show();
			break;
		case R.id.id_card_reverse_uploading_tv:// 上传身份证反面
			getActivity().setTheme(com.zentarel.client.R.style.ActionSheetStyleIOS7);
			showPickerDialog();
			picType = IdCardPhotoType.BACK;
			break;
		case R.id.id_card_reverse_examine_tv:// 查看反面，显示本地的图片
			initImageDialog();
			imageLoader.displayImage("file:///" + MyApplication.commManager.backIdCardPath, dialogImage);
			imageDialog.show();
			break;
		case R.id.hand_id_card_uploading_tv:// 上传手持证件
			getActivity().setTheme(com.zentarel.client.R.style.ActionSheetStyleIOS7);
			showPickerDialog();
			picType = IdCardPhotoType.HAND;
			break;
		case R.id.id_card_hand_examine_tv:// 查看下手持证件，显示本地的图片
			initImageDialog();
			imageLoader.displayImage("file:///" + MyApplication.commManager.handIdCardPath, dialogImage);
			imageDialog.show();
			break;
		case R.id.example_image_tv:
			initImageDialog();
			// Shows a bundled drawable as the background instead of loading a file.
			dialogImage.setBackgroundResource(R.drawable.ic_phonenum_realname_example);
			imageDialog.show();
			break;
		default:
			break;
		}
	}

	public void showPickerDialog() {
		// Item 0 is the camera and item 1 the local album, matching the which values handled in
		// onItemClick.
		ActionSheet.create(getActivity(), getActivity().getSupportFragmentManager()).setCancelText(getString(R.string.cancel)).setItems(getString(R.string.user_info_camera), getString(R.string.user_info_local_album)).setCancelable(true).setListener(this).show();
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean show) {
	}

	@Override
	public void onItemClick(ActionSheet actionSheet, int which) {
		if (which == 0) {
			// 点击了拍照
			if (picType.equals(IdCardPhotoType.FRONT) || picType.equals(IdCardPhotoType.BACK) || picType.equals(IdCardPhotoType.HAND)) {
				// 只有点击了相应的按钮文字，且sdcard正常，才调用事件执行
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 先创建临时图片目录
					try {
						// The capture writes to localTempImgDir/pickImg.jpg on external storage,
						// the same file onActivityResult reads for request code 6666, so each
						// capture overwrites the previous one.
						File fileDir = new File(Environment.getExternalStorageDirectory() + "/localTempImgDir");
						if (!fileDir.exists()) {
							fileDir.mkdirs();
						}
						File fileTemp = new File(fileDir, "pickImg.jpg");
						Uri uri = Uri.fromFile(fileTemp);

						Intent intentFromCapture = new Intent();
						intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intentFromCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
						intentFromCapture.putExtra("orientation", 0);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						// 标识从相机获取图片
						startActivityForResult(intentFromCapture, 6666);
					} catch (Exception e) {
						// A failure while preparing the capture is only logged; no result arrives
						// and nothing is uploaded.
						e.printStackTrace();
					}
				}
			}
		} else if (which == 1) {
			// 点击了相册
			if (picType.equals(IdCardPhotoType.FRONT) || picType.equals(IdCardPhotoType.BACK) || picType.equals(IdCardPhotoType.HAND)) {
				// The picked image comes back with request code 6667.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 6667);
			}
		}
	}

	/****************
	 * begin 保存页面到本地进行验证
	 **************************************************************************/
	/**
	 * 保存html页面为网页，从而验证base64编码是否正确
	 */
	private void saveHtmlImage(String base64Str) {
		// Wraps the Base64 JPEG in an img data URI, so opening the page in a browser shows whether
		// the encoding decodes to the image.
		String content = "<img src=\"data:image/jpg;base64," + base64Str + "\"/>";
		// A millisecond timestamp names each file, so every debug upload writes a new page.
		String fileName = System.currentTimeMillis() + ".html";
		String folders = getSdcardPath() + File.separator + getActivity().getPackageName() + File.separator + "camere" + File.separator;
		String htmlFilePath = folders + File.separator + fileName;
		createFileIfAbsent(folders, fileName);
		File file = new File(htmlFilePath);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			if (!file.exists()) {
				file.createNewFile();
			}
			fos.write(content.getBytes());
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the external storage root with a trailing slash, or null when storage is not
	 * mounted.
	 */
	public String getSdcardPath() {
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory() + "/";
		}

		return sdDir;
	}

	/**
	 * The result reports whether the file was absent before the attempt, whether or not
	 * createNewFile then succeeds.
	 */
	private boolean createFileIfAbsent(String folderPath, String fileName) {
		ensureDirectory(folderPath);

		File file = new File(folderPath + fileName);
		boolean isSuccess = false;
		if (!file.exists() && !file.isFile()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * When mkdirs fails, it runs a garbage collection and retries with a single-level mkdir. An
	 * existing path that is not writable is deleted and recreated.
	 */
	private void ensureDirectory(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				System.gc();
				new File(dir).mkdir();
			}
		} else if (!file.canWrite()) {
			file.delete();
			new File(dir).mkdirs();
		}
	}

	/****************
	 * end 保存页面到本地 验证结束
	 **************************************************************************/
	/**
	 * 拥有此接口，向Activity提供数据
	 */
	public interface OnSendIdCardPicID {
		/**
		 * The host activity is required by onAttach to implement this interface.
		 */
		void onIdCardPicUploaded(String picFilePath, IdCardPhotoType type);
	}

}
