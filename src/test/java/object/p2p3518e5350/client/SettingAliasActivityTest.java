/*
 * Saves a camera name and reopens the screen for the same camera id to see it come back. It also
 * checks that an empty name is refused and the screen stays open.
 */
package object.p2p3518e5350.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingAliasActivityTest {

	@Test
	public void savedNameComesBackOnTheNextOpening() {
		SettingAliasActivity screen = Screens.open(SettingAliasActivity.class, "ALIAS-1");
		// A camera id with nothing saved opens with an empty field.
		assertEquals("", Screens.text(screen, R.id.camera_alias_edt));
		Screens.type(screen, R.id.camera_alias_edt, "Garden");
		Screens.click(screen, R.id.nas_alias_ok);
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		screen = Screens.open(SettingAliasActivity.class, "ALIAS-1");
		assertEquals("Garden", Screens.text(screen, R.id.camera_alias_edt));
	}

	@Test
	public void emptyNameIsRefused() {
		SettingAliasActivity screen = Screens.open(SettingAliasActivity.class, "ALIAS-2");
		Screens.type(screen, R.id.camera_alias_edt, "");
		Screens.click(screen, R.id.nas_alias_ok);
		// A refusal shows a toast too, but unlike success it leaves the screen open for another
		// try.
		assertEquals("The camera refused the settings", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}
