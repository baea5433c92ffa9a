/*
 * Robolectric tests that start Home, open each calculator through the drawer's NavigationView
 * menu, type into the dialog's fields, press its button and read result and error texts back. The
 * helpers share state: open() stores the shown dialog in the dialog field, and type, click, text
 * and error all look up views in it, so each test calls open first. Every input step ends by
 * draining the main looper, so listeners and posted updates have run before anything is asserted.
 * Some tests repeat a calculation under a comma-decimal default locale.
 */
package com.selrodor.ammancalendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

/** The eleven calculators of Home's drawer, each opened from its drawer item and fed typed input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculatorsTest {
    /**
     * Rebuilt before each test by startHome; dialog is replaced on each call to open.
     */
    private Home home;
    private Dialog dialog;

    @Before
    public void startHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home.class);
        // setup() brings Home to resumed, and idle() then runs the work it posted while starting.
        home = Robolectric.buildActivity(Home.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the drawer item as a user does and keeps the dialog it shows. */
    private void open(int navItem) {
        NavigationView drawer = home.findViewById(ResourceIds.drawerNavigationView);
        // performIdentifierAction runs the same selection handling as tapping the item, without
        // the drawer having to be opened.
        drawer.getMenu().performIdentifierAction(navItem, 0);
        idle();
        // The newest dialog is taken as the calculator's, and the assertion fails if it has
        // already closed.
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    private void type(int inputLayout, String text) {
        // Fields are reached through their TextInputLayout's EditText, so the id passed must
        // belong to a TextInputLayout or the cast fails.
        EditText field = ((TextInputLayout) dialog.findViewById(inputLayout)).getEditText();
        field.setText(text);
        idle();
    }

    private void click(int button) {
        dialog.findViewById(button).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String error(int inputLayout) {
        CharSequence error = ((TextInputLayout) dialog.findViewById(inputLayout)).getError();
        // Null means the layout has no error set, which tests use to show that a field passed
        // validation.
        return error == null ? null : error.toString();
    }

    /** Opens GST, types the amount, picks "18 %" from the list, chooses add and calculates. */
    private void addGstAt18Percent(String amount) {
        open(ResourceIds.nav_gst);
        type(ResourceIds.dialogFormTitleInput, amount);
        AutoCompleteTextView rates = dialog.findViewById(ResourceIds.dialogFormDropdownField);
        // The drop-down list is shown and the looper drained so the popup exists before an item in
        // it is clicked.
        rates.showDropDown();
        idle();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2); // "18 %"
        ((RadioButton) dialog.findViewById(ResourceIds.dialogFormFirstRadio)).setChecked(true);
        click(ResourceIds.dialogFormPrimaryButton);
    }

    @Test
    public void gstAddsTheRatePickedFromTheList() {
        addGstAt18Percent("1000");
        // 1000 at 18 % gives 180 of tax and 1180 in all, each printed as a double.
        assertEquals("1000.0", text(ResourceIds.dialogFormLabelText));
        assertEquals("180.0", text(ResourceIds.dialogFormHintText));
        assertEquals("1180.0", text(ResourceIds.dialogFormFooterText));
        assertEquals(View.VISIBLE, dialog.findViewById(ResourceIds.dialogFormCardView).getVisibility());
    }

    @Test
    public void gstReverseTakesTheRateOffThePrice() {
        open(ResourceIds.nav_gst_reverse);
        type(ResourceIds.loginFormNameLayout, "1000");
        type(ResourceIds.loginFormPasswordLayout, "18");
        click(ResourceIds.loginFormSaveButton);
        // 1000 - 1000 * 18 / 100; the GST itself goes into the second field.
        assertEquals("820.0", text(ResourceIds.loginFormPasswordError));
        assertEquals("180.0", text(ResourceIds.loginFormEmailInput));
        type(ResourceIds.loginFormPasswordLayout, "5"); // a new rate, the written GST still there
        click(ResourceIds.loginFormSaveButton);
        // 5 % of 1000 is 50, leaving 950; the 180 written in the second field by the first run
        // does not leak into this result.
        assertEquals("950.0", text(ResourceIds.loginFormPasswordError));
        assertEquals("50.0", text(ResourceIds.loginFormEmailInput));
    }

    @Test
    public void phoneNumberRatesTheCodeAgainstTheNumbersRoot() {
        open(ResourceIds.nav_phone_number);
        type(ResourceIds.noteFormTitleLayout, "9876543210");
        type(ResourceIds.noteFormNoteLayout, "18");
        click(ResourceIds.noteFormFirstButton);
        // 987654321 -> root 9, code 18 -> root 9: number_benefit row 9 has good = 9.
        assertEquals(home.getString(StringRes.phone_valid), text(ResourceIds.noteFormNoteText));
        // Both figures are a label, a space and the digital root.
        assertEquals(home.getString(StringRes.number) + " 9", text(ResourceIds.noteFormTitleText));
        assertEquals(home.getString(StringRes.digit_sum) + " 9", text(ResourceIds.noteFormNoteFooterText));
    }

    @Test
    public void percentDividesTheAmountByPrincipalTimesTerm() {
        open(ResourceIds.nav_percent);
        type(ResourceIds.detailFormFirstLayout, "50");
        type(ResourceIds.detailFormSecondLayout, "200");
        type(ResourceIds.detailFormLastLayout, "2");
        click(ResourceIds.detailFormPrimaryButton);
        assertEquals("12.5", text(ResourceIds.detailFormDetailText)); // 50 * 100 / (200 * 2)

        // The same inputs again under Locale.GERMANY must still print 12.5 with a dot, not 12,5.
        clickInACommaLocale(ResourceIds.detailFormPrimaryButton);
        assertEquals("12.5", text(ResourceIds.detailFormDetailText));
    }

    /** Clicks with a default locale whose decimal mark is a comma, as on a German phone. */
    private void clickInACommaLocale(int button) {
        // The default is saved and restored in finally, so a failing click cannot leave GERMANY as
        // the default for later tests in the same JVM.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            click(button);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void rateGivesTheYearlyPercent() {
        open(ResourceIds.nav_rate);
        type(ResourceIds.text_input_form_first_input, "1000");
        type(ResourceIds.text_input_form_second_input, "120");
        type(ResourceIds.text_input_form_third_input, "12");
        click(ResourceIds.text_input_form_save_button);
        // 120 * 100 / (1000 * 12) = 1.0, followed by the screen's fixed suffix.
        assertEquals("1.0 ரூபாய் வட்டி", text(ResourceIds.text_input_form_detail));

        // Only the third field changes; the first two keep 1000 and 120.
        type(ResourceIds.text_input_form_third_input, "8");
        clickInACommaLocale(ResourceIds.text_input_form_save_button);
        assertEquals("1.5 ரூபாய் வட்டி", text(ResourceIds.text_input_form_detail)); // 12000 / 8000
    }

    @Test
    public void simpleInterestMultipliesPrincipalRateAndTerm() {
        open(ResourceIds.nav_simple_interest);
        type(ResourceIds.radio_form_first_input, "1000");
        type(ResourceIds.radio_form_second_input, "2");
        type(ResourceIds.radio_form_third_input, "12");
        click(ResourceIds.radio_form_save_button);
        // 1000 * 2 * 12 / 100 = 240.0.
        assertEquals("240.0", text(ResourceIds.radio_form_detail));
    }

    @Test
    public void termGivesTheMonths() {
        open(ResourceIds.nav_term);
        type(ResourceIds.text_input_card_first_input, "1000");
        type(ResourceIds.text_input_card_second_input, "2");
        type(ResourceIds.text_input_card_third_input, "240");
        click(ResourceIds.text_input_card_save_button);
        // 240 * 100 / (1000 * 2) = 12.0, followed by the fixed suffix.
        assertEquals("12.0 மாதம்", text(ResourceIds.text_input_card_detail));
    }

    @Test
    public void vehicleRatesThePlateAgainstTheOwnersNumber() {
        open(ResourceIds.nav_vehicle);
        type(ResourceIds.text_input_edit_first_input, "9876543210");
        type(ResourceIds.text_input_edit_second_input, "TN 01 AB 1240");
        // The view with this id carries the calculate caption, and clicking it runs the rating.
        assertEquals(home.getString(StringRes.calc_calculate), text(ResourceIds.text_input_edit_cancel_button));
        click(ResourceIds.text_input_edit_cancel_button);
        // Number root 9; plate: T+N+A+B = 37 joined to 011240 -> 37011240, root 9 = good for 9.
        assertEquals(home.getString(StringRes.resultGood), text(ResourceIds.text_input_edit_detail));
        assertEquals(home.getString(StringRes.vehicleFirstLabel) + " 9", text(ResourceIds.text_input_edit_header));
        assertEquals(home.getString(StringRes.vehicleSecondLabel) + " 9", text(ResourceIds.text_input_edit_footnote));
    }

    @Test
    public void ageCountsYearsAndTimeToTheNextBirthday() {
        open(ResourceIds.nav_age);
        // The birth date is typed in dd/MM/yyyy form.
        type(ResourceIds.formInputLayout, "15/08/1990");
        click(ResourceIds.formFirstButton);
        LocalDate born = LocalDate.of(1990, 8, 15);
        // The expected text is built from the clock at run time, the way the screen builds it.
        LocalDate today = LocalDate.now();
        LocalDate next = born.withYear(today.getYear());
        // A birthday falling today or already passed this year moves to next year, so on the
        // birthday itself the counts are 12 months and a full year of days.
        if (!next.isAfter(today)) next = next.plusYears(1);
        int age = Period.between(born, today).getYears();
        String expected = home.getString(StringRes.ageLabel) + " " + age + "\n"
                + home.getString(StringRes.nextAgeLabel) + " " + (age + 1) + " - க்கு\n"
                + ChronoUnit.MONTHS.between(today, next) + " - " + home.getString(StringRes.monthsLabel) + "\n"
                + ChronoUnit.DAYS.between(today, next) + " - " + home.getString(StringRes.daysLabel);
        assertEquals(expected, text(ResourceIds.formSubtitleText));
    }

    @Test
    public void cashCounterTotalsTheNotesAsTheyAreTyped() {
        open(ResourceIds.nav_cash_counter);
        ((EditText) dialog.findViewById(ResourceIds.detailInputSeventh)).setText("3"); // 2000 notes
        ((EditText) dialog.findViewById(ResourceIds.detailInputTenth)).setText("4"); // 500 notes
        ((EditText) dialog.findViewById(ResourceIds.detailInputFirst)).setText("5"); // 1 notes
        // setText fires each field's text watcher; draining the looper lets their updates land.
        idle();
        // 3 notes of 2000 make 6,000 and 4 of 500 make 2,000; adding the 5 ones gives 8,005,
        // printed with comma grouping.
        assertEquals("6,000", text(ResourceIds.detailLabelSeventh));
        assertEquals("2,000", text(ResourceIds.detailLabelTenth));
        assertEquals("8,005", text(ResourceIds.detailSummaryText));
    }

    @Test
    public void compoundInterestCompoundsYearly() {
        open(ResourceIds.nav_compound_interest);
        type(ResourceIds.editNameLayout, "1000");
        type(ResourceIds.editEmailLayout, "10");
        type(ResourceIds.editPasswordLayout, "2");
        click(ResourceIds.editSaveButton);
        assertEquals("1210.0", text(ResourceIds.editHintText)); // 1000 * 1.1^2
    }

    @Test
    public void aLoneDecimalPointGetsTheFieldsMessageInsteadOfACrash() {
        // A lone "." cannot be parsed as a number, so the GST field must show its own message
        // instead of throwing.
        addGstAt18Percent(".");
        assertEquals(home.getString(StringRes.category_invalid), error(ResourceIds.dialogFormTitleInput));
        // Closes the GST dialog before the next calculator is opened from the drawer.
        dialog.dismiss();

        open(ResourceIds.nav_simple_interest);
        type(ResourceIds.radio_form_first_input, ".");
        type(ResourceIds.radio_form_second_input, "2");
        type(ResourceIds.radio_form_third_input, "12");
        click(ResourceIds.radio_form_save_button);
        assertEquals(home.getString(StringRes.errorSimpleFirstValue), error(ResourceIds.radio_form_first_input));
        // A rejected input leaves the result text empty.
        assertEquals("", text(ResourceIds.radio_form_detail));
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndNoResult() {
        open(ResourceIds.nav_percent);
        // Only the second field is filled, so the first and last fields must show their own
        // messages while the second has no error.
        type(ResourceIds.detailFormSecondLayout, "200");
        click(ResourceIds.detailFormPrimaryButton);
        assertEquals(home.getString(StringRes.errorFirstValue), error(ResourceIds.detailFormFirstLayout));
        assertEquals(null, error(ResourceIds.detailFormSecondLayout));
        assertEquals(home.getString(StringRes.errorThirdValue), error(ResourceIds.detailFormLastLayout));
        assertEquals("", text(ResourceIds.detailFormDetailText));
    }
}
