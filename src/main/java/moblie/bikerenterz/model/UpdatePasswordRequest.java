/*
 * Bundles the old password, the new password and an auth token for a password change. The
 * constructor sets all three, and each can be replaced through a setter.
 */
package moblie.bikerenterz.model;

public class UpdatePasswordRequest {

    private String oldPassword;

    private String newPassword;

    private String authToken;

    /**
     * The parameter order is old, then new, then token; all three are Strings, so swapping the
     * first two still compiles.
     */
    public UpdatePasswordRequest(String oldPassword, String newPassword, String authToken) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
