/*
 * Counts down to a fixed New Year moment and then switches the screen to New Year wishes with
 * music. onCreate creates the player, looks up the views and, on API O and above, starts a
 * one-thread scheduled executor that calls updateCountdown about once a second. updateCountdown
 * does its time arithmetic on the executor thread and hands every view change to runOnUiThread.
 * Before the target it writes the remaining time; from the target on it shows the wish views and
 * starts the music. onDestroy shuts down the executor before releasing the player, so no tick can
 * restart music after release.
 */
package com.selrodor.ammancalendar.calendar.wishes;

import resources.RawRes;
import app.resources2.ResourceIds;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.ui.binding.CardAnimationsBinding;

public class NewYearWishing extends AppCompatActivity {

    /**
     * Created in onCreate but started only once the wish views are shown. Both startMusic and
     * releasePlayer check for null, because MediaPlayer.create can return null.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Non-null only on API O and above, where onCreate schedules the countdown.
     */
    private ScheduledExecutorService executor = null;

    /**
     * Must run on the UI thread, which is why the caller posts it through runOnUiThread. The
     * leading newline puts the numbers on the line below any existing text, and each call replaces
     * the previous value.
     */
    private static void showTimeRemaining(MaterialTextView countdownTitle, MaterialTextView timeDisplay, Duration timeRemaining) {
        countdownTitle.setVisibility(View.VISIBLE);
        String timeRemainingString = "\n" + formatDuration(timeRemaining);
        timeDisplay.setText(timeRemainingString);
        timeDisplay.setContentDescription("Future");
        timeDisplay.setVisibility(View.VISIBLE);
    }


