/*
 * Opens the institute's classes screen and checks its four rows and that a row opens
 * Myinsti_Classes_2.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Classes.Myinsti_Classes;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Classes.Myinsti_Classes_2;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The classes the screen holds, each opening the class screen. */
@RunWith(RobolectricTestRunner.class)
public class Myinsti_ClassesTest {

    @Test
    public void heldClassesListAndOpen() {
        // Nothing is signed in here before the screen opens.
        RecyclerView list = open(Myinsti_Classes.class).findViewById(R.id.myinsti_classesRV);
        assertEquals(4, list.getAdapter().getItemCount());
        // The fourth row shows this exact text.
        assertEquals("nnvxbbccsssd", ((TextView) row(list, 3).findViewById(R.id.text)).getText().toString());
        row(list, 3).performClick();
        // A tap on a row starts Myinsti_Classes_2.
        next(Myinsti_Classes_2.class);
    }
}
