/*
 * Keeps server responses in a map keyed by each request's cache key, and the map survives
 * restarts. The single instance loads the whole map from a serialized file in the app's files
 * directory when it is first created. put adds an entry and rewrites the entire file, while get
 * reads only the in-memory map.
 */
package com.ct.client.common;

import android.content.Context;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.Response;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * ResponseCache
 * 
 */
public class ResponseCache {

	private static ResponseCache instance;
	
	private static String cacheFileName = "taskcachedata";

	private Map<String, Response> responseMap = new HashMap<String, Response>();

	private Context context;
	
	private ResponseCache(Context context) {
		this.context = context;
		loadCache();
	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public static ResponseCache getInstance(Context context) {
		// The context given on the first call is kept for the life of the instance; later contexts
		// are ignored.
		if (instance == null) {
			instance = new ResponseCache(context);
		}
		return instance;
	}

	public void put(Request req, Response response) {
		store(req.getCacheKey(), response);
	}

	public Response get(Request req) {
		return lookup(req.getCacheKey());
	}

	private Map<String, Response> loadCache() {

		String path = context.getFilesDir().getAbsolutePath() + "/"
				+ cacheFileName;
		Logger.log("saveNewData path = " + path);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			ObjectInputStream ois = new ObjectInputStream(fis);
			// The file holds one serialized Map. A missing file on first run leaves the empty map
			// in place, and any other read error is printed and also leaves the current map.
			Map<String, Response> map = (Map<String, Response>) ois.readObject();
			ois.close();
			responseMap = map;
			return responseMap;
		} catch (FileNotFoundException e) {

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fis);
		}
		return null;
	}

	private void store(String key, Response response) {
		if (key == null || response == null || StringUtils.isBlank(key))
			return;
		// The entry goes into memory before the write, so if serialization fails, get still
		// returns it until the process ends. ObjectOutputStream needs every stored Response to be
		// Serializable.
		responseMap.put(key, response);
		String path = context.getFilesDir().getAbsolutePath() + "/"
				+ cacheFileName;
		Logger.log("saveNewData path = " + path);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(responseMap);
			oos.close();
		} catch (FileNotFoundException e) {

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	private Response lookup(String key) {
		if (key == null || StringUtils.isBlank(key))
			return null;
		if (responseMap.containsKey(key)) {
			return responseMap.get(key);
		}
		return null;
	}

}
