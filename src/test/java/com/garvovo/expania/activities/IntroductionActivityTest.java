/*
 * Checks both ways out of IntroductionActivity. The first test steps through five titled cards
 * with the only Button the test looks up, checking that each title is on screen and nothing is
 * started until after the fifth tap. That tap starts HomeActivity and stores sp_is_introduction as
 * true. The second test taps the view showing lbl_skip and expects home to start and the intro to
 * finish.
 */
package com.garvovo.expania.activities;

import android.content.Intent;
import android.widget.Button;

import com.garvovo.expania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garvovo.expania.AppTestSupport.app;
import static com.garvovo.expania.AppTestSupport.find;
import static com.garvovo.expania.AppTestSupport.texts;
import static com.garvovo.expania.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding cards, and Finish or Skip open home. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    @Test
    public void cardsLeadToFinishWhichOpensHome() {
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        String[] titles = {app().getString(R.string.intro_title_transaction), app().getString(R.string.intro_title_accounts),
                app().getString(R.string.intro_title_budgets), app().getString(R.string.intro_title_cashflow),
                app().getString(R.string.intro_title_sync)};
        // The same button advances each card; the fifth tap, on the last card, is what starts
        // home.
        Button next = find(intro.getWindow().getDecorView(), Button.class);
        for (String title : titles) {
            assertTrue(title + " not shown", texts(intro.getWindow().getDecorView()).contains(title));
            // getNextStartedActivity removes what it returns, so null on each pass means no screen
            // has been started yet.
            assertEquals(shadowOf(intro).getNextStartedActivity(), null);
            next.performClick();
        }
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Mode 0 is MODE_PRIVATE; the default false makes the check fail if the flag was never
        // written.
        assertTrue(app().getSharedPreferences(app().getString(R.string.sp_file_name), 0)
                .getBoolean(app().getString(R.string.sp_is_introduction), false));
    }

    @Test
    public void skipOpensHome() {
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        // Skip is found by its text, and tapping it must start home and finish the intro at once,
        // without going through the cards.
        viewWithText(intro.getWindow().getDecorView(), app().getString(R.string.lbl_skip)).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
