package com.selrodor.ammancalendar.menu.reminder.birthday;
public class Birthday extends androidx.appcompat.app.AppCompatActivity {}
