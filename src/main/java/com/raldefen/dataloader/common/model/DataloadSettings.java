/*
 * Carries a dataload's notification settings, a notification emails string and a Slack webhook,
 * each set through a chainable setter.
 */
package com.raldefen.dataloader.common.model;

public class DataloadSettings {
	private String notificationEmails;
	private String slackWebhook;

	public String getNotificationEmails() {
		return notificationEmails;
	}

	public DataloadSettings setNotificationEmails(String notificationEmails) {
		this.notificationEmails = notificationEmails;
		return this;
	}

	public String getSlackWebhook() {
		return slackWebhook;
	}

	public DataloadSettings setSlackWebhook(String slackWebhook) {
		this.slackWebhook = slackWebhook;
		return this;
	}

}
