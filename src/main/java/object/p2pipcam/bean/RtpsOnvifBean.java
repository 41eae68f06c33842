/*
 * Holds RTSP and ONVIF settings in plain fields with no checks. The two switches use different off
 * codes, so the default 0 of a new instance's rtspenable is neither documented state until it is
 * set.
 */
package object.p2pipcam.bean;

/**
 * A camera's RTSP account, port and switch (1 on, 2 off) and its ONVIF switch (1 on, 0 off).
 */
public class RtpsOnvifBean {

	private int onvifenable;
	private int rtspenable;
	private String rtspuser;
	private String rtsppwd;
	private int rtspport;

	public int getOnvifenable() {
		return onvifenable;
	}

	public void setOnvifenable(int onvifenable) {
		this.onvifenable = onvifenable;
	}

	public int getRtspenable() {
		return rtspenable;
	}

	public void setRtspenable(int rtspenable) {
		this.rtspenable = rtspenable;
	}

	public String getRtspuser() {
		return rtspuser;
	}

	public void setRtspuser(String rtspuser) {
		this.rtspuser = rtspuser;
	}

	public String getRtsppwd() {
		return rtsppwd;
	}

	public void setRtsppwd(String rtsppwd) {
		this.rtsppwd = rtsppwd;
	}

	public int getRtspport() {
		return rtspport;
	}

	public void setRtspport(int rtspport) {
		this.rtspport = rtspport;
	}

}
