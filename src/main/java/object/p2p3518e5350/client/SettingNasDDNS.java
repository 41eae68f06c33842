/*
 * Shows and edits a camera's DDNS settings. On start it registers with BridgeService and asks the
 * camera for its parameters through NativeCaller. callBackDDNSParams fills nasDDNSBean and posts
 * to mHandler, so initView copies the bean into the fields. After that, the text watchers and the
 * service popup write every edit straight into the same bean, and OK sends the whole bean with
 * PPPPDDNSSetting. The set result returns through callBackSetSystemParamsResult as a toast that
 * closes the screen on success, and a spinner covers the first wait for up to three seconds.
 */
package object.p2p3518e5350.client;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import object.p2pipcam.bean.NASDDNSBean;
import object.p2pipcam.nativecaller.NativeCaller;

public class SettingNasDDNS extends BaseActivity implements View.OnClickListener, BridgeService.DDNSInterfaceNas {

	private ProgressDialog progressDialog = null;
	/**
	 * Set once the parameter reply arrives; the timeout runnable reads it to decide whether to
	 * drop the spinner itself.
	 */
	private boolean successFlag;
	private String strDID;
	/**
	 * Message code for the parameter reply, kept apart from the set results 0 and 1 that share
	 * mHandler.
	 */
	private final int DDNSBack = 100;
	/**
	 * Milliseconds before the spinner is dropped if no reply has come.
	 */
	private final int TIMEOUT = 3000;
	private ImageView ddnsSerNum;
	private Button nasBack;
	private Button nasSet;

	private EditText ddnsSerNumEdi;
	private EditText ddnsUserEdt;
	private EditText ddnsPWDEdt;
	private EditText ddnsSecLevDomain;
	private EditText ddnsServer;
	private EditText ddnsPort;
	private PopupWindow ddnsServerPopWindow = null;

