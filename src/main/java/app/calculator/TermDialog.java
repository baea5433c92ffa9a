/*
 * Shows a non-cancelable Material dialog that computes c*100/(a*b) from three number fields and
 * displays the value, rounded to two decimals, with a fixed suffix. showDialog creates and shows
 * the dialog, swaps in a new TextInputCardBinding as its content and wires the buttons to
 * calculate, clear and close. calculate checks that no field is blank, parses all three and passes
 * them to showResult. An unparseable field or a non-finite quotient hides contentCard and empties
 * detailText. Every handler depends on the binding stored by showDialog.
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
import app.ui.binding.TextInputCardBinding;

// Custom Dialog Class
public class TermDialog {
    /**
     * dialog and binding are set only by showDialog(); before that dismiss() throws
     * NullPointerException. dialog has package access here, so other classes in app.calculator can
     * reach it.
     */
    final Activity activity;
    androidx.appcompat.app.AlertDialog dialog;
    private TextInputCardBinding binding;

    public TermDialog(Activity context) {
        this.activity = context;
    }

    public void showDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, Styles.dialogTheme);
        LayoutInflater li = activity.getLayoutInflater();
        // The builder's view is superseded by setContentView below, so only the binding's views
        // are wired.
        builder.setView(li.inflate(LayoutRes.termDialog, null));
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.show();

        binding = TextInputCardBinding.inflate(li);
        // Runs after show(), so the binding's root replaces the content the builder installed.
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
     * Returns false with errorFirstValue when the trimmed text is empty; otherwise clears and
     * disables the error. Only blankness is tested, so "1.2.3" passes here.
     */
    private boolean validateFirst() {
        if (Objects.requireNonNull(binding.firstInputLayout.getEditText()).getText()
                .toString().trim().isEmpty()) {
            binding.firstInputLayout.setError(activity.getString(StringRes.errorFirstValue));
            return false;
        }

        binding.firstInputLayout.setError(null);
        binding.firstInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Same blank check for secondInputLayout.
     */
    private boolean validateSecond() {
        if (Objects.requireNonNull(binding.secondInputLayout.getEditText())
                .getText().toString().trim().isEmpty()) {
            binding.secondInputLayout.setError(activity.getString(StringRes.errorSecondValue));
            return false;
        }

        binding.secondInputLayout.setError(null);
        binding.secondInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Same blank check for thirdInputLayout, which supplies the numerator.
     */
    private boolean validateThird() {
        if (Objects.requireNonNull(binding.thirdInputLayout.getEditText()).getText()
                .toString().trim().isEmpty()) {
            binding.thirdInputLayout.setError(activity.getString(StringRes.errorThirdValue));
            return false;
        }

        binding.thirdInputLayout.setError(null);
        binding.thirdInputLayout.setErrorEnabled(false);
        return true;
    }

    private void calculate() {
        // | evaluates every validator, so each blank field gets its message, not just the first
        // one found.
        if (!validateFirst() | !validateSecond() | !validateThird()) return;
        else Log.d("ToolTerm", "Validate success");

        // Non-blank text that isn't a number still makes parseDouble throw NumberFormatException,
        // which hides the result card.
        try {
        showResult(
                Double.parseDouble(Objects.requireNonNull(binding.firstInputLayout.getEditText())
                        .getText().toString().trim()),
                Double.parseDouble(Objects.requireNonNull(binding.secondInputLayout.getEditText())
                        .getText().toString().trim()),
                Double.parseDouble(Objects.requireNonNull(binding.thirdInputLayout.getEditText())
                        .getText().toString().trim())
        );
        } catch (NumberFormatException e) {
            binding.contentCard.setVisibility(View.GONE);
            binding.detailText.setText("");
            Log.d("ToolTerm", "Result fail");
        }
    }

    /**
     * The third field is the numerator and the first two form the divisor, although the parameters
     * keep field order.
     */
    private void showResult(double a, double b, double c) {
        Log.d("ToolTerm", "Called makeSum method");

        // Example: a=1000, b=2, c=240 gives 24000/2000 = 12.0, shown as "12.0" followed by a fixed
        // suffix. a or b of 0 makes the quotient infinite or NaN, and then no result is shown.
        double multiply = (c * 100 / (a * b));
        // A NaN or infinite quotient becomes "", which hides the card in the else branch.
        String result = (Double.isNaN(multiply) || Double.isInfinite(multiply))
                ? "" : String.valueOf(roundToTwo(multiply));
        
        if (!result.isEmpty()) {
            hideKeyboard(binding.primaryButton);
            // Set text view
            binding.detailText.setText(result + " மாதம்");
            binding.contentCard.setVisibility(View.VISIBLE);
            Log.d("ToolTerm", "Result success");
        }
        else {
            // Set text view
            binding.contentCard.setVisibility(View.GONE);
            binding.detailText.setText("");
            Log.d("ToolTerm", "Result fail");
        }

    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Only detailText is cleared; contentCard stays visible and the inputs keep their values.
     */
    private void onClearClick(View v) {
        binding.detailText.setText("");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * At most two decimals: 12.3456 gives 12.35. Unparseable formatted text, e.g. for an infinite
     * value, gives 0.0.
     */
    public final double roundToTwo(double value) {
        double rounded = 0.0;
        try {
            // Root symbols give '.' as the decimal separator, which parseDouble requires; "#.##"
            // drops trailing zeros and rounds half-even, so 0.125 gives 0.12.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            rounded = Double.parseDouble(df.format(value));
        } catch (NumberFormatException ignored) {}

        return rounded;
    }

    /**
     * Failures while hiding the keyboard are ignored so the result still appears; a null service
     * is skipped.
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
