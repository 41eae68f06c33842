/*
 * Loads the camera's current name into an edit box and sends an edited name back to the camera.
 * onCreate shows a spinner, registers this screen as BridgeService's state listener, asks
 * NativeCaller for the system params and starts a 3-second timeout. When the params callback
 * arrives, it stores the device name and posts a message so the main-thread handler dismisses the
 * spinner and fills the box. A text watcher keeps cameraAlias in step with the box, and the OK
 * button sends that value with SetAlias. The set-result callback posts its code to the same
 * handler, which shows a failure toast on 0 and shows a toast and closes the screen on 1.
 */
package object.p2p3518e5350.client;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import object.p2pipcam.nativecaller.NativeCaller;

public class SettingAliasActivity extends BaseActivity implements View.OnClickListener, BridgeService.StateInterface{
	
	/**
	 * Set only by the params callback. The timeout runnable checks it so it leaves the dialog
	 * alone once a reply has come in.
	 */
	private boolean successFlag;
	private String strDID;
	private EditText aliasEdt;
	private ProgressDialog progressDialog=null;
	/**
	 * Message code for the params reply, distinct from the 0 and 1 result codes that the set
	 * callback forwards as message codes.
	 */
	private final int NETWorkBack=100;
	private final int TIMEOUT=3000;  
	/**
	 * Holds the name the camera reports and then whatever the user types. It stays null if OK is
	 * pressed before either has happened.
	 */
	private String cameraAlias;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDataFromOther();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		setContentView(R.layout.setting_camera_alias);
		progressDialog = new ProgressDialog(SettingAliasActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.having_get_alias_info));
		progressDialog.show();
		BridgeService.setStateInterface(SettingAliasActivity.this);
        NativeCaller.PPPPGetSystemParams(strDID,13);
        // Posted after the request. If successFlag is still false 3000 ms later, the spinner is
        // dismissed and the box is left unfilled.
        mHandler.postDelayed(runnable, TIMEOUT);
		// aliasEdt is assigned here, still inside onCreate, so it already exists before any
		// handler message can run initView on the main thread.
		findView();
	}
	
	private void findView() {
		Button backBtn = findViewById(R.id.nas_alias_cancel);
		Button okBtn = findViewById(R.id.nas_alias_ok);
		backBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
		aliasEdt = findViewById(R.id.camera_alias_edt);
		AliasTextWitch aliasWitch = new AliasTextWitch(R.id.camera_alias_edt);
		aliasEdt.addTextChangedListener(aliasWitch);
	}
	
	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.out_to_right,R.anim.in_from_left);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Later replies are no longer handed to this screen.
		BridgeService.setStateInterface(null);
	}
	
	private void initView(){
		// The watcher is already attached, so setText also fires afterTextChanged, which writes
		// the same value back into cameraAlias.
		aliasEdt.setText(cameraAlias);
	}
	
	private void getDataFromOther() {
		Intent intent = getIntent();
		strDID = intent.getStringExtra("cameraid");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nas_alias_cancel:
			finish();
			break;
		case R.id.nas_alias_ok:
			NativeCaller.SetAlias(strDID, cameraAlias);
			break;
		}
	}

	
	private class AliasTextWitch implements TextWatcher {
		private int id;
		public AliasTextWitch(int id) {
			this.id = id;
		}
		@Override
		public void afterTextChanged(Editable s) {
			String result = s.toString();
			switch (id) {
			case R.id.camera_alias_edt:
				cameraAlias = result;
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
	
	/**
	 * Created on the main thread, so the BridgeService callbacks here reach the views only through
	 * messages posted to this handler.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NETWorkBack:
				progressDialog.dismiss();
				initView();
				break;
			case 0:
				showToast(R.string.alias_setting_failes);
				break;
			case 1:
				showToast(R.string.alias_setting_success);
				finish();
				break;
			default:
				break;
			}
		};
	};
	
	// Closes the progress dialog if no system params arrived before the timeout
	private Runnable runnable=new Runnable() {
		@Override
		public void run() {
			if (!successFlag) {
				progressDialog.dismiss();	
			}
		}
	};
	
	@Override
	public void callBackStateParams(String did, String sysver, String devname,
			String devid, int alarmstatus, int sdcardstatus, int sdcardtotalsize,
			int sdcardremainsize) {
		successFlag = true;
		cameraAlias = devname;
		mHandler.sendEmptyMessage(NETWorkBack);
	}

	@Override
	public void callBackSetSystemParamsResult(String did, int paramType,
			int result) {
		// The raw result is used as the message code. 0 and 1 are handled, a result of 100 is
		// taken as NETWorkBack, and any other value is ignored.
		mHandler.sendEmptyMessage(result);
	}

}
