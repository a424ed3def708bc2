/*
 * Keeps JSON rows per table name in memory and answers REST-style calls through handle, which
 * splits the path into table and remainder, parses the body (an empty body becomes an empty
 * object) and dispatches on method and remainder. POST with no remainder goes to add, which takes
 * _id from the shared nextId counter when none is given and stamps _createAt and _updateAt; POST
 * to "index" runs select, or sportTotals over the "exercise" table for leseeUserData. GET on
 * leseeWeight reads "data" rows with sensor "4", not leseeWeight rows. Other GET and DELETE calls
 * locate rows through find. Every reply is built by ok or error.
 */
package com.android.mmj.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the zenlabex cloud's REST API under /rest/: any table name holds JSON rows in
 * memory. POST /rest/{table} adds (a given _id replaces its row; a known deviceId in "device" fails
 * with errorCode "217"), POST /rest/{table}/index queries, GET and DELETE /rest/{table}/{_id} show
 * and delete. Two tables are worked out: leseeUserData (index: sport totals per period from the
 * "exercise" rows) and leseeWeight (show with a user id: min, max and last of the weights in "data").
 * Replies are {"success":true,"result":...} or {"success":false,"error":{"errorCode","errorMsg"}}.
 */
class CloudService {

	static final List<String> PAGING = java.util.Arrays.asList("_orderby", "_order", "_length", "_offset");

	final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	int nextId = 1;

	List<JSONObject> table(String name) {
		List<JSONObject> rows = tables.get(name);
		if (rows == null)
			tables.put(name, rows = new ArrayList<JSONObject>());
		return rows;
	}

	JSONObject handle(String method, String path, byte[] body) throws Exception {
		int slash = path.indexOf('/');
		String table = slash < 0 ? path : path.substring(0, slash);
		String rest = slash < 0 ? "" : path.substring(slash + 1);
		JSONObject json = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
		if ("POST".equals(method) && rest.isEmpty())
			return add(table, json);
		if ("POST".equals(method) && rest.equals("index"))
			return ok(table.equals("leseeUserData") ? sportTotals(json) : new JSONArray(select(table(table), json)));
		if ("GET".equals(method) && table.equals("leseeWeight")) {
			List<JSONObject> weights = select(table("data"), new JSONObject().put("userId", rest).put("sensor", "4"));
			return weights.isEmpty() ? error("404", "no weight readings") : ok(weightSummary(weights));
		}
		JSONObject row = find(table, rest);
		if (row == null)
			return error("404", "no row " + rest + " in " + table);
		if ("GET".equals(method))
			return ok(row);
		if ("DELETE".equals(method)) {
			table(table).remove(row);
			return new JSONObject().put("success", true);
		}
		return error("400", "unsupported " + method);
	}

	JSONObject add(String table, JSONObject given) throws Exception {
		JSONObject row = new JSONObject(given.toString());
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (table.equals("device") && !select(table(table), new JSONObject().put("deviceId", row.optString("deviceId"))).isEmpty())
			return error("217", "exists");
		JSONObject old = find(table, row.optString("_id"));
		row.put("_id", row.optString("_id").isEmpty() ? String.valueOf(nextId++) : row.optString("_id"));
		row.put("_createAt", old == null ? now : old.optString("_createAt")).put("_updateAt", now);
		if (old != null)
			table(table).set(table(table).indexOf(old), row);
		else
			table(table).add(row);
		return ok(row);
	}

	JSONObject find(String table, String id) {
		for (JSONObject row : table(table))
			if (!id.isEmpty() && id.equals(row.optString("_id")))
				return row;
		return null;
	}

