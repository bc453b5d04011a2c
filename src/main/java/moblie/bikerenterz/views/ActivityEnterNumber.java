/*
 * Reads two optional extras, builds EnterNumberFragment from them, places it in the shared
 * container and lets img_cancel finish the screen.
 */
package moblie.bikerenterz.views;

import android.os.Bundle;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SignUpRequest;

/**
 * Hosts EnterNumberFragment, passing it the sign-up request and the generate-OTP flag taken from
 * the intent extras.
 */
public class ActivityEnterNumber extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_fragment);

        SignUpRequest signUpRequest = null;
        boolean generateOtp = false;
        // With no extras the fragment gets a null request and false, and a key missing from the
        // extras gives the same null or false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast throws if this extra holds some other Serializable type.
            signUpRequest = (SignUpRequest) bundle.getSerializable("signup_object");
            generateOtp = bundle.getBoolean("generate_otp");
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.linearLayout, EnterNumberFragment.newInstance(signUpRequest, generateOtp))
                .commit();
        findViewById(R.id.img_cancel).setOnClickListener(v -> finish());
    }
}
