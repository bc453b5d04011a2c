// Stand-in for the push and marketing SDK's PushAmp response model (not served by any registry): what SMTPushAmpParser reads from the server's answer.
package com.pritanor.android.smartechpush.workmanager.models;

import com.pritanor.android.network.models.SMTRequest;

import java.util.ArrayList;

/**
 * The PushAmp settings and notifications sent by the server.
 */
public final class SMTPushAmpResponse {

    private SMTRequest.SMTApiTypeID smtApiTypeID;
    private PushAmpData pushAmpData;

    public SMTRequest.SMTApiTypeID getSmtApiTypeID() {
        return smtApiTypeID;
    }

    public void setSmtApiTypeID(SMTRequest.SMTApiTypeID smtApiTypeID) {
        this.smtApiTypeID = smtApiTypeID;
    }

    public PushAmpData getPushAmpData() {
        return pushAmpData;
    }

    public void setPushAmpData(PushAmpData pushAmpData) {
        this.pushAmpData = pushAmpData;
    }

    public static final class PushAmpData {

        private boolean paEnabled;
        private int paInterval;
        private ArrayList<String> notificationString = new ArrayList<>();
        private ArrayList<String> scheduledNotification = new ArrayList<>();
        private ArrayList<String> removeScheduledNotification = new ArrayList<>();

        public boolean getPaEnabled() {
            return paEnabled;
        }

        public void setPaEnabled(boolean paEnabled) {
            this.paEnabled = paEnabled;
        }

        public int getPaInterval() {
            return paInterval;
        }

        public void setPaInterval(int paInterval) {
            this.paInterval = paInterval;
        }

        public ArrayList<String> getNotificationString() {
            return notificationString;
        }

        public void setNotificationString(ArrayList<String> notificationString) {
            this.notificationString = notificationString;
        }

        public ArrayList<String> getScheduledNotification() {
            return scheduledNotification;
        }

        public void setScheduledNotification(ArrayList<String> scheduledNotification) {
            this.scheduledNotification = scheduledNotification;
        }

        public ArrayList<String> getRemoveScheduledNotification() {
            return removeScheduledNotification;
        }

        public void setRemoveScheduledNotification(ArrayList<String> removeScheduledNotification) {
            this.removeScheduledNotification = removeScheduledNotification;
        }
    }
}