    /**
     * Produces "days : hours : minutes : seconds". From S on, the part getters are used, so 1 day
     * 2 h 3 min 4 s gives "1 : 2 : 3 : 4". On O up to S, the parts are worked out from the totals,
     * so the same duration gives the same text. Below O, every field stays 0.
     */
    private static String formatDuration(Duration duration) {
        long days = 0L;
        long hours = 0L;
        long minutes = 0L;
        long seconds = 0L;
        // Duration's part getters are only available on Android from S, so older releases take the
        // modulo branch instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            days = duration.toDays();
            hours = duration.toHoursPart();
            seconds = duration.toSecondsPart();
            minutes = duration.toMinutesPart();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                days = duration.toDays();
                // Taking the total modulo the unit size gives the same part: for example, 26 total
                // hours become 26 % 24 = 2.
                hours = duration.toHours() % 24;
                minutes = duration.toMinutes() % 60;
                seconds = duration.getSeconds() % 60;
            }
        }
        return String.format("%d : %d : %d : %d", days, hours, minutes, seconds);
    }


    /**
     * Called on every tick once the target second is reached. startMusic ignores repeat calls
     * while the tune is playing, and the visibility calls simply set the same state again.
     */
    private void showNewYearView(
            LottieAnimationView calendarClock,
            LottieAnimationView calendarFirework,
            LottieAnimationView calendarHeader,
            LottieAnimationView logo,
            MaterialTextView daysLeft,
            MaterialTextView countdownTitle,
            MaterialTextView wishMessage,
            MaterialTextView wishesTitle,
            MaterialTextView wishesSendAppSuggestion,
            MaterialTextView explainWithHardwork,
            MaterialTextView newYearMessage) {
        startMusic();
        calendarClock.setVisibility(View.VISIBLE);
        calendarFirework.setVisibility(View.VISIBLE);
        calendarHeader.setVisibility(View.VISIBLE);
        logo.setVisibility(View.VISIBLE);

        daysLeft.setVisibility(View.INVISIBLE);
        countdownTitle.setVisibility(View.INVISIBLE);
        wishMessage.setVisibility(View.VISIBLE);
        wishesTitle.setVisibility(View.VISIBLE);
        wishesSendAppSuggestion.setVisibility(View.VISIBLE);
        explainWithHardwork.setVisibility(View.VISIBLE);
        newYearMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Sets exactly the same music and visibility state as showNewYearView. It is used on ticks
     * after the target has passed.
     */
    private void showCountdownView(
            LottieAnimationView calendarClock,
            LottieAnimationView calendarFirework,
            LottieAnimationView calendarHeader,
            LottieAnimationView logo,
            MaterialTextView daysLeft,
            MaterialTextView countdownTitle,
            MaterialTextView wishMessage,
            MaterialTextView wishesTitle,
            MaterialTextView wishesSendAppSuggestion,
            MaterialTextView explainWithHardwork,
            MaterialTextView newYearMessage) {
        startMusic();
        calendarClock.setVisibility(View.VISIBLE);
        calendarFirework.setVisibility(View.VISIBLE);
        calendarHeader.setVisibility(View.VISIBLE);
        logo.setVisibility(View.VISIBLE);
        daysLeft.setVisibility(View.INVISIBLE);
        countdownTitle.setVisibility(View.INVISIBLE);
        wishMessage.setVisibility(View.VISIBLE);
        wishesTitle.setVisibility(View.VISIBLE);
        wishesSendAppSuggestion.setVisibility(View.VISIBLE);
        explainWithHardwork.setVisibility(View.VISIBLE);
        newYearMessage.setVisibility(View.VISIBLE);
    }


    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing when the player is missing or already playing, so the once-a-second calls from
     * the tick never restart the tune.
     */
    private void startMusic() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    // Shows the wishes at or after the target moment, otherwise the remaining time
    private void updateCountdown(
            DateTimeFormatter formatter,
            String targetDate,
            LottieAnimationView calendarClock,
            LottieAnimationView calendarFirework,
            LottieAnimationView calendarHeader,
            LottieAnimationView logo,
            MaterialTextView daysLeft,
            MaterialTextView countdownTitle,
            MaterialTextView wishMessage,
            MaterialTextView wishesTitle,
            MaterialTextView wishesSendAppSuggestion,
            MaterialTextView explainWithHardwork,
            MaterialTextView newYearMessage) {

        // The target is read in the device's default time zone. The remaining time turns negative
        // once that moment has passed, and that is what the branch below checks.
        Duration timeRemaining = Duration.between(Instant.now(),
                LocalDateTime.of(2025, 1, 1, 0, 0, 0)
                        .atZone(ZoneId.systemDefault()).toInstant());

        // This is an exact text match, so it holds only during the single second whose formatted
        // time equals targetDate. A tick can miss that second, and the negative-remaining check
        // below then switches to the wish views.
        if (formatter.format(LocalDateTime.now())
                .equalsIgnoreCase(targetDate)) {
            runOnUiThread(() -> showNewYearView(
                    calendarClock,
                    calendarFirework,
                    calendarHeader,
                    logo,
                    daysLeft,
                    countdownTitle,
                    wishMessage,
                    wishesTitle,
                    wishesSendAppSuggestion,
                    explainWithHardwork,
                    newYearMessage));
        } else {
            if (formatter.format(LocalDateTime.now())
                    .equalsIgnoreCase(targetDate) || timeRemaining.isNegative()) {
                runOnUiThread(() ->
                        showCountdownView(
                                calendarClock,
                                calendarFirework,
                                calendarHeader,
                                logo,
                                daysLeft,
                                countdownTitle,
                                wishMessage,
                                wishesTitle,
                                wishesSendAppSuggestion,
                                explainWithHardwork,
                                newYearMessage));
            } else {
                // timeRemaining is effectively final, so the lambda can capture it and display it
                // on the UI thread.
                runOnUiThread(() -> showTimeRemaining(countdownTitle, daysLeft, timeRemaining));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        CardAnimationsBinding carAnimationsBinding =
                CardAnimationsBinding.inflate(getLayoutInflater());
        View view = carAnimationsBinding.getRoot();
        setContentView(view);
        // The player is created up front so it is ready to start as soon as a tick reaches the
        // target.
        mediaPlayer = MediaPlayer.create(this, RawRes.newYearMusic);
        MaterialTextView countdownTitle = (MaterialTextView)
                findViewById(ResourceIds.countdownTitle);
        MaterialTextView daysLeft = (MaterialTextView)
                findViewById(ResourceIds.daysLeft);
        MaterialTextView wishesTitle = (MaterialTextView)
                findViewById(ResourceIds.wishesTitle);
        MaterialTextView wishMessage = findViewById(ResourceIds.wishMessage);
        MaterialTextView wishesSendAppSuggestion = (MaterialTextView)
                findViewById(ResourceIds.wishesSendAppSuggestion);
        MaterialTextView explainWithHardwork = (MaterialTextView)
                findViewById(ResourceIds.explainWithHardwork);
        MaterialTextView newYearMessage = (MaterialTextView)
                findViewById(ResourceIds.newYearMessage);
        LottieAnimationView calendarHeader = (LottieAnimationView)
                findViewById(ResourceIds.calendarHeader);
        LottieAnimationView calendarClock = (LottieAnimationView)
                findViewById(ResourceIds.calendarClock);
        LottieAnimationView calendarFirework = (LottieAnimationView)
                findViewById(ResourceIds.calendarFirework);
        LottieAnimationView logo = (LottieAnimationView)
                findViewById(ResourceIds.logo);


        // Must follow the formatter's "yyyy-MM-dd HH:mm:ss" pattern exactly, or the equality check
        // in updateCountdown never matches.
        String finalDate = "2025-01-01 00:00:00";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                executor =
                        Executors.newScheduledThreadPool(1);
                DateTimeFormatter formatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                // The initial delay of 0 gives an immediate first update. Each later run starts
                // one second after the previous run ends, so ticks drift slightly later than whole
                // seconds.
                executor.scheduleWithFixedDelay(() -> {
                    updateCountdown(formatter,
                            finalDate,
                            calendarHeader,
                            calendarClock,
                            calendarFirework,
                            logo,
                            daysLeft,
                            countdownTitle,
                            wishesTitle,
                            wishMessage,
                            wishesSendAppSuggestion,
                            explainWithHardwork,
                            newYearMessage);
                }, 0, 1, TimeUnit.SECONDS);
            }
        } catch (RuntimeException exception) {
            // Only failures while setting up the executor reach this toast. Exceptions thrown
            // inside a scheduled tick are not caught here.
            Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
        }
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
        // shutdownNow cancels future ticks, so no more runOnUiThread posts reach the destroyed
        // activity. Clearing the field makes a repeated destroy skip this step.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        releasePlayer();
    }
}
