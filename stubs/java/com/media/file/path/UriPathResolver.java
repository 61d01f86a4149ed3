// Stand-in for the small outside helper that turns a picked image's Uri (gallery or KitKat
// document picker) into a file path: only getPath, the member the app calls.
package com.media.file.path;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathResolver {

	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if (split.length > 1 && "image".equals(split[0])) {
				return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return queryData(context, uri, null, null);
		}
		return null;
	}

	private static String queryData(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (RuntimeException e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
