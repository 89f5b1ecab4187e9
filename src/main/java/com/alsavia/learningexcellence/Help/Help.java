/*
 * Shows a remote help page in a WebView with JavaScript and built-in zoom enabled, and keeps a
 * progress bar visible until the loaded page has content. The window is marked FLAG_SECURE like
 * the registration screen, and the home button closes this activity.
 */
package com.alsavia.learningexcellence.Help;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Help extends AppCompatActivity {

    WebView webView;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        progress = findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient(){
            // getContentHeight() returns 0 when the page finished with nothing rendered, and that
            // is the case that triggers a reload.
            @Override
            public void onPageFinished(WebView view, String url) {
                // An empty page is reloaded until content arrives
                if(view.getContentHeight()>0)
                    progress.setVisibility(View.GONE);
                else
                    view.reload();
            }
        });
        webView.loadUrl("https://portal.example/help");
    }

    /**
     * Finishing returns to whichever activity opened help.
     */
    public void onClickHome(View view) {
        finish();
    }
}
