/*
 * Tests the RTSP/ONVIF screen, whose camera replies and set results arrive on a background thread,
 * so every check waits through Screens.waitFor first. A successful save reports both set results
 * in one toast and asks whether to restart. Not now closes only the screen, while restart also
 * closes the menu that started it, with result 321. Bad ports and replies for another camera are
 * covered too.
 */
package object.p2p3518e5350.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingOnvifRtspTest {

	/** Waits for both replies to the opened screen, which come from a background thread. */
	private static SettingOnvifRtsp loaded(SettingOnvifRtsp screen) throws InterruptedException {
		// The port field stays empty until the RTSP reply fills it, and even a port of 0 shows as
		// "0", so a non-empty field marks the load as done.
		Screens.waitFor(() -> !Screens.text(screen, R.id.nas_rtsp_port_edt).isEmpty());
		return screen;
	}

	private static SettingOnvifRtsp open(String did) throws InterruptedException {
		return loaded(Screens.open(SettingOnvifRtsp.class, did));
	}

	/** Fills the form, saves it and waits for the one toast that reports both set results. */
	private static AlertDialog save(SettingOnvifRtsp screen, String port)
			throws InterruptedException {
		Screens.type(screen, R.id.nas_rtsp_username_edt, "viewer");
		Screens.type(screen, R.id.nas_rtsp_pwd_edt, "view-pw");
		Screens.type(screen, R.id.nas_rtsp_port_edt, port);
		// Clicks toggle, and a fresh camera loads both boxes unchecked, so these clicks turn RTSP
		// and ONVIF on.
		Screens.click(screen, R.id.cbx_rtsp_allow);
		Screens.click(screen, R.id.cbx_onvif_open);
		Screens.click(screen, R.id.nas_rtsp_ok);
		// shownToastCount counts for the whole test, so waiting for 1 assumes this is the test's
		// first toast.
		Screens.waitFor(() -> ShadowToast.shownToastCount() == 1);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void savedValuesComeBackAndNotNowCloses() throws InterruptedException {
		SettingOnvifRtsp screen = open("RTSP-1");
		AlertDialog question = save(screen, "554");
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(2, ShadowDialog.getShownDialogs().size()); // the spinner and one question
		// The negative answer is the not-now choice, which closes this screen only.
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());

		screen = open("RTSP-1");
		assertEquals("viewer", Screens.text(screen, R.id.nas_rtsp_username_edt));
		assertEquals("view-pw", Screens.text(screen, R.id.nas_rtsp_pwd_edt));
		assertEquals("554", Screens.text(screen, R.id.nas_rtsp_port_edt));
		assertTrue(((CheckBox) screen.findViewById(R.id.cbx_rtsp_allow)).isChecked());
		assertTrue(((CheckBox) screen.findViewById(R.id.cbx_onvif_open)).isChecked());
	}

	@Test
	public void restartClosesTheScreenAndTheMenuWith321() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
		intent.putExtra("cameraid", "RTSP-2");
		intent.putExtra("camera_type", 1);
		SettingActivity menu = Robolectric.buildActivity(SettingActivity.class, intent).setup()
				.get();
		Screens.click(menu, R.id.setting_onvif_rtsp);
		// The screen is built from the intent the menu started for a result, so the screen's
		// closing can reach the menu.
		SettingOnvifRtsp screen = loaded(Robolectric.buildActivity(SettingOnvifRtsp.class,
				shadowOf(menu).getNextStartedActivityForResult().intent).setup().get());
		save(screen, "554").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertTrue(menu.isFinishing());
		assertEquals(321, shadowOf(menu).getResultCode());
	}

	@Test
	public void portPastTheIntRangeIsRefusedWithNoRestartQuestion() throws InterruptedException {
		SettingOnvifRtsp screen = open("RTSP-4");
		// Eleven digits overflow an int, so the save is refused, no restart question follows, and
		// the returned dialog goes unused.
		save(screen, "99999999999");
		assertEquals("The camera refused the settings", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowDialog.getShownDialogs().size()); // the spinner only
		assertFalse(screen.isFinishing());
	}

	@Test
	public void replyForAnotherCameraChangesNothing() throws InterruptedException {
		SettingOnvifRtsp screen = open("RTSP-3");
		// BridgeService hands these on without looking at the id, so it is the screen that must
		// ignore a camera id other than its own.
		BridgeService.CallBack_RTSPParams("RTSP-OTHER", "intruder", "x", 1, 8554);
		BridgeService.CallBack_OnvifParams("RTSP-OTHER", 1);
		BridgeService.CallBack_SetSystemParamsResult("RTSP-OTHER", BridgeService.SET_TYPE_RTSP, 1);
		BridgeService.CallBack_SetSystemParamsResult("RTSP-OTHER", BridgeService.SET_TYPE_ONVIF, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals("", Screens.text(screen, R.id.nas_rtsp_username_edt));
		// "0" is the port from the screen's own load, not the 8554 sent for the other camera.
		assertEquals("0", Screens.text(screen, R.id.nas_rtsp_port_edt));
		assertFalse(((CheckBox) screen.findViewById(R.id.cbx_onvif_open)).isChecked());
	}
}
