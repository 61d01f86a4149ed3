/*
 * Shows the logged-in user's name and phone number with a round head icon, and lets the user
 * replace the icon through a bottom dialog offering the camera or an image picker. Both routes end
 * in the system crop activity, which writes a square JPEG to a timestamped file under a package
 * folder on external storage. The crop result is decoded, scaled to the icon view's size, cached
 * in MyApplication.communicationManager.userIcon, and JPEG-compressed at lower and lower quality
 * until its Base64 form fits in 51200 characters. UpLoadHeadImgTask sends that string; its
 * callback redraws the icon and broadcasts ACTION_UP_LOAD_USER_ICON. Request codes 1000 (camera),
 * 1002 (picker) and 1001 (crop) route each returning activity to its handler, and the capture and
 * crop URIs are held in fields between those calls.
 */
package com.ct.client.myinfo;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Base64Encoder;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.UpLoadHeadImgTask;
import com.ct.client.widget.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 旧版个人信息页面：显示用户信息，并可通过拍照或相册更新头像。
 */
public class MyInfoActivityOld extends MyActivity implements View.OnClickListener {

    // 拍照保存文件的路径
    private String captureDir;

    // 裁剪照片保存的路径
    private String cropDir;
    
    // 维护各界面组件
    RoundImageView  userIcon;

    TextView        userTitleName;

    LinearLayout    vipLevelLayout;
    TextView        vipLevelText;

    LinearLayout    experienceLayout;
    TextView        experienceText;

    LinearLayout    userNameLayout;
    TextView        userNameText;

    LinearLayout    phoneLayout;
    TextView        phoneText;

    LinearLayout    emailLayout;
    TextView        emailText;
    
    LinearLayout    updatePwdLayout;
    TextView        updatePwdText;

    /**
     * Overlay that holds the icon dialog; dialogContent holds the three buttons, and a click on
     * dialogBackground closes the dialog just as cancelButton does.
     */
    RelativeLayout  updateIconDialog;
    ImageView       dialogBackground;
    LinearLayout    dialogContent;
    Button          cameraButton;
    Button          localAlbumButton;
    Button          cancelButton;

    // 标示对话框显示还是隐藏
    private boolean dialogShowing;

    // 捕获照片后，照片的存储路径
    private Uri     captureUri;

    // 裁剪照片后，照片的存储路径
    private Uri     cropUri;

    // 照片URI以文件的形式存储的名称
    private String  captureFileName;

    // 裁剪照片以文件形式存储的名称
    private String  cropFileName;

    // 异步加载图片
    private AsyncBitmapLoader imageLoader;

