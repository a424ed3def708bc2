/*
 * Forwards every click on the view it is attached to into ChangePwdActivity.checkInput, ignoring
 * which view fired.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class ChangePwdClickListener implements View.OnClickListener {
    final ChangePwdActivity owner;

    ChangePwdClickListener(final ChangePwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.checkInput();
    }
}
