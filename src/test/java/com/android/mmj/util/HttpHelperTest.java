/*
 * Calls HttpHelper's post and upload helpers the way the app's tasks do, and checks the
 * StandInServer's JSON replies. The cases cover registration and log-in with a credentials map,
 * and a profile change carrying a space and Chinese in its query string. The last case uploads an
 * avatar, and the path it returns must serve the same bytes. Each test gets a fresh server from
 * setUp, which tearDown stops.
 */
package com.android.mmj.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.mmj.server.StandInServer;

import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The account calls as the app's tasks make them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HttpHelperTest {

	StandInServer server;
	Context context;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds the form fields of an account call. The password is sent twice: once as AppUtils.md5,
	 * and once, in zenlabex_opwd, AES-encrypted with the default key and then URL-encoded. The
	 * log-in test expects that second form back in Opwd.
	 */
	Map<String, String> credentials(String mobile, String password) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("zenlabex_secret", "YOUR_API_SECRET");
		params.put("zenlabex_name", mobile);
		params.put("zenlabex_pwd", AppUtils.md5(password));
		params.put("zenlabex_source", "2");
		params.put("zenlabex_opwd", URLEncoder.encode(AesCrypto.encryptWithDefaultKey(password), "utf-8"));
		return params;
	}

	@Test
	public void registerThenLogInAndRefuseAWrongPassword() throws Exception {
		JSONObject added = new JSONObject(HttpHelper.postWithHeaders("https://idapi.service.example/Login/MYSQL_Add",
				credentials("13800000001", "run+fast")));
		assertTrue(added.getBoolean("Success"));
		int id = added.getJSONObject("ResultData").getInt("ID");
		// A second add for the same mobile must fail, whatever password it carries.
		JSONObject again = new JSONObject(HttpHelper.postWithHeaders("https://idapi.service.example/Login/MYSQL_Add",
				credentials("13800000001", "other")));
		assertFalse(again.getBoolean("Success"));

		// The log-in goes to a different host than the add, yet the ID check below expects both
		// calls to reach the same account store.
		JSONObject login = new JSONObject(HttpHelper.postWithHeaders("https://idapi.vendor.example/Login/MYSQL_Login",
				credentials("13800000001", "run+fast")));
		assertTrue(login.getBoolean("Success"));
		JSONObject user = login.getJSONObject("ResultData");
		assertEquals(id, user.getInt("ID"));
		// Opwd comes back URL-encoded and encrypted, so it is decoded first and decrypted second,
		// the reverse of the order in credentials().
		assertEquals("run+fast", AesCrypto.decryptWithDefaultKey(URLDecoder.decode(user.getString("Opwd"), "utf-8")));

		JSONObject wrong = new JSONObject(HttpHelper.postWithHeaders("https://idapi.vendor.example/Login/MYSQL_Login",
				credentials("13800000001", "run+slow")));
		assertFalse(wrong.getBoolean("Success"));
		assertEquals(0, wrong.getJSONObject("ResultData").length());
		assertFalse(wrong.getString("Msg").isEmpty());
	}

	@Test
	public void modifiedFieldsWithSpacesAndChineseReachTheAccount() throws Exception {
		int id = server.addUser("13800000002", "pw");
		// The mobile and password are written with commit, which writes synchronously, so they are
		// in place before buildLoginParams(context) builds the fields for the modify call.
		context.getSharedPreferences(Preferences.SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("mobile", "13800000002").putString("pwd", "pw").commit();

		// The query string is passed raw, with a space and Chinese characters unescaped. Both the
		// reply and the later lookup must show the nick unchanged, so every encoding step along
		// the way has to round-trip.
		JSONObject reply = new JSONObject(HttpHelper.postWithHeaders(
				"https://id-api.example/Login/MYSQL_Modify?User_Sex=0&User_Height=168&User_Nick=小 明",
				HttpHelper.buildLoginParams(context)));

		assertTrue(reply.getBoolean("Success"));
		assertEquals("小 明", reply.getJSONObject("ResultData").getString("User_Nick"));
		// A separate lookup by uid, through plain post, shows the change was stored and not only
		// echoed back in the modify reply.
		JSONObject looked = new JSONObject(HttpHelper.post("https://idapi.service.example/Login/MYSQL_Login_Id?uid=" + id,
				HttpHelper.buildLoginParams(context))).getJSONObject("ResultData");
		assertEquals("小 明", looked.getString("User_Nick"));
		assertEquals("168", looked.getString("User_Height"));
		assertEquals("0", looked.getString("User_Sex"));
	}

	@Test
	public void uploadedAvatarIsServedAtTheReturnedPath() throws Exception {
		server.addUser("13800000003", "pw");
		// A 40 by 30 bitmap filled with one colour; the decoded copy is checked against that width
		// and height.
		Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bm.eraseColor(0xFF3366CC);

		JSONObject reply = new JSONObject(HttpHelper.uploadBitmap("https://idapi.vendor.example/Login/MYSQL_Modify", bm,
				credentials("13800000003", "pw")));

		assertTrue(reply.getBoolean("Success"));
		String path = reply.getJSONObject("ResultData").getString("User_Img");
		// server.file gives the stored bytes for the returned path; a null here fails the next
		// assert before the bytes are decoded.
		byte[] served = server.file(path);
		assertNotNull(served);
		Bitmap back = BitmapFactory.decodeByteArray(served, 0, served.length);
		assertEquals(40, back.getWidth());
		assertEquals(30, back.getHeight());
		// The same bytes must also come over HTTP through serverUrl, which is given a full URL
		// built from the returned path.
		assertArrayEquals(served, new URL(HttpHelper.serverUrl("https://idapi.example" + path)).openStream().readAllBytes());
	}
}
