/*
 * Handles every request while holding the StandInServer's monitor, the same lock its synchronized
 * test methods use, so HTTP threads and tests never touch the shared maps at once. It reads path,
 * query, body and Content-Type, then picks a target by path prefix or exact path, stripping
 * "/Login/" or "/rest/" before passing the rest to the account or cloud service. An upload takes
 * the first multipart file part, or else the raw body named by the "name" query value, and stores
 * it for later GET serving. Any exception becomes a 500 reply carrying its text. The two HTML
 * pages read cloud tables directly.
 */
package com.android.mmj.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in server: sends each request to the service that owns its path. */
class Router implements HttpHandler {

	final StandInServer server;

	Router(StandInServer server) {
		this.server = server;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		synchronized (server) {
			try {
				String path = ex.getRequestURI().getPath();
				String method = ex.getRequestMethod();
				Map<String, String> query = StandInServer.parseQuery(ex.getRequestURI().getRawQuery());
				byte[] body = StandInServer.readBody(ex);
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				if (path.startsWith("/Login/")) {
					StandInServer.replyJson(ex, server.accounts.handle(path.substring(7), ex, query, body));
				} else if (path.startsWith("/rest/")) {
					StandInServer.replyJson(ex, server.cloud.handle(method, path.substring(6), body));
				} else if (path.equals("/api/2/comment/submit") && "POST".equals(method)) {
					StandInServer.replyJson(ex, comment(query));
				} else if (path.equals("/upload") && "POST".equals(method)) {
					Object[] part = type != null && type.startsWith("multipart/") ? StandInServer.filePart(type, body)
							: new Object[] { body, query.containsKey("name") ? query.get("name") : "file" };
					JSONObject result = new JSONObject().put("url", server.storeUpload((String) part[1], (byte[]) part[0]));
					StandInServer.replyJson(ex, new JSONObject().put("success", true).put("result", result));
				} else if ("GET".equals(method) && server.files.containsKey(path)) {
					StandInServer.reply(ex, 200, contentType(path), server.files.get(path));
				} else if ("GET".equals(method) && path.equals("/")) {
					StandInServer.reply(ex, 200, "text/html; charset=utf-8",
							healthPage(query.get("uid")).getBytes(StandardCharsets.UTF_8));
				} else if ("GET".equals(method) && path.equals("/home/showfigure")) {
					StandInServer.reply(ex, 200, "text/html; charset=utf-8",
							showfigurePage(query.get("uid")).getBytes(StandardCharsets.UTF_8));
				} else {
					StandInServer.reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				e.printStackTrace();
				StandInServer.reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	JSONObject comment(Map<String, String> query) throws Exception {
		String topic = query.get("topic_id");
		String content = query.get("content");
		if (topic == null || content == null || content.isEmpty())
			return new JSONObject().put("error_code", 10).put("error_msg", "topic_id and content are required");
		List<String> list = server.comments.get(topic);
		if (list == null)
			server.comments.put(topic, list = new ArrayList<String>());
		list.add(content);
		return new JSONObject().put("id", list.size());
	}

	/** The user's weights from the cloud's data table: latest, lowest, highest, BMI and readings. */
	String healthPage(String uid) throws Exception {
		List<JSONObject> weights = new ArrayList<JSONObject>();
		for (JSONObject row : server.cloud.table("data"))
			if (row.optString("userId").equals(uid) && "4".equals(row.optString("sensor")))
				weights.add(row);
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Health analysis</title></head><body>");
		html.append("<h1>Health analysis</h1>");
		if (weights.isEmpty()) {
			html.append("<p>No weight readings yet.</p>");
		} else {
			JSONObject summary = CloudService.weightSummary(weights);
			double last = summary.getDouble("last");
			html.append("<p>Latest weight: ").append(last).append(" kg</p>");
			html.append("<p>Lowest: ").append(summary.getString("min")).append(" kg, highest: ")
					.append(summary.getString("max")).append(" kg</p>");
			JSONObject user = server.accounts.users.get(parseInt(uid));
			int height = user == null ? 0 : parseInt(user.optString("User_Height"));
			if (height > 0)
				html.append(String.format("<p>BMI: %.1f</p>", last / (height / 100.0) / (height / 100.0)));
			html.append("<table><tr><th>Time</th><th>Weight</th></tr>");
			for (JSONObject row : weights)
				html.append("<tr><td>").append(row.optString("time")).append("</td><td>").append(row.optString("data"))
						.append("</td></tr>");
			html.append("</table>");
		}
		return html.append("</body></html>").toString();
	}

	/** The user's show-figure posts (cloud table showfigure), newest first, calling the app's window.lesee. */
	String showfigurePage(String uid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : server.cloud.table("showfigure"))
			if (row.optString("userId").equals(uid))
				rows.add(row);
		rows.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Show figure</title>"
				+ "<script>function shareResult(dakaId) { return '1'; }</script></head><body><h1>Show figure</h1>"
				+ "<button onclick=\"window.lesee.takePhoto()\">Take a photo</button> "
				+ "<button onclick=\"window.lesee.setFinish()\">Close</button><ul>");
		for (JSONObject row : rows) {
			html.append("<li><p>").append(escape(row.optString("time"))).append("</p><p>")
					.append(escape(row.optString("content"))).append("</p>");
			JSONArray images = row.optJSONArray("images");
			for (int i = 0; images != null && i < images.length(); i++)
				html.append("<img width=\"100\" src=\"").append(escape(images.optString(i))).append("\">");
			String share = "window.lesee.setShare(" + JSONObject.quote("Show figure") + ","
					+ JSONObject.quote(row.optString("content")) + "," + JSONObject.quote(row.optString("url")) + ","
					+ JSONObject.quote(row.optString("_id")) + ")";
			html.append("<br><button onclick=\"").append(escape(share)).append("\">Share</button></li>");
		}
		if (rows.isEmpty())
			html.append("<li>No posts yet.</li>");
		return html.append("</ul></body></html>").toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static int parseInt(String s) {
		try {
			return (int) Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".jpg") || p.endsWith(".jpeg"))
			return "image/jpeg";
		if (p.endsWith(".png"))
			return "image/png";
		if (p.endsWith(".apk"))
			return "application/vnd.android.package-archive";
		if (p.endsWith(".html"))
			return "text/html; charset=utf-8";
		return "application/octet-stream";
	}
}
