/*
 * Holds the agent's settings as plain mutable fields with getters and setters and no validation.
 * The shown handlers read the serial, end-user id, channel, location flag, activity-timing flag
 * and session window from here, and DefaultUncaughtExceptionHandler reads the crash-capture flag.
 * The end-user id is rewritten at runtime by the handler's login and logout calls, so it is state
 * shared between the caller and the event code, not only start-up configuration.
 */
package com.norriro.agent.sdk.android.internal;

import java.net.URI;

public class AgentConfig {

	/**
	 * 默认会话持续时间 30 * 1000 = 30秒
	 */
	private static final long DEFAULT_SESSION_CONTINUE_MILLIS = 30 * 1000;

	/**
	 * Written into each AppSetup event under the channel key.
	 */
	private String channelId;

	private URI endpoint;

	/**
	 * 最终用户Id
	 */
	private String enduserId;

	/**
	 * 是否捕捉没有捕获的异常，true，捕捉整个系统未捕捉的异常，否则不捕捉，默认值false
	 */
	private boolean isCatchUncaughtExceptions;

	/**
	 * When true, the event handler attaches the last known GPS or network location to every event
	 * it builds; when false the location is null.
	 */
	private boolean isReportLocation;

	private String productId;

	/**
	 * Copied onto the serial field of every event the handler builds.
	 */
	private String serial;

	/**
	 * 会话持续时间，默认30秒，如果本次会话在超过会话持续时长后重新创建新的会话
	 */
	private long sessionContinueMillis = DEFAULT_SESSION_CONTINUE_MILLIS;

	/**
	 * 是否统计Activity时长。默认true。
	 */
	private boolean openActivityDuration = true;

	public String getChannelId() {
		return channelId;
	}

	public URI getEndpoint() {
		return endpoint;
	}

	public String getEnduserId() {
		return enduserId;
	}

	public String getProductId() {
		return productId;
	}

	public String getSerial() {
		return serial;
	}

	public long getSessionContinueMillis() {
		return sessionContinueMillis;
	}

	/**
	 * This getter and isIsCatchUncaughtExceptions read the same field, so either name gives the
	 * same answer.
	 */
	public boolean isCatchUncaughtExceptions() {
		return isCatchUncaughtExceptions;
	}

	public boolean isIsCatchUncaughtExceptions() {
		return isCatchUncaughtExceptions;
	}

	public boolean isOpenActivityDuration() {
		return openActivityDuration;
	}

	public boolean isReportLocation() {
		return isReportLocation;
	}

	/**
	 * This setter and setIsCatchUncaughtExceptions write the same field; whichever runs last wins.
	 */
	public void setCatchUncaughtExceptions(boolean isCatchUncaughtExceptions) {
		this.isCatchUncaughtExceptions = isCatchUncaughtExceptions;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setEndpoint(URI endpoint) {
		this.endpoint = endpoint;
	}

	public void setEnduserId(String enduserId) {
		this.enduserId = enduserId;
	}

	public void setIsCatchUncaughtExceptions(boolean isCatchUncaughtExceptions) {
		this.isCatchUncaughtExceptions = isCatchUncaughtExceptions;
	}

	public void setOpenActivityDuration(boolean openActivityDuration) {
		this.openActivityDuration = openActivityDuration;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setReportLocation(boolean isReportLocation) {
		this.isReportLocation = isReportLocation;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * No range check is made: with 0 or a negative value, onResume opens a new session after every
	 * pause, because any elapsed time is at least the window.
	 */
	public void setSessionContinueMillis(long sessionContinueMillis) {
		this.sessionContinueMillis = sessionContinueMillis;
	}

}
