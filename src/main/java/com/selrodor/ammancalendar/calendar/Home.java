/*
 * Shows a calendar home screen: a day card filled from a local database for one date, horizontal
 * rows of birthdays and zodiac cards, a drawer of calculator dialogs, and buttons that open other
 * screens. onCreate builds the views and loads today's card. The next and previous buttons move a
 * separate displayedDate one day at a time and reload the card and birthdays for it, and onPause
 * snaps that date back to today. A festival notice found at creation is kept as a pending Runnable
 * that onResume posts and onPause cancels. Play Core's update manager is queried on create and
 * again on each resume.
 */
package com.selrodor.ammancalendar.calendar;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar3.CalendarDao;
import app.calculator.AgeCalculator;
import app.calculator.CashCounter;
import app.calculator.CompoundInterestCalculator;
import app.calculator.GstCalculatorDialog;
import app.calculator.GstReverseCalculatorDialog;
import app.calculator.PercentDialog;
import app.calculator.PhoneNumberDialog;
import app.calculator.RateDialog;
import app.calculator.SimpleInterestDialog;
import app.calculator.TermDialog;
import app.calculator.VehicleDialog;
import app.ui.binding.DrawerMainBinding;
import app.zodiac.ImageItem;
import app.zodiac.ThumbnailGridAdapter;
import app.zodiac.ZodiacCardAdapter;
import app.zodiac.ZodiacInfo;

import com.selrodor.ammancalendar.calendar.day.Day;
import com.selrodor.ammancalendar.calendar.month.Month;
import com.selrodor.ammancalendar.calendar.price.Price;
import com.selrodor.ammancalendar.calendar.wishes.NewYearWishing;
import com.selrodor.ammancalendar.menu.almanac.gowri.Gowri;
import com.selrodor.ammancalendar.menu.almanac.horai.Horai;
import com.selrodor.ammancalendar.menu.almanac.period.Period;
import com.selrodor.ammancalendar.menu.almanac.thanishta.Thanishta;
import com.selrodor.ammancalendar.menu.almanac.thara.Thara;
import com.selrodor.ammancalendar.menu.auspicious.auspicious.Auspicious;
import com.selrodor.ammancalendar.menu.auspicious.fasting.Fasting;
import com.selrodor.ammancalendar.menu.auspicious.inauspicious.Inauspicious;
import com.selrodor.ammancalendar.menu.auspicious.muhurtam.Category;
import com.selrodor.ammancalendar.menu.auspicious.muhurtam.Muhurtam;
import com.selrodor.ammancalendar.menu.ayurvedic.Ayurvedic;
import com.selrodor.ammancalendar.menu.benefits.Dream;
import com.selrodor.ammancalendar.menu.benefits.fall.Fall;
import com.selrodor.ammancalendar.menu.benefits.noise.LizardNoise;
import com.selrodor.ammancalendar.menu.compatibility.Marriage;
import com.selrodor.ammancalendar.menu.compatibility.StarMatch;
import com.selrodor.ammancalendar.menu.festivals.christian.Christian;
import com.selrodor.ammancalendar.menu.festivals.hindu.Hindu;
import com.selrodor.ammancalendar.menu.festivals.holiday.Holiday;
import com.selrodor.ammancalendar.menu.festivals.islamic.Islamic;
import com.selrodor.ammancalendar.menu.reminder.birthday.Birthday;
import com.selrodor.ammancalendar.menu.reminder.fasting.ReminderFasting;
import com.selrodor.ammancalendar.menu.reminder.note.Note;
import com.selrodor.ammancalendar.menu.vastu.maniyadi.Maniyadi;
import com.selrodor.ammancalendar.menu.vastu.vastu.Vastu;
import com.selrodor.ammancalendar.menu.zodiac.Zodiac;
import com.selrodor.ammancalendar.setting.Setting;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are shared by the lifecycle callbacks and the many listeners below, so call order
 * matters: onResume and resetToToday read selectedDate, currentYear and appUpdateManager, which
 * only onCreate sets.
 */
