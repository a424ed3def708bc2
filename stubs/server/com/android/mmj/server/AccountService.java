package com.android.mmj.server;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the account service under /Login/: accounts in memory, keyed by phone number, with
 * the md5 of the password. Credentials (zenlabex_name, zenlabex_pwd, ...) are read from the query,
 * a form body or the request headers. Every reply is {"Success":bool,"Msg":text,"ResultData":{}}.
 */
class AccountService {

	static final List<String> TEXT_FIELDS = Arrays.asList("User_Nick", "User_Age", "User_Height", "User_Phone",
			"User_Province", "User_City", "User_Email", "User_Qq", "User_Weixin", "User_Idcard", "User_Img", "Opwd");
	static final List<String> MODIFIABLE = Arrays.asList("User_Nick", "User_Age", "User_Height", "User_Province",
			"User_City", "User_Email", "User_Idcard", "User_Sex", "Register_HX");

	final StandInServer server;
	final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	final Map<Integer, String> passwords = new HashMap<Integer, String>();
	final Map<String, Integer> deviceLogins = new HashMap<String, Integer>();
	int nextId = 1001;

	AccountService(StandInServer server) {
		this.server = server;
	}

	JSONObject create(String phone, String pwdMd5, String opwd) {
		try {
			int id = nextId++;
			JSONObject u = new JSONObject().put("ID", id).put("User_Sex", 1).put("Register_HX", 0);
			for (String field : TEXT_FIELDS)
				u.put(field, "");
			u.put("User_Phone", phone).put("User_Img", "/Img/" + id + ".jpg").put("Opwd", opwd);
			users.put(id, u);
			passwords.put(id, pwdMd5);
			return u;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	JSONObject find(String key, String value) {
		for (JSONObject u : users.values())
			if (value != null && !value.isEmpty() && value.equals(u.optString(key)))
				return u;
		return null;
	}

	JSONObject handle(String call, HttpExchange ex, Map<String, String> query, byte[] body) throws Exception {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
				? StandInServer.parseQuery(new String(body, StandardCharsets.UTF_8)) : new HashMap<String, String>();
		Params p = new Params(query, form, ex);
		JSONObject u;
		switch (call.toLowerCase()) {
		case "mysql_login":
			u = auth(p);
			return u == null ? fail("Wrong phone number or password") : ok("Logged in", u);
		case "mysql_login_id":
			u = users.get(Router.parseInt(query.get("uid")));
			if (auth(p) == null || u == null)
				return fail("No such user");
			JSONObject view = new JSONObject(u.toString());
			view.remove("Opwd");
			return ok("", view);
		case "mysql_add":
			if (p.get("zenlabex_name").isEmpty() || find("User_Phone", p.get("zenlabex_name")) != null)
				return fail("This phone number is already registered");
			// The app makes the chat account right after it registers one, so those start chat-registered.
			return ok("Registered", create(p.get("zenlabex_name"), p.get("zenlabex_pwd"), p.get("zenlabex_opwd"))
					.put("Register_HX", 1));
		case "mysql_modify":
		case "modify":
			u = auth(p);
			if (u == null)
				return fail("Wrong phone number or password");
			if (type != null && type.startsWith("multipart/")) {
				Object[] part = StandInServer.filePart(type, body);
				if (part == null)
					return fail("No image in the upload");
				server.files.put("/Img/" + u.getInt("ID") + ".jpg", (byte[]) part[0]);
				u.put("User_Img", "/Img/" + u.getInt("ID") + ".jpg");
				return ok("Avatar saved", u);
			}
			for (Map.Entry<String, String> e : query.entrySet())
				if (MODIFIABLE.contains(e.getKey()))
					put(u, e.getKey(), e.getValue());
			return ok("Saved", u);
		case "mysql_modify_pwd":
			u = auth(p);
			if (u == null || p.get("New_Pwd").isEmpty())
				return fail("Wrong password");
			passwords.put(u.getInt("ID"), p.get("New_Pwd"));
			u.put("Opwd", p.get("zenlabex_opwd"));
			return ok("Password changed", u);
		case "mysql_password_retrieve":
			u = find("User_Phone", p.get("zenlabex_name"));
			if (u == null || p.get("User_Pwd").isEmpty())
				return fail("This phone number is not registered");
			passwords.put(u.getInt("ID"), p.get("User_Pwd"));
			u.put("Opwd", p.get("zenlabex_opwd"));
			return ok("Password reset", u);
		case "null_phone":
			return find("User_Phone", p.get("phone")) == null ? ok("This phone number is free", new JSONObject())
					: fail("This phone number is already registered");
		case "qq_one_key":
			return oneKey(p, "User_Qq", "Qq_nick", "Qq_sex", null, null);
		case "weixin_one_key":
			return oneKey(p, "User_Weixin", "weixin_nick", "weixin_sex", "weixin_Province", "weixin_City");
		case "scode":
			u = auth(p);
			if (u == null || p.get("DeviceId").isEmpty())
				return fail("Wrong phone number or password");
			deviceLogins.put(p.get("DeviceId"), u.getInt("ID"));
			return ok("Logged in on the device", new JSONObject());
		case "modified_information":
			u = find("User_Phone", p.get("LoginName"));
			if (u == null)
				return fail("This phone number is not registered");
			put(u, "User_Nick", p.get("UserNick"));
			put(u, "User_Sex", p.get("UserSex"));
			if (!"0".equals(p.get("UserHeight")))
				put(u, "User_Height", p.get("UserHeight"));
			if (!"0".equals(p.get("UserWeight")))
				put(u, "User_Weight", p.get("UserWeight"));
			return ok("Saved", u);
		default:
			return fail("Unknown call " + call);
		}
	}

	/** Logs in with an OpenId; with a phone number, binds the OpenId to that account, made here if new. */
	JSONObject oneKey(Params p, String bindKey, String nick, String sex, String province, String city)
			throws Exception {
		String openId = p.get("OpenId");
		if (openId.isEmpty())
			return fail("OpenId is required");
		String phone = p.get("user_phone");
		JSONObject u = phone.isEmpty() ? find(bindKey, openId) : find("User_Phone", phone);
		if (u == null && (phone.isEmpty() || p.get("zenlabex_user_pwd").isEmpty()))
			return fail(phone.isEmpty() ? "Not bound to a phone number" : "This phone number is not registered");
		if (u == null) {
			u = create(phone, p.get("zenlabex_user_pwd"), p.get("zenlabex_opwd")).put("Register_HX", 1);
			put(u, "User_Nick", p.get(nick));
			put(u, "User_Sex", "0".equals(p.get(sex)) || "女".equals(p.get(sex)) ? "0" : "1");
			if (province != null) {
				put(u, "User_Province", p.get(province));
				put(u, "User_City", p.get(city));
			}
		}
		u.put(bindKey, openId);
		return ok("Logged in", u);
	}

	JSONObject auth(Params p) {
		JSONObject u = find("User_Phone", p.get("zenlabex_name"));
		return u != null && p.get("zenlabex_pwd").equals(passwords.get(u.optInt("ID"))) ? u : null;
	}

	static void put(JSONObject u, String key, String value) throws Exception {
		if (value == null || value.isEmpty())
			return;
		if ("User_Sex".equals(key) || "Register_HX".equals(key))
			u.put(key, Router.parseInt(value));
		else
			u.put(key, value);
	}

	static JSONObject ok(String msg, JSONObject data) throws Exception {
		return new JSONObject().put("Success", true).put("Msg", msg).put("ResultData", data);
	}

	static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("Success", false).put("Msg", msg).put("ResultData", new JSONObject());
	}

	/** The app's md5: each char cut to a byte, 32 lower-case hex digits. */
	static String md5(String s) {
		try {
			byte[] bytes = new byte[s.length()];
			for (int i = 0; i < bytes.length; i++)
				bytes[i] = (byte) s.charAt(i);
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes))
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A request value from the query, the form body or a header (sent as UTF-8 bytes), else "". */
	static class Params {
		final Map<String, String> query;
		final Map<String, String> form;
		final HttpExchange ex;

		Params(Map<String, String> query, Map<String, String> form, HttpExchange ex) {
			this.query = query;
			this.form = form;
			this.ex = ex;
		}

		String get(String name) {
			if (query.containsKey(name))
				return query.get(name);
			if (form.containsKey(name))
				return form.get(name);
			String header = ex.getRequestHeaders().getFirst(name);
			return header == null ? "" : new String(header.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		}
	}
}
