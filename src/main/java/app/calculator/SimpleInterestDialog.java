/*
 * Shows a non-cancelable Material dialog that computes a*b*n/100 from three number fields and
 * shows the value rounded to two decimals. showDialog creates the dialog, puts a new
 * RadioFormBinding in place of the builder's view and connects the buttons to calculate, clear and
 * close. Each validator requires text that Double.parseDouble accepts, so calculate parses without
 * a try block. showResult writes the value to detailText and reveals contentCard. The handlers
 * share the binding stored by showDialog.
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
import app.ui.binding.RadioFormBinding;

// Custom Dialog Class
public class SimpleInterestDialog {
    /**
     * dialog and binding are null until showDialog(); dismiss() earlier throws NullPointerException.
     */
    final Activity activity;
    private androidx.appcompat.app.AlertDialog dialog;
    private RadioFormBinding binding;

    public SimpleInterestDialog(Activity context) {
        this.activity = context;
    }

    public void showDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, Styles.dialogTheme);
        LayoutInflater li = activity.getLayoutInflater();
        // Replaced by the binding's root further down, so these views get no listeners.
        builder.setView(li.inflate(LayoutRes.simpleInterestDialog, null));
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.show();

        // setContentView follows show(), so this binding's root replaces the content the builder
        // set up.
        binding = RadioFormBinding.inflate(li);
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
     * Fails with errorSimpleFirstValue when isNotNumber rejects the trimmed text, covering both
     * blank and non-numeric input; on success the error is cleared and disabled.
     */
    private boolean validateFirst() {
        if (isNotNumber(Objects.requireNonNull(binding.firstInputLayout.getEditText()).getText()
                .toString().trim())) {
            binding.firstInputLayout.setError(activity.getString(StringRes.errorSimpleFirstValue));
            return false;
        }

        binding.firstInputLayout.setError(null);
        binding.firstInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Same numeric check for secondInputLayout with errorSimpleSecondValue.
     */
    private boolean validateSecond() {
        if (isNotNumber(Objects.requireNonNull(binding.secondInputLayout.getEditText())
                .getText().toString().trim())) {
            binding.secondInputLayout.setError(activity.getString(StringRes.errorSimpleSecondValue));
            return false;
        }

        binding.secondInputLayout.setError(null);
        binding.secondInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Same numeric check for thirdInputLayout with errorSimpleThirdValue.
     */
    private boolean validateThird() {
        if (isNotNumber(Objects.requireNonNull(binding.thirdInputLayout.getEditText()).getText()
                .toString().trim())) {
            binding.thirdInputLayout.setError(activity.getString(StringRes.errorSimpleThirdValue));
            return false;
        }

        binding.thirdInputLayout.setError(null);
        binding.thirdInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Returns true when parseDouble throws: "" and "12a" give true, while "1e3", "-5" and
     * "Infinity" parse and give false.
     */
    private boolean isNotNumber(String text) {
        try {
            Double.parseDouble(text);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private void calculate() {
        // | instead of || so the second and third validators run even when the first fails,
        // marking every blank or non-numeric field.
        if (!validateFirst() | !validateSecond() | !validateThird()) return;
        else Log.d("ToolSimple", "Validate success");

        // The validators above reject blank or non-numeric text, so the three fields hold
        // parseable numbers here.
        showResult(
                Double.parseDouble(Objects.requireNonNull(binding.firstInputLayout.getEditText())
                        .getText().toString().trim()),
                Double.parseDouble(Objects.requireNonNull(binding.secondInputLayout.getEditText())
                        .getText().toString().trim()),
                Double.parseDouble(Objects.requireNonNull(binding.thirdInputLayout.getEditText())
                        .getText().toString().trim())
        );
    }

    /**
     * a, b and n come from the first, second and third fields in that order.
     */
    private void showResult(double a, double b, double n) {
        Log.d("ToolSimple", "Called makeSum method");

        // Example: a=1000, b=2, n=12 gives 24000/100 = 240.0, shown as "240.0". There is no
        // finiteness check here: a product beyond the double range becomes infinite, roundToTwo
        // turns it into 0.0, and "0.0" is shown.
        double multiply = (a * b * n / 100);
        String result = String.valueOf(roundToTwo(multiply));

        if (!result.isEmpty()) {
            // The keyboard closes only after all three fields have passed validation.
            hideKeyboard(binding.primaryButton);
            // Set text view
            binding.detailText.setText(result);
            binding.contentCard.setVisibility(View.VISIBLE);
            Log.d("ToolSimple", "Result success");
        }
        else {
            // Set text view
            binding.contentCard.setVisibility(View.GONE);
            binding.detailText.setText("");
            Log.d("ToolSimple", "Result fail");
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Only detailText is emptied; contentCard and the fields stay as they are.
     */
    private void onClearClick(View v) {
        binding.detailText.setText("");
        Log.d("ToolSimple", "Clear success");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Two decimals at most: 33.3333 gives 33.33 and 240.0 stays 240.0. Formatted text parseDouble
     * can't read returns 0.0.
     */
    public final double roundToTwo(double value) {
        double rounded = 0.0;
        try {
            // Root symbols keep '.' as the separator so parseDouble can read the text back; "#.##"
            // rounds half-even, so 0.125 gives 0.12.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            rounded = Double.parseDouble(df.format(value));
        } catch (NumberFormatException ignored) {}

        return rounded;
    }

    /**
     * Exceptions from the input service are swallowed so hiding the keyboard cannot interrupt
     * showResult.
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
