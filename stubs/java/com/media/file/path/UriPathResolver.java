// Stand-in for the Uri-to-file-path helper (com.media.file.path.UriPathResolver; also shipped
// obfuscated as com.b.a.a.a_2), which is not in the tree and not served as a jar.
package com.media.file.path;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked picture's Uri into a file path: a file Uri gives its path; a documents-provider
 * Uri (from KitKat on) is resolved through external storage or the media store; any other content
 * Uri is looked up in its _data column. Returns null when no path is known.
 */
public final class UriPathResolver {
    private UriPathResolver() {
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && parts.length == 2
                    && "primary".equalsIgnoreCase(parts[0])) {
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && parts.length == 2) {
                Uri contentUri = "video".equals(parts[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(parts[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return dataColumn(context, contentUri, "_id=?", new String[] { parts[1] });
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return dataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
