/*
 * Shows the settings menu for one camera and opens a separate settings screen for whichever option
 * button is tapped. The camera id, name and type arrive as intent extras in onCreate and are
 * passed on as extras to each child screen. The type also decides whether the camera_3518e_option
 * group is shown. A receiver registered in onStart listens for the "myback" broadcast and, when it
 * arrives, closes this screen with result code 321; the receiver is unregistered in onDestroy.
 * Slide animations are applied on entry and again on pause.
 */
package object.p2p3518e5350.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingActivity extends BaseActivity implements OnClickListener{

	private String cameraName;
	private String strDID;
	/**
	 * Read from the "camera_type" extra and 0 when that extra is absent. Only the value 1 reveals
	 * the 3518e option group, and only the alarm and SD card screens receive it.
	 */
	private int cameraType;
	
	private TextView tvCameraName;
	private Button btnBack;
	private Button buttonWifi;
	private Button buttonAp;
	private Button buttonAlias;
	private Button buttonAlarm;
	private Button buttonMail;
	private Button buttonTime;
	private Button buttonUser;
	private Button buttonFtp;
	private Button buttonSd;
	private Button onvif_rtsp_btn;
	private Button buttonDdns;
	private LinearLayout ll3518e;
	
	/**
	 * The null check in onStart creates and registers this at most once per instance. It is not
	 * reset to null after unregistering.
	 */
	private MyBackBrod myBackBrod = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before findView, because findView reads cameraType to decide whether the option
		// group is visible.
		getDataFromOther();
		// Android requires requestWindowFeature to be called before setContentView; calling it
		// after the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		setContentView(R.layout.setting);
		findView();
		
		// If the "camera_name" extra is missing, string concatenation shows it as the text "null".
		tvCameraName.setText(cameraName + "  " + this.getResources().getString(R.string.setting));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, so this check stops a second receiver
		// from being registered each time.
		if (myBackBrod == null) {
			myBackBrod = new MyBackBrod();
			IntentFilter filter = new IntentFilter();
			filter.addAction("myback");
			registerReceiver(myBackBrod, filter);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onPause runs whenever another screen covers this one, not only when it finishes, so this
		// transition is also set when a child settings screen opens.
		overridePendingTransition(R.anim.out_to_right,R.anim.in_from_left);
	}
	
	private void getDataFromOther() {
		Intent intent = getIntent();
		cameraType = intent.getIntExtra("camera_type", 0);
		strDID = intent.getStringExtra("cameraid");
		cameraName = intent.getStringExtra("camera_name");
	}
	
	private void findView() {
		tvCameraName = findViewById(R.id.tv_camera_setting);
		btnBack = findViewById(R.id.back);
		buttonWifi = findViewById(R.id.setting_wifi);
		buttonAp = findViewById(R.id.setting_ap);
		buttonAlias = findViewById(R.id.setting_camera_alias);
		onvif_rtsp_btn = findViewById(R.id.setting_onvif_rtsp);
		buttonDdns = findViewById(R.id.setting_ddns);
		ll3518e = findViewById(R.id.camera_3518e_option);
		buttonAp.setOnClickListener(this);
		buttonAlias.setOnClickListener(this);
		onvif_rtsp_btn.setOnClickListener(this);
		buttonDdns.setOnClickListener(this);
		
		// For any type other than 1, the group keeps whatever visibility the layout declares.
		if (cameraType == 1){
			ll3518e.setVisibility(View.VISIBLE);
		}
		buttonAlarm = findViewById(R.id.setting_alerm);
		buttonUser = findViewById(R.id.setting_use);
		buttonMail = findViewById(R.id.setting_mail);
		buttonFtp = findViewById(R.id.setting_ftp);
		buttonSd = findViewById(R.id.setting_sdcard);
		buttonTime = findViewById(R.id.setting_time);
		buttonWifi.setOnClickListener(this);
		buttonUser.setOnClickListener(this);
		buttonTime.setOnClickListener(this);
		buttonAlarm.setOnClickListener(this);
		buttonMail.setOnClickListener(this);
		buttonFtp.setOnClickListener(this);
		buttonSd.setOnClickListener(this);
		btnBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every branch passes "cameraid" and "camera_name"; only the alarm and SD card screens
		// also get "camera_type". Clicks on views without a case do nothing.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.setting_wifi:
			Intent in_wifi = new Intent(this,SettingWifiActivity.class);
			in_wifi.putExtra("cameraid", strDID);
			in_wifi.putExtra("camera_name", cameraName);
			startActivity(in_wifi);
			break;
		case R.id.setting_ftp:
			Intent in_ftp = new Intent(this,SettingFtpActivity.class);
			in_ftp.putExtra("cameraid", strDID);
			in_ftp.putExtra("camera_name", cameraName);
			startActivity(in_ftp);
			break;
		case R.id.setting_use:
			Intent in_user = new Intent(this,SettingUserActivity.class);
			in_user.putExtra("cameraid", strDID);
			in_user.putExtra("camera_name", cameraName);
			startActivity(in_user);
			break;
		case R.id.setting_alerm:
			Intent in_alarm = new Intent(this,SettingAlarmActivity.class);
			in_alarm.putExtra("cameraid", strDID);
			in_alarm.putExtra("camera_type", cameraType);
			in_alarm.putExtra("camera_name", cameraName);
			startActivity(in_alarm);
			break;
		case R.id.setting_mail:
			Intent in_mail = new Intent(this,SettingMailActivity.class);
			in_mail.putExtra("cameraid", strDID);
			in_mail.putExtra("camera_name", cameraName);
			startActivity(in_mail);
			break;
		case R.id.setting_sdcard:
			Intent in_sdcard = new Intent(this,SettingSDCardActivity.class);
			in_sdcard.putExtra("cameraid", strDID);
			in_sdcard.putExtra("camera_type", cameraType);
			in_sdcard.putExtra("camera_name", cameraName);
			startActivity(in_sdcard);
			break;
		case R.id.setting_ap:
			Intent in_ap = new Intent(this,SettingApActivity.class);
			in_ap.putExtra("cameraid", strDID);
			in_ap.putExtra("camera_name", cameraName);
			startActivity(in_ap);
			break;
		case R.id.setting_onvif_rtsp:
			Intent setting_onvif_rtsp_in = new Intent(this,SettingOnvifRtsp.class);
			setting_onvif_rtsp_in.putExtra("cameraid", strDID);
			setting_onvif_rtsp_in.putExtra("camera_name", cameraName);
			// Started with request code 131 instead of plain startActivity, so any result it sets
			// comes back to this activity.
			startActivityForResult(setting_onvif_rtsp_in,131);
			break;
		case R.id.setting_ddns:
			Intent setting_ddns_in = new Intent(this,SettingNasDDNS.class);
			setting_ddns_in.putExtra("cameraid", strDID);
			setting_ddns_in.putExtra("camera_name", cameraName);
			startActivity(setting_ddns_in);
			break;
		case R.id.setting_camera_alias:
			Intent setting_alias_in = new Intent(this,SettingAliasActivity.class);
			setting_alias_in.putExtra("cameraid", strDID);
			setting_alias_in.putExtra("camera_name", cameraName);
			startActivity(setting_alias_in);
			break;
		case R.id.setting_time:
			Intent in_date = new Intent(this,SettingDateActivity.class);
			in_date.putExtra("cameraid", strDID);
			in_date.putExtra("camera_name", cameraName);
			startActivity(in_date);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard is needed because the receiver is created only in onStart; calling
		// unregisterReceiver on a receiver that was never registered throws.
		if (myBackBrod != null) {
			unregisterReceiver(myBackBrod);
		}
	}

	/**
	 * Lets any sender of the "myback" broadcast close this menu. The 321 result is handed to
	 * whichever activity started this one for a result.
	 */
	private class MyBackBrod extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("myback".equals(action)) {
				SettingActivity.this.setResult(321);
				finish();
				// Replaces the default closing transition with the same slide used in onPause.
				overridePendingTransition(R.anim.out_to_right, R.anim.in_from_left);
			}
		}
	}
	
}
