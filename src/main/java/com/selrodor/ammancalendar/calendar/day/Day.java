/*
 * Shows one calendar day read from a local database and lets the user move within a fixed two-year
 * range: one day at a time, to a picked day, or back to today. currentDate is the one shared
 * cursor. The next and previous handlers, the date picker and the today button all move it, then
 * call loadDayData with its dd-MM-yyyy key and its year, and loadDayData fills the screen's text
 * and image views from the returned JSON. Checks against the first and last supported day keep the
 * arrow buttons in step with the cursor, and the today button is shown only while another day is
 * displayed. An interstitial ad is loaded when the screen is created and shown, if one is ready,
 * when the screen finishes.
 */
package com.selrodor.ammancalendar.calendar.day;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.FabScreenBinding;
import app.calendar3.CalendarDao;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

public class Day extends AppCompatActivity {
    /**
     * Captured when the activity object is constructed, so "today" stays the day the screen was
     * created even if it stays open past midnight.
     */
    final Calendar baseCalendar = Calendar.getInstance(Locale.getDefault());
    /**
     * This is the same object as baseCalendar, not a copy, so a change to either one is seen
     * through both names.
     */
    final Calendar todayCalendar = baseCalendar;
    /**
     * Clone of today so that moving the displayed day never moves todayCalendar. This is the
     * cursor that every navigation path reads and writes.
     */
    private final Calendar currentDate = (Calendar) todayCalendar.clone();
    /**
     * Holds the key of the last day for which loadDayData got a non-empty result. It stays null
     * until the first such load.
     */
    public String currentDateText = null;
    private MaterialButton previousButton;
    private MaterialButton nextButton;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat yearFormat;
    private FloatingActionButton todayFab;
    /**
     * Cached in onCreate and reused by resetToToday, so returning to today does not format the
     * date again.
     */
    private String todayDateKey;
    private String todayYear;
    /**
     * Null until a load succeeds. It is cleared again when the ad is dismissed, fails to show or
     * fails to load, so a null value always means a new load is needed.
     */
    private InterstitialAd interstitialAd;

    /**
     * Recomputes both navigation buttons from currentDate. It is used after a pick or a return to
     * today, where the day can jump anywhere.
     */
    private void updateNavigationButtons() {
        String dateStr = dateFormat.format(currentDate.getTime());

        // The day strings come from dateFormat, which uses Locale.ENGLISH, so they can match these
        // literals no matter what the device locale is. INVISIBLE keeps the button's space in the
        // layout, so the other controls do not shift.
        if (dateStr.equals("31-12-2025")) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }

        if (dateStr.equals("01-01-2024")) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    private void goToNextDay() {
        // Calendar.add rolls over month and year boundaries, so stepping from the last day of a
        // month gives the first day of the next one.
        currentDate.add(Calendar.DATE, 1);

        // The year is read after the step, so crossing into a new year loads the new year's data.
        int currentYear = currentDate.get(Calendar.YEAR);

        String nextButtonUpdater = dateFormat.format(currentDate.getTime());
        // Both strings hold the same formatted day. Only the next button can become hidden here,
        // and the previous button is made visible again once the cursor leaves the first supported
        // day.
        String previousButtonUpdater = dateFormat.format(currentDate.getTime());

        if (nextButtonUpdater.equals("31-12-2025")) {
            nextButton.setVisibility(View.INVISIBLE);

        }

        if (!previousButtonUpdater.equals("01-01-2024")) {
            previousButton.setVisibility(View.VISIBLE);
        }
        // The today button is updated before the load, so it is already right even if the load
        // fails and only shows the error snackbar.
        updateTodayButton();

        loadDayData(dateFormat.format(currentDate.getTime()), String.valueOf(currentYear));
    }


    private void goToPreviousDay() {
        // Mirror of goToNextDay. Stepping back can only hide the previous button, at the first
        // supported day, and it shows the next button again whenever the cursor is off the last
        // day.
        currentDate.add(Calendar.DATE, -1);

        int currentYear = currentDate.get(Calendar.YEAR);

        String nextButtonUpdater = dateFormat.format(currentDate.getTime());

        String previousButtonUpdater = dateFormat.format(currentDate.getTime());

        if (!nextButtonUpdater.equals("31-12-2025")) {
            nextButton.setVisibility(View.VISIBLE);

        }
        if (previousButtonUpdater.equals("01-01-2024")) {
            previousButton.setVisibility(View.INVISIBLE);

        }
        updateTodayButton();
        loadDayData(dateFormat.format(currentDate.getTime()), String.valueOf(currentYear));

    }

