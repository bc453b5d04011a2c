/*
 * Hosts VerifyOTPFragment for either the sign-up or the forgot-password flow. onCreate reads the
 * sign-up request and the forgot-password flag from the launching intent's extras, builds the
 * fragment from them and places it in the layout's container. When an activity started for a
 * result returns code 107 or 108, the same code is passed on to this activity's caller and the
 * screen closes.
 */
package moblie.bikerenterz.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SignUpRequest;

public class ActivityVerifyOTP extends BaseActivity {

    public SignUpRequest signUpRequest = null;
    public boolean forForgotPwd;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == 107) {
            setResult(resultCode);
            finish();
        }
        if (resultCode == 108) {
            setResult(resultCode);
            finish();
        }
    }

    @BindView(R.id.img_cancel)
    public ImageView img_cancel;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_fragment);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, signUpRequest stays null and forForgotPwd stays false, and the fragment
        // is still built with those values.
        if (bundle != null) {
            signUpRequest = (SignUpRequest) bundle.getSerializable("signup_object");
            forForgotPwd = bundle.getBoolean("for_forgot_pwd");
        }

        VerifyOTPFragment verifyOTPFragment = VerifyOTPFragment.newInstance(signUpRequest, forForgotPwd);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.linearLayout, verifyOTPFragment)
                .commit();

        //implementing view events
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
