/*
 * Test helpers that open a screen with the camera extras the menu sends, type into, click and read
 * views by id, choose popup entries and wait for replies. Clicks drain the main looper so that
 * work a click posts has run before the test checks.
 */
package object.p2p3518e5350.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens screens as the settings menu does and waits for what the camera link hands back.
 */
final class Screens {

	static <T extends Activity> T open(Class<T> screen, String did) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("cameraid", did);
		intent.putExtra("camera_name", "Door");
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, for replies sent from other threads. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Makes at most 500 tries 10 ms apart, about 5 s in all. Each try idles the main looper so
		// that results posted from other threads get delivered.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last check turns a timeout into a test failure.
		assertTrue(condition.getAsBoolean());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the popup list under the arrow and clicks the entry with that label. */
	static void pick(Activity screen, int arrow, String label) {
		click(screen, arrow);
		// Reads the newest popup, so the arrow click must be what opened it. Every entry is taken
		// to be a TextView.
		ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView entry = (TextView) list.getChildAt(i);
			if (entry.getText().toString().equals(label)) {
				entry.performClick();
				return;
			}
		}
		throw new AssertionError("no entry " + label);
	}

	private Screens() {
	}
}
