/*
 * Lists stored note reminders from CalendarDao, shows one in a bottom sheet when it is tapped, and
 * deletes it from both the list and the database on request. The list is read once in onCreate
 * into an in-memory ArrayList of HashMaps keyed "get_gen_id", "get_gen_heading" and so on, which
 * backs the NoteAdapter. Deletion edits that same list by position and then removes the stored row
 * by id. The floating add button opens AddNote with a scene transition. A banner ad loads on each
 * start, and an interstitial is requested on creation and shown, if loaded, on destroy.
 */
package com.selrodor.ammancalendar.menu.reminder.note;

import notes.NoteAdapter;

import app.calendar3.CalendarDao;
import app.ui.binding.CoordinatorFabBinding;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class Note extends AppCompatActivity
{
	private InterstitialAd interstitialAd;
	/**
	 * Raw list whose elements are HashMaps of string values. It is shared with reminderAdapter, so
	 * removing an element here changes what the ListView shows after notifyDataSetChanged.
	 */
	private ArrayList reminders;
	/**
	 * Used only as the parent for inflating the details sheet, so the sheet's layout params can be
	 * resolved.
	 */
	private ConstraintLayout rootLayout;
	private NoteAdapter reminderAdapter;
	private CalendarDao database;
	
	@Override
	protected  void onCreate (@Nullable  Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (CoordinatorFabBinding.inflate (getLayoutInflater ()).getRoot ());
		MobileAds.initialize (this, Note::onAdsInitialized);
		
		// No ad is held yet at creation, so this only starts a load; a loaded ad is shown from
		// onDestroy.
		showInterstitialAd ();
		setupReminderList ();
		// Assigned after the list is set up; it is first needed only when a row is tapped.
		rootLayout = findViewById (ResourceIds.main);
		FloatingActionButton addBtn = findViewById (ResourceIds.add);
		addBtn.setOnClickListener (this::openAddNote);
	}
	
	
	/**
	 * Loads an interstitial asynchronously into interstitialAd. The attached callbacks null the
	 * field after the ad is dismissed or fails to show, and a failed load leaves it null.
	 */
	public void loadInterstitialAd ()
	{
		AdRequest adRequest = new AdRequest.Builder ().build ();
		InterstitialAd.load (
			Note.this,
			getString (StringRes.interstitial_ad_unit_id),
			adRequest,
			new InterstitialAdLoadCallback ()
			{
				@Override
				public void onAdLoaded (@NonNull InterstitialAd interAd)
				{
					interstitialAd = interAd;
					Log.d (
						"Note",
						"onAdLoaded : InterstitialAd" );
					ResponseInfo responseInfo = interstitialAd.getResponseInfo ();
					Objects.requireNonNull (responseInfo);
					Log.d ("Note", "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName ());
					interAd.setFullScreenContentCallback (new FullScreenContentCallback ()
					{
						@Override
						public void onAdDismissedFullScreenContent ()
						{
							// Set the ad reference to null so you don't show the ad a second time.
							interstitialAd = null;
							Log.d (
								"Note",
								"InterstitialAd : dismissed." );
						};
						@Override
						public void onAdFailedToShowFullScreenContent (@NonNull AdError adError)
						{
							interstitialAd = null;
							Log.d (
								"Note",
								"Failed to show : InterstitialAd" );
						}
						
						
						@Override
						public void onAdShowedFullScreenContent ()
						{
							Log.d (
								"Note",
								"The ad was shown : InterstitialAd" );
						};
					});
				};
				
				
				@Override
				public void onAdFailedToLoad (@NonNull LoadAdError loadAdError)
				{
					Log.i ("Note",loadAdError.getMessage ());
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
						"Note",
						"onAdFailedToLoad : " + error );
				};
			}
		);
	}
	
	
	/**
	 * Requests a banner into the adView. Every listener hook is empty, so load results and clicks
	 * have no effect here.
	 */
	private void loadBannerAd ()
	{
		AdView adView = findViewById (ResourceIds.adView);
		AdRequest adRequest = new AdRequest.Builder ().build ();
		adView.setAdListener (new AdListener ()
		{
			@Override
			public void onAdClicked ()
			{
				// Code to be executed when the user clicks on an ad.
			};
			@Override
			public void onAdClosed ()
			{
				// Code to be executed when the user is about to return
				// to the app after tapping on an ad.
			};
			@Override
			public void onAdFailedToLoad (@NonNull  LoadAdError adError)
			{
				// Code to be executed when an ad request fails.
			};
			@Override
			public void onAdImpression ()
			{
				// Code to be executed when an impression is recorded
				// for an ad.
			};
			@Override
			public void onAdLoaded ()
			{
				// Code to be executed when an ad finishes loading.
			};
			@Override
			public void onAdOpened ()
			{
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			};
		});
		// Runs from onStart, so a new banner request goes out each time the activity becomes
		// visible.
		adView.loadAd (adRequest);
	}
	
	
	private void ensureAdLoaded ()
	{
		if ( interstitialAd == null )
		{
			loadInterstitialAd ();
		};
	}
	
	
	private void showInterstitialAd ()
	{
		if ( interstitialAd != null )
		{
			interstitialAd.show (this);
		}
		else
		{
			ensureAdLoaded ();
		};
	}
	
	
	/**
	 * Shows one reminder's heading, summary, date and time in a bottom sheet. The sheet's delete
	 * button passes the row's id and list index to deleteReminder.
	 */
	private void showReminderDetails (String id, String heading, String summary, String date, String time, int index)
	{
		BottomSheetDialog modalBottomSheet = new BottomSheetDialog (this);
		LayoutInflater inflater =
		LayoutInflater.from (this);
		final View alertView =
		inflater.inflate (
			LayoutRes.note_details_sheet,
			rootLayout,
			false);
		modalBottomSheet.setContentView (alertView);
		modalBottomSheet.setCancelable (false);
		Objects
			.requireNonNull (modalBottomSheet.getWindow ())
			.getAttributes ().windowAnimations = Styles.sheet_animation;
		modalBottomSheet.getWindow ().setNavigationBarColor (
			getResources ().getColor (android.R.color.background_light));
		modalBottomSheet.getWindow ().setGravity (Gravity.BOTTOM);
		// Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable again. After
		// this line, both a touch outside the sheet and the back button dismiss it.
		modalBottomSheet.setCanceledOnTouchOutside (true);
		modalBottomSheet.show ();
		MaterialTextView title =
		alertView.findViewById (ResourceIds.notetitle);
		MaterialTextView body =
		alertView.findViewById (ResourceIds.notebodytext);
		MaterialTextView orgDate =
		alertView.findViewById (ResourceIds.notedate);
		MaterialTextView orgTime =
		alertView.findViewById (ResourceIds.notetime);
		title.setText (heading);
		body.setText (summary);
		orgDate.setText (date);
		orgTime.setText (time);
		MaterialButton dbtn =
		alertView.findViewById (ResourceIds.delete_note_btn);
		dbtn.setOnClickListener (v ->
		{
			deleteReminder (index, title, body,
							orgDate, orgTime, id, modalBottomSheet,
							v);
		});
	}
	
	
	/**
	 * Reads the tapped row's map by position. Each of the five values must be a String, or the
	 * cast fails and the error is caught below.
	 */
	private void onReminderClicked (AdapterView<?> parent, View view, int position, long id) 
	{
		try 
		{
			showReminderDetails (
				(String) ( (HashMap ) reminders.get (position) ).get ("get_gen_id"),
				(String) ( (HashMap ) reminders.get (position) ).get ("get_gen_heading"),
				(String) ( (HashMap ) reminders.get (position) ).get ("get_gen_summary"),
				(String) ( (HashMap ) reminders.get (position) ).get ("get_gen_date"),
				(String) ( (HashMap ) reminders.get (position) ).get ("get_gen_time"),
				position);
		} 
		catch (Throwable t) 
		{
			// A failure is logged under the "General Reminder List" tag instead of opening the
			// sheet.
			Log.v (
				"General Reminder List",
				Objects.requireNonNull (t.getMessage ()));
		};
	}
	
	
	private static void onAdsInitialized (@NonNull  InitializationStatus initializationStatus) 
	{
		// Nothing to do once the ads SDK has initialized.
	}
	
	
	/**
	 * Starts AddNote; ActivityOptions.makeSceneTransitionAnimation supplies the transition bundle.
	 */
	private void openAddNote (View v) 
	{
		Intent intent = new Intent (getApplicationContext (), AddNote.class);
		ActivityOptions options = ActivityOptions
			.makeSceneTransitionAnimation (Note.this);
		startActivity (intent, options.toBundle ());
	}
	
	
	/**
	 * Removes the row at index from the shared list, refreshes the adapter, blanks the sheet's
	 * text views, and then deletes the stored row by id through a new CalendarDao. The index must
	 * still match the row shown in the sheet.
	 */
	private void deleteReminder (int index, MaterialTextView title, MaterialTextView body,
		MaterialTextView orgDate, MaterialTextView orgTime,
		String id, BottomSheetDialog modalBottomSheet, View v)
	{
		try
		{
			reminders.remove (index);
			reminderAdapter.notifyDataSetChanged ();
			title.setText ("");
			body.setText ("");
			orgDate.setText ("");
			orgTime.setText ("");
			database =
			new CalendarDao (
				getApplicationContext (),
				this
			);
			database.deleteNote (id);
		}
		catch (Throwable t)
		{
			// Any failure in these steps shows a delete_failed toast. Steps that ran before the
			// failing one are not undone.
			Toast.makeText (
				this,
				getString (StringRes.delete_failed),
				Toast.LENGTH_SHORT
			).show ();
		};
		// The sheet is dismissed whether the delete succeeded or failed.
		modalBottomSheet.dismiss ();
	}
	
	
	/**
	 * Opens the database for reading, copies all note reminders into reminders and closes it
	 * before binding the list, so the adapter works from the returned list.
	 */
	private void setupReminderList ()
	{
		database =
			new CalendarDao (
				getApplicationContext (),
				this
			);
		database.openReadable ();
		reminders = database.getNoteReminders ();
		database.close ();
		reminderAdapter =
		new NoteAdapter (
			getApplicationContext (),
			reminders);
		ListView listView =
		findViewById (ResourceIds.generalList);
		listView.setAdapter (reminderAdapter);
		// The emptyrem view replaces the list on screen while reminders has no rows.
		listView.setEmptyView (
			findViewById (ResourceIds.emptyrem));
		listView.setOnItemClickListener (this::onReminderClicked);
	}
	
	
	@Override
	protected void onStart ()
	{
		super.onStart ();
		loadBannerAd ();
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
	protected  void onResume ()
	{
		super.onResume ();
	}


	@Override
	protected void onDestroy ()
	{
		super.onDestroy ();
		// Shows the held interstitial while the screen goes away; with none held it only starts
		// another load. There is no isFinishing check here, so this also runs when the activity is
		// rebuilt.
		showInterstitialAd ();
	};
}
