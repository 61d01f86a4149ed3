/*
 * Handler that starts image work through the shared ImageLoader when a message arrives, on the
 * thread whose Looper it was created with. Each message bundle must carry an
 * AsyncBitmapLoader.LoadRequest under the key MySerializable.
 */
package com.ct.client.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

class LoadHandler extends Handler {
		
	final AsyncBitmapLoader loader;
	LoadHandler(AsyncBitmapLoader owner){
		loader = owner;
	}
	
    @Override  
    public void handleMessage(Message msg) {  
        switch (msg.what) {  
        // A what of 0 loads the image and reports to the request's listener, and 1 displays it
        // straight into the request's ImageView; any other value is ignored.
        case 0:
            Bundle data = msg.getData();  
            AsyncBitmapLoader.LoadRequest loadRequest = (AsyncBitmapLoader.LoadRequest) data  
                    .getSerializable("MySerializable");  
            
            ImageLoader.getInstance().loadImage(loadRequest.getUri(), loadRequest.getOptions(), loadRequest.getListener());
            break; 
        case 1:
            Bundle picData = msg.getData();  
            AsyncBitmapLoader.LoadRequest picLoadRequest = (AsyncBitmapLoader.LoadRequest) picData  
                    .getSerializable("MySerializable");  
            
            ImageLoader.getInstance().displayImage(picLoadRequest.getUri(), picLoadRequest.getImageView(), picLoadRequest.getOptions());
            break; 
        default:  
        }  
          
    }  
}
