/*
 * Covers the screens the Me tab leads to: profile edits, avatar, password, settings, log-out and
 * tags. Each test registers a fresh server user and copies it into the local row, so screens read
 * from the store while edits go to both. Checks poll until the server record and getCurrentUser
 * agree. The row indexes used are 2 nick, 3 sex, 4 birthday, 5 height, 6 weight, 8 province, 9
 * city and 14 avatar address. Screens asked for a result are answered by hand with receiveResult,
 * so no picker, ruler or crop screen really runs.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.accountAccepts;
import static com.android.mmj.TestSupport.addUser;
import static com.android.mmj.TestSupport.find;
import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.readQr;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mmj.TestSupport.QuietCallBack;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.update.UpdateActivity;
import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.AppUtils;
import com.android.mmj.views.HeightRuler;
import com.android.mmj.views.WeightRuler;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics give bitmaps real pixels, which readQr and the avatar's getPixel check need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAccountJobsTest {
	StandInServer server;
	SharedPreferences prefs;
	Context context;
	/**
	 * Id the server gave the new user; the preferences, the local row and the server rows all use
	 * it.
	 */
	int uid;
	SportDataDao userRow;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		context = RuntimeEnvironment.getApplication();
		prefs = prefs();
		// The preferences hold the mobile, password and avatar address the screens read, and
		// saveUserFromJson fills the local row from the server's record.
		uid = addUser(server, "13900000001", "secret1", "Ann");
		prefs.edit().putInt("uid", uid).putString("mobile", "13900000001").putString("pwd", "secret1")
				.putString("image_url", "https://idapi.vendor.example/Img/" + uid + ".jpg").commit();
		userRow = new SportDataDao(uid, context);
		SportDataDao.saveUserFromJson(userRow, server.user(uid));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Waits for the next screen started for a result, consumes it and returns its intent. Peeking
	 * first avoids taking an empty entry, and the one-slot array lets the lambda hand the intent
	 * out.
	 */
	static Intent resultAsked(Activity activity) {
		Intent[] next = new Intent[1];
		waitUntil("a screen for a result", () -> shadowOf(activity).peekNextStartedActivityForResult() != null
				&& (next[0] = shadowOf(activity).getNextStartedActivityForResult().intent) != null);
		return next[0];
	}

	/**
	 * Hosts the Me fragment in a plain activity, so its row clicks start screens on that activity.
	 */
	@Test
	public void meTabShowsTheUserStoresTheLatestWeightAndOpensItsRows() throws Exception {
		// Seeds a weight reading on the server; the fragment fetches it and stores 71.5 as the
		// row's weight.
		server.addRow("data", new JSONObject().put("userId", String.valueOf(uid)).put("sensor", "4").put("data", "71.5")
				.put("time", "2024-01-02 08:00:00"));
		FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MyAccount me = new MyAccount();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
		assertEquals("Ann", me.userText.getText().toString());
		waitUntil("the latest weight in the user row", () -> (Float) userRow.getCurrentUser()[6] == 71.5f);

		me.getView().findViewById(R.id.personal_qrcode_img).performClick();
		ImageView code = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qrcode_img);
		String card = readQr(((BitmapDrawable) code.getDrawable()).getBitmap());
		// The code's text carries the encrypted uid after its query mark. indexOf("?") + 5 skips
		// the mark and the four characters after it, and the rest decrypts with the default key to
		// the uid.
		assertEquals(String.valueOf(uid), AesCrypto.decryptWithDefaultKey(card.substring(card.indexOf("?") + 5)));
		ShadowDialog.getLatestDialog().findViewById(R.id.qrcode_cancel_btn).performClick();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());

		// Each row starts one screen, and getNextStartedActivity consumes it, so the three checks
		// read their own intents in order.
		me.getView().findViewById(R.id.personal_linearLayout1).performClick();
		assertEquals(MyAccountInfo.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		me.getView().findViewById(R.id.ll_equip_manage).performClick();
		assertEquals(DeviceManageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		me.getView().findViewById(R.id.ll_system_set).performClick();
		assertEquals(SystemSetting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Edits each field the way the screen offers it, and after each one waits until both the
	 * server record and the local row hold the new value.
	 */
	@Test
	public void eachProfileFieldReachesTheServerAndTheUserRow() throws Exception {
		MyAccountInfo info = Robolectric.buildActivity(MyAccountInfo.class).setup().get();
		assertEquals("Ann", info.nickText.getText().toString());

		info.sexText.performClick();
		// Item 0 of the sex list is female, saved as 0.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(context.getString(R.string.female), info.sexText.getText().toString());
		waitUntil("sex", () -> server.user(uid).optInt("User_Sex") == 0 && (Integer) userRow.getCurrentUser()[3] == 0);

		info.birthdayText.performClick();
		// Accepting the date picker as it opens keeps 1990-01-01; the idle runs the posted save.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1990-01-01", info.birthdayText.getText().toString());
		waitUntil("birthday", () -> "1990-01-01".equals(server.user(uid).optString("User_Age"))
				&& "1990-01-01".equals(userRow.getCurrentUser()[4]));

		info.heightText.performClick();
		Intent ruler = resultAsked(info);
		assertEquals(HeightRuler.class.getName(), ruler.getComponent().getClassName());
		// The height ruler answers with the uheight extra as text; 182 must reach the server as
		// text and the row as the integer 182.
		shadowOf(info).receiveResult(ruler, Activity.RESULT_OK, new Intent().putExtra("uheight", "182"));
		waitUntil("height", () -> "182".equals(server.user(uid).optString("User_Height"))
				&& (Integer) userRow.getCurrentUser()[5] == 182);

		info.weightText.performClick();
		ruler = resultAsked(info);
		assertEquals(WeightRuler.class.getName(), ruler.getComponent().getClassName());
		// Weight comes back as startEdit. Besides updating the row, it adds a reading to the
		// server's data rows, so the newest reading is checked rather than a profile field.
		shadowOf(info).receiveResult(ruler, Activity.RESULT_OK, new Intent().putExtra("startEdit", "65.5"));
		waitUntil("weight", () -> (Float) userRow.getCurrentUser()[6] == 65.5f);
		JSONObject reading = server.rows("data").get(server.rows("data").size() - 1);
		assertEquals(String.valueOf(uid), reading.optString("userId"));
		assertEquals("65.5", reading.optString("data"));

		info.findViewById(R.id.rl_area).performClick();
		Intent area = resultAsked(info);
		assertEquals(ProvinceActivity.class.getName(), area.getComponent().getClassName());
		// REGION is shown as it comes, while province and city are saved separately.
		shadowOf(info).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("REGION", "Guangdong Shenzhen")
				.putExtra("province", "Guangdong").putExtra("city", "Shenzhen"));
		assertEquals("Guangdong Shenzhen", info.areaText.getText().toString());
		waitUntil("area", () -> "Shenzhen".equals(server.user(uid).optString("User_City"))
				&& "Guangdong".equals(userRow.getCurrentUser()[8]) && "Shenzhen".equals(userRow.getCurrentUser()[9]));

		info.findViewById(R.id.rl_nickname).performClick();
		Intent nickIntent = resultAsked(info);
		UpdateNickActivity nick = Robolectric.buildActivity(UpdateNickActivity.class, nickIntent).setup().get();
		assertEquals("Ann", nick.nickEdit.getText().toString());
		// This nick is refused with the nicknameNotNull toast; the next one, with a space and an
		// ampersand, must reach the server and the row unchanged.
		nick.nickEdit.setText("一二三四五六七八九十A");
		nick.findViewById(R.id.text_right).performClick();
		assertEquals(context.getString(R.string.nicknameNotNull), ShadowToast.getTextOfLatestToast());
		nick.nickEdit.setText("Bea & Co");
		nick.findViewById(R.id.text_right).performClick();
		waitUntil("the nick saved", nick::isFinishing);
		assertEquals("Bea & Co", server.user(uid).optString("User_Nick"));
		assertEquals("Bea & Co", userRow.getCurrentUser()[2]);
		// The nick screen's own result is passed back so the profile shows the new name.
		shadowOf(info).receiveResult(nickIntent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		assertEquals("Bea & Co", info.nickText.getText().toString());
		// Runs the nick save directly on the test thread, with no screen, so its effect is checked
		// at once.
		new MyAccountNickRunnable(info, "Cy & Di").run();
		assertEquals("Cy & Di", server.user(uid).optString("User_Nick"));
		assertEquals("Cy & Di", userRow.getCurrentUser()[2]);
	}

	@Test
	public void avatarIsCroppedUploadedAndShown() throws Exception {
		MyAccountInfo info = Robolectric.buildActivity(MyAccountInfo.class).setup().get();
		info.findViewById(R.id.rl_headImg).performClick();
		// Item 1 of the photo menu is the gallery pick; its result leads to a crop request, which
		// is answered with a 64 by 64 red bitmap.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = resultAsked(info);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = resultAsked(info);
		assertEquals("com.android.camera.action.CROP", crop.getAction());

		Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		face.eraseColor(Color.RED);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
		// The upload lands under /Img/<uid>.jpg, and the row's avatar address at index 14 ends
		// with the same path.
		waitUntil("the upload", () -> server.file("/Img/" + uid + ".jpg") != null);
		waitUntil("the avatar shown", () -> info.headImage.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) info.headImage.getDrawable()).getBitmap().getWidth() == 64);
		// The centre pixel (32, 32) of the shown image proves the cropped bitmap itself is
		// displayed.
		assertEquals(Color.RED, ((BitmapDrawable) info.headImage.getDrawable()).getBitmap().getPixel(32, 32));
		assertEquals("https://idapi.vendor.example/Img/" + uid + ".jpg", userRow.getCurrentUser()[14]);
	}

	/**
	 * A wrong old password is refused with the nomatch toast. With the right one, the screen
	 * finishes and stores the new password, and the server accepts only the new one.
	 */
	@Test
	public void afterAPasswordChangeTheNewOneLogsInAndTheOldOneIsRefused() throws Exception {
		ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
		change.oldPwdEdit.setText("wrong12");
		change.newPwdEdit.setText("secret2");
		change.confirmPwdEdit.setText("secret2");
		change.findViewById(R.id.text_right).performClick();
		assertEquals(context.getString(R.string.accmanage_pwdsave_nomatch), ShadowToast.getTextOfLatestToast());

		change.oldPwdEdit.setText("secret1");
		change.findViewById(R.id.text_right).performClick();
		waitUntil("the change", change::isFinishing);
		assertEquals("secret2", prefs.getString("pwd", ""));
		assertTrue(accountAccepts("13900000001", "secret2"));
		assertTrue(!accountAccepts("13900000001", "secret1"));
	}

	@Test
	public void settingsRowsOpenTheirScreensAndANotifySwitchTurnsChatSoundOff() throws Exception {
		SystemSetting settings = Robolectric.buildActivity(SystemSetting.class).setup().get();
		// rows and screens pair by index: the i-th row must start the i-th screen.
		int[] rows = { R.id.system_set_message, R.id.system_changepwd, R.id.check_upgrade, R.id.system_feedback, R.id.system_about_us };
		Class<?>[] screens = { NotifyActivity.class, ChangePwdActivity.class, UpdateActivity.class, FeedBackActivity.class, AboutActivity.class };
		for (int i = 0; i < rows.length; i++) {
			settings.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}
		NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
		boolean sound = ChatHelper.getInstance().getSettings().isSoundEnabled();
		notify.findViewById(R.id.rl_switch_sound).performClick();
		assertEquals(!sound, ChatHelper.getInstance().getSettings().isSoundEnabled());
		// The close-sound icon is visible exactly when sound was on before the click, that is,
		// when it is now off.
		assertEquals(sound ? View.VISIBLE : View.INVISIBLE, notify.findViewById(R.id.iv_switch_close_sound).getVisibility());
		// The chat follows the switches at the app's next start, and the cleared ones of a log-out at the next log-in.
		EMChatManager.getInstance().setChatOptions(new EMChatOptions());
		// Fresh options plus init re-read the saved switch, so noticeBySound follows the toggled
		// value.
		ChatHelper.init(context);
		assertEquals(!sound, ReflectionHelpers.<Boolean>getField(EMChatManager.getInstance().getChatOptions(), "noticeBySound"));
		prefs.edit().clear().commit();
		EMServer.reset();
		EMServer.createAccount("ann", "pw");
		EMChatManager.getInstance().login("ann", "pw", new QuietCallBack());
		assertTrue(ReflectionHelpers.<Boolean>getField(EMChatManager.getInstance().getChatOptions(), "noticeBySound"));
	}

	/**
	 * Logs the chat in with the uid as the name and its md5 as the password, opens home and
	 * settings, and confirms log-out.
	 */
	@Test
	public void logOutClearsTheSessionAndOpensLogIn() throws Exception {
		EMServer.reset();
		EMServer.createAccount(String.valueOf(uid), AppUtils.md5(String.valueOf(uid)));
		EMChatManager.getInstance().login(String.valueOf(uid), AppUtils.md5(String.valueOf(uid)), new QuietCallBack());
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		SystemSetting settings = Robolectric.buildActivity(SystemSetting.class).setup().get();
		settings.findViewById(R.id.system_outlogin).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The log-in screen starts after log-out work that runs off the main thread, so the test
		// polls for it; its intent carries the stored mobile.
		waitUntil("log-in", () -> shadowOf(settings).peekNextStartedActivity() != null);
		Intent login = shadowOf(settings).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("13900000001", login.getStringExtra("mobile"));
		assertTrue(settings.isFinishing());
		assertTrue(home.isFinishing());
		// Log-out finishes both open screens and empties all preferences, the local user row and
		// the chat user.
		assertTrue(prefs.getAll().isEmpty());
		assertNull(userRow.getCurrentUser());
		assertNull(EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void aChosenTagShowsAndAFourthIsRefused() {
		ActivityController<UserTagActivity> controller = Robolectric.buildActivity(UserTagActivity.class).setup();
		controller.windowFocusChanged(true);
		UserTagActivity tags = controller.get();
		ViewGroup rows = (ViewGroup) tags.findViewById(R.id.container);
		TextView basketball = (TextView) find(rows, "篮球");
		assertNotNull(basketball);
		basketball.performClick();
		assertEquals(View.VISIBLE, tags.tagView1.getVisibility());
		assertEquals("篮球", tags.tagView1.getText().toString());

		for (String typed : new String[] { "yoga", "golf", "chess" }) {
			tags.filterEdit.setText(typed);
			tags.findViewById(R.id.add).performClick();
		}
		assertEquals("yoga", tags.tagView2.getText().toString());
		assertEquals("golf", tags.tagView3.getText().toString());
		assertEquals(context.getString(R.string.selected_up_limit), ShadowToast.getTextOfLatestToast());
	}
}
