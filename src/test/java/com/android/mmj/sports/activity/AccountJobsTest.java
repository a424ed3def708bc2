/*
 * Drives the splash, guide, log-in, registration and profile screens with Robolectric against a
 * StandInServer started fresh for each test. Each test checks which activity a step starts, which
 * toast it shows, and what ends up in the server's user rows and in the app's shared preferences.
 * The multi-step flows chain phoneStep, codeStep and the password screen, each time passing the
 * intent one screen started into open to build the next. Work done on other threads is awaited
 * with waitUntil, and toasts are reset between refusals so each wait sees its own message. setUp
 * and tearDown clear process-wide state (activity stack, chat server, SMS handlers, scripted
 * social sign-ins) that would otherwise carry from one test into the next.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.accountAccepts;
import static com.android.mmj.TestSupport.addUser;
import static com.android.mmj.TestSupport.home;
import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.started;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;


import com.android.mmj.TestSupport.QuietCallBack;
import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.chat.domain.User;
import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActivityStack;
import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMServer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Rebuilt in setUp for every test; prefs is the same store the app reads.
	 */
	StandInServer server;
	SharedPreferences prefs;
	Context context;

	/**
	 * ActivityStack and EMServer live for the whole process, so both are cleared before each test
	 * to keep earlier activities and chat accounts out.
	 */
	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		context = RuntimeEnvironment.getApplication();
		prefs = prefs();
		ActivityStack.getInstance().clearActivities();
		EMServer.reset();
	}

	/**
	 * Scripted QZONE and WEIXIN sign-ins are set back to null so a later test does not inherit
	 * them.
	 */
	@After
	public void tearDown() {
		server.stop();
		SMSSDK.unregisterAllEventHandler();
		UMSocialService.signInAs(SHARE_MEDIA.QZONE, null);
		UMSocialService.signInAs(SHARE_MEDIA.WEIXIN, null);
	}

	@Test
	public void startShowsGuideFirstThenHomeWhenLoggedInElseLogin() throws Exception {
		// With empty preferences the splash screen leads to the guide.
		assertEquals(GuideActivity.class.getName(), started(open(SplashActivity.class, null)).getComponent().getClassName());

		int uid = server.addUser("13800000010", "secret1");
		// This userdevice row is what the BINDWEIGHTSCALE assertion two lines down depends on.
		server.addRow("userdevice", new JSONObject().put("userId", uid).put("deviceId", "SCALE-1").put("type", "2"));
		// isFirstIn false skips the guide, and access_token true with a uid sends the splash
		// screen home.
		prefs.edit().putBoolean("isFirstIn", false).putBoolean("access_token", true).putInt("uid", uid).commit();
		assertEquals(HomeTabActivity.class.getName(), started(open(SplashActivity.class, null)).getComponent().getClassName());
		assertTrue(prefs.getBoolean("BINDWEIGHTSCALE", false));

		// With access_token false the splash screen opens the log-in screen, even though the uid
		// is still stored.
		prefs.edit().putBoolean("access_token", false).commit();
		assertEquals(LoginActivity.class.getName(), started(open(SplashActivity.class, null)).getComponent().getClassName());

		// The chat side gets a friend, Bob, whose invitation uid accepts, plus a live chat log-in
		// using the MD5 of uid as the password. The splash screen still opens the log-in, but with
		// mobile and pwd stored it must also have fetched Bob's nick into ChatUserStore.
		int friend = addUser(server, "13800000020", "secret1", "Bob");
		EMServer.createAccount(uid + "", AppUtils.md5(uid + ""));
		EMServer.createAccount(friend + "", "x");
		EMServer.addContact(friend + "", uid + "", "hi");
		EMServer.acceptInvitation(uid + "", friend + "");
		EMChatManager.getInstance().login(uid + "", AppUtils.md5(uid + ""), new QuietCallBack());
		prefs.edit().putString("mobile", "13800000010").putString("pwd", "secret1").commit();
		assertEquals(LoginActivity.class.getName(), started(open(SplashActivity.class, null)).getComponent().getClassName());
		assertEquals("Bob", ChatUserStore.getUser(friend + "").getNick());
	}

	@Test
	public void swipingPastTheLastGuidePageOpensLogIn() {
		GuideActivity guide = open(GuideActivity.class, null);
		ViewPager pager = guide.findViewById(R.id.guide_viewpager);
		// Same swipe as AppStart.act: jump to the last page with no animation, then drag 100 px
		// toward a page past the end.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		pager.beginFakeDrag();
		pager.fakeDragBy(-100);
		pager.endFakeDrag();
		assertEquals(LoginActivity.class.getName(), started(guide).getComponent().getClassName());
		// Finishing the guide must write isFirstIn as false.
		assertTrue(!prefs.getBoolean("isFirstIn", true));
	}

	@Test
	public void phoneLoginOpensHomeAndAWrongPasswordIsRefused() throws Exception {
		int uid = addUser(server, "13800000011", "secret1", "Ann");
		LoginActivity login = open(LoginActivity.class, null);
		login.phoneEdit.setText("13800000011");
		login.passwordEdit.setText("wrong12");
		login.loginButton.performClick();
		// The refusal comes back from another thread, so the latest toast is polled rather than
		// read once.
		waitUntil("refusal", () -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));

		// The same screen is reused after the refusal, so a failed attempt must leave it able to
		// log in again.
		login.passwordEdit.setText("secret1");
		login.loginButton.performClick();
		assertEquals(HomeTabActivity.class.getName(), started(login).getComponent().getClassName());
		assertEquals(uid, prefs.getInt("uid", 0));
		assertTrue(prefs.getBoolean("access_token", false));
		// A successful log-in also leaves Register_HX set to 1 in the user's server row.
		assertEquals(1, server.user(uid).getInt("Register_HX"));
	}

	@Test
	public void qqSignInOfANewUserAsksToBindAPhone() throws Exception {
		// This map is what the scripted QZONE sign-in hands to LoginActivity.
		Map<String, Object> qq = new HashMap<String, Object>();
		qq.put("openid", "qq-1");
		qq.put("screen_name", "Qi");
		// The gender is given as the app's own female string; the bind intent must carry it as
		// Qq_sex "0".
		qq.put("gender", context.getString(R.string.female));
		qq.put("profile_image_url", "http://img.example/qi.png");
		qq.put("access_token", "token");
		qq.put("verified", "true");
		UMSocialService.signInAs(SHARE_MEDIA.QZONE, qq);
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.qq).performClick();
		Intent bind = started(login);
		assertEquals(RegisterActivity2.class.getName(), bind.getComponent().getClassName());
		// Type 3 is the QQ bind flow; elsewhere these tests use 1 for the reset, 2 for sign-up and
		// 4 for WeChat.
		assertEquals(3, bind.getIntExtra("type", 0));
		assertEquals("qq-1", bind.getStringExtra("OpenId"));
		assertEquals("0", bind.getStringExtra("Qq_sex"));
		assertEquals("http://img.example/qi.png", bind.getStringExtra("Qq_img"));
	}

	@Test
	public void weChatSignInOfABoundUserLogsIn() throws Exception {
		// The account is bound to WeChat openid wx-1 and holds Opwd, the URL-encoded AES form of
		// the password. The log-in must take the password from it, since pwd in prefs ends up as
		// plain secret1.
		int uid = server.addUser("13800000012", "secret1");
		server.user(uid).put("User_Nick", "Wei").put("User_Weixin", "wx-1")
				.put("Opwd", URLEncoder.encode(AesCrypto.encryptWithDefaultKey("secret1"), "utf-8"));
		Map<String, Object> wx = new HashMap<String, Object>();
		wx.put("openid", "wx-1");
		wx.put("nickname", "Wei");
		// sex is an Integer here, not a String.
		wx.put("sex", 1);
		UMSocialService.signInAs(SHARE_MEDIA.WEIXIN, wx);
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.weixin).performClick();
		assertEquals(HomeTabActivity.class.getName(), started(login).getComponent().getClassName());
		assertEquals("secret1", prefs.getString("pwd", ""));
		// LoginSource is 4 after a WeChat log-in.
		assertEquals(4, prefs.getInt("LoginSource", 0));
	}

	@Test
	public void registerWithTheSmsCodeCreatesTheAccountAndOpensTheProfile() throws Exception {
		// Type 2 opens the sign-up flow; phoneStep types the number and returns the intent for the
		// code screen.
		RegisterActivity2 register = open(RegisterActivity2.class, new Intent().putExtra("type", 2));
		SecurityActivity security = open(SecurityActivity.class, phoneStep(register, "13800000013"));
		security.findViewById(R.id.get_code_btn).performClick();
		// Picks a code sure to be wrong: if SMSSDK recorded "0000" for this number, "1111" is
		// typed; otherwise "0000".
		security.codeEdit.setText("0000".equals(SMSSDK.sentCode("86", "13800000013")) ? "1111" : "0000");
		security.nextButton.performClick();
		// The refusal toast is read at once, with no wait, so the code check answers on the main
		// thread.
		assertEquals(context.getString(R.string.code_check_fail), ShadowToast.getTextOfLatestToast());

		// codeStep asks for a code again on the same screen and enters the recorded one, which
		// passes.
		InputPwdActivity pwd = open(InputPwdActivity.class, codeStep(security));
		pwd.passwordEdit.setText("secret1");
		pwd.finishButton.performClick();
		assertEquals(PerfectDataActivity.class.getName(), started(pwd).getComponent().getClassName());
		// The new uid is read back from prefs and the server row must hold the phone typed in the
		// first step.
		assertEquals("13800000013", server.user(prefs.getInt("uid", 0)).getString("User_Phone"));
		// The register screen is finished once the account exists.
		assertTrue(register.isFinishing());
		server.user(prefs.getInt("uid", 0)).put("User_Nick", "Neo");
		home("13800000013", "secret1", 0); // the chat account made at sign-up serves later log-ins
	}

	@Test
	public void resetPasswordLetsTheNewOneLogIn() throws Exception {
		// Only 13800000014 exists, so the first number typed, 13800000015, must be refused as not
		// registered before the real reset.
		server.addUser("13800000014", "oldpass1");
		RegisterActivity2 reset = open(RegisterActivity2.class, new Intent().putExtra("type", 1));
		((TextView) reset.findViewById(R.id.register_phone_edit)).setText("13800000015");
		reset.nextButton.performClick();
		waitUntil("not registered", () -> context.getString(R.string.phone_not_registered).equals(ShadowToast.getTextOfLatestToast()));

		InputPwdActivity pwd = open(InputPwdActivity.class, codeStep(open(SecurityActivity.class, phoneStep(reset, "13800000014"))));
		pwd.passwordEdit.setText("newpass1");
		pwd.finishButton.performClick();
		assertEquals(LoginActivity.class.getName(), started(pwd).getComponent().getClassName());
		// The old password is no longer checked; only the new one must be accepted by the account
		// service.
		assertTrue(accountAccepts("13800000014", "newpass1"));
	}

	@Test
	public void bindingAPhoneToAQqSignInCreatesTheAccountAndCarriesTheProfile() throws Exception {
		// The & in the nick must reach the server whole; the server row is checked for the full
		// "Qin & Co".
		Intent qq = new Intent().putExtra("type", 3).putExtra("OpenId", "qq-2").putExtra("AccessToken", "t")
				.putExtra("Qq_nick", "Qin & Co").putExtra("Qq_sex", "0").putExtra("Qq_img", "http://img.example/q.png");
		RegisterActivity2 bind = open(RegisterActivity2.class, qq);
		InputPwdActivity pwd = open(InputPwdActivity.class, codeStep(open(SecurityActivity.class, phoneStep(bind, "13800000016"))));
		pwd.passwordEdit.setText("secret1");
		pwd.finishButton.performClick();
		Intent profile = started(pwd);
		JSONObject user = server.user(prefs.getInt("uid", 0));
		assertEquals("qq-2", user.getString("User_Qq"));
		assertEquals("13800000016", user.getString("User_Phone"));
		assertEquals("Qin & Co", user.getString("User_Nick"));
		// The profile intent that the password step started is opened to check the nick and sex
		// carry over, with Qq_sex "0" shown as the female string.
		PerfectDataActivity perfect = open(PerfectDataActivity.class, profile);
		assertEquals("Qin & Co", perfect.nicknameView.getText().toString());
		assertEquals(context.getString(R.string.female), perfect.sexView.getText().toString());
	}

	@Test
	public void bindingAQqSignInToARegisteredPhoneLogsInOnce() throws Exception {
		// The phone already has an account, so next skips the code step, goes straight home and
		// binds qq-3 to that account.
		int uid = server.addUser("13800000019", "secret1");
		server.user(uid).put("User_Nick", "Reg")
				.put("Opwd", URLEncoder.encode(AesCrypto.encryptWithDefaultKey("secret1"), "utf-8"));
		RegisterActivity2 bind = open(RegisterActivity2.class, new Intent().putExtra("type", 3).putExtra("OpenId", "qq-3")
				.putExtra("Qq_nick", "Qin #1"));
		((TextView) bind.findViewById(R.id.register_phone_edit)).setText("13800000019");
		bind.nextButton.performClick();
		assertEquals(HomeTabActivity.class.getName(), started(bind).getComponent().getClassName());
		assertEquals("qq-3", server.user(uid).getString("User_Qq"));
		assertEquals("secret1", prefs.getString("pwd", ""));
		// After Register_HX settles, the sleep gives late background work time to post, idle runs
		// it, and no second activity may have been started, so the log-in happens once.
		waitUntil("the chat sign-up to settle", () -> server.user(uid).optInt("Register_HX") == 1);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(bind).getNextStartedActivity());
	}

	@Test
	public void completingTheProfileSendsItAndOpensHome() throws Exception {
		int uid = server.addUser("13800000017", "secret1");
		prefs.edit().putInt("uid", uid).putString("mobile", "13800000017").putString("pwd", "secret1").commit();
		PerfectDataActivity perfect = open(PerfectDataActivity.class, null);
		perfect.findViewById(R.id.rl_nick).performClick();
		// The nick dialog is the latest AlertDialog; its positive button triggers a save that
		// reaches the server asynchronously.
		AlertDialog nick = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) nick.findViewById(R.id.nick)).setText("Pat & Co");
		nick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitUntil("the nick saved", () -> "Pat & Co".equals(server.user(uid).optString("User_Nick")));
		perfect.findViewById(R.id.rl_sex).performClick();
		AlertDialog sexes = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		String female = context.getString(R.string.female);
		// The female entry is found by its text, not by position: 0 if the first list item is the
		// female string, otherwise 1.
		int item = female.equals(sexes.getListView().getAdapter().getItem(0)) ? 0 : 1;
		shadowOf(sexes).clickOnItem(item);
		assertEquals(female, perfect.sexView.getText().toString());
		perfect.findViewById(R.id.rl_height).performClick();
		// The height picker is not run; the intent it was started with is answered directly with
		// RESULT_OK and uheight "181".
		shadowOf(perfect).receiveResult(shadowOf(perfect).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("uheight", "181"));
		perfect.findViewById(R.id.info_enter_btn).performClick();
		assertEquals(HomeTabActivity.class.getName(), started(perfect).getComponent().getClassName());
		JSONObject user = server.user(uid);
		assertEquals("Pat & Co", user.getString("User_Nick"));
		// User_Sex 0 stands for the female choice made above.
		assertEquals(0, user.getInt("User_Sex"));
		assertEquals("181", user.getString("User_Height"));
	}

	@Test
	public void aProfileTheServerRefusesOrCannotGetShowsWhy() throws Exception {
		int uid = server.addUser("13800000020", "secret1");
		// pwd is secret2 while the account has secret1, so the first submit is refused by the
		// server. Stopping the server then makes the second submit fail to connect, and neither
		// may start an activity.
		prefs.edit().putInt("uid", uid).putString("mobile", "13800000020").putString("pwd", "secret2").commit();
		PerfectDataActivity perfect = open(PerfectDataActivity.class, null);
		perfect.nicknameView.setText("Pat");
		perfect.findViewById(R.id.info_enter_btn).performClick();
		waitUntil("the refusal shown", () -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
		server.stop();
		perfect.findViewById(R.id.info_enter_btn).performClick();
		waitUntil("the failure shown", () -> context.getString(R.string.network_anomalies).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(perfect).getNextStartedActivity());
	}

	@Test
	public void theOldWizardSendsSexWeightAndHeightThenOpensHome() throws Exception {
		int uid = server.addUser("13800000018", "secret1");
		prefs.edit().putInt("uid", uid).putString("pwd", "secret1").commit();
		EMServer.createAccount(AppUtils.md5(uid + ""), "secret1");
		// The wizard gets mobile and nickname as extras; the nick must reach the server from them.
		ImproveInfo2 sex = open(ImproveInfo2.class, new Intent().putExtra("mobile", "13800000018").putExtra("nickname", "Old"));
		sex.femaleButton.setChecked(true);
		sex.findViewById(R.id.next).performClick();
		ImproveInfo3 weight = open(ImproveInfo3.class, started(sex));
		weight.findViewById(R.id.next).performClick();
		ImproveInfo4 height = open(ImproveInfo4.class, started(weight));
		// 175.4 goes through WheelIntCallback and the server stores "175", so the fraction is
		// dropped.
		new WheelIntCallback(height).onValueChanged(175.4f);
		shadowOf(Looper.getMainLooper()).idle();
		height.findViewById(R.id.next).performClick();
		assertEquals(HomeTabActivity.class.getName(), started(height).getComponent().getClassName());
		JSONObject user = server.user(uid);
		assertEquals("Old", user.getString("User_Nick"));
		assertEquals(0, user.getInt("User_Sex"));
		assertEquals("175", user.getString("User_Height"));
	}

	@Test
	public void theLicenceOpensFromRegisterAndCloses() {
		RegisterActivity2 register = open(RegisterActivity2.class, new Intent().putExtra("type", 2));
		register.findViewById(R.id.register_software_licensing).performClick();
		// The licence screen is built from the intent the register screen started; its left action
		// button must finish it.
		LicensingActivity licence = open(LicensingActivity.class, started(register));
		licence.findViewById(R.id.actionleft).performClick();
		assertTrue(licence.isFinishing());
	}

	@Test
	public void bindingAPhoneToAWeChatSignInSendsTheNickWhole() throws Exception {
		// Type 4 is the WeChat bind flow; its nick and sex come as weixin_nick and weixin_sex.
		Intent wx = new Intent().putExtra("type", 4).putExtra("OpenId", "wx-2").putExtra("weixin_nick", "Wei & Co")
				.putExtra("weixin_sex", "1");
		RegisterActivity2 bind = open(RegisterActivity2.class, wx);
		InputPwdActivity pwd = open(InputPwdActivity.class, codeStep(open(SecurityActivity.class, phoneStep(bind, "13800000021"))));
		pwd.passwordEdit.setText("secret1");
		pwd.finishButton.performClick();
		assertEquals(PerfectDataActivity.class.getName(), started(pwd).getComponent().getClassName());
		JSONObject user = server.user(prefs.getInt("uid", 0));
		assertEquals("Wei & Co", user.getString("User_Nick"));

		// new Intent(wx) copies the extras, then replaces OpenId and the nick. The phone now
		// exists, so next goes straight home and the account's User_Weixin becomes wx-3.
		RegisterActivity2 again = open(RegisterActivity2.class, new Intent(wx).putExtra("OpenId", "wx-3").putExtra("weixin_nick", "Wei #1"));
		((TextView) again.findViewById(R.id.register_phone_edit)).setText("13800000021");
		again.nextButton.performClick();
		assertEquals(HomeTabActivity.class.getName(), started(again).getComponent().getClassName());
		assertEquals("wx-3", user.getString("User_Weixin"));
	}

	@Test
	public void thePasswordStepSaysSoWhenTheServerGivesNoAnswer() {
		System.setProperty("mmj.server", server.baseUrl() + "/gone"); // every call is answered 404, with no body
		// Type 1 must show reset_pwd_fail, while the other types show the generic error string.
		refusedAtThePasswordStep(1, R.string.reset_pwd_fail);
		refusedAtThePasswordStep(2, R.string.error);
		refusedAtThePasswordStep(3, R.string.error);
		refusedAtThePasswordStep(4, R.string.error);
		// With nothing listening at the address, type 4 must still end in the same error toast.
		System.setProperty("mmj.server", "http://127.0.0.1:1"); // no server at all
		refusedAtThePasswordStep(4, R.string.error);
	}

	@Test
	public void aSignInThatCannotGoOnSaysSoAndStopsLoading() throws Exception {
		// One map scripts all three platforms, with the male string as gender.
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("openid", "x-4");
		user.put("gender", context.getString(R.string.male));
		UMSocialService.signInAs(SHARE_MEDIA.SINA, user);
		UMSocialService.signInAs(SHARE_MEDIA.QZONE, user);
		UMSocialService.signInAs(SHARE_MEDIA.WEIXIN, user);
		LoginActivity login = open(LoginActivity.class, null);
		login.addThirdPartyData(SHARE_MEDIA.SINA); // no log-in is made with a Sina sign-in
		refusedOnLogIn(login, R.string.loginfail);

		// Once the server address points nowhere, both the QQ and WeChat buttons must end in
		// loginfail with the loading dialog closed.
		System.setProperty("mmj.server", "http://127.0.0.1:1"); // no server at all
		login.findViewById(R.id.qq).performClick();
		refusedOnLogIn(login, R.string.loginfail);
		login.findViewById(R.id.weixin).performClick();
		refusedOnLogIn(login, R.string.loginfail);
	}

	@Test
	public void aRefusedChatSignUpMarkSaysSoAndStopsLoading() throws Exception {
		prefs.edit().putString("mobile", "13800000022").putString("pwd", "secret1").commit(); // no such account
		LoginActivity login = open(LoginActivity.class, null);
		// The loading dialog is set by hand so the handler has a dialog to close and the assertion
		// can read it.
		login.loadingDialog = AppUtils.createLoadingDialog(login, false, "", null);
		// Message 9 is posted straight to the handler, without the steps that would normally send
		// it.
		login.handler.obtainMessage(9).sendToTarget();
		waitUntil("the refusal", () -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.loadingDialog.isShowing());
	}

	@Test
	public void aDeviceListThatCannotBeReadStillEndsTheLogIn() {
		// With no server reachable, message 4 must still end in HomeTabActivity on both the bind
		// and log-in screens.
		System.setProperty("mmj.server", "http://127.0.0.1:1"); // no server at all
		RegisterActivity2 bind = open(RegisterActivity2.class, new Intent().putExtra("type", 3));
		bind.handler.obtainMessage(4).sendToTarget();
		assertEquals(HomeTabActivity.class.getName(), started(bind).getComponent().getClassName());
		LoginActivity login = open(LoginActivity.class, null);
		login.handler.obtainMessage(4).sendToTarget();
		assertEquals(HomeTabActivity.class.getName(), started(login).getComponent().getClassName());
	}

	@Test
	public void theEarlierSignInScreenTakesAWeChatSexGivenAsANumber() {
		Map<String, Object> wx = new HashMap<String, Object>();
		wx.put("openid", "wx-5");
		wx.put("nickname", "Wei");
		// sex is the Integer 2; platformSex must hold its string form "2".
		wx.put("sex", 2);
		UMSocialService.signInAs(SHARE_MEDIA.WEIXIN, wx);
		LoginMainActivity main = open(LoginMainActivity.class, null);
		main.findViewById(R.id.btn2_layout).performClick();
		assertEquals("2", main.platformSex);
	}

	@Test
	public void theEarlierSignInScreenFetchesTheChatListsOffItsThread() throws Exception {
		EMServer.createAccount("100", "pw100");
		EMChatManager.getInstance().login("100", "pw100", new QuietCallBack());
		LoginMainActivity main = open(LoginMainActivity.class, null);
		// While the chat service is busy, the blacklist and groups wait on their own thread, not on the screen's.
		synchronized (EMServer.class) {
			// With the EMServer.class lock held, message 6 is handled and the main looper drained.
			// The screen must still be open here and only finish after the lock is released.
			main.handler.obtainMessage(6, new HashMap<String, User>()).sendToTarget();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(main.isFinishing());
		}
		waitUntil("home", main::isFinishing);
		assertEquals(HomeTabActivity.class.getName(), started(main).getComponent().getClassName());
	}

	/** Types the number on the register screen and returns the code step it opens. */
	Intent phoneStep(RegisterActivity2 register, String phone) {
		((TextView) register.findViewById(R.id.register_phone_edit)).setText(phone);
		register.nextButton.performClick();
		Intent next = started(register);
		assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Gets and enters the SMS code, returns the password step it opens. */
	Intent codeStep(SecurityActivity security) {
		security.findViewById(R.id.get_code_btn).performClick();
		// SMSSDK.sentCode gives the code recorded for country 86 and the screen's mobile, so the
		// check passes.
		security.codeEdit.setText(SMSSDK.sentCode("86", security.mobile));
		// Runs posted work so the code is in place before next is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		security.nextButton.performClick();
		return started(security);
	}

	/** Opens the password step of that type, sends a password and waits for the message it shows. */
	void refusedAtThePasswordStep(int type, int message) {
		// The mobile and OpenId are the same for every type, so only the type decides which flow
		// the password screen takes.
		InputPwdActivity pwd = open(InputPwdActivity.class, new Intent().putExtra("type", type)
				.putExtra("mobile", "13800000023").putExtra("OpenId", "x-3"));
		pwd.passwordEdit.setText("secret1");
		pwd.finishButton.performClick();
		waitUntil("the refusal", () -> context.getString(message).equals(ShadowToast.getTextOfLatestToast()));
		// Whatever the failure, the loading dialog must be closed.
		assertFalse(pwd.loadingDialog.isShowing());
		// Cleared so the next call waits for its own toast, not this one.
		ShadowToast.reset();
	}

	/** Waits for the log-in screen's message and checks that it loads no more. */
	void refusedOnLogIn(LoginActivity login, int message) {
		waitUntil("the refusal", () -> context.getString(message).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.loadingDialog.isShowing());
		ShadowToast.reset();
	}

	/**
	 * setup takes the activity through create, start and resume; a null intent leaves Robolectric
	 * to supply one.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
