package com.selrodor.ammancalendar.menu.vastu.maniyadi;

import app.resources2.StringRes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Maniyadi's flour button. Nothing in the app says more about it than its name, so it
 * shows only its title.
 */
public class Flour extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(StringRes.maniyadi_flour);
  }

}
