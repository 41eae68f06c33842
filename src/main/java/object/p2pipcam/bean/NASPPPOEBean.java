/*
 * Holds the PPPoE account and switch as given, with no checks. The strings stay null until set,
 * and nothing keeps allow to 0 or 1.
 */
package object.p2pipcam.bean;

/**
 * A camera's PPPoE account; allow is 1 when PPPoE is on, 0 when off.
 */
public class NASPPPOEBean {

	private String pppoeUserName;
	private String pppoePwd;
	private int allow;

	public String getPppoeUserName() {
		return pppoeUserName;
	}

	public void setPppoeUserName(String pppoeUserName) {
		this.pppoeUserName = pppoeUserName;
	}

	public String getPppoePwd() {
		return pppoePwd;
	}

	public void setPppoePwd(String pppoePwd) {
		this.pppoePwd = pppoePwd;
	}

	public int getAllow() {
		return allow;
	}

	public void setAllow(int allow) {
		this.allow = allow;
	}

}
