/*
 * Validates the nickname typed into PerfectDataActivity's dialog. It either keeps the dialog open
 * with a toast or copies the text into nicknameView. It decides whether the dialog closes by
 * setting the private mShowing field, found on the dialog's superclass through reflection. While
 * that field is false, the close that follows a button click is skipped.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.android.mmj.sports.R;

import java.lang.reflect.Field;

/**
 * 完善个人资料
 */
class NicknameDialogListener implements DialogInterface.OnClickListener {
    final PerfectDataActivity activity;
    private final EditText nickInput;

    NicknameDialogListener(PerfectDataActivity activity, EditText nickInput) {
        this.activity = activity;
        this.nickInput = nickInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newNick = nickInput.getText().toString();
        char[] chars = newNick.toCharArray();
        int singleByteCount = 0;
        int wideCount = 0;
        // Counts display width: a char that changes after a round trip through byte counts as two
        // units, otherwise one. For example, two Latin letters plus one Chinese character give 1 +
        // 1 + 2 = 4.
        for (int i = 0; i < chars.length; i++) {
            // 0到127之间是英文ASCII码
            if ((char) (byte) chars[i] != chars[i]) {
                wideCount++;
            } else {
                singleByteCount++;
            }
        }
        int total = wideCount * 2 + singleByteCount;
        // The total must lie from 1 to 20, so an empty name is rejected, and so is one with more
        // than ten wide characters.
        if (total < 1 || total > 20) {
            Toast.makeText(activity, R.string.nicknameNotNull, Toast.LENGTH_SHORT).show();
            try {
                Field field = dialog.getClass()
                        .getSuperclass().getDeclaredField(
                                "mShowing");
                field.setAccessible(true);
                //   将mShowing变量设为false，使对话框点击后不关闭
                field.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            activity.nicknameView.setText(nickInput.getText().toString());
            try {
                Field field = dialog.getClass()
                        .getSuperclass().getDeclaredField(
                                "mShowing");
                field.setAccessible(true);
                //   将mShowing变量设为true，使对话框可以正常关闭
                field.set(dialog, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
