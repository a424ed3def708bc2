/*
 * Dialog-like activity with no title. Its two buttons finish it with different result codes. The
 * caller's row position is echoed back so the caller knows which conversation to act on.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.android.mmj.sports.R;

/**
 * A conversation's long-press menu: delete the conversation (result 112) or delete it with its
 * messages (113). The "position" extra goes back with the result.
 */
public class ContextMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.context_menu_for_news);
    }

    public void deleteConversation(View view) {
        finishWith(112);
    }

    public void deleteMessages(View view) {
        finishWith(113);
    }

    /**
     * If the caller sent no "position", -1 comes back, which the receiver has to reject before
     * indexing.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
        finish();
    }
}
