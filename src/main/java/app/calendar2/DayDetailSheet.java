/*
 * Shows one day's calendar record in a bottom sheet and lets the user share a picture of that
 * sheet. showDay builds a new dialog only when none is on screen. It inflates the sheet layout,
 * wires its share button, reads a JSON record for the date, place and country code through
 * CalendarDao, and copies each value into its view before showing the dialog. Many record fields
 * hold JSON text that is parsed a second time into its own object. Sharing runs from the button
 * through onShareClick, which renders the sheet into a bitmap with captureView and hands it to
 * shareBitmap, which stores the image in MediaStore and opens a send chooser.
 */
package app.calendar2;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.Styles;
import app.calendar3.CalendarDao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Keeps a context and at most one sheet dialog between calls. The dialog field is the only state
 * that decides whether a call to showDay rebuilds the sheet or does nothing.
 */
public class DayDetailSheet {

    /**
     * Used for every platform call here: building the dialog, inflating the layout, resolving
     * colours, opening CalendarDao, reaching the content resolver and starting the chooser.
     */
    final Context context;
    /**
     * Holds the date of the last call whose record was non-empty. A call that finds an empty
     * record, or that throws before this assignment, leaves the earlier value in place.
     */
    String date;
    /**
     * Stays null until the first showDay call. After that it always points at the most recently
     * built dialog, even when that dialog was never shown or has since been dismissed.
     */
    private BottomSheetDialog dialog = null;

    public DayDetailSheet(Context context) {
        this.context = context;
    }

    /**
     * The sheet view arrives through the lambda set up in showDay, so the capture covers the whole
     * sheet, not just the button that was tapped. The button argument only receives the clicked
     * view and is not read here.
     */
    private void onShareClick(View sheetView, View button) {
        Bitmap image = captureView(sheetView);
        shareBitmap(image);
    }

    /**
     * Runs on each tap. Any failure inside insertImage other than a null return is not caught here
     * and propagates to the click handler.
     */
    private void shareBitmap(Bitmap bitmap) {
        // Each share writes a new image into the shared MediaStore collection. A null path, when
        // the insert fails, ends the share without sending anything.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "title", null);
        if (path == null) {
            return;
        }
        // The path returned by insertImage is a content URI string, so parsing it gives a Uri that
        // the receiving app can open through EXTRA_STREAM.
        Uri uri = Uri.parse(path);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Star App");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapping the intent in createChooser makes the system show its picker every time,
        // instead of reusing a default target.
        context.startActivity(Intent.createChooser(shareIntent, "hello hello"));
    }

    /**
     * Sizes the bitmap from the view's current laid-out width and height, so the view must already
     * be measured. Bitmap.createBitmap throws IllegalArgumentException when either size is zero.
     * ARGB_8888 uses four bytes per pixel, so a 1080 by 2000 view needs 1080 × 2000 × 4 =
     * 8,640,000 bytes.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and all its children onto the canvas backing the bitmap. It works
        // at the view's own size, whatever part of it is currently on screen.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Every step runs on the calling thread, including the database read, so this is meant to be
     * called where views may be touched. Parameters go unchanged to CalendarDao.getCalendar as its
     * lookup key.
     */
    public void showDay(String date, String place, String country_code) {
        // A call while the sheet is on screen does nothing, even for a different date. Once the
        // sheet is dismissed, isShowing is false, so the next call builds a fresh dialog and
        // layout from scratch.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new BottomSheetDialog(context);
            NestedScrollView scroll = dialog.findViewById(ResourceIds.calendar_day_scroll);
            // attachToRoot is false, so the inflated tree is not added to any parent here. It
            // becomes the dialog's content on the next line.
            View sheetView = LayoutInflater.from(context).inflate(LayoutRes.calendar_day_sheet, scroll, false);
            dialog.setContentView(sheetView);
            // requireNonNull throws NullPointerException if the dialog has no window. This happens
            // outside the try block, so it is not wrapped in RuntimeException. The animation style
            // is set through the window attributes before the dialog is shown.
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.DialogAnimation;
            dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(context, android.R.color.background_light));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Tapping outside dismisses the sheet. The dismissed dialog then reports not showing,
            // which is what lets a later showDay call rebuild it.
            dialog.setCanceledOnTouchOutside(true);

