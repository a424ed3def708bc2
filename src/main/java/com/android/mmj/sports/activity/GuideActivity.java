/*
 * First-launch guide that shows four inflated pages in a ViewPager through GuidePagerAdapter, with
 * a depth transformer on API 11 and above. Page events come back to this activity: onPageSelected
 * records the index, and onPageScrolled watches for the user pushing past the last page. On that
 * push, if the shared "isFirstIn" flag is still true, it is cleared, LoginActivity starts and this
 * screen finishes. The screen is locked to portrait, has no title and stays on.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mmj.sports.R;
import com.android.mmj.sports.anim.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取配置文件是否为首次进入.
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
	Context context;
	SharedPreferences prefs;
	private ViewPager viewPager; // 左右滑动View对象
	private List<View> pageViews; // 导航页集合信息

	private GuidePagerAdapter pagerAdapter; // ViewPager
											// PagerAdapter材质适配器(铺设页面集合到ViewPager中)

	private ImageView[] indicatorDots; // 导航点集合信息

	private int currentPage; // 当前页对应的索引

	LinearLayout indicatorLayout; // 导航圆点的容器

	View lastPageView; // 最后一页的View

	private ImageView dot1, dot2, dot3, dot4; // 图标
	private TextView label1, label2, label3, label4; // 文本提示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.guide_main);

		// 初始化page容器
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		View pageView1 = inflater.inflate(R.layout.viewpage1, null);
		View pageView2 = inflater.inflate(R.layout.viewpage2, null);
		View pageView3 = inflater.inflate(R.layout.viewpage3, null);
		lastPageView = inflater.inflate(R.layout.viewpage4, null);
		pageViews.add(pageView1);
		pageViews.add(pageView2);
		pageViews.add(pageView3);
		pageViews.add(lastPageView);
		// 初始化对应和View对象绑定的PagerAdapter实例和ViewPager.
		pagerAdapter = new GuidePagerAdapter(pageViews, this);
		// The same "com.android.mmj.share" preferences file the other screens read; it holds
		// "isFirstIn".
		prefs = getSharedPreferences("com.android.mmj.share",
				Activity.MODE_MULTI_PROCESS);
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		viewPager.setAdapter(pagerAdapter);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			viewPager.setPageTransformer(true, new DepthPageTransformer());
		}
		viewPager.setOnPageChangeListener(this);

	}

	/**
	 * 为每页设置标识点
	 */
	private void initIndicators() {
		indicatorLayout = (LinearLayout) findViewById(R.id.ll);
		// 根据页面个数获得导航点容器
		// 初始化成员变量,便于后期访问
		indicatorDots = new ImageView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			indicatorDots[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicatorDots[i].setEnabled(true);
		}

		currentPage = 0;

		// 设定第一页
		indicatorDots[currentPage].setEnabled(false);
	}

	/**
	 * 记录当前页
	 * 
	 * @param position
	 */

	private void updateCurrentPage(int position) {
		// Ignores positions outside the page range and repeats of the current page, so currentPage
		// changes only to a valid new index.
		if (position < 0 || position > pageViews.size() - 1
				|| currentPage == position)
			return;
		currentPage = position;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * 在最后一页继续滑动时,首次进入则跳转到登录界面
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		// Acts only on two consecutive callbacks on the last page: the first sets isLastPageSeen,
		// and the next one acts. E.g. with four pages, onPageScrolled(3, …) sets the flag and a
		// second onPageScrolled(3, …) reads isFirstIn; any callback on an earlier page clears the
		// flag.
		if (position == pageViews.size() - 1 && isLastPageSeen) {
			isLastPageSeen = false;
			boolean isFirstIn = prefs.getBoolean("isFirstIn", true);
			// When isFirstIn is already false, nothing is launched and the guide stays open; the
			// cleared flag means a later push checks again.
			if (isFirstIn) {
				// Committed synchronously before switching screens.
				prefs.edit().putBoolean("isFirstIn", false).commit();
				Intent mainIntent = new Intent(this, LoginActivity.class);
				startActivity(mainIntent);
				GuideActivity.this.finish();
			}
		} else if (position == pageViews.size() - 1) {
			isLastPageSeen = true;
		} else {
			isLastPageSeen = false;
		}
	}
	/**
	 * Boxed flag set when a scroll callback reports the last page; it is initialized at
	 * construction.
	 */
	Boolean isLastPageSeen = false;

	@Override
	public void onPageSelected(int position) {
		updateCurrentPage(position);

	}

	/**
	 * Serves the fixed page list through the View-container overloads; each page's key object is
	 * the page view itself.
	 */
	class GuidePagerAdapter extends PagerAdapter {

		private List<View> pageViews; // 页面的视图集合
		private Activity activity;

		public GuidePagerAdapter(List<View> pageViews, Activity activity) {
			super();
			// 实例化内部对象并且进行初始化
			this.pageViews = pageViews;
			this.activity = activity;
		}

		/**
		 * 销毁position位置的界面
		 * 
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		/**
		 * 返回数量
		 */
		@Override
		public int getCount() {
			// A null list reports zero pages.
			if (pageViews != null) {
				return pageViews.size();
			}
			return 0;
		}

		/**
		 * 初始化position位置的界面
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			// The view is added at index 0 and returned as its own key, which isViewFromObject
			// matches by identity.
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so restoreState has nothing to read.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

	}

}
