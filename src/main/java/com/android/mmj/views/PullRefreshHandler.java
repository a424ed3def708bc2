/*
 * Timer-driven handler that eases PullToRefreshLayout back after a pull. Each message derives a
 * speed from the pull distance and moves pullDownY or pullUpY toward zero. It holds the offset at
 * the refresh or load-more distance while that state is active, clamps any overshoot past zero,
 * and requests layout. It cancels the owner's timer once the offset settles.
 */
package com.android.mmj.views;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PullRefreshHandler extends Handler {


    PullRefreshHandler(PullToRefreshLayout pullToRefreshLayout) {
        owner = pullToRefreshLayout;
    }

    final PullToRefreshLayout owner;

    // 刷新UI

    @Override
    public void handleMessage(Message msg) {

        // Speed grows with distance through tan: a pull of half the measured height gives 8 + 5 *
        // tan(PI/4) = 13 per tick, and near the full height it climbs steeply.
        owner.moveSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2
                / owner.getMeasuredHeight()
                * (owner.pullDownY + Math.abs(owner.pullUpY))));//拉动距离越大，回弹速度越快
        if (!owner.isTouching) {
            if (owner.state == PullToRefreshLayout.REFRESHING
                    && owner.pullDownY <= owner.refreshDistance) {
                // 回到刷新位置后停住
                owner.pullDownY = owner.refreshDistance;
                owner.timer.cancel();
            } else if (owner.state == PullToRefreshLayout.LOADING
                    && -owner.pullUpY <= owner.loadMoreDistance) {
                // 回到加载位置后停住
                owner.pullUpY = -owner.loadMoreDistance;
                owner.timer.cancel();
            }
        }

        // Only one direction moves per tick, and pull-down wins when both are non-zero.
        if (owner.pullDownY > 0) {
            owner.pullDownY -= owner.moveSpeed;
        } else if (owner.pullUpY < 0) {
            owner.pullUpY += owner.moveSpeed;
        }

        // An overshoot past zero is clamped, and the state returns to INIT unless a refresh or
        // load is still running.
        if (owner.pullDownY < 0) {
            // 已恢复
            owner.pullDownY = 0;
            owner.refreshingView.clearAnimation();
            if (owner.state != PullToRefreshLayout.REFRESHING
                    && owner.state != PullToRefreshLayout.LOADING) {
                owner.changeState(PullToRefreshLayout.INIT);
            }
            owner.timer.cancel();
            owner.requestLayout();
        }
        if (owner.pullUpY > 0) {
            // 已恢复
            owner.pullUpY = 0;
            owner.loadingView.clearAnimation();
            if (owner.state != PullToRefreshLayout.REFRESHING
                    && owner.state != PullToRefreshLayout.LOADING) {
                owner.changeState(PullToRefreshLayout.INIT);
            }
            owner.timer.cancel();
            owner.requestLayout();
        }
        Log.d("handle", "handle");
        owner.requestLayout();

        //如果拉动距离为0
        if (owner.pullDownY + Math.abs(owner.pullUpY) == 0) {

            //计时器停止
            owner.timer.cancel();
        }
    }


}
