/*
 * Counts cash by denomination in a non-cancelable dialog, with one input per note value from 1 to
 * 2000. Each input has its own TextWatcher that turns the typed text into a count and a subtotal,
 * writes the subtotal beside the input and refreshes the grand total. All watchers write to the
 * outer object's public fields and to its binding, so showDialog must run first to create that
 * binding before any text can be typed. One button empties every input, subtotal label and the
 * grand total; the other closes the dialog.
 */
package app.calculator;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Locale;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.resources2.LayoutRes;
import app.resources2.Styles;
import app.ui.binding.DetailScrollBinding;

public class CashCounter {
    private DetailScrollBinding binding;
    public CashCounter(Activity activity) {
        this.activity = activity;
    }
    private AlertDialog dialog;
    final Activity activity;

    /**
     * Subtotal per denomination, written by that denomination's watcher as count times face value;
     * updateTotal sums these ten.
     */
    public long notes1Total;
    public long notes2Total;
    public long notes5Total;
    public long notes10Total;
    public long notes20Total;
    public long notes50Total;
    public long notes100Total;
    public long notes200Total;
    public long notes500Total;
    public long notes2000Total;

    /**
     * Last count that parsed for each denomination; reset to 0 when its input is emptied and left
     * unchanged when parsing fails.
     */
    public long notes1Count;
    public long notes2Count;
    public long notes5Count;
    public long notes10Count;
    public long notes20Count;
    public long notes50Count;
    public long notes100Count;
    public long notes200Count;
    public long notes500Count;
    public long notes2000Count;

