/*
 * Handles the group scan broadcast registered by showPopup: it reads the stored group count from
 * shared preferences and either shows the limit toast or asks the fragment to join the scanned
 * group.
 */
package com.android.mmj.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.mmj.sports.R;

class GroupScanReceiver extends BroadcastReceiver {
    final ContactListFragment fragment;

    GroupScanReceiver(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing count reads as 0.
        int groupCount = fragment.getActivity().getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).getInt("all_group", 0);
        // Counts of 8 or more are refused: a stored 7 still joins, while 8 shows the toast.
        // Joining needs the groupid extra to be present and at least 8 characters long for
        // substring(8).
        if (groupCount >= 8)
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.all_group_up_limit), Toast.LENGTH_LONG).show();
        else
            // The scanned value carries an 8-character prefix before the group id
            fragment.addToGroup(intent.getStringExtra("groupid").substring(8));
    }
}
