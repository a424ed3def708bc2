/*
 * Owns all shared state (accounts, cloud tables, served files, comments and the upload counter)
 * and a JDK HttpServer bound to loopback on a port the OS picks, started in the constructor with
 * one context sending everything to Router. start then writes baseUrl into the mmj.server system
 * property, and stop clears it, so start must run before anything reads that property. The public
 * accessors synchronize on the server, the lock Router holds per request. rows, user and comments
 * hand back the stored objects themselves, except that comments gives a fresh empty list for an
 * unknown topic. The static helpers parse queries, read bodies, split multipart bodies and write
 * replies.
 */
package com.android.mmj.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the services the app talks to, which can't be had: the account service
 * (/Login/..., {@link AccountService}), the zenlabex cloud's REST API (/rest/..., {@link
 * CloudService}), the health-analysis page (/), the show-figure page (/home/showfigure), the
 * comment service (/api/2/comment/submit), file upload (/upload) and the serving of every stored
 * file (avatars, APKs, attachments). All data is in memory. Tests start it on a free loopback
 * port; {@link #start()} points the app's {@code mmj.server} setting at it.
 */
public final class StandInServer {

	final HttpServer http;
	final AccountService accounts = new AccountService(this);
	final CloudService cloud = new CloudService();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<String, List<String>> comments = new HashMap<String, List<String>>();
	int nextFile = 1;

	private StandInServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", new Router(this));
		http.start();
	}

	/** Starts a server on a free loopback port and sets System property mmj.server to its base URL. */
	public static StandInServer start() throws IOException {
		StandInServer server = new StandInServer();
		System.setProperty("mmj.server", server.baseUrl());
		return server;
	}

	/** For example http://127.0.0.1:41234, without a trailing slash. */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** Stops the server and clears mmj.server. */
	public void stop() {
		http.stop(0);
		System.clearProperty("mmj.server");
	}

	/** Registers an account as /Login/MYSQL_Add would, but with no chat account (Register_HX 0); returns its ID. */
	public synchronized int addUser(String phone, String password) {
		return accounts.create(phone, AccountService.md5(password), "").optInt("ID");
	}

	/** The live user record (the keys of the "ResultData" user); tests may change it. Null if none. */
	public synchronized JSONObject user(int id) {
		return accounts.users.get(id);
	}

	/** Adds a row to a cloud table as the REST add does; returns the stored row with its _id. */
	public synchronized JSONObject addRow(String table, JSONObject row) throws Exception {
		return cloud.add(table, row).optJSONObject("result");
	}

	/** The live rows of a cloud table, in insertion order. */
	public synchronized List<JSONObject> rows(String table) {
		return cloud.table(table);
	}

	/** Serves data at path (which starts with "/"); returns its full URL. */
	public synchronized String putFile(String path, byte[] data) {
		files.put(path, data);
		return baseUrl() + path;
	}

	/** The bytes served at path, uploads included, or null. */
	public synchronized byte[] file(String path) {
		return files.get(path);
	}

	/** The comments posted under a topic id, oldest first. */
	public synchronized List<String> comments(String topicId) {
		List<String> list = comments.get(topicId);
		return list == null ? new ArrayList<String>() : list;
	}

	/** The ID of the user who last logged in on a device by its QR code, or null. */
	public synchronized Integer deviceLogin(String deviceId) {
		return accounts.deviceLogins.get(deviceId);
	}

	String storeUpload(String name, byte[] data) {
		String path = "/files/" + (nextFile++) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(path, data);
		return path;
	}

	static Map<String, String> parseQuery(String raw) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (raw == null)
			return params;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			if (!key.isEmpty())
				params.put(decode(key), decode(value));
		}
		return params;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static byte[] readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		return out.toByteArray();
	}

	/** The bytes of the first file part of a multipart body, and its file name; null if none. */
	static Object[] filePart(String contentType, byte[] body) {
		int at = contentType.indexOf("boundary=");
		if (at < 0)
			return null;
		byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, boundary, start + boundary.length);
			if (headEnd < 0 || next < 0)
				return null;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int fn = head.indexOf("filename=\"");
			if (fn >= 0) {
				String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
				byte[] data = new byte[next - 2 - (headEnd + 4)];
				System.arraycopy(body, headEnd + 4, data, 0, data.length);
				return new Object[] { data, name };
			}
			start = next;
		}
		return null;
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static void replyJson(HttpExchange ex, JSONObject json) throws IOException {
		reply(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}
}
