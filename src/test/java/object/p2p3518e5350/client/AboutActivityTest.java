/*
 * Builds the about screen through create, start and resume with Robolectric. It checks that the
 * screen has no action bar and that its layout put at least one view into the content frame.
 */
package object.p2p3518e5350.client;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsItsLayoutWithoutATitleBar() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertNull(about.getActionBar());
		ViewGroup content = about.findViewById(android.R.id.content);
		assertTrue(content.getChildCount() > 0);
	}
}
