package com.alsavia.learningexcellence.Home.Practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.alsavia.learningexcellence.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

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

    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * A scored practice (as PracticeMode hands it on, with no exam id) of 15 x 12, the square root
     * of 144 and the SI unit of work, with the options chosen ("null": skipped), sent by the summary.
     */
    public static Practice_3 summary(int user, String... chosen) {
        int[] ids = {118, 119, 123}, subs = {11, 11, 21};
        String[] answers = {"180", "12", "joule"};
        ArrayList<ResultData_Model> records = new ArrayList<>();
        int correct = 0, wrong = 0;
        for (int n = 0; n < chosen.length; n++) {
            int status = "null".equals(chosen[n]) ? 2 : chosen[n].equals(answers[n]) ? 1 : 0;
            correct += status == 1 ? 1 : 0;
            wrong += status == 0 ? 1 : 0;
            records.add(new ResultData_Model(ids[n], subs[n], subs[n] / 10 + "", 5, status, chosen[n], null, 3, 0, user, null));
        }
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), Practice_3.class).putExtra("seconds", 15).putExtra("type", 3)
                .putExtra("attend", correct + wrong).putExtra("correct_ans", correct).putExtra("wrong", wrong)
                .putExtra("missed", chosen.length - correct - wrong).putExtra("result", records);
        Practice_3 shown = Robolectric.buildActivity(Practice_3.class, sent).setup().get();
        AppHost.settle();
        return shown;
    }
}
