/*
 * Shows a chart of up to seven weight values per page for the user whose id is stored under "uid"
 * in shared preferences, reading rows from SportDataDao.getWeightHistory. onCreate sets the axis
 * labels with loadWeekDates, and fetchPageAsync computes startDate on a worker thread and posts
 * currentPage to handler. On the main thread, handler passes message 3 to HistoryHandler and sends
 * any other value to populateChart. populateChart fills weights, puts it in series and replaces
 * barContainer's child with a new view from buildChartView. Touches on that view feed the
 * GestureDetector, so horizontal flings change currentPage and redraw both the labels and the
 * chart.
 */
package com.android.mmj.sports.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.zenlabex.entity.rest.CreatableRecord;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WeightScaleHistory extends BaseActivity implements
		OnGestureListener, OnClickListener, OnTouchListener {

	private ActionBarHelper titleBar;
	private LinearLayout barContainer;
	private LayoutInflater inflater;
	private GalleryAdapter galleryAdapter;

	private float density;

	private int screenWidth, screenHeight;

	private Context context;

	private String label;

	RadioButton weekRadio;

	RadioButton monthRadio;
	RadioButton tabRadio;
	RadioGroup modeGroup;
	GestureDetector gestureDetector;
	List<CreatableRecord> weightRecords;

	/**
	 * today is a "yyyy-MM-dd" string set once in onCreate; startDate is computed six days before
	 * the current page's end date.
	 */
	String today, startDate;// 今天日期
	String selectedDate;
	int recordCount;
	int uid;
	View chartView;
	SportDataDao dataRepository;
	SharedPreferences preferences;
	TextView maxAllView, maxView, maxUnitView;
	ConnectivityManager connectivityManager;
	public String[] labels = new String[8];
	/**
	 * One value per chart slot; populateChart fills it from slot 6 backwards and leaves 0.00 where
	 * there is no row.
	 */
	private double[] weights = new double[7];
	/**
	 * Index 0 is an empty label, so the seven dates take axis indices 1 to 7.
	 */
	private List<String> dateLabels = new ArrayList<String>();
	int selectedType = 1;
	/**
	 * Page 1 ends at today; each page further back moves the end date seven days (or seven months
	 * in loadMonthDates) earlier.
	 */
	int spare = 0, currentPage = 1;
	double minValue = 0.00, sumValue = 0.00, maxValue = 0.00;
	/**
	 * Limits right flings in onFling; this class never assigns it.
	 */
	int totalPages = 0;
	int count = 0;
	private List<double[]> series = new ArrayList<double[]>();
	org.achartengine.c.e chartRenderer = new org.achartengine.c.e();
	org.achartengine.b.g chartDataset = new org.achartengine.b.g();
	org.achartengine.b.a_2 chartSeries = new org.achartengine.b.a_2("");
	org.achartengine.c.d_2 seriesRenderer = new org.achartengine.c.d_2();
	DecimalFormat numberFormat = new DecimalFormat("######0.00");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_weight_scale_history);
		preferences = this.getSharedPreferences("com.android.mmj.share",
				MODE_MULTI_PROCESS);
		// A uid of 0 is used when none is stored.
		uid = preferences.getInt("uid", 0);
		dataRepository = new SportDataDao(uid, this);
		titleBar = new ActionBarHelper(this, new BackClickListener(), null);
		titleBar.setTitleResource(R.string.data_report);
		titleBar.setLeftIconResource(R.drawable.left);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		today = sdf.format(new Date(System.currentTimeMillis()));
		selectedDate = today;
		// This activity is the gesture listener; events reach the detector through onTouch on the
		// chart view.
		gestureDetector = new GestureDetector(this);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		weekRadio = (RadioButton) findViewById(R.id.chose_week);
		monthRadio = (RadioButton) findViewById(R.id.chose_month);

		modeGroup = (RadioGroup) findViewById(R.id.change);
		modeGroup.setOnCheckedChangeListener(new DateRangeListener(this));
		maxAllView = (TextView) findViewById(R.id.max_all);
		maxUnitView = (TextView) findViewById(R.id.max_unit);
		maxView = (TextView) findViewById(R.id.max);
		barContainer = (LinearLayout) findViewById(R.id.barview_content);
		barContainer.setBackgroundColor(Color.WHITE);
		// The axis labels are set before the first chart is built.
		loadWeekDates();
		maxAllView = (TextView) findViewById(R.id.max_all);
		maxUnitView = (TextView) findViewById(R.id.max_unit);
		maxView = (TextView) findViewById(R.id.max);
		barContainer = (LinearLayout) findViewById(R.id.barview_content);
		barContainer.setBackgroundColor(Color.WHITE);
		// A missing network only shows a toast; loading still continues.
		if (!isNetworkAvailable())
			Toast.makeText(this,
					getResources().getString(R.string.network_erro),
					Toast.LENGTH_LONG).show();
		// The thread posts currentPage, which is 1 here, so the first chart is drawn for the page
		// ending today.
		fetchPageAsync(currentPage);
		new Thread(new DailyWeightHistoryLoader(this)).start();
		new Thread(new PreviousDayWeightLoader(this)).start();
	}

	/**
	 * 生成周信息
	 */
	public void loadWeekDates() {
		dateLabels.clear();
		// The page end date is today shifted by (currentPage - 1) * -7 days; for page 2 that is
		// seven days back.
		String start = AppUtils
				.addDaysToDate(today, (currentPage - 1) * -7).toString();
		// Offsets -7 through -1 from the end date give seven labels, oldest first.
		for (int i = -7; i < 0; i++) {
			if (i == -7) {
				// 索引从零开始
				dateLabels.add("");
			}
			String date = AppUtils.addDaysToDate(start, i).toString();
			// Keeps the text from index 5 on; for a yyyy-MM-dd string that is MM-dd.
			dateLabels.add(date.substring(5, date.length()));
		}
		for (int i = 0, l = dateLabels.size(); i < l; i++) {
			chartRenderer.b(i, dateLabels.get(i));
		}
	}

	/**
	 * 生成月度数据
	 */
	final void loadMonthDates() {
		dateLabels.clear();
		// Same paging as loadWeekDates, but the shift is in months.
		String start = AppUtils
				.addMonthsToDate(today, (currentPage - 1) * -7).toString();
		for (int i = -7; i < 0; i++) {
			if (i == -7) {
				// 索引从零开始
				dateLabels.add("");
			}
			String date = AppUtils.addMonthsToDate(start, i).toString();
			// Drops the last three characters; for a yyyy-MM-dd string that leaves yyyy-MM.
			String dateYear = date.substring(0, date.length() - 3);
			dateLabels.add(dateYear);
		}
		for (int i = 0, l = dateLabels.size(); i < l; i++) {
			chartRenderer.b(i, dateLabels.get(i));
		}
	}

	public void fetchAllAsync() {
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Uses the same date calculation as fetchPageAsync, but posts what 0, which
					// handler passes to populateChart(0).
					String date = AppUtils.addDaysToDate(today,
							(currentPage - 1) * -7).toString();
					startDate = AppUtils.addDaysToDate(date, -6).toString();
					handler.sendEmptyMessage(0);
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void fetchPageAsync(int page) {
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String date = AppUtils
							.addDaysToDate(today, (currentPage - 1) * -7)
							.toString();
					// startDate is six days before the page end date, which spans seven days
					// counting both ends.
					startDate = AppUtils.addDaysToDate(date, -6).toString();
					// handleMessage sends what == 3 to historyHandler and every other value to
					// populateChart.
					handler.sendEmptyMessage(currentPage);
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void handleResult(int page, int total, String date) {
		// Redraws the chart for currentPage.
		populateChart(currentPage);
	}

	/**
	 * Fills weights from the end backwards. With fewer than seven rows, the leading 7 - row slots
	 * are zeroed. For example, 3 rows zero slots 0 to 3 and fill 6, 5 and 4. With no rows, weights
	 * are all zero.
	 */
	final void populateChart(int page) {
		// The old chart is removed before the new one is added, so the container holds only one.
		barContainer.removeAllViews();
		ArrayList<HashMap<String, String>> records = dataRepository
				.getWeightHistory(uid, page);
		int slot;
		int position;
		maxValue = 0.0;
		// Clears values left from the previously shown page before the new rows are written.
		Arrays.fill(weights, 0.00);
		int row = records.size();
		if (records != null && row > 0) {
			// 补零
			int missingRows = 7 - row;
			if (missingRows > 0) {
				for (int i = 0; i <= missingRows - 1; i++) {
					weights[i] = 0.00;
				}
			}
			position = 7;
			for (HashMap<String, String> item : records) {
				if (missingRows > 0) {
					// position counts down from 7; with row records it reaches missingRows only
					// after the last record.
					if (position != missingRows) {
						slot = position - 1;
						weights[slot] = Double.valueOf(item
								.get("weight"));
						position--;
					} else
						return;
				} else { // 不用补0
					// With exactly seven rows, the first record goes into slot 6 and the last into
					// slot 0, the same backwards order as in the padded case.
					if (row - 1 >= 0) {
						slot = row - 1;
						weights[slot] = Double.valueOf(item
								.get("weight"));
						row--;
					}
				}
			}
		}

		// series holds only this array, and buildDataset reads only index 0.
		series.clear();
		series.add(weights);
		// 重写构建系列数据集
		barContainer.addView(buildChartView());
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	public View buildChartView() {
		chartRenderer.b(seriesRenderer);
		chartSeries.b();
		chartDataset.a();
		configureRenderer();
		chartView = org.achartengine.a_2.a(this, buildDataset(series), chartRenderer,
				org.achartengine.a.b_2.a_2.DEFAULT);
		chartView.setLongClickable(true);
		// Touches on the chart go to onTouch and then to gestureDetector, which is how flings
		// reach onFling.
		chartView.setOnTouchListener(this);
		chartView.invalidate();
		return chartView;
	}

	/**
	 * 初始化数据
	 * 
	 * @param data 数据
	 * @return 返回数据集合
	 */
	private org.achartengine.b.g buildDataset(List<double[]> data) {
		chartRenderer.d();
		// Runs once, for series index 0; values are appended in slot order, 0 to 6.
		for (int i = 0; i < 1; i++) {
			double[] series = data.get(i);
			for (double value : series) {
				chartSeries.a(value);
			}
			chartDataset.a(chartSeries.d());
		}
		return chartDataset;
	}

	/**
	 * 线设置
	 */
	protected void configureSeriesRenderer() {
		// Sizes are multiplied by density so they scale with screen density.
		seriesRenderer.a(10 * density);
		seriesRenderer.a(getResources().getColor(R.color.orange));
		chartRenderer.a(seriesRenderer); // 添加到系列图渲染
		// 是否显示
		for (int i = 0, l = chartRenderer.d(); i < l; i++) {
			chartRenderer.a(i).a(true);
			chartRenderer.a(i).a(Paint.Align.CENTER); // 设置对齐方式
		}
	}

	/*
	 * 配置视图
	 */
	protected void configureRenderer() {
		if (this.chartRenderer != null) {
			this.chartRenderer.i(5 * density);
			this.chartRenderer.g((double) (14 * density));
			this.chartRenderer.g(10 * density);
			this.chartRenderer.a(14 * density);
			this.chartRenderer.b(10 * density);
			this.chartRenderer.c(10 * density);
			this.chartRenderer.a(0.5);
			this.chartRenderer.b(7.5);
			this.chartRenderer.c(0.0);
			// 设置颜色
			this.chartRenderer
					.c(getResources().getColor(R.color.orange));
			this.chartRenderer
					.d(getResources().getColor(R.color.orange));
			this.chartRenderer.r(0);
			this.chartRenderer.u(10);
			this.chartRenderer.b(10 * density);
			this.chartRenderer.a(0,
					getResources().getColor(R.color.white));
			this.chartRenderer.a(Paint.Align.CENTER);
			this.chartRenderer.A(getResources().getColor(R.color.orange));
			this.chartRenderer.A(getResources().getColor(R.color.orange));
			this.chartRenderer.a(new int[] { 25, 0, 10, 0 }); // 设置图表的外边框(上/左/下/右)
			this.chartRenderer.v(0xFFFFFF);
			this.chartRenderer.b(false, false);
			this.chartRenderer.e(1f);
			this.chartRenderer.p(true);
			this.chartRenderer.b(true);
			this.chartRenderer.c(true);
			this.chartRenderer.a(false);
			this.chartRenderer.h(false);
			this.chartRenderer.d(true);
			this.chartRenderer.i(true);
			this.chartRenderer.a(false, false);
			this.chartRenderer.o(false);
			configureSeriesRenderer();

		}
	}

	class BackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			WeightScaleHistory.this.finish();
			// Plays the closing transition after finishing.
			overridePendingTransition(R.anim.activity_close_enter,
					R.anim.activity_close_exit);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 向左滑
		if (e1.getX() - e2.getX() > 0 && Math.abs(velocityX) > 0) {
			if (currentPage > 1) {
				currentPage--;
			} else if (currentPage <= 1)
				currentPage = 1;
			loadWeekDates();
			populateChart(currentPage);
		} else if (e2.getX() - e1.getX() > 0 && Math.abs(velocityX) > 0) {
			// The division is integer division before ceil; for example, totalPages 20 gives 2, so
			// right swipes are accepted while currentPage is 2 or less.
			int pages = (int) Math.ceil(totalPages / 7);
			if (pages >= currentPage) {
				currentPage++;
				loadWeekDates();
				populateChart(currentPage);
			}
		} else if (e1.getY() - e2.getY() > 0 && Math.abs(velocityY) > 0) {
			// 向上滑动
		} else if (e2.getY() - e1.getY() > 0 && Math.abs(velocityY) > 0) {
			// 向下滑动
		}
		// Returning false does not mark the fling as consumed.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch on the chart is forwarded, and the detector's result is returned as the
		// touch result.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Returns true when an active network is connected or connecting, and false when there is no
	 * active network.
	 */
	public boolean isNetworkAvailable() {
		try {
			connectivityManager = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

		}
	};

	final HistoryHandler historyHandler = new HistoryHandler(this);
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 3 belongs to HistoryHandler; any other value is treated as a page number to
			// draw.
			if (msg.what == 3) {
				historyHandler.handleMessage(msg);
				return;
			}
			// 处理完成
			int page = msg.what;
			populateChart(page);
		}
	};

	/**
	 * Reports Integer.MAX_VALUE items so the gallery can keep scrolling, cycling through three
	 * labels by position % 3.
	 */
	public class GalleryAdapter extends BaseAdapter {

		Context context;

		private int[] iconIds = { 1, 2, 3 };

		private int selectedIndex;

		public GalleryAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectedIndex(int index) {
			// Notifies only on a real change, so the views are not rebuilt for the same index.
			if (selectedIndex != index) {
				selectedIndex = index;
				notifyDataSetChanged();
			}
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.hs_item, null);
			LinearLayout frame = (LinearLayout) view
					.findViewById(R.id.linear);
			TextView label = (TextView) view.findViewById(R.id.item_textview);
			ImageView icon = (ImageView) view.findViewById(R.id.iv);
			icon.setImageResource(iconIds[position % iconIds.length]);
			if (position % 3 == 0) {
				label.setText(getResources().getString(R.string.kcal));
			} else if (position % 3 == 1) {
				label.setText(getResources().getString(R.string.diatance));
			} else if (position % 3 == 2) {
				label.setText(getResources().getString(R.string.step));
			}
			// The selected item is a square 2/5 of the screen width with a fade-in, and also sets
			// selectedType; others are 1/4. On a 1080 px screen that is 432 px versus 270 px.
			if (selectedIndex == position) {
				Animation translate = AnimationUtils.loadAnimation(context,
						R.anim.fade_in0);
				frame.setLayoutParams(new Gallery.LayoutParams(screenWidth / 5
						* 2, screenWidth / 5 * 2));
				frame.startAnimation(translate);
				selectedType = position % 3;
			} else {
				frame.setLayoutParams(new Gallery.LayoutParams(screenWidth / 4,
						screenWidth / 4));
			}
			return view;
		}
	}
}
