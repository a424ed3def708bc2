/*
 * Each REST call is built from BASE, the table name and an optional suffix, then sent through
 * HttpHelper.send as JSON. Subclasses fix the table and map their records into rows. Ids are
 * URL-encoded as UTF-8 so each one stays a single path segment.
 */
package com.zenlabex.sdk;

import com.android.mmj.util.HttpHelper;
import com.zenlabex.condition.QueryBuilder;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

/**
 * One table of the cloud's REST service. Every call blocks and returns the reply's JSON text:
 * {"success":true,"result":...} or {"success":false,"error":{"errorCode":..,"errorMsg":..}}.
 */
public class KsClient {

	static final String BASE = "https://api.zenlabex.example/rest/";

	final String table;

	public KsClient(String table) {
		this.table = table;
	}

	public String add(JSONObject row) throws Exception {
		return call("POST", table, row);
	}

	public String index(QueryBuilder query) throws Exception {
		return call("POST", table + "/index", query.toJson());
	}

	public String show(String id) throws Exception {
		// URLEncoder turns a slash into %2F and a space into +, so an id cannot add path levels.
		return call("GET", table + "/" + URLEncoder.encode(id, "UTF-8"), null);
	}

	public String delete(String id) throws Exception {
		return call("DELETE", table + "/" + URLEncoder.encode(id, "UTF-8"), null);
	}

	static String call(String method, String path, JSONObject body) throws Exception {
		// show and delete pass a null body. Otherwise the JSON text is sent as UTF-8 bytes.
		return HttpHelper.send(method, BASE + path, null, "application/json",
				body == null ? null : body.toString().getBytes("UTF-8"));
	}

	/**
	 * A missing time gives null, and org.json's put with a null value leaves the key out of the
	 * row.
	 */
	static String time(Timestamp t) {
		return t == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t);
	}
}
