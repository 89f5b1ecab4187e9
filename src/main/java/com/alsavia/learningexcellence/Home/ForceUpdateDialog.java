package com.alsavia.learningexcellence.Home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.alsavia.learningexcellence.R;

/**
 * Dialog shown by Home when the server reports a newer app version. It asks the student to update
 * the app; its button only closes it.
 */
public class ForceUpdateDialog extends Dialog {

    public ForceUpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update_dialog);

        Button okBtn = findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForceUpdateDialog.this.dismiss();
            }
        });
    }
}
