/*
 * Lets the user supply three ID card photos (front, back, hand-held) for an order, upload each,
 * and preview them. Tapping an upload label sets cardSide and opens an action sheet. Choosing
 * camera or album starts an activity for a result. onActivityResult resolves the image to a file
 * path, stores that path on the shared communication manager under the current side, downsamples
 * and recompresses the image, Base64-encodes it and runs an upload task. The task's callback
 * updates the labels and notifies the host. cardSide ties these steps together, and the host
 * activity must implement OnIdCardPicListener.
 */
package com.ct.client.phonenum;

import android.app.Activity;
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
import com.ct.client.R;
import com.ct.client.common.Base64Encoder;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.toast.ToastFragment;
import com.ct.client.communication.task.UpLoadIdCardTask;
import com.ct.client.communication.CardAndRegionConfig.IdCardPhotoType;
import com.ct.client.widget.ActionSheetBuilder;
import com.ct.client.widget.ImageDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IdCardUploadFragment extends ToastFragment implements
        View.OnClickListener, ActionSheetBuilder.ActionSheetListener {

    /**
     * Upload and preview labels, one pair per side, package-visible so IdCardUploadCallback can
     * change them.
     */
    TextView frontUploadText;
    TextView reverseUploadText;
    TextView handUploadText;
    TextView frontExamineText;
    TextView reverseExamineText;
    TextView handExamineText;

    private TextView exampleImageText;

    /**
     * Read from the fragment arguments and sent with every upload.
     */
    private String orderId;

    private View rootView;

    /* 定义一个弹出框 */
    ImageDialog imageDialog;
    /**
     * Image view inside the current dialog, replaced each time showImageDialog builds a new
     * dialog.
     */
    private ImageView dialogImage;
    OnIdCardPicListener listener;

    // 图片请求参数
    IdCardPhotoType cardSide = IdCardPhotoType.FRONT;

    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_number_cards_realname, null);
        // The fragment must be created with an arguments bundle; a null bundle throws here.
        orderId = getArguments().getString("orderId");
        // Views are looked up before listeners are bound and before hideExamineViews runs, since
        // both use these fields.
        findViews();
        bindClickListeners();
        // Besides hiding the preview links, this builds the first image dialog.
        hideExamineViews();
        return rootView;
    }

    /**
     * Preview links stay hidden until an upload for that side succeeds.
     */
    private void hideExamineViews() {
        frontExamineText.setVisibility(View.GONE);
        reverseExamineText.setVisibility(View.GONE);
        handExamineText.setVisibility(View.GONE);

        showImageDialog();
    }

    /**
     * Builds a fresh dialog on every call and rebinds dialogImage to it; touching outside cancels
     * it, and the close area dismisses it through DialogCloseClickListener.
     */
    private void showImageDialog() {
        imageDialog = new ImageDialog(getActivity(), R.style.mydialog_style);
        imageDialog.setContentView(R.layout.browse_images_dialog);
        imageDialog.setCanceledOnTouchOutside(true);

        dialogImage = (ImageView) imageDialog.findViewById(R.id.showImage);
        ImageView closeImage = (ImageView) imageDialog
                .findViewById(R.id.closeImage);
        RelativeLayout closeImage_rl = (RelativeLayout) imageDialog
                .findViewById(R.id.closeImage_rl);
        closeImage_rl
                .setOnClickListener(new DialogCloseClickListener(this));
    }

    private void bindClickListeners() {
        frontUploadText.setOnClickListener(this);
        reverseUploadText.setOnClickListener(this);
        handUploadText.setOnClickListener(this);
        frontExamineText.setOnClickListener(this);
        reverseExamineText.setOnClickListener(this);
        handExamineText.setOnClickListener(this);
        exampleImageText.setOnClickListener(this);
    }

    private void findViews() {
        frontUploadText = (TextView) rootView.findViewById(R.id.id_card_front_uploading_tv);
        reverseUploadText = (TextView) rootView.findViewById(R.id.id_card_reverse_uploading_tv);
        handUploadText = (TextView) rootView.findViewById(R.id.hand_id_card_uploading_tv);

        frontExamineText = (TextView) rootView.findViewById(R.id.id_card_front_examine_tv);
        reverseExamineText = (TextView) rootView.findViewById(R.id.id_card_reverse_examine_tv);
        handExamineText = (TextView) rootView.findViewById(R.id.id_card_hand_examine_tv);

        exampleImageText = (TextView) rootView.findViewById(R.id.example_image_tv);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // Camera request from onDialogItemSelected: the camera wrote to the EXTRA_OUTPUT file,
            // so the image is read back from that same path.
            case 6666:
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/localTempImgDir/pickImg.jpg");
                try {
                    // The file is inserted into the media store to get a content URI, so it goes
                    // through the same path lookup as an album pick; any exception here shows a
                    // retry toast.
                    Uri bmpUri = Uri.parse(MediaStore.Images.Media
                            .insertImage(getActivity()
                                    .getContentResolver(), file
                                    .getAbsolutePath(), null, null));

                    if (bmpUri != null) {
                        handlePickedUri(bmpUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片保存失败，请重新选择");
                }
                break;
            // Album request: the chosen image's URI comes back in the result intent.
            case 6667:
                Uri uriPhoto = data.getData();
                if (uriPhoto != null) {
                    handlePickedUri(uriPhoto);
                }
                break;
            }
        }
    }

    private void handlePickedUri(Uri uri) {
        // A null path (no cursor, no DATA column or no row) ends handling silently with nothing
        // uploaded.
        String picPath = getPathFromUri(uri, getActivity());
        if (picPath == null) {
            return;
        }

        // The local path is stored per side before uploading, so the preview links can later load
        // the file by that path.
        if (cardSide.equals(IdCardPhotoType.FRONT)) {
            MyApplication.communicationManager.frontCardPath = picPath;
        } else if (cardSide.equals(IdCardPhotoType.BACK)) {
            MyApplication.communicationManager.backCardPath = picPath;
        } else if (cardSide.equals(IdCardPhotoType.HAND)) {
            MyApplication.communicationManager.handCardPath = picPath;
        }

        // The image is decoded at reduced size with an 800 by 800 target before compression.
        Bitmap bitmap = decodeSampledBitmap(picPath, 800, 800);
        uploadBitmap(bitmap);
    }

    /**
     * Asks the content resolver for the DATA column of the URI. It returns null when the query
     * gives no cursor, the column is absent or there are no rows, and it closes any cursor it got.
     */
    public String getPathFromUri(Uri contentUri, Context context) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj,
                null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        int column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index >= 0 && cursor.moveToFirst()) {
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    /**
     * Returns 1 when the image fits both bounds. Otherwise it divides the shorter side by its
     * matching target and rounds. Example: 3000 by 2000 against 800 by 800 gives round(2000/800) =
     * round(2.5) = 3. A very short side can round to 0, which BitmapFactory treats as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth,
            int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the dimensions into outWidth and outHeight without
        // allocating pixels; the second decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Compresses once at quality 100 only to measure the byte size. The second quality is 10240000
     * divided by that size, capped at 100. Example: a 204800-byte first pass gives quality 50,
     * while anything up to 102400 bytes stays at 100.
     */
    private void uploadBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        int picSize = 10240000;
        int quality = picSize / out.toByteArray().length;
        if (quality > 100) {
            quality = 100;
        }
        // Resetting reuses the same stream, so the second pass does not append to the first.
        out.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        String picStr = Base64Encoder.encode(out.toByteArray()); // 二进制编码图片文件字节
        // The HTML preview file is written only while logging is enabled.
        if (Logger.enabled) {
            saveHtmlPreview(picStr);
        }
        uploadImage(picStr, ".jpg");
    }

    private void uploadImage(String picStr, String fileType) {
        // The task carries the order id, file type, Base64 data and the side current at this
        // moment; it shows a loading message, and its callback reports back to this fragment.
        UpLoadIdCardTask task = new UpLoadIdCardTask(getActivity());
        task.setOrderId(orderId);
        task.setFileType(fileType);
        task.setPicData(picStr);
        task.setPicType(cardSide);
        task.setShowLoading(true);
        task.setLoadingMessage("上传中,请稍候...");
        task.setCallback(new IdCardUploadCallback(this));
        task.execute();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnIdCardPicListener; otherwise the
            // ClassCastException is rethrown with the activity's name in the message.
            listener = (OnIdCardPicListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnSendIdCardPicID");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.id_card_front_uploading_tv:
            // Each upload label applies the action sheet theme, shows the sheet, then records the
            // side. The user can only pick an option after this handler returns, so cardSide is
            // already set when onDialogItemSelected runs.
            getActivity().setTheme(R.style.ActionSheetStyleIOS7);
            showPickerDialog();
            cardSide = IdCardPhotoType.FRONT;
            break;
        case R.id.id_card_reverse_uploading_tv:
            getActivity().setTheme(R.style.ActionSheetStyleIOS7);
            showPickerDialog();
            cardSide = IdCardPhotoType.BACK;
            break;
        case R.id.hand_id_card_uploading_tv:
            getActivity().setTheme(R.style.ActionSheetStyleIOS7);
            showPickerDialog();
            cardSide = IdCardPhotoType.HAND;
            break;
        case R.id.id_card_front_examine_tv:
            showImageDialog();

            imageLoader.displayImage("file:///"
                    + MyApplication.communicationManager.frontCardPath,
                    dialogImage);
            imageDialog.show();

            break;
        case R.id.id_card_reverse_examine_tv:
            showImageDialog();

            imageLoader.displayImage("file:///"
                    + MyApplication.communicationManager.backCardPath,
                    dialogImage);
            imageDialog.show();
            break;
        case R.id.id_card_hand_examine_tv:
            showImageDialog();

            imageLoader.displayImage("file:///"
                    + MyApplication.communicationManager.handCardPath,
                    dialogImage);
            imageDialog.show();
            break;
        case R.id.example_image_tv:
            // Rebuilding first means the example drawable is set on a fresh image view, with no
            // image left over from an earlier preview.
            showImageDialog();

            dialogImage
                    .setBackgroundResource(R.drawable.ic_phonenum_realname_example);
            imageDialog.show();
            break;
        default:
            break;
        }
    }

    /**
     * 图片上传Dialog显示
     */
    public void showPickerDialog() {
        // Builds the action sheet: the other buttons are index 0 for camera and index 1 for album,
        // with a separate cancel button. A selection comes back through onDialogItemSelected.
        ActionSheetBuilder.create(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .addOtherButtons(getString(R.string.user_info_camera),
                        getString(R.string.user_info_local_album))
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDialogItemSelected(ActionSheetBuilder builder, int index) {
        // The camera path runs only while external storage is mounted; otherwise choosing the
        // camera does nothing.
        if (index == 0) {
            // This check passes for each of the three sides, so every side can be photographed.
            if (cardSide.equals(IdCardPhotoType.FRONT)
                    || cardSide.equals(IdCardPhotoType.BACK)
                    || cardSide.equals(IdCardPhotoType.HAND)) {
                if (android.os.Environment
                        .getExternalStorageState()
                        .equals(android.os.Environment.MEDIA_MOUNTED)) { // 判断内存卡是否可用
                    try {
                        File dirFile = new File(
                                Environment.getExternalStorageDirectory()
                                        + "/localTempImgDir");
                        // The temp directory is created if needed. Every capture writes to the
                        // same pickImg.jpg, overwriting the previous photo.
                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        File myCaptureFile = new File(dirFile, "pickImg.jpg");

                        Uri uri = Uri.fromFile(myCaptureFile);
                        Intent intent = new Intent();
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("orientation", 0);
                        // EXTRA_OUTPUT makes the camera save the full image to that file, which is
                        // read back under request code 6666.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 6666);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        if (index == 1) {
            // The album picker opens for each of the three sides, and its result returns under
            // request code 6667.
            if (cardSide.equals(IdCardPhotoType.FRONT)
                    || cardSide.equals(IdCardPhotoType.BACK)
                    || cardSide.equals(IdCardPhotoType.HAND)) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 访问本地相册
                startActivityForResult(photoPickerIntent, 6667); // 访问相册跳转
            }
        }
    }

    /**
     * Nothing is done on dismiss; cardSide keeps its value even if the sheet is cancelled.
     */
    @Override
    public void onDialogDismissed(ActionSheetBuilder builder, boolean isCancel) {
    }

    // Writes the encoded image into an HTML file for debugging.
    private void saveHtmlPreview(String picStr) {
        // The Base64 JPEG is wrapped in an img tag with a data URI, so the file shows the uploaded
        // image when opened in a browser.
        String htmlStr = "<img src=\"data:image/jpg;base64,"
                + picStr + "\"/>";
        // The current time in milliseconds names the file, so each upload writes a new file under
        // <storage>/<package>/camere/.
        String tempString1 = System.currentTimeMillis() + ".html";
        String tempString = getStorageDirPath() + File.separator
                + getActivity().getPackageName() + File.separator + "camere"
                + File.separator;
        String htmlPathString = tempString + File.separator + tempString1;
        // The directory and an empty file are created first; the stream below then writes the
        // markup into that file.
        createFileIfAbsent(tempString, tempString1);
        File htmlFilePath = new File(htmlPathString);
        FileOutputStream fos = null;

        // The stream is closed again in finally, so it is released even when a write fails.
        try {
            fos = new FileOutputStream(htmlFilePath);
            if (!htmlFilePath.exists()) {
                htmlFilePath.createNewFile();
            }
            Logger.log("idcard_upload", "开始写");
            fos.write(htmlStr.getBytes());
            fos.flush();
            fos.close();
            Logger.log("idcard_upload", "写完了");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.log("idcard_upload", "异常2");
        } finally {
            try {
                if (fos != null){
                    fos.close();
                }
            } catch (IOException e) {
                Logger.log("idcard_upload", "异常1");
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取可用存储地址
     */
    public String getStorageDirPath() {
        // Returns the external storage root with a trailing slash when storage is mounted,
        // otherwise null.
        String path = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + "/";
        }
        return path;
    }

    /**
     * 根据图片地址、图片名创建文件
     *
     * @return true if the file did not exist yet
     */
    private boolean createFileIfAbsent(String filePath, String fileName) {
        // Returns true only when the file did not exist beforehand. The name is appended straight
        // to filePath, so filePath must end with a separator.
        boolean created = false;
        ensureDirectory(filePath);
        File file = new File(filePath + fileName);
        if (!file.exists() && !file.isFile()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            created = true;
        }
        return created;
    }

    // 创建路径
    private void ensureDirectory(String path) {
        // Creates a missing directory tree. If mkdirs fails, it calls System.gc and retries once
        // with mkdir. An existing path that cannot be written is deleted and recreated;
        // File.delete succeeds only for a file or an empty directory.
        File file = new File(path);
        if (!file.exists()) {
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

    /**
     * Implemented by the host activity to receive the server picture id for each uploaded side.
     */
    public interface OnIdCardPicListener {
        void onIdCardPicUploaded(String picID, IdCardPhotoType cardSide);
    }

}
