/*
 * Lets the user pick a new avatar from the camera or the image gallery, crop it square, upload it
 * and announce the change. Both sources meet at startCrop. The camera writes to a timestamped file
 * under cameraDir (request 1000), and the gallery result is resolved to a file path (request
 * 1002). The cropper writes to a fresh cropUri (request 1001). The crop is decoded, scaled to the
 * requested size, stored as commManager.userIcon, JPEG-compressed until its encoded text fits
 * 51200 characters, and sent with UpLoadHeadImgTask; onUploadSuccess then refreshes customer info,
 * clears encryptKey, broadcasts ACTION_UP_LOAD_USER_ICON and closes the screen.
 */
package com.ct.client.myinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.task.CustIdInfoTask;
import com.ct.client.communication.task.UpLoadHeadImgTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择设置头像的方式
 */
public class SelectMyIconTypeActivity extends MyActivity implements
        OnClickListener {

    private Button cameraButton;

    private Button albumButton;

    private Button cancelButton;

    /**
     * photoUri and photoFileName name the camera output, and cropUri and cropFileName the crop
     * output. Each pair is set just before its request so that onActivityResult can find the file
     * again.
     */
    private Uri photoUri;
    private Uri cropUri;
    private String cameraDir;
    private String cropDir;
    private String photoFileName;
    private String cropFileName;
    /**
     * Target avatar size in pixels from the imageWidth and imageHeight extras; a missing key
     * leaves the value 0.
     */
    private int targetWidth;
    private int targetHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_my_icon_type);

        bindViews();
        initPaths();
        setClickListeners();
    }

    private void bindViews() {
        cameraButton = (Button) findViewById(R.id.btn_camera);
        albumButton = (Button) findViewById(R.id.btn_local_album);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }

    private void initPaths() {
        readIntentSize();
        // Both directories sit under a package-named folder in external storage and end with a
        // separator, so appending a file name gives a path inside them.
        cameraDir = getExternalStorageDir() + File.separator + getPackageName() + File.separator  + "camere" + File.separator;
        cropDir = getExternalStorageDir() + File.separator + getPackageName() + File.separator  + "crop" + File.separator;
    }

    private void setClickListeners() {
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void readIntentSize() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras
                    .containsKey("imageHeight")) {
                targetHeight = extras
                        .getInt("imageHeight");
            }
            if (extras
                    .containsKey("imageWidth")) {
                targetWidth = extras
                        .getInt("imageWidth");
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.btn_camera:
            onCameraClick();
            break;

        case R.id.btn_local_album:
            onAlbumClick();
            break;

        case R.id.btn_cancel:
            onCancelClick();
            break;

        default:
            break;
        }
    }

    private void onCameraClick() {
        takePhoto();
    }

    private void onAlbumClick() {
        pickFromAlbum();
    }

    private void onCancelClick() {
        finish();
    }

    private void takePhoto() {
        // Millisecond timestamp names keep successive captures from overwriting each other.
        photoFileName = System.currentTimeMillis() + ".jpg";
        ensureDirectory(cameraDir);
        photoUri = Uri.fromFile(new File(cameraDir, photoFileName));
        launchCamera(photoUri);
    }

    private void pickFromAlbum() {
        // The picked image comes back under request code 1002.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1002);
    }

    /**
     * Returns the external storage root with a trailing slash when storage is mounted, and null
     * otherwise.
     */
    public String getExternalStorageDir() {
        boolean isExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (isExist) {
            String path = Environment.getExternalStorageDirectory() + "/";
            return path;
        } else {
            return null;
        }
    }

    /**
     * Creates dir with its parents. If that fails, it runs a garbage collection and tries a
     * single-level mkdir once. An existing entry that cannot be written to is deleted and created
     * again.
     */
    private void ensureDirectory(String dir) {
        File file = new File(dir);

        if (!file.exists()) {
            if (!file.mkdirs()) {
                System.gc();
                new File(dir).mkdir();
            }
        } else if (!file.canWrite())

        {
            file.delete();
            new File(dir).mkdirs();
        }

    }

    private void launchCamera(final Uri target) {
        final Intent intent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // resultCode is not consulted. The camera branch relies on the output file existing and
        // the crop branch on cropUri being set, so a cancelled capture that leaves no file does
        // nothing.
        switch (requestCode) {
        case 1000:
            onPhotoCaptured();
            break;

        case 1001:
            handleCropResult(data);
            break;

        case 1002:
            handleGalleryResult(data);
            break;

        default:
            break;
        }
    }

    private void onPhotoCaptured() {
        // cameraDir ends with a separator, so this is the same file that photoUri points to.
        final File file = new File(cameraDir + photoFileName);

        if (file.exists()) {
            startCrop(photoUri);
        }
    }

    private void handleCropResult(final Intent data) {
        if (cropUri == null) {
            return;
        }

        Bitmap bitmap = decodeBitmap(cropUri);
        // A failed decode gives null, which scaleBitmap passes through and the null check below
        // skips.
        bitmap = scaleBitmap(bitmap);
        if (bitmap != null) {
            MyApplication.commManager.userIcon = bitmap;
            submitBitmap(bitmap);
        }

    }

    private void handleGalleryResult(final Intent data) {
        Uri destinationUri = null;

        if (data != null) {
            // The content URI is turned into a file path. When no path can be resolved,
            // destinationUri stays null and startCrop returns without doing anything.
            android.net.Uri pictureUrl = data.getData();
            if (pictureUrl != null) {
                String path = com.media.file.path.UriPathResolver.getPath(
                        this, pictureUrl);
                if (path != null) {
                    destinationUri = Uri.fromFile(new File(path));
                }
                startCrop(destinationUri);
            }
        } else {
            return;
        }
    }

    private void startCrop(final Uri target) {
        if (target == null) {
            return;
        }
        // Asks a crop activity for a 1:1 JPEG written to a new file through EXTRA_OUTPUT, instead
        // of returned in the intent. createCropUri also records that file in cropUri for
        // handleCropResult.
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(target, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, 1001);
    }

    private Uri createCropUri() {
        cropFileName = System.currentTimeMillis() + ".jpg";
        ensureDirectory(cropDir);
        cropUri = Uri.fromFile(new File(cropDir + cropFileName));
        return cropUri;
    }

    private Bitmap decodeBitmap(final Uri target) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(target);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Scales each axis on its own to the target size, so the aspect ratio is not kept. For
     * example, a 400x300 crop with a 200x200 target uses factors 0.5 and about 0.667.
     */
    private Bitmap scaleBitmap(final Bitmap source) {
        if (source == null) {
            return null;
        }

        final float scaleX = (float) targetWidth / source.getWidth();
        final float scaleY = (float) targetHeight / source.getHeight();

        final Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        final Bitmap result = Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix, true);

        return result;
    }

    /**
     * 上传头像至服务器并通知主界面
     * 
     * @param bitmap
     */
    private void submitBitmap(final Bitmap bitmap) {
        // Compression starts at full quality, 100.
        if (bitmap != null)
            this.compressBitmap(bitmap, 100);
    }

    /**
     * 压缩上传的图片
     * 
     * @param bitmap 需要压缩的图片
     * @param quality 压缩质量，最多压缩到原图的百分之quality
     */
    private void compressBitmap(Bitmap bitmap, int quality) {
        // Compression starts at quality 100 and retries one step lower each time, until the
        // encoded text is at most 51200 characters (50 * 1024) or quality 0 is reached.
        if (quality < 0 || quality > 100) {
            quality = 70;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] byteArray = baos.toByteArray();
        String newMsg = CodecUtil.encode(byteArray);
        // If the text is still over the limit at quality 0, the method returns without uploading
        // anything.
        if (newMsg.length() > 51200) {
            if (quality > 0) {
                this.compressBitmap(bitmap, quality - 1);
            }
        } else {
            this.uploadIconFile(newMsg, ".jpg");
        }
    }

    /**
     * 请求服务器头像上传接口
     * 
     * @param pictureContent
     * @param type
     */
    private void uploadIconFile(String pictureContent, String type) {
        // Shows a loading indicator while uploading the encoded JPEG text with file type .jpg; the
        // reply goes to UploadHeadImgCallback.
        UpLoadHeadImgTask task = new UpLoadHeadImgTask(activity);

        task.setShowLoading(true);
        task.setHeadImg(pictureContent);
        task.setFileType(type);
        task.setCallback(new UploadHeadImgCallback(this));

        task.start();
    }

    /**
     * 头像上传成功后回调函数，开始刷新头像
     */
    final void onUploadSuccess() {
        // 更新用户信息
        CustIdInfoTask ciit = new CustIdInfoTask(activity);

        // The customer info task is started with no callback attached, and the steps below follow
        // straight after it.
        ciit.start();

        // 重置加密密钥
        MyApplication.commManager.encryptKey = null;

        // 通知用户信息显示刷新
        broadcastIconUpdate();

        finish();
    }

    /**
     * 广播头像更新消息
     */
    private void broadcastIconUpdate() {
        Intent intent = new Intent();
        intent.setAction("ACTION_UP_LOAD_USER_ICON");
        sendBroadcast(intent);
    }
}
