/*
 * Drives the settings menu from an intent with camera id, name and type. It checks the title, the
 * block shown only for type 1, that each button starts its screen with the same camera, that
 * RTSP/ONVIF is started for a result, and that both ways of closing work.
 */
package object.p2p3518e5350.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private static SettingActivity menu(int cameraType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
		intent.putExtra("cameraid", "MENU-1");
		intent.putExtra("camera_name", "Door");
		intent.putExtra("camera_type", cameraType);
		return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheTitleAndThe3518eBlockOnlyForType1() {
		SettingActivity menu = menu(1);
		// The title is the camera name, two spaces and Settings, so "Door" gives "Door  Settings".
		assertEquals("Door  Settings", Screens.text(menu, R.id.tv_camera_setting));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.camera_3518e_option).getVisibility());
		assertEquals(View.GONE,
				menu(2).findViewById(R.id.camera_3518e_option).getVisibility());
	}

	@Test
	public void eachButtonOpensItsScreenWithTheCamera() {
		SettingActivity menu = menu(1);
		// buttons and screens are parallel arrays: entry i of one pairs with entry i of the other,
		// so add to both together.
		int[] buttons = { R.id.setting_wifi, R.id.setting_ftp, R.id.setting_use,
				R.id.setting_alerm, R.id.setting_mail, R.id.setting_sdcard, R.id.setting_ap,
				R.id.setting_ddns, R.id.setting_camera_alias, R.id.setting_time };
		Class<?>[] screens = { SettingWifiActivity.class, SettingFtpActivity.class,
				SettingUserActivity.class, SettingAlarmActivity.class, SettingMailActivity.class,
				SettingSDCardActivity.class, SettingApActivity.class, SettingNasDDNS.class,
				SettingAliasActivity.class, SettingDateActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			Screens.click(menu, buttons[i]);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the one
			// its own click started.
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals("MENU-1", started.getStringExtra("cameraid"));
			assertEquals("Door", started.getStringExtra("camera_name"));
			// Only the alarm and SD card screens get camera_type. With menu(1) they read 1, and
			// the rest fall back to -1.
			boolean typed = buttons[i] == R.id.setting_alerm || buttons[i] == R.id.setting_sdcard;
			assertEquals(typed ? 1 : -1, started.getIntExtra("camera_type", -1));
			// Creating each screen from that intent checks that it does not finish itself when
			// opened with these extras.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class),
					started).setup().get();
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void rtspOnvifIsStartedForResult131() {
		SettingActivity menu = menu(1);
		Screens.click(menu, R.id.setting_onvif_rtsp);
		ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(SettingOnvifRtsp.class.getName(),
				started.intent.getComponent().getClassName());
		assertEquals("MENU-1", started.intent.getStringExtra("cameraid"));
		assertEquals(131, started.requestCode);
	}

	@Test
	public void backAndMybackCloseTheMenu() {
		SettingActivity menu = menu(0);
		Screens.click(menu, R.id.back);
		assertTrue(menu.isFinishing());

		menu = menu(0);
		// The broadcast is only delivered once the looper idles. This path, unlike the back
		// button, is checked for result code 321.
		menu.sendBroadcast(new Intent("myback"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
		assertEquals(321, shadowOf(menu).getResultCode());
	}
}
