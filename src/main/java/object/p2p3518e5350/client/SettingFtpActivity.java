package object.p2p3518e5350.client;

/**
 * The camera's FTP settings screen, opened from the settings menu.
 */
public class SettingFtpActivity extends BaseActivity {

}
