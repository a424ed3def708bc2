/*
 * Collects a nickname, sex and avatar as the first profile-completion step and then submits them.
 * onCreate opens the shared preferences and prepares a temp avatar file and a SportDataDao for the
 * stored uid. initViews then wires the clicks and shows the current avatar from its server URL,
 * and onResume runs initViews again. Avatar picks return through onActivityResult: requests 1 and
 * 2 start a crop that reports back as request 3, and that bitmap is written into the image
 * loader's disk cache under the avatar URL. submitInfo validates the input before ModifyInfoTask
 * runs on a background thread, and loginChat and syncContacts sign in to chat and copy contacts
 * into application memory and the database.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.domain.User;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.ProgressHelper;
import com.android.mmj.util.HttpHelper;
import com.android.mmj.util.PhotoHelper;
import com.android.mmj.views.BorderImageView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善信息 step1.
 */
public class ImproveInfo1 extends Activity implements View.OnClickListener {
	SharedPreferences prefs;
	ProgressDialog progressDialog;
	ActionBarHelper titleBar;
	SportDataDao profile;
	/**
	 * our tempFile location
	 */
	File avatarFile;
	/**
	 * 头像图片URL
	 */
	String avatarUrl;
	/**
	 * 页面之间传递的数据
	 */
	Bundle extras;
	// UI 引用
	EditText nicknameInput;
	TextView sexView;
	BorderImageView avatarView;
	// 头像加载弹出框
	private ProgressHelper loadingDialog;
	Context context;
	PhotoHelper photoHelper;
	Boolean sexChecked = false;
	/**
	 * 性别选择
	 */
	int selectedSex = -1;
	int index;
	Handler handler = new ImproveInfoHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.improveinfo1);
		titleBar = new ActionBarHelper(this, null, null);
		titleBar.setTitleResource(R.string.improve_info);
		context = AppUtils.wrapThemeContext(this);
		photoHelper = new PhotoHelper(ImproveInfo1.this);
		avatarFile = photoHelper.getTempFile("/mamaji/temp/avatar",
				" myAvatar.jpg");
		// 连接到特定的共享首选项文件
		prefs = this.getSharedPreferences("com.android.mmj.share",
				Context.MODE_MULTI_PROCESS);
		extras = getIntent().getExtras();
		// uid defaults to 0 when nothing has been stored.
		profile = new SportDataDao(prefs.getInt("uid", 0), this);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.next).setOnClickListener(this);
		nicknameInput = (EditText) findViewById(R.id.tv_nickname);
		avatarView = (BorderImageView) findViewById(R.id.photo);
		avatarView.setOnClickListener(this);
		sexView = (TextView) findViewById(R.id.tv_sex);
		sexView.setOnClickListener(this);
		loadingDialog = ProgressHelper.getInstance(this, false);
		// This base plus the uid's avatar path is also the cache key written in request 3. Both
		// strings must be built the same way for a cropped image to appear here.
		avatarUrl = "https://idapi.example"
				+ HttpHelper.getAvatarPath(prefs.getInt("uid", 0), this);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avatarUrl, avatarView,
				LeSeeApplication.getImageOptions());
	}

	public void showPhotoDialog() {
		CharSequence[] items = getResources().getTextArray(R.array.pic_from);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setItems(items, new PhotoDialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// Crops the temp file to 150x150 and reports back under request code 3; avatarFile
				// is replaced by whatever cropImage returns.
				avatarFile = photoHelper.cropImage(Uri.fromFile(avatarFile),
						150, 150, 3);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData(); // 得到uri
				// Same crop, applied to the URI of a picked image, at 200x200.
				avatarFile = photoHelper.cropImage(uri, 200, 200, 3);
			}
			break;
		case 3:
			if (data != null && resultCode == RESULT_OK) {
				Bundle dataExtras = data.getExtras();
				if (dataExtras != null) {
					// The cropped bitmap comes back in the "data" extra and is saved under the
					// avatar URL key. onResume runs after this callback and calls initViews, so
					// the new image is then displayed from the cache.
					Bitmap bitmap = dataExtras.getParcelable("data");
					try {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance()
								.getDiskCache()
								.save("https://idapi.example"
										+ HttpHelper.getAvatarPath(
												prefs.getInt("uid", 0), this),
										bitmap);
					} catch (IOException e) {
						// If saving fails, the key is dropped from both the disk and memory
						// caches, so the next display fetches the avatar again.
						String cacheKey = "https://idapi.example"
								+ HttpHelper.getAvatarPath(
										prefs.getInt("uid", 0), this);
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().remove(cacheKey);
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().remove(cacheKey);
						e.printStackTrace();
					}

				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo:
			showPhotoDialog();
			break;
		case R.id.tv_sex:
			showSexDialog();
			break;
		case R.id.next:
			submitInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交信息
	 */
	private void submitInfo() {
		String nickname = nicknameInput.getText().toString().trim();
		// With the limit at 0 the lower-bound check always passes; in effect only the 1 to 19
		// range applies.
		int wordLengthLimit = 0;

		char[] chars = nickname.toCharArray();

		int wordLength = 0;
		int wordLengthLow = 0;
		for (int i = 0; i < chars.length; i++) {
			// Only some chars survive a cast to byte and back, ASCII among them, and those count
			// as 1. Most others, such as CJK, count as 2, so "ab中" weighs 1 + 1 + 2 = 4.
			if ((char) ((byte) chars[i]) != chars[i]) {
				wordLength++;
			} else
				wordLengthLow++;
		}
		wordLength = wordLengthLow + wordLength * 2;

		// Accepted weighted lengths run from 1 to 19: an empty nickname gives 0 and fails, and ten
		// CJK characters give 20 and fail.
		if ((nickname != null) & (wordLength > 0)
				& (wordLength < 20) & (wordLength >= wordLengthLimit)) {
			// -1 is the initial value and means no sex has been chosen yet.
			if (selectedSex != -1) {
				startSubmit();
			} else {
				this.showToast(getResources().getString(R.string.sex_not_null));
			}

		} else {
			showToast(getResources().getString(R.string.nicknameNotNull));
		}

	}

	/**
	 * 开始提交
	 */
	public void startSubmit() {
		// The dialog is kept in a field so dismissProgress can close it later; the task runs on a
		// new thread.
		progressDialog = AppUtils.createLoadingDialog(this, false, getResources().getString(R.string.waiting), null);
		new Thread(new ModifyInfoTask(this)).start();
	}

	/**
	 * Does nothing if no dialog was created yet or if it is no longer showing.
	 */
	final void dismissProgress() {
		// 消除加载框
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Stores the session key in a static field before login starts. The chat username is the MD5
	 * of the uid as a string (uid defaults to -1 here), the password is the stored "pwd" value,
	 * and the outcome goes to ImproveInfo1LoginCallback.
	 */
	protected void loginChat(String sessionKey) {
		LeSeeApplication.sessionKey=sessionKey;
		EMChatManager.getInstance().login(
				AppUtils.md5(prefs.getInt("uid", -1) + ""),
				prefs.getString("pwd", ""), new ImproveInfo1LoginCallback(this));
	}

	/**
	 * 查询好友
	 */
	final void syncContacts() throws EaseMobException {
		// 获取好友列表
		List<String> usernames = EMContactManager.getInstance()
				.getContactUserNames();
		EMLog.d("roster", "contacts size: " + usernames.size());
		// The map is keyed by username, so the fixed entries added below replace any real contact
		// with the same name.
		Map<String, User> userlist = new HashMap<String, User>();
		for (String username : usernames) {
			User user = new User();
			user.setUsername(username);
			// 设置好友名字
			setContactInitial(username, user);
			userlist.put(username, user);
		}
		// 添加新朋友项
		User newFriends = new User();
		// Four fixed rows are added; only the near-group and group-chat rows get an empty initial
		// letter in this method.
		newFriends.setUsername("item_new_friends");
		newFriends.setNick(getResources().getString(
				R.string.Application_and_notify));
		userlist.put("item_new_friends", newFriends);
		// 添加面对面加好友
		User faceFriend = new User();
		faceFriend.setUsername("face_add_friend");
		faceFriend.setNick(getResources().getString(
				R.string.face_add_friend));
		userlist.put("face_add_friend", faceFriend);
		// 添加附近群组
		User nearGroup = new User();
		String nearGroupNick = getResources().getString(R.string.near_group);
		nearGroup.setUsername("item_near_group");
		nearGroup.setNick(nearGroupNick);
		nearGroup.setInitialLetter("");
		userlist.put("item_near_group", nearGroup);

		User groupUser = new User();
		String groupNick = getResources().getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(groupNick);

		groupUser.setInitialLetter("");
		userlist.put("item_groups", groupUser);
		// 存入内存
		LeSeeApplication.getInstance().setContactList(userlist);
		// 存入db
		ContactDao dao = new ContactDao(this);
		// The same users that were put in memory are written to the database.
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContacts(users);

		// 获取黑名单列表
		List<String> blackList = EMContactManager.getInstance()
				.getBlackListUsernamesFromServer();
		// The blacklist is fetched from the server and then saved.
		EMContactManager.getInstance().saveBlackList(blackList);

		// 获取群聊列表
		EMGroupManager.getInstance().getGroupsFromServer();
	}

	/**
	 * Takes the nick, or the username when the nick is empty. "item_new_friends" gets "", a
	 * leading digit gives "#", and otherwise the first character's pinyin initial is uppercased,
	 * with "#" used if it is not a to z. For example, "zhang" gives "Z" and "7up" gives "#". The
	 * chosen name must be non-empty, because charAt(0) is read.
	 */
	protected void setContactInitial(String username, User user) {
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		if (username.equals("item_new_friends")) {
			user.setInitialLetter("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setInitialLetter("#");
		} else {
			user.setInitialLetter(
					HanziToPinyin.getInstance()
							.get(headerName.substring(0, 1)).get(0).target
							.substring(0, 1).toUpperCase());
			char header = user.getInitialLetter().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setInitialLetter("#");
			}
		}
	}

	/**
	 * 显示性别选择对话框
	 */
	private void showSexDialog() {
		// Item 0 is female and item 1 is male; selectedSex is the pre-checked item, and -1 checks
		// none.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true)
				.setSingleChoiceItems(
						new String[] {
								getResources().getString(R.string.female),
								getResources().getString(R.string.male) },
						selectedSex, new SexDialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initViews runs on every resume: it registers the listeners again and reloads the avatar,
		// which also picks up a freshly cached crop.
		initViews();
	}
}
