/*
 * Second profile step: records a sex choice and forwards it, along with every extra received, to
 * ImproveInfo3. The screen registers itself with ActivityStack, sets an exit listener on the
 * action bar and lets SexRadioCheckListener watch the radio group.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.ActivityStack;

/**
 * 完善信息
 */
public class ImproveInfo2 extends Activity implements View.OnClickListener {
	ActionBarHelper titleBar;
	/**
	 * Defaults to 1, so Next still sends a value if no radio button is touched.
	 */
	int selectedSex = 1;
	RadioButton femaleButton, maleButton;
	RadioGroup sexGroup;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.improveinfo2);
		ActivityStack.getInstance().addActivity(this);
		titleBar = new ActionBarHelper(this,
				new ImproveInfo2ExitListener(this), null);
		titleBar.setTitleResource(R.string.sex);
		titleBar.setLeftIconResource(R.drawable.left);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		findViewById(R.id.next).setOnClickListener(this);
		femaleButton = (RadioButton) findViewById(R.id.sex_female);
		maleButton = (RadioButton) findViewById(R.id.sex_male);
		sexGroup = (RadioGroup) findViewById(R.id.change);
		sexGroup.setOnCheckedChangeListener(new SexRadioCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// The incoming intent must carry extras; "sex" is added to them and the whole bundle
			// is passed on.
			Bundle extras = getIntent().getExtras();
			extras.putInt("sex", selectedSex);
			Intent intent = new Intent();
			intent.putExtras(extras);
			intent.setClass(ImproveInfo2.this, ImproveInfo3.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
