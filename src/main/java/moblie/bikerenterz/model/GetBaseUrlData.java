/*
 * Holds six base URL strings, each for a separate group of remote services. Each is stored and
 * returned exactly as given, with no handling of trailing slashes or format, so callers must join
 * paths onto them correctly.
 */
package moblie.bikerenterz.model;

public class GetBaseUrlData {

    private String baseUrlGPS;
    private String baseUrlPaytm;
    private String customerServicesBaseURL;
    private String externalServicesBaseURL;
    private String partnerServicesBaseURL;
    /**
     * Unlike the other five fields, this name has no URL or BaseURL suffix; its getter and setter
     * still follow the field name.
     */
    private String walletServices;

    public String getBaseUrlGPS() {
        return baseUrlGPS;
    }

    public String getBaseUrlPaytm() {
        return baseUrlPaytm;
    }

    public String getCustomerServicesBaseURL() {
        return customerServicesBaseURL;
    }

    public String getExternalServicesBaseURL() {
        return externalServicesBaseURL;
    }

    public String getPartnerServicesBaseURL() {
        return partnerServicesBaseURL;
    }

    public String getWalletServices() {
        return walletServices;
    }

    public void setBaseUrlGPS(String baseUrlGPS) {
        this.baseUrlGPS = baseUrlGPS;
    }

    public void setBaseUrlPaytm(String baseUrlPaytm) {
        this.baseUrlPaytm = baseUrlPaytm;
    }

    public void setCustomerServicesBaseURL(String customerServicesBaseURL) {
        this.customerServicesBaseURL = customerServicesBaseURL;
    }

    public void setExternalServicesBaseURL(String externalServicesBaseURL) {
        this.externalServicesBaseURL = externalServicesBaseURL;
    }

    public void setPartnerServicesBaseURL(String partnerServicesBaseURL) {
        this.partnerServicesBaseURL = partnerServicesBaseURL;
    }

    public void setWalletServices(String walletServices) {
        this.walletServices = walletServices;
    }
}
