package moblie.bikerenterz.views;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.io.IOException;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;

import org.json.JSONException;

/**
 * Referral screen. A signed-in user's share button opens a share sheet; otherwise the user is sent
 * to UserOptionsActivity. The cancel image acts as back.
 */
public class ReferFriendActvity extends BaseActivity implements View.OnClickListener {

    private final int timeoutMillis = 5000;
    SignInResponseData userData = null;
    @BindView(R.id.mTxtCampaignDescription)
    TextView mTxtCampaignDescription;
    @BindView(R.id.btnShare_branch)
    Button btnShare;
    @BindView(R.id.ivCancel)
    ImageView img_cancel;

    /**
     * Signed in means userData and its user id are both non-null. If not, UserOptionsActivity is
     * started on top of this screen, which stays open, and false is returned so no share starts.
     */
    private boolean ensureUserSignedIn() {
        boolean success = userData != null && userData.getUserId() != null;
        if (!success) {
            Intent intent = new Intent(ReferFriendActvity.this, UserOptionsActivity.class);
            startActivity(intent);
        }
        return success;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnShare_branch:
                // Built anew on every click. The Android link fallback is formed from this app's
                // package name, so it follows a change of application id.
                if (ensureUserSignedIn()) {
                    // on below line creating an universal object
                    // useful to track content like products, etc
                    BranchUniversalObject buo = new BranchUniversalObject()
                            .m("examplerides1")
                            .q("Example Rides")
                            .n("For Your Next Ride")
                            .o("https://s3-ap-southeast-1.amazonaws.com/examplerides/ReferralImage.jpg")
                            .p(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                            .b("property1", "blue")
                            .b("property2", "red");

                    // on below line adding action to buo objects
                    buo.t("View");
                    buo.l(this);

                    final ShareSheetStyle looks = new ShareSheetStyle(this, "", getString(R.string.reffer_earn_message))
                            .u(ContextCompat.f(this, android.R.drawable.ic_menu_send),"Copy","Added to clipboard")
                            .v(ContextCompat.f(this, android.R.drawable.ic_menu_search),"Show more")
                            .a(SharingHelper.SHARE_WITH.FACEBOOK)
                            .a(SharingHelper.SHARE_WITH.EMAIL)
                            .a(SharingHelper.SHARE_WITH.WHATS_APP)
                            .a(SharingHelper.SHARE_WITH.MESSAGE)
                            .a(SharingHelper.SHARE_WITH.TWITTER).a(SharingHelper.SHARE_WITH.GMAIL)
                            .t(true)
                            .w("Share With");

                    // on below line creating the link properties for the shared link.
                    final LinkProperties lp = new LinkProperties().j("messenger").k("sharing")
                            .a("$android_url", "market://details?id=" + getApplicationContext().getPackageName()+"&hl=en")
                            .a("$ios_url", "https://itunes.apple.com/in/app/example-rides/idAPP_STORE_ID?mt=8");

                    // on below line adding share option for sharing content.
                    buo.r(this, lp, looks, new Branch.BranchLinkShareListener() {
                        @Override
                        public void a() {

                        }

                        @Override
                        public void b() {

                        }

                        @Override
                        public void d(String sharedLink) {

                        }

                        @Override
                        public void c(String sharedLink, String sharedChannel, BranchError error) {

                        }
                    });
                }
                break;
            case R.id.ivCancel:
                ReferFriendActvity.this.onBackPressed();
                break;

        }
    }


    /**
     * userData is read here and again in onResume. onResume runs after onCreate and on each return
     * to the screen, so a sign-in finished in UserOptionsActivity is seen by the next share click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_friend_new);
        ButterKnife.bind(this);
        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendScreenView("ReferralScreen");
        // Parsed from the string stored under ManageSharedPreferences.userInfo.
        userData = AppUtils.getSignInData(ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo));

        btnShare.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; home closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        userData = AppUtils.getSignInData(ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo));
        if (userData != null && userData.getUserId() != null) {
            Branch branch = Branch.X();
            branch.E0(userData.getUserId());
        }
        // Only IOException and JSONException are caught and printed. The empty-string result is
        // not used.
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... params) {
                try {
                    initBranchSession();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return ("");
            }

            @Override
            protected void onPostExecute(String result) {
            }
        }.execute();

 }

    /**
     * Called on a background thread from onResume. The listener acts only when no BranchError is
     * reported.
     */
    public void initBranchSession() throws IOException, JSONException {
        Branch branch = Branch.Y(this);
        branch.s0(new Branch.BranchReferralStateChangedListener() {
                      @Override
                      public void a(boolean changed, BranchError error) {
                          if (error == null) {
                              Branch branch = Branch.Y(getApplicationContext());
                              branch.U();
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                  }
                              });


                          }
                      }
                  });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
