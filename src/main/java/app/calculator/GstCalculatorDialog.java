/*
 * Computes GST on an amount in a non-cancelable dialog: the dropdown handler stores a rate in
 * taxRate, the radio handler stores the add or remove string in gstType, and Calculate reads the
 * typed amount and writes amount, GST and total to three result texts. The result card is shown
 * while the total text is non-empty, and Reset clears the three texts and hides the card. The
 * typed inputs, rate and chosen type are kept across calculations until the dialog is dismissed.
 */
package app.calculator;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.resources2.LayoutRes;
import app.resources2.ResourceArrays;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.ui.binding.DialogFormBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog that adds GST to an amount or removes it, at the rate picked from the dropdown. showDialog()
 * must run before any handler, because binding and dialog are created there.
 */
public class GstCalculatorDialog {
    /**
     * Null until showDialog; every handler reads its views through it.
     */
    private DialogFormBinding binding;
    private androidx.appcompat.app.AlertDialog dialog;
    final Activity activity;
    /**
     * Null until a radio button is checked; holds the add or remove string itself, which calculate
     * compares against again.
     */
    private String gstType;
    /**
     * Stays 0 until a dropdown item is chosen, so adding before that gives GST 0 and a total equal
     * to the amount.
     */
    int taxRate;
    /**
     * One-based position of the last dropdown choice; 0 means none yet.
     */
    int selectedIndex = 0;

    public GstCalculatorDialog(Activity activity) {
        this.activity = activity;
    }


    // Input validation
    private boolean validateAmount() {
        // Only a blank amount fails here; non-numeric text passes and is caught when calculate
        // parses it.
        if (binding.titleInput.getEditText().getText().toString().trim().isEmpty()) {
            binding.titleInput.setError(activity.getString(StringRes.category_invalid));
            return false;
        }
        binding.titleInput.setError(null);
        binding.titleInput.setErrorEnabled(false);
        return true;
    }

    private boolean validateRate() {
        // Checks the rate field for blank text only; its text is not parsed in this class, and the
        // rate used is taxRate.
        if (binding.footerInputLayout.getEditText().getText().toString().trim().isEmpty()) {
            binding.footerInputLayout.setError(activity.getString(StringRes.category_valid));
            return false;
        }
        binding.footerInputLayout.setError(null);
        binding.footerInputLayout.setErrorEnabled(false);
        return true;
    }

    // Update card view visibility
    private void updateResultVisibility() {
        if (!binding.footerText.getText().toString().isEmpty()) {
            binding.cardView.setVisibility(View.VISIBLE);
        } else {
            binding.cardView.setVisibility(View.GONE);
        }
    }


    /**
     * Both validators run because | does not short-circuit, so each empty field shows its error at
     * once.
     */
    private void calculate(String gstType) {
        // Validate both amount and tax rate
        if (!validateAmount() | !validateRate()) {
            return;
        }

        // Parse input values
        String addGst = activity.getString(StringRes.GstAdd);
        String removeGst = activity.getString(StringRes.GstRemove);

        double amount;
        try {
            // A blank amount was rejected above, so only text that is not a Java double, such as
            // "12,5", reaches this error; forms like "1e3" are accepted.
            amount = Double.parseDouble(binding.titleInput.getEditText().getText().toString().trim());
        } catch (NumberFormatException e) {
            binding.titleInput.setError(activity.getString(StringRes.category_invalid));
            return;
        }

        double gstAmount;
        double totalAmount;

        // Calculate based on GST type
        if (gstType.equalsIgnoreCase(addGst)) {
            // Adding: 1000 at 18 gives GST 180 and total 1180.
            gstAmount = (taxRate * amount) / 100;
            totalAmount = amount + gstAmount;
        } else if (gstType.equalsIgnoreCase(removeGst)) {
            // Removing takes GST out of a gross amount: 1180 at 18 gives net 100 / 118 * 1180 =
            // 1000, GST 180 and total 1000, so the total shown equals the net amount.
            double netAmount = 100 / ((double) (taxRate + 100)) * amount;
            gstAmount = amount - netAmount;
            totalAmount = amount - gstAmount;
        } else {
            // Reached when gstType matches neither string; the earlier results stay on screen.
            return; // Invalid GST type, exit early
        }

        // Round values to two decimal places
        String amountText = String.valueOf(roundToTwoDecimals(amount));
        // String.valueOf on the rounded double drops trailing zeros, so 1180 shows as 1180.0, and
        // values of ten million or more print in E notation such as 1.0E7.
        String gstText = String.valueOf(roundToTwoDecimals(gstAmount));
        String totalText = String.valueOf(roundToTwoDecimals(totalAmount));

        // Update UI
        binding.labelText.setText(amountText);
        binding.hintText.setText(gstText);
        // footerText holds the total and is the text that decides the card's visibility next.
        binding.footerText.setText(totalText);

        // Update card view visibility
        updateResultVisibility();
    }

