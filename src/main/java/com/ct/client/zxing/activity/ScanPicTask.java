/*
 * Decodes the picked picture on a worker thread and reports back through the activity's
 * resultHandler, so views are touched only on that handler's thread. A decoded result is parsed by
 * ResultParser, converted by ScanTextUtils and sent as message 200 with the text. When nothing is
 * decoded it sends 300, which tells the user that no code was found.
 */
package com.ct.client.zxing.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.ct.client.zxing.decode.BitmapDecoder;
import com.ct.client.zxing.decode.ScanTextUtils;
import com.ct.client.zxing.image.BitmapLoader;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

class ScanPicTask implements Runnable
{
	final CaptureActivity activity;

	ScanPicTask(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Bitmap img = BitmapLoader.load(activity.picturePath);

		BitmapDecoder scanPic = new BitmapDecoder(activity);
		Result result = scanPic.decode(img);
		if (result != null)
		{
			// 扫描成功,发送消息
			Message msg = activity.resultHandler.obtainMessage();
			msg.what = 200;
			msg.obj = ScanTextUtils.convert(ResultParser.parseResult(result).toString());
			activity.resultHandler.sendMessage(msg);
		}
		else
		{
			// 扫描失败,使用正常扫码默认解码失败
			Message msg = activity.resultHandler.obtainMessage();
			msg.what = 300;
			activity.resultHandler.sendMessage(msg);
		}
	}
}
