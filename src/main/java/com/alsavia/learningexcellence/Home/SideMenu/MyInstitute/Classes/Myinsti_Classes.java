/*
 * Shows a fixed vertical list of four class entries, each built from a sequence number, a bundled
 * drawable and a text label, and hands that list to Myinsti_Classes_Adapter. Nothing is fetched
 * from the network; the entries exist only in this activity.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Classes;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Myinsti_Classes extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__classes);
        RecyclerView myinsti_classesRV = findViewById(R.id.myinsti_classesRV);
        myinsti_classesRV.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL,false));
        // The list is filled before the adapter is set, so the first layout pass already sees all
        // four rows.
        ArrayList<Myinsti_Classes_Model> myinsti_classes_models = new ArrayList<>();

        myinsti_classes_models.add(new Myinsti_Classes_Model(1, R.drawable.sub_img1,"gdvgdjdshbxh"));
        myinsti_classes_models.add(new Myinsti_Classes_Model(2, R.drawable.sub_img2,"nkjsvsgvsv"));
        myinsti_classes_models.add(new Myinsti_Classes_Model(3, R.drawable.sub_img3,"tyiuwhwre"));
        myinsti_classes_models.add(new Myinsti_Classes_Model(4, R.drawable.sub_img4,"nnvxbbccsssd"));

        myinsti_classesRV.setAdapter(new Myinsti_Classes_Adapter(myinsti_classes_models,this));

    }

    /**
     * Takes a View so it can serve as a click handler; it closes this activity and returns to the
     * previous screen in the back stack.
     */
    public void onClickMyinstitute(View view) {
        finish();
    }
}
