/*
 * Carries a camera's AP settings as plain fields, each with one getter and one setter that store
 * and return the value as given. Nothing is validated or parsed: the addresses and mask stay text,
 * and a new instance reports 0 and null until set.
 */
package object.p2pipcam.bean;

/**
 * A camera's AP Wi-Fi settings: authentication mode code, channel, SSID, key and addresses.
 */
public class APWifiBean {

	/**
	 * Kept as a numeric code; this class holds no mapping from code to label.
	 */
	private int apencrypt;
	private int apchannel;
	private String apssid;
	private String apSharekey;
	private String ipAddr;
	private String apmask;
	private String startIp;
	private String endIp;

	public int getApencrypt() {
		return apencrypt;
	}

	public void setApencrypt(int apencrypt) {
		this.apencrypt = apencrypt;
	}

	public int getApchannel() {
		return apchannel;
	}

	public void setApchannel(int apchannel) {
		this.apchannel = apchannel;
	}

	public String getApssid() {
		return apssid;
	}

	public void setApssid(String apssid) {
		this.apssid = apssid;
	}

	public String getApSharekey() {
		return apSharekey;
	}

	public void setApSharekey(String apSharekey) {
		this.apSharekey = apSharekey;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getApmask() {
		return apmask;
	}

	public void setApmask(String apmask) {
		this.apmask = apmask;
	}

	public String getStartIp() {
		return startIp;
	}

	public void setStartIp(String startIp) {
		this.startIp = startIp;
	}

	public String getEndIp() {
		return endIp;
	}

	public void setEndIp(String endIp) {
		this.endIp = endIp;
	}

}
