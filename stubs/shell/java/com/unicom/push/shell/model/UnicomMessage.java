// Stand-in for the host app's message model, which CoreReflect fills through its setters.
package com.unicom.push.shell.model;

public class UnicomMessage {
	private int messageId;
	private int sdkVersion;
	private long received;
	private String appkey;
	private String channelId;
	private String pushInfo;
	private long delay;

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setReceived(long received) {
		this.received = received;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setPushInfo(String pushInfo) {
		this.pushInfo = pushInfo;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public long getDelay() {
		return delay;
	}

	public void addDelay(long addTime) {
		this.delay += addTime;
	}
}
