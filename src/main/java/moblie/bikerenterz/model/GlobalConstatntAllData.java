/*
 * Holds app-wide settings: a key string, a partner app version, a user-flow check key and three
 * string lists (booking sources, payment channels, and user ids for a flow check). The class is
 * Serializable and every field is a String or an ArrayList, so Java serialization can write the
 * whole object.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GlobalConstatntAllData implements Serializable {
    private String accessoryDecryptKey;
    /**
     * The lists start as empty ArrayLists, so a new instance returns empty lists rather than null.
     * Passing null to a setter removes that guarantee.
     */
    private ArrayList<String> bookingSource = new ArrayList<>();
    private ArrayList<String> checkFlowUserIds = new ArrayList<>();
    private String partnerAppVersion;
    private ArrayList<String> paymentVia = new ArrayList<>();
    private String userFlowCheckKey;

    public String getAccessoryDecryptKey() {
        return accessoryDecryptKey;
    }

    /**
     * Getters return the stored list itself, so callers that change it change this object.
     */
    public ArrayList<String> getBookingSource() {
        return bookingSource;
    }

    public ArrayList<String> getCheckFlowUserIds() {
        return checkFlowUserIds;
    }

    public String getPartnerAppVersion() {
        return partnerAppVersion;
    }

    public ArrayList<String> getPaymentVia() {
        return paymentVia;
    }

    public String getUserFlowCheckKey() {
        return userFlowCheckKey;
    }

    public void setAccessoryDecryptKey(String accessoryDecryptKey) {
        this.accessoryDecryptKey = accessoryDecryptKey;
    }

    public void setBookingSource(ArrayList<String> bookingSource) {
        this.bookingSource = bookingSource;
    }

    public void setCheckFlowUserIds(ArrayList<String> checkFlowUserIds) {
        this.checkFlowUserIds = checkFlowUserIds;
    }

    public void setPartnerAppVersion(String partnerAppVersion) {
        this.partnerAppVersion = partnerAppVersion;
    }

    public void setPaymentVia(ArrayList<String> paymentVia) {
        this.paymentVia = paymentVia;
    }

    public void setUserFlowCheckKey(String userFlowCheckKey) {
        this.userFlowCheckKey = userFlowCheckKey;
    }
}
