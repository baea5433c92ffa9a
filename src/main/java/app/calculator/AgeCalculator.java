/*
 * Shows a non-cancelable dialog where the user types a birth date as dd/MM/yyyy and gets back
 * their age in whole years, the age they turn next, and the months and days until that next
 * birthday. showDialog must run first, because it creates the dialog and the binding that every
 * other method reads, and it wires the calculate, close and third buttons. calculateAge validates
 * the text, parses it against today's date and fills the summary card. It also re-points the third
 * button so that it clears that card.
 */
package app.calculator;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.resources2.LayoutRes;
import app.resources2.StringRes;
import app.ui.binding.FormScrollBinding;

public class AgeCalculator {
    public AgeCalculator(Activity activity) {
        this.activity = activity;
    }

    private FormScrollBinding binding;
    private AlertDialog dialog;
    final Activity activity;

    /**
     * Blank or whitespace-only text sets the required-date error and returns false; otherwise it
     * clears the error and turns the error display off before returning true.
     */
    private boolean validateInput() {
        android.widget.EditText et = binding.inputLayout.getEditText();
        Objects.requireNonNull(et);
        if (et.getText().toString().trim().isEmpty()) {
            binding.inputLayout.setError(activity.getString(StringRes.dateRequiredError));
            return false;
        }
        binding.inputLayout.setError(null);
        binding.inputLayout.setErrorEnabled(false);
        return true;
    }
    /**
     * Whole years from Period.between; a null date on either side yields 0 instead of throwing.
     */
    private static int yearsBetween(LocalDate b, LocalDate t) {
        if (b != null && t != null) {
            Period p = Period.between(b, t);
            return p.getYears();
        } else {
            return 0;
        }
    }
    private void calculateAge() {

        if (!validateInput()) {
            return;
        }
        hideKeyboard(binding.firstButton);

        android.widget.EditText et = binding.inputLayout.getEditText();
        Objects.requireNonNull(et);
        String s = et.getText().toString().trim();

        // java.time is only available from API 26 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Older devices get neither a result nor a message.
            return;
        }
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");

        LocalDate b;
        LocalDate t;
        try {
            // Text such as "05/03/2000" parses to 5 March 2000; a different shape such as
            // "2000-03-05" throws and lands in the toast below.
            b = LocalDate.parse(s, f);
            t = LocalDate.now();
        } catch (DateTimeParseException e) {
            Toast.makeText(activity, "தவறான தேதி வடிவம். dd/MM/yyyy ஐப் பயன்படுத்தவும்", android.widget.Toast.LENGTH_SHORT).show();
            return;

        }

        // Rejects only dates after today; a birth date equal to today passes and gives age 0.
        if (!b.isBefore(t) && !b.isEqual(t)) {
            Toast.makeText(activity, "தவறான தேதி", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }

        int a = yearsBetween(b, t);
        // Matters for a 29 February birth: withYear moves it to 28 February in a non-leap year, so
        // born 29/02/2000 on 28/02/2023 gives Period years 22 but this branch sets 23.
        if (b.withYear(t.getYear()).isEqual(t)) {
            a = t.getYear() - b.getYear();
        }
        int c = a + 1;
        // Next birthday is this year's anniversary, pushed a year on if it is today or already
        // past; born 10/06/1990, today 01/03/2024 gives 10/06/2024.
        LocalDate n = b.withYear(t.getYear());
        if (n.isBefore(t) || n.isEqual(t)) {
            n = b.withYear(t.getYear() + 1);
        }

        // Both counts span the whole gap rather than splitting it: for 01/03/2024 to 10/06/2024, m
        // is 3 and d is 101, not 9.
        long m = ChronoUnit.MONTHS.between(t, n);
        long d = ChronoUnit.DAYS.between(t, n);

        binding.summaryCard.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(activity.getString(StringRes.ageLabel) +" "+ a + "\n" + activity.getString(StringRes.nextAgeLabel) +" "+ c + " - க்கு\n" + m + " - "+ activity.getString(StringRes.monthsLabel) +"\n" + d + " - "+ activity.getString(StringRes.daysLabel) +"");

        // Before the first result the third button only logs (set in showDialog); from here on it
        // clears the card.
        binding.thirdButton.setOnClickListener(this::onClearClick);
    }

    private void onCalculateClick(View view) {
        calculateAge();
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    /**
     * Empties and hides the result card; the typed date stays in the input.
     */
    private void onClearClick(View view) {
        binding.subtitleText.setText("");
        binding.summaryCard.setVisibility(View.GONE);
    }
    private static void onClearLogClick(View view) {
        Log.d("ToolAgeCalculator", "Clear success");
    }

    /**
     * Needs showDialog to have run, since dialog is only assigned there.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }
    public void hideKeyboard(MaterialButton view) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The inflated layout given to the builder is replaced by the binding's root once the dialog
     * is shown, so the listeners below go on the views that are actually displayed.
     */
    public void showDialog() {
        AlertDialog.Builder b = new MaterialAlertDialogBuilder(activity);
        LayoutInflater i = activity.getLayoutInflater();
        b.setView(i.inflate(LayoutRes.ageCalculatorDialog, null));
        b.setCancelable(false);
        dialog = b.create();
        dialog.show();

        binding = FormScrollBinding.inflate(i);
        dialog.setContentView(binding.getRoot());

        binding.firstButton.setOnClickListener(this::onCalculateClick);
        binding.secondButton.setOnClickListener(this::onCloseClick);
        binding.thirdButton.setOnClickListener(AgeCalculator::onClearLogClick);
    }
}
