/*
 * Decodes a barcode or QR code from a whole Bitmap and returns the Result or null. It uses one
 * reused MultiFormatReader set to try harder and to read text as ISO-8859-1.
 */
package com.ct.client.zxing.decode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码/条码
 */
public final class BitmapDecoder {

	private final MultiFormatReader reader = new MultiFormatReader();

	public BitmapDecoder(Context context) {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		// ISO-8859-1 maps each byte to one char, which is the form ScanTextUtils.convert expects
		// as input.
		hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
		reader.setHints(hints);
	}

	/** 未识别出时返回 null */
	public Result decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Holds one ARGB int per pixel, so a 1024x768 bitmap needs 786432 entries.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
		} catch (ReaderException e) {
			return null;
		} finally {
			// Reset runs after every call, even a failed one, so one decode's state cannot affect
			// the next.
			reader.reset();
		}
	}
}