	/** Rows matching every plain key (equal as text) and comparison ($gt, $gte, $lt, $lte), sorted and paged. */
	static List<JSONObject> select(List<JSONObject> rows, JSONObject query) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : rows)
			if (matches(row, query))
				out.add(row);
		final String by = query.optString("_orderby");
		if (!by.isEmpty())
			Collections.sort(out, (a, b) -> compare(a.opt(by), b.opt(by)));
		if ("-1".equals(query.optString("_order")))
			Collections.reverse(out);
		int from = Math.min(out.size(), Math.max(0, query.optInt("_offset", 0)));
		int to = Math.min(out.size(), from + Math.max(0, query.optInt("_length", out.size())));
		return new ArrayList<JSONObject>(out.subList(from, to));
	}

	static boolean matches(JSONObject row, JSONObject query) throws Exception {
		for (Iterator<String> keys = query.keys(); keys.hasNext();) {
			String key = keys.next();
			Object cond = query.get(key);
			Object value = row.opt(key);
			if (PAGING.contains(key))
				continue;
			if (value == null)
				return false;
			if (!(cond instanceof JSONObject)) {
				if (!String.valueOf(value).equals(String.valueOf(cond)))
					return false;
				continue;
			}
			for (Iterator<String> ops = ((JSONObject) cond).keys(); ops.hasNext();) {
				String op = ops.next();
				int c = compare(value, ((JSONObject) cond).get(op));
				boolean ok = op.equals("$gt") ? c > 0 : op.equals("$gte") ? c >= 0 : op.equals("$lt") ? c < 0
						: op.equals("$lte") && c <= 0;
				if (!ok)
					return false;
			}
		}
		return true;
	}

	/** Numbers compare by value, anything else as text; a missing value sorts first. */
	static int compare(Object a, Object b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		try {
			return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
		} catch (NumberFormatException e) {
			return a.toString().compareTo(b.toString());
		}
	}

	/** One row per period (1 yesterday, 2 today, 3 the last 7 days, 4 all), or only the type asked for. */
	JSONArray sportTotals(JSONObject query) throws Exception {
		String user = query.optString("userId");
		String type = query.optString("type", "0");
		LocalDate today = LocalDate.now();
		JSONArray result = new JSONArray();
		for (int t = 1; t <= 4; t++) {
			if (!type.equals("0") && !type.equals(String.valueOf(t)))
				continue;
			double km = 0;
			long cal = 0, steps = 0, minutes = 0;
			for (JSONObject row : table("exercise")) {
				String time = row.optString("time");
				String date = time.length() >= 10 ? time.substring(0, 10) : "";
				boolean in = t == 4 || (t == 1 && date.equals(today.minusDays(1).toString()))
						|| (t == 2 && date.equals(today.toString()))
						|| (t == 3 && date.compareTo(today.minusDays(6).toString()) >= 0 && date.compareTo(today.toString()) <= 0);
				if (in && user.equals(row.optString("userId"))) {
					km += row.optDouble("mileage", 0);
					cal += Math.round(row.optDouble("calorie", 0));
					steps += Math.round(row.optDouble("step", 0));
					minutes += Math.round(row.optDouble("duration", 0));
				}
			}
			result.put(new JSONObject().put("userId", user).put("type", t)
					.put("mileageCount", String.format(Locale.US, "%.2f", km)).put("calorieCount", String.valueOf(cal))
					.put("stepCount", String.valueOf(steps)).put("durationCount", String.valueOf(minutes)));
		}
		return result;
	}

	/** min and max as stored (text), last as a number: the reading with the latest time. */
	static JSONObject weightSummary(List<JSONObject> weights) throws Exception {
		JSONObject min = weights.get(0), max = min, last = min;
		for (JSONObject w : weights) {
			if (compare(w.opt("data"), min.opt("data")) < 0)
				min = w;
			if (compare(w.opt("data"), max.opt("data")) > 0)
				max = w;
			if (w.optString("time").compareTo(last.optString("time")) >= 0)
				last = w;
		}
		return new JSONObject().put("min", min.optString("data")).put("max", max.optString("data"))
				.put("last", Double.parseDouble(last.optString("data")));
	}

	static JSONObject ok(Object result) throws Exception {
		return new JSONObject().put("success", true).put("result", result);
	}

	static JSONObject error(String code, String msg) throws Exception {
		return new JSONObject().put("success", false)
				.put("error", new JSONObject().put("errorCode", code).put("errorMsg", msg));
	}
}
