/*
 * Callbacks for sign-up outcomes, terms changes, cancellation and required verification. Both the
 * success and failure callbacks receive a SignUpRequest.
 */
package moblie.bikerenterz.views.listeners;

import moblie.bikerenterz.model.SignUpRequest;

public interface ISignUpListener {
    void onSignUpSuccess(SignUpRequest requestObj);
    void onSignUpFailure(SignUpRequest signUpRequest);
    void onTermsChanged(boolean isTermsAccepted, boolean resetTerms);
    void onSignUpCancelled();
    void onVerificationRequired();
}
