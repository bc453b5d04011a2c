/*
 * Referral screen that lets a signed-in user share an invite link through the Branch SDK. The user
 * record is read from shared preferences in onCreate and again in each onResume. Tapping share
 * goes through ensureUserSignedIn, which opens UserOptionsActivity when no user id is stored;
 * otherwise it builds the content object, share sheet style and link properties and shows the
 * share sheet. onResume also sets the Branch identity to the user id and loads referral rewards on
 * a background task through initBranchSession. The cancel icon acts like the back button.
 */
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

public class ReferFriendActvity extends BaseActivity implements View.OnClickListener {

    private final int timeoutMillis = 5000;
    /**
     * Null when no sign-in data is stored; it is read again on every resume, so a sign-in made in
     * UserOptionsActivity is seen on return.
     */
    SignInResponseData userData = null;
    @BindView(R.id.mTxtCampaignDescription)
    TextView mTxtCampaignDescription;
    @BindView(R.id.btnShare_branch)
    Button btnShare;
    @BindView(R.id.ivCancel)
    ImageView img_cancel;

    /**
     * True only when userData and its user id are both present; otherwise it opens
     * UserOptionsActivity and returns false, so the caller skips sharing.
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
        // Both tappable views use this listener, registered in onCreate; any other id is ignored.
        switch (view.getId()) {
            case R.id.btnShare_branch:
                if (ensureUserSignedIn()) {
                    // on below line creating an universal object
                    // useful to track content like products, etc
                    BranchUniversalObject buo = new BranchUniversalObject()
                            .setCanonicalIdentifier("examplerides1")
                            .setTitle("Example Rides")
                            .setContentDescription("For Your Next Ride")
                            .setContentImageUrl("https://s3-ap-southeast-1.amazonaws.com/examplerides/ReferralImage.jpg")
                            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                            .addContentMetadata("property1", "blue")
                            .addContentMetadata("property2", "red");

                    // on below line adding action to buo objects
                    buo.userCompletedAction("View");
                    // The content object is marked for public indexing above; this call lists it,
                    // with the activity as context, before the share sheet opens.
                    buo.listOnGoogleSearch(this);

                    // The sheet has an empty title and uses the referral message string as its
                    // body. It offers the added apps first, in the order added, and spans the full
                    // width. The link properties send Android users to the store listing for this
                    // package id and iOS users to a fixed store page.
                    final ShareSheetStyle looks = new ShareSheetStyle(this, "", getString(R.string.reffer_earn_message))
                            .setCopyUrlStyle(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_send),"Copy","Added to clipboard")
                            .setMoreOptionStyle(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search),"Show more")
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER).addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                            .setAsFullWidthStyle(true)
                            .setSharingTitle("Share With");

                    // on below line creating the link properties for the shared link.
                    final LinkProperties lp = new LinkProperties().setChannel("messenger").setFeature("sharing")
                            .addControlParameter("$android_url", "market://details?id=" + getApplicationContext().getPackageName()+"&hl=en")
                            .addControlParameter("$ios_url", "https://itunes.apple.com/in/app/example-rides/idAPP_STORE_ID?mt=8");

                    // on below line adding share option for sharing content.
                    buo.showShareSheet(this, lp, looks, new Branch.BranchLinkShareListener() {
                        // All four share callbacks are empty, so nothing runs when the sheet
                        // opens, closes, a channel is picked or a link is shared.
                        @Override
                        public void onShareLinkDialogLaunched() {

                        }

                        @Override
                        public void onShareLinkDialogDismissed() {

                        }

                        @Override
                        public void onChannelSelected(String sharedLink) {

                        }

                        @Override
                        public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {

                        }
                    });
                }
                break;
            case R.id.ivCancel:
                // Closes the screen the same way the system back button does.
                ReferFriendActvity.this.onBackPressed();
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_friend_new);
        ButterKnife.bind(this);
        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendScreenView("ReferralScreen");
        // Parses the stored sign-in string through AppUtils; the share button checks the result
        // through ensureUserSignedIn.
        userData = AppUtils.getSignInData(ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo));

        btnShare.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Read again on each resume; when a user id is present, Branch is given it as identity
        // before rewards are loaded.
        userData = AppUtils.getSignInData(ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo));
        if (userData != null && userData.getUserId() != null) {
            Branch branch = Branch.getInstance();
            branch.setIdentity(userData.getUserId());
        }
        // initBranchSession runs off the main thread; its checked IOException and JSONException
        // are only printed, and the result is an empty string that onPostExecute ignores.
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
     * Asks Branch to load the referral reward state; when the callback reports no error, it reads
     * the credits from the shared instance without keeping the value.
     */
    public void initBranchSession() throws IOException, JSONException {
        Branch branch = Branch.getInstance(this);
        branch.loadRewards(new Branch.BranchReferralStateChangedListener() {
                      @Override
                      public void onStateChanged(boolean changed, BranchError error) {
                          if (error == null) {
                              Branch branch = Branch.getInstance(getApplicationContext());
                              branch.getCredits();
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
        // Only forwards the result to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
