/*
 * Caches server responses by each request's cache key in one shared in-memory map and mirrors the
 * whole map to a private file with Java serialization. The constructor loads the file once; every
 * successful put rewrites the full file, so the cache survives restarts. get answers from memory
 * only.
 */
package com.ct.client.common;

import android.content.Context;

import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.Response;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求结果缓存；按请求的cacheKey保存响应,并持久化到文件；
 * 
 */

public class TaskCache {
	/**
	 * Replaced wholesale by the map read in loadFromDisk when the cache file exists.
	 */
	private Map<String, Response> responses = new HashMap<String, Response>();
	private Context context;
	private static TaskCache instance;
	private static String cacheFileName = "taskcachedata";

	private TaskCache(Context context) {
		this.context = context;
		loadFromDisk();
	}

	/**
	 * Not synchronized; the Context from the first call is kept for the cache's lifetime.
	 */
	public static TaskCache getInstance(Context context) {
		if (instance == null) {
			instance = new TaskCache(context);
		}
		return instance;
	}

	public void put(Request req, Response res) {
		putAndPersist(req.getCacheKey(), res);
	}

	public Response get(Request req) {
		return getCached(req.getCacheKey());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map<String, Response>  loadFromDisk() {
		FileInputStream fis = null;
		Map<String, Response> map = null;
		String path = context.getFilesDir().getAbsolutePath() + "/" + cacheFileName; // 文件路径
		Logger.info("saveNewData path = " + path);
		try {
			fis = new FileInputStream(path); // 获得以“path”为文件名的文件输入流
			ObjectInputStream ois = new ObjectInputStream(fis); // 封装文件输入流
			Object object = ois.readObject(); // 读取Object对象
			ois.close();
			// The unchecked cast is not verified per entry, so a file holding other types fails
			// only later when a value is used.
			map = (Map<String, Response>) object;
			this.responses = map;
			return this.responses;
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	/**
	 * Null or empty keys and null responses are ignored.
	 */
	private void putAndPersist(String key, Response response) {
		if (key == null || response == null || Toolkits.isNullString(key)) {
			return;
		}
		// Memory is updated before the write, so a failed write still serves the entry until the
		// process ends.
		responses.put(key, response);
		FileOutputStream fos = null;
		String path = context.getFilesDir().getAbsolutePath() + "/" + cacheFileName; // 文件路径
		Logger.info("saveNewData path = " + path);
		try {
			fos = new FileOutputStream(path); // 获得以“path”为文件名的文件输出流
			ObjectOutputStream oos = new ObjectOutputStream(fos); // 封装文件输出流
			// Rewrites the entire map on every put, so cost grows with cache size; every Response
			// must be Serializable or the write fails and is only printed.
			oos.writeObject(this.responses); // 将obj对象写入到文件输出流中
			oos.close();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	private Response getCached(String key) {
		if (key == null || Toolkits.isNullString(key)
				|| !responses.containsKey(key)) {
			// A missing key and a null or empty key both give null.
			return null;
		}
		return responses.get(key);
	}
}
