/*
 * Describes a local file to share. It derives the file name and an image MIME type from the path,
 * and the constructor ensures the share directory exists on external storage as a side effect.
 * isValid requires four things: a usable name, a known image extension, mounted storage and an
 * existing regular file. ShareHelper.share uses isValid to decide whether to attach the file.
 */
package com.ct.client.share;

import android.os.Environment;

import com.ct.client.common.Toolkits;

import java.io.File;

public class ShareFile {
	/**
	 * Resolved once, when the class loads.
	 */
	private static final String shareDirectory = Environment.getExternalStorageDirectory() + "/ctclient/";
	/**
	 * Keys are lowercase extensions including the leading dot, matching what getMimeType extracts.
	 */
	private static final String[][] mimeTypes = {
		{".bmp", "image/bmp"},
		{".gif", "image/gif"},
		{".jpeg", "image/jpeg"},
		{".jpg", "image/jpeg"},
		{".png", "image/png"}
	};

	public String path;
	public File file;
	public String fileName;
	public String directory;
	public String mimeType;

	public ShareFile(String path) {
		// With a null path every field stays null, so isValid fails at hasFileName.
		if (path != null) {
			this.path = path;
			fileName = Toolkits.getFileName(path);
			directory = ensureShareDirectory();
			mimeType = getMimeType(fileName);
			file = new File(this.path);
		}
	}
	
	public boolean isValid() {
		return hasFileName() && hasMimeType() && hasStoragePermission() && isFilePresent();
	}
	
	public boolean hasFileName() {
		// Also rejects the literal string "null", in any letter case.
		return this.path != null && !this.path.equalsIgnoreCase("null") && this.fileName != null;
	}
	
	public boolean hasMimeType() {
		return this.mimeType != null;
	}
	
	public boolean hasStoragePermission() {
		return Toolkits.isSdCardMounted();
	}

	public boolean isFilePresent() {
		return this.file != null && this.file.exists() && this.file.isFile();
	}
	
	public boolean isInShareDirectory() {
		// Returns whatever Toolkits.downloadFile reports for the share directory and this path.
		return Toolkits.downloadFile(directory, path);
	}
	
	/**
	 * Returns the path if the directory already exists or mkdir creates it, and null otherwise.
	 * mkdir creates only the last level of the path.
	 */
	public static String ensureShareDirectory() {
		File storage = new File(shareDirectory);
		if (storage.exists() && storage.isDirectory()) {
			return shareDirectory;
		}
		if (storage.mkdir()) {
			return shareDirectory;
		}
		
		return null;
	}
	
	public static String getMimeType(String fileName) {
		String type = null;
		
		if (fileName != null) {
			int index = fileName.lastIndexOf(".");
			if (index >= 0) {
				// The extension keeps its dot and is lowercased. For example, "photo.JPG" gives
				// ".jpg", which maps to "image/jpeg". A name with no dot returns null.
				String extension = fileName.substring(index, fileName.length()).toLowerCase();
				if (extension != "") {
					for (int i = 0; i < mimeTypes.length; i++) {
						if (extension.equals(mimeTypes[i][0])) {
							type = mimeTypes[i][1];
						}
					}
				}
			}
		}
		
		return type;
	}
}
