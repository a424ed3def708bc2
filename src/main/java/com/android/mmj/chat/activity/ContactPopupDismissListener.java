/*
 * When the contact popup closes, this sets the title bar's right icon back to the normal drawable
 * and calls dismiss on the popup.
 */
package com.android.mmj.chat.activity;

import android.widget.PopupWindow;

import com.android.mmj.sports.R;

class ContactPopupDismissListener implements PopupWindow.OnDismissListener {
    final ContactListFragment fragment;

    ContactPopupDismissListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.titleBar.setRightIconResource(R.drawable.pop_normal);
        fragment.popupWindow.dismiss();
    }
}
