package com.garvovo.expania.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvovo.expania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.garvovo.expania.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the onboarding cards, and Finish or Skip open home. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    @Test
    public void cardsLeadToFinishWhichOpensHome() {
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        String[] titles = {app().getString(R.string.intro_title_transaction), app().getString(R.string.intro_title_accounts),
                app().getString(R.string.intro_title_budgets), app().getString(R.string.intro_title_cashflow),
                app().getString(R.string.intro_title_sync)};
        Button next = find(intro.getWindow().getDecorView(), Button.class).get(0);
        for (String title : titles) {
            assertTrue(title + " not shown", texts(intro).contains(title));
            assertEquals(shadowOf(intro).getNextStartedActivity(), null);
            next.performClick();
        }
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(app().getSharedPreferences(app().getString(R.string.sp_file_name), 0)
                .getBoolean(app().getString(R.string.sp_is_introduction), false));
    }

    @Test
    public void skipOpensHome() {
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        for (TextView view : find(intro.getWindow().getDecorView(), TextView.class)) {
            if (view.getText().toString().equals(app().getString(R.string.lbl_skip))) view.performClick();
        }
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    private static List<String> texts(IntroductionActivity intro) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(intro.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown()) texts.add(view.getText().toString());
        }
        return texts;
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