	/**
	 * The one copy of the settings, overwritten by both the camera reply and the user's edits;
	 * setDDNS sends whatever it holds at that moment.
	 */
	private NASDDNSBean nasDDNSBean = new NASDDNSBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		getDataFromOther();
		// Must come before setContentView, as Android refuses window features once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setting_nas_ddns);
		// The spinner and its timeout start before the request, so the whole wait is covered.
		progressDialog = new ProgressDialog(SettingNasDDNS.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.having_get_alias_info));
		progressDialog.show();
		mHandler.postDelayed(runnable, TIMEOUT);
		// Views are found before listeners are attached, since setListener dereferences them.
		findView();
		setListener();
		// Registered before the request so that its reply is handed to this screen.
		BridgeService.setNasDDNSInterface(this);
		NativeCaller.PPPPGetSystemParams(strDID, 4);
		// The popup is built once here; the toggle in onClick relies on it already existing.
		showNetworkPopWindow();
	}

	private void findView() {
		ddnsSerNum = findViewById(R.id.nas_ddns_servernum_imgbtn);
		nasBack = findViewById(R.id.nas_ddns_cancel);
		nasSet = findViewById(R.id.nas_ddns_ok);
		ddnsSerNumEdi = findViewById(R.id.nas_ddns_servernum);
		ddnsUserEdt = findViewById(R.id.nas_ddns_username_edt);
		ddnsPWDEdt = findViewById(R.id.nas_ddns_pwd_edt);
		ddnsSecLevDomain = findViewById(R.id.nas_ddns_second_leval_domain_edt);
		ddnsServer = findViewById(R.id.nas_ddns_server_edt);
		ddnsPort = findViewById(R.id.nas_ddns_port_edt);
	}

	private void setListener() {
		nasBack.setOnClickListener(this);
		nasSet.setOnClickListener(this);
		ddnsSerNum.setOnClickListener(this);

		// Each watcher carries its field's id, so one class can route text to the matching bean
		// setter.
		DDNSTextWitch userNameWitch = new DDNSTextWitch(R.id.nas_ddns_username_edt);
		ddnsUserEdt.addTextChangedListener(userNameWitch);

		DDNSTextWitch pwdWitch = new DDNSTextWitch(R.id.nas_ddns_pwd_edt);
		ddnsPWDEdt.addTextChangedListener(pwdWitch);

		DDNSTextWitch domainWitch = new DDNSTextWitch(R.id.nas_ddns_second_leval_domain_edt);
		ddnsSecLevDomain.addTextChangedListener(domainWitch);

		DDNSTextWitch serverWitch = new DDNSTextWitch(R.id.nas_ddns_server_edt);
		ddnsServer.addTextChangedListener(serverWitch);

		DDNSTextWitch portWitch = new DDNSTextWitch(R.id.nas_ddns_port_edt);
		ddnsPort.addTextChangedListener(portWitch);
	}

	/**
	 * Builds the service picker. Each of its buttons reports to this activity's onClick, which
	 * writes the matching service code into the bean and labels ddnsSerNumEdi.
	 */
	private void showNetworkPopWindow() {
		LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.setting_nas_ddns_popwindow, null);
		Button forbidBtn = ll.findViewById(R.id.nas_ddns_forbid_server);
		Button startBtn = ll.findViewById(R.id.nas_ddns_peanut_shell);
		Button DynDns_dyndns = ll.findViewById(R.id.nas_ddns_DynDns_dyndns);
		Button DynDns_statdns = ll.findViewById(R.id.nas_ddns_DynDns_statdns);
		Button DynDns_custom = ll.findViewById(R.id.nas_ddns_DynDns_custom);
		Button retain01 = ll.findViewById(R.id.nas_ddns_retain01);
		Button dyndns = ll.findViewById(R.id.nas_ddns_ssee_dyndns);
		Button statdns = ll.findViewById(R.id.nas_ddns_ssee_statdns);
		Button jiuer = ll.findViewById(R.id.nas_ddns_jejj);

		forbidBtn.setOnClickListener(this);
		startBtn.setOnClickListener(this);
		DynDns_dyndns.setOnClickListener(this);
		DynDns_statdns.setOnClickListener(this);
		DynDns_custom.setOnClickListener(this);
		retain01.setOnClickListener(this);
		dyndns.setOnClickListener(this);
		statdns.setOnClickListener(this);
		jiuer.setOnClickListener(this);

		// The width is a fixed 200 pixels. Being focusable and outside-touchable lets a tap
		// outside the popup close it.
		ddnsServerPopWindow = new PopupWindow(ll, 200, LayoutParams.WRAP_CONTENT);
		ddnsServerPopWindow.setFocusable(true);
		ddnsServerPopWindow.setOutsideTouchable(true);
		ddnsServerPopWindow.setBackgroundDrawable(new ColorDrawable(0));
		ddnsServerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				ddnsServerPopWindow.dismiss();
			}
		});
		// Returning false lets the touch go on to its normal handling after an outside tap has
		// closed the popup.
		ddnsServerPopWindow.setTouchInterceptor(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					ddnsServerPopWindow.dismiss();
				}
				return false;
			}
		});
	}

	private void getDataFromOther() {
		strDID = getIntent().getStringExtra("cameraid");
	}

	/**
	 * Copies a field's text into the bean after every change, including those made by initView, so
	 * the bean follows what is on screen, apart from the port case below.
	 */
	private class DDNSTextWitch implements TextWatcher {

		private int id;

		public DDNSTextWitch(int id) {
			super();
			this.id = id;
		}

		public void afterTextChanged(Editable s) {
			String result = s.toString();
			switch (id) {
			case R.id.nas_ddns_username_edt:
				nasDDNSBean.setDdnsUserName(result);
				break;
			case R.id.nas_ddns_pwd_edt:
				nasDDNSBean.setDdnsPwd(result);
				break;
			case R.id.nas_ddns_second_leval_domain_edt:
				nasDDNSBean.setHostname(result);
				break;
			case R.id.nas_ddns_server_edt:
				nasDDNSBean.setDdnsServer(result);
				break;
			case R.id.nas_ddns_port_edt:
				// An empty port leaves the last port in the bean, so clearing the field and
				// pressing OK still sends the old port. A number past the int range is stored as the
				// largest int, which the camera refuses like any port past 65535.
				if (!result.equals("")) {
					try {
						nasDDNSBean.setDdnsPort(Integer.valueOf(result));
					} catch (NumberFormatException e) {
						nasDDNSBean.setDdnsPort(Integer.MAX_VALUE);
					}
				}
				break;
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}

	/**
	 * Handles Cancel, OK, the popup toggle and every popup entry. Each entry stores a service code
	 * (0 to 5, then 8 to 10), sets the label and closes the popup.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nas_ddns_cancel:
			this.finish();
			break;
		case R.id.nas_ddns_ok:
			setDDNS();
			break;
		case R.id.nas_ddns_servernum_imgbtn:
			if (ddnsServerPopWindow != null && ddnsServerPopWindow.isShowing()) {
				ddnsServerPopWindow.dismiss();
			} else {
				// The offsets place the 200-pixel popup 160 pixels left of and 4 pixels below the
				// icon's lower-left corner.
				ddnsServerPopWindow.showAsDropDown(ddnsSerNum, -160, 4);
			}
			break;
		case R.id.nas_ddns_forbid_server:
			ddnsSerNumEdi.setText(getResources()
					.getString(R.string.forbid_ddns_service));
			nasDDNSBean.setDdnsservice(0);
			ddnsServerPopWindow.dismiss();
			break;
		case R.id.nas_ddns_peanut_shell:
			ddnsSerNumEdi.setText(getResources().
					getString(R.string.peanut_shell_not_allow));
			nasDDNSBean.setDdnsservice(1);
			ddnsServerPopWindow.dismiss();
			break;
		case R.id.nas_ddns_DynDns_dyndns:
			ddnsSerNumEdi.setText("DynDns.org(dyndns)");
			nasDDNSBean.setDdnsservice(2);
			ddnsServerPopWindow.dismiss();
			break;
		case R.id.nas_ddns_DynDns_statdns:
			ddnsSerNumEdi.setText("DynDns.org(statdns)");
			nasDDNSBean.setDdnsservice(3);
			ddnsServerPopWindow.dismiss();
			break;
		case R.id.nas_ddns_DynDns_custom:
			ddnsSerNumEdi.setText("DynDns.org(custom)");
			nasDDNSBean.setDdnsservice(4);
			ddnsServerPopWindow.dismiss();
			break;
		case R.id.nas_ddns_retain01:
			ddnsSerNumEdi.setText(getResources()
					.getString(R.string.ddns_remain_note));
			nasDDNSBean.setDdnsservice(5);
			ddnsServerPopWindow.dismiss();
			break;
		case R.id.nas_ddns_ssee_dyndns:
			ddnsSerNumEdi.setText("3322(dyndns)");
			nasDDNSBean.setDdnsservice(8);
			ddnsServerPopWindow.dismiss();
			break;
		case R.id.nas_ddns_ssee_statdns:
			ddnsSerNumEdi.setText("3322(statdns)");
			nasDDNSBean.setDdnsservice(9);
			ddnsServerPopWindow.dismiss();
			break;
		case R.id.nas_ddns_jejj:
			ddnsSerNumEdi.setText("9299");
			nasDDNSBean.setDdnsservice(10);
			ddnsServerPopWindow.dismiss();
			break;
		// Any other view only closes the popup if it is open.
		default:
			if (ddnsServerPopWindow != null && ddnsServerPopWindow.isShowing()) {
				ddnsServerPopWindow.dismiss();
			}
			break;
		}
	}

	/**
	 * No field is checked here. The camera's answer arrives later in
	 * callBackSetSystemParamsResult.
	 */
	private void setDDNS() {
		NativeCaller.PPPPDDNSSetting(strDID,
				nasDDNSBean.getDdnsservice(),
				nasDDNSBean.getDdnsUserName(),
				nasDDNSBean.getDdnsPwd(),
				nasDDNSBean.getHostname(),
				nasDDNSBean.getDdnsServer(),
				0,
				nasDDNSBean.getDdnsPort());
	}

	/**
	 * Each setText fires that field's watcher, which writes the same value back. For example, port
	 * 8080 becomes the text "8080" and is parsed back to 8080.
	 */
	private void initView() {
		ddnsUserEdt.setText(nasDDNSBean.getDdnsUserName());
		ddnsPWDEdt.setText(nasDDNSBean.getDdnsPwd());
		ddnsSecLevDomain.setText(nasDDNSBean.getHostname());
		ddnsServer.setText(nasDDNSBean.getDdnsServer());
		ddnsPort.setText(nasDDNSBean.getDdnsPort() + "");

		// Codes 5, 6 and 7 share one label, and an unknown code shows the disabled label. The bean
		// still keeps the code the camera sent, so pressing OK without picking a service sends
		// that code back.
		switch (nasDDNSBean.getDdnsservice()) {
		case 0:
			ddnsSerNumEdi.setText(getResources()
					.getString(R.string.forbid_ddns_service));
			break;
		case 1:
			ddnsSerNumEdi.setText(getResources().
					getString(R.string.peanut_shell_not_allow));
			break;
		case 2:
			ddnsSerNumEdi.setText("DynDns.org(dyndns)");
			break;
		case 3:
			ddnsSerNumEdi.setText("DynDns.org(statdns)");
			break;
		case 4:
			ddnsSerNumEdi.setText("DynDns.org(custom)");
			break;
		case 5:
			ddnsSerNumEdi.setText(getResources()
					.getString(R.string.ddns_remain_note));
			break;
		case 6:
			ddnsSerNumEdi.setText(getResources()
					.getString(R.string.ddns_remain_note));
			break;
		case 7:
			ddnsSerNumEdi.setText(getResources()
					.getString(R.string.ddns_remain_note));
			break;
		case 8:
			ddnsSerNumEdi.setText("3322(dyndns)");
			break;
		case 9:
			ddnsSerNumEdi.setText("3322(statdns)");
			break;
		case 10:
			ddnsSerNumEdi.setText("9299");
			break;
		default:
			ddnsSerNumEdi.setText(getResources()
					.getString(R.string.forbid_ddns_service));
			break;
		}
		// The spinner is closed here, after the fields are filled, rather than in mHandler.
		progressDialog.dismiss();
	}

	@Override
	protected void onPause() {
		// Plays the reverse of the entry animation as the screen leaves.
		overridePendingTransition(R.anim.out_to_right, R.anim.in_from_left);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Later replies are no longer handed to this screen.
		BridgeService.setNasDDNSInterface(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Callbacks post here instead of touching views, so view updates run on the thread that
	 * created the activity.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 0 and 1 are set results passed through from callBackSetSystemParamsResult. Only
			// success closes the screen.
			switch (msg.what) {
			case 0:
				showToast(R.string.alias_setting_failes);
				break;
			case 1:
				showToast(R.string.alias_setting_success);
				finish();
				break;
			// Any other what value is ignored.
			case DDNSBack:
				initView();
				break;
			}
		}
	};

	/**
	 * Runs TIMEOUT ms after onCreate. If no reply has come, only the spinner goes, and the fields
	 * keep whatever the layout gave them.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			if (!successFlag) {
				progressDialog.dismiss();
			}
		}
	};

	/**
	 * The did argument is not compared with strDID. The bean is filled before the message is
	 * posted, so initView reads a complete set.
	 */
	public void callBackDDNSParams(String did, int ddnsservice, String user,
			String pwd, String hostname, String proxy_svr, int proxy_port) {
		successFlag = true;
		nasDDNSBean.setDdnsservice(ddnsservice);
		nasDDNSBean.setDdnsUserName(user);
		nasDDNSBean.setDdnsPwd(pwd);
		nasDDNSBean.setHostname(hostname);
		nasDDNSBean.setDdnsServer(proxy_svr);
		nasDDNSBean.setDdnsPort(proxy_port);
		mHandler.sendEmptyMessage(DDNSBack);
	}

	/**
	 * did and paramType are not checked, so any set result routed here is shown, with result used
	 * directly as the message code.
	 */
	public void callBackSetSystemParamsResult(String did, int paramType,
			int result) {
		mHandler.sendEmptyMessage(result);
	}
}