    // Handle GST type selection
    private void onGstTypeChanged(RadioGroup group, int checkedId) {
        // The checked id is looked up through the dialog because the radio group lives in the
        // binding root set as the dialog content.
        RadioButton radioButton = this.dialog.findViewById(checkedId);
        String selectedText = radioButton.getText().toString();

        String addGst = activity.getString(StringRes.GstAdd);
        String removeGst = activity.getString(StringRes.GstRemove);

        // Text matching neither string leaves gstType at its previous value.
        if (selectedText.equalsIgnoreCase(addGst)) {
            gstType = addGst;
        } else if (selectedText.equalsIgnoreCase(removeGst)) {
            gstType = removeGst;
        }
    }

    // Handle Calculate button click
    private void onCalculateClick(View v) {
        // -1 means no radio button is checked, so calculate runs only after a GST type was chosen.
        if (binding.radioGroup.getCheckedRadioButtonId() == -1) {
            Toast.makeText(activity, "Select GST type", Toast.LENGTH_SHORT).show();
        } else {
            calculate(gstType);
        }
    }

    // Handle Reset button click
    private void onResetClick(View v) {
        // Only the result texts are cleared; the amount, rate and GST type stay for the next
        // calculation.
        binding.labelText.setText("");
        binding.hintText.setText("");
        binding.footerText.setText("");
        binding.cardView.setVisibility(View.GONE); // Hide results
    }

    // Handle Close button click
    private void onCloseClick(View v) { dismiss(); }



    public void dismiss() {
        dialog.dismiss();
    }

    // Focus change listener for hiding keyboard
    private void onAmountFocusChanged(View view, boolean hasFocus) { hideKeyboard(view); }

    // Utility Methods
    public final double roundToTwoDecimals(double value) {
        try {
            // Rounds with DecimalFormat's default HALF_EVEN mode, e.g. 0.125 gives 0.12. The text
            // uses a point as decimal separator whatever the default locale, and if it does not
            // parse as a Java double, 0.0 is returned.
            return Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Any exception from the input method service is swallowed, so a failed hide leaves the
     * keyboard up without an error.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            // Ignored
        }
    }


    public void showDialog() {

        // Initialize AlertDialog
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, Styles.dialog_theme);
        LayoutInflater inflater = activity.getLayoutInflater();
        // This view is replaced below by setContentView with a separately inflated binding, and
        // the listeners go on the binding's views.
        builder.setView(inflater.inflate(LayoutRes.dialog_form, null));
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();

        // Initialize binding
        binding = DialogFormBinding.inflate(inflater);
        dialog.setContentView(binding.getRoot());


        // Radio group listener
        binding.radioGroup.setOnCheckedChangeListener(this::onGstTypeChanged);

        // The dropdown shows these strings, but the rate comes from the item position in the
        // switch below, not from the text.
        String[] percent_list = activity.getResources().getStringArray(ResourceArrays.percent_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.getApplicationContext(), LayoutRes.dropdown_item, percent_list);
        binding.dropdownField.setAdapter(adapter);
        binding.dropdownField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position + 1;
                int i = position;
                switch (i) {
                    // Though listed first, default catches only positions other than 1, 2 and 3,
                    // so position 0 and any later item give 5; position 2 gives 18 and
                    // selectedIndex 3.
                    default:
                        Toast.makeText(activity, "5 %", Toast.LENGTH_SHORT).show();
                        taxRate = 5;
                        break;
                    case 1:
                        Toast.makeText(activity, "12 %", Toast.LENGTH_SHORT).show();
                        taxRate = 12;
                        break;
                    case 2:
                        Toast.makeText(activity, "18 %", Toast.LENGTH_SHORT).show();
                        taxRate = 18;
                        break;
                    case 3:
                        Toast.makeText(activity, "28 %", Toast.LENGTH_SHORT).show();
                        taxRate = 28;
                        break;
                }
            }
        });

        // Button listeners
        binding.primaryButton.setOnClickListener(this::onCalculateClick);
        binding.tertiaryButton.setOnClickListener(this::onResetClick);
        binding.secondaryButton.setOnClickListener(this::onCloseClick);

        // Focus change listener
        binding.dropdownField.setOnFocusChangeListener(this::onAmountFocusChanged);
    }

}