    private void showDatePicker() {

        // The picker reads its selection as UTC milliseconds, so the zone offset is added to make
        // it open on the same calendar day the cursor shows. For example, at UTC+5:30 the offset
        // is 19,800,000 ms, so local midnight (18:30 UTC of the previous day) becomes 00:00 UTC of
        // the displayed day.
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(currentDate.getTimeInMillis() + currentDate.getTimeZone().getOffset(currentDate.getTimeInMillis()))
                .setTextInputFormat(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()))
                .build();

// Handle selection
        picker.addOnPositiveButtonClickListener(picker1 -> onDatePicked((Long) picker1));
        // The tag only names the fragment in the fragment manager. The chosen day comes back
        // through onDatePicked, and cancelling leaves the cursor unchanged.
        picker.show(getSupportFragmentManager(), "Day");

    }

    private void bindNavigationClicks() {
        // Must run after onCreate has looked up both buttons, or the fields are still null.
        nextButton.setOnClickListener(Day.this::onNextClick);
        previousButton.setOnClickListener(Day.this::onPreviousClick);
    }

    /**
     * Empty on purpose: Snackbar dismisses itself when its action is tapped, so this only gives
     * the Close action a handler. The two handlers below work the same way.
     */
    private static void dismissFutureYearNotice(View view) {
    }

    private static void dismissPastYearNotice(View view) {
    }

    private static void dismissRangeNotice(View view) {
    }

    /**
     * Restores the exact instant captured at construction, time of day included. Then it
     * recomputes both arrows, because the jump can come from anywhere in the range.
     */
    private void resetToToday(View view) {

        currentDate.setTime(todayCalendar.getTime());
        updateNavigationButtons();

        this.todayFab.hide();

        // Uses the keys cached in onCreate rather than formatting currentDate again. Both describe
        // the same day here.
        this.loadDayData(todayDateKey, todayYear);
    }

    private void onDatePicked(Long picker1) {
        // The picked day goes into currentDate before the year check, because
        // showOutOfRangeWarning reads the year back from currentDate and would otherwise report
        // the previously shown day.
        long previousMillis = currentDate.getTimeInMillis();
        // The picker returns midnight UTC of the chosen day, so year, month and day are read in
        // UTC and then set as local fields. Reading them in the local zone could give the day
        // before for zones west of UTC.
        Calendar pickedUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        pickedUtc.setTimeInMillis(picker1);
        // Hours, minutes and seconds become zero, but the millisecond field keeps its old value.
        // The day comparisons elsewhere use only the formatted day, so they are not affected.
        currentDate.set(pickedUtc.get(Calendar.YEAR), pickedUtc.get(Calendar.MONTH), pickedUtc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        String checkYear = dateFormat.format(currentDate.getTime());
        int pickedYear = Integer.parseInt(yearFormat.format(currentDate.getTime()));

        // Only days inside the two supported years are loaded. Any other pick shows a notice and
        // puts the cursor back on the day shown before.
        if (pickedYear == 2024 || pickedYear == 2025) {


            // String.format with a pattern that has no format specifiers returns the pattern
            // unchanged, so these two calls pass checkYear and the year text through as they are.
            // The extra Date argument is ignored.
            loadDayData(String.format(checkYear, currentDate.getTime()), String.format(String.valueOf(pickedYear), currentDate.getTime()));

            updateNavigationButtons();
            updateTodayButton();

        } else {
            showOutOfRangeWarning();
            // Restoring happens after the warning, because showOutOfRangeWarning reads the
            // rejected year from currentDate.
            currentDate.setTimeInMillis(previousMillis);
        }
    }


    private void onNextClick(View view) {
        // The click handlers are method references, so bindNavigationClicks can register them
        // without anonymous classes.
        goToNextDay();
    }

    private void onPreviousClick(View view) {
        goToPreviousDay();
    }

    /**
     * Required by MobileAds.initialize as a completion callback. Nothing in this screen waits for
     * initialization.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }

    private void onDatePickerClick(View view) {
        showDatePicker();
    }

    /**
     * Does nothing while an ad is already held, so repeated calls do not start a second load.
     */
    private void loadAdIfNeeded() {
        if (this.interstitialAd == null) {
            this.loadInterstitialAd();
        }
    }

    /**
     * If no ad is ready yet, this starts a load and shows nothing. A later call, such as the one
     * in onDestroy, can then show the loaded ad.
     */
    private void showInterstitialIfReady() {
        if (interstitialAd != null) {
            interstitialAd.show(Day.this);
        } else {
            loadAdIfNeeded();
        }
    }

    private void showOutOfRangeWarning() {
        View root = this.findViewById(android.R.id.content);
        // The year is parsed from currentDate, so onDatePicked must have set the picked day before
        // calling this.
        int pickedYear = Integer.parseInt(yearFormat.format(currentDate.getTime()));

        // getColor(int, Theme) needs API level 23. Below that level no branch shows a snackbar: a
        // year after the range fails this test, fails the next one, and reaches the early return
        // in the last branch. The duration 0 is Snackbar.LENGTH_LONG.
        if (pickedYear > 2025 && Build.VERSION.SDK_INT >= 23) {
            Snackbar.make(root, StringRes.year_after_range, 0)
                    .setAction("Close", Day::dismissFutureYearNotice)
                    .setActionTextColor(this.getResources().getColor(android.R.color.holo_red_dark, this.getTheme()))
                    .show();
        } else if (pickedYear < 2024) {
            // Past year
            if (Build.VERSION.SDK_INT < 23) return;
            Snackbar.make(root, StringRes.year_before_range, 0)
                    .setAction("Close", Day::dismissPastYearNotice)
                    .setActionTextColor(this.getResources().getColor(android.R.color.holo_red_dark, this.getTheme()))
                    .show();
        } else {
            if (Build.VERSION.SDK_INT < 23) return;
            // The general notice is reached only for a year inside the range. onDatePicked calls
            // this method only for years outside it.
            Snackbar.make(root, StringRes.year_out_of_range, 0)
                    .setAction("Close", Day::dismissRangeNotice)
                    .setActionTextColor(this.getResources().getColor(android.R.color.holo_red_dark, this.getTheme()))
                    .show();

        }
    }

    private void updateTodayButton() {
        // Comparing formatted day strings ignores the time of day, so the cursor and today match
        // whenever they fall on the same calendar day.
        String displayedDate = dateFormat.format(currentDate.getTime());
        String actualToday = dateFormat.format(todayCalendar.getTime());

        if (displayedDate.equals(actualToday)) {
            // Hide FAB
            todayFab.hide();
        } else {
            // Show FAB
            todayFab.show();
            // The listener is set again on each show. Setting it again replaces the old one, so it
            // is never registered twice.
            todayFab.setOnClickListener(this::resetToToday);
        }
    }

    protected void loadDayData(String date, String year) {
        try {
            // A new database helper is opened and closed for each load, so nothing stays open
            // between day changes.
            CalendarDao db = new CalendarDao(this.getApplicationContext(), this);
            db.openReadable();
            // The key is the dd-MM-yyyy text and the year is separate text. The last argument
            // picks the "ta" data set.
            JSONObject jsonResult = db.getCalendar(date, year, "ta");
            db.close();

            // An empty result changes nothing on screen: the previous day's values stay, and
            // currentDateText keeps its old key.
            if (!(jsonResult.length() == 0)) {

                currentDateText = date;

                MaterialTextView tnx = this.findViewById(ResourceIds.current_date_text);
                // Views are filled in the order the fields are read. If a later key is missing,
                // getString throws, and the fields already written keep the new day's values while
                // the rest keep the old ones. The catch block then shows the error notice.
                tnx.setText(jsonResult.getString("current"));

                String monthName = jsonResult.getString("month");
                String monthDay = jsonResult.getString("taDay");
                String monthYear = jsonResult.getString("taYear");
                String monthMonth = jsonResult.getString("taMonth");
                String monthDate = jsonResult.getString("taDate");

                TextView tnx0 = this.findViewById(ResourceIds.ta_day_text); // MaterialTextView

                TextView tnx2 = this.findViewById(ResourceIds.month_text);
                TextView tnx3 = this.findViewById(ResourceIds.ta_year_text);
                TextView tnx5 = this.findViewById(ResourceIds.ta_month_text);
                TextView tnx6 = this.findViewById(ResourceIds.ta_date_text);

                tnx2.setText(monthName);
                tnx0.setText(monthDay);
                tnx3.setText(monthYear);
                tnx5.setText(monthMonth);
                tnx6.setText(monthDate);

                String isMDay = jsonResult.getString("isMonth");
                String isDate = jsonResult.getString("isDate");

                TextView isMdays = this.findViewById(ResourceIds.is_month_text); // MaterialTextView
                TextView isDates = this.findViewById(ResourceIds.is_date_text); // MaterialTextView

                isMdays.setText(isMDay);
                isDates.setText(isDate);

                String festival = jsonResult.getString("festival");
                // Each group field here is text that holds its own JSON object, so it is read as a
                // string and parsed a second time. Invalid text throws JSONException and goes to
                // the catch block.
                JSONObject festivalObj = new JSONObject(festival);
                String getFest = festivalObj.getString("fest");
                MaterialTextView tnx7 = this.findViewById(ResourceIds.festival_text); // MaterialTextView
                // A festival value of "-" (compared ignoring case) marks a day without a festival.
                // GONE removes the view from the layout, so no empty row is left.
                if (getFest.equalsIgnoreCase("-")) {
                    tnx7.setVisibility(View.GONE);
                } else {
                    tnx7.setVisibility(View.VISIBLE);
                    tnx7.setText(getFest);
                }

                String addon = jsonResult.getString("addon");
                JSONObject addonObj = new JSONObject(addon);
                String addon1 = addonObj.getString("addOn");
                String addon2 = addonObj.getString("one");
                String addon3 = addonObj.getString("two");
                String addon4 = addonObj.getString("three");

                MaterialTextView tnx710 = this.findViewById(ResourceIds.addon_text); // MaterialTextView

                // Only the heading line depends on emptiness. The three detail lines below are
                // always set, even to empty text.
                if (!addon1.isEmpty()) {
                    tnx710.setVisibility(View.VISIBLE);
                    tnx710.setText(addon1);
                } else {
                    tnx710.setVisibility(View.GONE);
                }

                MaterialTextView tnx709 = this.findViewById(ResourceIds.addon_one_text);
                tnx709.setText(addon2);
                MaterialTextView tnx7098 = this.findViewById(ResourceIds.addon_two_text);
                tnx7098.setText(addon3);
                MaterialTextView tnx7045 = this.findViewById(ResourceIds.addon_three_text);
                tnx7045.setText(addon4);


                String fasting = jsonResult.getString("fasting");
                JSONObject fastingObj = new JSONObject(fasting);
                String getFasting = fastingObj.getString("fast");
                String getSummary = fastingObj.getString("summary");
                MaterialTextView tnx711 = this.findViewById(ResourceIds.fasting_text); // MaterialTextView
                MaterialTextView tnx814 = this.findViewById(ResourceIds.fasting_summary_text); // MaterialTextView

                // Each fasting line is hidden on its own when empty, so a summary can show without
                // a fast line, and the reverse.
                if (!getFasting.isEmpty()) {
                    tnx711.setText(getFasting);
                    tnx711.setVisibility(View.VISIBLE);
                } else {
                    tnx711.setVisibility(View.GONE);
                }

                if (!getSummary.isEmpty()) {
                    tnx814.setText(getSummary);
                    tnx814.setVisibility(View.VISIBLE);
                } else {
                    tnx814.setVisibility(View.GONE);
                }


                String evt = jsonResult.getString("event");
                JSONObject evtObj = new JSONObject(evt);
                String e1 = evtObj.getString("e1");

                AppCompatImageView xyx1 = this.findViewById(ResourceIds.event_trend_image);

                // The trend icon is chosen from three fixed values. Any other value ends the whole
                // load here, so the moon, event and time fields below are not updated for this
                // day.
                switch (e1) {
                    case "up":
                        xyx1.setImageResource(DrawableRes.ic_trend_up);
                        break;
                    case "down":
                        xyx1.setImageResource(DrawableRes.ic_trend_down);

                        break;
                    case "equal":
                        xyx1.setImageResource(DrawableRes.ic_trend_equal);
                        break;
                    default:
                        // Unknown value: the remaining fields are left as they are
                        return;
                }


                String e2 = evtObj.getString("e2");

                AppCompatImageView xyx2 = this.findViewById(ResourceIds.moon_phase_image);
                // Waxing and waning use the same icon. Only full and new moon have their own
                // icons.
                switch (e2) {
                    case "waxing":
                        xyx2.setImageResource(DrawableRes.ic_moon);
                        break;
                    case "full":
                        xyx2.setImageResource(DrawableRes.ic_full_moon);
                        break;
                    case "waning":
                        xyx2.setImageResource(DrawableRes.ic_moon);
                        break;
                    case "new":
                        xyx2.setImageResource(DrawableRes.ic_new_moon);
                        break;
                    default:
                        // Unknown value: the remaining fields are left as they are
                        return;
                }

                String e3 = evtObj.getString("e3");

                AppCompatImageView xyx3 = this.findViewById(ResourceIds.event_image);
                // Unlike the two switches above, an unknown value here only hides the image and
                // the load goes on. INVISIBLE keeps the slot's space in the layout.
                switch (e3) {
                    case "ekadasi":
                        xyx3.setVisibility(View.VISIBLE);
                        xyx3.setImageResource(DrawableRes.ic_ekadasi);
                        break;
                    case "sangadahara":
                        xyx3.setVisibility(View.VISIBLE);
                        xyx3.setImageResource(DrawableRes.ic_sangadahara);
                        break;
                    case "chaturthi":
                        xyx3.setVisibility(View.VISIBLE);
                        xyx3.setImageResource(DrawableRes.ic_chaturthi);
                        break;
                    case "shasti":
                        xyx3.setVisibility(View.VISIBLE);
                        xyx3.setImageResource(DrawableRes.ic_shasti);
                        break;
                    case "shivaratri":
                        xyx3.setVisibility(View.VISIBLE);
                        xyx3.setImageResource(DrawableRes.ic_shivaratri);
                        break;
                    case "karthigai":
                        xyx3.setVisibility(View.VISIBLE);
                        xyx3.setImageResource(DrawableRes.ic_karthigai);
                        break;
                    case "thiruvonam":
                        xyx3.setVisibility(View.VISIBLE);
                        xyx3.setImageResource(DrawableRes.ic_thiruvonam);
                        break;
                    case "chandra":
                        xyx3.setVisibility(View.VISIBLE);
                        xyx3.setImageResource(DrawableRes.ic_moon);
                        break;
                    default:
                        xyx3.setVisibility(View.INVISIBLE);
                }

                String e4 = evtObj.getString("e4");

                AppCompatImageView xyx4 = this.findViewById(ResourceIds.secondary_event_image);
                // Same rule as the event image: three known values set an icon, and anything else
                // hides the view but keeps its space.
                switch (e4) {
                    case "pradosam":
                        xyx4.setVisibility(View.VISIBLE);
                        xyx4.setImageResource(DrawableRes.ic_pradosam);
                        break;
                    case "thiruvonam":
                        xyx4.setVisibility(View.VISIBLE);
                        xyx4.setImageResource(DrawableRes.ic_thiruvonam);
                        break;
                    case "karthigai":
                        xyx4.setVisibility(View.VISIBLE);
                        xyx4.setImageResource(DrawableRes.ic_karthigai);
                        break;
                    default:
                        xyx4.setVisibility(View.INVISIBLE);
                }

                String moon = jsonResult.getString("moon");
                MaterialTextView xyxlm = this.findViewById(ResourceIds.moon_text);
                xyxlm.setText(moon);

                String muhurtam = jsonResult.getString("muhurtam");

                MaterialTextView tnx812 = this.findViewById(ResourceIds.muhurtam_text); // MaterialTextView
                // The muhurtam row is removed from the layout when the value is empty, the same as
                // the addon heading.
                if (!muhurtam.isEmpty()) {
                    tnx812.setVisibility(View.VISIBLE);
                    tnx812.setText(muhurtam);
                } else {
                    tnx812.setVisibility(View.GONE);
                }


                String SUN = jsonResult.getString("sunrise");
                // The sunrise group has two keys: the time and the lagnam at sunrise. They go to
                // separate views from the almanac lagnam below.
                JSONObject SUN_OBJ = new JSONObject(SUN);
                String getSUN = SUN_OBJ.getString("sun");
                String getLAG = SUN_OBJ.getString("lagnam");

                TextView isSun = this.findViewById(ResourceIds.sunrise_text); // MaterialTextView
                TextView isLAG = this.findViewById(ResourceIds.sunrise_lagnam_text); // MaterialTextView

                isSun.setText(getSUN);
                isLAG.setText(getLAG);


                String ALM = jsonResult.getString("almanac");
                JSONObject ALM_OBJ = new JSONObject(ALM);
                String STR = ALM_OBJ.getString("star");
                String THI = ALM_OBJ.getString("thithi");
                String LAG2 = ALM_OBJ.getString("lagnam");

                String YOG = ALM_OBJ.getString("yogam");
                // The almanac's chandra value goes to its own text view. It is separate from the
                // "chandra" case that sets the moon icon in the event switch.
                String CHA = ALM_OBJ.getString("chandra");

                TextView tnx8s = this.findViewById(ResourceIds.star_text); // MaterialTextView
                TextView tnx8t = this.findViewById(ResourceIds.thithi_text); // MaterialTextView
                TextView tnx8g = this.findViewById(ResourceIds.yogam_text); // MaterialTextView

                TextView tnx8l = this.findViewById(ResourceIds.lagnam_text); // MaterialTextView
                TextView isCHA = this.findViewById(ResourceIds.chandra_text); // MaterialTextView

                tnx8s.setText(STR);
                tnx8t.setText(THI);
                tnx8l.setText(LAG2);
                tnx8g.setText(YOG);

                isCHA.setText(CHA);


                String GOOD = jsonResult.getString("good");
                // The good-time and gowri groups each use the keys "morning" and "evening". All
                // four values are read before any view is set.
                JSONObject GOOD_OBJ = new JSONObject(GOOD);
                String GOOD_OBJ_MOR = GOOD_OBJ.getString("morning");
                String GOOD_OBJ_EVE = GOOD_OBJ.getString("evening");

                String GOWRI = jsonResult.getString("gowri");
                JSONObject GOWRI_OBJ = new JSONObject(GOWRI);
                String GOWRI_OBJ_MOR = GOWRI_OBJ.getString("morning");
                String GOWRI_OBJ_EVE = GOWRI_OBJ.getString("evening");


                TextView s1 = this.findViewById(ResourceIds.good_time_morning_text); // MaterialTextView
                TextView s2 = this.findViewById(ResourceIds.good_time_evening_text); // MaterialTextView
                TextView s3 = this.findViewById(ResourceIds.gowri_morning_text); // MaterialTextView
                TextView s4 = this.findViewById(ResourceIds.gowri_evening_text); // MaterialTextView

                s1.setText(GOOD_OBJ_MOR);
                s2.setText(GOOD_OBJ_EVE);
                s3.setText(GOWRI_OBJ_MOR);
                s4.setText(GOWRI_OBJ_EVE);


                String RAHU = jsonResult.getString("rahu");
                // The rahu, kulikai and yamaganda groups share the morning and evening shape, and
                // each pair fills two matching views.
                JSONObject RAHU_OBJ = new JSONObject(RAHU);
                String RAHU_OBJ_MOR = RAHU_OBJ.getString("morning");
                String RAHU_OBJ_EVE = RAHU_OBJ.getString("evening");

                String KULIKAI = jsonResult.getString("kulikai");
                JSONObject KULIKAI_OBJ = new JSONObject(KULIKAI);
                String KULIKAI_OBJ_MOR = KULIKAI_OBJ.getString("morning");
                String KULIKAI_OBJ_EVE = KULIKAI_OBJ.getString("evening");

                String YAMAGANDA = jsonResult.getString("yamaganda");
                JSONObject YAMAGANDA_OBJ = new JSONObject(YAMAGANDA);
                String YAMAGANDA_OBJ_MOR = YAMAGANDA_OBJ.getString("morning");
                String YAMAGANDA_OBJ_EVE = YAMAGANDA_OBJ.getString("evening");


                String REMEDY = jsonResult.getString("remedy");
                // The remedy group has its own "thithi" key. It goes to remedy_thithi_text, not to
                // the almanac's thithi_text.
                JSONObject REMEDY_OBJ = new JSONObject(REMEDY);

                String KARANAM = REMEDY_OBJ.getString("karanam");
                String REMEDYY = REMEDY_OBJ.getString("remedy");
                String SOOLAM = REMEDY_OBJ.getString("soolam");
                String THITHI = REMEDY_OBJ.getString("thithi");


                TextView r1 = this.findViewById(ResourceIds.rahu_morning_text); // MaterialTextView
                TextView r2 = this.findViewById(ResourceIds.rahu_evening_text); // MaterialTextView

                TextView k1 = this.findViewById(ResourceIds.kulikai_morning_text); // MaterialTextView
                TextView k2 = this.findViewById(ResourceIds.kulikai_evening_text); // MaterialTextView

                TextView yg1 = this.findViewById(ResourceIds.yamaganda_morning_text); // MaterialTextView
                TextView yg2 = this.findViewById(ResourceIds.yamaganda_evening_text); // MaterialTextView


                TextView rx1 = this.findViewById(ResourceIds.karanam_text); // MaterialTextView

                TextView rx3 = this.findViewById(ResourceIds.remedy_text); // MaterialTextView
                TextView rx4 = this.findViewById(ResourceIds.soolam_text); // MaterialTextView
                TextView rx5 = this.findViewById(ResourceIds.remedy_thithi_text); // MaterialTextView

                r1.setText(RAHU_OBJ_MOR);
                r2.setText(RAHU_OBJ_EVE);
                k1.setText(KULIKAI_OBJ_MOR);
                k2.setText(KULIKAI_OBJ_EVE);
                yg1.setText(YAMAGANDA_OBJ_MOR);
                yg2.setText(YAMAGANDA_OBJ_EVE);
                rx1.setText(KARANAM);
                rx3.setText(REMEDYY);
                rx4.setText(SOOLAM);
                rx5.setText(THITHI);


                String ZODIAC = jsonResult.getString("zodiac");
                JSONObject ZODIAC_OBJ = new JSONObject(ZODIAC);
                // The twelve zodiac keys are zero-padded two-digit strings, "01" to "12", and each
                // one maps to the view with the same number.
                String ZODIAC_OBJ_01 = ZODIAC_OBJ.getString("01");
                String ZODIAC_OBJ_02 = ZODIAC_OBJ.getString("02");
                String ZODIAC_OBJ_03 = ZODIAC_OBJ.getString("03");
                String ZODIAC_OBJ_04 = ZODIAC_OBJ.getString("04");
                String ZODIAC_OBJ_05 = ZODIAC_OBJ.getString("05");
                String ZODIAC_OBJ_06 = ZODIAC_OBJ.getString("06");
                String ZODIAC_OBJ_07 = ZODIAC_OBJ.getString("07");
                String ZODIAC_OBJ_08 = ZODIAC_OBJ.getString("08");
                String ZODIAC_OBJ_09 = ZODIAC_OBJ.getString("09");
                String ZODIAC_OBJ_10 = ZODIAC_OBJ.getString("10");
                String ZODIAC_OBJ_11 = ZODIAC_OBJ.getString("11");
                String ZODIAC_OBJ_12 = ZODIAC_OBJ.getString("12");


                TextView z1 = this.findViewById(ResourceIds.zodiac_01_text); // MaterialTextView
                TextView z2 = this.findViewById(ResourceIds.zodiac_02_text); // MaterialTextView
                TextView z3 = this.findViewById(ResourceIds.zodiac_03_text); // MaterialTextView

                TextView z4 = this.findViewById(ResourceIds.zodiac_04_text); // MaterialTextView
                TextView z5 = this.findViewById(ResourceIds.zodiac_05_text); // MaterialTextView
                TextView z6 = this.findViewById(ResourceIds.zodiac_06_text); // MaterialTextView


                TextView z7 = this.findViewById(ResourceIds.zodiac_07_text); // MaterialTextView
                TextView z8 = this.findViewById(ResourceIds.zodiac_08_text); // MaterialTextView
                TextView z9 = this.findViewById(ResourceIds.zodiac_09_text); // MaterialTextView


                TextView z10 = this.findViewById(ResourceIds.zodiac_10_text); // MaterialTextView
                TextView z11 = this.findViewById(ResourceIds.zodiac_11_text); // MaterialTextView
                TextView z12 = this.findViewById(ResourceIds.zodiac_12_text); // MaterialTextView

                z1.setText(ZODIAC_OBJ_01);
                z2.setText(ZODIAC_OBJ_02);
                z3.setText(ZODIAC_OBJ_03);
                z4.setText(ZODIAC_OBJ_04);
                z5.setText(ZODIAC_OBJ_05);
                z6.setText(ZODIAC_OBJ_06);
                z7.setText(ZODIAC_OBJ_07);
                z8.setText(ZODIAC_OBJ_08);
                z9.setText(ZODIAC_OBJ_09);
                z10.setText(ZODIAC_OBJ_10);
                z11.setText(ZODIAC_OBJ_11);
                z12.setText(ZODIAC_OBJ_12);


                String PLANET = jsonResult.getString("planet");
                JSONObject PLANET_OBJ = new JSONObject(PLANET);
                // The planet group has thirteen keys, "01" to "13", one more than the zodiac
                // group, and each one fills the planet view with the same number.
                String PLANET_OBJ_01 = PLANET_OBJ.getString("01");
                String PLANET_OBJ_02 = PLANET_OBJ.getString("02");
                String PLANET_OBJ_03 = PLANET_OBJ.getString("03");
                String PLANET_OBJ_04 = PLANET_OBJ.getString("04");
                String PLANET_OBJ_05 = PLANET_OBJ.getString("05");
                String PLANET_OBJ_06 = PLANET_OBJ.getString("06");
                String PLANET_OBJ_07 = PLANET_OBJ.getString("07");
                String PLANET_OBJ_08 = PLANET_OBJ.getString("08");
                String PLANET_OBJ_09 = PLANET_OBJ.getString("09");
                String PLANET_OBJ_10 = PLANET_OBJ.getString("10");
                String PLANET_OBJ_11 = PLANET_OBJ.getString("11");
                String PLANET_OBJ_12 = PLANET_OBJ.getString("12");
                String PLANET_OBJ_13 = PLANET_OBJ.getString("13");

                TextView p1 = this.findViewById(ResourceIds.planet_01_text); // MaterialTextView
                TextView p2 = this.findViewById(ResourceIds.planet_02_text); // MaterialTextView
                TextView p3 = this.findViewById(ResourceIds.planet_03_text); // MaterialTextView

                TextView p4 = this.findViewById(ResourceIds.planet_04_text); // MaterialTextView
                TextView p5 = this.findViewById(ResourceIds.planet_05_text); // MaterialTextView
                TextView p6 = this.findViewById(ResourceIds.planet_06_text); // MaterialTextView


                TextView p7 = this.findViewById(ResourceIds.planet_07_text); // MaterialTextView
                TextView p8 = this.findViewById(ResourceIds.planet_08_text); // MaterialTextView
                TextView p9 = this.findViewById(ResourceIds.planet_09_text); // MaterialTextView

                TextView p10 = this.findViewById(ResourceIds.planet_10_text); // MaterialTextView
                TextView p11 = this.findViewById(ResourceIds.planet_11_text); // MaterialTextView
                TextView p12 = this.findViewById(ResourceIds.planet_12_text); // MaterialTextView

                TextView p13 = this.findViewById(ResourceIds.planet_13_text); // MaterialTextView

                p1.setText(PLANET_OBJ_01);
                p2.setText(PLANET_OBJ_02);
                p3.setText(PLANET_OBJ_03);
                p4.setText(PLANET_OBJ_04);
                p5.setText(PLANET_OBJ_05);
                p6.setText(PLANET_OBJ_06);
                p7.setText(PLANET_OBJ_07);
                p8.setText(PLANET_OBJ_08);
                p9.setText(PLANET_OBJ_09);
                p10.setText(PLANET_OBJ_10);
                p11.setText(PLANET_OBJ_11);
                p12.setText(PLANET_OBJ_12);
                p13.setText(PLANET_OBJ_13);


            }

        } catch (Exception e) {
            // Any failure in the load ends up here: opening the database, a missing key or invalid
            // nested JSON. The user sees one generic notice, and the exception itself is not
            // logged.
            View root = this.findViewById(android.R.id.content);
            Snackbar.make(root, this.getString(StringRes.day_load_error), 0)
                    .show();

        }

    }


    public void loadInterstitialAd() {
        // The ad unit id comes from string resources, so the code holds no id.
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(this, this.getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The loaded ad is kept in the field so showInterstitialIfReady and onDestroy can
                // show it later.
                Day.this.interstitialAd = interstitialAd;
                Log.d("Day", "onAdLoaded : InterstitialAd");
                ResponseInfo responseInfo = Day.this.interstitialAd.getResponseInfo();
                // If the ad has no response info, this throws NullPointerException before the
                // content callback below is attached.
                Objects.requireNonNull(responseInfo);
                Log.d("Day", "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName());
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the field after a dismissal or a failed show means the next
                        // showInterstitialIfReady starts a new load instead of showing a used ad.
                        Day.this.interstitialAd = null;
                        Log.d("Day", "InterstitialAd : dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Day.this.interstitialAd = null;
                        Log.d("Day", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Day", "The ad was shown : InterstitialAd");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.i("Day", adError.getMessage());
                Day.this.interstitialAd = null;
                // Locale.ENGLISH keeps the %d code in ASCII digits. A code of 3, for example,
                // gives "domain: <domain>, code: 3, message: <message>".
                String errorMessage = String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", adError.getDomain(), adError.getCode(), adError.getMessage());
                Log.d("Day", "onAdFailedToLoad : " + errorMessage);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding inflates the layout. Every view lookup below needs setContentView to have
        // run first.
        FabScreenBinding binding = FabScreenBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        MobileAds.initialize(this, Day::onMobileAdsInitialized);
        // On a new activity no ad is held yet, so this call only starts a load.
        this.showInterstitialIfReady();
        // These formats must be set here, before onResume, which formats currentDate to reload the
        // day. The day key uses Locale.ENGLISH to get fixed ASCII digits.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());

        // These views must be found before bindNavigationClicks and any navigation method runs,
        // because they all use these fields.
        todayFab = findViewById(ResourceIds.today_fab);
        previousButton = findViewById(ResourceIds.previous_button);
        nextButton = findViewById(ResourceIds.next_button);

        todayDateKey = dateFormat.format(todayCalendar.getTime());

        todayYear = String.valueOf(todayCalendar.get(Calendar.YEAR));

        // The arrows are not adjusted here, so on creation both keep their layout visibility even
        // if today is at an end of the range.
        loadDayData(todayDateKey, todayYear);

        bindNavigationClicks();

        FloatingActionButton fab = this.findViewById(ResourceIds.date_picker_fab);
        // The date-picker button is the only entry to onDatePicked.
        fab.setOnClickListener(this::onDatePickerClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shows the held ad only when the activity is really finishing, not when it is destroyed
        // for a configuration change.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current cursor day each time the screen comes back. On first launch this
        // runs right after onCreate's own load of today, so the same day is loaded twice.
        loadDayData(dateFormat.format(currentDate.getTime()), String.valueOf(currentDate.get(Calendar.YEAR)));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
