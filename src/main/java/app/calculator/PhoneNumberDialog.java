/*
 * Flow runs from the Check button through checkNumber: both fields are validated, the code is
 * parsed as a long, the phone text needs at least 10 characters and loses every '0' and '/', and
 * each number is reduced to its digit root. The phone's root keys a CalendarDao lookup whose
 * "good" and "bad" values are compared with the code's root to pick one of three verdict strings.
 * The verdict and both roots, prefixed with labels read in showDialog, fill the result card.
 */
package app.calculator;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;

import app.calendar3.CalendarDao;
import app.resources2.LayoutRes;
import app.resources2.StringRes;
import app.ui.binding.NoteFormBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Reduces a phone number and a code to digit roots and rates the code against the lookup entry for
 * the phone's root. showDialog() must run before any handler.
 */
public class PhoneNumberDialog {
    private androidx.appcompat.app.AlertDialog dialog;
    private NoteFormBinding binding;
    final Activity activity;
    /**
     * Label prefixes for the two roots shown in the card; set in showDialog.
     */
    private String digitSumLabel;
    private String numberLabel;

    public PhoneNumberDialog(Activity activity) {
        this.activity = activity;
    }

    private void onCheckClick(View v) {
        checkNumber();
    }

    private void onCloseClick(View v) { dismiss(); }

    /**
     * Only the verdict text is emptied; the card, both root lines and the inputs stay.
     */
    private void onClearClick(View v) {
        binding.noteText.setText("");
        Log.d("ToolPhone","Clear success");
    }

    private boolean validatePhoneInput() {
        if (binding.titleLayout.getEditText().getText().toString().trim().isEmpty()) {
            binding.titleLayout.setError(activity.getString(StringRes.number_invalid));
            return false;
        }
        binding.titleLayout.setError( null );
        binding.titleLayout.setErrorEnabled(false);
        return true;
    }
    private boolean validateCodeInput() {
        if (binding.noteLayout.getEditText().getText().toString().trim().isEmpty()) {
            binding.noteLayout.setError(activity.getString(StringRes.code_invalid));
            return false;
        }
        binding.noteLayout.setError( null );
        binding.noteLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Uses n mod 9 with a zero remainder mapped to 9, which equals repeated digit summing for
     * positive n: 12345 sums to 15 then 6, and 12345 % 9 is 6. For negative n Java's remainder
     * keeps the sign, so -10 gives -1.
     */
    private long digitRoot(long n) {
        if (n == 0) {
            return 0;
        }
        long remainder = n % 9;
        return (remainder == 0) ? 9 : remainder;
    }

    private void checkNumber() {
            // | runs both validators, so each empty field shows its error.
            if (!validateCodeInput() | !validatePhoneInput()) {
                return;
            }
            hideKeyboard(binding.firstButton);

            // Input
            String phoneString = binding.titleLayout.getEditText().getText().toString().trim();
            long number;
            try {
                // The code comes from noteLayout; text that is not a long, including values beyond
                // its range, shows the code error.
                number = Long.parseLong(binding.noteLayout.getEditText().getText().toString().trim());
            } catch (NumberFormatException ex) {
                binding.noteLayout.setError(activity.getString(StringRes.code_invalid));
                return;
            }

            // The length counts the trimmed text before filtering, so separators and zeros count
            // toward the 10 characters.
            if (phoneString.length() >= 10) {
                // Removes every '0' and '/' character, which leaves the digit sum unchanged:
                // "0812/345/678" becomes 812345678, root 8. Text of only zeros becomes empty, and
                // spaces or other characters stay, so parsing fails and the toast below shows.
                String phoneFilter = phoneString.replaceAll("[/0]", "");
                try {
                    long phoneNumber = Long.parseLong(phoneFilter);
                    long roots = digitRoot(phoneNumber);
                    long digits = digitRoot(number);
                    String phoneMod = String.valueOf(roots);
                    String code = String.valueOf(digits);
                    Log.d("ToolPhone","Calculate the sum of digits");
                    // Look up the result for the digit root
                    try {
                        // A new DAO is opened for each check and closed after the single lookup.
                        CalendarDao dao = new CalendarDao(activity.getApplicationContext());
                        dao.openReadable();
                        JSONObject forums = dao.getNumberBenefit(phoneMod);
                        dao.close();
                        // An empty result updates nothing, so the previous verdict stays on
                        // screen.
                        if (forums.length() != 0) {
                            Log.d("ToolPhone","Get database success");
                            // A missing key throws from getString and lands in the catch below,
                            // leaving the views as they were.
                            String good = forums.getString("good");
                            String bad = forums.getString("bad");
                            // Compared as text: a code root of 6 matches only an entry value of
                            // "6".
                            if (code.equalsIgnoreCase(good)) {
                                binding.noteText.setText(activity.getString(StringRes.phone_valid));
                            } else if (code.equalsIgnoreCase(bad)) {
                                binding.noteText.setText(activity.getString(StringRes.phone_invalid));
                            } else {
                                binding.noteText.setText(activity.getString(StringRes.phone_normal));
                            }
                            if (!binding.noteText.getText().toString().isEmpty()) {
                                binding.noteCard.setVisibility(View.VISIBLE);
                                binding.titleText.setVisibility(View.VISIBLE);
                                binding.noteFooterText.setVisibility(View.VISIBLE);
                                // Shows the phone's root after numberLabel, for example the label
                                // followed by " 8".
                                binding.titleText.setText(numberLabel + " " + phoneMod);
                                binding.noteFooterText.setText(digitSumLabel + " " + code);
                            } else {
                                binding.noteCard.setVisibility(View.GONE);
                                binding.noteText.setText("");
                                binding.titleText.setVisibility(View.GONE);
                                binding.noteFooterText.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure during the lookup is only logged.
                        ex.printStackTrace();
                    }
                } catch (NumberFormatException ex) {
                    // Reached when the filtered phone text is not a long.
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when the trimmed phone text is shorter than 10 characters.
                binding.titleLayout.setError(activity.getString(StringRes.number_invalid));
            }
    }


    public void dismiss() {
        dialog.dismiss();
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

    public void showDialog() {
        // Unlike the two GST dialogs, no theme is passed to the builder.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setView(inflater.inflate(LayoutRes.note_form, null));
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();

        binding = NoteFormBinding.inflate(inflater);
        // The binding replaces the view set on the builder; the listeners below use its views.
        dialog.setContentView(binding.getRoot());

        numberLabel = activity.getString(StringRes.number);
        digitSumLabel = activity.getString(StringRes.digit_sum);
        // Button listeners
        binding.firstButton.setOnClickListener(this::onCheckClick);
        binding.secondButton.setOnClickListener(this::onCloseClick);
        binding.thirdButton.setOnClickListener(this::onClearClick);
    }
}
