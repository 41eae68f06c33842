package object.p2p3518e5350.client;

/**
 * The camera's user settings screen, opened from the settings menu.
 */
public class SettingUserActivity extends BaseActivity {

}
