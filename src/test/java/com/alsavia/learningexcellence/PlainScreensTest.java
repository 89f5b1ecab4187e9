/*
 * Opens the app's simple screens one by one and checks that back finishes each of them. Help and
 * TermsAndPrivacy share the termsButtons bar. Help hides it, while TermsAndPrivacy shows it with
 * the terms title. There, a tap on "Accept" and a tap on "Later" each start Home.
 */
package com.alsavia.learningexcellence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alsavia.learningexcellence.Help.Help;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Home.SideMenu.ContactUs;
import com.alsavia.learningexcellence.Home.SideMenu.ReportAnIssue;
import com.alsavia.learningexcellence.Home.SideMenu.Subscriptions;
import com.alsavia.learningexcellence.Home.SideMenu.TermsAndPrivacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void plainScreensOpenAndCloseAndTermsAcceptOrLaterOpenHome() {
        // Each class is built as an Activity through asSubclass, so a non-activity entry would
        // fail the cast.
        Class<?>[] screens = {ComingSoon.class, ConnectionFail.class, PageNotFound.class, Help.class, ContactUs.class, Subscriptions.class, ReportAnIssue.class};
        for (Class<?> screen : screens) {
            Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            a.onBackPressed();
            // The class's simple name is the failure message, so a failing screen is named.
            assertTrue(screen.getSimpleName(), a.isFinishing());
        }
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        // Help's layout carries the terms buttons but keeps them hidden.
        assertEquals(View.GONE, help.findViewById(R.id.termsButtons).getVisibility());

        TermsAndPrivacy terms = Robolectric.buildActivity(TermsAndPrivacy.class).setup().get();
        assertEquals(terms.getString(R.string.terms_privacy), ((TextView) terms.findViewById(R.id.title)).getText().toString());
        View buttons = terms.findViewById(R.id.termsButtons);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        // Each label is looked up by its text among the bar's children, so the check does not
        // depend on their order.
        for (String label : new String[]{"Accept", "Later"}) {
            for (int i = 0; i < ((android.view.ViewGroup) buttons).getChildCount(); i++) {
                TextView b = (TextView) ((android.view.ViewGroup) buttons).getChildAt(i);
                if (b.getText().toString().equals(label)) b.performClick();
            }
            // Each tap must start Home, and each start is taken off the list before the next label
            // is tried.
            assertEquals(Home.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
