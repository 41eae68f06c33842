package object.p2p3518e5350.client;

/**
 * The camera's mail settings screen, opened from the settings menu.
 */
public class SettingMailActivity extends BaseActivity {

}
