package object.p2p3518e5350.client;

/**
 * The camera's alarm settings screen, opened from the settings menu.
 */
public class SettingAlarmActivity extends BaseActivity {

}