public class Home extends AppCompatActivity{
/**
 * Created disabled so Back keeps its default behaviour. The drawer listener in onCreate enables it
 * only while a drawer is open, so Back then closes the drawer instead of leaving the activity.
 */
private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
    @Override
    public void handleOnBackPressed() {
        // closeDrawers closes every open drawer, so this covers both gravities that
        // updateBackCallback checks.
        binding.drawerLayout.closeDrawers();
    }
};
    /**
     * Day-month-year text with dashes. These strings are the keys passed to CalendarDao and also
     * the way dates are compared in this class, so changing the pattern changes both.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Today's formatted date and year, set once in onCreate and read back by onResume and
     * resetToToday rather than recomputed.
     */
    private String selectedDate, currentYear;
    /**
     * Replaced by a new CalendarDao on every load. Each use opens it, reads one result and closes
     * it before any view is touched.
     */
    private CalendarDao dbHelper;
    /**
     * Holds only the most recent navigation intent; each open method overwrites it.
     */
    private Intent launchIntent;
    /**
     * Captured when the activity object is constructed and never moved afterwards; it is the
     * anchor that the other date logic compares against.
     */
    private final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * A clone, so adding days to the shown date leaves today untouched. onPause and resetToToday
     * copy today's time back into it.
     */
    private final Calendar displayedDate = (Calendar) today.clone();
    private MaterialButton nextButton, prevButton;
    private FloatingActionButton todayFab;
    private DrawerMainBinding binding;
    private AppUpdateManager appUpdateManager;
    /**
     * alertDialog holds only the most recently shown info, message or no-internet dialog, so
     * lifecycle dismissal reaches that one alone. The festival dialog has its own reference.
     */
    private AlertDialog alertDialog = null, festivalDialog = null;
    /**
     * Bound to the main looper so the posted festival Runnable runs on the UI thread, where the
     * dialog and the confetti view may be touched.
     */
    private final Handler festivalHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null from checkFestivalNotification until the Runnable itself runs. Staying set while
     * the activity is paused is what lets a cancelled notice be posted again on the next resume.
     */
    private Runnable pendingFestival = null;
    private KonfettiView konfettiView = null;
    /**
     * Extra confetti shape built from a drawable in onCreate; it stays null if that drawable
     * lookup returns null.
     */
    private Shape.DrawableShape confettiParty = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs that are still showing are dismissed so that none outlives the activity window
        // it is attached to.
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        if (festivalDialog != null && festivalDialog.isShowing()) festivalDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen resets the shown date to today. On return, onResume reloads
        // selectedDate and runs updateTodayButton, and both then agree with this date.
        displayedDate.setTime(today.getTime());
        // A null token removes every pending callback on this handler, which cancels a festival
        // dialog still waiting out its delay. pendingFestival is kept, so the next resume posts it
        // again.
        festivalHandler.removeCallbacksAndMessages(null);
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        if (festivalDialog != null && festivalDialog.isShowing()) festivalDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update manager is asked again on each resume, which is how an update flow left in
        // progress is picked up.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::resumeDownloadedUpdate);
        // Runs after displayedDate has been reset to today, either by onPause or by construction
        // on first launch, so this normally hides the today button.
        updateTodayButton();
        // On first launch this repeats the load that onCreate already did. On later resumes it
        // shows today's card again to match the reset date.
        loadCalendarData(selectedDate, currentYear);
        loadBirthdaysForDate(selectedDate);
        // Both day buttons are restored, undoing any hiding that showNextDay or showPreviousDay
        // did at the hard-coded ends of the range.
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
        // Posted only while pendingFestival is still set. Because onPause cancels it, a user who
        // leaves within the delay sees the notice on a later resume instead.
        if (pendingFestival != null) festivalHandler.postDelayed(pendingFestival, 800);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the menu buttons are looked up and given listeners each time the
        // activity becomes visible. Setting them again just replaces the same listeners.
        bindMenuButtons();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one both update methods pass to startUpdateFlowForResult. Any
        // result other than RESULT_OK is only logged and the screen carries on.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                Log.e("Home", "onActivityResult: Application Update Failed - " + resultCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Window window = getWindow();
        // Lets the window draw its own status bar background instead of a translucent one. The
        // colour and the light-status-bar flag below are applied only from API level M upward.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) window.setStatusBarColor(getTheme().getChangingConfigurations());
        // setSystemUiVisibility sets the whole flag set, so this light-status-bar flag replaces
        // any other system UI visibility flags already on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The binding must be inflated and set as the content view first, because every
        // findViewById below relies on that content being in place.
        binding = DrawerMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Asynchronous: onAppUpdateInfo runs later, when the info task succeeds. No failure
        // listener is attached.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::onAppUpdateInfo);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Found by id rather than through the binding. These must be assigned before
        // bindNavigationButtons and updateTodayButton use them.
        nextButton = findViewById(ResourceIds.next_day_button);
        prevButton = findViewById(ResourceIds.previous_day_button);
        todayFab = findViewById(ResourceIds.today_fab);
        bindNavigationButtons();
        // Must exist before selectedDate is formatted on the next line and before any load or
        // updateTodayButton call.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        selectedDate = dateFormat.format(today.getTime());
        // The zodiac row is loaded once here, unlike the birthday row, which reloads on every date
        // change.
        setupZodiacList();
        binding.bottomBar.setNavigationOnClickListener(this::openDrawer);
        binding.bottomBar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
        binding.navigationView.setNavigationItemSelectedListener(this::onNavigationItemClick);
        // Keeps the back callback enabled exactly while a drawer is open; either drawer closing
        // disables it.
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                backPressedCallback.setEnabled(true);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                backPressedCallback.setEnabled(false);
            }
        });
        // Posted so it runs after the first layout pass, when isDrawerOpen reflects the drawer's
        // real state. It can only enable the callback, never disable it.
        binding.drawerLayout.post(this::updateBackCallback);
        // Set before the first load, which needs the year alongside the date key.
        currentYear = String.valueOf(today.get(Calendar.YEAR));
        loadCalendarData(selectedDate, currentYear);
        loadBirthdaysForDate(selectedDate);
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), DrawableRes.konfetti_shape);
        if(drawable != null){
            confettiParty = new Shape.DrawableShape(drawable, true);
        }
        // Looked up before the festival Runnable can run, since showFestivalDialog starts confetti
        // on this view.
        konfettiView = findViewById(ResourceIds.konfetti_view);
        // Must follow the assignment of selectedDate, because the notice is queried for that date.
        // It only prepares the Runnable; onResume, which follows onCreate, is what posts it.
        checkFestivalNotification();
    }

    private void openDrawer(View view) {
        // Target of the bottom bar's navigation icon. Opening the start drawer fires
        // onDrawerOpened and so enables the back callback.
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    private void updateBackCallback() {
        // Either gravity counts, so a drawer already open on either side when layout first runs
        // still routes Back to closing it.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START) || binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            backPressedCallback.setEnabled(true);
        }
    }

    /**
     * Reads the birthdays stored under a dd-MM-yyyy key. Each call installs a new layout manager
     * and adapter, so the row starts scrolled to its beginning for every date.
     */
    private void loadBirthdaysForDate(String date) {
        dbHelper = new CalendarDao(getApplicationContext());
        // The database is opened, read and closed before the views are built, so it is not held
        // open during the UI work.
        dbHelper.openReadable();
        ArrayList<ImageItem> items = dbHelper.getBirthdaysOn(date);
        dbHelper.close();
        RecyclerView recyclerView = findViewById(ResourceIds.birthday_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // Horizontal orientation makes the list a single scrolling row of thumbnails.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that its own size does not depend on the
        // adapter's contents, so item changes skip re-measuring the list itself.
        recyclerView.setHasFixedSize(true);
        // A tapped thumbnail opens the birthday screen through openBirthdayFromEvent.
        ThumbnailGridAdapter adapter = new ThumbnailGridAdapter(items, this::openBirthdayFromEvent);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Same open-read-close pattern as the birthday row, reading zodiac entries with the argument
     * ta. Tapping a card hands that card's info to openZodiac.
     */
    private void setupZodiacList() {
        dbHelper = new CalendarDao(getApplicationContext());
        dbHelper.openReadable();
        ArrayList<ZodiacInfo> info = dbHelper.getZodiacs("ta");
        dbHelper.close();
        RecyclerView recyclerView = findViewById(ResourceIds.zodiac_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ZodiacCardAdapter adapter = new ZodiacCardAdapter(getApplicationContext(), info, this::openZodiac);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Queries the notice for today's key only. An empty JSON object means there is no notice and
     * leaves pendingFestival null, so onResume posts nothing.
     */
    private void checkFestivalNotification() {
        dbHelper = new CalendarDao(getApplicationContext());
        dbHelper.openReadable();
        JSONObject isNotify = dbHelper.getHolidayNotify(selectedDate, "ta");
        dbHelper.close();
        if(isNotify.length() != 0){
            try {
                // The value under notify_festival becomes the dialog message. The value under
                // notify_festival_key becomes the key that showFestivalDialog compares with 1.
                String festival = isNotify.getString("notify_festival"), holiday = isNotify.getString("notify_festival_key");
                // This is posted from onResume on the main looper, 800 ms later.
                pendingFestival = () -> {
                    // Cleared first, so once the dialog has been shown no later resume posts it
                    // again.
                    pendingFestival = null;
                    showFestivalDialog(holiday, festival);
                };
            } catch (JSONException e) {
                // A non-empty notice object lacking either key throws here, and the JSONException
                // escapes onCreate as a RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }

    private void updateTodayButton() {
        // Compares day strings rather than Calendar instances, so different times on the same day
        // count as equal. For example, a displayedDate at 15:30 and today at 09:00 both format to
        // the same dd-MM-yyyy text, and the button is hidden.
        if (dateFormat.format(displayedDate.getTime()).equals(dateFormat.format(today.getTime()))) {
            todayFab.hide();
        } else {
            todayFab.show();
            // The listener is set each time the button is shown; setting it again just replaces
            // the same reference.
            todayFab.setOnClickListener(this::resetToToday);
        }
    }
    /**
     * Fills the day card from one calendar record, where key is the dd-MM-yyyy date and year is
     * the four-digit year. Several fields of the record hold JSON text that is parsed again here.
     * Any exception from the lookup, a missing key, bad nested JSON or a missing view is caught at
     * the end and shown as a Snackbar, and views already set on this pass keep their new values.
     */
    private void loadCalendarData(String key, String year) {
        try {
            // Unlike the other loads, this constructor also receives the activity.
            dbHelper = new CalendarDao(getApplicationContext(), this);
            dbHelper.openReadable();
            JSONObject values = dbHelper.getCalendar(key, year, "ta");
            dbHelper.close();
            // An empty record leaves every view as it was and shows no Snackbar.
            if (values.length() != 0){
                MaterialTextView todayDay = findViewById(ResourceIds.today_day),
                        eng_date_month = findViewById(ResourceIds.eng_date_month),
                        eng_date = findViewById(ResourceIds.eng_date);
                // These first fields go straight into text views. The same read-then-set pattern
                // follows for the three ta views and the two is views.
                String current = values.getString("current"); todayDay.setText(current);
                String month = values.getString("month"); eng_date_month.setText(month);
                String e_date = values.getString("taDay"); eng_date.setText(e_date);
                String ta_date_year = values.getString("taYear"),
                        ta_date_month = values.getString("taMonth"),
                        ta_date_day = values.getString("taDate");
                TextView isYear = findViewById(ResourceIds.ta_date_year),
                        isMonth = findViewById(ResourceIds.ta_date_month),
                        isDate = findViewById(ResourceIds.ta_date_day);
                isYear.setText(ta_date_year);
                isMonth.setText(ta_date_month);
                isDate.setText(ta_date_day);
                String is_date_month = values.getString("isMonth"), is_date_day = values.getString("isDate");
                TextView isMonthTextView = findViewById(ResourceIds.is_date_month),
                        isDateTextView = findViewById(ResourceIds.is_date_day);
                isMonthTextView.setText(is_date_month);
                isDateTextView.setText(is_date_day);
                // festival holds JSON text, so it is parsed into its own object before fest is
                // read.
                String fest = new JSONObject(values.getString("festival")).getString("fest");
                MaterialTextView holiday_holiday = findViewById(ResourceIds.festival_text);
                // A dash, compared ignoring case, marks a day without a festival. GONE removes the
                // view from the layout rather than leaving a gap.
                if (!fest.equalsIgnoreCase("-")) {
                    holiday_holiday.setVisibility(View.VISIBLE);
                    holiday_holiday.setText(fest);
                } else holiday_holiday.setVisibility(View.GONE);
                // The addon object carries an optional headline, addOn, plus the texts one, two
                // and three that fill purpose, worship and believe. Those three are set even when
                // empty.
                JSONObject addOnObject = new JSONObject(values.getString("addon"));
                String add_on = addOnObject.getString("addOn"), one = addOnObject.getString("one"),
                        two = addOnObject.getString("two"), three = addOnObject.getString("three");
                MaterialTextView addonTextView = findViewById(ResourceIds.addon_text);
                if (!add_on.isEmpty()) {
                    addonTextView.setVisibility(View.VISIBLE);
                    addonTextView.setText(add_on);
                } else addonTextView.setVisibility(View.GONE);
                MaterialTextView purpose = findViewById(ResourceIds.purpose_text),
                        worship = findViewById(ResourceIds.worship_text),
                        believe = findViewById(ResourceIds.believe_text);
                purpose.setText(one);
                worship.setText(two);
                believe.setText(three);
                JSONObject fasting = new JSONObject(values.getString("fasting"));
                String fastingDay = fasting.getString("fast"), fastingMsg = fasting.getString("summary");
                MaterialTextView fastingDayTextView = findViewById(ResourceIds.fasting_day_text), fastingMsgTextView = findViewById(ResourceIds.fasting_message_text);
                // The fasting title and the summary are shown or hidden independently, so either
                // one can appear alone.
                if (!fastingDay.isEmpty()) {
                    fastingDayTextView.setText(fastingDay);
                    fastingDayTextView.setVisibility(View.VISIBLE);
                } else fastingDayTextView.setVisibility(View.GONE);
                if (!fastingMsg.isEmpty()) {
                    fastingMsgTextView.setText(fastingMsg);
                    fastingMsgTextView.setVisibility(View.VISIBLE);
                } else fastingMsgTextView.setVisibility(View.GONE);
                // The event object holds four codes, e1 to e4. Each goes through its own switch,
                // which sets an icon and the dialog that a tap on it opens.
                JSONObject eventSuperMoon = new JSONObject(values.getString("event"));
                String superMoon = eventSuperMoon.getString("e1");
                AppCompatImageView superMoonImage = findViewById(ResourceIds.super_moon_image);
                // No branch of this switch changes the image's visibility; it keeps whatever
                // visibility the layout gave it.
                switch (superMoon) {
                    case "up": {
                        superMoonImage.setImageResource(DrawableRes.event_up);
                        superMoonImage.setOnClickListener(this::showEventUpInfo);
                        break;
                    }
                    case "down": {
                        superMoonImage.setImageResource(DrawableRes.event_down);
                        superMoonImage.setOnClickListener(this::showEventDownInfo);
                        break;
                    }
                    case "equal": {
                        superMoonImage.setImageResource(DrawableRes.event_equal);
                        superMoonImage.setOnClickListener(this::showEventEqualInfo);
                        break;
                    }
                    default: {
                        // An unrecognised event value stops filling in the rest of the day card
                        return;
                    }
                }
                // waxing and waning share one drawable and differ only in the dialog opened on
                // tap.
                String phases = eventSuperMoon.getString("e2");
                AppCompatImageView phasesImage = findViewById(ResourceIds.moon_phase_image);
                switch (phases) {
                    case "full": {
                        phasesImage.setImageResource(DrawableRes.full_moon);
                        phasesImage.setOnClickListener(this::showFullMoonInfo);
                        break;
                    }
                    case "new": {
                        phasesImage.setImageResource(DrawableRes.new_moon);
                        phasesImage.setOnClickListener(this::showNewMoonInfo);
                        break;
                    }
                    case "waxing": {
                        phasesImage.setImageResource(DrawableRes.moon_phase);
                        phasesImage.setOnClickListener(this::showWaxingInfo);
                        break;
                    }
                    case "waning": {
                        phasesImage.setImageResource(DrawableRes.moon_phase);
                        phasesImage.setOnClickListener(this::showWaningInfo);
                        break;
                    }
                    default: {
                        // An unrecognised moon phase stops filling in the rest of the day card
                        return;
                    }
                }
                // e3 is optional. Unknown or empty codes make the image INVISIBLE, which keeps its
                // space in the layout unlike GONE, and every known code makes it visible again.
                String sangatharaVrathamMoon = eventSuperMoon.getString("e3");
                AppCompatImageView sangatharaVrathamMoonImage = findViewById(ResourceIds.vratham_image);
                switch (sangatharaVrathamMoon) {
                    case "chaturthi": {
                        sangatharaVrathamMoonImage.setVisibility(View.VISIBLE);
                        sangatharaVrathamMoonImage.setImageResource(DrawableRes.chaturthi);
                        sangatharaVrathamMoonImage.setOnClickListener(this::showChaturthiInfo);
                        break;
                    }
                    case "shasti": {
                        sangatharaVrathamMoonImage.setVisibility(View.VISIBLE);
                        sangatharaVrathamMoonImage.setImageResource(DrawableRes.shasti);
                        sangatharaVrathamMoonImage.setOnClickListener(this::showShashtiInfo);
                        break;
                    }
                    case "shivaratri": {
                        sangatharaVrathamMoonImage.setVisibility(View.VISIBLE);
                        sangatharaVrathamMoonImage.setImageResource(DrawableRes.shivaratri);
                        sangatharaVrathamMoonImage.setOnClickListener(this::showShivaratriInfo);
                        break;
                    }
                    case "karthigai": {
                        sangatharaVrathamMoonImage.setVisibility(View.VISIBLE);
                        sangatharaVrathamMoonImage.setImageResource(DrawableRes.karthigai);
                        sangatharaVrathamMoonImage.setOnClickListener(this::showKarthigaiInfo);
                        break;
                    }
                    case "thiruvonam": {
                        sangatharaVrathamMoonImage.setVisibility(View.VISIBLE);
                        sangatharaVrathamMoonImage.setImageResource(DrawableRes.thiruvonam);
                        sangatharaVrathamMoonImage.setOnClickListener(this::showThiruvonamInfo);
                        break;
                    }
                    case "ekadasi": {
                        sangatharaVrathamMoonImage.setVisibility(View.VISIBLE);
                        sangatharaVrathamMoonImage.setImageResource(DrawableRes.ekadasi);
                        sangatharaVrathamMoonImage.setOnClickListener(this::showEkadasiInfo);
                        break;
                    }
                    case "sangadahara": {
                        sangatharaVrathamMoonImage.setVisibility(View.VISIBLE);
                        sangatharaVrathamMoonImage.setImageResource(DrawableRes.sangadahara);
                        sangatharaVrathamMoonImage.setOnClickListener(this::showSangadaharaInfo);
                        break;
                    }
                    case "chandra": {
                        sangatharaVrathamMoonImage.setVisibility(View.VISIBLE);
                        sangatharaVrathamMoonImage.setImageResource(DrawableRes.moon_phase);
                        sangatharaVrathamMoonImage.setOnClickListener(this::showChandraInfo);
                        break;
                    }
                    default: {
                        sangatharaVrathamMoonImage.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
                // e4 follows the same visibility rule as e3. Its thiruvonam and karthigai codes
                // have their own handlers, though these show the same text and icon as the e3
                // ones.
                String vrathiNaal = eventSuperMoon.getString("e4");
                AppCompatImageView vrathiNaalImage = findViewById(ResourceIds.vrathi_naal_image);
                switch (vrathiNaal) {
                    case "pradosam": {
                        vrathiNaalImage.setVisibility(View.VISIBLE);
                        vrathiNaalImage.setImageResource(DrawableRes.pradosam);
                        vrathiNaalImage.setOnClickListener(this::showPradosamInfo);
                        break;
                    }
                    case "thiruvonam": {
                        vrathiNaalImage.setVisibility(View.VISIBLE);
                        vrathiNaalImage.setImageResource(DrawableRes.thiruvonam);
                        vrathiNaalImage.setOnClickListener(this::showThiruvonamFastInfo);
                        break;
                    }
                    case "karthigai": {
                        vrathiNaalImage.setVisibility(View.VISIBLE);
                        vrathiNaalImage.setImageResource(DrawableRes.karthigai);
                        vrathiNaalImage.setOnClickListener(this::showKarthigaiFastInfo);
                        break;
                    }
                    default: {
                        vrathiNaalImage.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
                String moonTiming = values.getString("moon");
                MaterialTextView moonTimingTextView = findViewById(ResourceIds.moon_timing_text);
                // Set directly, even when the value is empty.
                moonTimingTextView.setText(moonTiming);
                // muhurtam is plain text in the record, not nested JSON.
                String auspicionMsg = values.getString("muhurtam");
                MaterialTextView auspicionMsgTextView = findViewById(ResourceIds.muhurtam_text);
                if (!auspicionMsg.isEmpty()) {
                    auspicionMsgTextView.setVisibility(View.VISIBLE);
                    auspicionMsgTextView.setText(auspicionMsg);
                } else
                    auspicionMsgTextView.setVisibility(View.GONE);
                JSONObject sunrise = new JSONObject(values.getString("sunrise"));
                String sunriseStr = sunrise.getString("sun");
                TextView sunriseTextView = findViewById(ResourceIds.sunrise_text);
                // The sun value is prefixed with the localised label, so a label Sunrise and a
                // value 06:12 show as Sunrise 06:12.
                sunriseTextView.setText(String.format("%s %s",getString(StringRes.sunrise_label), sunriseStr));
            }
        } catch (Exception e) {
            // android.R.id.content is the activity's content root, which Snackbar uses to find a
            // parent to attach to.
            Snackbar.make(findViewById(android.R.id.content), getString(StringRes.load_error), Snackbar.LENGTH_LONG).show();
        }
    }
    /**
     * The three event handlers use showInfoDialog, with a separate title and message. Every other
     * tap handler below uses showMessageDialog, whose single string becomes the title.
     */
    private void showEventDownInfo(View view) {
        showInfoDialog(getString(StringRes.event_down_title), getString(StringRes.event_down_message), DrawableRes.event_down);
    }
    private void showEventEqualInfo(View view) {
        showInfoDialog(getString(StringRes.event_equal_title), getString(StringRes.event_equal_message), DrawableRes.event_equal);
    }
    private void showEventUpInfo(View view) {
        showInfoDialog(getString(StringRes.event_up_title), getString(StringRes.event_up_message), DrawableRes.event_up);
    }
    private void showFullMoonInfo(View view) {
        showMessageDialog(getString(StringRes.full_moon_info), DrawableRes.full_moon);
    }
    private void showWaxingInfo(View view) {
        showMessageDialog(getString(StringRes.waxing_moon_info), DrawableRes.moon_phase);
    }
    private void showWaningInfo(View view) {
        showMessageDialog(getString(StringRes.waning_moon_info), DrawableRes.moon_phase);
    }
    private void showNewMoonInfo(View view) {
        showMessageDialog(getString(StringRes.new_moon_info), DrawableRes.new_moon);
    }
    private void showChaturthiInfo(View view) {
        showMessageDialog(getString(StringRes.chaturthi_info), DrawableRes.chaturthi);
    }
    private void showShashtiInfo(View view) {
        showMessageDialog(getString(StringRes.shasti_info), DrawableRes.shasti);
    }
    private void showShivaratriInfo(View view) {
        showMessageDialog(getString(StringRes.shivaratri_info), DrawableRes.shivaratri);
    }
    private void showKarthigaiInfo(View view) {
        showMessageDialog(getString(StringRes.karthigai_info), DrawableRes.karthigai);
    }
    private void showThiruvonamInfo(View view) {
        showMessageDialog(getString(StringRes.thiruvonam_info), DrawableRes.thiruvonam);
    }
    private void showEkadasiInfo(View view) {
        showMessageDialog(getString(StringRes.ekadasi_info), DrawableRes.ekadasi);
    }
    private void showSangadaharaInfo(View view) {
        showMessageDialog(getString(StringRes.sangadahara_info), DrawableRes.sangadahara);
    }
    private void showChandraInfo(View view) {
        showMessageDialog(getString(StringRes.chandra_info), DrawableRes.moon_phase);
    }
    private void showPradosamInfo(View view) {
        showMessageDialog(getString(StringRes.pradosam_info), DrawableRes.pradosam);
    }
    /**
     * Same string and icon as showThiruvonamInfo, kept as a separate target for the e4 switch.
     */
    private void showThiruvonamFastInfo(View view) {
        showMessageDialog(getString(StringRes.thiruvonam_info), DrawableRes.thiruvonam);
    }
    /**
     * Same string and icon as showKarthigaiInfo, kept as a separate target for the e4 switch.
     */
    private void showKarthigaiFastInfo(View view) {
        showMessageDialog(getString(StringRes.karthigai_info), DrawableRes.karthigai);
    }

    // Event Listeners
    private void onNextDayClick(View view) {
        // Wired in bindNavigationButtons; it only forwards.
        showNextDay();
    }
    private void onPreviousDayClick(View view) {
        showPreviousDay();
    }
    private void openDayView(View view) {
        // Every open method below follows this pattern: an explicit intent for the target screen,
        // started with a scene-transition bundle built from this activity.
        launchIntent = new Intent(getApplicationContext(), Day.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openMonthView(View view) {
        launchIntent = new Intent(getApplicationContext(), Month.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openMuhurtam(View view) {
        launchIntent = new Intent(getApplicationContext(), Muhurtam.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openFasting(View view) {
        launchIntent = new Intent(getApplicationContext(), Fasting.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openAuspicious(View view) {
        launchIntent = new Intent(getApplicationContext(), Auspicious.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openInauspicious(View view) {
        launchIntent = new Intent(getApplicationContext(), Inauspicious.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openCategory(View view) {
        launchIntent = new Intent(getApplicationContext(), Category.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openHoliday(View view) {
        launchIntent = new Intent(getApplicationContext(), Holiday.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openHindu(View view) {
        launchIntent = new Intent(getApplicationContext(), Hindu.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openChristian(View view) {
        launchIntent = new Intent(getApplicationContext(), Christian.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openIslamic(View view) {
        launchIntent = new Intent(getApplicationContext(), Islamic.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openVastu(View view) {
        launchIntent = new Intent(getApplicationContext(), Vastu.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openManiyadi(View view) {
        launchIntent = new Intent(getApplicationContext(), Maniyadi.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openGowri(View view) {
        launchIntent = new Intent(getApplicationContext(), Gowri.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openHorai(View view) {
        launchIntent = new Intent(getApplicationContext(), Horai.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openThara(View view) {
        launchIntent = new Intent(getApplicationContext(), Thara.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openPeriod(View view) {
        launchIntent = new Intent(getApplicationContext(), Period.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openThanishta(View view) {
        launchIntent = new Intent(getApplicationContext(), Thanishta.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openBirthday(View view) {
        launchIntent = new Intent(getApplicationContext(), Birthday.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openNote(View view) {
        launchIntent = new Intent(getApplicationContext(), Note.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    /**
     * The tapped item is not passed on; the birthday screen opens with no extras and no transition
     * bundle.
     */
    private void openBirthdayFromEvent(ImageItem imageItem) {
        launchIntent = new Intent(getApplicationContext(), Birthday.class);
        startActivity(launchIntent);
    }
    private void openZodiac(ZodiacInfo zodiacInfo) {
        launchIntent = new Intent(getApplicationContext(), Zodiac.class);
        // The extras carry the card's title, sign and detail under the keys name, key and
        // greeting. The receiving screen has to read these same keys.
        launchIntent.putExtra("name", zodiacInfo.getTitle());
        launchIntent.putExtra( "key", zodiacInfo.getSign());
        launchIntent.putExtra( "greeting", zodiacInfo.getDetail());
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openReminderFasting(View view) {
        launchIntent = new Intent(getApplicationContext(), ReminderFasting.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openDream(View view) {
        launchIntent = new Intent(getApplicationContext(), Dream.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openFall(View view) {
        launchIntent = new Intent(getApplicationContext(), Fall.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openLizardNoise(View view) {
        launchIntent = new Intent(getApplicationContext(), LizardNoise.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openBabyNamesStore(View view) {
        // Opens a store page by URI rather than a screen of this app. setPackage limits handling
        // to the store package, and if that package is not installed, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.selrodor.babynames"));
        intent.setPackage("com.android.vending");
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openMarriage(View view) {
        launchIntent = new Intent(getApplicationContext(), Marriage.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
    private void openStarMatch(View view) {
        launchIntent = new Intent(getApplicationContext(), StarMatch.class);
        startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    private void showNextDay() {
        // Calendar.add carries over month and year, which is why the year is read after the add:
        // stepping past the last day of a year loads with the next year.
        displayedDate.add(Calendar.DAY_OF_MONTH, 1);
        int year = displayedDate.get(Calendar.YEAR);
        // The next button is hidden on landing at the hard-coded last date. The previous button is
        // shown unless the new date is the hard-coded first date.
        if(dateFormat.format(displayedDate.getTime()).equals("31-12-2025")) nextButton.setVisibility(View.INVISIBLE);
        if (!dateFormat.format(displayedDate.getTime()).equals("01-01-2024")) prevButton.setVisibility(View.VISIBLE);
        updateTodayButton();
        // The loads use the stepped date rather than selectedDate, so selectedDate keeps meaning
        // today for onResume and resetToToday.
        loadCalendarData(dateFormat.format(displayedDate.getTime()), String.valueOf(year));
        loadBirthdaysForDate(dateFormat.format(displayedDate.getTime()));
    }
    private void showPreviousDay() {
        // Mirror of showNextDay: one day back. The previous button is hidden on the hard-coded
        // first date, and the next button is shown on any other date.
        displayedDate.add(Calendar.DAY_OF_MONTH, -1);
        int year = displayedDate.get(Calendar.YEAR);
        if (!(dateFormat.format(displayedDate.getTime())).equals("31-12-2025")) nextButton.setVisibility(View.VISIBLE);
        if(dateFormat.format(displayedDate.getTime()).equals("01-01-2024")) prevButton.setVisibility(View.INVISIBLE);
        updateTodayButton();
        loadCalendarData(dateFormat.format(displayedDate.getTime()), String.valueOf(year));
        loadBirthdaysForDate(dateFormat.format(displayedDate.getTime()));
    }
    private void showInfoDialog(String title, String msg, int icon) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this).setTitle(title)
                .setIcon(icon).setMessage(msg)
                .setPositiveButton(getString(StringRes.dialog_close),Home::dismissInfoDialog);
        // Non-cancelable, so only the close button dismisses it. Storing it in alertDialog
        // replaces the older reference, so lifecycle dismissal reaches only the newest dialog.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }
    private void showMessageDialog(String msg, int icon) {
        // The message goes in the title slot and no body is set, so the dialog shows just that
        // text beside the icon.
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this).setTitle(msg)
                .setIcon(icon)
                .setPositiveButton(getString(StringRes.dialog_close),Home::dismissMessageDialog);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }
    private void showNoInternetDialog() {
        // Shown by onAyurvedicClick. The positive button opens Wi-Fi settings and the negative
        // button only dismisses. Any exception while building or showing is rethrown as a
        // RuntimeException carrying only its text.
        try {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this)
                    .setTitle(StringRes.no_internet_title).setMessage(StringRes.no_internet_message)
                    .setIcon(DrawableRes.no_internet).setPositiveButton(StringRes.no_internet_settings, this::openWifiSettings)
                    .setNegativeButton(StringRes.no_internet_cancel, Home::dismissDialogOnClick);
            builder.setCancelable(false);
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception exception) {
            throw new RuntimeException(exception.toString());
        }
    }
    /**
     * key and msg come from the festival notice. A key equal to 1, ignoring case, shows the
     * holiday title and greeting; any other value hides both with INVISIBLE so the layout does not
     * shift.
     */
    private void showFestivalDialog(String key, String msg) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
        // Inflated without a parent, since the dialog provides its own container when it is
        // created.
        builder.setView(getWindow().getLayoutInflater().inflate(LayoutRes.festival_dialog,null));
        builder.setCancelable(false);
        festivalDialog = builder.create();
        festivalDialog.show();
        // Views are looked up only after show(), once the dialog has installed the inflated
        // layout; lookups made before that may return null.
        MaterialTextView title = festivalDialog.findViewById(ResourceIds.festival_dialog_title);
        if (title != null) {
            if (key.equalsIgnoreCase("1")) {
                title.setText(getString(StringRes.holiday_title));
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.INVISIBLE);
            }
        }
        TextView message = festivalDialog.findViewById(ResourceIds.festival_dialog_message);
        if (message != null) {
            message.setText(msg);
        }
        MaterialTextView happyHoliday = festivalDialog.findViewById(ResourceIds.festival_dialog_greeting);
        if (happyHoliday != null) {
            if (key.equalsIgnoreCase("1")) {
                happyHoliday.setText(getString(StringRes.happy_holiday));
                happyHoliday.setVisibility(View.VISIBLE);
            } else {
                happyHoliday.setVisibility(View.INVISIBLE);
            }
        }
        AppCompatImageButton imgClose = festivalDialog.findViewById(ResourceIds.festival_dialog_close);
        // The close button is required: if it is missing, requireNonNull throws just after the
        // dialog appears.
        Objects.requireNonNull(imgClose).setOnClickListener(this::dismissFestivalDialog);
        // The emitter runs for 100 ms and releases at most 100 particles. They spread across 360
        // degrees at speeds from 0 to 30, starting from a point at half the width and a fifth of
        // the height of the confetti view.
        EmitterConfig emitterConfig = new Emitter(100L,TimeUnit.MILLISECONDS).max(100);
        PartyFactory partyFactory = new PartyFactory(emitterConfig).spread(360);
        konfettiView.start(partyFactory
                .shapes(Arrays.asList(Shape.Square.INSTANCE, Shape.Circle.INSTANCE, confettiParty))
                .colors(Arrays.asList(0xfce18a, 0xff726d, 0xf4306d, 0xb48def))
                .setSpeedBetween(0.0f, 30.0f)
                .position(new Position.Relative(0.5,0.2))
                .build());
    }
    private void resetToToday(View view) {
        // Triggered by the today button. It restores displayedDate and hides the button directly
        // instead of going through updateTodayButton, then reloads the card and birthdays from the
        // stored selectedDate and currentYear.
        displayedDate.setTime(today.getTime());
        todayFab.hide();
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
        loadCalendarData(selectedDate, currentYear);
        loadBirthdaysForDate(selectedDate);
    }
    private void openWifiSettings(DialogInterface dialogInterface, int result) {
        // The dialog callback arguments are unused; only the Wi-Fi settings screen is launched.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
    /**
     * Static because it needs only the interface passed in. The three dismiss helpers have
     * identical bodies and serve as separate method-reference targets.
     */
    private static void dismissDialogOnClick(DialogInterface dialogInterface, int result) {
        dialogInterface.dismiss();
    }
    private static void dismissMessageDialog(DialogInterface dialogInterface, int result) {
        dialogInterface.dismiss();
    }
    private static void dismissInfoDialog(DialogInterface dialogInterface, int result) {
        dialogInterface.dismiss();
    }
    private void dismissFestivalDialog(View view) {
        // Uses the field, which points at the dialog this close button belongs to as long as no
        // newer festival dialog has been created.
        festivalDialog.dismiss();
    }

    /**
     * Launches one of three screens for the bottom bar's menu items. It returns false in every
     * branch, including after a launch.
     */
    private boolean onToolbarMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == ResourceIds.menu_price) {
            launchIntent = new Intent(getApplicationContext(), Price.class);
            startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else if (menuItem.getItemId() == ResourceIds.menu_setting) {
            launchIntent = new Intent(getApplicationContext(), Setting.class);
            startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else if (menuItem.getItemId() == ResourceIds.menu_wishes) {
            launchIntent = new Intent(getApplicationContext(), NewYearWishing.class);
            startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            return false;
        }
        return false;
    }
    private void onAppUpdateInfo(AppUpdateInfo updateInfo) {
        // Starts the update flow when the reported availability is 2 and update type 1 is allowed,
        // passing the same type in the options and request code 1. A SendIntentException is
        // rethrown as a RuntimeException.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(1)) {
            try {
                appUpdateManager.startUpdateFlowForResult(updateInfo, this,
                        AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(true)
                                .setAppUpdateType(1).build(),
                        1
                );
            } catch (IntentSender.SendIntentException e) {
                throw new RuntimeException(e);
            }
        }
    }
    private void resumeDownloadedUpdate(AppUpdateInfo updateInfo) {
        // Runs on every resume. When availability is 3, it restarts the flow through the overload
        // that takes the update type directly, with type 1 and request code 1.
        if (updateInfo.updateAvailability() == 3) {
            try {
                appUpdateManager.startUpdateFlowForResult(updateInfo, 1,
                        this,
                        1);
            } catch (IntentSender.SendIntentException e) {
                throw new RuntimeException(e);
            }
        }
    }
    private void bindNavigationButtons() {
        // Called from onCreate after nextButton and prevButton have been found; each handler only
        // forwards to showNextDay or showPreviousDay.
        nextButton.setOnClickListener(this::onNextDayClick);
        prevButton.setOnClickListener(this::onPreviousDayClick);
    }
    private boolean onNavigationItemClick(MenuItem item) {
        // Each recognised id opens its calculator dialog with this activity as context, and any
        // other id does nothing. The drawer closes in all cases, and returning false leaves no
        // item shown as selected.
        int id = item.getItemId();
        if (id == ResourceIds.nav_gst) {
            new GstCalculatorDialog(this).showDialog();
        } else if (id == ResourceIds.nav_gst_reverse) {
            new GstReverseCalculatorDialog(this).showDialog();
        } else if (id == ResourceIds.nav_phone_number) {
            new PhoneNumberDialog(this).showDialog();
        } else if (id == ResourceIds.nav_percent) {
            new PercentDialog(this).showDialog();
        } else if (id == ResourceIds.nav_rate) {
            new RateDialog(this).showDialog();
        } else if (id == ResourceIds.nav_simple_interest) {
            new SimpleInterestDialog(this).showDialog();
        } else if (id == ResourceIds.nav_term) {
            new TermDialog(this).showDialog();
        } else if (id == ResourceIds.nav_vehicle) {
            new VehicleDialog(this).showDialog();
        } else if (id == ResourceIds.nav_age) {
            new AgeCalculator(this).showDialog();
        } else if (id == ResourceIds.nav_cash_counter) {
            new CashCounter(this).showDialog();
        } else if (id == ResourceIds.nav_compound_interest) {
            new CompoundInterestCalculator(this).showDialog();
        }
        binding.drawerLayout.closeDrawers();
        return false;
    }
    /**
     * Returns true when neither Wi-Fi nor mobile is connected or connecting. Wi-Fi is checked
     * first and short-circuits the result. A null mobile NetworkInfo, as on a device without that
     * network type, counts as no network, and other network types are not consulted.
     */
    private boolean hasNoNetwork(Home home) {
        try {
            ConnectivityManager cm = (ConnectivityManager)home.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
                return false;
            }
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return mobileNetwork == null || !mobileNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
            // Any failure here, such as a null service, is rethrown as a RuntimeException holding
            // only the original's text.
            throw new RuntimeException(e.toString());
        }
    }
    private void bindMenuButtons() {
        // Every listed id must exist in the layout. A missing view comes back null, and the
        // NullPointerException from its setOnClickListener call is rethrown as a RuntimeException.
        try {
            MaterialButton openDayView = findViewById(ResourceIds.day_button),
                    openMonthView = findViewById(ResourceIds.month_button),
                    openMuhurtam = findViewById(ResourceIds.muhurtam_button),
                    openFasting = findViewById(ResourceIds.fasting_button),
                    openAuspicious = findViewById(ResourceIds.auspicious_button),
                    openInauspicious = findViewById(ResourceIds.inauspicious_button),
                    openCategory = findViewById(ResourceIds.category_button),
                    openHoliday = findViewById(ResourceIds.holiday_button),
                    openHindu = findViewById(ResourceIds.hindu_button),
                    openChristian = findViewById(ResourceIds.christian_button),
                    openIslamic = findViewById(ResourceIds.islamic_button),
                    openVastu = findViewById(ResourceIds.vastu_button),
                    openManiyadi = findViewById(ResourceIds.maniyadi_button),
                    openGowri = findViewById(ResourceIds.gowri_button),
                    openHorai = findViewById(ResourceIds.horai_button),
                    openThara = findViewById(ResourceIds.thara_button),
                    openPeriod = findViewById(ResourceIds.period_button),
                    openThanishta = findViewById(ResourceIds.thanishta_button),
                    openBirthday = findViewById(ResourceIds.birthday_button),
                    openNote = findViewById(ResourceIds.note_button),
                    openReminderFasting = findViewById(ResourceIds.reminder_fasting_button),
                    openDream = findViewById(ResourceIds.dream_button),
                    openFall = findViewById(ResourceIds.fall_button),
                    openLizardNoise = findViewById(ResourceIds.lizard_noise_button),
                    openAyurvedic = findViewById(ResourceIds.ayurvedic_button),
                    openBabyNamesStore = findViewById(ResourceIds.baby_names_button),
                    openMarriage = findViewById(ResourceIds.marriage_button),
                    openStarMatch = findViewById(ResourceIds.star_match_button);
            openDayView.setOnClickListener(this::openDayView);
            openMonthView.setOnClickListener(this::openMonthView);
            openMuhurtam.setOnClickListener(this::openMuhurtam);
            openFasting.setOnClickListener(this::openFasting);
            openAuspicious.setOnClickListener(this::openAuspicious);
            openInauspicious.setOnClickListener(this::openInauspicious);
            openCategory.setOnClickListener(this::openCategory);
            openHoliday.setOnClickListener(this::openHoliday);
            openHindu.setOnClickListener(this::openHindu);
            openChristian.setOnClickListener(this::openChristian);
            openIslamic.setOnClickListener(this::openIslamic);
            openVastu.setOnClickListener(this::openVastu);
            openManiyadi.setOnClickListener(this::openManiyadi);
            openGowri.setOnClickListener(this::openGowri);
            openHorai.setOnClickListener(this::openHorai);
            openThara.setOnClickListener(this::openThara);
            openPeriod.setOnClickListener(this::openPeriod);
            openThanishta.setOnClickListener(this::openThanishta);
            openBirthday.setOnClickListener(this::openBirthday);
            openNote.setOnClickListener(this::openNote);
            openReminderFasting.setOnClickListener(this::openReminderFasting);
            openDream.setOnClickListener(this::openDream);
            openFall.setOnClickListener(this::openFall);
            openLizardNoise.setOnClickListener(this::openLizardNoise);
            // The ayurvedic button goes through a network check instead of opening its screen
            // directly.
            openAyurvedic.setOnClickListener(this::onAyurvedicClick);
            openBabyNamesStore.setOnClickListener(this::openBabyNamesStore);
            openMarriage.setOnClickListener(this::openMarriage);
            openStarMatch.setOnClickListener(this::openStarMatch);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }
    private void onAyurvedicClick(View view) {
        // Shows the no-internet dialog when hasNoNetwork reports no connection; otherwise opens
        // the ayurvedic screen with the usual transition bundle.
        if (hasNoNetwork(this))
            showNoInternetDialog();
        else {
            launchIntent = new Intent(getApplicationContext(), Ayurvedic.class);
            startActivity(launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }
    }
}
