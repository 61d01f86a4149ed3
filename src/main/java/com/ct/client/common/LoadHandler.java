package com.ct.client.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.c.a.b.d_2;

class LoadHandler extends Handler {
		
	final AsyncBitmapLoader loader;
	LoadHandler(AsyncBitmapLoader owner){
		loader = owner;
	}
	
    @Override  
    public void handleMessage(Message msg) {  
        switch (msg.what) {  
        case 0:
            Bundle data = msg.getData();  
            AsyncBitmapLoader.LoadRequest loadRequest = (AsyncBitmapLoader.LoadRequest) data  
                    .getSerializable("MySerializable");  
            
            d_2.a().a(loadRequest.getUrl(), loadRequest.getOptions(), loadRequest.getListener());
            break; 
        case 1:
            Bundle picData = msg.getData();  
            AsyncBitmapLoader.LoadRequest picLoadRequest = (AsyncBitmapLoader.LoadRequest) picData  
                    .getSerializable("MySerializable");  
            
            d_2.a().a(picLoadRequest.getUrl(), picLoadRequest.getImageView(), picLoadRequest.getOptions());
            break; 
        default:  
        }  
          
    }  
}
