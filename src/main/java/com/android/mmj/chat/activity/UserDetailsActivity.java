/*
 * Shows the profile screen for the user id passed in the launching intent. The nickname comes from
 * the intent. Area, sex icon and avatar are filled from the application's contact list when the id
 * is found there. UserInfoLoadTask is then started on a background thread. The chat button and the
 * right-hand menu icon are offered only when the id differs from the "uid" stored in shared
 * preferences; otherwise the chat button is hidden. Popup, delete and blacklist choices go to
 * separate listener classes that receive this activity, so the package-private fields here are
 * reachable from them.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.mmj.chat.domain.User;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.ProgressHelper;
import com.android.mmj.util.DialogHelper;
import com.android.mmj.views.BorderImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserDetailsActivity extends Activity implements View.OnClickListener {

	Context context;
	BorderImageView avatar;
	TextView nicknameView, areaView;
	ImageView sexImage;
	ActionBarHelper titleBar;
	private ProgressHelper progressHelper;
	PopupWindow popupWindow;
	View popupView;
	SportDataDao cache;
	SharedPreferences prefs;
	String userId;
	String nickname;
	String userTag;
	public static final int REQUEST_CODE = 25;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userdetail);
		// The popup and both confirmation dialogs are built with this wrapped context rather than
		// with the activity directly.
		context = AppUtils.wrapThemeContext(this);
		// MODE_MULTI_PROCESS makes the preferences file be checked again for changes written by
		// another process, so the "uid" read below is current.
		prefs = getSharedPreferences("com.android.mmj.share",
				Context.MODE_MULTI_PROCESS);
		titleBar = new ActionBarHelper(this, new BackClickListener(this),
				new ProfileMenuClickListener(this));
		titleBar.setTitleResource(R.string.user_detail);
		titleBar.setLeftIconResource(R.drawable.left);
		TextView chatButton = (TextView) findViewById(R.id.send_message);
		userId = this.getIntent().getStringExtra("userId");

		// 用户id为自己时隐藏
		if (!String.valueOf(prefs.getInt("uid", 0)).equals(userId)) {
			chatButton.setOnClickListener(this);
			titleBar.setRightIconResource(R.drawable.list_pop);
		} else {
			chatButton.setVisibility(View.GONE);
		}
		nickname = this.getIntent().getStringExtra("nickname");
		avatar = (BorderImageView) findViewById(R.id.img0);
		progressHelper = ProgressHelper.getInstance(this, false);
		TextView deleteButton = (TextView) findViewById(R.id.delete_user);
		// The delete button is wired for every user, including one's own id.
		deleteButton.setOnClickListener(this);
		areaView = (TextView) findViewById(R.id.tv_area);
		nicknameView = (TextView) findViewById(R.id.nickname);
		sexImage = (ImageView) findViewById(R.id.img_sex);
		nicknameView.setText(nickname);
		String username = userId;
		// The contact list is keyed by user id; when the id is absent, area, sex and avatar keep
		// the layout's defaults.
		User tempUser = LeSeeApplication.getInstance().getContactList()
				.get(username);
		if (tempUser != null) {
			// A null area is shown as an empty string.
			areaView.setText(tempUser.getArea() == null ? "" : tempUser.getArea());
			String sex = tempUser.getSex();
			if (sex != null && sex.length() > 0) {
				// "0" selects the female icon and any other non-empty value the male one; a null
				// or empty sex leaves the icon untouched.
				if (sex.equals("0")) {
					sexImage.setImageResource(R.drawable.female);
				} else {
					sexImage.setImageResource(R.drawable.male);
				}
			}
			ImageLoader.getInstance().displayImage(tempUser.getAvatar(), avatar,
					LeSeeApplication.getImageOptions());
		}
		// Runs whether or not the contact was found, and only after every view above is bound.
		loadDetails();
	}

	private void loadDetails() {
		// Each call starts a new thread running UserInfoLoadTask with this activity, so onCreate
		// returns without waiting for it.
		new Thread(new UserInfoLoadTask(this)).start();
	}

	/**
	 * Inflates a fresh popup on every call and dims the activity window while it is shown. Its two
	 * entries hand off to the delete and blacklist listeners.
	 */
	void showPopupMenu(View v) {
		popupView = LayoutInflater.from(context).inflate(R.layout.user_pop,
				null);
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
		// A non-null background lets the outside-touch setting below dismiss the popup when the
		// user taps outside it.
		popupWindow.setBackgroundDrawable(drawable);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// An alpha of 0.7 dims the whole activity window behind the popup.
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupView.findViewById(R.id.textView2)
				.setOnClickListener(new UserDetailsDeleteClickListener(this));
		popupView.findViewById(R.id.textView3)
				.setOnClickListener(new UserDetailsBlacklistClickListener(this));
		popupWindow.showAsDropDown(v);
		popupWindow.update();
		// The dismiss listener is attached after showing, which still covers any later dismissal.
		popupWindow.setOnDismissListener(new PopupWindowDismissListener(this));
	}

	/**
	 * The user id to blacklist is handed to BlacklistConfirmListener; the dialog has an empty
	 * title.
	 */
	void confirmBlacklist(final String user) {

		new DialogHelper(context, "",
				getString(R.string.Into_the_blacklist),
				new BlacklistConfirmListener(this, user),
				new UserDetailsBlacklistCancelListener(this)).show();

	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.send_message:
			Intent intent = new Intent(UserDetailsActivity.this,
					HXChatActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("nickname", nickname);
			startActivity(intent);
			// The chat screen is started first, then result code 1001 is set before finish, so the
			// caller receives 1001 in its onActivityResult.
			setResult(1001);
			finish();
			break;
		case R.id.delete_user:
			confirmDelete();
			break;
		}
	}

	final void confirmDelete() {

		// The confirm and cancel handlers both receive this activity; the dialog title is empty.
		new DialogHelper(context, "",
				getString(R.string.delete_friend),
				new UserDetailsDeleteConfirmListener(this),
				new UserDetailsDeleteCancelListener(this)).show();
	}
}
