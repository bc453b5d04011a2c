/*
 * Assigns the five view fields of UploadLicenceActivity from a source view and clears them again
 * on unbind.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class UploadLicenceActivity_ViewBinding implements Unbinder {
  public UploadLicenceActivity target;

  /**
   * Each lookup requires a view with that id and type; the quoted field name is used in the error
   * raised when one is missing.
   */
  public UploadLicenceActivity_ViewBinding(UploadLicenceActivity target, View source) {
    this.target = target;

    target.btnUploadLicense = Utils.findRequiredViewAsType(source, R.id.btn_upload_licence, "field 'btnUploadLicense'", Button.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'toolbar_title'", TextView.class);
    target.licenseAlertTextView = Utils.findRequiredViewAsType(source, R.id.txt_upload_license, "field 'licenseAlertTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }
    target.btnUploadLicense = null;
    target.ivLicense = null;
    target.mToolbar = null;
    target.toolbar_title = null;
    target.licenseAlertTextView = null;
    target = null;
  }
}
