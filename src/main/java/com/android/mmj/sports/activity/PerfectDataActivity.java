/*
 * Collects a user's profile (nickname, sex, birth date, height, weight) and sends it to the
 * server. onCreate fills in the nickname and sex from Qq_ (type 3) or weixin_ (type 4) extras, and
 * initViews routes every row to onClick. Each row opens a dialog, the birth picker, or a ruler
 * activity whose result comes back through onActivityResult into heightValue and weightValue. The
 * enter button checks the nickname length and passes the collected values to SyncUserInfoRunnable
 * on a worker thread, while the nickname dialog uploads on its own through
 * PerfectDataNickRunnable. Worker results come back through handler, a PerfectDataHandler.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.views.BirthDatePicker;
import com.android.mmj.views.HeightRuler;
import com.android.mmj.views.WeightRuler;

import java.sql.Timestamp;
import java.util.Timer;
import java.util.TimerTask;

public class PerfectDataActivity extends Activity implements
		View.OnClickListener {
	TextView nicknameView;
	TextView sexView;
	TextView bornView;
	private TextView heightView;
	private TextView weightView;
	private Button enterButton;
	Context context;
	String qqNick;
	String qqSex;
	String qqImage;
	String weixinProvince;
	String weixinCity;
	/**
	 * 0 means female and 1 means male, with male as the default; the value also serves as the
	 * checked index in showSexDialog, whose list is female then male.
	 */
	int sexValue = 1;
	String TAG = "PerfectDataActivity";
	private RelativeLayout nickRow;
	private RelativeLayout sexRow;
	private RelativeLayout bornRow;
	private RelativeLayout heightRow;
	private RelativeLayout weightRow;
	Bundle extras;
	ActionBarHelper titleBar;
	/**
	 * Used when the user never opens the rulers: the profile is then sent with 60 kg and 170 cm.
	 */
	float weightValue = 60F;
	int heightValue = 170;
	String openId;
	String accessToken;
	String unionId;
	Timestamp createdAt = new Timestamp(System.currentTimeMillis());
	SharedPreferences prefs;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prefect_data);
		// RegisterActivity2 writes "uid" and the other login values into the preferences file with
		// this same name.
		prefs = getSharedPreferences("com.android.mmj.share",
				Context.MODE_MULTI_PROCESS);
		titleBar = new ActionBarHelper(this, null, null);
		titleBar.setTitleResource(R.string.register_info_title);
		// The dialogs and the birth picker are built on this themed context instead of on the
		// activity itself.
		context = AppUtils.wrapThemeContext(this);
		nicknameView = (TextView) findViewById(R.id.info_nickname_edit);
		sexView = (TextView) findViewById(R.id.info_sex_edit);

		extras = getIntent().getExtras();
		if (extras != null) {
			// Type 4 also reads the province, the city and UnionId; in both branches the nickname,
			// sex and image are stored in the qq-named fields.
			int type = extras.getInt("type");
			if (type == 3) {
				qqNick = extras.getString("Qq_nick");
				qqSex = extras.getString("Qq_sex");
				qqImage = extras.getString("Qq_img");
			} else if (type == 4) {
				qqNick = extras.getString("weixin_nick");
				qqSex = extras.getString("weixin_sex");
				qqImage = extras.getString("weixin_img");
				weixinProvince = extras.getString("weixin_Province");
				weixinCity = extras.getString("weixin_City");
				unionId = extras.getString("UnionId");
			}
			nicknameView.setText(qqNick);
			// Only the exact string "0" selects female; any other value, for example "1", selects
			// male.
			if (qqSex.equals("0")) {
				sexValue = 0;
				sexView.setText(getString(R.string.female));
			} else {
				sexValue = 1;
				sexView.setText(getString(R.string.male));
			}
		}
		initViews();

	}

	private void initViews() {
		enterButton = (Button) findViewById(R.id.info_enter_btn);
		bornView = (TextView) findViewById(R.id.info_born_edit);
		heightView = (TextView) findViewById(R.id.info_height_edit);
		weightView = (TextView) findViewById(R.id.info_weight_edit);
		nickRow = (RelativeLayout) findViewById(R.id.rl_nick);
		sexRow = (RelativeLayout) findViewById(R.id.rl_sex);
		bornRow = (RelativeLayout) findViewById(R.id.rl_born);
		heightRow = (RelativeLayout) findViewById(R.id.rl_height);
		weightRow = (RelativeLayout) findViewById(R.id.rl_weight);
		nicknameView.addTextChangedListener(new EmptyTextWatcher(this));
		nickRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		bornRow.setOnClickListener(this);
		heightRow.setOnClickListener(this);
		weightRow.setOnClickListener(this);
		enterButton.setOnClickListener(this);
		// The DAO is keyed by the uid saved at login, and 0 is used when no uid is stored.
		userManager = new SportDataDao(prefs.getInt("uid", 0),
				PerfectDataActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_nick:
			// The current text is passed in so that the dialog opens prefilled with it.
			showNickDialog(nicknameView.getText().toString());
			break;
		case R.id.rl_sex:
			showSexDialog();
			break;
		case R.id.rl_born:
			showBirthPicker();
			break;
		case R.id.rl_height:
			// The ruler always starts at 170 cm, not at the last value chosen; request code 5
			// sends its result to the height branch of onActivityResult, which reads back
			// "uheight".
			Intent intent = new Intent();
			intent.setClass(PerfectDataActivity.this, HeightRuler.class);
			intent.putExtra("height", "170");
			intent.putExtra("uheight", "170");
			startActivityForResult(intent, 5);
			break;
		case R.id.rl_weight:
			// The weight ruler always starts at 60; request code 4 sends its result to the weight
			// branch, which reads back "startEdit".
			intent = new Intent();
			intent.setClass(PerfectDataActivity.this, WeightRuler.class);
			intent.putExtra("startEdit1", "60");
			intent.putExtra("start_w", "60");
			startActivityForResult(intent, 4);
			break;
		case R.id.info_enter_btn:
			// 中文等非单字节字符按两个长度计算
			char[] nickChars = nicknameView.getText().toString().toCharArray();
			int singleByteCount = 0, wideCount = 0;
			for (int i = 0; i < nickChars.length; i++) {
				// A char survives the cast to byte unchanged only for values 0 to 127, so ASCII
				// counts as one unit and everything else, CJK included, counts as two; two Chinese
				// characters plus one letter give 1 + 2 × 2 = 5.
				if ((byte) nickChars[i] == nickChars[i]) {
					singleByteCount++;
				} else {
					wideCount ++;
				}
			}
			int nickLen = singleByteCount + wideCount * 2;
			// Accepts 1 to 20 units, meaning up to 20 ASCII characters or 10 wide ones; an empty
			// nickname fails here as well.
			if (nickLen < 1 || nickLen > 20) {
				Toast.makeText(this, R.string.nicknameNotNull, Toast.LENGTH_SHORT).show();
				return;
			}
		
			// Sends heightValue and weightValue as they stand now, which are the defaults unless a
			// ruler has returned a value.
			submitProfile(heightValue, weightValue);	
			break;
		}
	}

	/**
	 * handler takes the worker threads' results; toastHandler shows msg.obj as a long toast for
	 * what 0 and what 1 alike and ignores any other code.
	 */
	Handler handler = new PerfectDataHandler(this), toastHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String text = (String) msg.obj;
				Toast.makeText(PerfectDataActivity.this, text,
						Toast.LENGTH_LONG).show();
				break;			
			
			case 1:
				text = (String) msg.obj;
				Toast.makeText(PerfectDataActivity.this, text,
						Toast.LENGTH_LONG).show();
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	/** Sends the profile again with this height. */
	void submitHeight(int height) {
		// Uses the current weightValue and does not store the given height in heightValue.
		submitProfile(height, weightValue);
	}

	private void submitProfile(int height, float weight) {
		// The views are read here on the UI thread and only plain values reach the worker, because
		// views must not be touched off that thread; the birth date is whatever text the born
		// field shows, which can be empty.
		final String nickParam = nicknameView.getText().toString();
		final int sexParam = sexValue;
		final String birthParam = bornView.getText().toString();
		new Thread(new SyncUserInfoRunnable(this, sexParam, height, nickParam,
				birthParam, weight)).start();
	}

	private void uploadWeight(final float userW) {
		new Thread(new PerfectDataWeightRunnable(this, userW)).start();

	}

	private void showBirthPicker() {
		// The picker starts at a fixed default date rather than at the field's current text; the
		// text callback and the birth listener carry the chosen date back.
		BirthDatePicker mBirthDatePicker = new BirthDatePicker(context,
				"1990-8-12", new PerfectDataTextCallback(this));
		mBirthDatePicker.setOnBirthListener(new BirthPickListener(this));
	}

	public void showSexDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setCancelable(true).setSingleChoiceItems(
				new String[] {
						getResources().getString(R.string.female),
						this.getResources().getString(R.string.male),
						}, sexValue,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						// which is the list index, so 0 for female and 1 for male line up with
						// sexValue directly.
						sexValue = which;
						
						sexView.setText(which == 1 ? getString(R.string.male)
										: getString(R.string.female));
						dialog.dismiss();
					}
				});
		dialog.create().show();
	}
	private void showNickDialog(String currentNick) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.edit, null);
		dialog.setView(textEntryView);
		final EditText nickEdit = (EditText) textEntryView.findViewById(R.id.nick);
		nickEdit.setFocusable(true);
		nickEdit.setFocusableInTouchMode(true);
		nickEdit.requestFocus();
		if (currentNick != null)
			nickEdit.setText(currentNick);
		nickEdit.setSelection(nickEdit.length());
		// 调用系统输入法
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
		}, 100);
		dialog.setTitle(R.string.update_nick);
		dialog.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String nick = nickEdit.getText().toString();
						// Blank or whitespace-only input is refused with a toast and the field
						// keeps its old text; otherwise the upload starts first and then the field
						// is updated, and the dialog closes in both cases.
						if (nick == null || nick.trim().equals("")) {
							Toast.makeText(PerfectDataActivity.this,
									R.string.nicknameNotNull, Toast.LENGTH_SHORT)
									.show();
						} else {
							uploadNick(nick);
							nicknameView.setText(nick);
						}
					}
				});
		dialog.setNegativeButton(R.string.alert_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog nickDialog = dialog.create();
		nickDialog.show();
	}

	private void uploadNick(final String nick) {
		new Thread(new PerfectDataNickRunnable(this, nick)).start();
	}

	private void updateRegion(final String province, final String city) {
		new Thread(new UpdateRegionRunnable(this, province, city)).start();
	}

	// 接受返回数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 5:// 身高
			// Any exception, such as a cancelled ruler returning no data or a non-numeric string,
			// is swallowed and leaves both the label and heightValue as they were; "175" shows
			// "175cm" and stores 175.
			try {
				String heightstr = data.getStringExtra("uheight");

				heightView.setText(Integer.parseInt(heightstr) + "cm");
				heightValue = Integer.parseInt(heightstr);
				
			} catch (Exception e) {
				
			}
			break;
		case 4:
			String weightstr;
			try {
				 // The weight is parsed before the label is set, so a value that cannot be parsed
				 // changes neither; "62.5" shows "62.5kg".
				 weightstr = data.getStringExtra("startEdit");
				 weightValue = Float.parseFloat(weightstr);
				weightView.setText(weightstr + "kg");		
			} catch (Exception e) {
				
			}
			break;
		}
	}

	SportDataDao userManager;
	String serverNick;

}
