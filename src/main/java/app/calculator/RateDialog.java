/*
 * Shows a non-cancelable Material dialog that computes b*100/(a*c) from three number fields and
 * displays it, rounded to two decimals, followed by a fixed suffix. showDialog creates and shows
 * the dialog, replaces its content with a new TextInputFormBinding and connects primaryButton to
 * calculate, tertiaryButton to clear and secondaryButton to close. calculate runs three blank
 * checks, parses the fields and passes them to showResult. A non-finite quotient or an unparseable
 * field hides contentCard instead. All handlers share the binding stored by showDialog.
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
import app.ui.binding.TextInputFormBinding;

// Custom Dialog Class
public class RateDialog {
    /**
     * dialog and binding are null until showDialog() has run; dismiss() or a click before then throws
     * NullPointerException.
     */
    final Activity activity;
    private androidx.appcompat.app.AlertDialog dialog;
    private TextInputFormBinding binding;

    public RateDialog(Activity context) {
        this.activity = context;
    }

    public void showDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, Styles.dialogTheme);
        LayoutInflater li = activity.getLayoutInflater();
        // This builder view is replaced once setContentView installs the binding's root, so it
        // never receives the listeners.
        builder.setView(li.inflate(LayoutRes.rateDialog, null));
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.show();

        // This second, parentless inflation is what the dialog displays and what every handler
        // reads.
        binding = TextInputFormBinding.inflate(li);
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
     * disables the error so a stale message disappears. Text such as "12x" passes here and is
     * caught by parseDouble in calculate.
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
     * Same blank check for thirdInputLayout.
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
        // | instead of || makes every validator run, so all blank fields are marked in one click.
        if (!validateFirst() | !validateSecond() | !validateThird()) return;
        else Log.d("ToolRate", "Validate success");

        // getEditText() must not be null. Non-blank text that doesn't parse as a double throws
        // NumberFormatException, which hides the result card.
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
            Log.d("ToolRate", "Result fail");
        }
    }

    /**
     * The arguments arrive in field order, but b is the numerator while a and c form the divisor,
     * so the first and second fields play different roles.
     */
    private void showResult(double a, double b, double c) {
        Log.d("ToolRate", "Called makeSum method");

        // Example: a=1000, b=120, c=12 gives 12000/12000 = 1.0. An a or c of 0 makes the quotient
        // infinite or NaN, and then no result is shown.
        double multiply = (b * 100 / (a * c));
        // A non-finite quotient becomes the empty string, which routes to the else branch and
        // hides the card.
        String result = (Double.isNaN(multiply) || Double.isInfinite(multiply))
                ? "" : String.valueOf(roundToTwo(multiply));
        
        if (!result.isEmpty()) {
            hideKeyboard(binding.primaryButton);
            // Set text view
            binding.detailText.setText(result + " ரூபாய் வட்டி");
            binding.contentCard.setVisibility(View.VISIBLE);
            Log.d("ToolRate", "Result success");
        }
        else {
            // Set text view
            binding.contentCard.setVisibility(View.GONE);
            binding.detailText.setText("");
            Log.d("ToolRate", "Result fail");
        }

    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Empties only detailText; contentCard stays visible and the input fields are untouched.
     */
    private void onClearClick(View v) {
        binding.detailText.setText("");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Rounds through "#.##": 12.3456 gives 12.35. Text that parseDouble can't read back, such as
     * the infinity sign, leaves 0.0.
     */
    public final double roundToTwo(double value) {
        double rounded = 0.0;
        try {
            // With "#.##" and root symbols, 12.3456 formats as "12.35" and 2.0 as "2"; parseDouble
            // turns the text back into a double, so callers receive 2.0.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            rounded = Double.parseDouble(df.format(value));
        } catch (NumberFormatException ignored) {}

        return rounded;
    }

    /**
     * The button's window token identifies the window whose keyboard is closed; failures are
     * ignored so the result still appears.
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
