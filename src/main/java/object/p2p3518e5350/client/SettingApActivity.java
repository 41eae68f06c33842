/*
 * Shows a screen for reading and editing a camera's access-point Wi-Fi settings and sending them
 * back through NativeCaller. onCreate takes the camera id from the intent, shows a spinner,
 * registers with BridgeService and requests parameter type 53. callBackApWifiParams fills
 * apWifiBean and posts NETWorkBack, and mHandler then hides the spinner and fills the fields. The
 * text watchers and the authentication popup write user edits into the same bean, and the OK
 * button sends it through SetAPParam. A result code of 1 arriving through
 * callBackSetSystemParamsResult closes the screen, and 0 shows a failure toast.
 */
package object.p2p3518e5350.client;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import object.p2pipcam.bean.APWifiBean;
import object.p2pipcam.nativecaller.NativeCaller;

public class SettingApActivity extends BaseActivity implements View.OnClickListener,
		BridgeService.ApWifiInterface, CompoundButton.OnCheckedChangeListener {
	private Button nasBack, nasSet;
	private EditText apWifiChannel, apWifiAutheMode, apWifiSSID, apWifiPWD,
			apWifiIPAddr, apWifiSubnet, apWifiStartAddr, apWifiEndAddr;
	private CheckBox apWifiPwdChx;
	private ImageView apWifiapAllowDown, apWifiAutheModeDown;
	private String strDID;
	private ProgressDialog progressDialog = null;
	/**
	 * Handler message code for parameters having arrived; it sits apart from the 0 and 1 result
	 * codes that callBackSetSystemParamsResult forwards as message codes.
	 */
	private final int NETWorkBack = 100;
	/**
	 * Delay in milliseconds before runnable checks whether parameters arrived.
	 */
	private final int TIMEOUT = 3000;
	private PopupWindow apAllowPopWindow = null, authoModePopWindow = null;
	/**
	 * Working copy of the settings: filled by callBackApWifiParams, changed by the watchers and
	 * popup buttons, and read by setApWifi.
	 */
	private APWifiBean apWifiBean = new APWifiBean();
	/**
	 * Set only by callBackApWifiParams; runnable reads it to decide whether to hide the spinner.
	 */
	private boolean successFlag;
	
	/**
	 * Maps the encryption code 0 to 5 to a label, so mode 3 shows "WPA-PSK AES"; any other code
	 * leaves the field's text unchanged. Each setText below fires that field's ApWifiTextWitch,
	 * which writes the same value back into apWifiBean, so channel 6 becomes "6" and is parsed
	 * back to 6.
	 */
	private void initView() {
		switch (apWifiBean.getApencrypt()) {
		case 0:
			apWifiAutheMode.setText("WEP-NONE ");
			break;
		case 1:
			apWifiAutheMode.setText("WEP");
			break;
		case 2:
			apWifiAutheMode.setText("WPA-PSK TKIP");
			break;
		case 3:
			apWifiAutheMode.setText("WPA-PSK AES");
			break;
		case 4:
			apWifiAutheMode.setText("WPA2-PSK TKIP");
			break;
		case 5:
			apWifiAutheMode.setText("WPA2-PSK AES");
			break;

		default:
			break;
		}
		apWifiChannel.setText(apWifiBean.getApchannel() + "");
		apWifiSSID.setText(apWifiBean.getApssid());
		apWifiPWD.setText(apWifiBean.getApSharekey());
		apWifiIPAddr.setText(apWifiBean.getIpAddr());
		apWifiSubnet.setText(apWifiBean.getApmask());
		apWifiStartAddr.setText(apWifiBean.getStartIp());
		apWifiEndAddr.setText(apWifiBean.getEndIp());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDataFromOther();
		// requestWindowFeature has to run before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		setContentView(R.layout.setting_ap_wifi);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.having_get_alias_info));
		progressDialog.show();
		// Starts the timeout before the request, so the spinner is hidden after 3000 ms even if no
		// reply ever comes.
		mHandler.postDelayed(runnable, TIMEOUT);
		// findView must run before setListener, which attaches listeners to the fields it fills.
		findView();
		setListener();
		// Registered before the request so the reply has a receiver.
		BridgeService.setApWifiInterface(this);
		// request the AP wifi parameters; the answer arrives in callBackApWifiParams
		NativeCaller.PPPPGetSystemParams(strDID, 53);
		// Builds the popup now; the authentication-mode branch of onClick calls showAsDropDown on
		// it without a null check.
		showAuthoModePopWindow();

	}

	@Override
	protected void onPause() {
		// Sets the exit animation, mirroring the entry animation set in onCreate.
		overridePendingTransition(R.anim.out_to_right, R.anim.in_from_left);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Later replies are no longer handed to this screen.
		BridgeService.setApWifiInterface(null);
	}

	/**
	 * Inflates six mode buttons whose clicks go to onClick, which sets the label and code and
	 * closes the popup.
	 */
	private void showAuthoModePopWindow() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.setting_apwifi_authomode_popwindow, null);
		Button WepNone = layout.findViewById(R.id.nas_apwifi_WEP_NONE);
		Button WEP = layout.findViewById(R.id.nas_apwifi_WEP);
		Button WPS_PSK_AES = layout
				.findViewById(R.id.nas_apwifi_WPS_PSK_AES);
		Button WPS_PSK_TKIP = layout
				.findViewById(R.id.nas_apwifi_WPS_PSK_TKIP);
		Button WPS2_PSK_AES = layout
				.findViewById(R.id.nas_apwifi_WPS2_PSK_AES);
		Button WPS2_PSK_TKIP = layout
				.findViewById(R.id.nas_apwifi_WPS2_PSK_TKIP);
		WepNone.setOnClickListener(this);
		WEP.setOnClickListener(this);
		WPS_PSK_AES.setOnClickListener(this);
		WPS_PSK_TKIP.setOnClickListener(this);
		WPS2_PSK_AES.setOnClickListener(this);
		WPS2_PSK_TKIP.setOnClickListener(this);

		// Width is a fixed 200 pixels; height follows the content.
		authoModePopWindow = new PopupWindow(layout, 200,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		authoModePopWindow.setFocusable(true);
		authoModePopWindow.setOutsideTouchable(true);
		// A background drawable, here fully transparent, lets the popup react to outside touches
		// and dismiss itself.
		authoModePopWindow.setBackgroundDrawable(new ColorDrawable(0));
		authoModePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				authoModePopWindow.dismiss();
			}
		});
		authoModePopWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false in both branches so the touch still gets its normal handling after
				// the popup closes.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					authoModePopWindow.dismiss();
					return false;
				}
				return false;
			}
		});

	}

	private void setListener() {
		nasBack.setOnClickListener(this);
		nasSet.setOnClickListener(this);
		apWifiapAllowDown.setOnClickListener(this);
		apWifiAutheModeDown.setOnClickListener(this);
		// One watcher per field, keyed by the view id so afterTextChanged knows which bean
		// property to set.
		ApWifiTextWitch w = new ApWifiTextWitch(R.id.nas_apwifi_ssid_edt);
		apWifiSSID.addTextChangedListener(w);
		w = new ApWifiTextWitch(R.id.nas_apwifi_pwd_edt);
		apWifiPWD.addTextChangedListener(w);
		w = new ApWifiTextWitch(R.id.nas_apwifi_channel_edt);
		apWifiChannel.addTextChangedListener(w);
		w = new ApWifiTextWitch(R.id.nas_apwifi_ip_addr_edt);
		apWifiIPAddr.addTextChangedListener(w);
		w = new ApWifiTextWitch(R.id.nas_apwifi_subnet_edt);
		apWifiSubnet.addTextChangedListener(w);
		w = new ApWifiTextWitch(R.id.nas_apwifi_start_addr_edt);
		apWifiStartAddr.addTextChangedListener(w);
		w = new ApWifiTextWitch(R.id.nas_apwifi_end_addr_edt);
		apWifiEndAddr.addTextChangedListener(w);
		apWifiPwdChx.setOnCheckedChangeListener(this);
	}

	// Copies the text of the edit field with the given id into apWifiBean.
	private class ApWifiTextWitch implements TextWatcher {

		private int id;

		public ApWifiTextWitch(int id) {
			this.id = id;
		}

		@Override
		public void afterTextChanged(Editable s) {
			String result = s.toString();

			switch (id) {
			case R.id.nas_apwifi_ssid_edt:
				apWifiBean.setApssid(result);
				break;
			case R.id.nas_apwifi_pwd_edt:
				apWifiBean.setApSharekey(result);
				break;
			case R.id.nas_apwifi_channel_edt:
				// Empty text keeps the previous channel. A number past the int range is stored as
				// the largest int.
				if (!result.equals(""))
					try {
						apWifiBean.setApchannel(Integer.valueOf(result));
					} catch (NumberFormatException e) {
						apWifiBean.setApchannel(Integer.MAX_VALUE);
					}
				break;
			case R.id.nas_apwifi_ip_addr_edt:
				apWifiBean.setIpAddr(result);
				break;
			case R.id.nas_apwifi_subnet_edt:
				apWifiBean.setApmask(result);
				break;
			case R.id.nas_apwifi_start_addr_edt:
				apWifiBean.setStartIp(result);
				break;
			case R.id.nas_apwifi_end_addr_edt:
				apWifiBean.setEndIp(result);
				break;

			default:
				break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}

	private void findView() {
		nasBack = findViewById(R.id.nas_apwifi_cancel);
		nasSet = findViewById(R.id.nas_apwifi_ok);
		apWifiChannel = findViewById(R.id.nas_apwifi_channel_edt);
		apWifiAutheMode = findViewById(R.id.nas_apwifi_authen_mode_edt);
		apWifiSSID = findViewById(R.id.nas_apwifi_ssid_edt);
		apWifiPWD = findViewById(R.id.nas_apwifi_pwd_edt);
		apWifiIPAddr = findViewById(R.id.nas_apwifi_ip_addr_edt);
		apWifiSubnet = findViewById(R.id.nas_apwifi_subnet_edt);
		apWifiStartAddr = findViewById(R.id.nas_apwifi_start_addr_edt);
		apWifiEndAddr = findViewById(R.id.nas_apwifi_end_addr_edt);
		apWifiPwdChx = findViewById(R.id.nas_wpwifi_pwd_show_chx);
		apWifiapAllowDown = findViewById(R.id.nas_apwifi_allow_edt_down);
		apWifiAutheModeDown = findViewById(R.id.nas_apwifi_authen_mode_edt_down);

	}

	private void getDataFromOther() {
		// The id is passed to every NativeCaller request; if the extra is missing it stays null.
		strDID = this.getIntent().getStringExtra("cameraid");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nas_apwifi_cancel:
			finish();
			break;
		// Sends the current bean; no check is made on the fields first.
		case R.id.nas_apwifi_ok:
			setApWifi();
			break;
		case R.id.nas_apwifi_allow_edt_down:
			if (apAllowPopWindow != null && apAllowPopWindow.isShowing()) {
				apAllowPopWindow.dismiss();
			} else if (apAllowPopWindow != null) {
				apAllowPopWindow.showAsDropDown(apWifiapAllowDown, -160, 4);
			}
			break;
		case R.id.nas_apwifi_authen_mode_edt_down:
			if (authoModePopWindow != null && authoModePopWindow.isShowing()) {
				authoModePopWindow.dismiss();
			} else {
				// Anchored under the arrow icon, shifted 160 pixels left and 4 down.
				authoModePopWindow.showAsDropDown(apWifiAutheModeDown, -160, 4);
			}
			break;
		// Each mode button sets the visible label and the numeric code that setApWifi sends, then
		// closes the popup.
		case R.id.nas_apwifi_WEP_NONE:
			apWifiAutheMode.setText("WEP-NONE");
			apWifiBean.setApencrypt(0);
			authoModePopWindow.dismiss();
			break;
		case R.id.nas_apwifi_WEP:
			apWifiAutheMode.setText("WEP");
			apWifiBean.setApencrypt(1);
			authoModePopWindow.dismiss();
			break;
		case R.id.nas_apwifi_WPS_PSK_AES:
			apWifiAutheMode.setText("WPA-PSK TKIP");
			apWifiBean.setApencrypt(2);
			authoModePopWindow.dismiss();
			break;
		case R.id.nas_apwifi_WPS_PSK_TKIP:
			apWifiAutheMode.setText("WPA-PSK AES");
			apWifiBean.setApencrypt(3);
			authoModePopWindow.dismiss();
			break;
		case R.id.nas_apwifi_WPS2_PSK_AES:
			apWifiAutheMode.setText("WPA2-PSK TKIP");
			apWifiBean.setApencrypt(4);
			authoModePopWindow.dismiss();
			break;
		case R.id.nas_apwifi_WPS2_PSK_TKIP:
			apWifiAutheMode.setText("WPA2-PSK AES");
			apWifiBean.setApencrypt(5);
			authoModePopWindow.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * Sends every field of apWifiBean in one call; only a result code that later reaches mHandler
	 * affects the screen.
	 */
	private void setApWifi() {
		NativeCaller.SetAPParam(strDID, apWifiBean.getApencrypt(), apWifiBean.getApchannel(),
				apWifiBean.getApssid(), apWifiBean.getApSharekey(),
				apWifiBean.getIpAddr(), apWifiBean.getApmask(),
				apWifiBean.getStartIp(), apWifiBean.getEndIp());
		
	}

	/**
	 * Created during activity construction, so it runs its messages on the main thread, where the
	 * views may be touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The bean is already filled, so initView only copies it into the views.
			case NETWorkBack:
				progressDialog.dismiss();
				initView();
				break;
			// Result code 1 shows success and closes the screen, 0 shows failure and keeps the
			// edits, and any other code is ignored.
			case 1:
				showToast(R.string.alias_setting_success);
				finish();
				break;
			case 0:
				showToast(R.string.alias_setting_failes);
				break;
			default:
				break;
			}
		}
	};
	// Dismisses the progress dialog if no parameters arrived before the timeout.
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// When parameters came first, the NETWorkBack branch has already dismissed the dialog.
			if (!successFlag)
				progressDialog.dismiss();
		}
	};

	/**
	 * May be called off the main thread, so it only fills the bean and leaves view work to
	 * mHandler.
	 */
	@Override
	public void callBackApWifiParams(String did, int mode, int channel,
			String ssid, String pwd, String ipaddr, String apmask,
			String startaddr, String endaddr) {
		// Set before the message is posted, so runnable sees it even if it runs before the message
		// is handled.
		this.successFlag = true;
		apWifiBean.setApencrypt(mode);
		apWifiBean.setApchannel(channel);
		apWifiBean.setApssid(ssid);
		apWifiBean.setApSharekey(pwd);
		apWifiBean.setIpAddr(ipaddr);
		apWifiBean.setApmask(apmask);
		apWifiBean.setStartIp(startaddr);
		apWifiBean.setEndIp(endaddr);
		mHandler.sendEmptyMessage(NETWorkBack);
	}

	@Override
	public void callBackSetSystemParamsResult(String did, int paramType,
			int result) {
		// The device's result value is used directly as the message code, so only 0 and 1 have an
		// effect.
		mHandler.sendEmptyMessage(result);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.nas_wpwifi_pwd_show_chx:
			// Checked shows the password as plain text; unchecked masks it again.
			if (isChecked)
				apWifiPWD.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());

			else
				apWifiPWD.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Closes the screen; the key event is still passed to the superclass.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
