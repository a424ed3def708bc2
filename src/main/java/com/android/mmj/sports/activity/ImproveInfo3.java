/*
 * Third profile step: picks a weight on a wheel and forwards it, together with every extra
 * gathered so far, to ImproveInfo4. onCreate registers the activity with ActivityStack and wires
 * the action bar's exit listener. initViews sets the wheel's range and attaches a
 * WheelFloatCallback for value changes.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.ActivityStack;
import com.android.mmj.views.NewWheel;

/**
 * 完善信息
 * 
 */
public class ImproveInfo3 extends Activity implements View.OnClickListener {
	ActionBarHelper titleBar;
	ImageView sexImage;
	EditText currentWeight;
	/**
	 * Stays null until something assigns it; onClick then falls back to "60".
	 */
	String weight;
	final Handler handler = new WeightWheelHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.improveinfo3);
		ActivityStack.getInstance().addActivity(this);
		titleBar = new ActionBarHelper(this,
				new ImproveInfo3ExitListener(this), null);
		titleBar.setTitleResource(R.string.weight);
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
		currentWeight = (EditText) findViewById(R.id.cur_w);
		NewWheel wheel = (NewWheel) findViewById(R.id.wheel);
		wheel.setRange(60.0F, 300, 10);
		wheel.setValueChangeListener(new WheelFloatCallback(this));

		sexImage = (ImageView) findViewById(R.id.img_sex);
		getIntent().getExtras();
		findViewById(R.id.next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			Bundle extras = getIntent().getExtras();
			// Weight travels as a string, and "60" is sent when no value has been set. The
			// incoming intent must carry extras.
			extras.putString("weight", weight != null ? weight : "60");
			Intent intent = new Intent();
			intent.putExtras(extras);
			intent.setClass(ImproveInfo3.this, ImproveInfo4.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
