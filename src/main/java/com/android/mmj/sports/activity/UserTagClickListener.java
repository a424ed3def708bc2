/*
 * Click listener bound to one tag TextView. A click passes that view's current text to
 * UserTagActivity.selectTag, so the text shown is the value selected.
 */
package com.android.mmj.sports.activity;

import android.view.View;
import android.widget.TextView;

class UserTagClickListener implements View.OnClickListener {
    private final TextView tagView;
    final UserTagActivity activity;

    UserTagClickListener(UserTagActivity activity, TextView tagView) {
        this.activity = activity;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectTag(this.tagView.getText().toString());
    }
}
