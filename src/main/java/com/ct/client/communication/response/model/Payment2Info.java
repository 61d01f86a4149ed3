/*
 * Describes one payment bank or channel option with public string fields and a selection flag, and
 * can show its icon in an ImageView. getIcon asks AsyncBitmapLoader to load BankIcon; when loading
 * completes, setImg scales the bitmap by half the screen density, the result goes into the
 * ImageView, and the optional OnTaskFinished is told.
 */
package com.ct.client.communication.response.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Logger;

public class Payment2Info {
	

	public String BankCode;
	public String BankName;
	public String BankIcon;
	public String LinkType;
	public String LinkUrl;
	public String ChannelType;
	public String ShowSort;
	public String Default;
	public String Description;
	private Bitmap IconImg;
	public boolean isSelected;
	
	
	
	@Override
	public String toString() {
		return "Payment2Info [BankCode=" + BankCode + ", BankName=" + BankName
				+ ", BankIcon=" + BankIcon + ", LinkType=" + LinkType
				+ ", LinkUrl=" + LinkUrl + ", ChannelType=" + ChannelType
				+ ", ShowSort=" + ShowSort + ", Default=" + Default
				+ ", Description=" + Description + ", IconImg=" + IconImg
				+ ", isSelected=" + isSelected + "]";
	}



	/**
	 * Called only from onLoadingComplete, after the scaled icon is set, so a failed or cancelled
	 * load never fires it.
	 */
	public interface OnTaskFinished{
		void onSucc();
	}
	
	/**
	 * Returns the IconImg field at once without waiting for the load; the scaled bitmap reaches
	 * the caller only through the ImageView and the callback.
	 */
	public Bitmap getIcon(final ImageView imageView,final  Context context,final  OnTaskFinished onTaskFinished){
		if(IconImg==null){
			AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
			DisplayImageOptions optionsArgb =AsyncBitmapLoader.createDisplayOptions().build();
			asyncBitmapLoader.displayImage(BankIcon,imageView, optionsArgb, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				// The context must be an Activity, because setImg casts it to read display
				// metrics.
				imageView.setImageBitmap(setImg(context,bitmap));
				if(onTaskFinished!=null)
				{onTaskFinished.onSucc();}
			}});
		}else{
			imageView.setImageBitmap(IconImg);
		}
		return IconImg;
	} 
	
	
	/**
	 * A null bitmap is passed back as is. With density 3.0 the factor is 1.5, so a 60x40 icon
	 * becomes 90x60; density 2.0 keeps the size.
	 */
	final Bitmap setImg(Context context,Bitmap bitmap_) {
		Bitmap bitmap = bitmap_;
        if (bitmap != null) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            float den = dm.density; //获取屏幕密度
            Logger.log("scale", "den = " + den);
            bitmap = scale(bitmap, den/2.0f);
        }
		return bitmap;
	}

    /**
     * Scales both axes by the same factor through a Matrix and Bitmap.createBitmap with filtering
     * on, and returns the resulting bitmap.
     */
    private  Bitmap scale(Bitmap bmp, float scaleFactor) {

        Logger.log("scale", "scale = " + scaleFactor);

        //首先获取位图的宽高
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        Logger.log("scale", "old:: bmpWidth = " + bmpWidth + ", bmpHeight = " + bmpHeight);

        Logger.log("scale", "new:: bmpWidth = " + scaleFactor + ", bmpHeight = " + scaleFactor);

        //新建立矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);

        //对图片进行缩放
        Bitmap bmpNew = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);

        Logger.log("scale", "newreal:: bmpWidth = " + bmpNew.getWidth() + ", bmpHeight = " + bmpNew.getHeight());

        return bmpNew;
    }

}
