/*
 * Lets the user pick a class from 5 to 10 and opens SCERT_2 for that class. onCreate reads the
 * "type" extra into a field. Each class click handler stores its number in cls and then calls
 * onSelectClassSuccess, which forwards both values as extras. The class must be set before
 * onSelectClassSuccess runs, because that method reads the shared cls field rather than taking a
 * parameter.
 */
package com.alsavia.learningexcellence.Home.SCERT;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class SCERT extends AppCompatActivity {

    LinearLayout fifthClassLayout, sixthClassLayout, seventhClassLayout, eighthClassLayout,
            ninthClassLayout, tenthClassLayout;

    int type;
    /**
     * Holds the last class chosen; it is 0 until a click handler runs.
     */
    int cls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert);

        fifthClassLayout = findViewById(R.id.fifth);
        sixthClassLayout = findViewById(R.id.sixth);
        seventhClassLayout = findViewById(R.id.seventh);
        eighthClassLayout = findViewById(R.id.eighth);
        ninthClassLayout = findViewById(R.id.nineth);
        tenthClassLayout = findViewById(R.id.tenth);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Defaults to 0 when the launching Intent has no "type" extra.
        type = getIntent().getIntExtra("type", 0);
    }

    // CLICK ON 5TH CLASS
    public void onClickFifth(View view) {
        cls = 5;
        onSelectClassSuccess();
    }

    // CLICK ON 6TH CLASS
    public void onClickSixth(View view) {
        cls = 6;
        onSelectClassSuccess();
    }

    // CLICK ON 7TH CLASS
    public void onClickSeventh(View view) {
        cls = 7;
        onSelectClassSuccess();
    }

    // CLICK ON 8TH CLASS
    public void onClickEighth(View view) {
        cls = 8;
        onSelectClassSuccess();
    }

    // CLICK ON 9TH CLASS
    public void onClickNineth(View view) {
        cls = 9;
        onSelectClassSuccess();
    }

    // CLICK ON 10TH CLASS
    public void onClickTenth(View view) {
        cls = 10;
        onSelectClassSuccess();
    }

    // ON SELECT CLASS SUCCESS
    public void onSelectClassSuccess() {
        // SCERT_2 reads both values back with the same keys and a default of 0. Example: tapping
        // the 7th class sends cls 7 with the stored type.
        Intent intent = new Intent(SCERT.this, SCERT_2.class);
        intent.putExtra("cls", cls);
        intent.putExtra("type", type);
        Log.e("TAG", "scert clss: " + cls + "  type: " + type);
        startActivity(intent);
    }

    // ON CLICK HOME
    public void onClickHome(View view) {
        // Closing returns to whichever screen started this one.
        finish();
    }
}
