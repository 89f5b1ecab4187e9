package com.alsavia.learningexcellence.Home.Practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the exam tests: sign-in preferences, list rows, dialogs and started screens. */
public final class ExamKit {

    private ExamKit() {
    }

    /** The preferences Home leaves behind for this student and course. */
    public static void signIn(int user, int course) {
        AppHost.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", 0).edit()
                .putInt("user_id", user).putInt("institute_id", 40).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("laksya_course_id", 0).edit().putInt("course_id", course).commit();
    }

    /** Lays the list out height pixels tall at the given row and returns that row's view. */
    public static View row(RecyclerView list, int position, int height) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, height);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the button of the dialog showing now. */
    public static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppHost.settle();
    }

    public static void confirm() {
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The screen the app asked for last, checked, and built as the phone would. */
    public static <T extends Activity> T open(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        AppHost.settle();
        return shown;
    }
}
