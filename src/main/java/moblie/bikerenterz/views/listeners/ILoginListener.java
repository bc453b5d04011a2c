/*
 * Callbacks an implementor receives for login outcomes, sign-up clicks and submissions, loading
 * changes and a Gplus click. The sign-up callbacks carry a SignUpRequest.
 */
package moblie.bikerenterz.views.listeners;

import moblie.bikerenterz.model.SignUpRequest;

public interface ILoginListener {
    void onLoginSuccess();
    void onLoginFailure();
    void onSignUpClicked();
    void onLoadingStateChanged(boolean isLoading);
    void onSignUpSuccess(SignUpRequest requestObj);

    void onGplusClicked();

    void onSignUpSubmitted(SignUpRequest signUpRequest);
}
