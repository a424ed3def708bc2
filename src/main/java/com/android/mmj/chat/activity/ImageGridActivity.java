/*
 * Hosts ImageGridFragment as the whole content view and adds it only when no fragment with its tag
 * exists yet.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {

	private static final String FRAGMENT_TAG = "ImageGridActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a configuration change the fragment manager restores the tagged fragment, so this
		// check stops a second copy being added.
		if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(android.R.id.content, new ImageGridFragment(), FRAGMENT_TAG);
			transaction.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
