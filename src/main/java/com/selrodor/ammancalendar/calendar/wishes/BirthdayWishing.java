/*
 * Shows the people whose birthday is today in a horizontal list and celebrates with confetti and
 * looping music whenever that list is not empty. onCreate formats today's date, reads the matching
 * entries once through CalendarDao, and then shows either the list with the celebration or a
 * placeholder text. A main-thread Handler then scrolls the list by one position every second.
 * onDestroy undoes the two things onCreate can leave running: the pending scroll callbacks and the
 * media player.
 */
package com.selrodor.ammancalendar.calendar.wishes;

import app.resources2.DrawableRes;
import resources.RawRes;
import app.resources2.ResourceIds;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.calendar3.CalendarDao;
import app.zodiac.ImageItem;
import app.zodiac.ImageItemAdapter;
import app.ui.binding.ConfettiScreenBinding;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public class BirthdayWishing extends AppCompatActivity {

    /**
     * Assigned only in the non-empty branch of onCreate, so it stays null on a day with no
     * birthdays.
     */
    private KonfettiView konfettiView = null;
    /**
     * Created only when the list is not empty. MediaPlayer.create returns null on failure, so
     * every use checks for null first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Stays null when the confetti drawable cannot be loaded.
     */
    private Shape.DrawableShape shape = null;
    /**
     * Kept in a field so onDestroy can cancel the self-reposting scroll runnable created in
     * onCreate.
     */
    private Handler stepHandler;

    /**
     * Taps on list items are accepted by the adapter but have no effect.
     */
    private static void onItemClick(ImageItem item) {
    }

    /**
     * Stops the player only while it is playing, then releases it. Nulling the field makes a
     * second call a no-op.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ConfettiScreenBinding binding = ConfettiScreenBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // The day and month are zero-padded, so day 5 of month 3 gives "05-03-" followed by the
        // four-digit year. getBirthdaysOn receives this exact text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currentDate = simpleDateFormat.format(cal.getTime());
        CalendarDao calendarDao = new CalendarDao(getApplicationContext(), this);
        // The database is read only between openReadable and close. Everything after that
        // uses only the returned list.
        calendarDao.openReadable();

        ArrayList<ImageItem> list = calendarDao.getBirthdaysOn(currentDate);
        calendarDao.close();

        // Views are looked up by id from the content view that was just set, not through the
        // binding object.
        RecyclerView recyclerView = findViewById(ResourceIds.recyclerView);
        // Create and set a LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        MaterialTextView noTask = findViewById(ResourceIds.noTask);
        LottieAnimationView checkIcon = findViewById(ResourceIds.checkIcon);
        if (!list.isEmpty()) {
            checkIcon.setVisibility(View.VISIBLE);
            noTask.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(),
                    DrawableRes.confetti);
            if (drawable != null) {
                shape = new Shape.DrawableShape(drawable, true);
            }
            konfettiView = findViewById(ResourceIds.konfettiView);
            // One emitter runs for one minute at 30 pieces per second, which is about 1800 pieces
            // for each of the two parties started below.
            final EmitterConfig emitter = new Emitter(1L, TimeUnit.MINUTES)
                    .perSecond(30);

            KonfettiView konfetti = konfettiView;
            Shape.Square star = Shape.Square.INSTANCE;
            Shape.Circle square = Shape.Circle.INSTANCE;

            // Both configurations share the one emitter. They differ only in the angle
            // (-45 and 225) and in the x of the relative position (0.0 and 1.0).
            konfetti.start(new PartyFactory(emitter)
                            .angle(-45)
                            .spread(30)
                            .shapes(Arrays.asList(star, square, shape))
                            .colors(Arrays.asList(
                                    0xfce18a,
                                    0xff726d,
                                    0xf4306d,
                                    0xb48def))
                            .setSpeedBetween(10f, 60f)
                            .position(new Position.Relative(0.0d, 0.2d))
                            .build(),
                    new PartyFactory(emitter)
                            .angle(225)
                            .spread(30)
                            .shapes(Arrays.asList(star, square, shape))
                            .colors(Arrays.asList(
                                    0xfce18a,
                                    0xff726d,
                                    0xf4306d,
                                    0xb48def))
                            .setSpeedBetween(10f, 60f)
                            .position(new Position.Relative(1.0d, 0.2d))
                            .build());
            // Started only in this branch, so music plays only when at least one birthday was
            // found.
            mediaPlayer =
                    MediaPlayer.create(this, RawRes.birthdayMusic);
            // Looping keeps the tune running until onDestroy releases the player.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            noTask.setVisibility(View.VISIBLE);
            checkIcon.setVisibility(View.INVISIBLE);
        }

        // The adapter is set in both branches, so the scroll runnable's getAdapter call never sees
        // a missing adapter, even for an empty list.
        recyclerView.setAdapter(new ImageItemAdapter(list, BirthdayWishing::onItemClick));

        // Steps through the list one item per second and starts over after the last one
        final Handler h = new Handler();
        stepHandler = h;
        h.postDelayed(new Runnable() {
            // The position counter lives in the runnable itself and survives between ticks.
            int i = 0;

            @Override
            public void run() {
                // With 3 items, the indices passed to smoothScrollToPosition run 0, 1, 2, 0, 0, 1, 2, 0, … because the
                // reset tick passes 0 and the next tick passes 0 again.
                if (i < Objects.requireNonNull(recyclerView.getAdapter()).getItemCount()) {
                    recyclerView.smoothScrollToPosition(i);
                    i++;
                } else {
                    i = 0;
                    recyclerView.smoothScrollToPosition(i);
                }
                // Reposting itself makes the loop run until its callbacks are removed. Nothing
                // here stops it earlier, even when the list is empty.
                h.postDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, which ends the one-second loop
        // so it no longer touches the destroyed activity's RecyclerView.
        if (stepHandler != null) {
            stepHandler.removeCallbacksAndMessages(null);
        }
        releasePlayer();
    }
}
