/*
 * Hosts the sport tab: a ViewPager whose pages are chosen from binding flags in the shared prefs
 * each time the view is created. initPages fills the fragments list that SportPagerAdapter reads
 * by position, so the list must be filled before the adapter is set. onDestroyView unbinds the
 * weight scale's BLE link, removes the page fragments from the child manager and empties the list,
 * so the next onCreateView rebuilds the pages from current prefs.
 */
package com.android.mmj.sports.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.DeviceInfo;
import com.android.mmj.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SportFragment extends Fragment {
    List<Fragment> fragments = new ArrayList<Fragment>();
    private ViewPager viewPager;
    /**
     * One scale page instance lives as long as this fragment and is reused across view rebuilds,
     * so onDestroyView can call unbindBle on it each time.
     */
    WeightScaleFragment scaleFragment = new WeightScaleFragment();
    ActionBarHelper actionBarHelper;
    Context context;
    SharedPreferences preferences;
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.frg_sport,null);

        context = AppUtils.wrapThemeContext(getActivity());
        FragmentActivity activity = getActivity();
        preferences = activity.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        Logger.error("sportfragment onCreateView", DeviceInfo.getAvailableMemory(getActivity()));
        initPages();
        return rootView;
    }

    private void initPages() {
        fragments.clear();

        // Pages are added in a fixed order: the placeholder when "DEVICE" is false, then the
        // scale, then the treadmill. For example, DEVICE false with both bind flags true gives
        // three pages, while DEVICE true with no bind flags gives none.
        if(!preferences.getBoolean("DEVICE",false))
        {
            fragments.add(new NoneBindDeviceFragment());
        }
        if(preferences.getBoolean("BINDWEIGHTSCALE",false))
        {
            fragments.add(scaleFragment);
        }
        if(preferences.getBoolean("BINDTREADMILL",false))
        {
            fragments.add(new SportsFragment());
        }

        // A new adapter is set on each build, and because its getItemPosition returns
        // POSITION_NONE, pages are not kept across data changes.
        viewPager.setAdapter(new SportPagerAdapter(this,getChildFragmentManager()));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (scaleFragment != null)
            scaleFragment.unbindBle();
        try {
            // Removal failures are printed and do not stop the list from being cleared below.
            removeChildFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragments.clear();
    }

    private void removeChildFragments() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if(getChildFragmentManager().getFragments()!=null)
        {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                // Matching by simple class name removes only these three page types and leaves any
                // other child fragment in place.
                if (f != null && (f.getClass().getSimpleName().equals("SportsFragment") || f.getClass().getSimpleName().equals("WeightScaleFragment") || f.getClass().getSimpleName().equals("NoneBindDeviceFragment")))
                    ft.remove(f);
            }
            // commitAllowingStateLoss does not throw when called after the state has been saved,
            // which can happen during view teardown.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("sportfragment", "onResume" + DeviceInfo.getAvailableMemory(getActivity()));
    }
}
