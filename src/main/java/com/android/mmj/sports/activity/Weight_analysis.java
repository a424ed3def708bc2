/*
 * Shows the user's BMI and a matching tip. bindViews reads the user record from SportDataDao,
 * takes slot 5 as height in centimetres and starts WeightAnalysisLoader on a worker thread.
 * Messages reaching handler go first to WeightAnalysisHandler; after that, computeBmi runs when
 * lastWeight and the height are both positive. computeBmi rounds the height in metres and the BMI
 * to one decimal place and picks the tip from the BMI range.
 */
package com.android.mmj.sports.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.views.ArcProgressbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Weight_analysis extends BaseActivity {
	ActionBarHelper titleBar;
	private int uid;
	TextView bmlView,tipsView,minWeightView,maxWeightView;
	SharedPreferences preferences;
    ArcProgressbar arcProgress;
    SportDataDao dataRepository;
    Object[] userRecord;
    int screenWidth,screenHeight;
    /**
     * lastWeight starts at 0, which keeps the BMI step in handler from running.
     */
    double lastWeight=0,bmi;
    String minWeight,maxWeight;
    private Double userHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_analysis);
		titleBar = new ActionBarHelper(this,
				new BackClickListener(), null);
		titleBar.setTitleResource(R.string.weight_analysis);
		titleBar.setLeftIconResource(R.drawable.left);
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		preferences = getSharedPreferences("com.android.mmj.share",
				MODE_MULTI_PROCESS);
		uid = preferences.getInt("uid", 0);
		dataRepository = new SportDataDao(uid, this);
		bindViews();
	}

	/*
	 * 绑定视图层
	 */
	private void bindViews() {
		bmlView = (TextView) findViewById(R.id.analysis_bml);
		tipsView = (TextView) findViewById(R.id.analysis_tips);
		minWeightView = (TextView) findViewById(R.id.min_weight);
		maxWeightView = (TextView) findViewById(R.id.max_weight);
		arcProgress = (ArcProgressbar) findViewById(R.id.arcProgressbar);
		((LinearLayout.LayoutParams) arcProgress.getLayoutParams()).height = screenHeight/3;
		userRecord = dataRepository.getUser(uid);
		// Slot 5 of the user record is the height. If it is empty, userHeight stays null, which
		// the handler checks.
		if (userRecord != null && userRecord[5] != null
				&& userRecord[5].toString().length() > 0)
			userHeight = Double.valueOf(userRecord[5].toString());
		new Thread(new WeightAnalysisLoader(this, uid)).start();
	}
	final Handler analysisHandler = new WeightAnalysisHandler(this);
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The delegate runs synchronously first, so the check below sees whatever state it
			// leaves.
			analysisHandler.dispatchMessage(msg);
			// Runs computeBmi only when both values are positive, which avoids dividing by zero or
			// unboxing a null height.
			if(lastWeight >0 && userHeight != null && userHeight > 0)
				computeBmi();
		}
	};
	/**
	 * 解析身体比例
	 */
	final void computeBmi() {
		// WeightAnalysisHandler calls this too: without a stored height there is no BMI to show.
		if (userHeight == null || userHeight <= 0)
			return;
		// US symbols make the formatted text use '.', which Double.valueOf can parse; a
		// comma-decimal default locale would produce text it cannot parse.
		DecimalFormat df = new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US));
		// Example: 175 cm gives 1.75, which formats to 1.8; 1.8 squared is 3.24, and 70 kg / 3.24
		// rounds to 21.6.
		double heightMetres = Double.valueOf(df.format(userHeight / 100));
		double heightSquared = Math.pow(heightMetres, 2);
		bmi = Double.valueOf(df.format(lastWeight / heightSquared));
		bmlView.setText(bmi+"");
		// The ranges are 18.5 or less for slim, up to 24 for standard, under 28 for overweight and
		// 28 or more for fat; 21.6 shows the standard tip.
		if (Double.valueOf(bmi) <= 18.5) {
			tipsView.setText(getString(R.string.analysis_slim));
		} else if (bmi > 18.5 && bmi <= 24) {
			tipsView.setText(getString(R.string.analysis_standard));
		} else if (bmi > 24 && bmi < 28) {
			tipsView.setText(getString(R.string.analysis_overweight));
		} else {
			tipsView.setText(getString(R.string.analysis_fat));
		}
	}

	class BackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				Weight_analysis.this.finish();
				// Plays the closing transition after finishing.
				overridePendingTransition(R.anim.activity_close_enter,
						R.anim.activity_close_exit);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	 /**
	  * Reloads the user record off the main thread, then posts what 0, so handler runs the
	  * delegate and the BMI check again.
	  */
	 private void loadUserDataAsync(final int uid) {
	            new Thread(new Runnable() {
	                @Override
	                public void run() {
	                    userRecord = dataRepository.getUser(uid);
	                    handler.sendEmptyMessage(0);
	                }
	            }).start();
	    }

	@Override
	protected void onResume() {
		super.onResume();
	}

}
