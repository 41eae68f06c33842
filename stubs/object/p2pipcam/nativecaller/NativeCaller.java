/*
 * Stand-in for the vendor's native P2P library and the camera behind it (a device, not rebuilt
 * here). It keeps each camera's settings in memory by DID, a new DID starting blank, answers
 * requests through BridgeService's CallBack_ entry points as the native layer does, and reports
 * 1 for a set that it stores or 0 for one that a camera refuses. A null or empty DID is no camera:
 * nothing answers.
 */
package object.p2pipcam.nativecaller;

import java.util.HashMap;
import java.util.Map;

import object.p2p3518e5350.client.BridgeService;

public class NativeCaller {

	/** One camera's settings. */
	private static class Camera {
		String alias = "";
		int apMode, apChannel;
		String apSsid = "", apPwd = "", apIpAddr = "", apMask = "", apStartIp = "", apEndIp = "";
		int ddnsService, ddnsPort;
		String ddnsUser = "", ddnsPwd = "", ddnsHostname = "", ddnsServer = "";
		int pppoeAllow;
		String pppoeUser = "", pppoePwd = "";
		int rtspEnable, rtspPort;
		String rtspUser = "", rtspPwd = "";
		int onvifEnable;
	}

	private static final Map<String, Camera> cameras = new HashMap<String, Camera>();

	/** The camera with this DID, or null when the DID names none. */
	private static Camera camera(String did) {
		if (did == null || did.isEmpty()) {
			return null;
		}
		Camera camera = cameras.get(did);
		if (camera == null) {
			camera = new Camera();
			cameras.put(did, camera);
		}
		return camera;
	}

	private static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	private static boolean isPort(int port) {
		return port >= 1 && port <= 65535;
	}

	private static void report(String did, int paramType, boolean stored) {
		BridgeService.CallBack_SetSystemParamsResult(did, paramType, stored ? 1 : 0);
	}

	/**
	 * Asks the camera for one group of parameters: 13 system, 53 AP Wi-Fi, 4 DDNS and PPPoE, 57
	 * RTSP, 64 ONVIF. Other types get no answer.
	 */
	public static synchronized void PPPPGetSystemParams(String did, int type) {
		Camera c = camera(did);
		if (c == null) {
			return;
		}
		switch (type) {
		case 13:
			BridgeService.CallBack_StateParams(did, "", c.alias, did, 0, 0, 0, 0);
			break;
		case 53:
			BridgeService.CallBack_ApWifiParams(did, c.apMode, c.apChannel, c.apSsid, c.apPwd,
					c.apIpAddr, c.apMask, c.apStartIp, c.apEndIp);
			break;
		case 4:
			BridgeService.CallBack_DDNSParams(did, c.ddnsService, c.ddnsUser, c.ddnsPwd,
					c.ddnsHostname, c.ddnsServer, c.ddnsPort);
			BridgeService.CallBack_PPPOEParams(did, c.pppoeAllow, c.pppoeUser, c.pppoePwd);
			break;
		case 57:
			BridgeService.CallBack_RTSPParams(did, c.rtspUser, c.rtspPwd, c.rtspEnable,
					c.rtspPort);
			break;
		case 64:
			BridgeService.CallBack_OnvifParams(did, c.onvifEnable);
			break;
		}
	}

	public static synchronized void SetAlias(String did, String alias) {
		Camera c = camera(did);
		if (c == null) {
			return;
		}
		boolean stored = !isEmpty(alias);
		if (stored) {
			c.alias = alias;
		}
		report(did, BridgeService.SET_TYPE_ALIAS, stored);
	}

	public static synchronized void SetAPParam(String did, int mode, int channel, String ssid,
			String pwd, String ipaddr, String mask, String startip, String endip) {
		Camera c = camera(did);
		if (c == null) {
			return;
		}
		boolean stored = !isEmpty(ssid);
		if (stored) {
			c.apMode = mode;
			c.apChannel = channel;
			c.apSsid = ssid;
			c.apPwd = pwd;
			c.apIpAddr = ipaddr;
			c.apMask = mask;
			c.apStartIp = startip;
			c.apEndIp = endip;
		}
		report(did, BridgeService.SET_TYPE_AP, stored);
	}

	/**
	 * mode is sent as 0 by the app and is not reported back.
	 */
	public static synchronized void PPPPDDNSSetting(String did, int service, String user,
			String pwd, String hostname, String server, int mode, int port) {
		Camera c = camera(did);
		if (c == null) {
			return;
		}
		boolean stored = isPort(port);
		if (stored) {
			c.ddnsService = service;
			c.ddnsUser = user;
			c.ddnsPwd = pwd;
			c.ddnsHostname = hostname;
			c.ddnsServer = server;
			c.ddnsPort = port;
		}
		report(did, BridgeService.SET_TYPE_DDNS, stored);
	}

	public static synchronized void PPPOESetting(String did, String user, String pwd,
			int allow) {
		Camera c = camera(did);
		if (c == null) {
			return;
		}
		boolean stored = allow <= 0 || !isEmpty(user);
		if (stored) {
			c.pppoeUser = user;
			c.pppoePwd = pwd;
			c.pppoeAllow = allow;
		}
		report(did, BridgeService.SET_TYPE_PPPOE, stored);
	}

	public static synchronized void PPPPSettingRtsp(String did, String user, String pwd,
			int port, int enable) {
		Camera c = camera(did);
		if (c == null) {
			return;
		}
		boolean stored = isPort(port);
		if (stored) {
			c.rtspUser = user;
			c.rtspPwd = pwd;
			c.rtspPort = port;
			c.rtspEnable = enable;
		}
		report(did, BridgeService.SET_TYPE_RTSP, stored);
	}

	public static synchronized void PPPPSettingOnvif(String did, int enable) {
		Camera c = camera(did);
		if (c == null) {
			return;
		}
		c.onvifEnable = enable;
		report(did, BridgeService.SET_TYPE_ONVIF, true);
	}

	/**
	 * Restarts the camera. Its settings are kept and a restart reports nothing, so nothing here
	 * changes.
	 */
	public static void PPPPRebootDevice(String did) {
	}

}
