/*
 * Drives the user's profile screen. onCreate fills the rows from the local user row, an Object
 * array read at indices 2 to 9, and loads the cached avatar URL. onClick opens a dialog or a child
 * screen for each row, and onActivityResult routes each answer by its request code. Codes 1 and 2
 * (camera and gallery) lead into a crop that comes back as code 3. Codes 4, 5 and 6 carry weight,
 * height and area, and code 7 carries the nick. Each server update runs on its own new thread; for
 * weight, height and area the text is shown before that thread starts.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.HttpHelper;
import com.android.mmj.util.PhotoHelper;
import com.android.mmj.views.BirthDatePicker;
import com.android.mmj.views.HeightRuler;
import com.android.mmj.views.WeightRuler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Edits the profile: avatar (camera or gallery, cropped, uploaded), nick, sex, birthday, height,
 * weight and area. Each change goes to the server and then to the local user row.
 */
public class MyAccountInfo extends Activity implements View.OnClickListener {
	SharedPreferences prefs;
	Handler handler = new AccountInfoHandler(this);
	File avatarFile;
	PhotoHelper imageHelper;
	ImageView headImage;
	TextView nickText, sexText, birthdayText, heightText, weightText, areaText;
	/**
	 * Index into the sex dialog: 0 is female and 1 is male. This matches the item order in onClick
	 * and the gender == 1 test in onCreate.
	 */
	int gender;
	SportDataDao userDao;
	ActionBarHelper titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccountinfo);
		prefs = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		// The DAO is bound to the uid saved in prefs; when no uid is saved it gets 0.
		userDao = new SportDataDao(prefs.getInt("uid", 0), this);
		imageHelper = new PhotoHelper(this);
		// Request 1 crops from this file, so the camera shot has to land here.
		avatarFile = imageHelper.createFile("/mamaji/temp/avatar", "myAvatar.jpg");
		titleBar = new ActionBarHelper(this, new MyAccountInfoBackClickListener(this), null);
		titleBar.setTitleResource(R.string.myaccountinfo);
		titleBar.setLeftIconResource(R.drawable.left);
		headImage = (ImageView) findViewById(R.id.account_head_btn);
		nickText = (TextView) findViewById(R.id.account_nick_text);
		sexText = (TextView) findViewById(R.id.account_sex_text);
		birthdayText = (TextView) findViewById(R.id.birthday_text);
		heightText = (TextView) findViewById(R.id.account_height_text);
		weightText = (TextView) findViewById(R.id.account_weight_text);
		areaText = (TextView) findViewById(R.id.account_area_text);
		// Head, nick and area are bound through their row layouts and the others through their
		// text views. onClick's default case therefore stands for the area row.
		for (View v : new View[] { findViewById(R.id.rl_headImg), findViewById(R.id.rl_nickname), sexText, birthdayText,
				heightText, weightText, findViewById(R.id.rl_area) })
			v.setOnClickListener(this);
		Object[] user = userDao.getCurrentUser();
		if (user != null) {
			nickText.setText((String) user[2]);
			gender = (Integer) user[3];
			sexText.setText(gender == 1 ? R.string.male : R.string.female);
			birthdayText.setText((String) user[4]);
			heightText.setText(String.valueOf(user[5]));
			weightText.setText(String.valueOf(user[6]));
			// Province and city are joined with a space, each null becomes empty, and trim drops
			// the leftover space. For example, "A" and null give "A", and null and null give "".
			areaText.setText(((user[8] == null ? "" : user[8]) + " " + (user[9] == null ? "" : user[9])).trim());
		}
		ImageLoader.getInstance().displayImage(prefs.getString("image_url", ""), headImage, LeSeeApplication.getImageOptions());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_headImg:
			new AlertDialog.Builder(this).setItems(getResources().getTextArray(R.array.pic_from),
					new AvatarSourceListener(this)).show();
			break;
		case R.id.rl_nickname:
			startActivityForResult(new Intent(this, UpdateNickActivity.class).putExtra("nick", nickText.getText().toString()), 7);
			break;
		case R.id.account_sex_text:
			// The items are female then male, so passing gender as the checked index preselects
			// the current sex.
			new AlertDialog.Builder(this).setSingleChoiceItems(new String[] { getString(R.string.female), getString(R.string.male) },
					gender, new GenderDialogListener(this)).setNegativeButton(R.string.cancel, new GenderCancelListener(this)).show();
			break;
		case R.id.birthday_text:
			String birthday = birthdayText.getText().toString();
			// A stored birthday in digit-dash-digit-dash-digit form seeds the picker. Anything
			// else, such as empty text, starts the picker at 1990-1-1.
			new BirthDatePicker(this, birthday.matches("\\d+-\\d+-\\d+") ? birthday : "1990-1-1", new MyAccountTextCallback(this))
					.setOnBirthListener(new BirthConfirmListener(this));
			break;
		case R.id.account_height_text:
			// An empty height falls back to 170, and the same string goes into both extras. Weight
			// below does the same with 60.
			String height = heightText.length() > 0 ? heightText.getText().toString() : "170";
			startActivityForResult(new Intent(this, HeightRuler.class).putExtra("height", height).putExtra("uheight", height), 5);
			break;
		case R.id.account_weight_text:
			String weight = weightText.length() > 0 ? weightText.getText().toString() : "60";
			startActivityForResult(new Intent(this, WeightRuler.class).putExtra("start_w", weight).putExtra("startEdit1", weight), 4);
			break;
		default:
			startActivityForResult(new Intent(this, ProvinceActivity.class), 6);
			break;
		}
	}

	/**
	 * Each call starts its own thread; nothing here orders two overlapping updates.
	 */
	void uploadGender(int sex) {
		new Thread(new UpdateSexRunnable(this, sex)).start();
	}

	void updateBirthday(String birthday) {
		new Thread(new UpdateAgeTask(this, birthday)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 7 && data != null && data.hasExtra("nick")) {
			// UpdateNickActivity has saved the nick and answers with result code 0.
			nickText.setText(data.getStringExtra("nick"));
			// commit writes synchronously, so the new nick is in prefs before this method goes on.
			prefs.edit().putString("nickname", data.getStringExtra("nick")).commit();
		}
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 1:
			// The camera shot is cropped to 150 by 150, and the crop answers under request 3.
			imageHelper.cropImage(Uri.fromFile(avatarFile), 150, 150, 3);
			break;
		case 2:
			// A gallery pick arrives as a URI in data and is cropped to 200 by 200.
			imageHelper.cropImage(data.getData(), 200, 200, 3);
			break;
		case 3:
			Bitmap bitmap = data.getExtras().getParcelable("data");
			try {
				// AvatarUploadThread reads the avatar from the image cache under the first key; the
				// Me tab shows image_url. Each save recycles its bitmap.
				ImageLoader.getInstance().getDiskCache().save(prefs.getString("image_url", ""), bitmap.copy(bitmap.getConfig(), false));
				ImageLoader.getInstance().getDiskCache().save(HttpHelper.getAvatarPath(prefs.getInt("uid", 0), this), bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The upload starts even when a cache save threw, because the catch only logs.
			new AvatarUploadThread(this).start();
			break;
		case 4:
			weightText.setText(data.getStringExtra("startEdit"));
			// The ruler answers under startEdit, which must parse as a float. The text is set
			// before the parse runs.
			new Thread(new MyAccountWeightRunnable(this, Float.parseFloat(data.getStringExtra("startEdit")))).start();
			break;
		case 5:
			heightText.setText(data.getStringExtra("uheight"));
			// uheight must be a whole number such as 170, since Integer.parseInt rejects decimals.
			new Thread(new UpdateHeightRunnable(this, Integer.parseInt(data.getStringExtra("uheight")))).start();
			break;
		case 6:
			areaText.setText(data.getStringExtra("REGION"));
			new Thread(new UpdateLocationTask(this, data.getStringExtra("province"), data.getStringExtra("city"))).start();
			break;
		default:
			break;
		}
	}
}
