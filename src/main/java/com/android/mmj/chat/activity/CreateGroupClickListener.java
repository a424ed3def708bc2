/*
 * Popup item handler that opens the group creation screen, then resets the title bar icon and
 * closes the popup. Closing also fires the dismiss listener set in showPopup, which resets the
 * icon again.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;

import com.android.mmj.sports.R;

class CreateGroupClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    CreateGroupClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), HXCreateGroupActivity.class);
        fragment.startActivity(intent);
        fragment.titleBar.setRightIconResource(R.drawable.pop_normal);
        fragment.popupWindow.dismiss();
    }
}
