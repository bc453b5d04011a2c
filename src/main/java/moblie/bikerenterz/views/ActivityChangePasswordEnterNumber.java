/*
 * Fills the shared layout's container with a fresh ForgotPasswordEnterNumberFragment; tapping
 * img_cancel finishes the activity.
 */
package moblie.bikerenterz.views;

import android.os.Bundle;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;

/**
 * Hosts ForgotPasswordEnterNumberFragment, where a user who forgot the password enters the number.
 */
public class ActivityChangePasswordEnterNumber extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_fragment);
        // Runs on every onCreate, so after recreation a new instance takes the restored fragment's
        // place.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.linearLayout, ForgotPasswordEnterNumberFragment.newInstance())
                .commit();
        findViewById(R.id.img_cancel).setOnClickListener(v -> finish());
    }
}
