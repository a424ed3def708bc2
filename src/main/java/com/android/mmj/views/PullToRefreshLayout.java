/*
 * Catches every touch in dispatchTouchEvent and tracks pullDownY (header drag, never below 0) and
 * pullUpY (footer drag, never above 0). onLayout shifts the header, content and footer by the sum
 * of the two. changeState moves through a state machine and updates the icons and text. A release
 * past a threshold calls onRefresh or onLoadMore; the caller later calls refreshFinish or
 * loadmoreFinish, which lead to DONE and hide. hide makes the PullRefreshTimer tick a
 * PullRefreshHandler every 5 ms.
 */
package com.android.mmj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mmj.sports.R;

/**
 * Pull down to refresh, pull up to load more. Its children are the header (layout refresh_head),
 * the content and the footer (layout load_more).
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * A pull runs INIT → RELEASE_TO_REFRESH or RELEASE_TO_LOAD → REFRESHING or LOADING → DONE, and
     * the next pull goes back to INIT.
     */
    static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3,
            LOADING = 4, DONE = 5;

    public interface RefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    int state = INIT;
    /**
     * Pixels the header (positive) or the footer (negative) is pulled out.
     */
    float pullDownY, pullUpY;
    /**
     * onLayout replaces these with the header and footer heights, so 200 only holds before the
     * first layout.
     */
    float refreshDistance = 200, loadMoreDistance = 200;
    float moveSpeed = 8;
    /**
     * Set during a drag to whether the matching operation is already running. It is cleared on
     * release only when the pull went past its threshold.
     */
    boolean isTouching;
    /**
     * The handler is built with this layout, so each timer tick reaches PullRefreshHandler on the
     * thread that created the layout.
     */
    final PullRefreshTimer timer = new PullRefreshTimer(new PullRefreshHandler(this));
    RefreshListener listener;
    View refreshView, pullView, refreshingView, refreshStateImageView;
    TextView refreshStateTextView;
    View loadMoreView, pullUpView, loadingView, loadStateImageView;
    TextView loadStateTextView;
    View contentView;
    private float lastY;
    private Animation rotateAnimation, refreshingAnimation;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.reverse_anim);
        refreshingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotating);
        // Children are taken by index, so the XML must list the header, content and footer in that
        // order.
        refreshView = getChildAt(0);
        contentView = getChildAt(1);
        loadMoreView = getChildAt(2);
        pullView = refreshView.findViewById(R.id.pull_icon);
        refreshStateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
        refreshingView = refreshView.findViewById(R.id.refreshing_icon);
        refreshStateImageView = refreshView.findViewById(R.id.state_iv);
        pullUpView = loadMoreView.findViewById(R.id.pullup_icon);
        loadStateTextView = (TextView) loadMoreView.findViewById(R.id.loadstate_tv);
        loadingView = loadMoreView.findViewById(R.id.loading_icon);
        loadStateImageView = loadMoreView.findViewById(R.id.loadstate_iv);
    }

    /**
     * Called on the UI thread when the refresh ends: 0 succeeded, anything else failed.
     */
    public void refreshFinish(int refreshResult) {
        // The spinner stops and the result icon takes its place.
        refreshingView.clearAnimation();
        refreshingView.setVisibility(View.GONE);
        refreshStateImageView.setVisibility(View.VISIBLE);
        if (refreshResult == 0) {
            refreshStateTextView.setText(R.string.refresh_succeed);
            refreshStateImageView.setBackgroundResource(R.drawable.refresh_succeed);
        } else {
            refreshStateTextView.setText(R.string.refresh_fail);
            refreshStateImageView.setBackgroundResource(R.drawable.refresh_failed);
        }
        // A positive pullDownY means the header is still in view, so the result stays visible for
        // a second. With nothing pulled out, the refresh ends at once.
        if (pullDownY > 0) {
            // Shows the result for a second before the header slides away.
            new RefreshFinishHandler(this).sendEmptyMessageDelayed(0, 1000);
        } else {
            changeState(DONE);
            hide();
        }
    }

    /**
     * Called on the UI thread when loading more ends: 0 succeeded, anything else failed.
     */
    public void loadmoreFinish(int loadResult) {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        loadStateImageView.setVisibility(View.VISIBLE);
        if (loadResult == 0) {
            loadStateTextView.setText(R.string.load_succeed);
            loadStateImageView.setBackgroundResource(R.drawable.load_succeed);
        } else {
            loadStateTextView.setText(R.string.load_fail);
            loadStateImageView.setBackgroundResource(R.drawable.load_failed);
        }
        // The footer mirror of the header check: a negative pullUpY means the footer is still in
        // view.
        if (pullUpY < 0) {
            new LoadMoreFinishHandler(this).sendEmptyMessageDelayed(0, 1000);
        } else {
            changeState(DONE);
            hide();
        }
    }

    /**
     * The state is stored before the switch. DONE changes nothing visible here, so the result text
     * and icon stay until the next INIT.
     */
    void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                // INIT resets both the header and the footer, because either one may have been
                // used last.
                refreshStateImageView.setVisibility(View.GONE);
                refreshStateTextView.setText(R.string.pull_to_refresh);
                pullView.clearAnimation();
                pullView.setVisibility(View.VISIBLE);
                loadStateImageView.setVisibility(View.GONE);
                loadStateTextView.setText(R.string.pullup_to_load);
                pullUpView.clearAnimation();
                pullUpView.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateTextView.setText(R.string.release_to_refresh);
                // Clearing this animation in INIT undoes the flip if the pull drops back below the
                // threshold.
                pullView.startAnimation(rotateAnimation);
                break;
            case REFRESHING:
                pullView.clearAnimation();
                pullView.setVisibility(View.INVISIBLE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshingView.startAnimation(refreshingAnimation);
                refreshStateTextView.setText(R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText(R.string.release_to_load);
                pullUpView.startAnimation(rotateAnimation);
                break;
            case LOADING:
                pullUpView.clearAnimation();
                pullUpView.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(refreshingAnimation);
                loadStateTextView.setText(R.string.loading);
                break;
            default:
                break;
        }
    }

    /**
     * Slides the header or footer back, one PullRefreshHandler step every 5 ms.
     */
    void hide() {
        // Every call restarts the ticking, and schedule cancels any earlier task first.
        timer.schedule(5);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // A new touch stops the slide-back, so the drag picks up where the header is now.
                timer.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                // The further it is pulled, the harder it pulls.
                float ratio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
                        * (pullDownY + Math.abs(pullUpY))));
                float dy = (ev.getY() - lastY) / ratio;
                lastY = ev.getY();
                // The header drag takes over if the header is already out, or if the finger moves
                // down while no load is running and the content is at its top. The result is
                // clamped to 0 through the layout height.
                if (pullDownY > 0 || (dy > 0 && state != LOADING && !contentView.canScrollVertically(-1))) {
                    pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
                    isTouching = state == REFRESHING;
                } else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && !contentView.canScrollVertically(1))) {
                    pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
                    isTouching = state == LOADING;
                }
                // requestLayout makes onLayout move the children by the new offsets.
                requestLayout();
                if (pullDownY > 0) {
                    // Dropping back to the threshold or below returns to INIT, also from DONE, so
                    // a fresh pull after a finished one starts over. Reaching the threshold from
                    // INIT arms the release.
                    if (pullDownY <= refreshDistance && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    }
                    if (pullDownY >= refreshDistance && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadMoreDistance && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    }
                    if (-pullUpY >= loadMoreDistance && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // isTouching is cleared only when released past a threshold.
                if (pullDownY > refreshDistance || -pullUpY > loadMoreDistance) {
                    isTouching = false;
                }
                // Releasing in an armed state starts the operation; the listener's work ends with
                // a later call to refreshFinish or loadmoreFinish.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                // hide runs on every release, whatever the state, so the slide-back ticks start at
                // once.
                hide();
                break;
            default:
                break;
        }
        // Children still get every event for scrolling and clicks. Returning true keeps the whole
        // gesture coming to this layout.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The thresholds are the full header and footer heights, so a release is armed once the
        // whole header or footer is in view.
        refreshDistance = refreshView.getMeasuredHeight();
        loadMoreDistance = loadMoreView.getMeasuredHeight();
        // For example, header 150 and pullDownY 60 place the header at -90..60 and the content
        // from 60, with the footer under the content. A pullUpY of -80 lifts the content by 80 and
        // shows the top 80 px of the footer.
        int top = (int) (pullDownY + pullUpY);
        refreshView.layout(0, top - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), top);
        int bottom = top + contentView.getMeasuredHeight();
        contentView.layout(0, top, contentView.getMeasuredWidth(), bottom);
        loadMoreView.layout(0, bottom, loadMoreView.getMeasuredWidth(), bottom + loadMoreView.getMeasuredHeight());
    }
}
