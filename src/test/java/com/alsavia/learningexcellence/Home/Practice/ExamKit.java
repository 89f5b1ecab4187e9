package com.alsavia.learningexcellence.Home.Practice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import android.widget.TextView;

import com.alsavia.learningexcellence.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Shared steps of the exam tests: dialogs, texts on screen and a scored practice's summary. */
public final class ExamKit {

    private ExamKit() {
    }

    /** Taps the button of the dialog showing now. */
    public static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppHost.settle();
    }

    public static void confirm() {
        answerDialog(DialogInterface.BUTTON_POSITIVE);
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
        return AppHost.open(Practice_3.class, sent);
    }
}
