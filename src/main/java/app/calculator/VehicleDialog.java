/*
 * Reads two text fields, reduces each to one digit and reports how the second digit relates to a
 * database record keyed by the first. showDialog shows a non-cancelable dialog, installs a
 * TextInputEditBinding, reads two caption labels and wires the buttons. search requires both
 * fields to be filled and the first to be at least 10 characters long. It turns the first field's
 * digits and the second field's letter sum plus digits into digital roots. It then looks the first
 * root up with CalendarDao.getNumberBenefit and shows a good, bad or neutral message, with both
 * roots captioned by the labels.
 */
package app.calculator;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import app.calendar3.CalendarDao;
import app.resources2.LayoutRes;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.ui.binding.TextInputEditBinding;

import org.json.JSONObject;

// Custom Dialog Class
public class VehicleDialog {
    /**
     * dialog, binding and both labels are null until showDialog(); dismiss() earlier throws
     * NullPointerException.
     */
    final Activity activity;
    private androidx.appcompat.app.AlertDialog dialog;
    private TextInputEditBinding binding;
    private String firstLabel;
    private String secondLabel;

    public VehicleDialog(Activity context) {
        this.activity = context;
    }

    public void showDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, Styles.dialogTheme);
        LayoutInflater li = activity.getLayoutInflater();
        // This view is replaced by the binding's root once setContentView runs after show().
        builder.setView(li.inflate(LayoutRes.vehicleDialog, null));
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.show();

        binding = TextInputEditBinding.inflate(li);
        dialog.setContentView(binding.getRoot());

        // The labels are read once here and reused by every search to caption headerText and
        // footnoteText.
        firstLabel = activity.getString(StringRes.vehicleFirstLabel);
        secondLabel = activity.getString(StringRes.vehicleSecondLabel);

        // Click Events
        binding.cancelButton.setOnClickListener(this::onSearchClick);
        binding.saveButton.setOnClickListener(this::onCloseClick);
        binding.deleteButton.setOnClickListener(this::onClearClick);
    }

    private void onSearchClick(View v) {
        search();
    }

    /**
     * Returns false with errorVehicleFirstValue when the trimmed text is empty; the 10-character
     * rule is checked later in search.
     */
    private boolean validateFirst() {
        if (Objects.requireNonNull(binding.firstInputLayout.getEditText()).getText()
                .toString().trim().isEmpty()) {
            binding.firstInputLayout.setError(activity.getString(StringRes.errorVehicleFirstValue));
            return false;
        }

        binding.firstInputLayout.setError(null);
        binding.firstInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Same blank check for secondInputLayout with errorVehicleSecondValue.
     */
    private boolean validateSecond() {
        if (Objects.requireNonNull(binding.secondInputLayout.getEditText())
                .getText().toString().trim().isEmpty()) {
            binding.secondInputLayout.setError(activity.getString(StringRes.errorVehicleSecondValue));
            return false;
        }

        binding.secondInputLayout.setError(null);
        binding.secondInputLayout.setErrorEnabled(false);
        return true;
    }

    private void search() {
        // | runs both validators so each blank field is marked; the second field is checked first.
        if (!validateSecond() | !validateFirst()) return;

        // The keyboard closes once both fields are filled, before the length check and the lookup,
        // so it also closes when the search later fails.
        hideKeyboard(binding.cancelButton);
        JSONObject objNumber;
        String strFirst = Objects.requireNonNull(binding.firstInputLayout.getEditText())
                .getText().toString().trim();
        String strSecond = Objects.requireNonNull(binding.secondInputLayout.getEditText())
                .getText().toString().trim();
        
        // The length is taken after trim, so "123456789" (9 characters) falls through to the error
        // branch at the end.
        if (strFirst.length() >= 10) {
            String regex = "[/0]";
            // Removes every '/' and every '0', e.g. "1203/45/6789" becomes "123456789".
            String str = strFirst.replaceAll(regex, "");
            String regNumber = "[^0-9]";
            // letter keeps only the digits of the second field and letters keeps only A-Z, so
            // lowercase letters are dropped before the loop.
            String letter = strSecond.replaceAll(regNumber, "");
            String regLetter = "[^A-Z]";
            String letters = strSecond.replaceAll(regLetter, "");
            char[] charArray = letters.toCharArray();

            // Each letter adds its alphabet position, A=1 to Z=26. For "AB 12 CD 3456", letters
            // "ABCD" sum to 10 and the digits are "123456".
            int result = 0;
            for (char c : charArray) {
                if (Character.isLetter(c)) {
                    c = Character.toUpperCase(c);
                    result += (c - 'A' + 1);
                }
            }

            String number;
            String value;
            try {
                // The sum is placed before the digits as text: 10 and "123456" give 10123456. A
                // concatenation past the int range, or a first field that keeps non-digits or
                // becomes empty, throws here and shows the toast.
                result = Integer.parseInt(result + letter);
                
                // Continuing the examples, 123456789 reduces to 9 and 10123456 to 4.
                number = String.valueOf(digitalRoot(Integer.parseInt(str)));
                value = String.valueOf(digitalRoot(result));
            } catch (NumberFormatException ignored) {
                Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // The DAO is opened for reading and closed around a single lookup on each search.
                // Any exception from the lookup or from getString, such as a missing "good" key,
                // is printed and leaves the screen unchanged.
                CalendarDao dbNumber = new CalendarDao(activity.getApplicationContext());
                dbNumber.openReadable();
                objNumber = dbNumber.getNumberBenefit(number);
                dbNumber.close();
                
                // An object with no keys means no record matched, and nothing on screen changes.
                if (objNumber.length() != 0) {
                    Log.d("ToolVehicle", "Get database success");
                    String good = objNumber.getString("good");
                    String bad = objNumber.getString("bad");
                    
                    // The roots are compared as text without regard to case, e.g. "4" against the
                    // record's values; "good" is tested first, so it wins if both match.
                    if (value.equalsIgnoreCase(good)) binding.detailText.setText(activity.getString(StringRes.resultGood));
                    else if (value.equalsIgnoreCase(bad)) binding.detailText.setText(activity.getString(StringRes.resultBad));
                    else binding.detailText.setText(activity.getString(StringRes.resultNeutral));

                    // detailText has just been set from a string resource, so this branch depends
                    // only on whether that resource is non-empty.
                    if (!binding.detailText.getText().toString().isEmpty()) {
                        binding.contentCard.setVisibility(View.VISIBLE);
                        binding.headerText.setVisibility(View.VISIBLE);
                        binding.footnoteText.setVisibility(View.VISIBLE);

                        // Details
                        binding.headerText.setText(firstLabel + " " + number);
                        binding.footnoteText.setText(secondLabel + " " + value);
                    } else {
                        binding.contentCard.setVisibility(View.GONE);
                        binding.detailText.setText("");

                        binding.headerText.setVisibility(View.GONE);
                        binding.footnoteText.setVisibility(View.GONE);
                    }
                }
                
            } catch(Exception e) {
                e.printStackTrace();
            }

        } else {
            // validateFirst cleared this error moments ago; it is set again because the field is
            // filled but shorter than 10 characters.
            binding.firstInputLayout.setError(activity.getString(StringRes.errorVehicleFirstValue));
        }
    }
    
    // Reduces a number to its digital root (1-9), or 0 for 0
    private long digitalRoot(long n) {
        if (n == 0) return 0;
        // Uses n mod 9 instead of summing digits: 22 % 9 = 4, and 45 % 9 = 0 maps to 9. A negative
        // n, such as -12 from a first field containing '-', gives -3.
        long db = n % 9;
        if (db != 0) return db;
        else return 9;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Only detailText is emptied; contentCard, headerText and footnoteText keep their visibility
     * and text.
     */
    private void onClearClick(View v) {
        binding.detailText.setText("");
        Log.d("ToolVehicle", "Clear success");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Exceptions from the input service are swallowed so the search continues; a null service is
     * skipped.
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
