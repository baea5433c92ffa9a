package com.selrodor.ammancalendar.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.CoordinatorBlankBinding;

/**
 * Opened from Home's bottom bar. The app keeps no settings, so the screen shows only its title
 * (the manifest's label).
 */
public class Setting extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CoordinatorBlankBinding.inflate(getLayoutInflater()).getRoot());
    }
}
