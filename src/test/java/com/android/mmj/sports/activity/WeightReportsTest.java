/*
 * Seeds user 7's weight readings (sensor "4") on the server at chosen days and times, plus a local
 * user row of 170 cm and 66 kg. It then opens WeightScaleHistory or Weight_analysis and checks
 * what each derives. Chart checks read bar heights from the first series of chartDataset and
 * labels from chartRenderer. Analysis checks cover BMI, its band, and the minimum and maximum,
 * under a German locale and again without the local user row.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.startOnFreshDb;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6 and J7: the weight history chart and the weight analysis, from the cloud's readings. */
@RunWith(RobolectricTestRunner.class)
public class WeightReportsTest {
	StandInServer server;
	Application app;
	/**
	 * Taken once per test, so reading days and expected labels agree even across midnight.
	 */
	LocalDate today = LocalDate.now();
	Locale locale = Locale.getDefault();

	@Before
	public void setUp() throws Exception {
		server = startOnFreshDb();
		app = RuntimeEnvironment.getApplication();
		prefs().edit().putInt("uid", 7).commit();
		new SportDataDao(7, app).insertUser(7, "Ann", "1", "1990-01-01", 170, 66f, "13800000000", "", "", "", "", "", "", "");
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		server.stop();
	}

	void reading(LocalDate day, String time, String kg) throws Exception {
		server.addRow("data", new JSONObject().put("userId", "7").put("sensor", "4").put("data", kg).put("time", day + " " + time));
	}

	/**
	 * Returns the y value of each point in the first series, or an empty list before any series
	 * exists, so waitUntil can poll safely.
	 */
	static List<Double> bars(WeightScaleHistory history) {
		List<Double> bars = new ArrayList<Double>();
		if (!history.chartDataset.series.isEmpty())
			for (double[] point : history.chartDataset.series.get(0).points)
				bars.add(point[1]);
		return bars;
	}

	@Test
	public void theWeekChartShowsTheFirstReadingOfEachDayCarriedOverDaysWithout() throws Exception {
		reading(today.minusDays(3), "08:00:00", "70.0");
		reading(today.minusDays(2), "08:00:00", "71.0");
		reading(today.minusDays(2), "20:00:00", "72.0");
		WeightScaleHistory history = Robolectric.setupActivity(WeightScaleHistory.class);

		// Labels run from 7 days ago to yesterday. Days −7 to −3 show 70.0 (day −3 read 70.0 and
		// the days before it take that value). Day −2 shows its first reading, 71.0 rather than
		// 72.0, and day −1 carries 71.0.
		List<Double> week = List.of(70.0, 70.0, 70.0, 70.0, 70.0, 71.0, 71.0);
		waitUntil(() -> bars(history).equals(week));
		// The history stores one type-1 row per day for 35 days.
		assertEquals(35, new SportDataDao(7, app).getWeightByType(1).size());
		for (int x = 1; x <= 7; x++)
			assertEquals(today.minusDays(8 - x).toString().substring(5), history.chartRenderer.xLabels.get(x));
		assertEquals(1, ((LinearLayout) history.findViewById(R.id.barview_content)).getChildCount());

		// Five flings back pass the 35 days fetched; that week has no readings and shows none.
		for (int page = 2; page <= 6; page++)
			history.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0),
					MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 400, 100, 0), 1000, 0);
		assertEquals(6, history.currentPage);
		// That week gets zeros rather than a carried value.
		assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0), bars(history));
	}

	@Test
	public void theAnalysisShowsTheCloudsFiguresAndTheBmiBand() throws Exception {
		reading(today.minusDays(2), "08:00:00", "70.0");
		reading(today.minusDays(1), "08:00:00", "64.0");
		reading(today, "08:00:00", "66.0");
		// On a device whose decimal separator is a comma
		Locale.setDefault(Locale.GERMANY);
		Weight_analysis analysis = Robolectric.setupActivity(Weight_analysis.class);

		TextView bmi = (TextView) analysis.findViewById(R.id.analysis_bml);
		waitUntil(() -> bmi.getText().length() > 0);
		// 66 kg at 1.7 m: 66 / 2.89 = 22.8, in the standard band
		assertEquals("22.8", bmi.getText().toString());
		assertEquals(app.getString(R.string.analysis_standard), ((TextView) analysis.findViewById(R.id.analysis_tips)).getText().toString());
		// Minimum and maximum span all three readings, not only today's.
		assertEquals("64.0", ((TextView) analysis.findViewById(R.id.min_weight)).getText().toString());
		assertEquals("70.0", ((TextView) analysis.findViewById(R.id.max_weight)).getText().toString());
	}

	@Test
	public void theAnalysisWithoutTheUsersRowStillShowsTheCloudsFigures() throws Exception {
		// Without the user row there is no height, yet the cloud's minimum and maximum must still
		// appear.
		new SportDataDao(7, app).deleteUser(7);
		reading(today.minusDays(1), "08:00:00", "64.0");
		reading(today, "08:00:00", "66.0");
		Weight_analysis analysis = Robolectric.setupActivity(Weight_analysis.class);

		TextView max = (TextView) analysis.findViewById(R.id.max_weight);
		waitUntil(() -> max.getText().length() > 0);
		assertEquals("66.0", max.getText().toString());
		assertEquals("64.0", ((TextView) analysis.findViewById(R.id.min_weight)).getText().toString());
	}
}
