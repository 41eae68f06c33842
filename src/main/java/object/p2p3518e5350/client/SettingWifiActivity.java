package object.p2p3518e5350.client;

/**
 * The camera's Wi-Fi settings screen, opened from the settings menu.
 */
public class SettingWifiActivity extends BaseActivity {

}
