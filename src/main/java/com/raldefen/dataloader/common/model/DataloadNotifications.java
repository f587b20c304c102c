/*
 * Holds notification settings for a data load: email addresses, a Slack webhook URL, and flags for
 * notifying on completion and on error. applyDefaults fills in blank contact fields from another
 * instance.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.Dtils;

public class DataloadNotifications {
    private String emails;
    private String slack_webhook_url;
    /**
     * Completion notices are off by default and error notices on.
     */
    private boolean notify_on_completion = false;

    private boolean notify_on_error = true;

    public String getEmails() {
        return emails;
    }

    public DataloadNotifications setEmails(String emails) {
        this.emails = emails;
        return this;
    }

    public String getSlack_webhook_url() {
        return slack_webhook_url;
    }

    public DataloadNotifications setSlack_webhook_url(String slackWebhookUrl) {
        slack_webhook_url = slackWebhookUrl;
        return this;
    }

    public boolean isNotify_on_completion() {
        return notify_on_completion;
    }

    public DataloadNotifications setNotify_on_completion(boolean notifyOnCompletion) {
        notify_on_completion = notifyOnCompletion;
        return this;
    }

    /**
     * Prints notify_on_completion under the label notify_on_success and leaves out
     * notify_on_error.
     */
    @Override
    public String toString() {
        return "Notifications [emails=" + emails + ", slack_webhook_url=" + slack_webhook_url + ", notify_on_success="
                + notify_on_completion + "]";
    }

    public boolean isNotify_on_error() {
        return notify_on_error;
    }

    public DataloadNotifications setNotify_on_error(boolean notify_on_error) {
        this.notify_on_error = notify_on_error;
        return this;
    }

    /**
     * A null defaults argument does nothing. Only blank emails and webhook are filled from
     * defaults; the two flags are never copied.
     */
    public void applyDefaults(DataloadNotifications defaults) {
        if( defaults == null) { return; }

        this.emails = Dtils.firstNotBlank(this.emails, defaults.emails);
        this.slack_webhook_url = Dtils.firstNotBlank(this.slack_webhook_url, defaults.slack_webhook_url);
    }
}
