/*
 * Displays the terms and privacy page in a WebView inside the help layout, with its accept and
 * later buttons made visible. The spinner stays up until a load finishes with content. Both
 * buttons then send the user to Home while this screen stays beneath it.
 */
package com.alsavia.learningexcellence.Home.SideMenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.R;

public class TermsAndPrivacy extends AppCompatActivity {

    WebView webView;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The help layout is reused here, and the title text and the termsButtons group below are
        // changed to suit this page.
        setContentView(R.layout.activity_help);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        TextView showTitle = findViewById(R.id.title);
        showTitle.setText(getResources().getString(R.string.terms_privacy));
        findViewById(R.id.termsButtons).setVisibility(View.VISIBLE);

        progress = findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webView);
        // JavaScript is enabled so the loaded page can run its scripts, and the built-in zoom
        // controls allow zooming.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // an empty page is reloaded until it has content
                if (view.getContentHeight() > 0) {
                    progress.setVisibility(View.GONE);
                } else {
                    // The reload ends in another onPageFinished call, so the check repeats until
                    // the height is positive, and the spinner stays visible in the meantime.
                    view.reload();
                }
            }
        });
        webView.loadUrl("https://edu-portal.example/privacy.html");
    }

    /**
     * Accept and Later behave the same way: each starts Home with no extras on top of this screen,
     * which is not finished.
     */
    public void onClickAccept(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int institute_id = sharedPreferences.getInt("institute_id", 0);
        Intent intent = new Intent(TermsAndPrivacy.this, Home.class);
        startActivity(intent);
    }

    public void onClickLater(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int institute_id = sharedPreferences.getInt("institute_id", 0);
        Intent intent = new Intent(TermsAndPrivacy.this, Home.class);
        startActivity(intent);
    }

    /**
     * Finishing returns to the screen that opened this one without going through Home.
     */
    public void onClickHome(View view) {
        finish();
    }

}
