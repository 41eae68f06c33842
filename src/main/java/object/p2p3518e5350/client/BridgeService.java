/*
 * Keeps one static listener per settings kind and relays camera replies to it: each CallBack_
 * method checks its slot and forwards the arguments unchanged, or drops them when the slot is
 * null. Set results carry a paramType that picks the slot, and RTSP and ONVIF share one listener.
 * Registering replaces any earlier listener of the same kind, so only the screen registered last
 * hears replies. Nothing here filters by did or switches threads, so listeners get calls on the
 * caller's thread and must check the camera id themselves.
 */
package object.p2p3518e5350.client;

/**
 * Link between the native P2P layer and the screens. Each settings screen registers itself here
 * before it asks a camera for its parameters; the native layer calls the static CallBack_ entry
 * points with the camera's replies, which are handed on to the screen registered for them.
 */
public class BridgeService {

	/**
	 * The paramType that the native layer reports with the result of each kind of set.
	 */
	public static final int SET_TYPE_ALIAS = 13;
	/**
	 * These values arrive as paramType in CallBack_SetSystemParamsResult and serve as its case
	 * labels, so they must stay distinct; two equal constants would not compile.
	 */
	public static final int SET_TYPE_AP = 53;
	public static final int SET_TYPE_DDNS = 4;
	public static final int SET_TYPE_PPPOE = 5;
	public static final int SET_TYPE_RTSP = 57;
	public static final int SET_TYPE_ONVIF = 64;

	/**
	 * Listener slots start null until a screen registers. Passing null to a setter turns the
	 * matching callbacks into no-ops, and a new registration overwrites the old one.
	 */
	private static StateInterface stateInterface;
	private static ApWifiInterface apWifiInterface;
	private static DDNSInterfaceNas ddnsInterfaceNas;
	private static PPPOEInterfaceNas pppoeInterfaceNas;
	/**
	 * This one slot receives RTSP parameters, ONVIF parameters and both kinds of set result.
	 */
	private static ONVIF_RTSP_Interface onvifRtspInterface;

	public static void setStateInterface(StateInterface stateInterface) {
		BridgeService.stateInterface = stateInterface;
	}

	public static void setApWifiInterface(ApWifiInterface apWifiInterface) {
		BridgeService.apWifiInterface = apWifiInterface;
	}

	public static void setNasDDNSInterface(DDNSInterfaceNas ddnsInterfaceNas) {
		BridgeService.ddnsInterfaceNas = ddnsInterfaceNas;
	}

	public static void setNasPPPOEInterface(PPPOEInterfaceNas pppoeInterfaceNas) {
		BridgeService.pppoeInterfaceNas = pppoeInterfaceNas;
	}

	public static void setOnvifInterface(ONVIF_RTSP_Interface onvifRtspInterface) {
		BridgeService.onvifRtspInterface = onvifRtspInterface;
	}

	public static void CallBack_StateParams(String did, String sysver, String devname,
			String devid, int alarmstatus, int sdcardstatus, int sdcardtotalsize,
			int sdcardremainsize) {
		// A reply that arrives while no state listener is registered is dropped without error.
		if (stateInterface != null) {
			stateInterface.callBackStateParams(did, sysver, devname, devid, alarmstatus,
					sdcardstatus, sdcardtotalsize, sdcardremainsize);
		}
	}

	public static void CallBack_ApWifiParams(String did, int mode, int channel, String ssid,
			String pwd, String ipaddr, String apmask, String startaddr, String endaddr) {
		if (apWifiInterface != null) {
			apWifiInterface.callBackApWifiParams(did, mode, channel, ssid, pwd, ipaddr, apmask,
					startaddr, endaddr);
		}
	}

	public static void CallBack_DDNSParams(String did, int ddnsservice, String user, String pwd,
			String hostname, String proxy_svr, int proxy_port) {
		if (ddnsInterfaceNas != null) {
			ddnsInterfaceNas.callBackDDNSParams(did, ddnsservice, user, pwd, hostname, proxy_svr,
					proxy_port);
		}
	}

	public static void CallBack_PPPOEParams(String did, int allow, String user, String pwd) {
		if (pppoeInterfaceNas != null) {
			pppoeInterfaceNas.callBackPppoeParams(did, allow, user, pwd);
		}
	}

	public static void CallBack_RTSPParams(String did, String username, String pwd, int enable,
			int port) {
		if (onvifRtspInterface != null) {
			onvifRtspInterface.callBackRTSPParams(did, username, pwd, enable, port);
		}
	}

	/**
	 * ONVIF comes to the same listener as its own call, separate from the RTSP parameters.
	 */
	public static void CallBack_OnvifParams(String did, int enable) {
		if (onvifRtspInterface != null) {
			onvifRtspInterface.callBackOnvifParams(did, enable);
		}
	}

	/**
	 * Hands a set result (1 done, 0 refused) to the screen whose setting paramType names.
	 */
	public static void CallBack_SetSystemParamsResult(String did, int paramType, int result) {
		// For example, paramType 5 goes to the PPPoE listener, and 57 and 64 both go to the
		// ONVIF/RTSP listener. Any other value, such as 99, matches no case, and the result is
		// dropped.
		switch (paramType) {
		case SET_TYPE_ALIAS:
			if (stateInterface != null) {
				stateInterface.callBackSetSystemParamsResult(did, paramType, result);
			}
			break;
		case SET_TYPE_AP:
			if (apWifiInterface != null) {
				apWifiInterface.callBackSetSystemParamsResult(did, paramType, result);
			}
			break;
		case SET_TYPE_DDNS:
			if (ddnsInterfaceNas != null) {
				ddnsInterfaceNas.callBackSetSystemParamsResult(did, paramType, result);
			}
			break;
		case SET_TYPE_PPPOE:
			if (pppoeInterfaceNas != null) {
				pppoeInterfaceNas.callBackSetSystemParamsResult(did, paramType, result);
			}
			break;
		case SET_TYPE_RTSP:
		// 57 falls through to this branch. paramType is passed on so the shared listener can tell
		// which set finished.
		case SET_TYPE_ONVIF:
			if (onvifRtspInterface != null) {
				onvifRtspInterface.callBackSetSystemParamsResult(did, paramType, result);
			}
			break;
		}
	}

	/**
	 * Each interface pairs the replies of one settings kind with the set-result call for that
	 * kind.
	 */
	public interface StateInterface {
		void callBackSetSystemParamsResult(String did, int paramType, int result);

		void callBackStateParams(String did, String sysver, String devname, String devid,
				int alarmstatus, int sdcardstatus, int sdcardtotalsize, int sdcardremainsize);
	}

	public interface ApWifiInterface {
		void callBackSetSystemParamsResult(String did, int paramType, int result);

		void callBackApWifiParams(String did, int mode, int channel, String ssid, String pwd,
				String ipaddr, String apmask, String startaddr, String endaddr);
	}

	public interface DDNSInterfaceNas {
		void callBackSetSystemParamsResult(String did, int paramType, int result);

		void callBackDDNSParams(String did, int ddnsservice, String user, String pwd,
				String hostname, String proxy_svr, int proxy_port);
	}

	public interface PPPOEInterfaceNas {
		void callBackSetSystemParamsResult(String did, int paramType, int result);

		void callBackPppoeParams(String did, int allow, String user, String pwd);
	}

	public interface ONVIF_RTSP_Interface {
		void callBackSetSystemParamsResult(String did, int paramType, int result);

		void callBackRTSPParams(String did, String username, String pwd, int enable,
				int port);

		void callBackOnvifParams(String did, int enable);
	}

}
