/*
 * Builds the settings activity under Robolectric with extras read from system properties, then
 * walks its window's view tree depth first and prints the text of each visible text view.
 */
package object.p2p3518e5350.client;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the settings menu under Robolectric with the extras given on the command line
 * (-Dcameraid, -Dcamera_name, -Dcamera_type) and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
		intent.putExtra("cameraid", System.getProperty("cameraid"));
		intent.putExtra("camera_name", System.getProperty("camera_name"));
		// Integer.getInteger gives 0 when the property is unset or cannot be parsed, while the two
		// string extras are null when their properties are unset.
		intent.putExtra("camera_type", Integer.getInteger("camera_type", 0));
		SettingActivity menu = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		print(menu.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is not visible ends the walk for its whole subtree, so its children are
		// skipped whatever their own visibility.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
