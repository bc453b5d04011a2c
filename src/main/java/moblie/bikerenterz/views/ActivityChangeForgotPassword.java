/*
 * Puts a new ChangePasswordFragment into the container of the shared layout and lets img_cancel
 * close the screen.
 */
package moblie.bikerenterz.views;

import android.os.Bundle;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;

/**
 * Hosts ChangePasswordFragment, where the OTP and a new password reset a forgotten password.
 */
public class ActivityChangeForgotPassword extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_fragment);
        // Replace also runs when the activity is recreated, so a restored fragment is replaced by
        // a fresh one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.linearLayout, ChangePasswordFragment.newInstance())
                .commit();
        findViewById(R.id.img_cancel).setOnClickListener(v -> finish());
    }
}
