/*
 * Shows seven weekday tabs, Sunday through Saturday, in a ViewPager and opens the tab for today.
 * It also manages one interstitial ad in the same way as the other menu screens. onCreate sets the
 * layout, starts ad setup and an ad request, captures the current Calendar, and only then builds
 * the tabs, because setupTabs reads that Calendar. The interstitialAd field is filled by the load
 * callback, cleared by the full-screen callbacks, and shown in onDestroy if the activity is
 * finishing.
 */
package com.selrodor.ammancalendar.menu.benefits.noise;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import databinding.LizardNoiseBinding;
import fragments.Tab1Fragment;
import fragments.Tab2Fragment;
import fragments.Tab3Fragment;
import fragments.Tab4Fragment;
import fragments.Tab5Fragment;
import fragments.Tab6Fragment;
import fragments.Tab7Fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LizardNoise extends AppCompatActivity {

  /**
   * Set in onCreate before setupTabs runs. setupTabs reads it to choose the opening tab, so
   * calling setupTabs earlier would hit a null field.
   */
  private Calendar calendar;

  private InterstitialAd interstitialAd;

  /**
   * Pager adapter backed by two parallel lists. Position n in fragments matches position n in
   * titles, so tab order is simply the order of addFragment calls.
   */
  private static class TabsAdapter extends FragmentPagerAdapter {

    /**
     * Both lists grow only through addFragment, which keeps them the same length. getPageTitle and
     * getItem therefore never disagree about a position.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabsAdapter(FragmentManager manager, int behavior) {
      super(manager, behavior);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
      fragments.add(fragment);
      titles.add(title);
    }

  }

  private void loadAdIfNeeded() {
    if (interstitialAd == null) {
      loadInterstitialAd();
    }
  }

  private void showInterstitial() {
    if (interstitialAd != null) {
      interstitialAd.show(LizardNoise.this);
    } else {
      loadAdIfNeeded();
    }
  }

  private void setupTabs() {

    TabLayout tlTabTitles = findViewById(ResourceIds.tl_tab_titles);
    ViewPager vpTabs = findViewById(ResourceIds.vp_tabs);
    // With autoRefresh set to true, the TabLayout follows the pager's adapter. The tabs are
    // populated once setAdapter is called further down, even though this line runs first.
    tlTabTitles.setupWithViewPager(vpTabs, true);

    // Every tab fragment receives the same string argument; the fragments decide how to use it.
    Tab1Fragment fragment1 = new Tab1Fragment("ta");
    Tab2Fragment fragment2 = new Tab2Fragment("ta");
    Tab3Fragment fragment3 = new Tab3Fragment("ta");
    Tab4Fragment fragment4 = new Tab4Fragment("ta");
    Tab5Fragment fragment5 = new Tab5Fragment("ta");
    Tab6Fragment fragment6 = new Tab6Fragment("ta");
    Tab7Fragment fragment7 = new Tab7Fragment("ta");

    // Behavior 0 is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
    TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), 0);
    // The order of these calls fixes the tab positions: Sunday is position 0 and Saturday is
    // position 6. The switch below relies on exactly this order.
    adapter.addFragment(fragment1, this.getString(StringRes.sunday));
    adapter.addFragment(fragment2, this.getString(StringRes.monday));
    adapter.addFragment(fragment3, this.getString(StringRes.tuesday));
    adapter.addFragment(fragment4, this.getString(StringRes.wednesday));
    adapter.addFragment(fragment5, this.getString(StringRes.thursday));
    adapter.addFragment(fragment6, this.getString(StringRes.friday));
    adapter.addFragment(fragment7, this.getString(StringRes.saturday));

    vpTabs.setAdapter(adapter);

    // Open the tab of the current weekday; tabs run Sunday to Saturday
    int day = calendar.get(Calendar.DAY_OF_WEEK);

    // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so each case selects position day
    // − 1. For example, Wednesday (4) opens tab 3. The smooth-scroll flag animates the move from
    // tab 0.
    switch (day) {
      case Calendar.SUNDAY:
        vpTabs.setCurrentItem(0, true);
        break;
      case Calendar.MONDAY:
        vpTabs.setCurrentItem(1, true);
        break;
      case Calendar.TUESDAY:
        vpTabs.setCurrentItem(2, true);
        break;
      case Calendar.WEDNESDAY:
        vpTabs.setCurrentItem(3, true);
        break;
      case Calendar.THURSDAY:
        vpTabs.setCurrentItem(4, true);
        break;
      case Calendar.FRIDAY:
        vpTabs.setCurrentItem(5, true);
        break;
      case Calendar.SATURDAY:
        vpTabs.setCurrentItem(6, true);
        break;
    }

  }

  public void loadInterstitialAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(this, this.getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(InterstitialAd aInterstitialAd) {

        // The ad is only stored here, not shown. It waits for a later showInterstitial call or for
        // onDestroy.
        interstitialAd = aInterstitialAd;
        Log.d("LizardNoise", "onAdLoaded : InterstitialAd");
        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        // requireNonNull throws if the response info is null, and the full-screen callback below
        // would then not be set.
        Log.d("LizardNoise", "Interstitial ad adapter class name :" + Objects.requireNonNull(responseInfo).getMediationAdapterClassName());

        aInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

          @Override
          public void onAdDismissedFullScreenContent() {
            // Clearing the field on dismissal or on a failed show lets the next showInterstitial
            // start a new load.
            interstitialAd = null;
            Log.d("LizardNoise", "InterstitialAd : dismissed.");
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            interstitialAd = null;
            Log.d("LizardNoise", "Failed to show : InterstitialAd");
          }

          @Override
          public void onAdShowedFullScreenContent() {
            Log.d("LizardNoise", "The ad was shown : InterstitialAd");
          }

        });

      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {

        Log.i("LizardNoise", loadAdError.getMessage());

        interstitialAd = null;
        // Locale.ENGLISH keeps the error code formatted with ASCII digits whatever the device
        // locale.
        Log.d("LizardNoise", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));

      }

    });

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(LizardNoiseBinding.inflate(getLayoutInflater()).getRootView());

    MobileAds.initialize(LizardNoise.this,initializationStatus -> {});

    // The field is always null on a new instance, so this call only requests an ad. It does not
    // block the tab setup that follows.
    showInterstitial();

    calendar = Calendar.getInstance(Locale.getDefault());

    setupTabs();

  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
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
  protected void onDestroy() {

    super.onDestroy();
    // Shows any ad still held only when the activity is really finishing, not when it is destroyed
    // for recreation.
    if (isFinishing() && interstitialAd != null) {
      interstitialAd.show(this);
    }

  }

}
