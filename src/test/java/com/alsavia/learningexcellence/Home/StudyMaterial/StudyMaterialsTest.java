/*
 * Opens the course's study materials, expects three of them, and checks that a material row hands
 * its file to the viewer screen as an embedded viewer address. The exams layout opens the same
 * screen again in its exams mode. There that layout is hidden, and the first row's file reaches
 * the viewer the same way.
 */
package com.alsavia.learningexcellence.Home.StudyMaterial;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.Subjects.Subjects_4;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course's study materials published by today, its exams list, a file in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialsTest {

    @Test
    public void materialsAndExamsOpenTheirFiles() {
        signIn(1001, 40, 1);
        StudyMaterials main = open(StudyMaterials.class, new Intent(RuntimeEnvironment.getApplication(), StudyMaterials.class));
        RecyclerView list = main.findViewById(R.id.subjectsRV);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        // The viewer loads the hosted document viewer with the file's uploaded path after url=.
        // The whole string is compared, so any change to the base path or the file name fails
        // here.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://lms.example/portal//uploads/study_materials/formula-sheet-mathematics.pdf",
                shadowOf((WebView) next(Subjects_4.class).findViewById(R.id.webView)).getLastLoadedUrl());

        main.findViewById(R.id.examsLyt).performClick();
        StudyMaterials exams = next(StudyMaterials.class);
        // With the exams layout gone, the exams copy of the screen offers no way to open a further
        // copy of itself.
        assertEquals(View.GONE, exams.findViewById(R.id.examsLyt).getVisibility());
        row(exams.findViewById(R.id.subjectsRV), 0).performClick();
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://lms.example/portal//uploads/study_materials/model-question-paper-1.pdf",
                shadowOf((WebView) next(Subjects_4.class).findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
