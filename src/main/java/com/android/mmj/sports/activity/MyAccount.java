/*
 * The fragment wires its rows in onCreateView and starts the weight fetch there. onResume
 * refreshes the nick and avatar each time the tab shows, and the QR icon builds a scannable card.
 * The nick comes from the local row when it has one, otherwise from the shared preferences
 * LoginActivity writes.
 */
package com.android.mmj.sports.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The Me tab of HomeTabActivity: avatar and nick, the QR card, and rows to the profile, the devices
 * and the settings. Fetches the latest weight into the user row.
 */
public class MyAccount extends Fragment implements View.OnClickListener {
	SharedPreferences prefs;
	SportDataDao userStore;
	Handler handler = new MyAccountHandler(this);
	ImageView faceImage;
	TextView userText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myaccount, container, false);
		prefs = getActivity().getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		// The store is keyed by the stored uid; a missing uid opens the store for 0.
		userStore = new SportDataDao(prefs.getInt("uid", 0), getActivity());
		faceImage = (ImageView) view.findViewById(R.id.personal_face_img);
		userText = (TextView) view.findViewById(R.id.personal_user);
		view.findViewById(R.id.personal_linearLayout1).setOnClickListener(this);
		view.findViewById(R.id.personal_qrcode_img).setOnClickListener(this);
		view.findViewById(R.id.ll_equip_manage).setOnClickListener(this);
		view.findViewById(R.id.ll_system_set).setOnClickListener(this);
		// The fetch starts on every view creation, so each recreation of the view starts another
		// fetch.
		new Thread(new MyAccountLatestWeightTask(this)).start();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Object[] user = userStore.getCurrentUser();
		// Column 2 of the current row is read as the nick; a missing row or a null column falls
		// back to the "nickname" preference.
		userText.setText(user != null && user[2] != null ? (String) user[2] : prefs.getString("nickname", ""));
		ImageLoader.getInstance().displayImage(prefs.getString("image_url", ""), faceImage, LeSeeApplication.getImageOptions());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_qrcode_img:
			showQrDialog();
			break;
		case R.id.ll_equip_manage:
			startActivity(new Intent(getActivity(), DeviceManageActivity.class));
			break;
		case R.id.ll_system_set:
			startActivity(new Intent(getActivity(), SystemSetting.class));
			break;
		default:
			// The default branch covers the profile row and opens MyAccountInfo.
			startActivity(new Intent(getActivity(), MyAccountInfo.class));
			break;
		}
	}

	/** The card others scan to add this user: the same text as FaceAddFriend's code. */
	void showQrDialog() {
		Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.qrcode_dialog);
		((TextView) dialog.findViewById(R.id.qrcode_nickname)).setText(userText.getText());
		try {
			// The text is a fixed prefix followed by FaceAddFriend.encryptedUid, encoded as a 400
			// by 400 QR code.
			BitMatrix matrix = new MultiFormatWriter().encode("https://www.app.example/home/xiazai?uid:" + FaceAddFriend.encryptedUid(prefs),
					BarcodeFormat.QR_CODE, 400, 400);
			// The bitmap is sized from the matrix, and every module is copied pixel by pixel,
			// black where it is set.
			Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
			for (int y = 0; y < matrix.getHeight(); y++)
				for (int x = 0; x < matrix.getWidth(); x++)
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			((ImageView) dialog.findViewById(R.id.qrcode_img)).setImageBitmap(bitmap);
		} catch (Exception e) {
			// On an encoding error the trace is printed and the dialog still opens, showing the
			// nickname but no code image.
			e.printStackTrace();
		}
		// The cancel button gets this dialog instance, so it can close it.
		dialog.findViewById(R.id.qrcode_cancel_btn).setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}
}
