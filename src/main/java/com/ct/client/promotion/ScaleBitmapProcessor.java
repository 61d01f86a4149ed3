/*
 * Post-processor for the gallery's image loader that scales each bitmap by a fixed factor and adds
 * a border through the adapter's shared imageTransformer.
 */
package com.ct.client.promotion;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/** 
 *
 *      Gallery图片缩略处理.<br/>
 */
class ScaleBitmapProcessor implements BitmapProcessor {
    
    final PromotionGalleryAdapter gallery;
    
    final float scale; 
    
    ScaleBitmapProcessor(final PromotionGalleryAdapter activity, final float scale) {
        this.gallery = activity;
        this.scale = scale;
    }
    
    @Override
    public Bitmap process(Bitmap image) {
        Matrix matrix = new Matrix();
        matrix.postScale(this.scale, this.scale);
        Bitmap result = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(),
                matrix, true);
        Bitmap bitmap = this.gallery.imageTransformer.addBorder(result);
        // The source and the scaled copy are both recycled after the border step, so the caller
        // must not use the passed-in bitmap again. With scale 0.5, a 400x300 source becomes
        // 200x150 before bordering.
        image.recycle();
        result.recycle();
        return bitmap;
    }
}
