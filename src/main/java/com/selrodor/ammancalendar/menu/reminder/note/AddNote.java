/*
 * Collects a new note from a form of title, body, date, time and details fields, stores it through
 * CalendarDao and closes the screen. The date comes either from the launching intent's extras or
 * from a Material date picker. The time comes from a Material time picker. Both pickers write the
 * chosen values into the year, month, day, hour and minute fields as well as into the visible
 * text. On save every field is checked for blank text and the note is inserted with a reminder
 * flag of "on" or "off"; when the flag is on, an exact alarm aimed at NoteReceiver is set from the
 * stored fields. An interstitial ad is requested on creation and shown, if one is held, when the
 * activity finishes.
 */
package com.selrodor.ammancalendar.menu.reminder.note;

import note.NoteRecord;

import app.calendar3.CalendarDao;
import app.ui.binding.CoordinatorShellBinding;
import app.resources2.LayoutRes;
import app.resources2.ResourceArrays;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.AppCompatButton;

import com.selrodor.ammancalendar.services.NoteReceiver;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class AddNote extends AppCompatActivity 
{
	/**
	 * Holds a loaded interstitial ad until it is shown. It is null when none is ready, after a
	 * load fails, or after the ad is dismissed or fails to show.
	 */
	private InterstitialAd interstitialAd;
	private TextInputLayout titleLayout, bodyLayout, dateLayout, timeLayout,
	detailLayout;
	/**
	 * Month is kept 1-based (January is 1) and hour is on the 24-hour clock; scheduleAlarm
	 * converts the month back to Calendar's 0-based form. All five are 0 until extras or a picker
	 * set them.
	 */
	private int year, month, day, hour, minute;
	private CalendarDao database;
	private AutoCompleteTextView categoryInput;
	private TextInputEditText dateInput, timeInput;
	private SwitchCompat reminderSwitch;
	/**
	 * Renders the picked time on a 12-hour clock with an AM/PM marker, so 14:05 becomes "02:05 PM"
	 * in an English locale.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat ("hh:mm aa",  Locale.getDefault ());
	/**
	 * Position of the category last tapped in the dropdown, written by onItemClicked.
	 */
	private int selectedIndex = 0;
	
	
	@Override
	protected void onCreate (@Nullable  Bundle savedInstanceState) 
	{
		super.onCreate (savedInstanceState);
		EdgeToEdge.enable (this);
		setContentView (CoordinatorShellBinding.inflate (getLayoutInflater ()).getRoot ());
		MobileAds.initialize (this, AddNote::onAdsInitialized);
		
		// No ad has been loaded yet at this point, so this call only starts a load through
		// ensureAdLoaded; the loaded ad is kept for onDestroy.
		showInterstitialAd ();
		database = new CalendarDao (this);
		dateInput = findViewById (ResourceIds.date);
		dateInput.setOnClickListener (this::onDateFieldClick);
		Bundle b = getIntent ().getExtras ();
		// Extras carry a preformatted date string plus its day, month and year. Without extras the
		// date field stays empty until the picker is used.
		if (b != null) 
		{
			String date = b.getString ("date");
			day = b.getInt ("day");
			month = b.getInt ("month");
			year = b.getInt ("year");
			dateInput.setText (date);
		};
		categoryInput = findViewById (ResourceIds.category);
		setupCategoryList ();
		timeInput = findViewById (ResourceIds.time);
		timeInput.setOnClickListener (this::onTimeFieldClick);
		AppCompatButton saveBtn = findViewById (ResourceIds.save_button);
		saveBtn.setOnClickListener (this::onSaveClick);
		titleLayout = findViewById (ResourceIds.title);
		bodyLayout = findViewById (ResourceIds.body);
		dateLayout = findViewById (ResourceIds.date_layout);
		timeLayout = findViewById (ResourceIds.time_layout);
		detailLayout = findViewById (ResourceIds.details);
		reminderSwitch = findViewById (ResourceIds.switch2);
	}
	
	
	/**
	 * Starts a new load only when no ad is held, so a ready ad is not replaced.
	 */
	private void ensureAdLoaded () 
	{
		if (interstitialAd == null) 
		{
			loadInterstitialAd ();
		}
	}
	
	
	/**
	 * Sets a one-shot alarm at the stored date and time that broadcasts the note's title and body
	 * to NoteReceiver.
	 */
	private void scheduleAlarm (String title, String body) 
	{
		AlarmManager alarmManager = (AlarmManager) getSystemService (Context.ALARM_SERVICE);
		Intent intent = new Intent (this, NoteReceiver.class);
		intent.putExtra ("title", title);
		intent.putExtra ("body", body);
		// The request code is the current time cast to int, so each scheduled note gets its own
		// PendingIntent instead of replacing an earlier one built from the same intent.
		PendingIntent pendingIntent = PendingIntent
			.getBroadcast (this, 
				(int) System.currentTimeMillis (), 
				intent, 
				PendingIntent.FLAG_IMMUTABLE);
		Calendar calendar = Calendar.getInstance ();
		calendar.set (Calendar.YEAR, year);
		// Converts the 1-based stored month to Calendar's 0-based one: March is stored as 3 and
		// set here as 2.
		calendar.set (Calendar.MONTH, month - 1);
		calendar.set (Calendar.DAY_OF_MONTH, day);
		calendar.set (Calendar.HOUR_OF_DAY, hour);
		calendar.set (Calendar.MINUTE, minute);
		// Zeroing seconds and milliseconds fires the alarm at the start of the chosen minute,
		// instead of carrying over the seconds of the moment of saving.
		calendar.set (Calendar.SECOND, 0);
		calendar.set (Calendar.MILLISECOND, 0);
		long triggerAtMillis = calendar.getTimeInMillis ();
		// From Android 6.0 the exact, idle-allowed call keeps the alarm on time even in Doze;
		// earlier versions use plain set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		{
			alarmManager.setExactAndAllowWhileIdle (AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
		} 
		else 
		{
			alarmManager.set (AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
		};
	}
	
	
	/**
	 * Opens the date picker preset to today. A confirmed choice arrives in showSelectedDate as
	 * UTC-midnight milliseconds.
	 */
	private void showDatePicker () 
	{
		MaterialDatePicker<Long> materialDatePicker = MaterialDatePicker.Builder
			.datePicker ()
			.setTitleText (StringRes.note_date)
			.setSelection (MaterialDatePicker.todayInUtcMilliseconds ())
			.build ();
		materialDatePicker.addOnPositiveButtonClickListener (this::showSelectedDate);
		materialDatePicker.show (getSupportFragmentManager (), "AddNote");
	}
	
	
	/**
	 * Shows a held ad; otherwise it only requests one, so nothing appears on this call when no ad
	 * is ready.
	 */
	private void showInterstitialAd () 
	{
		if (interstitialAd != null)
		{
			interstitialAd.show (this);
		} 
		else 
		{
			ensureAdLoaded ();
		}
	}
	
	
	/**
	 * Fills the category dropdown from the reminder_category string array, one row per entry.
	 */
	private void setupCategoryList () 
	{
		final String[] category = getResources ().getStringArray (ResourceArrays.reminder_category);
		ArrayAdapter<String> adapter = new ArrayAdapter<> (
			getApplicationContext (),
			LayoutRes.category_item,
			category);
		categoryInput.setAdapter (adapter);
		categoryInput.setOnItemClickListener (this::onItemClicked);
	}
	
	
	/**
	 * Requests an interstitial asynchronously. The callback stores the ad in interstitialAd and
	 * attaches handlers that clear it once it has been shown or fails to show.
	 */
	public void loadInterstitialAd () 
	{
		AdRequest adRequest = new AdRequest.Builder ().build ();
		InterstitialAd.load (
			AddNote.this, 
			getString (StringRes.interstitial_ad_unit_id),
			adRequest,
			new InterstitialAdLoadCallback () 
			{
				@Override
				public void onAdLoaded (@NonNull InterstitialAd interAd) 
				{
					interstitialAd = interAd;
					Log.d (
						"AddNote",
						"onAdLoaded : InterstitialAd");
					ResponseInfo responseInfo = interstitialAd.getResponseInfo ();
					// Throws if the loaded ad carries no response info, before the adapter name is
					// logged.
					Objects.requireNonNull (responseInfo);
					Log.d ("AddNote", "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName ());
					interAd.setFullScreenContentCallback (new FullScreenContentCallback () 
					{
						@Override
						public void onAdDismissedFullScreenContent () 
						{
							// Set the ad reference to null so you don't show the ad a second time.
							interstitialAd = null;
							Log.d (
								"AddNote",
								"InterstitialAd : dismissed.");
						};
						@Override
						public void onAdFailedToShowFullScreenContent (@NonNull  AdError adError) 
						{
							interstitialAd = null;
							Log.d (
								"AddNote",
								"Failed to show : InterstitialAd");
						}
						
						
						@Override
						public void onAdShowedFullScreenContent () 
						{
							Log.d (
								"AddNote",
								"The ad was shown : InterstitialAd");
						};
					});
				};
				
				
				@Override
				public void onAdFailedToLoad (@NonNull LoadAdError loadAdError) 
				{
					Log.i ("AddNote", loadAdError.getMessage ());
					// Leaving the field null lets a later ensureAdLoaded call try again.
					interstitialAd = null;
					String error =
					String.format (
						Locale.ENGLISH,
						"domain: %s, code: %d, message: %s",
						loadAdError.getDomain (),
						loadAdError.getCode (),
						loadAdError.getMessage ()
					);
					Log.d (
						"AddNote",
						"onAdFailedToLoad : " + error);
				};
			}
		);
	}
	
	
	/**
	 * Turns the picker's UTC-midnight selection into the 1-based year, month and day fields and a
	 * dd-MM-yyyy text.
	 */
	private void showSelectedDate (Long selection) 
	{
		// Reading the millis in UTC keeps the picked day. In a zone such as UTC-5, midnight UTC on
		// 5 March would read as 19:00 on 4 March.
		Calendar calendar = Calendar.getInstance (TimeZone.getTimeZone ("UTC"), Locale.getDefault ());
		calendar.setTimeInMillis (selection);
		year = calendar.get (Calendar.YEAR);
		// Calendar.MONTH is 0-based, so March (2) is stored as 3.
		month = calendar.get (Calendar.MONTH) + 1;
		day = calendar.get (Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat ("dd-MM-yyyy",  Locale.getDefault ());
		// Formats in UTC for the same reason, so the text shows the same day as the fields.
		sdf.setTimeZone (TimeZone.getTimeZone ("UTC"));
		String selectedDate = sdf.format (new Date (selection));
		dateInput.setText (selectedDate);
	}
	
	
	/**
	 * Opens a 12-hour time picker preset to the last chosen hour and minute. These start at 0, so
	 * the picker shows 12:00 AM at first.
	 */
	private void showTimePicker () 
	{
		try 
		{
			MaterialTimePicker materialTimePicker = new MaterialTimePicker.Builder ()
				.setTimeFormat (TimeFormat.CLOCK_12H)
				.setHour (hour)
				.setMinute (minute)
				.setTitleText (StringRes.note_time)
				.build ();
			materialTimePicker.show (getSupportFragmentManager (), "AddNote");
			// The listener is attached after show, which works because it only fires when the user
			// confirms later.
			materialTimePicker.addOnPositiveButtonClickListener (v -> onTimeConfirmed (materialTimePicker, v));
		} 
		catch (Throwable t) 
		{
			// Any error while building or showing the picker is reported in a toast with its
			// message rather than ending the activity.
			Toast.makeText (
				getApplicationContext (), t.getMessage (), Toast.LENGTH_SHORT).show ();
		};
	}
	
	
	private void onSaveClick (View v) 
	{
		saveNote ();
	}
	
	
	private void onDateFieldClick (View v) 
	{
		showDatePicker ();
	}
	
	
	private void onTimeConfirmed (MaterialTimePicker tp, View v) 
	{
		// MaterialTimePicker.getHour returns the 0–23 hour even in 12-hour mode, so the stored
		// hour stays on the 24-hour scale that scheduleAlarm expects.
		setTimeText (tp.getHour (), tp.getMinute ());
	}
	
	
	/**
	 * Only hour and minute are set on a Calendar for the current day, so only they affect the
	 * text. The same values are stored for scheduleAlarm.
	 */
	private void setTimeText (int hour, int minute) 
	{
		Calendar time = Calendar.getInstance ();
		time.set (Calendar.HOUR_OF_DAY, hour);
		time.set (Calendar.MINUTE, minute);
		time.setLenient (false);
		String selectedDate = timeFormat.format (time.getTime ());
		timeInput.setText (selectedDate);
		this.hour = hour;
		this.minute = minute;
	}
	
	
	private void onTimeFieldClick (View v) 
	{
		showTimePicker ();
	}
	
	
	private static void onAdsInitialized (InitializationStatus initializationStatus) 
	{
		// Nothing to do once the ads SDK has initialized.
	}
	
	
	private void onItemClicked (AdapterView<?> parent, View view, int position, long id) 
	{
		selectedIndex = position;
	}
	
	
	/**
	 * The five validators share one pattern: blank or whitespace-only text sets the layout's error
	 * from a string resource and returns false; otherwise the error is cleared and disabled and
	 * the method returns true. Objects.requireNonNull throws if the layout holds no EditText.
	 */
	private boolean validateTitle () 
	{
		EditText titleEditText = titleLayout.getEditText ();
		Objects.requireNonNull (titleEditText);
		if ( titleEditText.getText ().toString ().trim ().isEmpty () ) 
		{
			titleLayout.setError (getString (StringRes.note_title));
			return false;
		} 
		else 
		{
			titleLayout.setError (null);
			titleLayout.setErrorEnabled (false);
			return true;
		}
	}
	
	
	private boolean validateBody () 
	{
		EditText bodyEditText = bodyLayout.getEditText ();
		Objects.requireNonNull (bodyEditText);
		if ( bodyEditText.getText ().toString ().trim ().isEmpty () ) 
		{
			bodyLayout.setError (getString (StringRes.note_body));
			return false;
		} 
		else 
		{
			bodyLayout.setError (null);
			bodyLayout.setErrorEnabled (false);
			return true;
		}
	}
	
	
	private boolean validateDate () 
	{
		EditText dateEditText = dateLayout.getEditText ();
		Objects.requireNonNull (dateEditText);
		if ( dateEditText.getText ().toString ().trim ().isEmpty () ) 
		{
			dateLayout.setError (getString (StringRes.note_date));
			return false;
		} 
		else 
		{
			dateLayout.setError (null);
			dateLayout.setErrorEnabled (false);
			return true;
		}
	}
	
	
	private boolean validateTime () 
	{
		EditText timeEditText = timeLayout.getEditText ();
		Objects.requireNonNull (timeEditText);
		if ( timeEditText.getText ().toString ().trim ().isEmpty () ) 
		{
			timeLayout.setError (getString (StringRes.note_time));
			return false;
		} 
		else 
		{
			timeLayout.setError (null);
			timeLayout.setErrorEnabled (false);
			return true;
		}
	}
	
	
	private boolean validateDetail () 
	{
		EditText detailEditText = detailLayout.getEditText ();
		Objects.requireNonNull (detailEditText);
		if ( detailEditText.getText ().toString ().trim ().isEmpty () ) 
		{
			detailLayout.setError (getString (StringRes.note_details));
			return false;
		} 
		else 
		{
			detailLayout.setError (null);
			detailLayout.setErrorEnabled (false);
			return true;
		}
	}
	
	
	private void saveNote () 
	{
		// Validate all input fields
		if ( !validateTitle ()
			| !validateBody ()
			| !validateDate ()
			| !validateTime ()
			| !validateDetail () ) 
		{
			// Reached when any field is blank. Because the checks are joined with the
			// non-short-circuit |, all five have already run and each blank field shows its error
			// at once.
			return;
		};
		// Retrieve and trim input values
		String title = Objects.requireNonNull (titleLayout.getEditText ()).getText ().toString ().trim ();
		String summary = Objects.requireNonNull (bodyLayout.getEditText ()).getText ().toString ().trim ();
		String date = Objects.requireNonNull (dateLayout.getEditText ()).getText ().toString ().trim ();
		String time = Objects.requireNonNull (timeLayout.getEditText ()).getText ().toString ().trim ();
		String detail = Objects.requireNonNull (detailLayout.getEditText ()).getText ().toString ().trim ();
		// The switch decides the stored flag: "on" also schedules the alarm, while "off" only
		// stores the note.
		boolean isCheched = reminderSwitch.isChecked ();
		if ( isCheched ) 
		{
			database.insertNote (
				new NoteRecord (title, summary, date, time, detail, "on"));
			// The alarm is built from the year, month, day, hour and minute fields, not from the
			// trimmed text, so those fields must have come from the pickers or the extras.
			scheduleAlarm (title, summary);
		} 
		else 
		{
			database.insertNote (
				new NoteRecord (title, summary, date, time, detail, "off"));
		};
		
		// Finish the activity
		finish ();
	}
	
	
	@Override
	protected void onStart () 
	{
		super.onStart ();
	}
	
	
	@Override
	protected void onRestart () 
	{
		super.onRestart ();
	}
	
	
	@Override
	protected void onPause () 
	{
		super.onPause ();
	}
	
	
	@Override
	protected void onResume () 
	{
		super.onResume ();
	}


	/**
	 * isFinishing is true only when the activity is really closing, not when it is rebuilt for a
	 * configuration change, so the ad appears only as the user leaves.
	 */
	@Override
	protected void onDestroy () 
	{
		super.onDestroy ();
		// Shows a held ad as the screen closes; no new load is started.
		if (isFinishing () && interstitialAd != null)
		{
			interstitialAd.show (this);
		}
	};
}
