/*
 * Displays one note or study-material file in a WebView through the embedded Google Docs viewer.
 * The file name and an is_study flag come from the intent, and the flag picks the uploads
 * subfolder. A progress bar stays visible until a finished page reports a content height above
 * zero.
 */
package com.alsavia.learningexcellence.Home.Subjects;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Subjects_4 extends AppCompatActivity {
WebView webView;
    String file_name,heading;
ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_4);

        progress = findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webView);

        Intent intentPdf = getIntent();
        // When the extra is absent the flag is false, which selects the notes folder.
        // Subjects_3_Adapter sends no such extra.
        boolean isStudy = intentPdf.getBooleanExtra("is_study", false);


        file_name = intentPdf.getStringExtra("file_name");
        heading = intentPdf.getStringExtra("heading"
        );

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        // FLAG_SECURE keeps the displayed document out of screenshots and out of the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A content height of 0 counts as an empty load and triggers a reload. Each reload
                // finishes here again, so it keeps retrying until the content has height.
                int contentHeight = view.getContentHeight();
                if (contentHeight > 0) {
                    progress.setVisibility(View.GONE);
                } else {
                    view.reload();

                }
            }
        });
        String portalUrl = "https://lms.example/portal/";

        // portalUrl already ends in a slash, so a file a.pdf gives
        // ".../portal//uploads/notes/a.pdf".
        String url = portalUrl + "/uploads/" + (isStudy ? "study_materials/" : "notes/") + file_name;
        Log.e("url--------", url);
        // The file URL is appended unencoded as the viewer's url parameter.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);

    }

    public void onClickSubjects_3(View view) {
        finish();
    }
}
