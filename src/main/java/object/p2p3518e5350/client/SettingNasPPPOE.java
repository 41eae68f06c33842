/*
 * Shows and edits a camera's PPPoE user name, password and on/off switch. onCreate registers with
 * BridgeService and requests the parameters. callBackPppoeParams fills nasPPPOEBean and posts to
 * mHandler, which drops the spinner and copies the bean into the views. Text watchers and the
 * allow checkbox then keep the bean in step with edits, OK sends it through PPPOESetting, and the
 * result returns through callBackSetSystemParamsResult as a toast that closes the screen on
 * success.
 */
package object.p2p3518e5350.client;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import object.p2pipcam.bean.NASPPPOEBean;
import object.p2pipcam.nativecaller.NativeCaller;

public class SettingNasPPPOE extends BaseActivity implements View.OnClickListener,
		BridgeService.PPPOEInterfaceNas, CompoundButton.OnCheckedChangeListener {

	private ProgressDialog progressDialog = null;
	private boolean successFlag;
	private String strDID;
	/**
	 * Message code for the parameter reply, apart from the set results 0 and 1.
	 */
	private final int PPPOEBack = 100;
	private final int TIMEOUT = 3000;
	private Button nasBack;
	private Button nasSet;
	private CheckBox pppoeAllowChx;
	private CheckBox pppoePwdChx;
	private EditText pppoeUserEdt;
	private EditText pppoePWDEdt;
	/**
	 * Shared by the reply, the edit listeners and setPPPOE, which sends it as it stands when OK is
	 * pressed.
	 */
	private NASPPPOEBean nasPPPOEBean = new NASPPPOEBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		getDataFromOther();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setting_nas_pppoe);
		progressDialog = new ProgressDialog(SettingNasPPPOE.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("\ufffd\ufffd\ufffd\u06bb\ufffd\u0221PPPOE\ufffd\ufffd\u03e2...");
		progressDialog.show();
		// If no reply arrives within TIMEOUT ms, the runnable drops the spinner.
		mHandler.postDelayed(runnable, TIMEOUT);
		findView();
		setListener();
		// Registered before the request so that its reply is handed to this screen.
		BridgeService.setNasPPPOEInterface(this);
		NativeCaller.PPPPGetSystemParams(strDID, 4);
	}

	private void setListener() {
		nasBack.setOnClickListener(this);
		nasSet.setOnClickListener(this);
		PPPOETextWitch userNameWitch = new PPPOETextWitch(R.id.nas_pppoe_username_edt);
		pppoeUserEdt.addTextChangedListener(userNameWitch);
		PPPOETextWitch pwdWitch = new PPPOETextWitch(R.id.nas_pppoe_pwd_edt);
		pppoePWDEdt.addTextChangedListener(pwdWitch);
		pppoeAllowChx.setOnCheckedChangeListener(this);
		pppoePwdChx.setOnCheckedChangeListener(this);
	}

	private void findView() {
		nasBack = findViewById(R.id.nas_pppoe_cancel);
		nasSet = findViewById(R.id.nas_pppoe_ok);
		pppoeAllowChx = findViewById(R.id.nas_pppoe_cbx_check);
		pppoePwdChx = findViewById(R.id.nas_pppoe_pwd_show_chx);
		pppoeUserEdt = findViewById(R.id.nas_pppoe_username_edt);
		pppoePWDEdt = findViewById(R.id.nas_pppoe_pwd_edt);
	}

	private void getDataFromOther() {
		strDID = getIntent().getStringExtra("cameraid");
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nas_pppoe_cancel:
			this.finish();
			break;
		case R.id.nas_pppoe_ok:
			setPPPOE();
			break;
		}
	}

	private void setPPPOE() {
		NativeCaller.PPPOESetting(strDID,
				nasPPPOEBean.getPppoeUserName(),
				nasPPPOEBean.getPppoePwd(),
				nasPPPOEBean.getAllow());
	}

	private void initView() {
		pppoeUserEdt.setText(nasPPPOEBean.getPppoeUserName());
		pppoePWDEdt.setText(nasPPPOEBean.getPppoePwd());
		// Any value above zero ticks the box. When setChecked changes the box's state,
		// onCheckedChanged stores 1 or 0, so a reply of 2 that ticks the box is later sent back as
		// 1.
		if (nasPPPOEBean.getAllow() > 0) {
			pppoeAllowChx.setChecked(true);
		} else {
			pppoeAllowChx.setChecked(false);
		}
	}

	/**
	 * The setText calls in initView also pass through here and write the same text back.
	 */
	private class PPPOETextWitch implements TextWatcher {

		private int id;

		public PPPOETextWitch(int id) {
			super();
			this.id = id;
		}

		public void afterTextChanged(Editable s) {
			String result = s.toString();
			switch (id) {
			case R.id.nas_pppoe_username_edt:
				nasPPPOEBean.setPppoeUserName(result);
				break;
			case R.id.nas_pppoe_pwd_edt:
				nasPPPOEBean.setPppoePwd(result);
				break;
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 0 and 1 are set results passed through unchanged. Only success closes the screen.
			switch (msg.what) {
			case 0:
				showToast(R.string.alias_setting_failes);
				break;
			case 1:
				showToast(R.string.alias_setting_success);
				finish();
				break;
			case PPPOEBack:
				// The spinner is dropped before the fields are filled.
				progressDialog.dismiss();
				initView();
				break;
			}
		}
	};

	private Runnable runnable = new Runnable() {
		public void run() {
			if (!successFlag)
				progressDialog.dismiss();
		}
	};

	/**
	 * The bean is filled before the message is posted, so initView sees all three values. did is
	 * not compared with strDID.
	 */
	public void callBackPppoeParams(String did, int allow, String user, String pwd) {
		successFlag = true;
		nasPPPOEBean.setPppoeUserName(user);
		nasPPPOEBean.setPppoePwd(pwd);
		nasPPPOEBean.setAllow(allow);
		mHandler.sendEmptyMessage(PPPOEBack);
	}

	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.out_to_right, R.anim.in_from_left);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Later replies are no longer handed to this screen.
		BridgeService.setNasPPPOEInterface(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * did and paramType are ignored, and result becomes the message code directly.
	 */
	public void callBackSetSystemParamsResult(String did, int paramType, int result) {
		mHandler.sendEmptyMessage(result);
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.nas_pppoe_cbx_check:
			if (isChecked) {
				nasPPPOEBean.setAllow(1);
			} else {
				nasPPPOEBean.setAllow(0);
			}
			break;
		case R.id.nas_pppoe_pwd_show_chx:
			if (isChecked) {
				// When checked, the password shows as plain text; when unchecked, it is masked
				// again.
				pppoePWDEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				pppoePWDEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		}
	}

}
