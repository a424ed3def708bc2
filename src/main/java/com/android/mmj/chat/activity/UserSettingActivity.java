/*
 * Shows a user's profile on the same userdetail layout. The chat button, delete button and
 * right-hand menu icon are offered for every user, with no own-id check. Area, sex and avatar come
 * from the contact list, or from UserUtils when the id is not a contact. The popup menu is built
 * once in onCreate and shown again on each showPopupMenu call. A RESULT_OK result for REQUEST_CODE
 * starts blacklisting the shown user on a background thread behind a progress dialog. Deleting
 * asks for confirmation in an AlertDialog.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.utils.UserUtils;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.ProgressHelper;
import com.android.mmj.views.BorderImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserSettingActivity extends Activity implements View.OnClickListener {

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
	/**
	 * Matched in onActivityResult: a RESULT_OK result carrying 25 blacklists userId.
	 */
	public static final int REQUEST_CODE = 25;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userdetail);
		context = AppUtils.wrapThemeContext(this);
		titleBar = new ActionBarHelper(this, new OpenChatClickListener(this),
				new UserSettingMenuClickListener(this));
		titleBar.setTitleResource(R.string.user_detail);
		titleBar.setLeftIconResource(R.drawable.left);
		titleBar.setRightIconResource(R.drawable.list_pop);
		// Inflated once here, so every later showPopupMenu reuses the same view and window.
		popupView = LayoutInflater.from(context).inflate(R.layout.user_pop,
				null);
		// The fourth argument makes the window focusable, so it takes key events and the back key
		// dismisses it.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		userId = this.getIntent().getStringExtra("userId");
		nickname = this.getIntent().getStringExtra("nickname");
		avatar = (BorderImageView) findViewById(R.id.img0);
		progressHelper = ProgressHelper.getInstance(this, false);
		TextView chatButton = (TextView) findViewById(R.id.send_message);
		// Wired unconditionally, so even one's own id can open a chat.
		chatButton.setOnClickListener(this);
		TextView deleteButton = (TextView) findViewById(R.id.delete_user);
		deleteButton.setOnClickListener(this);
		areaView = (TextView) findViewById(R.id.tv_area);
		nicknameView = (TextView) findViewById(R.id.nickname);
		sexImage = (ImageView) findViewById(R.id.img_sex);
		nicknameView.setText(nickname);
		String username = userId;
		User tempUser = LeSeeApplication.getInstance().getContactList()
				.get(username);
		if (tempUser == null)
			tempUser = UserUtils.getUserInfo(username);
		// A user who is not a contact (a robot, or one deleted) shows what UserUtils finds.
		areaView.setText(tempUser.getArea());
		// Same rule as elsewhere: "0" is female, any other non-empty value male, null or empty
		// leaves the default icon.
		String sex = tempUser.getSex();
		if (sex != null && sex.length() > 0) {
			if (sex.equals("0")) {
				sexImage.setImageResource(R.drawable.female);
			} else {
				sexImage.setImageResource(R.drawable.male);
			}
		}
		// The avatar URL comes from whichever source supplied tempUser.
		ImageLoader.getInstance().displayImage(tempUser.getAvatar(), avatar,
				LeSeeApplication.getImageOptions());
		

	}

	void showPopupMenu(View v) {

		// The fade_in2 animation is replayed on the reused view each time the menu opens.
		popupView.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.fade_in2));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// New listeners are created on every show, replacing the ones set the previous time.
		popupView.findViewById(R.id.textView2)
				.setOnClickListener(new UserSettingDeleteClickListener(this));
		popupView.findViewById(R.id.textView3)
				.setOnClickListener(new UserSettingBlacklistClickListener(this));
		// This replaces the BitmapDrawable set above, so ab_selector is the background actually
		// shown. Having a background lets outside touches close the popup.
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ab_selector));
		popupWindow.showAsDropDown(v);
	}

	
	/**
	 * Any result other than RESULT_OK returns early. With RESULT_OK, only requestCode 25 acts:
	 * (25, RESULT_OK) blacklists userId, while (25, RESULT_CANCELED) does nothing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (RESULT_OK != resultCode) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE:
			addToBlacklist(userId);
			break;
		default:
			break;

		}
	}

	// 加入黑名单
	private void addToBlacklist(String username) {
		// The dialog cannot be closed by an outside tap and is passed to the task along with the
		// user name.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getString(R.string.Is_moved_into_blacklist));
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// Blacklisting runs on a new thread, so the UI thread stays free while the dialog is up.
		new Thread(new UserSettingBlacklistTask(this,username,pd)).start();
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.send_message:
			Intent intent = new Intent(UserSettingActivity.this,
					HXChatActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("nickname", nickname);
			startActivity(intent);
			// Finishes right after opening the chat and sets no result, unlike a caller that might
			// expect one.
			finish();
			break;
		case R.id.delete_user:
			showDeleteDialog();
			break;
		}
	}

	final void showDeleteDialog() {
		// setCancelable(true) lets the back key close the dialog without either button's listener
		// running.
		new AlertDialog.Builder(context)
				.setMessage(R.string.delete_friend)
				.setPositiveButton(R.string.ok, new DeleteContactClickListener(this))
				.setNegativeButton(R.string.cancel,new UserSettingDeleteCancelListener(this)).setCancelable(true).show();
	}
}
