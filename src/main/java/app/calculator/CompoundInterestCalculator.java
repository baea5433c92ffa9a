/*
 * Shows a non-cancelable dialog that takes a principal, a yearly percentage rate and a number of
 * years, and shows the amount after yearly compounding, rounded to two decimals. showDialog builds
 * the dialog and binding and wires the three buttons, so it must run before any handler. calculate
 * checks all three fields, parses them as doubles, computes p × (1 + r/100)^n and puts the result
 * in the summary card. In the binding, the layouts named name, email and password carry the
 * principal, rate and years.
 */
package app.calculator;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.resources2.LayoutRes;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.ui.binding.EditFormScrollBinding;

public class CompoundInterestCalculator {
    private EditFormScrollBinding binding;
    private AlertDialog dialog;
    int mode = 0;
    final Activity activity;

    public CompoundInterestCalculator(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        AlertDialog.Builder b = new MaterialAlertDialogBuilder(activity, Styles.dialogTheme);
        LayoutInflater i = activity.getLayoutInflater();
        b.setView(i.inflate(LayoutRes.compoundInterestDialog, null));
        b.setCancelable(false);
        dialog = b.create();
        dialog.show();

        binding = EditFormScrollBinding.inflate(i);
        dialog.setContentView(binding.getRoot());

        binding.saveButton.setOnClickListener(this::onCalculateClick);
        binding.deleteButton.setOnClickListener(this::onClearClick);
        binding.cancelButton.setOnClickListener(this::onCloseClick);

    }
    /**
     * Principal check on the name layout: blank text sets its required error and returns false,
     * anything else clears the error. The rate and years checks below follow the same pattern on
     * the email and password layouts.
     */
    private boolean validatePrincipal() {
        android.widget.EditText et = binding.nameLayout.getEditText();
        Objects.requireNonNull(et);
        if (et.getText().toString().trim().isEmpty()) {
            binding.nameLayout.setError(activity.getString(StringRes.principalRequiredError));
            return false;
        }
        binding.nameLayout.setError(null);
        binding.nameLayout.setErrorEnabled(false);
        return true;
    }
    private boolean validateRate() {
        android.widget.EditText et = binding.emailLayout.getEditText();
        Objects.requireNonNull(et);
        if (et.getText().toString().trim().isEmpty()) {
            binding.emailLayout.setError(activity.getString(StringRes.rateRequiredError));
            return false;
        }
        binding.emailLayout.setError(null);
        binding.emailLayout.setErrorEnabled(false);
        return true;
    }
    private boolean validateYears() {
        android.widget.EditText et = binding.passwordLayout.getEditText();
        Objects.requireNonNull(et);
        if (et.getText().toString().trim().isEmpty()) {
            binding.passwordLayout.setError(activity.getString(StringRes.yearsRequiredError));
            return false;
        }
        binding.passwordLayout.setError(null);
        binding.passwordLayout.setErrorEnabled(false);
        return true;
    }
    /**
     * Rounds by formatting with "#.##" and parsing back, which uses DecimalFormat's default
     * half-even rounding and drops trailing zeros. Text that parseDouble rejects falls back to 0.
     */
    public final double roundTwoDecimals(double p_value) {
        double v;

        try {
            // fixed symbols so the formatted text always parses back with '.' as decimal separator
            DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            v = Double.parseDouble(formatter.format(p_value));
        }
        catch (NumberFormatException nfe) {
            v = 0;
        }

        return v;
    }
    private void calculate() {

        // Uses non-short-circuit | so all three checks run and every blank field shows its error
        // at once, not just the first one.
        if (!validatePrincipal() | !validateRate() | !validateYears()) {
            return;
        }
        Log.d("ToolCompound", "Validate success");

        double p, r, n;
        try {
        android.widget.EditText pEt = binding.nameLayout.getEditText();
        Objects.requireNonNull(pEt);
        p = Double.parseDouble(pEt.getText().toString().trim());

        android.widget.EditText rEt = binding.emailLayout.getEditText();
        Objects.requireNonNull(rEt);
        r = Double.parseDouble(rEt.getText().toString().trim());

        android.widget.EditText yEt = binding.passwordLayout.getEditText();
        Objects.requireNonNull(yEt);
        n = Double.parseDouble(yEt.getText().toString().trim());
        } catch (NumberFormatException nfe) {
            binding.summaryCard.setVisibility(View.GONE);
            binding.hintText.setText("");
            Log.d("ToolCompound", "Result fail");
            return;
        }

        // Example: p 1000, r 10, n 2 gives 1000 × 1.1² = 1210.0, displayed as "1210.0"; fractional
        // years are allowed because n is a double.
        double ci = p * Math.pow(1 + (r / 100), n);
        String s = String.valueOf(roundTwoDecimals(ci));

        String log;
        if (!s.isEmpty()) {

            // Uses the calculate button's window token to close the keyboard before the card
            // appears.
            hideKeyboard(binding.saveButton);
            binding.hintText.setText(s);
            binding.summaryCard.setVisibility(View.VISIBLE);
            log = "Result success";
        }
        else {
            binding.summaryCard.setVisibility(View.GONE);
            binding.hintText.setText("");
            log = "Result fail";
        }

        Log.d("ToolCompound", log);
    }

    private void onCalculateClick(View view) {
        calculate();
    }

    /**
     * Empties only the result text; the inputs and the card's visibility stay as they are.
     */
    private void onClearClick(View view) {
        binding.hintText.setText("");
        Log.d("ToolCompound", "Clear success");
    }
    private void onCloseClick(View view) {
        dismissDialog();
    }
    public void dismissDialog() {
        dialog.dismiss();
    }
    /**
     * A missing input service or any exception from it is ignored, so the result is still shown if
     * the keyboard stays open.
     */
    public void hideKeyboard(MaterialButton v) {
        try {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }
}
