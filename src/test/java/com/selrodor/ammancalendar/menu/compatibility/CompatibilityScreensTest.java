/*
 * Robolectric tests of the Marriage, MarriageDetails, StarMatch and StarDetails screens. The
 * helpers fill the star dropdowns and press compare, and the tests then read the latest dialog for
 * the score, the error text or the rejection message. Activities started by a button are not
 * launched automatically: the test takes the started Intent from the shadow and builds the next
 * screen from it, so that screen gets the same extras the app sent.
 */
package com.selrodor.ammancalendar.menu.compatibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Marriage score and its details, star matches. */
@RunWith(RobolectricTestRunner.class)
public class CompatibilityScreensTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text and picks the dropdown entry at position, as a tap on the list does. */
    private static void pick(Activity activity, int id, String text, int position) {
        AutoCompleteTextView dropdown = activity.findViewById(id);
        dropdown.setText(text, false);
        // The item-click listener is called directly with a null parent and a null view, so the
        // test only works because the listener uses just the position. setText with false above
        // sets the text without filtering, so no dropdown popup opens.
        dropdown.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Star numbers start at 1 and dropdown positions at 0. For example, compare(activity, 3, 1)
     * picks "Star 3" at position 2 for the female and "Star 1" at position 0 for the male, then
     * presses compare.
     */
    private static void compare(Activity activity, int female, int male) {
        pick(activity, ResourceIds.female_dropdown, "Star " + female, female - 1);
        pick(activity, ResourceIds.male_dropdown, "Star " + male, male - 1);
        activity.findViewById(ResourceIds.btn_compare_score).performClick();
        idle();
    }

    @Test
    public void marriageScoresAPairAndSeeOpensItsFactors() {
        Marriage marriage = start(Marriage.class, new Intent(RuntimeEnvironment.getApplication(), Marriage.class));
        compare(marriage, 3, 1);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("7 / 10", text(result, ResourceIds.txt_star));
        assertEquals("Star 1", text(result, ResourceIds.tv_male_star));
        RatingBar bar = result.findViewById(ResourceIds.rating_bar);
        assertEquals(10, bar.getNumStars());
        assertEquals(7f, bar.getRating(), 0f);

        result.findViewById(ResourceIds.btn_see).performClick();
        // getNextStartedActivity returns the Intent the See button fired; its component must name
        // MarriageDetails before that screen is built from it.
        Intent next = shadowOf(marriage).getNextStartedActivity();
        assertEquals(MarriageDetails.class.getName(), next.getComponent().getClassName());
        MarriageDetails details = start(MarriageDetails.class, next);
        assertEquals("7 / 10", ((TextView) details.findViewById(ResourceIds.matchScoreText)).getText().toString());
        // marriage_ms (3,1): factors 1, 4 and 10 are 0, the rest 1
        int[] icons = {ResourceIds.factorIcon1, ResourceIds.factorIcon2, ResourceIds.factorIcon3, ResourceIds.factorIcon4, ResourceIds.factorIcon5,
                ResourceIds.factorIcon6, ResourceIds.factorIcon7, ResourceIds.factorIcon8, ResourceIds.factorIcon9, ResourceIds.factorIcon10};
        // getCreatedFromResId reports which drawable resource each icon's background was inflated
        // from, so the on or off state of every factor is checked without comparing images.
        for (int i = 0; i < 10; i++) {
            int expected = (i == 0 || i == 3 || i == 9) ? DrawableRes.factorOff : DrawableRes.factorOn;
            assertEquals("factor " + (i + 1), expected, shadowOf(details.findViewById(icons[i]).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void marriageScoresAPairBeyondTheFirstStars() {
        Marriage marriage = start(Marriage.class, new Intent(RuntimeEnvironment.getApplication(), Marriage.class));
        compare(marriage, 9, 16);
        assertEquals("8 / 10", text(ShadowDialog.getLatestDialog(), ResourceIds.txt_star));
    }

    @Test
    public void marriageRejectsEmptyStarSameStarAndNoMatchPairs() {
        Marriage marriage = start(Marriage.class, new Intent(RuntimeEnvironment.getApplication(), Marriage.class));
        // With no star picked, pressing compare must set errors on both input layouts.
        marriage.findViewById(ResourceIds.btn_compare_score).performClick();
        assertEquals("Male star error", ((TextInputLayout) marriage.findViewById(ResourceIds.male_star_layout)).getError().toString());
        assertEquals("Female star error", ((TextInputLayout) marriage.findViewById(ResourceIds.female_star_layout)).getError().toString());

        // All three pairs run on the same activity. getLatestDialog returns the newest dialog, so
        // each assertion reads the message from its own compare: pair 2,2 gives the restricted
        // same-star message, pair 1,1 the plain same-star message, and pair 4,5 no match.
        compare(marriage, 2, 2);
        assertEquals("Restricted same star message", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        compare(marriage, 1, 1);
        assertEquals("Same star message", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        compare(marriage, 4, 5);
        assertEquals("No match message", text(ShadowDialog.getLatestDialog(), android.R.id.message));
    }

    @Test
    public void starMatchOpensTheMatchingStarsOfTheChosenStar() {
        starMatchOpensTheMatchingStarsOf(true);
    }

    @Test
    public void starMatchTakesATypedStarThatWasNotPicked() {
        starMatchOpensTheMatchingStarsOf(false);
    }

    /**
     * Shared body for both StarMatch tests. With picked true the star goes through the item-click
     * listener. With false the star is only typed, so the screen must resolve it from the text
     * alone. Either way, StarDetails must list the same five matches.
     */
    private void starMatchOpensTheMatchingStarsOf(boolean picked) {
        StarMatch starMatch = start(StarMatch.class, new Intent(RuntimeEnvironment.getApplication(), StarMatch.class));
        ((AutoCompleteTextView) starMatch.findViewById(ResourceIds.genderInput)).setText("பெண்", false);
        if (picked) {
            pick(starMatch, ResourceIds.starInput, "Star 1", 0);
        } else {
            ((AutoCompleteTextView) starMatch.findViewById(ResourceIds.starInput)).setText("Star 1", false);
        }
        starMatch.findViewById(ResourceIds.matchButton).performClick();
        Intent next = shadowOf(starMatch).getNextStartedActivity();

        StarDetails details = start(StarDetails.class, next);
        assertEquals("Star 1", ((TextView) details.findViewById(ResourceIds.starNameText)).getText().toString());
        ListView list = details.findViewById(ResourceIds.starList);
        // marriage_mc rows of female star 1 by result, highest first; the result-0 row is left out
        String[] expected = {"Star 5", "Star 2", "Star 7", "Star 3", "Star 6"};
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            // Each row is inflated fresh from the adapter, and its name must match the expected
            // list at the same index.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i], ((TextView) row.findViewById(ResourceIds.star_list_name)).getText().toString());
        }
    }
}
