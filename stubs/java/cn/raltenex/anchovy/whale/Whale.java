// Stand-in for the anchovy "whale" user-behaviour collector: it records the calls made to it and
// collects and sends nothing, so it never has a behaviour file to hand over for upload.
package cn.raltenex.anchovy.whale;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Whale {
	static final List<String> calls = new ArrayList<String>();
	static Context context;

	public static void start(Context ctx) {
		context = ctx;
		calls.add("start");
	}

	/** Files to upload: "eob" and "bob" paths when there are any; the stand-in has none. */
	public static JSONObject genUploadFile() {
		calls.add("genUploadFile");
		return new JSONObject();
	}

	public static void uploadRet(boolean success) {
		calls.add("uploadRet:" + success);
	}
}