    /**
     * Listens for ACTION_GET_USER_IMAGE_URL_SUCCESS once onCreate registers it.
     */
    BroadcastReceiver userImageReceiver = new MyInfoImageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_old);
        // Registered before the login check and unregistered in onDestroy, so the pair stays
        // balanced even when the activity finishes at once.
        registerUserImageReceiver();
        
        // Without a login the activity closes before any view is bound; the later steps must
        // follow bindViews, because refreshUserInfo and loadUserIcon use the bound views.
        if (!checkLogin()) {
            finish();
        } else {
            bindViews();
            initData();
            refreshUserInfo();
            loadUserIcon();
            bindClickListeners();
        }
    }

    private void bindViews() {
        userIcon = (RoundImageView) findViewById(R.id.image_user_icon);
        userTitleName = (TextView) findViewById(R.id.text_user_title_name);
        vipLevelLayout = (LinearLayout) findViewById(R.id.layout_vip_level);
        vipLevelText = (TextView) findViewById(R.id.text_vip_level);
        experienceLayout = (LinearLayout) findViewById(R.id.layout_user_experience);
        experienceText = (TextView) findViewById(R.id.text_user_experience);
        userNameLayout = (LinearLayout) findViewById(R.id.layout_user_name);
        userNameText = (TextView) findViewById(R.id.text_user_name);
        phoneLayout = (LinearLayout) findViewById(R.id.layout_user_phonenumber);
        phoneText = (TextView) findViewById(R.id.text_user_phonenumber);
        emailLayout = (LinearLayout) findViewById(R.id.layout_user_email);
        emailText = (TextView) findViewById(R.id.text_user_email);
        updatePwdLayout = (LinearLayout) findViewById(R.id.layout_user_update_pwd);
        updatePwdText = (TextView) findViewById(R.id.text_user_update_pwd);
        updateIconDialog = (RelativeLayout) findViewById(R.id.layout_update_user_icon_dialog);
        dialogBackground = (ImageView) findViewById(R.id.image_dialog_bg);
        dialogContent = (LinearLayout) findViewById(R.id.layout_dialog_content);
        cameraButton = (Button) findViewById(R.id.btn_camera);
        localAlbumButton = (Button) findViewById(R.id.btn_local_album);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }

    private void initData() {
        imageLoader = new AsyncBitmapLoader();
        dialogShowing = false;
        // Both folders end with a separator, e.g. <sdcard>/<package>/camere/, so
        // handleCameraResult and prepareCropOutput can append a file name directly.
        captureDir = getSdcardPath() + File.separator 
                + getPackageName() + File.separator 
                + "camere" + File.separator;
        cropDir = getSdcardPath() + File.separator 
                + getPackageName() + File.separator 
                + "crop" + File.separator;
    }

    private void registerUserImageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GET_USER_IMAGE_URL_SUCCESS");
        this.registerReceiver(userImageReceiver, filter);
    }

    private void refreshUserInfo() {
        hideDialogImmediately();
        // Title rules: no phone number gives 请登录 whatever the name is; a phone number with an
        // empty name gives 客户,您好; a phone number and name "X" give "Hi,X".
        String title = "请登录";
        if (!Toolkits.isNullString(MyApplication.communicationManager.phoneNumber)) {
            title = "客户,您好";
            if (!Toolkits.isNullString(MyApplication.communicationManager.custName)) {
                title = "Hi,"+MyApplication.communicationManager.custName;
            }
        }
        userTitleName.setText(title);
        userNameText.setText(MyApplication.communicationManager.custName);
        phoneText.setText(MyApplication.communicationManager.phoneNumber);
    }

    private void loadUserIcon() {
        // A known portrait URL wins; otherwise the bitmap cached after an upload is shown; with
        // neither, the image loader receives a null path and shows the default head drawable.
        if (MyApplication.communicationManager.portraitUrl != null) {
            loadImage(userIcon, MyApplication.communicationManager.portraitUrl);
        } else {
            if (MyApplication.communicationManager.userIcon != null) {
                userIcon.setImageBitmap(MyApplication.communicationManager.userIcon);
            } else {
                loadImage(userIcon, MyApplication.communicationManager.portraitUrl);
            }
        }
    }

    private void bindClickListeners() {
        userIcon.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        localAlbumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialogBackground.setOnClickListener(this);
        updatePwdLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every view bound in bindClickListeners has a case here; clicks on other views are
        // ignored.
        switch (v.getId()) {
        case R.id.image_user_icon:
            onUserIconClicked();
            break;
        case R.id.layout_user_update_pwd:
            openChangePassword();
            break;
        case R.id.image_dialog_bg:
            onDialogBackgroundClicked();
            break;
        case R.id.btn_camera:
            onCameraClicked();
            break;
        case R.id.btn_local_album:
            onAlbumClicked();
            break;
        case R.id.btn_cancel:
            onCancelClicked();
            break;
        default:
            break;
        }
    }

    private void openChangePassword() {
        // Password change reuses ForgetPwdActivity, with the "title" extra setting its heading to
        // 密码重置.
        Intent intent = new Intent(this, com.ct.client.ForgetPwdActivity.class);
        intent.putExtra("title", "密码重置");
        startActivity(intent);
    }

    // 点击头像更改头像
    private void onUserIconClicked() {
        showUpdateDialog();
    }

    // 对话框修改头像功能——拍照
    private void onCameraClicked() {
        hideUpdateDialog();
        takePhoto();
    }

    // 对话框修改头像功能——选择图库
    private void onAlbumClicked() {
        hideUpdateDialog();
        pickFromAlbum();
    }

    private void onCancelClicked() {
        hideUpdateDialog();
    }

    private void onDialogBackgroundClicked() {
        hideUpdateDialog();
    }

    private void handleBackPress() {
        // Back first closes an open icon dialog and only closes the page when no dialog is
        // showing.
        if (dialogShowing) {
            hideUpdateDialog();
        } else {
            finish();
        }
    }

    /**
     * 捕获相机界面,当拍照完成后,返回Activity会回调onActivityResult 函数;
     */
    private void takePhoto() {
        // Millisecond timestamp name, so each capture gets its own file and handleCameraResult can
        // rebuild the same path from captureDir and this name.
        captureFileName = System.currentTimeMillis() + ".jpg";
        ensureDirectory(captureDir);
        // Passed as EXTRA_OUTPUT, so the camera writes the full-size photo to this file instead of
        // returning a thumbnail.
        captureUri = Uri.fromFile(new File(captureDir, captureFileName));
        startCamera(captureUri);
    }

    /**
     * 捕获图片库界面,当选择图片会返回图片的URI,这里的URI可能为网络地址或本地地址;
     */
    private void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Result arrives in onActivityResult as request 1002 and is handled by handlePickResult.
        startActivityForResult(intent, 1002);
    }

    private void startCamera(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1000);
    }

    private void hideDialogImmediately() {
        // Hides without animation, used when the page is first filled so no slide-out plays.
        dialogShowing = false;
        updateIconDialog.setVisibility(View.GONE);
    }

    private void showUpdateDialog() {
        updateIconDialog.setVisibility(View.VISIBLE);
        dialogContent.setVisibility(View.VISIBLE);
        dialogBackground.setVisibility(View.VISIBLE);
        dialogShowing = true;
        // fillAfter keeps the slide-in animation's last frame, so the dialog stays in place after
        // the animation ends.
        Animation dialogAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_from_bottom);
        dialogAnimation.setFillAfter(true);
        updateIconDialog.setAnimation(dialogAnimation);
    }

    private void hideUpdateDialog() {
        // The flag is cleared first, so the next back press finishes the page even while the
        // slide-out is still running.
        dialogShowing = false;
        Animation dialogAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_to_bottom);
        dialogAnimation.setFillAfter(true);
        updateIconDialog.setAnimation(dialogAnimation);
        dialogAnimation.setAnimationListener(new DialogHideListener(this));
        updateIconDialog.setVisibility(View.GONE);
        dialogContent.setVisibility(View.GONE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; repeats from a held key fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: the camera path treats an existing output file as success,
        // and after a cancelled crop the output file is absent, so decodeUri returns null and
        // nothing is uploaded.
        switch (requestCode) {
        case 1000:
            handleCameraResult();
            break;
        case 1002:
            handlePickResult(data);
            break;
        case 1001:
            handleAlbumResult(data);
            break;
        default:
            break;
        }
    }

    /**
     * 捕获照片时,拍完照返回的结果回调函数;
     */
    private void handleCameraResult() {
        // Same file that captureUri points to, because captureDir ends with a separator.
        File file = new File(captureDir + captureFileName);

        if (file.exists()) { // 文件存在时代表拍照成功
            startCrop(captureUri);
        }
    }

    /**
     * 图片裁剪完成后的回调函数;
     */
    private void handleAlbumResult(Intent data) {
        // cropUri is set by prepareCropOutput just before the crop activity starts; this handler
        // answers request 1001, the crop result.
        if (cropUri != null) {
            Bitmap iconBitmap = decodeUri(cropUri);
            iconBitmap = scaleBitmap(iconBitmap);

            if (iconBitmap != null) {
                // Cached before the upload so that onUploadSuccess can show this bitmap when the
                // server accepts it.
                MyApplication.communicationManager.userIcon = iconBitmap;
                uploadBitmap(iconBitmap);
            }
        }
    }

    /**
     * Returns null when the URI can't be opened or the stream isn't a decodable image; the stream
     * is closed in every case.
     */
    private Bitmap decodeUri(Uri uri) {
        Bitmap iconBitmap = null;
        InputStream is = null;
        try {
            ContentResolver resolver = this.getContentResolver();
            is = resolver.openInputStream(uri);
            iconBitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return iconBitmap;
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap resizeBitmap = null;
        // Scales to the view's laid-out size, e.g. a 600x600 crop and a 150x150 view give a factor
        // of 0.25 on each axis and a 150x150 bitmap.
        ViewGroup.LayoutParams params = userIcon.getLayoutParams();
        float scaleWidth = ((float) params.width) / bitmap.getWidth();
        float scaleHeight = ((float) params.height) / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The last argument true turns on filtering, which smooths the downscaled pixels.
        resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }

    private void uploadBitmap(Bitmap iconBitmap) {
        if (iconBitmap != null) {
            // Starts at the highest quality; compressAndUpload lowers it until the size limit is
            // met or quality 0 is reached.
            compressAndUpload(iconBitmap, 100);
        }
    }

    private void handlePickResult(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // The picker returns a URI, which is resolved to a file path so the crop can get a
                // file URI; with no path the flow stops here.
                String filePath = com.media.file.path.UriPathResolver.getPath(MyInfoActivityOld.this, uri);  
                if (filePath != null) {
                    File file = new File(filePath);
                    startCrop(Uri.fromFile(file));
                }
            }
        }
    }

    /**
     * 寻找尺寸小于50K的图片上传
     */
    private void compressAndUpload(Bitmap bitmap, int quality) {
        // Only a value outside 0..100 is reset to 70; uploadBitmap always starts at 100, so that
        // path takes the value as given.
        if (quality < 0 || quality > 100) {      // 如果压缩比<0或>100
            quality = 70;     // 压缩到70%
        }

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, quality, bao);
        String base64Str = Base64Encoder.encode(bao.toByteArray());
        // The size check is on the Base64 text, not the JPEG bytes; e.g. 60000 characters at
        // quality 100 leads to another attempt at 99, and so on, one recursive call per step.
        if (base64Str.length() > 51200) {
            if (quality > 0) {
                // When even quality 0 stays above 51200 characters, the recursion ends without
                // calling uploadFile.
                compressAndUpload(bitmap, --quality);
            }
        } else {
            uploadFile(base64Str, ".jpg");
        }
    }

    /**
     * 拍照或选择图片后，裁剪图片
     */
    private void startCrop(Uri uri) {
        if (uri != null) {
            // Asks for a 1:1 square crop with scaling allowed, and the result comes back to
            // onActivityResult as request 1001.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            // With return-data false the cropped image is written to the EXTRA_OUTPUT file instead
            // of being returned in the result Intent.
            intent.putExtra("return-data", false);
            // This local and the cropUri field refer to the same Uri, since prepareCropOutput
            // stores it before returning it.
            Uri cropUri = prepareCropOutput();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.putExtra("outputFormat", CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(intent, 1001);
        }
    }

    private Uri prepareCropOutput() {
        // Timestamped name, so each crop writes a new file in cropDir.
        cropFileName = System.currentTimeMillis() + ".jpg";
        ensureDirectory(cropDir);
        File file = new File(cropDir + cropFileName);
        cropUri = Uri.fromFile(file);
        return cropUri;
    }

    private void uploadFile(String headImage, String fileType) {
        // activity is a field inherited from MyActivity; setShowLoading(true) asks the task to
        // show its loading state while the upload runs.
        UpLoadHeadImgTask request = new UpLoadHeadImgTask(activity);
        request.setShowLoading(true);
        request.setHeadImg(headImage);
        request.setFileType(fileType);
        // The callback shows the server's message and, on success, calls back into
        // onUploadSuccess.
        request.setCallback(new OldUploadHeadImgCallback(this));
        request.execute();
    }

    final void onUploadSuccess() {
        // portraitUrl is cleared so that loadUserIcon later falls through to the bitmap cached by
        // handleAlbumResult.
        userIcon.setImageBitmap(MyApplication.communicationManager.userIcon);
        MyApplication.communicationManager.portraitUrl = null;
        // Tells other registered receivers that the head icon has changed.
        sendUserIconUpdateBroadcast();
    }

    private void sendUserIconUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_UP_LOAD_USER_ICON");
        sendBroadcast(intent);
    }

    /**
     * Ensure all the folders of a path are exist
     */
    private void ensureDirectory(String path) {
        // Creates the whole folder chain; if mkdirs fails, it runs System.gc and tries mkdir,
        // which makes only the last folder of the path.
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                System.gc();
                File tmpFile = new File(path);
                tmpFile.mkdir();
            }
        } else {
            if (!dirFile.canWrite()) {
                // An existing entry that can't be written is deleted and recreated as folders;
                // delete succeeds only on a file or an empty folder.
                dirFile.delete();
                File tmpFile = new File(path);
                tmpFile.mkdirs();
            }
        }
    }

    /**
     * Returns the external storage root with a trailing slash when it is mounted, and null
     * otherwise.
     */
    public String getSdcardPath() {
        String sdcardPath = null;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            sdcardPath = Environment.getExternalStorageDirectory() + "/";
        }
        return sdcardPath;
    }
    
    void loadImage(ImageView asyncImageView, String imagePath) {
        // One default head drawable is used while loading, for a null or empty path and on
        // failure, and EXACTLY_STRETCHED stretches the image to the view's size.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = imageLoader.createDisplayOptions()
                .showImageOnLoading(R.drawable.ic_login_head)
                .showImageForEmptyUri(R.drawable.ic_login_head)
                .showImageOnFail(R.drawable.ic_login_head)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .build();
        // No loading listener is passed, so nothing runs here after the image is shown.
        imageLoader.displayImage(imagePath, asyncImageView, options, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is set when the field is declared, so this check always passes and the
        // registration from onCreate is undone.
        if (userImageReceiver != null) {
            this.unregisterReceiver(userImageReceiver);
        }
    }
    
}
