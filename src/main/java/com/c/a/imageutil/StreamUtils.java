/*
 * Copies a stream through a fixed buffer while reporting progress to an optional callback that may
 * cancel the copy. It also offers helpers that read a stream to its end and close it, ignoring
 * errors. copyStream estimates the total from available() and asks the callback before the first
 * read and after each chunk.
 */
package com.c.a.imageutil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

	public interface CopyCallback {

		/**
		 * Returning false asks the copy to stop; copyStream honours this only below 75% of the
		 * total.
		 */
		boolean onBytesCopied(int curProgress, int total);
	}

	public static boolean copyStream(InputStream is, OutputStream os, CopyCallback listener, int bufferSize)
			throws IOException {
		boolean result = false;

		int total = is.available();
		// When available() gives no estimate, 512000 bytes is assumed, so the reported progress
		// can exceed that total for larger streams.
		total = total <= 0 ? 500 * 1024 : total;
		byte[] bytes = new byte[bufferSize];
		int count;
		// A cancelled copy returns false without flushing; neither stream is closed here.
		if (shouldStopCopy(listener, 0, total)) return result;
		int progress = 0;
		while ((count = is.read(bytes, 0, bufferSize)) != -1) {
			os.write(bytes, 0, count);
			progress += count;
			if (shouldStopCopy(listener, progress, total)) return result;
		}
		os.flush();
		return true;
	}

	// Stops only when the callback refuses to continue and less than 75% has been copied
	private static boolean shouldStopCopy(CopyCallback listener, int progress, int total) {
		// Example: with a total of 1000, a refusal at 700 bytes stops the copy (70%), while a
		// refusal at 800 bytes lets it continue.
		return listener == null ? false : listener.onBytesCopied(progress, total) ? false
				: progress * 100 / total < 75 ? true : false;
	}

	public static void drainAndClose(InputStream stream) {
		byte[] buffer = new byte[32 * 1024];
		try {
			// Reads and discards everything; a read error just ends the loop, and the stream is
			// closed either way.
			do {
			} while (stream.read(buffer, 0, buffer.length) != -1);
		} catch (IOException ignored) {
		} finally {
			closeQuietly(stream);
		}
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			closeable.close();
		} catch (Exception ignored) {
		}
	}
}
