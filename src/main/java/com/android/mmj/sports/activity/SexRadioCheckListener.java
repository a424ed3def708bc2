/*
 * Maps ImproveInfo2's radio selection to selectedSex: sex_female gives 0, sex_male gives 1.
 */
package com.android.mmj.sports.activity;

import android.widget.RadioGroup;

import com.android.mmj.sports.R;

class SexRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ImproveInfo2 owner;

    SexRadioCheckListener(final ImproveInfo2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves selectedSex
        // unchanged.
        if (checkedId == R.id.sex_female) {
            this.owner.selectedSex = 0;
        } else if (checkedId == R.id.sex_male) {
            this.owner.selectedSex = 1;
        }
    }
}
