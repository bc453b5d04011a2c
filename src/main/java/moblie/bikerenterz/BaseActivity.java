/*
 * Gives each screen one progress dialog, made in onCreate; a subclass that overrides
 * getProgressDialog changes which dialog is kept.
 */
package moblie.bikerenterz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import moblie.bikerenterz.views.customviews.CustomProgressDialog;
import moblie.bikerenterz.views.customviews.CustomProgressDialog_Calendar;

/**
 * The screens' common base: the progress dialog they show while a request runs.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, so a subclass must call super.onCreate before showing it.
     */
    public CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = getProgressDialog();
    }

    public CustomProgressDialog getProgressDialog() {
        return new CustomProgressDialog(this, false);
    }

    /**
     * Makes a new calendar dialog on each call and keeps none.
     */
    public CustomProgressDialog_Calendar getCalendarProgressDialog() {
        return new CustomProgressDialog_Calendar(this, false);
    }
}
