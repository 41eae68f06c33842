/*
 * Saves DDNS settings with a service picked from the popup and reopens the camera to check them.
 * It then checks that out-of-range ports are refused and that a cleared port field saves the last
 * port typed.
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
public class SettingNasDDNSTest {

	/**
	 * The port is passed as text so that tests can feed values an int cannot hold.
	 */
	private static void fill(SettingNasDDNS screen, String port) {
		Screens.type(screen, R.id.nas_ddns_username_edt, "me");
		Screens.type(screen, R.id.nas_ddns_pwd_edt, "pw");
		Screens.type(screen, R.id.nas_ddns_second_leval_domain_edt, "cam.example.org");
		Screens.type(screen, R.id.nas_ddns_server_edt, "members.example.org");
		Screens.type(screen, R.id.nas_ddns_port_edt, port);
	}

	@Test
	public void savedValuesComeBackOnTheNextOpening() {
		SettingNasDDNS screen = Screens.open(SettingNasDDNS.class, "DDNS-1");
		// The label picked is what the field shows, and reopening shows the same label again, not
		// a number.
		Screens.pick(screen, R.id.nas_ddns_servernum_imgbtn, "3322(statdns)");
		assertEquals("3322(statdns)", Screens.text(screen, R.id.nas_ddns_servernum));
		fill(screen, "8080");
		Screens.click(screen, R.id.nas_ddns_ok);
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		screen = Screens.open(SettingNasDDNS.class, "DDNS-1");
		assertEquals("3322(statdns)", Screens.text(screen, R.id.nas_ddns_servernum));
		assertEquals("me", Screens.text(screen, R.id.nas_ddns_username_edt));
		assertEquals("pw", Screens.text(screen, R.id.nas_ddns_pwd_edt));
		assertEquals("cam.example.org", Screens.text(screen, R.id.nas_ddns_second_leval_domain_edt));
		assertEquals("members.example.org", Screens.text(screen, R.id.nas_ddns_server_edt));
		assertEquals("8080", Screens.text(screen, R.id.nas_ddns_port_edt));
	}

	@Test
	public void portOutsideTheRangeIsRefusedAndAClearedPortKeepsTheLast() {
		SettingNasDDNS screen = Screens.open(SettingNasDDNS.class, "DDNS-2");
		// 65536 is one above the largest port, 65535.
		fill(screen, "65536");
		Screens.click(screen, R.id.nas_ddns_ok);
		assertEquals("The camera refused the settings", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// Eleven digits overflow an int. This is refused like any other bad port, and the screen
		// stays open.
		Screens.type(screen, R.id.nas_ddns_port_edt, "99999999999");
		Screens.click(screen, R.id.nas_ddns_ok);
		assertEquals("The camera refused the settings", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		Screens.type(screen, R.id.nas_ddns_port_edt, "81");
		// Clearing the field after typing 81 does not block saving: the screen keeps 81, and
		// reopening shows it.
		Screens.type(screen, R.id.nas_ddns_port_edt, "");
		Screens.click(screen, R.id.nas_ddns_ok);
		assertTrue(screen.isFinishing());
		screen = Screens.open(SettingNasDDNS.class, "DDNS-2");
		assertEquals("81", Screens.text(screen, R.id.nas_ddns_port_edt));
	}
}