            MaterialButton shareBtn = sheetView.findViewById(ResourceIds.calendar_day_share);
            // The lambda captures sheetView, so each share renders the sheet that belongs to this
            // dialog. A later rebuild gets its own button and listener.
            shareBtn.setOnClickListener(v -> onShareClick(sheetView, v));

            try {
                CalendarDao calendarDao = new CalendarDao(context);
                // The DAO is opened for reading, queried once and closed before any view work.
                // Everything below reads only the returned JSONObject.
                calendarDao.openReadable();
                JSONObject calctodayData = calendarDao.getCalendar(date, place, country_code);
                calendarDao.close();

                // BASIC TAB
                if (calctodayData.length() != 0) {
                    // Reached only when the record has at least one key. For an empty record the
                    // sheet still opens, but every view keeps its layout default and the date
                    // field is not updated.
                    this.date = date;

                    // getString throws JSONException when a key is absent. That jumps to the catch
                    // below, so the dialog is never shown and the views filled so far are
                    // discarded with it.
                    String current = calctodayData.getString("current");
                    String month = calctodayData.getString("month");
                    String taDay = calctodayData.getString("taDay");

                    TextView calendar_day_current = sheetView.findViewById(ResourceIds.calendar_day_current);
                    TextView calendar_day_month = sheetView.findViewById(ResourceIds.calendar_day_month);
                    TextView calendar_day_ta_day = sheetView.findViewById(ResourceIds.calendar_day_ta_day);

                    calendar_day_current.setText(current);
                    calendar_day_month.setText(month);
                    calendar_day_ta_day.setText(taDay);

                    String taYear = calctodayData.getString("taYear");
                    String taMonth = calctodayData.getString("taMonth");
                    String taDate = calctodayData.getString("taDate");

                    TextView calendar_day_ta_year = sheetView.findViewById(ResourceIds.calendar_day_ta_year);
                    TextView calendar_day_ta_month = sheetView.findViewById(ResourceIds.calendar_day_ta_month);
                    TextView calendar_day_ta_date = sheetView.findViewById(ResourceIds.calendar_day_ta_date);

                    calendar_day_ta_year.setText(taYear);
                    calendar_day_ta_month.setText(taMonth);
                    calendar_day_ta_date.setText(taDate);

                    String isMonth = calctodayData.getString("isMonth");
                    String isDate = calctodayData.getString("isDate");

                    TextView calendar_day_is_month = sheetView.findViewById(ResourceIds.calendar_day_is_month);
                    TextView calendar_day_is_date = sheetView.findViewById(ResourceIds.calendar_day_is_date);

                    calendar_day_is_month.setText(isMonth);
                    calendar_day_is_date.setText(isDate);

                    // The festival field is itself JSON text, parsed again to read its fest entry.
                    // The same two-step pattern is used below for the addon, fasting, event,
                    // sunrise, almanac, good, gowri, rahu, kulikai, yamaganda, remedy, zodiac and
                    // planet fields.
                    JSONObject fest = new JSONObject(calctodayData.getString("festival"));
                    String festival = fest.getString("fest");

                    MaterialTextView calendar_day_festival = sheetView.findViewById(ResourceIds.calendar_day_festival);

                    // A dash marks a day with no festival, compared without regard to case. In
                    // that case the view is removed from the layout and takes no space.
                    if (festival.equalsIgnoreCase("-")) {
                        calendar_day_festival.setVisibility(View.GONE);
                    } else {
                        calendar_day_festival.setVisibility(View.VISIBLE);
                        calendar_day_festival.setText(festival);
                    }

                    // ADD - ONS
                    JSONObject list = new JSONObject(calctodayData.getString("addon"));

                    // addOn is a heading line, and one, two and three fill the flipper's three
                    // pages. The heading and the pages are shown or hidden independently.
                    String addOn = list.getString("addOn");
                    String addOn_1 = list.getString("one");
                    String addOn_2 = list.getString("two");
                    String addOn_3 = list.getString("three");

                    ViewFlipper calendar_day_addon_flipper = sheetView.findViewById(ResourceIds.calendar_day_addon_flipper);
                    MaterialTextView calendar_day_add_on = sheetView.findViewById(ResourceIds.calendar_day_add_on);

                    if (!addOn.isEmpty()) {
                        calendar_day_add_on.setVisibility(View.VISIBLE);
                        calendar_day_add_on.setText(addOn);
                    } else {
                        calendar_day_add_on.setVisibility(View.GONE);
                    }

                    // The single bar is a non-short-circuit or, so all three isEmpty checks run.
                    // The result is the same as with ||. For example, values "", "x" and "" give
                    // true, so the flipper shows and the two empty pages are set to blank text.
                    if (!addOn_1.isEmpty() | !addOn_2.isEmpty() | !addOn_3.isEmpty()) {
                        calendar_day_addon_flipper.setVisibility(View.VISIBLE);

                        MaterialTextView calendar_day_add_on_1 = sheetView.findViewById(ResourceIds.calendar_day_add_on_1);
                        MaterialTextView calendar_day_add_on_2 = sheetView.findViewById(ResourceIds.calendar_day_add_on_2);
                        MaterialTextView calendar_day_add_on_3 = sheetView.findViewById(ResourceIds.calendar_day_add_on_3);

                        calendar_day_add_on_1.setText(addOn_1);
                        calendar_day_add_on_2.setText(addOn_2);
                        calendar_day_add_on_3.setText(addOn_3);

                    } else {
                        calendar_day_addon_flipper.setVisibility(View.GONE);
                    }

                    //FASTING
                    JSONObject fasting = new JSONObject(calctodayData.getString("fasting"));

                    // fast and summary are handled separately. Either can be hidden while the
                    // other stays visible.
                    String fast = fasting.getString("fast");
                    String summary = fasting.getString("summary");

                    MaterialTextView calendar_day_fasting = sheetView.findViewById(ResourceIds.calendar_day_fasting);
                    MaterialTextView calendar_day_summary = sheetView.findViewById(ResourceIds.calendar_day_summary);

                    if (!fast.isEmpty()) {
                        calendar_day_fasting.setText(fast);
                        calendar_day_fasting.setVisibility(View.VISIBLE);
                    } else {
                        calendar_day_fasting.setVisibility(View.GONE);
                    }

                    if (!summary.isEmpty()) {
                        calendar_day_summary.setText(summary);
                        calendar_day_summary.setVisibility(View.VISIBLE);
                    } else {
                        // An empty summary is replaced with a dash before the view is hidden. The
                        // dash therefore appears only if something later makes the view visible
                        // again.
                        calendar_day_summary.setText("-");
                        calendar_day_summary.setVisibility(View.GONE);
                    }

                    //J THE EVENT
                    JSONObject event = new JSONObject(calctodayData.getString("event"));

                    // e1 must be one of up, down or equal; e2 below must be one of waxing, full,
                    // new or waning.
                    String e1 = event.getString("e1");

                    AppCompatImageView calendar_day_event_1 = sheetView.findViewById(ResourceIds.calendar_day_event_1);

                    // an unknown trend or moon phase leaves without showing the sheet
                    switch (e1) {
                        case "up" -> calendar_day_event_1.setImageResource(DrawableRes.ic_up);
                        case "down" -> calendar_day_event_1.setImageResource(DrawableRes.ic_down);
                        case "equal" -> calendar_day_event_1.setImageResource(DrawableRes.ic_equal);
                        default -> {
                            // This return leaves showDay from inside the try block, so dialog.show
                            // is skipped. The dialog field keeps the unshown dialog, which fails
                            // the isShowing check on the next call, so that call rebuilds the
                            // sheet. Views after this point, for example the almanac, are never
                            // filled for this record.
                            return;
                        }
                    }

                    String e2 = event.getString("e2");

                    AppCompatImageView calendar_day_event_2 = sheetView.findViewById(ResourceIds.calendar_day_event_2);

                    switch (e2) {
                        // waxing and waning both use the same moon drawable, so the icon alone
                        // does not tell them apart. Only full and new have their own images.
                        case "waxing" -> calendar_day_event_2.setImageResource(DrawableRes.ic_moon);
                        case "full" -> calendar_day_event_2.setImageResource(DrawableRes.ic_full_moon);
                        case "new" -> calendar_day_event_2.setImageResource(DrawableRes.ic_new_moon);
                        case "waning" -> calendar_day_event_2.setImageResource(DrawableRes.ic_moon);
                        default -> {
                            return;
                        }
                    }

                    String e3 = event.getString("e3");

                    AppCompatImageView calendar_day_event_3 = sheetView.findViewById(ResourceIds.calendar_day_event_3);

                    // Unlike e1 and e2, an unrecognised e3 does not abort. It falls through to the
                    // default branch, and the remaining fields are still filled.
                    switch (e3) {
                        case "ekadasi" -> {
                            calendar_day_event_3.setVisibility(View.VISIBLE);
                            calendar_day_event_3.setImageResource(DrawableRes.ic_ekadasi);
                        }
                        case "sangadahara" -> {
                            calendar_day_event_3.setVisibility(View.VISIBLE);
                            calendar_day_event_3.setImageResource(DrawableRes.ic_sangadahara);
                        }
                        case "karthigai" -> {
                            calendar_day_event_3.setVisibility(View.VISIBLE);
                            calendar_day_event_3.setImageResource(DrawableRes.ic_karthigai);
                        }
                        case "shasti" -> {
                            calendar_day_event_3.setVisibility(View.VISIBLE);
                            calendar_day_event_3.setImageResource(DrawableRes.ic_shasti);
                        }
                        case "shivaratri" -> {
                            calendar_day_event_3.setVisibility(View.VISIBLE);
                            calendar_day_event_3.setImageResource(DrawableRes.ic_shivaratri);
                        }
                        case "chaturthi" -> {
                            calendar_day_event_3.setVisibility(View.VISIBLE);
                            calendar_day_event_3.setImageResource(DrawableRes.ic_chaturthi);
                        }
                        case "thiruvonam" -> {
                            calendar_day_event_3.setVisibility(View.VISIBLE);
                            calendar_day_event_3.setImageResource(DrawableRes.ic_thiruvonam);
                        }
                        case "chandra" -> {
                            calendar_day_event_3.setVisibility(View.VISIBLE);
                            calendar_day_event_3.setImageResource(DrawableRes.ic_moon);
                        }
                        default -> {
                            // INVISIBLE, not GONE, keeps the icon's space in the row, so the
                            // neighbouring event icons do not shift position when this one has
                            // nothing to show.
                            calendar_day_event_3.setVisibility(View.INVISIBLE);
                        }
                    }

                    String e4 = event.getString("e4");

                    AppCompatImageView calendar_day_event_4 = sheetView.findViewById(ResourceIds.calendar_day_event_4);

                    // karthigai and thiruvonam are also accepted by the e3 switch with the same
                    // drawables. A record may therefore show the same icon in both slots.
                    switch (e4) {
                        case "pradosam" -> {
                            calendar_day_event_4.setVisibility(View.VISIBLE);
                            calendar_day_event_4.setImageResource(DrawableRes.ic_pradosam);
                        }
                        case "karthigai" -> {
                            calendar_day_event_4.setVisibility(View.VISIBLE);
                            calendar_day_event_4.setImageResource(DrawableRes.ic_karthigai);
                        }
                        case "thiruvonam" -> {
                            calendar_day_event_4.setVisibility(View.VISIBLE);
                            calendar_day_event_4.setImageResource(DrawableRes.ic_thiruvonam);
                        }
                        default -> {
                            calendar_day_event_4.setVisibility(View.INVISIBLE);
                        }
                    }

                    //A MOON DETAIL
                    String moonDetail = calctodayData.getString("moon");

                    // moon is a plain string in the record, not nested JSON, so it is shown as
                    // stored, with no empty check.
                    MaterialTextView calendar_day_moon_detail = sheetView.findViewById(ResourceIds.calendar_day_moon_detail);

                    calendar_day_moon_detail.setText(moonDetail);

                    //K MUHURTAM
                    String muhurtam = calctodayData.getString("muhurtam");

                    MaterialTextView calendar_day_muhurtam = sheetView.findViewById(ResourceIds.calendar_day_muhurtam);

                    // An empty muhurtam removes the view from the layout rather than showing blank
                    // text.
                    if (!muhurtam.isEmpty()) {
                        calendar_day_muhurtam.setVisibility(View.VISIBLE);
                        calendar_day_muhurtam.setText(muhurtam);
                    } else {
                        calendar_day_muhurtam.setVisibility(View.GONE);
                    }

                    //P SUN RISE
                    JSONObject sunrise = new JSONObject(calctodayData.getString("sunrise"));

                    // The sunrise object's lagnam entry is a separate value from the almanac's
                    // lagnam below. Here it goes into the sunrise_float view.
                    String sunRise = sunrise.getString("sun");
                    String sunrise_float = sunrise.getString("lagnam");

                    TextView calendar_day_sunrise = sheetView.findViewById(ResourceIds.calendar_day_sunrise);
                    TextView calendar_day_sunrise_float = sheetView.findViewById(ResourceIds.calendar_day_sunrise_float);

                    calendar_day_sunrise.setText(sunRise);
                    calendar_day_sunrise_float.setText(sunrise_float);

                    //R ALMANAC
                    JSONObject almanac = new JSONObject(calctodayData.getString("almanac"));

                    // The almanac key is thithi, while the local name and view id use thithai. A
                    // change to the key must be made in the string literal.
                    String star = almanac.getString("star");
                    String thithai = almanac.getString("thithi");
                    String lagnam = almanac.getString("lagnam");
                    String yogam = almanac.getString("yogam");
                    String chandra = almanac.getString("chandra");

                    TextView calendar_day_star = sheetView.findViewById(ResourceIds.calendar_day_star);
                    TextView calendar_day_thithai = sheetView.findViewById(ResourceIds.calendar_day_thithai);
                    TextView calendar_day_yogam = sheetView.findViewById(ResourceIds.calendar_day_yogam);
                    TextView calendar_day_lagnam = sheetView.findViewById(ResourceIds.calendar_day_lagnam);
                    TextView calendar_day_chandram = sheetView.findViewById(ResourceIds.calendar_day_chandram);


                    // Each setText targets its own view, so the order of these calls, with lagnam
                    // before yogam, has no effect on the result.
                    calendar_day_star.setText(star);
                    calendar_day_thithai.setText(thithai);
                    calendar_day_lagnam.setText(lagnam);
                    calendar_day_yogam.setText(yogam);
                    calendar_day_chandram.setText(chandra);

                    //S MORNING - EVENING
                    JSONObject good = new JSONObject(calctodayData.getString("good"));

                    // The good and gowri objects share the same two keys, morning and evening.
                    // Each feeds its own pair of views.
                    String morninng = good.getString("morning");
                    String evening = good.getString("evening");

                    JSONObject gowri = new JSONObject(calctodayData.getString("gowri"));

                    String morninng_gowri = gowri.getString("morning");
                    String evening_gowri = gowri.getString("evening");

                    TextView calendar_day_good_morning = sheetView.findViewById(ResourceIds.calendar_day_good_morning);
                    TextView calendar_day_good_evening = sheetView.findViewById(ResourceIds.calendar_day_good_evening);
                    TextView calendar_day_gowri_morning = sheetView.findViewById(ResourceIds.calendar_day_gowri_morning);
                    TextView calendar_day_gowri_evening = sheetView.findViewById(ResourceIds.calendar_day_gowri_evening);

                    calendar_day_good_morning.setText(morninng);
                    calendar_day_good_evening.setText(evening);
                    calendar_day_gowri_morning.setText(morninng_gowri);
                    calendar_day_gowri_evening.setText(evening_gowri);

                    //T RAHU KULIKAI  YAMAGANDA
                    JSONObject rahu = new JSONObject(calctodayData.getString("rahu"));

                    // rahu, kulikai and yamaganda each follow the same morning and evening shape.
                    // Each one is a separate nested JSON string that must parse on its own.
                    String morning_rahu = rahu.getString("morning");
                    String evening_rahu = rahu.getString("evening");

                    JSONObject kulikai = new JSONObject(calctodayData.getString("kulikai"));

                    String morning_kulikai = kulikai.getString("morning");
                    String evening_kulikai = kulikai.getString("evening");

                    JSONObject yamaganda = new JSONObject(calctodayData.getString("yamaganda"));

                    String morning_yamaganda = yamaganda.getString("morning");
                    String evening_yamaganda = yamaganda.getString("evening");

                    JSONObject remedy = new JSONObject(calctodayData.getString("remedy"));

                    // The remedy object has its own thithi key, independent of the almanac's. It
                    // is shown in the remedy_thithai view.
                    String karanam = remedy.getString("karanam");
                    String remedy_rec = remedy.getString("remedy");
                    String soolam = remedy.getString("soolam");
                    String remedy_thithi = remedy.getString("thithi");

                    // The ids here decide which time slot appears in which row. Rahu values go to
                    // the good_*_rahu views, and kulikai and yamaganda values go to the gowri_*
                    // views.
                    TextView calendar_day_good_morning_rahu = sheetView.findViewById(ResourceIds.calendar_day_good_morning_rahu);
                    TextView calendar_day_good_evening_rahu = sheetView.findViewById(ResourceIds.calendar_day_good_evening_rahu);
                    TextView calendar_day_gowri_morning_kulikai = sheetView.findViewById(ResourceIds.calendar_day_gowri_morning_kulikai);
                    TextView calendar_day_gowri_evening_kulikai = sheetView.findViewById(ResourceIds.calendar_day_gowri_evening_kulikai);

                    TextView calendar_day_gowri_morning_yamaganda = sheetView.findViewById(ResourceIds.calendar_day_gowri_morning_yamaganda);
                    TextView calendar_day_gowri_evening_yamaganda = sheetView.findViewById(ResourceIds.calendar_day_gowri_evening_yamaganda);

                    TextView calendar_day_karanam = sheetView.findViewById(ResourceIds.calendar_day_karanam);
                    TextView calendar_day_remedy = sheetView.findViewById(ResourceIds.calendar_day_remedy);
                    TextView calendar_day_soolam = sheetView.findViewById(ResourceIds.calendar_day_soolam);
                    TextView calendar_day_remedy_thithai = sheetView.findViewById(ResourceIds.calendar_day_remedy_thithai);

                    calendar_day_good_morning_rahu.setText(morning_rahu);
                    calendar_day_good_evening_rahu.setText(evening_rahu);
                    calendar_day_gowri_morning_kulikai.setText(morning_kulikai);
                    calendar_day_gowri_evening_kulikai.setText(evening_kulikai);
                    calendar_day_gowri_morning_yamaganda.setText(morning_yamaganda);
                    calendar_day_gowri_evening_yamaganda.setText(evening_yamaganda);
                    calendar_day_karanam.setText(karanam);
                    calendar_day_remedy.setText(remedy_rec);
                    calendar_day_soolam.setText(soolam);
                    calendar_day_remedy_thithai.setText(remedy_thithi);

                    JSONObject zodiac = new JSONObject(calctodayData.getString("zodiac"));

                    // Zodiac keys are two-digit, zero-padded strings from 01 to 12. A record that
                    // used 1 instead of 01 would throw JSONException at the first lookup.
                    String zodiac_1 = zodiac.getString("01");
                    String zodiac_2 = zodiac.getString("02");
                    String zodiac_3 = zodiac.getString("03");
                    String zodiac_4 = zodiac.getString("04");
                    String zodiac_5 = zodiac.getString("05");
                    String zodiac_6 = zodiac.getString("06");
                    String zodiac_7 = zodiac.getString("07");
                    String zodiac_8 = zodiac.getString("08");
                    String zodiac_9 = zodiac.getString("09");
                    String zodiac_10 = zodiac.getString("10");
                    String zodiac_11 = zodiac.getString("11");
                    String zodiac_12 = zodiac.getString("12");

                    // Each template view pairs with the zodiac key of the same number. For
                    // example, key 07 fills zodiac_template_7.
                    TextView zodiac_template_1 = sheetView.findViewById(ResourceIds.zodiac_template_1);
                    TextView zodiac_template_2 = sheetView.findViewById(ResourceIds.zodiac_template_2);
                    TextView zodiac_template_3 = sheetView.findViewById(ResourceIds.zodiac_template_3);
                    TextView zodiac_template_4 = sheetView.findViewById(ResourceIds.zodiac_template_4);
                    TextView zodiac_template_5 = sheetView.findViewById(ResourceIds.zodiac_template_5);
                    TextView zodiac_template_6 = sheetView.findViewById(ResourceIds.zodiac_template_6);
                    TextView zodiac_template_7 = sheetView.findViewById(ResourceIds.zodiac_template_7);
                    TextView zodiac_template_8 = sheetView.findViewById(ResourceIds.zodiac_template_8);
                    TextView zodiac_template_9 = sheetView.findViewById(ResourceIds.zodiac_template_9);
                    TextView zodiac_template_10 = sheetView.findViewById(ResourceIds.zodiac_template_10);
                    TextView zodiac_template_11 = sheetView.findViewById(ResourceIds.zodiac_template_11);
                    TextView zodiac_template_12 = sheetView.findViewById(ResourceIds.zodiac_template_12);

                    zodiac_template_1.setText(zodiac_1);
                    zodiac_template_2.setText(zodiac_2);
                    zodiac_template_3.setText(zodiac_3);
                    zodiac_template_4.setText(zodiac_4);
                    zodiac_template_5.setText(zodiac_5);
                    zodiac_template_6.setText(zodiac_6);
                    zodiac_template_7.setText(zodiac_7);
                    zodiac_template_8.setText(zodiac_8);
                    zodiac_template_9.setText(zodiac_9);
                    zodiac_template_10.setText(zodiac_10);
                    zodiac_template_11.setText(zodiac_11);
                    zodiac_template_12.setText(zodiac_12);

                    JSONObject planet = new JSONObject(calctodayData.getString("planet"));

                    // The planet object uses the same zero-padded key scheme but runs to 13
                    // entries. All thirteen must be present or the lookup throws.
                    String planet_1 = planet.getString("01");
                    String planet_2 = planet.getString("02");
                    String planet_3 = planet.getString("03");
                    String planet_4 = planet.getString("04");
                    String planet_5 = planet.getString("05");
                    String planet_6 = planet.getString("06");
                    String planet_7 = planet.getString("07");
                    String planet_8 = planet.getString("08");
                    String planet_9 = planet.getString("09");
                    String planet_10 = planet.getString("10");
                    String planet_11 = planet.getString("11");
                    String planet_12 = planet.getString("12");
                    String planet_13 = planet.getString("13");

                    // As with the zodiac rows, each planet template view takes the planet value of
                    // the same number.
                    TextView planet_template_1 = sheetView.findViewById(ResourceIds.planet_template_1);
                    TextView planet_template_2 = sheetView.findViewById(ResourceIds.planet_template_2);
                    TextView planet_template_3 = sheetView.findViewById(ResourceIds.planet_template_3);
                    TextView planet_template_4 = sheetView.findViewById(ResourceIds.planet_template_4);
                    TextView planet_template_5 = sheetView.findViewById(ResourceIds.planet_template_5);
                    TextView planet_template_6 = sheetView.findViewById(ResourceIds.planet_template_6);
                    TextView planet_template_7 = sheetView.findViewById(ResourceIds.planet_template_7);
                    TextView planet_template_8 = sheetView.findViewById(ResourceIds.planet_template_8);
                    TextView planet_template_9 = sheetView.findViewById(ResourceIds.planet_template_9);
                    TextView planet_template_10 = sheetView.findViewById(ResourceIds.planet_template_10);
                    TextView planet_template_11 = sheetView.findViewById(ResourceIds.planet_template_11);
                    TextView planet_template_12 = sheetView.findViewById(ResourceIds.planet_template_12);
                    TextView planet_template_13 = sheetView.findViewById(ResourceIds.planet_template_13);

                    planet_template_1.setText(planet_1);
                    planet_template_2.setText(planet_2);
                    planet_template_3.setText(planet_3);
                    planet_template_4.setText(planet_4);
                    planet_template_5.setText(planet_5);
                    planet_template_6.setText(planet_6);
                    planet_template_7.setText(planet_7);
                    planet_template_8.setText(planet_8);
                    planet_template_9.setText(planet_9);
                    planet_template_10.setText(planet_10);
                    planet_template_11.setText(planet_11);
                    planet_template_12.setText(planet_12);
                    planet_template_13.setText(planet_13);

                }
            } catch (Exception e1) {
                // Catches any failure from the database read or from JSON parsing inside the
                // block. It is rethrown as an unchecked RuntimeException whose message is the
                // original exception's toString text. dialog.show is then never reached, and the
                // field keeps an unshown dialog.
                throw new RuntimeException(e1.toString());
            }

            // Reached after a full fill, or after an empty record with every view left at its
            // default. An early return from the event switches, or an exception, skips it.
            dialog.show();
        }
    }

}
