/*
 * Performs blocking HTTP calls. The public request methods each build a body and headers and hand
 * them to send. send rewrites the URL through serverUrl, applies headers and timeouts, writes the
 * body and reads a 200 reply as UTF-8 text. buildLoginParams supplies the credential map callers
 * pass along, and isNetworkAvailable lets them check connectivity first.
 */
package com.android.mmj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP calls to the account service; callers run them on worker threads. Each returns the
 * body of a 200 reply, or null for any other status.
 */
public class HttpHelper {

	public static final String[] colorPalette = { "#FF9966", "#37E1A8", "#66CCFF", "#FF3366",
			"#9966CC", "#FFCC33", "#33CC99", "#6699FF" };

	/**
	 * With the System property mmj.server set, the URL's scheme and host are replaced by it and
	 * its path and query kept. Characters a URL may not hold are percent-encoded as UTF-8.
	 */
	public static String serverUrl(String url) {
		// The property is read on every call, so changing it redirects later requests without a
		// restart.
		String base = System.getProperty("mmj.server");
		int start = url.indexOf("://") + 3;
		int end = start;
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0)
			end++;
		StringBuilder sb = new StringBuilder(base == null || base.isEmpty() ? url.substring(0, end)
				: base.replaceAll("/+$", ""));
		// Works on UTF-8 bytes. Java bytes above 127 are negative and fail b > 32, so each such
		// byte is escaped: a space becomes %20 and "é" becomes %C3%A9. A '%' is kept, so text that
		// is already escaped passes through unchanged.
		for (byte b : url.substring(end).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
			if (b > 32 && b < 127 && "\"<>\\^`{|}".indexOf(b) < 0)
				sb.append((char) b);
			else
				sb.append(String.format("%%%02X", b & 0xff));
		}
		return sb.toString();
	}

	public static String postWithHeaders(String url, Map<String, String> headers) throws IOException {
		return send("POST", url, headers, null, null);
	}

	public static String post(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Keys and values are URL-encoded as UTF-8 and joined with '&' in map iteration order;
			// a null value is sent as the text "null".
			form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		return send("POST", url, null, "application/x-www-form-urlencoded", form.toString().getBytes("UTF-8"));
	}

	public static String getWithHeaders(String url, Map<String, String> headers) throws IOException {
		return send("GET", url, headers, null, null);
	}

	/** Sends the bitmap as a JPEG file part named "file" of a multipart form. */
	public static String uploadBitmap(String url, Bitmap bm, Map<String, String> headers) throws IOException {
		// The boundary must not appear inside the JPEG bytes; it is built from the current time.
		String boundary = "----mmj" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"avatar.jpg\"\r\n"
				+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
		// The JPEG at quality 90 is written straight into the body between the part header and the
		// closing boundary, whose trailing "--" ends the form.
		bm.compress(Bitmap.CompressFormat.JPEG, 90, body);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		return send("POST", url, headers, "multipart/form-data; boundary=" + boundary, body.toByteArray());
	}

	public static String send(String method, String url, Map<String, String> headers, String type, byte[] body)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
		conn.setRequestMethod(method);
		// Connecting waits at most 15 seconds and each read at most 30 seconds; a timeout throws
		// to the caller.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet())
				conn.setRequestProperty(e.getKey(), e.getValue());
		}
		if (type != null)
			conn.setRequestProperty("Content-Type", type);
		// Every POST opens and closes the output stream, so a call without a body still sends an
		// empty one.
		if ("POST".equals(method)) {
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			if (body != null)
				out.write(body);
			out.close();
		}
		try {
			// Any status other than 200, including other 2xx codes, gives null rather than an
			// exception; connection failures still throw IOException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(b)) > 0;)
				buf.write(b, 0, n);
			in.close();
			return buf.toString("UTF-8");
		} finally {
			// Disconnect runs on every path inside the try, including the null return and any
			// exception.
			conn.disconnect();
		}
	}

	/** The credentials every account call sends, from the stored mobile and password. */
	public static Map<String, String> buildLoginParams(Context context) {
		// Missing mobile or pwd entries default to empty strings, so the map is built even before
		// login data is stored. The password goes through AppUtils.md5 and is never put in the map
		// as stored.
		SharedPreferences prefs = context.getSharedPreferences(Preferences.SHARE_PREFS_NAME, Context.MODE_PRIVATE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("zenlabex_secret", "YOUR_API_SECRET");
		params.put("zenlabex_name", prefs.getString("mobile", ""));
		params.put("zenlabex_pwd", AppUtils.md5(prefs.getString("pwd", "")));
		params.put("zenlabex_source", "2");
		return params;
	}

	/** The path of the user's avatar on the account service. */
	public static String getAvatarPath(int uid, Context context) {
		// The context is not used; the path depends only on uid, e.g. 42 gives "/Img/42.jpg".
		return "/Img/" + uid + ".jpg";
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when the service is missing, no network is active, or the active network
		// is not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
