/*
 * Saves a PPPoE account with the switch turned on and reopens the camera to check it. It then
 * covers the show-password box and the refusal of an enabled switch with no user name.
 */
package object.p2p3518e5350.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingNasPPPOETest {

	@Test
	public void savedValuesComeBackOnTheNextOpening() {
		SettingNasPPPOE screen = Screens.open(SettingNasPPPOE.class, "PPPOE-1");
		Screens.type(screen, R.id.nas_pppoe_username_edt, "dsl-user");
		Screens.type(screen, R.id.nas_pppoe_pwd_edt, "dsl-pw");
		// A fresh camera opens with the switch off, so this click turns it on.
		Screens.click(screen, R.id.nas_pppoe_cbx_check);
		Screens.click(screen, R.id.nas_pppoe_ok);
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		screen = Screens.open(SettingNasPPPOE.class, "PPPOE-1");
		assertEquals("dsl-user", Screens.text(screen, R.id.nas_pppoe_username_edt));
		assertEquals("dsl-pw", Screens.text(screen, R.id.nas_pppoe_pwd_edt));
		// The switch state is saved too and comes back checked.
		assertTrue(((CheckBox) screen.findViewById(R.id.nas_pppoe_cbx_check)).isChecked());
	}

	@Test
	public void passwordBoxShowsAndHidesThePassword() {
		SettingNasPPPOE screen = Screens.open(SettingNasPPPOE.class, "PPPOE-2");
		EditText pwd = screen.findViewById(R.id.nas_pppoe_pwd_edt);
		// Each click toggles the box: the first shows the password, and the second masks it again.
		Screens.click(screen, R.id.nas_pppoe_pwd_show_chx);
		assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		Screens.click(screen, R.id.nas_pppoe_pwd_show_chx);
		assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void switchedOnWithoutAUserNameIsRefused() {
		SettingNasPPPOE screen = Screens.open(SettingNasPPPOE.class, "PPPOE-3");
		// The user name and password stay empty and only the switch is on, which alone is refused.
		Screens.click(screen, R.id.nas_pppoe_cbx_check);
		Screens.click(screen, R.id.nas_pppoe_ok);
		assertEquals("The camera refused the settings", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}
