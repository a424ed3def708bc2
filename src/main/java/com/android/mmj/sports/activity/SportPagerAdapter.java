/*
 * Pager adapter that serves pages straight from SportFragment.fragments, so the count and items
 * follow that list at the time of each call.
 */
package com.android.mmj.sports.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

class SportPagerAdapter extends FragmentPagerAdapter{
    final SportFragment fragment;
    SportPagerAdapter(SportFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and re-request all pages
        // after notifyDataSetChanged instead of keeping the existing ones.
        return PagerAdapter.POSITION_NONE;
    }

}
