/*
 * Button listener for a SystemSetting dialog that forces the dialog's private "mShowing" flag to
 * true by reflection.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DialogShowingListener implements DialogInterface.OnClickListener {
    final SystemSetting activity;

    DialogShowingListener(SystemSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The field is looked up on the dialog class's direct superclass. If that class has no
            // such field, the exception is only printed and the dialog is left as it is.
            Field field = dialog.getClass().getSuperclass().getDeclaredField(
                    "mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
