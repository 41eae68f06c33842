package object.p2p3518e5350.client;

/**
 * The camera's date and time settings screen, opened from the settings menu.
 */
public class SettingDateActivity extends BaseActivity {

}
