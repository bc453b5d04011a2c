/*
 * Wraps a GlobalConstatntAllData under the field globalConstantsData. It can be serialized whole
 * because the wrapped type is also Serializable.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

public class GlobalconstantData implements Serializable {

    private GlobalConstatntAllData globalConstantsData;

    public GlobalConstatntAllData getGlobalConstantsData() {
        return globalConstantsData;
    }

    public void setGlobalConstantsData(GlobalConstatntAllData globalConstantsData) {
        this.globalConstantsData = globalConstantsData;
    }
}
