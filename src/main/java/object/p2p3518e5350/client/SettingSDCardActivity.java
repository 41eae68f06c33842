package object.p2p3518e5350.client;

/**
 * The camera's SD card settings screen, opened from the settings menu.
 */
public class SettingSDCardActivity extends BaseActivity {

}
