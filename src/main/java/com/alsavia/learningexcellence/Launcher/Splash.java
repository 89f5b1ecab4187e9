/*
 * A launcher activity that picks the first screen from the ids stored in the
 * "user_and_institute_id" preferences, then closes itself. A missing user id leads to Login, an
 * institute id of -1 leads to Details, and anything else leads to Home. Before Login or Details,
 * it asks Firebase Dynamic Links whether the launch intent carries a link and stores that link's
 * institute query parameter as the integer "referralCode" in the same preferences file. The link
 * lookup is asynchronous, so the next activity is started before any referral code is saved.
 */
package com.alsavia.learningexcellence.Launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.alsavia.learningexcellence.Details.Details;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Login.Login;
import com.alsavia.learningexcellence.R;

public class Splash extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the theme is already set when the activity builds its
        // window.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        routeToAppropriatePage();
    }

    /**
     * takes the user to correct activity based in sharedpreferences
     */
    private void routeToAppropriatePage()
    {
        Intent intent;

        // Same preferences file that Login reads.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Missing keys read as 0. Example: user_id 42 with no institute_id stored gives
        // instituteId 0, which is not -1, so the user goes to Home.
        int userId = sharedPreferences.getInt("user_id",0);
        int instituteId = sharedPreferences.getInt("institute_id",0);

        if (userId == 0)
        {
            // user not logged in
            getReferralCode();
            intent = new Intent(this, Login.class);
        }
        else if (instituteId == -1)
        {
            // details not yet completed
            getReferralCode();
            intent = new Intent(this, Details.class);
            // Details receives the stored user id under the key "id".
            intent.putExtra("id",userId);
        }
        else
        {
            // logged in with details completed
            intent = new Intent(this, Home.class);
        }
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back from the next screen
        // does not return here.
        finish();
    }


    /**
     * Saves a referral code only when a link is present, has an "institute" parameter and that
     * parameter parses as an int. Example: institute=17 stores 17, institute=abc logs the number
     * format message and stores nothing, and no link leaves the preferences untouched.
     */
    private void getReferralCode()
    {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        if (deepLink != null) {
                            String code = deepLink.getQueryParameter("institute");

                            if (code!=null)
                            {
                                try {
                                    int val = Integer.parseInt(code);
                                    Log.e("referral code:",code+"#################################");
                                    SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit();
                                    sharedPreferencesEditor.putInt("referralCode",val);
                                    // commit writes to disk synchronously on the callback thread,
                                    // so the value is saved before the callback returns.
                                    sharedPreferencesEditor.commit();
                                }
                                catch (NumberFormatException e)
                                {
                                    Log.e("referral code:","number format#################################");
                                }
                            }
                        }

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("dyn link", "getDynamicLink:onFailure", e);

                        // route again based on the stored ids
                        routeToAppropriatePage();
                    }
                });
    }
}
