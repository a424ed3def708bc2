/*
 * Walks the app from its manifest launcher activity through every screen that opens on its own,
 * against a StandInServer holding one registered user. Each pass builds the activity named in the
 * last started intent, prints its visible texts, draws its decor view into a numbered PNG and then
 * lets act feed it input. The loop then polls the main looper for up to five seconds for the next
 * started activity. The walk ends at the first screen that starts nothing within that wait, and
 * only then is the server stopped.
 */
package com.android.mmj.sports;

import static com.android.mmj.TestSupport.submitLogIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.android.mmj.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stand-in server, then the manifest's launcher activity and each screen it
 * opens by itself, printed and saved as target/screens/N-Name.png. The user's part: a user is registered
 * on the server, the guide is swiped past its last page, and the log-in screen logs that user in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		// The phone and password here are the ones act types on the log-in screen, so the walk can
		// get past it; the nick gives later screens a name to show.
		server.user(server.addUser("13800000000", "secret1")).put("User_Nick", "Ann");
		Context app = RuntimeEnvironment.getApplication();
		// A null launch intent would skip the loop entirely and save no screens.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		File dir = new File("target/screens");
		dir.mkdirs();
		// i numbers the screens in the order they opened, so the first file is named 1-<activity
		// simple name>.png.
		for (int i = 1; intent != null; i++) {
			// The class is taken from the intent's component, so whatever activity the previous
			// screen started is built without naming it here; setup drives it to the resumed
			// state.
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Runs posted main-thread work so the layout is done before the tree is printed and
			// drawn.
			shadowOf(Looper.getMainLooper()).idle();
			View root = screen.getWindow().getDecorView();
			System.out.println("== " + screen.getClass().getSimpleName());
			print(root);
			// The bitmap takes the decor view's laid-out size; createBitmap throws if either side
			// is zero.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream(new File(dir, i + "-" + screen.getClass().getSimpleName() + ".png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			act(screen);
			// Cleared so the outer loop ends unless this screen starts another activity within the
			// wait below.
			intent = null;
			// Each pass advances the looper clock by 100 ms so delayed posts fire, then sleeps 20
			// ms of real time for background threads, until an intent appears or 5000 ms of wall
			// time pass.
			for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				intent = shadowOf(screen).getNextStartedActivity();
			}
		}
		server.stop();
	}

	/**
	 * Only the guide and the log-in screen get input; any other screen is left alone.
	 */
	static void act(Activity screen) {
		if (screen.findViewById(R.id.guide_viewpager) != null) {
			ViewPager pager = screen.findViewById(R.id.guide_viewpager);
			// Jumps to the last page without animation, then a fake drag of -100 px pulls past it.
			pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
			pager.beginFakeDrag();
			pager.fakeDragBy(-100);
			pager.endFakeDrag();
		} else if (screen.findViewById(R.id.btn_login) != null) {
			submitLogIn(screen, "13800000000", "secret1");
		}
	}

	/**
	 * Depth first over the tree; an invisible view hides its whole subtree, since the return comes
	 * before the child loop.
	 */
	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty text falls back to the hint, so blank input fields still print their
			// prompt; views with neither print nothing.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
