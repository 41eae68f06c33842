/*
 * Fills every AP field, saves and reopens the same camera to check that all values come back as
 * typed. It also covers the show-password box and the refusal of an empty SSID.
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
public class SettingApActivityTest {

	@Test
	public void savedValuesComeBackOnTheNextOpening() {
		SettingApActivity screen = Screens.open(SettingApActivity.class, "AP-1");
		Screens.type(screen, R.id.nas_apwifi_ssid_edt, "cam-ap");
		Screens.type(screen, R.id.nas_apwifi_pwd_edt, "secret12");
		// The channel is typed as text and comes back as the same text, "6".
		Screens.type(screen, R.id.nas_apwifi_channel_edt, "6");
		Screens.type(screen, R.id.nas_apwifi_ip_addr_edt, "10.1.1.1");
		Screens.type(screen, R.id.nas_apwifi_subnet_edt, "255.255.255.0");
		Screens.type(screen, R.id.nas_apwifi_start_addr_edt, "10.1.1.10");
		Screens.type(screen, R.id.nas_apwifi_end_addr_edt, "10.1.1.50");
		// The authentication mode is chosen from the popup under the arrow, not typed, and the
		// field then shows the chosen label.
		Screens.pick(screen, R.id.nas_apwifi_authen_mode_edt_down, "WPA2-PSK AES");
		assertEquals("WPA2-PSK AES", Screens.text(screen, R.id.nas_apwifi_authen_mode_edt));
		Screens.click(screen, R.id.nas_apwifi_ok);
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		// This uses the same id "AP-1" as above, so the screen loads what the save stored.
		screen = Screens.open(SettingApActivity.class, "AP-1");
		assertEquals("cam-ap", Screens.text(screen, R.id.nas_apwifi_ssid_edt));
		assertEquals("secret12", Screens.text(screen, R.id.nas_apwifi_pwd_edt));
		assertEquals("6", Screens.text(screen, R.id.nas_apwifi_channel_edt));
		assertEquals("10.1.1.1", Screens.text(screen, R.id.nas_apwifi_ip_addr_edt));
		assertEquals("255.255.255.0", Screens.text(screen, R.id.nas_apwifi_subnet_edt));
		assertEquals("10.1.1.10", Screens.text(screen, R.id.nas_apwifi_start_addr_edt));
		assertEquals("10.1.1.50", Screens.text(screen, R.id.nas_apwifi_end_addr_edt));
		assertEquals("WPA2-PSK AES", Screens.text(screen, R.id.nas_apwifi_authen_mode_edt));
	}

	@Test
	public void passwordBoxShowsAndHidesThePassword() {
		SettingApActivity screen = Screens.open(SettingApActivity.class, "AP-2");
		EditText pwd = screen.findViewById(R.id.nas_apwifi_pwd_edt);
		CheckBox show = screen.findViewById(R.id.nas_wpwifi_pwd_show_chx);
		// setChecked alone, without a click, is enough to switch the transformation: checked shows
		// the text, and unchecked masks it.
		show.setChecked(true);
		assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		show.setChecked(false);
		assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void emptySsidIsRefused() {
		SettingApActivity screen = Screens.open(SettingApActivity.class, "AP-3");
		// Only the channel is filled. The SSID stays empty, which is refused and keeps the screen
		// open.
		Screens.type(screen, R.id.nas_apwifi_channel_edt, "3");
		Screens.click(screen, R.id.nas_apwifi_ok);
		assertEquals("The camera refused the settings", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}
