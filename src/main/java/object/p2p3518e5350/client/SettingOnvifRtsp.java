/*
 * Screen that reads a camera's RTSP and ONVIF settings, lets the user edit them, saves them and
 * then offers a reboot. onCreate shows a spinner, registers this object with BridgeService for
 * replies, and asks the native layer for two parameter sets on a worker thread. The reply
 * callbacks fill mRtpsOnvifBean, and once both have arrived a PARAMSBack message makes the main
 * thread copy the bean into the views. The checkboxes and text watchers write edits straight back
 * into the same bean, which setOnvifRtsp sends on another thread. The two save results are merged
 * into a single 0 or 1 message, and 1 leads to the reboot dialog.
 */
package object.p2p3518e5350.client;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import object.p2pipcam.bean.RtpsOnvifBean;
import object.p2pipcam.nativecaller.NativeCaller;

/**
 * Receives ONVIF and RTSP replies from BridgeService from onCreate until onDestroy unregisters it.
 */
public class SettingOnvifRtsp extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,BridgeService.ONVIF_RTSP_Interface{

	/**
	 * Device id from the launching intent; every callback drops replies whose did differs from it.
	 */
	private String strDID;
	private String cameraName;
	private ProgressDialog progressDialog = null;
	// Set by the reply callbacks off the main thread and read on it.
	private volatile boolean onvifparams;
	private volatile boolean rtspparams;
	/**
	 * Must differ from 0 and 1, because the handler also receives set results as message codes.
	 */
	private final int PARAMSBack = 100;
	/**
	 * Holds the settings as read from the camera and then as edited, so a save sends whatever the
	 * bean holds at that moment.
	 */
	private RtpsOnvifBean mRtpsOnvifBean;
	private Button rtspBack,rtspSet;
	private CheckBox cbxOnvifAllow = null,cbxRtspOpen = null;
	private EditText editRtspUser = null ,editRtspPwd = null ,editRtspPort = null;
	/**
	 * True once both read replies have arrived; initView dismisses the spinner only then.
	 */
	private volatile boolean successFlag;
	/**
	 * The RTSP and ONVIF results of a save, -1 until each arrives.
	 */
	private int rtspSetResult = -1, onvifSetResult = -1;
	/**
	 * Milliseconds before mRunnable dismisses the spinner.
	 */
	private final int TIMEOUT = 4000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		// Must run before the request thread starts, because that thread and every callback use
		// strDID.
		getDataFromOther();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_rtsp_onvif);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.having_get_alias_info));
		progressDialog.show();
		// Registered before the requests are sent, so even a quick reply reaches this screen.
		BridgeService.setOnvifInterface(this);
		// Keeps the screen usable when a reply never comes: the spinner closes after 4000 ms even
		// though initView has not filled the fields.
		mHandler.postDelayed(mRunnable, TIMEOUT);
		mRtpsOnvifBean = new RtpsOnvifBean();
		findView();
		setListener();
		
		// The native requests run off the main thread, and their answers arrive later through
		// callBackRTSPParams and callBackOnvifParams.
		new Thread(new Runnable() {  
		@Override  
						public void run() {  
			       //参数类型设置为SMsgAVIoctrlGetRtspRsp结构体的值  
			       NativeCaller.PPPPGetSystemParams(strDID, 57); 
			       // Spaces the two requests 100 ms apart; an interrupt only skips the pause, and
			       // the second request is still sent.
			       try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
//					参数类型设置为SMsgAVIoctrlGetOnvifParaResp结构体的值 
			       NativeCaller.PPPPGetSystemParams(strDID, 64); 
					}  
			    }).start(); 
	}

	private Runnable mRunnable = new Runnable() {		
		@Override
		public void run() {
			progressDialog.dismiss();
		}
	};
	/**
	 * Created on the main thread, so handleMessage runs there; the callbacks post to it rather
	 * than touching views themselves.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes 0 and 1 come from callBackSetSystemParamsResult after a save.
			case 0:
				showToast(R.string.alias_setting_failes);
				break;
			case 1:
				showToast(R.string.alias_setting_success);
				showSureDialog();
				break;
			// Sent when both read replies are in.
			case PARAMSBack:
				initView();
				break;
			default:
				break;
			}
		};
	};
	private void findView()
	{
		rtspBack = findViewById(R.id.nas_rtsp_cancel);
		rtspSet = findViewById(R.id.nas_rtsp_ok);
		cbxOnvifAllow = findViewById(R.id.cbx_onvif_open);
		cbxRtspOpen = findViewById(R.id.cbx_rtsp_allow);
		editRtspUser = findViewById(R.id.nas_rtsp_username_edt);
		editRtspPwd = findViewById(R.id.nas_rtsp_pwd_edt);
		editRtspPort = findViewById(R.id.nas_rtsp_port_edt);
	}
	private void setListener()
	{
		rtspBack.setOnClickListener(this);
		rtspSet.setOnClickListener(this);
		cbxOnvifAllow.setOnCheckedChangeListener(this);
		cbxRtspOpen.setOnCheckedChangeListener(this);
		// Each watcher keeps its field's id, so one class can send each field to the right bean
		// setter.
		RtspTextWitch  userNameWitch = new RtspTextWitch(R.id.nas_rtsp_username_edt);
		editRtspUser.addTextChangedListener(userNameWitch);
		RtspTextWitch  pwdWitch = new RtspTextWitch(R.id.nas_rtsp_pwd_edt);
		editRtspPwd.addTextChangedListener(pwdWitch);
		RtspTextWitch  portWitch = new RtspTextWitch(R.id.nas_rtsp_port_edt);
		editRtspPort.addTextChangedListener(portWitch);
	}
	private void getDataFromOther()
	{
		Intent intent = this.getIntent();
		strDID = intent.getStringExtra("cameraid");
		cameraName = intent.getStringExtra("camera_name");
	}
	
	/**
	 * ONVIF counts as on for any value above 0, but RTSP only for exactly 1; a reply of 2 for both
	 * shows ONVIF checked and RTSP unchecked. setChecked calls onCheckedChanged only when the
	 * state changes, and setText calls the watchers, so the bean is rewritten through those
	 * listeners. For example, an RTSP value of 0 unchecks a checked box, and the bean then holds
	 * 2.
	 */
	private void initView()
	{
		if(successFlag){progressDialog.dismiss();}
		if(mRtpsOnvifBean.getOnvifenable()>0)
			cbxOnvifAllow.setChecked(true);
		else
			cbxOnvifAllow.setChecked(false);
		if(mRtpsOnvifBean.getRtspenable() == 1)
			cbxRtspOpen.setChecked(true);
		else
			cbxRtspOpen.setChecked(false);
		editRtspUser.setText(mRtpsOnvifBean.getRtspuser());
		editRtspPwd.setText(mRtpsOnvifBean.getRtsppwd());
		// The port is shown as text; the port watcher parses it back into the bean.
		editRtspPort.setText(mRtpsOnvifBean.getRtspport()+"");
	}
	
	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.out_to_right,
				R.anim.in_from_left);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Later replies are no longer handed to this screen.
		BridgeService.setOnvifInterface(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen but still passes the key on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nas_rtsp_cancel:
			this.finish();
			break;
		case R.id.nas_rtsp_ok:
			setOnvifRtsp();
			break;

		default:
			break;
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cbx_onvif_open:
			if(isChecked)mRtpsOnvifBean.setOnvifenable(1);
			else mRtpsOnvifBean.setOnvifenable(0);
			break;
		case R.id.cbx_rtsp_allow:
			if(isChecked)mRtpsOnvifBean.setRtspenable(1);
			else mRtpsOnvifBean.setRtspenable(2);

		default:
			break;
		}
		
	}
	/**
	 * Sends RTSP first and then ONVIF. No spinner is shown, and the outcome arrives through
	 * callBackSetSystemParamsResult.
	 */
	private void setOnvifRtsp()
	{
		new Thread(new Runnable() {  
		   @Override  
		   public void run() {  
		       //参数类型设置为SMsgAvIoctrlSetRtspReq结构体的值  
			   NativeCaller.PPPPSettingRtsp(strDID, mRtpsOnvifBean.getRtspuser(), 
					   mRtpsOnvifBean.getRtsppwd(), mRtpsOnvifBean.getRtspport(),
					   mRtpsOnvifBean.getRtspenable());
		       
		       //参数类型设置为SMsgAvIoctrlSetOnvifParaReq结构体的值 
		       NativeCaller.PPPPSettingOnvif(strDID,
		    		   mRtpsOnvifBean.getOnvifenable());  
		   }  
		}).start(); 
	}
	/***
	 * 获取回调的rtspUser，Pwd，port，enable参数
	 */
	@Override
	public void callBackRTSPParams(String did, String username, String pwd, int enable, int port) {
		// Whichever reply comes second sends PARAMSBack, because both flags stay true. Any later
		// reply of either kind then refills the views again.
		if(did.equals(strDID))
		{
			mRtpsOnvifBean.setRtspuser(username);
			mRtpsOnvifBean.setRtsppwd(pwd);
			mRtpsOnvifBean.setRtspenable(enable);
			mRtpsOnvifBean.setRtspport(port);
			rtspparams = true;
			if(rtspparams&&onvifparams)
			{
				successFlag = true;
				mHandler.sendEmptyMessage(PARAMSBack);
			}
		}
	}
	/***
	 * 获取回调的OnvifEnable参数
	 */
	@Override
	public void callBackOnvifParams(String did, int enable) {
		// Same pattern as callBackRTSPParams: this reply sets only the ONVIF flag.
		if(did.equals(strDID))
		{
			mRtpsOnvifBean.setOnvifenable(enable);
			onvifparams = true;
			if(rtspparams&&onvifparams)
			{
				successFlag = true;
				mHandler.sendEmptyMessage(PARAMSBack);
			}
		}	
	}
	/***
	 * 设置返回结果
	 */
	@Override
	public void callBackSetSystemParamsResult(String did, int paramType, int result) {
		// A save sends RTSP and then ONVIF. Once both results for this device are in, one message
		// reports them: 1 if both succeeded, else 0.
		if(did.equals(strDID))
		{
			// Results with any other paramType are ignored.
			if(paramType == BridgeService.SET_TYPE_RTSP) rtspSetResult = result;
			else if(paramType == BridgeService.SET_TYPE_ONVIF) onvifSetResult = result;
			// For example, RTSP 1 and ONVIF 0 send message 0. Both values are then reset to -1, so
			// the next save waits for two fresh results.
			if(rtspSetResult != -1 && onvifSetResult != -1)
			{
				mHandler.sendEmptyMessage(rtspSetResult == 1 && onvifSetResult == 1 ? 1 : 0);
				rtspSetResult = onvifSetResult = -1;
			}
		}
	}
	/**
	 * Offers a reboot so the saved settings take effect; both buttons close the screen.
	 */
	private void showSureDialog()
	{
		AlertDialog.Builder normalDia = new AlertDialog.Builder(SettingOnvifRtsp.this);  
		normalDia.setIcon(R.drawable.app);  
		normalDia.setTitle(getResources().getString(R.string.restart_camera)+cameraName);  
		normalDia.setMessage(R.string.sure_restart_device);  
		normalDia.setPositiveButton(R.string.restart_camera, new DialogInterface.OnClickListener() {  
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	NativeCaller.PPPPRebootDevice(strDID);
		    	// Tells receivers of the "myback" action, under the SetDevDID extra, which device
		    	// is being rebooted.
		    	Intent intent = new Intent("myback");
				intent.putExtra("SetDevDID", strDID);
				sendBroadcast(intent);
				SettingOnvifRtsp.this.finish();
		    }  
		});  
		normalDia.setNegativeButton(R.string.restart_camera_not, new DialogInterface.OnClickListener() {  
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	SettingOnvifRtsp.this.finish();
		    }  
		});  
		normalDia.show(); 
	}
	 /**
	  * Copies each edit of a text field into the bean as it is typed.
	  */
	 private class RtspTextWitch implements TextWatcher{

 		private int id;
 		public RtspTextWitch(int id) {
 			super();
 			this.id = id;
 		}

 		@Override
 		public void afterTextChanged(Editable s) {
 			// Username and password are stored exactly as typed, including an empty string.
 			String result=s.toString();
 			switch(id)
 			{
 			case R.id.nas_rtsp_username_edt:
 				mRtpsOnvifBean.setRtspuser(result);
 				break;
 			case R.id.nas_rtsp_pwd_edt:
 				mRtpsOnvifBean.setRtsppwd(result);
 				break;
 			case R.id.nas_rtsp_port_edt:
 				// An empty port field keeps the previous port in the bean. A number past the int range
 				// is stored as the largest int, which the camera refuses like any port past 65535.
 				if(!result.equals(""))
 				try {
 					mRtpsOnvifBean.setRtspport(Integer.valueOf(result));
 				} catch (NumberFormatException e) {
 					mRtpsOnvifBean.setRtspport(Integer.MAX_VALUE);
 				}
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
}
