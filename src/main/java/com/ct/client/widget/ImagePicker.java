/*
 * Offers a choice between taking a photo and picking one from the gallery in an action sheet, then
 * starts the matching intent for a result from the stored activity. showPicker must run before any
 * item click, since it stores the activity that onItemClick uses. Item 0 starts the camera with
 * request code 6666, and item 1 starts the gallery with 6667.
 */
package com.ct.client.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.io.File;

/**
 * 图片选择器，以弹出菜单选择拍照或相册
 */
public class ImagePicker implements ActionSheet.Listener {

    /**
     * Null until showPicker sets it.
     */
    private FragmentActivity activity;

    /**
     * 显示图片来源选择菜单
     */
    public void showPicker(FragmentActivity ac, FragmentManager fm) {
        this.activity = ac;
        ActionSheet.create(activity, fm).setCancelText("取消")
                .setItems("手机拍照", "本地相册").setCancelable(true).setListener(this)
                .show();
    }

    /**
     * 事件操作
     */
    @Override
    public void onItemClick(ActionSheet as, int position) {
        //跳转到相机  获取图片
        if (position == 0) {
            // When external storage is not mounted, the camera option does nothing, because the
            // output file lives there.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    //点击获取照片按钮,保存到sd卡的localTempImgDir目录下，文件名为pickImg.jpg
                    File filePath = new File(Environment.getExternalStorageDirectory() + "/localTempImgDir");
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                    // Every capture targets this same fixed file.
                    Uri imageUri = Uri.fromFile(new File(filePath, "pickImg.jpg"));
                    new Intent();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("orientation", 0);
                    // EXTRA_OUTPUT asks the camera app to write the full image to imageUri instead
                    // of returning a thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    activity.startActivityForResult(intent, 6666);

                } catch (Exception e) {
                    // The exception is only printed, so no camera is opened.
                    e.printStackTrace();
                }
            }
        }

        //跳转到相册  获取图片
        if (position == 1) {
            // The chosen image's URI comes back in the data of the result intent.
            Intent getAlbum = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(getAlbum, 6667);
        }
    }

    /**
     * 事件操作
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

}
