/*
 * Issues one GET to HttpHelper.serverUrl(url) with connect and read timeouts. When appending to an
 * existing file, it adds a Range header to resume. It writes the body in 8 KB chunks, reports
 * whole-percent progress, then calls onComplete. Only a 200 status reads a body; any other status
 * leaves downloadSize at -1, so the method throws instead of completing.
 */
package com.android.mmj.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 下载文件到本地，并通过监听器回调下载进度。
 */
public class FileDownloader {
	/**
	 * http连接超时
	 */
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	/**
	 * 数据接收超时
	 */
	private static final int SO_TIMEOUT = 40 * 1000;

	private static final int BUFFER_SIZE = 8 * 1024;

	public static long download(String url, File output, boolean append,
			DownloadListener downloadListener) throws Exception {

		// Without append, an existing file is deleted so the output starts empty.
		if (!append && output.exists() && output.isFile()) {
			output.delete();
		}

		long pos = 0;
		// The resume offset is the byte count that FileInputStream.available reports for the
		// existing file.
		if (append && output.exists() && output.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(output);
				pos = fis.available();
			} catch (IOException e) {
				throw e;
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		}

		HttpGet httpGet = new HttpGet(com.android.mmj.util.HttpHelper.serverUrl(url));

		if (pos > 0) {
			// Asks the server for the bytes from offset pos to the end.
			httpGet.addHeader("RANGE", "bytes=" + pos + "-");
		}

		BasicHttpParams parameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(parameters, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(parameters, SO_TIMEOUT);

		HttpClient client = new DefaultHttpClient(parameters);

		// -1 marks that no body was read; the check after the try block throws on it.
		long downloadSize = -1;

		FileOutputStream fos = null;
		InputStream is = null;
		try {
			HttpResponse response = client.execute(httpGet);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				is = response.getEntity().getContent();
				long total = response.getEntity().getContentLength();

				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				// Wraps the stream to decompress when the server declares gzip content encoding.
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(is);
				}

				// Opened in append mode exactly when append is requested, so resumed bytes follow
				// the existing ones.
				fos = new FileOutputStream(output, append);

				byte[] buf = new byte[BUFFER_SIZE];
				int count = -1;
				int percent;
				int prePercent;
				while (true) {
					count = is.read(buf);
					if (count <= 0) {
						break;
					}

					fos.write(buf, 0, count);
					fos.flush();

					// onProgress fires only when the integer percent rises across a chunk. Each
					// percent is reported at most once, and any value a large chunk skips over is
					// never reported.
					prePercent = (int) (downloadSize * 100 / total);
					downloadSize += count;
					if (downloadListener != null) {
						percent = (int) (100 * downloadSize / total);
						if (prePercent < percent) {
							downloadListener.onProgress(percent);
						}
					}
				}

				// A 200 response with an empty body counts as zero bytes, not as a failure.
				if (downloadSize < 0) {
					downloadSize = 0;
				}

			} else {
				is = null;
				fos = null;
			}
		} finally {
			// Streams are closed even when execute or a read throws; the exception still reaches
			// the caller.
			if (fos != null) {
				fos.close();
			}
			if (is != null) {
				is.close();
			}
		}

		if (downloadSize < 0) {
			throw new Exception("Download file fail: " + url);
		}

		// onComplete runs only after the streams are closed and the download did not fail.
		if (downloadListener != null) {
			downloadListener.onComplete();
		}

		return downloadSize;
	}

	/**
	 * Callbacks run on whichever thread calls download.
	 */
	public static interface DownloadListener {

		public void onProgress(int percent);

		public void onComplete();
	}
}
