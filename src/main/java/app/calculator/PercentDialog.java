/*
 * Shows a non-cancelable Material dialog with three number fields and computes a*100/(b*c) from
 * them, rounded to two decimals. showDialog builds and shows the dialog, swaps its content for a
 * newly inflated binding and wires the three buttons to calculate, clear and close. calculate
 * rejects blank fields, parses all three as doubles and passes them to showResult. showResult
 * fills detailText and reveals cardView, or hides the card when the quotient is not finite. Every
 * handler reads the binding that showDialog stored.
 */
package app.calculator;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

import app.resources2.LayoutRes;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.ui.binding.DetailFormBinding;

// Custom Dialog Class
public class PercentDialog {
    /**
     * dialog and binding stay null until showDialog() runs, so dismiss() before that throws
     * NullPointerException.
     */
    final Activity activity;
    private androidx.appcompat.app.AlertDialog dialog;
    private DetailFormBinding binding;

    public PercentDialog(Activity context) {
        this.activity = context;
    }

    public void showDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, Styles.dialogTheme);
        LayoutInflater li = activity.getLayoutInflater();
        // The view handed to the builder is replaced by setContentView below, so the listeners and
        // validators act only on the binding inflated later.
        builder.setView(li.inflate(LayoutRes.percentDialog, null));
        builder.setCancelable(false);

        dialog = builder.create();
        // setContentView runs after show(), once the dialog's content exists, and the binding's
        // root then takes the place of what the builder installed.
        dialog.show();

        binding = DetailFormBinding.inflate(li);
        dialog.setContentView(binding.getRoot());

        // Click Events
        binding.primaryButton.setOnClickListener(this::onCalculateClick);
        binding.tertiaryButton.setOnClickListener(this::onClearClick);
        binding.secondaryButton.setOnClickListener(this::onCloseClick);
    }

    private void onCalculateClick(View v) {
        calculate();
    }

    /**
     * Returns false and sets the error on firstLayout when the trimmed text is empty, e.g. "   ".
     * Only blankness is checked here, so "abc" passes and fails later in parseDouble. Throws
     * NullPointerException if the layout holds no EditText.
     */
    private boolean validateFirst() {
        if (Objects.requireNonNull(binding.firstLayout.getEditText()).getText()
                .toString().trim().isEmpty()) {
            binding.firstLayout.setError(activity.getString(StringRes.errorFirstValue));
            return false;
        }

        // Clearing and disabling the error removes a message left by an earlier failed attempt.
        binding.firstLayout.setError(null);
        binding.firstLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Same blank check as validateFirst, for secondLayout with its own message.
     */
    private boolean validateSecond() {
        if (Objects.requireNonNull(binding.secondLayout.getEditText())
                .getText().toString().trim().isEmpty()) {
            binding.secondLayout.setError(activity.getString(StringRes.errorSecondValue));
            return false;
        }

        binding.secondLayout.setError(null);
        binding.secondLayout.setErrorEnabled(false);
        return true;
    }

    private boolean validateThird() {
        if (Objects.requireNonNull(binding.lastLayout.getEditText()).getText()
                .toString().trim().isEmpty()) {
            binding.lastLayout.setError(activity.getString(StringRes.errorThirdValue));
            return false;
        }

        binding.lastLayout.setError(null);
        binding.lastLayout.setErrorEnabled(false);
        return true;
    }

    private void calculate() {
        // The non-short-circuit | runs all three validators, so each blank field shows its error
        // at once; || would stop at the first failure.
        if (!validateFirst() | !validateSecond() | !validateThird()) return;
        else Log.d("ToolPrincipal", "Validate success");

        // Only blank text is rejected above; text Double.parseDouble refuses throws
        // NumberFormatException, which hides the result card.
        try {
        showResult(
                Double.parseDouble(Objects.requireNonNull(binding.firstLayout.getEditText())
                        .getText().toString().trim()),
                Double.parseDouble(Objects.requireNonNull(binding.secondLayout.getEditText())
                        .getText().toString().trim()),
                Double.parseDouble(Objects.requireNonNull(binding.lastLayout.getEditText())
                        .getText().toString().trim())
        );
        } catch (NumberFormatException e) {
            binding.cardView.setVisibility(View.GONE);
            binding.detailText.setText("");
            Log.d("ToolPrincipal", "Result fail");
        }
    }

    private void showResult(double a, double b, double c) {
        Log.d("ToolPrincipal", "Called makeSum method");

        // Example: a=120, b=1000, c=12 gives 12000/12000 = 1.0, shown as "1.0". A b or c of 0
        // makes the quotient infinite or NaN, and then no result is shown.
        double multiply = (a * 100 / (b * c));
        // The empty string marks a non-finite quotient and selects the else branch, so roundToTwo
        // only ever receives a finite value.
        String result = (Double.isNaN(multiply) || Double.isInfinite(multiply))
                ? "" : String.valueOf(roundToTwo(multiply));
        
        if (!result.isEmpty()) {
            // The keyboard is hidden only on success; after a failure it stays up while the user
            // corrects a field.
            hideKeyboard(binding.primaryButton);
            // Set text view
            binding.detailText.setText(result);
            binding.cardView.setVisibility(View.VISIBLE);
            Log.d("ToolPrincipal", "Result success");
        }
        else {
            // Set text view
            binding.cardView.setVisibility(View.GONE);
            binding.detailText.setText("");
            Log.d("ToolPrincipal", "Result fail");
        }

    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Only detailText is emptied; cardView keeps its visibility and the three fields keep their
     * text.
     */
    private void onClearClick(View v) {
        binding.detailText.setText("");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Keeps at most two decimals: 0.8333 gives 0.83, and 2.0 prints later as "2.0". Formatted text
     * parseDouble refuses, such as the infinity sign, yields 0.0.
     */
    public final double roundToTwo(double value) {
        double rounded = 0.0;
        try {
            // Locale.ROOT symbols make '.' the decimal separator, which parseDouble needs; a comma
            // locale would produce text it rejects. "#.##" drops trailing zeros and rounds
            // half-even, so 0.125 becomes 0.12.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            rounded = Double.parseDouble(df.format(value));
        } catch (NumberFormatException ignored) {}

        return rounded;
    }

    /**
     * Any exception while hiding the keyboard is swallowed so it cannot stop showResult from
     * filling the card, and a null input service is skipped.
     */
    public void hideKeyboard(MaterialButton view) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if ( imm != null ) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {}
    }
}