    /**
     * Sums the ten subtotals as a long, then formats with US grouping, so a sum of 1234500 shows
     * as "1,234,500". Counts parse as int and multiply as long, so even 2147483647 notes of 2000
     * each (about 4.3 trillion) and the ten-way sum stay within long range.
     */
    private void updateTotal() {
        BigInteger b = new BigInteger(String.valueOf(notes2000Total + notes500Total + notes200Total + notes100Total + notes50Total + notes20Total + notes10Total + notes5Total + notes2Total + notes1Total));
        binding.summaryText.setText(NumberFormat.getInstance(Locale.US).format(b));
    }
    /**
     * Emptying each input first runs its watcher's empty branch, which zeroes that denomination's
     * count and subtotal and writes "0" to its label and the total. The lines after it then blank
     * the summary and the labels, so the order leaves empty text rather than zeros.
     */
    private void clearAll(View v) {
        binding.inputSeventh.setText("");
        binding.inputTenth.setText("");
        binding.inputSixth.setText("");
        binding.inputThird.setText("");
        binding.inputNinth.setText("");
        binding.inputFifth.setText("");
        binding.inputSecond.setText("");
        binding.inputEighth.setText("");
        binding.inputFourth.setText("");
        binding.inputFirst.setText("");

        binding.summaryText.setText("");
        binding.detailText.setText("");

        binding.labelSeventh.setText("");
        binding.labelTenth.setText("");
        binding.labelSixth.setText("");
        binding.labelThird.setText("");
        binding.labelNinth.setText("");
        binding.labelFifth.setText("");
        binding.labelSecond.setText("");
        binding.labelEighth.setText("");
        binding.labelFourth.setText("");
        binding.labelFirst.setText("");
    }
    private void onCloseClick(View view) {
        dismissDialog();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void showDialog() {
        // Unlike the age dialog, this one uses the app dialog theme.
        AlertDialog.Builder b = new MaterialAlertDialogBuilder(activity, Styles.dialogTheme);
        LayoutInflater i = activity.getLayoutInflater();
        b.setView(i.inflate(LayoutRes.cashCounterDialog, null));
        b.setCancelable(false);
        dialog = b.create();
        dialog.show();

        // The binding's root replaces the layout passed to the builder, so the watchers and
        // listeners below attach to the displayed views.
        binding = DetailScrollBinding.inflate(i);
        dialog.setContentView(binding.getRoot());

        // Input to denomination pairing: seventh 2000, tenth 500, sixth 200, third 100, ninth 50,
        // fifth 20, second 10, eighth 5, fourth 2, first 1; each watcher writes the label with the
        // same ordinal.
        binding.inputSeventh.addTextChangedListener(new TwoThousandWatcher(this){});
        binding.inputTenth.addTextChangedListener(new FiveHundredWatcher(this){});
        binding.inputSixth.addTextChangedListener(new TwoHundredWatcher(this){});
        binding.inputThird.addTextChangedListener(new HundredWatcher(this){});
        binding.inputNinth.addTextChangedListener(new FiftyWatcher(this){});
        binding.inputFifth.addTextChangedListener(new TwentyWatcher(this){});
        binding.inputSecond.addTextChangedListener(new TenWatcher(this){});
        binding.inputEighth.addTextChangedListener(new FiveWatcher(this){});
        binding.inputFourth.addTextChangedListener(new TwoWatcher(this){});
        binding.inputFirst.addTextChangedListener(new OneNoteWatcher(this){});

        // Second button clears everything; first button closes the dialog.
        binding.secondButton.setOnClickListener(this::clearAll);
        binding.firstButton.setOnClickListener(this::onCloseClick);

        // Runs once with all subtotals at 0, so the total starts as "0" instead of empty.
        updateTotal();
    }

    /**
     * Watches the 2000 input and keeps notes2000Count, notes2000Total and labelSeventh in step
     * with it. It is declared abstract and instantiated as an empty anonymous subclass; the
     * constructor argument is not stored, and the outer fields are reached through the inner-class
     * link. Only onTextChanged does work.
     */
    abstract class TwoThousandWatcher implements TextWatcher {
        public TwoThousandWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Runs on every edit, so the fields always track the current text rather than a
            // submitted value.
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    // Example: "12" gives count 12 and subtotal 24000, the label shows "24,000"
                    // and the total is recomputed first.
                    notes2000Count = Integer.parseInt(s);
                    notes2000Total = 2_000 * notes2000Count;
                    updateTotal();
                    binding.labelSeventh.setText(f.format(notes2000Total));
                } catch (Exception ignored) {
                    // Non-numeric text or a value beyond int range lands here: only a toast is
                    // shown, and the previous count, subtotal, label and total are left as they
                    // were.
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                // An empty input counts as zero notes: the label shows "0" and the grand total
                // drops this denomination.
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelSeventh.setText(f.format(0));
                notes2000Count = 0;
                notes2000Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow as the 2000 watcher for the 500 note, driving notes500Count, notes500Total and
     * labelTenth.
     */
    abstract class FiveHundredWatcher implements TextWatcher {
        public FiveHundredWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes500Count = Integer.parseInt(s);
                    // "4" gives a subtotal of 2000, shown as "2,000".
                    notes500Total = 500 * notes500Count;
                    updateTotal();
                    binding.labelTenth.setText(f.format(notes500Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelTenth.setText(f.format(0));
                notes500Count = 0;
                notes500Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow for the 200 note, driving notes200Count, notes200Total and labelSixth; a parse
     * failure keeps the old values and shows a toast.
     */
    abstract class TwoHundredWatcher implements TextWatcher {
        public TwoHundredWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes200Count = Integer.parseInt(s);
                    notes200Total = 200 * notes200Count;
                    updateTotal();
                    binding.labelSixth.setText(f.format(notes200Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelSixth.setText(f.format(0));
                notes200Count = 0;
                notes200Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow for the 100 note, driving notes100Count, notes100Total and labelThird.
     */
    abstract class HundredWatcher implements TextWatcher {
        public HundredWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes100Count = Integer.parseInt(s);
                    // "15" gives 1500, shown as "1,500".
                    notes100Total = 100 * notes100Count;
                    updateTotal();
                    binding.labelThird.setText(f.format(notes100Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelThird.setText(f.format(0));
                notes100Count = 0;
                notes100Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow for the 50 note, driving notes50Count, notes50Total and labelNinth.
     */
    abstract class FiftyWatcher implements TextWatcher {
        public FiftyWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes50Count = Integer.parseInt(s);
                    notes50Total = 50 * notes50Count;
                    updateTotal();
                    binding.labelNinth.setText(f.format(notes50Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelNinth.setText(f.format(0));
                notes50Count = 0;
                notes50Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow for the 20 note, driving notes20Count, notes20Total and labelFifth; emptying the
     * input zeroes both fields.
     */
    abstract class TwentyWatcher implements TextWatcher {
        public TwentyWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes20Count = Integer.parseInt(s);
                    notes20Total = 20 * notes20Count;
                    updateTotal();
                    binding.labelFifth.setText(f.format(notes20Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelFifth.setText(f.format(0));
                notes20Count = 0;
                notes20Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow for the 10 note, driving notes10Count, notes10Total and labelSecond.
     */
    abstract class TenWatcher implements TextWatcher {
        public TenWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes10Count = Integer.parseInt(s);
                    notes10Total = 10 * notes10Count;
                    updateTotal();
                    binding.labelSecond.setText(f.format(notes10Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelSecond.setText(f.format(0));
                notes10Count = 0;
                notes10Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow for the 5 note, driving notes5Count, notes5Total and labelEighth.
     */
    abstract class FiveWatcher implements TextWatcher {
        public FiveWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes5Count = Integer.parseInt(s);
                    notes5Total = 5 * notes5Count;
                    updateTotal();
                    binding.labelEighth.setText(f.format(notes5Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelEighth.setText(f.format(0));
                notes5Count = 0;
                notes5Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow for the 2 note, driving notes2Count, notes2Total and labelFourth.
     */
    abstract class TwoWatcher implements TextWatcher {
        public TwoWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes2Count = Integer.parseInt(s);
                    notes2Total = 2 * notes2Count;
                    updateTotal();
                    binding.labelFourth.setText(f.format(notes2Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelFourth.setText(f.format(0));
                notes2Count = 0;
                notes2Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same flow for the 1 note, driving notes1Count, notes1Total and labelFirst.
     */
    abstract class OneNoteWatcher implements TextWatcher {
        public OneNoteWatcher(CashCounter cashCounter) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (s.length() > 0) {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                try {
                    notes1Count = Integer.parseInt(s);
                    // With a face value of 1 the subtotal equals the count, so no multiplication
                    // is needed.
                    notes1Total = notes1Count;
                    updateTotal();
                    binding.labelFirst.setText(f.format(notes1Total));
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                NumberFormat f = NumberFormat.getInstance(Locale.US);
                binding.labelFirst.setText(f.format(0));
                notes1Count = 0;
                notes1Total = 0;
                updateTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
