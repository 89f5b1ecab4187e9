/*
 * Shows one search result in a dialog with its heading, its description and a title chosen from
 * its type, and closes when the close button is tapped. The result is given at construction and
 * read in onCreate, which runs when the dialog is first shown.
 */
package com.alsavia.learningexcellence.Home.Search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alsavia.learningexcellence.Model.Search_Result;
import com.alsavia.learningexcellence.R;

public class PQDialog extends Dialog {

    private Context context;
    private Search_Result searchResult;

    public PQDialog(Context context, Search_Result searchResult) {
        super(context);
        this.context = context;
        this.searchResult = searchResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any findViewById call, which would otherwise find nothing.
        setContentView(R.layout.question_ans_dialog);
        // The close button only dismisses the dialog. The title then reads Previous Questions for
        // type 4, SCERT for type 6, and Questions & Answers for any other type, such as 7.
        ImageButton close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.text1)).setText(searchResult.getHeading());
        ((TextView) findViewById(R.id.text2)).setText(searchResult.getDescription());
        ((TextView) findViewById(R.id.textType)).setText(searchResult.getType() == 4 ? "Previous Questions" : searchResult.getType() == 6 ? "SCERT" : "Questions & Answers");
    }
}
