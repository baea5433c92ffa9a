/*
 * Reads the maniyadi rows for the "ta" language code from CalendarDao and shows each row as a
 * two-line list item, with the foot number above its description. The query runs in onCreate, and
 * the DAO is opened just for it and closed before the list is built.
 */
package com.selrodor.ammancalendar.menu.vastu.maniyadi;

import app.resources2.StringRes;
import app.calendar3.CalendarDao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import maniyadi.ManiyadiInfo;

/**
 * Opened by Maniyadi's feet button: lists the maniyadi rows, a foot count and what it means.
 */
public class Feet extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(StringRes.maniyadi_feet);

    CalendarDao calendarDao = new CalendarDao(getApplicationContext());
    calendarDao.openReadable();
    ArrayList<ManiyadiInfo> feet = calendarDao.getManiyadi("ta");
    calendarDao.close();

    ListView listView = new ListView(this);
    // simple_list_item_2 has no single text field for ArrayAdapter to fill, so text1 is named for
    // the default toString binding, and getView then overwrites both lines.
    listView.setAdapter(new ArrayAdapter<ManiyadiInfo>(this, android.R.layout.simple_list_item_2, android.R.id.text1, feet) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getFeetNo());
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getFeetDesc());
        return view;
      }
    });
    setContentView(listView);
  }

}
