/*
 * Lets a PerfectDataActivity dialog close again after NicknameDialogListener has held it open. It
 * sets the private mShowing field on the dialog's superclass back to true through reflection.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * 完善个人资料
 */
class PerfectDataDialogShowListener implements DialogInterface.OnClickListener {
    final PerfectDataActivity activity;

    PerfectDataDialogShowListener(PerfectDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass()
                    .getSuperclass().getDeclaredField(
                            "mShowing");
            field.setAccessible(true);
            //   将mShowing变量设为true，使对话框可以正常关闭
            field.set(dialog, true);
        } catch (Exception e) {
            // If the field cannot be found or set, the stack trace is printed and the dialog state
            // stays as it was.
            e.printStackTrace();
        }
    }
}
