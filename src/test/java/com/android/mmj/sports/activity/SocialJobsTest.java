/*
 * Runs the social screens end to end against a server started per test, with one registered user
 * whose id, mobile, password and nickname sit in prefs. It covers posting a moment with a camera
 * photo and finding it in the feed, and commenting from the detail page. It walks photo picking
 * through the folder, gallery and pager screens, scans codes from the discover tab for device
 * login and a friend request, and shares from the web page's script bridge. Photos answers media
 * queries for the gallery. Results are handed back with receiveResult in the order the real
 * screens would finish.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.addUser;
import static com.android.mmj.TestSupport.fragment;
import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mmj.TestSupport.QuietCallBack;
import com.android.mmj.Zxing.QRcode.DeviceBindScanActivity;
import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.js.FingureWebJsBridge;
import com.android.mmj.util.AesCrypto;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Posting a moment with photos, the show-figure feed and comments, and the show-figure page's share. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
	StandInServer server;
	/**
	 * The id addUser returns; uploaded rows and the device login are checked against it.
	 */
	int uid;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		uid = addUser(server, "13800000031", "secret", "Ann");
		prefs().edit()
				.putInt("uid", uid).putString("mobile", "13800000031").putString("pwd", "secret")
				.putString("nickname", "Ann").commit();
		// Registers Photos under the authority "media", so the gallery's queries and the scan call
		// reach it.
		Robolectric.setupContentProvider(Photos.class, "media");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void photo(File file) throws Exception {
		// Creates the missing parent directories, then writes an 8×8 PNG, so code that decodes the
		// file gets a real image.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Picks an item of the photo-source dialog the add button opens; returns the screen it started. */
	static Intent addPhotoFrom(SendDongtaiActivity post, int item) {
		post.findViewById(R.id.add_image).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In these tests item 0 starts the camera capture and item 1 starts the gallery pick.
		shadowOf(dialog).clickOnItem(item);
		// getNextStartedActivity consumes the intent it returns and gives null if nothing was
		// started.
		return shadowOf(post).getNextStartedActivity();
	}

	static View row(ListView list, int position) {
		// Rows are built straight from the adapter rather than from the laid-out list; AbsListView
		// params are set because performItemClick is later given such a detached row.
		View row = list.getAdapter().getView(position, null, list);
		row.setLayoutParams(new AbsListView.LayoutParams(100, 100));
		return row;
	}

	@Test
	public void aPostWithACameraPhotoIsPublishedAndListedInTheFeed() throws Exception {
		SendDongtaiActivity post = Robolectric.buildActivity(SendDongtaiActivity.class).setup().get();
		// Sending with no note and no photo must leave the showfigure table empty.
		post.findViewById(R.id.actionright).performClick();
		assertTrue(server.rows("showfigure").isEmpty());

		Intent camera = addPhotoFrom(post, 0);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// Writes the file the activity chose as its capture target before RESULT_OK comes back, as
		// a camera app would.
		photo(post.cameraFile);
		shadowOf(post).receiveResult(camera, Activity.RESULT_OK, new Intent());
		assertEquals(1, ((LinearLayout) post.findViewById(R.id.ll_layout)).getChildCount());
		((EditText) post.findViewById(R.id.publish_note)).setText("Morning run");
		post.findViewById(R.id.actionright).performClick();
		// Publishing uploads in the background and finishes the activity when done, so isFinishing
		// marks completion.
		waitUntil(post::isFinishing);

		JSONObject row = server.rows("showfigure").get(0);
		assertEquals(uid, row.getInt("userId"));
		assertEquals("Morning run", row.getString("content"));
		// The path of the stored url must name a file the server received.
		assertNotNull(server.file(new URL(row.getString("url")).getPath()));

		ShowfigureActivity feed = Robolectric.buildActivity(ShowfigureActivity.class).setup().get();
		ListView list = (ListView) feed.findViewById(R.id.listView);
		// One post yields three adapter rows; the post's row is at position 1, while items.get(0)
		// holds the post itself.
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("Ann", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
		assertEquals(row.getString("url"), feed.items.get(0).imageUrl);
	}

	@Test
	public void aCommentSentFromAPostShowsUnderIt() throws Exception {
		server.addRow("showfigure", new JSONObject().put("userId", uid).put("url", "https://idapi.vendor.example/files/x.jpg")
				.put("time", "2024-05-01 10:00:00"));
		ShowfigureActivity feed = Robolectric.buildActivity(ShowfigureActivity.class).setup().get();
		ListView list = (ListView) feed.findViewById(R.id.listView);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		// Clicking the post row starts ShowDetail, and that intent builds the detail activity.
		list.performItemClick(row(list, 1), 1, 1);
		ShowDetail detail = Robolectric.buildActivity(ShowDetail.class, shadowOf(feed).getNextStartedActivity()).setup().get();

		((EditText) detail.findViewById(R.id.comment)).setText("Looking strong");
		detail.findViewById(R.id.btn_send).performClick();
		LinearLayout comments = (LinearLayout) detail.findViewById(R.id.comment_border);
		waitUntil(() -> comments.getChildCount() == 1);
		assertEquals("Looking strong", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
		// The server files comments under the post's time string.
		assertEquals(Collections.singletonList("Looking strong"), server.comments("2024-05-01 10:00:00"));
	}

	/** The media store: its images, all in one album, and the scan a camera intent with a file asks for. */
	public static class Photos extends ContentProvider {
		/**
		 * Static so a test can fill it before the gallery queries; empty by default, which gives
		 * an empty cursor.
		 */
		static String[] paths = {};

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Rows are positional against the requested projection; MatrixCursor.addRow throws
			// IllegalArgumentException if the gallery asks for a projection that isn't six columns
			// long.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < paths.length; i++)
				cursor.addRow(new Object[] { "p" + i + ".png", paths[i], 0, i, "b1", "Camera" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void photosPickedInTheGalleryComeBackToThePostScreen() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		// Three real files in the cache dir, each listed by Photos.
		Photos.paths = new String[] { dir + "/p0.png", dir + "/p1.png", dir + "/p2.png" };
		for (String p : Photos.paths)
			photo(new File(p));
		SendDongtaiActivity post = Robolectric.buildActivity(SendDongtaiActivity.class).setup().get();
		Intent pick = addPhotoFrom(post, 1);
		ImageFolderActivity folder = Robolectric.buildActivity(ImageFolderActivity.class, pick).setup().get();
		android.widget.GridView albums = (android.widget.GridView) folder.findViewById(R.id.gridview521);
		// All photos share one album, so it is at position 0.
		albums.performItemClick(null, 0, 0);
		Intent open = shadowOf(folder).getNextStartedActivity();
		ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, open).setup().get();
		// The gallery loads on its own threads, so the test polls until all three items are in.
		waitUntil(() -> gallery.adapter.getCount() == 3);

		// The grid shows the newest (last) first: tick p2, then open p0 full screen and pick it there.
		gallery.adapter.getView(0, null, gallery.gridView).findViewById(R.id.imgQueueMultiSelected).performClick();
		// With newest first, position 2 is p0; the pager's "3/3" shows it opened at the last of
		// three.
		gallery.gridView.performItemClick(null, 2, 2);
		Intent full = shadowOf(gallery).getNextStartedActivity();
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, full).setup().get();
		assertEquals("3/3", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
		pager.findViewById(R.id.checkbox).performClick();
		pager.findViewById(R.id.actionright).performClick();
		// Hands the pager's result back to the gallery as finishing the pager would.
		shadowOf(gallery).receiveResult(full, Activity.RESULT_OK, shadowOf(pager).getResultIntent());
		waitUntil(() -> gallery.adapter.getSelectedItems().size() == 2);

		gallery.findViewById(R.id.actionright).performClick();
		shadowOf(folder).receiveResult(open, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		assertTrue(folder.isFinishing());
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, shadowOf(folder).getResultIntent());
		// Paths arrive in selection order: p2 ticked in the grid first, then p0 in the pager.
		assertEquals(Arrays.asList(Photos.paths[2], Photos.paths[0]), post.imagePaths);
		assertEquals(2, ((LinearLayout) post.findViewById(R.id.ll_layout)).getChildCount());
		// The gallery's loader threads end once their lists are handed over.
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof GalleryLoaderThread || t instanceof PathsLoaderThread));
	}

	@Test
	public void aDeviceScannedFromTheDiscoverTabLogsTheUserIn() throws Exception {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		// tabViews[3] is the discover tab; idling lets its fragment come up before ll_swap is
		// looked up.
		home.tabViews[3].performClick();
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.ll_swap).performClick();
		Intent scan = shadowOf(home).getNextStartedActivity();
		// The scan intent carries the uid encrypted with the default key.
		assertEquals(String.valueOf(uid), AesCrypto.decryptWithDefaultKey(scan.getStringExtra("uid")));
		// Result code 20 with a did link must lead to a device login for DEV9 as this user.
		shadowOf(home).receiveResult(scan, 20, new Intent().putExtra("did", "http://lesee.example/d?did=DEV9"));
		waitUntil(() -> server.deviceLogin("DEV9") != null);
		assertEquals(uid, (int) server.deviceLogin("DEV9"));
	}

	@Test
	public void aFriendScannedFromTheDiscoverTabGetsARequest() throws Exception {
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// Resets the chat server, then creates account 7 (the friend the code names) and this
		// user's account.
		EMServer.reset();
		EMServer.createAccount("7", "pw7");
		EMServer.createAccount(String.valueOf(uid), "pw");
		EMChatManager.getInstance().login(String.valueOf(uid), "pw", new QuietCallBack());
		LeSeeApplication.getInstance().setUserName(String.valueOf(uid));
		ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
		home.get().tabViews[3].performClick();
		home.get().findViewById(R.id.ll_swap).performClick();
		Intent scan = shadowOf(home.get()).getNextStartedActivity();
		// Pausing and stopping home mirrors the scanner covering it; restart, start and resume
		// bring it back after the decode.
		home.pause().stop(); // the scanner covers home
		DeviceBindScanActivity scanner = Robolectric.buildActivity(DeviceBindScanActivity.class, scan).setup().get();
		// The code's text ends in "uid:" followed by "7" encrypted with the default key.
		scanner.handleDecode(new Result("https://www.app.example/home/xiazai?uid:" + AesCrypto.encryptWithDefaultKey("7"),
				null, null, BarcodeFormat.QR_CODE), null);
		home.restart().start().resume();
		// Waits until the found fragment has made its progress dialog and hidden it again, i.e.
		// the request step has ended.
		waitUntil(() -> fragment(home.get(), FoundFragment.class).progressDialog != null
				&& !fragment(home.get(), FoundFragment.class).progressDialog.isShowing());
		// Account 7 accepting and then listing this user as a contact shows the invitation reached
		// the chat server.
		EMServer.acceptInvitation("7", String.valueOf(uid));
		assertTrue(EMServer.contacts("7").contains(String.valueOf(uid)));
	}

	@Test
	public void thePagesShareReachesTheShareService() throws Exception {
		ShowFingureWebviewActivity page = Robolectric.buildActivity(ShowFingureWebviewActivity.class).setup().get();
		// The bridge is called on a plain thread, as a script interface call runs off the main
		// thread; after join, idling the main looper runs whatever it posted.
		Thread script = new Thread(() -> new FingureWebJsBridge(page).setShare("Run", "5 km today", "https://x.example/p", "d7"));
		script.start();
		script.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(UMSocialService.lastShare(), UMSocialService.lastShare().endsWith("Run\n5 km today\nhttps://x.example/p"));
		// The page answers the script with shareResult and the id passed to setShare.
		assertEquals("shareResult(\"d7\")", shadowOf(page.webView).getLastEvaluatedJavascript());
	}
}
