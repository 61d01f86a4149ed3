package com.ct.client.download;

import java.io.Serializable;

/**
 * Version data handed to DownloadView as the "versionInfo" extra, or kept in the private file
 * "VersionInfo".
 */
public class VersionInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String currentVersion;
	public String serverVersion;
	public String updateDescription;
	public String downloadUrl;
}
