/*
 * Shows a dialog asking the user to confirm the phone number before an OTP call is requested for
 * it. onCreate fills the prompt from a format string with the phone and wires the close button to
 * dismiss only. The confirm button sends the request through a new OtpPresenter and passes the
 * caller's OtpInterface, so the result goes to the caller rather than to this dialog.
 */
package com.alsavia.learningexcellence.Otp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavia.learningexcellence.R;

public class OTPCallRequestDialog extends Dialog {

    private Context context;

    private String phone;

    private OtpPresenter presenter;

    private OtpPresenter.OtpInterface OI;

    public OTPCallRequestDialog(@NonNull Context context, String phone,OtpPresenter.OtpInterface OI) {
        super(context);
        this.context = context;
        this.phone = phone;
        this.OI = OI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_request_dialog);
        presenter = new OtpPresenter();

        ImageButton close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OTPCallRequestDialog.this.dismiss();
            }
        });

        String txt1 = context.getResources().getString(R.string.txt_verify_number);
        // txt_verify_number needs a format specifier such as %s for the phone; String.format
        // ignores extra arguments but throws if the string asks for more than one.
        txt1 = String.format(txt1,phone);
        TextView textView1 = findViewById(R.id.text1);
        textView1.setText(txt1);

        Button confirmBtn = findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the request is queued; the reply goes to OI
                // and not to this dialog, so dismissing does not lose it.
                presenter.requestOTPCall(OI,phone);
                OTPCallRequestDialog.this.dismiss();
            }
        });
    }
}
