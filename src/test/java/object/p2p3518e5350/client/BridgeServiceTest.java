/*
 * Opens DDNS and PPPoE screens for one camera, then saves PPPoE. Only the PPPoE screen finishes
 * and exactly one toast appears, so the PPPoE set result did not reach the DDNS screen.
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
public class BridgeServiceTest {

	@Test
	public void setResultReachesOnlyTheScreenWhoseSettingItIs() {
		SettingNasDDNS ddns = Screens.open(SettingNasDDNS.class, "BRIDGE-1");
		SettingNasPPPOE pppoe = Screens.open(SettingNasPPPOE.class, "BRIDGE-1");
		Screens.type(pppoe, R.id.nas_pppoe_username_edt, "dsl-user");
		Screens.click(pppoe, R.id.nas_pppoe_ok);
		assertTrue(pppoe.isFinishing());
		assertFalse(ddns.isFinishing());
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
