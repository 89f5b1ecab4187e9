package com.alsavia.learningexcellence;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown by Home when the backend reports that the app is not paid for. It only tells the student
 * that payment is required to use the app named by the "name" extra; it opens nothing else.
 */
public class Payment_Error extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_error);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        String name = getIntent().getStringExtra("name");
        TextView message = findViewById(R.id.message);
        message.setText("Payment is required to use " + name + ".");
    }

    public void onClickBack(View view) {
        finish();
    }
}
