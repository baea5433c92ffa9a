package app.calculator;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.resources2.LayoutRes;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.ui.binding.LoginFormBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog that derives a percentage from two prices, or a GST value from a price and a rate.
 * showDialog() must run before any handler.
 */
public class GstReverseCalculatorDialog {
    private androidx.appcompat.app.AlertDialog dialog;
    private LoginFormBinding binding;
    final Activity activity;
    // The GST text that the rate branch last wrote into emailInput: a result, not a typed price.
    private String writtenGst = "";

    public GstReverseCalculatorDialog(Activity activity) {
        this.activity = activity;
    }

    // When Calculate Button is Clicked
    private void onCalculateClick(View v) {
        calculate();
    }

    // When Clear Button is Clicked
    private void onClearClick(View v) {
        // Clears only the shown difference. The inputs and the card's visibility are left as they
        // are.
        binding.passwordError.setText("");
        Log.d("ToolPercentage","Clear success");
    }

    // When Close Button is Clicked
    private void onCloseClick(View v) { dismiss(); }

    private boolean validateBaseAmount() {
        if (binding.nameLayout.getEditText().getText().toString().trim().isEmpty()) {
            binding.nameLayout.setError(activity.getString(StringRes.category_invalid));
            return false;
        }
        binding.nameLayout.setError(null);
        binding.nameLayout.setErrorEnabled(false);
        return true;
    }

    private void calculate() {
        // With an empty base price, the other two fields are re-enabled so they can still be
        // filled in.
        if (!validateBaseAmount()) {
            binding.emailLayout.setEnabled(true);
            binding.passwordLayout.setEnabled(true);
            return;
        } else {
            // A typed emailLayout field selects the two-price branch; otherwise, also while it
            // holds the GST that the rate branch wrote, the rate in passwordLayout is used.
            try {
            String finalText = binding.emailLayout.getEditText().getText().toString();
            if (!finalText.isEmpty() && !finalText.equals(writtenGst)) {
                double basePrice = Double.parseDouble(binding.nameLayout.getEditText().getText().toString().trim());
                double finalPrice = Double.parseDouble(binding.emailLayout.getEditText().getText().toString().trim());
                // E.g. base 200 and final 160: ratio 1.25, 100/1.25 = 80 goes to passwordInput,
                // and 40.0 is shown. A final price of 0 gives an infinite ratio and so a result of
                // 0.0.
                double reversePercentage = (basePrice / finalPrice);
                double originalPrice = 100 / reversePercentage;
                // The difference is shown unrounded, so binary fractions can display many digits.
                double original = basePrice - finalPrice;
                double gstValue = roundToTwoDecimals(originalPrice);
                showDifference(String.valueOf(original));
                // Writing into passwordInput leaves the rate field filled for the next
                // calculation.
                binding.passwordInput.setText(String.valueOf(gstValue));
            } else {
                double basePrice = Double.parseDouble(binding.nameLayout.getEditText().getText().toString().trim());
                double gstPercentage = Double.parseDouble(binding.passwordLayout.getEditText().getText().toString().trim());
                // E.g. base 1000 at 18: GST 180, shown difference 820.0, and 180.0 is written
                // into emailInput, which the next Calculate does not read as a typed price.
                double gstValue = (basePrice * gstPercentage / 100);
                double finalPrice = basePrice - gstValue;
                double gst = roundToTwoDecimals(gstValue);
                showDifference(String.valueOf(finalPrice));
                writtenGst = String.valueOf(gst);
                binding.emailInput.setText(writtenGst);
            }
            } catch (NumberFormatException e) {
                Log.d("ToolPercentage", "Invalid number");
            }
        }
    }
    /**
     * Show Difference
     *
     * @param difference difference text to show; the result card is hidden when it is empty.
     */
    private void showDifference(String difference) {
        // Both callers pass String.valueOf of a double, which is never empty, so the card is
        // always shown.
        if (!difference.isEmpty()) {
            hideKeyboard(binding.saveButton);
            binding.cardView.setVisibility(View.VISIBLE);
            binding.passwordError.setText(difference);

        } else {
            binding.cardView.setVisibility(View.GONE);
        }
    }


    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Rounding number to 2 digit after point
     *
     * @param value value to round; 0.0 is returned when the formatted value cannot be parsed.
     */
    public final double roundToTwoDecimals(double value) {
        try {
            DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            return Double.parseDouble(formatter.format(value));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Hide keyboard
     *
     * @param view button whose window token is used.
     */
    public void hideKeyboard(MaterialButton view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            // Intentionally empty
        }
    }

    private class AmountWatcher implements TextWatcher {
        AmountWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String data = String.valueOf(charSequence);
            // Fields are disabled only when the base check fails and the new text is empty.
            // validateBaseAmount also sets or clears the base field's error on every keystroke.
            if (!validateBaseAmount() && data.isEmpty()) {
                binding.emailLayout.setEnabled(false);
                binding.passwordLayout.setEnabled(false);
            } else {
                binding.emailLayout.setEnabled(true);
                binding.passwordLayout.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Creates the dialog and its binding. setContentView after show() puts the binding's root in
     * place of the builder's view, and the watcher and listeners are attached to that root.
     */
    public void showDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, Styles.dialog_theme);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setView(inflater.inflate(LayoutRes.login_form, null));
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();

        binding = LoginFormBinding.inflate(inflater);
        dialog.setContentView(binding.getRoot());

        binding.nameInput.addTextChangedListener(new AmountWatcher());
        // Button listeners
        binding.saveButton.setOnClickListener(this::onCalculateClick);
        binding.deleteButton.setOnClickListener(this::onClearClick);
        binding.cancelButton.setOnClickListener(this::onCloseClick);
    }
}
