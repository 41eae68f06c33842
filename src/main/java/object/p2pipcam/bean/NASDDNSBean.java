/*
 * Carries a camera's DDNS settings in plain fields with one getter and one setter each, storing
 * values as given. The strings start null and the numbers start at 0.
 */
package object.p2pipcam.bean;

/**
 * A camera's DDNS settings: service code, account, host name, server and port.
 */
public class NASDDNSBean {

	private int ddnsservice;
	private String ddnsUserName;
	private String ddnsPwd;
	private String hostname;
	private String ddnsServer;
	/**
	 * There is no range check: 65536 or a negative port is stored unchanged, so any limit must be
	 * applied by the caller.
	 */
	private int ddnsPort;

	public int getDdnsservice() {
		return ddnsservice;
	}

	public void setDdnsservice(int ddnsservice) {
		this.ddnsservice = ddnsservice;
	}

	public String getDdnsUserName() {
		return ddnsUserName;
	}

	public void setDdnsUserName(String ddnsUserName) {
		this.ddnsUserName = ddnsUserName;
	}

	public String getDdnsPwd() {
		return ddnsPwd;
	}

	public void setDdnsPwd(String ddnsPwd) {
		this.ddnsPwd = ddnsPwd;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getDdnsServer() {
		return ddnsServer;
	}

	public void setDdnsServer(String ddnsServer) {
		this.ddnsServer = ddnsServer;
	}

	public int getDdnsPort() {
		return ddnsPort;
	}

	public void setDdnsPort(int ddnsPort) {
		this.ddnsPort = ddnsPort;
	}

}
