package com.selrodor.ammancalendar.menu.benefits;

import app.resources2.StringRes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The dream screen beside Fall and LizardNoise. Nothing in the app says more about it than its
 * name, so it shows only its title.
 */
public class Dream extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(StringRes.dream_title);
  }

}
