/*
 * Reads and writes the app's SQLite tables through one SQLiteDatabase handle obtained from
 * CalendarDbHelper. Birthday, fasting and note reminders entered by the user are inserted and
 * deleted. Most other methods query fixed reference tables such as calendar days, festivals,
 * holidays, horai, almanac, marriage matching and zodiac, filtered by year, month, day or
 * language. Query methods map cursor rows, by column position or by name, into model objects,
 * HashMaps or JSONObjects, and parse JSON text kept in some columns. The shared db field is set
 * only by openReadable or openWritable, and queries use it as they find it, so callers must open
 * first and close afterwards; insert and delete methods open and close a writable handle
 * themselves.
 */
package app.calendar3;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import birthday.BirthdayItem;

import festival.Festival;

import app.birthday.ui.BirthdayCard;
import app.birthday.ui.BirthdayEntry;
import app.birthday.ui.FestivalItem;
import app.birthday.ui.ReminderItem;

import app.results.ResultItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import lizardfall.LizardFallInfo;

import lizardnoise.LizardNoiseItem;

import maniyadi.ManiyadiInfo;

import marriage.MarriageDetail;
import marriage.MarriageMatch;

import app.calendar4.CalendarEntry;
import app.calendar4.Entry;

import nakshatra.NakshatraInfo;

import note.NoteRecord;

import org.json.JSONException;
import org.json.JSONObject;

import panchami.PanchamiInfo;

import reminder.ReminderEntry;

import app.zodiac.ImageItem;
import app.zodiac.ZodiacInfo;

/**
 * Each instance keeps its own helper and at most one current handle in db. No method here
 * synchronizes access, so a single instance is used by one caller sequence at a time: open, run
 * queries, close.
 */
public class CalendarDao {
    /**
     * Null until openReadable or openWritable runs, and every query method dereferences it without
     * checking, so querying first throws NullPointerException. After close() it still refers to
     * the closed handle, and queries on it fail until an open call reassigns it.
     */
    private SQLiteDatabase db;
    /**
     * Created in the constructor and never replaced; each open call asks it for a handle instead
     * of this class building a database object itself.
     */
    private final CalendarDbHelper helper;

    /**
     * Builds only the helper and opens nothing, so the first query still needs an open call first.
     */
    public CalendarDao(Context context, Activity activity) {
        helper = new CalendarDbHelper(context);
    }

    /**
     * Same setup as the two-argument constructor: the helper is built and db stays null.
     */
    public CalendarDao(Context context) {
        helper = new CalendarDbHelper(context);
    }

    /**
     * Assigns the handle that every get method below reads from. Call it before those methods and
     * pair it with close().
     */
    public void openReadable() {
        db = helper.getReadableDatabase();
    }

    /**
     * Closes whatever handle db currently refers to; calling it before any open throws
     * NullPointerException because db starts null. The insert and delete methods end with this
     * call, so a caller that opened db earlier must open again before its next query.
     */
    public void close() {
        db.close();
    }

    /**
     * Requests a handle that allows writes and stores it in db, replacing any handle held there.
     * The insert and delete methods call it on their own.
     */
    public void openWritable() {
        db = helper.getWritableDatabase();
    }

    /**
     * Stores one birthday row in reminder_birthday and keeps the picture as a JPEG blob, which
     * getBirthdayReminders, getBirthdaysOn and getBirthdaysInMonth decode back with BitmapFactory.
     * The handle is opened here and closed at the end.
     */
    public void insertBirthday(BirthdayItem birthdayEntry) {
        openWritable();
        Bitmap image;
        image = birthdayEntry.getImage();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the least lossy JPEG setting, so the blob grows with the bitmap's size. A
        // null image from the item throws here, before any row is written.
        image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] data = bos.toByteArray();
        ContentValues values = new ContentValues();
        values.put("name", birthdayEntry.getName());
        values.put("summary", birthdayEntry.getSummary());
        values.put("enDate", birthdayEntry.getDate());
        values.put("enMonth", birthdayEntry.getMonth());
        values.put("time", birthdayEntry.getTime());
        values.put("image", data);
        values.put("notify", birthdayEntry.getNotify());
        // insert returns the new row id, or -1 when SQLite rejects the row. The outcome only goes
        // to the log; the method returns nothing and throws nothing for a rejected row.
        long id = db.insert("reminder_birthday", null, values);
        if (id != -1) {
            Log.i("FragmentManager", "INSERT SUCCESS");
        } else {
            Log.i("FragmentManager", "INSERT FAILED");
        }
        // Closes the handle opened at the top, so db ends closed after every insert.
        close();
    }

    /**
     * Removes the reminder_birthday row whose id equals itemId. The int is turned into a string
     * bind argument for the ? placeholder.
     */
    public void deleteBirthday(int itemId) {
        openWritable();
        // delete returns how many rows were removed, which is 0 when no row has that id.
        long delValue = db.delete("reminder_birthday", "id" + "=?", new String[]{String.valueOf(itemId)});
        if (delValue != -1) {
            Log.i("FragmentManager", "DELETED SUCCESS");
        } else {
            Log.i("FragmentManager", "DELETED FAILED");
        }
        close();
    }

    /**
     * Returns every reminder_birthday row as a BirthdayItem, in whatever order SQLite yields since
     * no ORDER BY is given. db must already be open. An empty table gives an empty list.
     */
    public ArrayList<BirthdayItem> getBirthdayReminders() {
        ArrayList<BirthdayItem> arrayList = new ArrayList<>();
        Cursor cursor = db.query(
                "reminder_birthday",
                new String[]{"id", "name", "summary", "enDate", "time", "image", "notify"},
                null,
                null,
                null,
                null,
                null
        );
        // moveToFirst returns false on an empty result, which skips the loop. Otherwise the
        // do-while visits each row once, ending when moveToNext returns false.
        if (cursor.moveToFirst()) {
            do {
                BirthdayItem birthdayItem = new BirthdayItem();
                // Indexes follow the projection order: 0 id, 1 name, 2 summary, 3 enDate, 4 time,
                // 5 image, 6 notify. Reordering the projection requires renumbering these reads.
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String summary = cursor.getString(2);
                String date = cursor.getString(3);
                String time = cursor.getString(4);
                byte[] b = cursor.getBlob(5);
                String notify = cursor.getString(6);
                // Each row needs a non-null image blob, because b.length is read. A blob that is
                // not a decodable image gives a null bitmap rather than an exception.
                Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length);


                // The id is read as text and parsed, so a non-numeric id throws
                // NumberFormatException and ends the whole listing.
                birthdayItem.setId(Integer.parseInt(id));
                birthdayItem.setName(name);
                birthdayItem.setSummary(summary);
                birthdayItem.setDate(date);
                birthdayItem.setTime(time);
                birthdayItem.setImage(image);
                birthdayItem.setNotify(notify);

                arrayList.add(birthdayItem);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed here; db stays open for the caller to close.
        cursor.close();
        return arrayList;
    }

    /**
     * Returns the birthdays whose enDate column equals enDate exactly as text. The caller's string
     * must be in the same format insertBirthday stored, or nothing matches.
     */
    public ArrayList<ImageItem> getBirthdaysOn(String enDate) {
        ArrayList<ImageItem> arrayList = new ArrayList<>();
        Cursor cursor = db.query(
                "reminder_birthday",
                new String[]{"id", "name", "enDate", "image"},
                "enDate = ?",
                new String[]{enDate},
                null,
                null,
                null
        );
        if (cursor.moveToFirst()) {
            do {
                ImageItem item = new ImageItem();
                // The item gets the row id as itemId, the name as title and the decoded picture.
                // The same non-null blob rule as getBirthdayReminders applies at index 3.
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                byte[] b = cursor.getBlob(3);
                Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length);

                item.setItemId(id);
                item.setTitle(name);
                item.setImage(image);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Lists birthdays whose stored enMonth equals enMonth as cards. The name becomes the title and
     * the enDate text the subtitle.
     */
    public ArrayList<BirthdayCard> getBirthdaysInMonth(String enMonth) {
        ArrayList<BirthdayCard> arrayList = new ArrayList<>();
        Cursor cursor = db.query(
                "reminder_birthday",
                new String[]{"name", "enDate", "enMonth", "image"},
                "enMonth = ?",
                new String[]{enMonth},
                null,
                null,
                null
        );
        if (cursor.moveToFirst()) {
            do {
                BirthdayCard item = new BirthdayCard();
                String name = cursor.getString(0);
                String date = cursor.getString(1);
                // Index 3 is the image column in this four-column projection. A NULL blob throws
                // when its length is read.
                byte[] b = cursor.getBlob(3);
                Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length);

                item.setTitle(name);
                item.setSubtitle(date);
                item.setImage(image);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns one month's fasting reminders as a raw list of HashMaps rather than model objects.
     * Readers look values up by the get_rem_aus_ keys below, so renaming a key breaks readers that
     * use the old one.
     */
    public ArrayList getFastingReminders(String enMonth) {
        Cursor cursor = db.query(
                "reminder_fasting",
                new String[]{"id", "enDate", "enMonth", "enDay", "title", "image", "time"},
                "enMonth = ?",
                new String[]{enMonth},
                null,
                null,
                null
        );
        // The list is built after the query, and an empty result leaves it empty.
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map_values = new HashMap<>();
                // All seven columns are read with getString, so numeric columns arrive as text,
                // and a NULL column becomes a null map value.
                String id = cursor.getString(0);
                String enDate = cursor.getString(1);
                String enMonth1 = cursor.getString(2);
                String enDay = cursor.getString(3);
                String title = cursor.getString(4);
                // The image is read as text here, unlike the blob kept for birthdays.
                String image = cursor.getString(5);
                String time = cursor.getString(6);

                map_values.put("get_rem_aus_id", id);
                map_values.put("get_rem_aus_date", enDate);
                map_values.put("get_rem_aus_month", enMonth1);
                map_values.put("get_rem_aus_day", enDay);
                map_values.put("get_rem_aus_title", title);
                map_values.put("get_rem_aus_image", image);
                map_values.put("get_rem_aus_time", time);

                arrayList.add(map_values);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Adds one reminder_fasting row from the entry and closes the handle afterwards. The assigned
     * row id is not returned, so a caller that needs it for deleteFasting has to read it back
     * through getFastingReminders.
     */
    public void insertFasting(ReminderEntry reminderEntry) {
        openWritable();
        ContentValues values = new ContentValues();
        values.put("enDate", reminderEntry.getDate());
        values.put("enMonth", reminderEntry.getMonth());
        values.put("enDay", reminderEntry.getDay());
        values.put("title", reminderEntry.getTitle());
        values.put("image", reminderEntry.getImage());
        values.put("time", reminderEntry.getTime());
        long id = db.insert("reminder_fasting", null, values);
        // -1 is what insert returns on failure; any other value is the new row id.
        String msg = id != -1 ? "INSERT SUCCESS" : "INSERT FAILED";
        Log.i("FragmentManager", msg);
        close();
    }


    /**
     * Takes the id as a string, matching the get_rem_aus_id text that getFastingReminders hands
     * out, so that value can be passed back unchanged.
     */
    public void deleteFasting(String itemId) {
        openWritable();
        long delValue = db.delete("reminder_fasting", "id" + "=?", new String[]{itemId});
        // delValue is the number of rows removed, 0 when itemId matches none.
        String msg = delValue != -1 ? "DELETED SUCCESS" : "DELETED FAILED";
        Log.i("FragmentManager", msg);
        close();
    }

    /*
    ***********************************************************************************************
    *************************************REMINDER NOTE*********************************************
    ***********************************************************************************************
     */
    public void insertNote(NoteRecord noteRecord) {
        // Note rows carry a heading instead of a name and have no image. Like insertBirthday, the
        // method opens, inserts, logs and closes.
        openWritable();
        ContentValues values = new ContentValues();
        values.put("heading", noteRecord.getHeading());
        values.put("summary", noteRecord.getSummary());
        values.put("enDate", noteRecord.getDate());
        values.put("enMonth", noteRecord.getMonth());
        values.put("time", noteRecord.getTime());
        values.put("notify", noteRecord.getNotify());
        // Returns -1 on failure, otherwise the new row id; only the log records which one
        // happened.
        long id = db.insert("reminder_note", null, values);
        if (id != -1) {
            Log.i("FragmentManager", "INSERT SUCCESS");
        } else {
            Log.i("FragmentManager", "INSERT FAILED");
        }
        close();
    }

    /**
     * Lists every reminder_note row as a HashMap keyed get_gen_*, with all values as text. enMonth
     * is stored by insertNote but not selected here, so the maps carry no month.
     */
    public ArrayList getNoteReminders() {
        Cursor cursor = db.query(
                "reminder_note",
                new String[]{"id", "heading", "summary", "enDate", "time", "notify"},
                null,
                null,
                null,
                null,
                null
        );
        ArrayList<HashMap<String, String>> array_values = new ArrayList<>();

        if (cursor.moveToFirst()) {

            do {
                HashMap<String, String> map_values = new HashMap<>();
                // Reads follow the projection: 0 id, 1 heading, 2 summary, 3 enDate, 4 time, 5
                // notify.
                String id = cursor.getString(0);
                String heading = cursor.getString(1);
                String summary = cursor.getString(2);
                String date = cursor.getString(3);
                String time = cursor.getString(4);
                String notify = cursor.getString(5);
                map_values.put("get_gen_id", id);
                map_values.put("get_gen_heading", heading);
                map_values.put("get_gen_summary", summary);
                map_values.put("get_gen_date", date);
                map_values.put("get_gen_time", time);
                map_values.put("get_gen_notify", notify);

                array_values.add(map_values);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array_values;
    }

    /**
     * Removes the note whose id text equals itemId; the get_gen_id value from getNoteReminders can
     * be passed as is. The handle is closed afterwards.
     */
    public void deleteNote(String itemId) {
        openWritable();
        long delValue = db.delete("reminder_note", "id" + "=?", new String[]{itemId});
        if (delValue != -1) {
            Log.i("FragmentManager", "DELETED SUCCESS");
        } else {
            Log.i("FragmentManager", "DELETED FAILED");
        }
        close();
    }

    /**
     * Returns vasthu rows for one year and language as CalendarEntry items. The Tamil month, Tamil
     * date and enDay are combined into the title, and session plus time into the subtitle.
     */
    public ArrayList<CalendarEntry> getVasthu(String enYear, String lang) {
        Cursor cursor = db.query("vasthu",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "taMonth", "taDate", "session",
                        "time", "lang"},
                "enYear = ? AND lang = ?",
                new String[]{enYear, lang},
                null,
                null,
                null);

        ArrayList<CalendarEntry> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                CalendarEntry item = new CalendarEntry();
                // Reading starts at index 1, enFullDate; the enYear and lang values at 0 and 9
                // equal the arguments because of the filter.
                String enFullDate = cursor.getString(1);
                String enMonth = cursor.getString(2);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String taMonth = cursor.getString(5);
                String taDate = cursor.getString(6);
                String session = cursor.getString(7);
                String time = cursor.getString(8);
                // For taMonth "Aadi", taDate "5" and enDay "Monday" the title becomes "Aadi - 5 (
                // Monday ) ", with a trailing space. A null part appears as the text null, since
                // string concatenation converts it.
                String date = taMonth + " - " + taDate + " ( " + enDay + " ) ";
                // Session "Morning" with time "6.00 - 7.30" gives "Morning : 6.00 - 7.30".
                String sessionTime = session + " : " + time;

                // enDate goes to description and enMonth to detail, so readers of these entries
                // find the month in detail.
                item.setDate(enFullDate);
                item.setDescription(enDate);
                item.setDetail(enMonth);
                item.setTitle(date);
                item.setSubtitle(sessionTime);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns the period rows for one enDay value and language. Each row is unpacked from the JSON
     * text in its time column into a list2 Item.
     */
    public ArrayList<app.list2.Item> getPeriods(String enDay, String lang) {
        Cursor cursor = db.query("period",
                new String[]{"enYear", "enDay", "time", "lang"},
                "enDay = ? AND lang = ?",
                new String[]{enDay, lang},
                null,
                null,
                null);

        ArrayList<app.list2.Item> arrayList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                app.list2.Item item = new app.list2.Item();
                // Only the time column is used. It must hold a JSON object with all six keys:
                // rahu, gulikai, yama, soolam, karanam and parikaram.
                String jsonValue = cursor.getString(2);

                try {
                    JSONObject jsonObject = new JSONObject(jsonValue);
                    item.setTitle(jsonObject.getString("rahu"));
                    item.setSubtitle(jsonObject.getString("gulikai"));
                    item.setDate(jsonObject.getString("yama"));
                    item.setAuthor(jsonObject.getString("soolam"));
                    item.setSummary(jsonObject.getString("karanam"));
                    item.setCategory(jsonObject.getString("parikaram"));

                } catch (Exception e) {
                    // Any Exception from parsing or key lookup is rethrown unchecked, including
                    // JSONException for a missing key. One bad row therefore ends the whole query
                    // instead of being skipped.
                    throw new RuntimeException(e);
                }

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns almanac rows for one enDay value and language. Plain columns fill notes, detail and
     * title, and two JSON columns fill four more fields.
     */
    public ArrayList<app.list.Item> getAlmanacs(String enDay, String lang) {
        Cursor cursor = db.query("almanac",
                new String[]{"enYear", "enDay", "time", "type", "panchangam", "lang"},
                "enDay = ? AND lang = ?",
                new String[]{enDay, lang},
                null,
                null,
                null);

        ArrayList<app.list.Item> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                app.list.Item item = new app.list.Item();
                String enYear = cursor.getString(0);
                String day = cursor.getString(1);
                String time = cursor.getString(2);
                String type = cursor.getString(3);
                String panchangam = cursor.getString(4);
                item.setNotes(enYear);
                item.setDetail(day);
                item.setTitle(time);


                try {
                    // type holds morning and evening. panchangam, parsed next, holds pan_morning
                    // and pan_evening. The two parses are separate, but a failure in either throws
                    // and ends the query.
                    JSONObject jsonObject = new JSONObject(type);
                    item.setSubtitle(jsonObject.getString("morning"));
                    item.setExtra(jsonObject.getString("evening"));

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                try {
                    JSONObject jsonObject = new JSONObject(panchangam);
                    item.setSummary(jsonObject.getString("pan_morning"));
                    item.setFooter(jsonObject.getString("pan_evening"));

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Builds one JSONObject for a single calendar day, keyed mostly by column name. Returns an
     * empty object when no row matches date, year and language.
     */
    public JSONObject getCalendar(String date, String year, String lang) {
        // year is parsed to an int and written into the SQL text, while date and lang are bound. A
        // year string "0012" becomes year=12, and a non-numeric year throws NumberFormatException
        // before the query runs.
        Cursor cursor = db.query("calendar",
                new String[]{"current", "year", "monthNo", "day", "month",
                        "taYear", "taMonth", "taDate", "taDay", "isMonth",
                        "isDate", "festival", "addOn", "fasting", "event", "muhurtam",
                        "moon", "almanac", "sunrise", "good", "gowri",
                        "rahu", "kulikai", "yamaganda", "remedy", "zodiac", "planet", "lang"},
                "current = ? AND year=" + Integer.parseInt(year) + " AND lang = ?",
                new String[]{date, lang},
                null,
                null,
                null);

        cursor.getCount();
        JSONObject json = new JSONObject();
        // All matching rows write into the same object, so when several rows match, each key ends
        // with the last row's value.
        if (cursor.moveToFirst()) {
            do {
                String current = cursor.getString(0);
                String en_year = cursor.getString(1);
                String en_month = cursor.getString(2);
                String en_date = cursor.getString(3);
                String en_day = cursor.getString(4);
                String ta_year = cursor.getString(5);
                String ta_month = cursor.getString(6);
                String ta_day = cursor.getString(7);
                String ta_day_name = cursor.getString(8);
                String is_month = cursor.getString(9);
                String is_day = cursor.getString(10);
                String festival = cursor.getString(11);
                String addon = cursor.getString(12);
                String fasting = cursor.getString(13);
                String event = cursor.getString(14);
                String muhurtam = cursor.getString(15);
                String moon = cursor.getString(16);
                String almanac = cursor.getString(17);
                String sunrise = cursor.getString(18);
                String good = cursor.getString(19);
                String gowri = cursor.getString(20);
                String rahu = cursor.getString(21);
                String kulikai = cursor.getString(22);
                String yamaganda = cursor.getString(23);
                String remedy = cursor.getString(24);
                String zodiac = cursor.getString(25);
                String planet = cursor.getString(26);

                try {
                    // org.json's put removes the key when the value is null. A NULL column
                    // therefore leaves that key absent, and a reader calling getString on it gets
                    // a JSONException.
                    json.put("current", current);
                    json.put("year", en_year);
                    json.put("monthNo", en_month);
                    json.put("day", en_date);
                    json.put("month", en_day);
                    json.put("taYear", ta_year);
                    json.put("taMonth", ta_month);
                    json.put("taDate", ta_day);
                    json.put("taDay", ta_day_name);
                    json.put("isMonth", is_month);
                    json.put("isDate", is_day);
                    json.put("festival", festival);
                    // The addOn column is stored under the lowercase key addon. Every other copied
                    // key matches its column name, and lang is not copied.
                    json.put("addon", addon);
                    json.put("fasting", fasting);
                    json.put("event", event);
                    json.put("muhurtam", muhurtam);
                    json.put("moon", moon);
                    json.put("almanac", almanac);
                    json.put("sunrise", sunrise);
                    json.put("good", good);
                    json.put("gowri", gowri);
                    json.put("rahu", rahu);
                    json.put("kulikai", kulikai);
                    json.put("yamaganda", yamaganda);
                    json.put("remedy", remedy);
                    json.put("zodiac", zodiac);
                    json.put("planet", planet);


                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
        return json;
    }

    /**
     * Lists the month table's rows for a month code and year as FestivalItem entries. The bind
     * order is monthCode then year, matching the placeholders in the selection.
     */
    public ArrayList<FestivalItem> getMonth(String year, String monthCode) {
        Cursor cursor = db.query("month",
                new String[]{"year", "fullDate", "enDate", "month", "muhurtam",
                        "taDate", "isDate", "fasting"},
                "month = ? AND year = ?",
                new String[]{monthCode, year},
                null,
                null,
                null);
        ArrayList<FestivalItem> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                FestivalItem item = new FestivalItem();
                String year1 = cursor.getString(0);
                String fullDate = cursor.getString(1);
                String enDate = cursor.getString(2);
                // Index 3 (month) equals monthCode because of the filter; muhurtam at index 4
                // becomes the badge, and fasting at index 7 becomes the festival type.
                String muhurtam = cursor.getString(4);
                String taDate = cursor.getString(5);
                String isDate = cursor.getString(6);
                String fasting = cursor.getString(7);

                item.setKey(year1);
                item.setDate(fullDate);
                item.setTitle(enDate);
                item.setBadge(muhurtam);
                item.setDetail(taDate);
                item.setNote(isDate);
                item.setFestivalType(fasting);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns horai rows for one enDay value and language. Like getAlmanacs, it fills three plain
     * fields and then parses two JSON columns.
     */
    public ArrayList<ResultItem> getHorai(String day, String lang) {
        Cursor cursor = db.query(
                "horai",
                new String[]{"enYear", "enDay", "time", "type", "horai", "lang"},
                "enDay = ? AND lang = ?",
                new String[]{day, lang},
                null,
                null,
                null
        );

        ArrayList<ResultItem> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ResultItem horaiItem = new ResultItem();
                String enYear = cursor.getString(0);
                String enDay = cursor.getString(1);
                String time = cursor.getString(2);
                String type = cursor.getString(3);
                String horai = cursor.getString(4);

                horaiItem.setCode(enYear);
                horaiItem.setLabel(enDay);
                horaiItem.setTitle(time);


                try {
                    // type must carry morning and evening, and horai must carry horai_morning and
                    // horai_evening. These go into summary, author, date and source respectively.
                    JSONObject jsonObject = new JSONObject(type);
                    String morning = jsonObject.getString("morning");
                    String evening = jsonObject.getString("evening");

                    horaiItem.setSummary(morning);
                    horaiItem.setAuthor(evening);

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                try {
                    JSONObject jsonObject = new JSONObject(horai);
                    String morning_horai = jsonObject.getString("horai_morning");
                    String evening_horai = jsonObject.getString("horai_evening");

                    horaiItem.setDate(morning_horai);
                    horaiItem.setSource(evening_horai);

                } catch (Exception e) {
                    // As with the type column, a missing key or malformed text aborts the whole
                    // list.
                    throw new RuntimeException(e);
                }


                arrayList.add(horaiItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Matches enDate against the enDay column and lang. Each row yields day, direction and benefit
     * text with no parsing.
     */
    public ArrayList<LizardNoiseItem> getLizardNoises(String enDate, String lang) {
        ArrayList<LizardNoiseItem> itemList = new ArrayList<>();
        LizardNoiseItem item;
        Cursor cursor = db.query(
                "lizard_noise",
                new String[]{"enDay", "direction", "benefit", "lang"},
                "enDay = ? AND lang = ?",
                new String[]{enDate, lang},
                null,
                null,
                null
        );
        if (cursor.moveToFirst()) {
            do {
                item = new LizardNoiseItem();
                String enDay = cursor.getString(0);
                String direction = cursor.getString(1);
                String benefit = cursor.getString(2);

                item.setDay(enDay);
                item.setDirection(direction);
                item.setBenefit(benefit);
                itemList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemList;
    }

    /**
     * Returns the nine column of the marriage_ms row for a female and male code. Both are ints, so
     * the concatenated SQL holds plain numbers such as "female = 3 AND male = 7".
     */
    public String getMarriageNine(int female, int male) {
        String monthTime;
        String select = "SELECT * FROM marriage_ms WHERE female = " + female + " AND male = " + male;
        Cursor cursor = db.rawQuery(select, null);
        // The else branch runs when no row matches: female 3 and male 7 with no row returns the
        // string "1".
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                // Each pass overwrites monthTime, so with duplicate rows the last row's value
                // wins. getColumnIndexOrThrow throws IllegalArgumentException if the result has no
                // nine column.
                monthTime = cursor.getString(cursor.getColumnIndexOrThrow("nine"));

            } while (cursor.moveToNext());
        } else {
            monthTime = String.valueOf(1);
        }
        cursor.close();
        return monthTime;
    }

    /**
     * Returns the columns one through ten of each marriage_ms row for the pair. An empty list
     * means no row matched, whereas getMarriageNine falls back to "1".
     */
    public ArrayList<MarriageDetail> getMarriageDetails(int female, int male) {
        String select = "SELECT * FROM marriage_ms WHERE female = " + female + " AND male = " + male;
        Cursor cursor = db.rawQuery(select, null);
        int count = cursor.getCount();
        ArrayList<MarriageDetail> list = new ArrayList<>();
        MarriageDetail detail;
        if (count != 0 && cursor.moveToFirst()) {
            do {
                detail = new MarriageDetail();
                // Columns are looked up by name, so this keeps working if the table's column order
                // changes, as long as the names stay.
                String one = cursor.getString(cursor.getColumnIndexOrThrow("one"));
                String two = cursor.getString(cursor.getColumnIndexOrThrow("two"));
                String three = cursor.getString(cursor.getColumnIndexOrThrow("three"));
                String four = cursor.getString(cursor.getColumnIndexOrThrow("four"));
                String five = cursor.getString(cursor.getColumnIndexOrThrow("five"));
                String six = cursor.getString(cursor.getColumnIndexOrThrow("six"));
                String seven = cursor.getString(cursor.getColumnIndexOrThrow("seven"));
                String eight = cursor.getString(cursor.getColumnIndexOrThrow("eight"));
                String nine = cursor.getString(cursor.getColumnIndexOrThrow("nine"));
                String ten = cursor.getString(cursor.getColumnIndexOrThrow("ten"));

                detail.setOne(one);
                detail.setTwo(two);
                detail.setThree(three);
                detail.setFour(four);
                detail.setFive(five);
                detail.setSix(six);
                detail.setSeven(seven);
                detail.setEight(eight);
                detail.setNine(nine);
                detail.setTen(ten);

                list.add(detail);

            } while (cursor.moveToNext());

        }
        cursor.close();
        return list;
    }

    /**
     * Lists partners for the given name from marriage_mc, highest result first as SQLite orders
     * the result column. gender decides which column is searched and which one is reported.
     */
    public ArrayList<MarriageMatch> getMarriageMatches(String tamilName, String gender) {
        ArrayList<MarriageMatch> matchList = new ArrayList<>();
        MarriageMatch item;
        // When gender equals the Tamil literal, ignoring case, the name is matched against female
        // and the male column is reported. Any other value takes the male branch, and a null
        // gender throws NullPointerException.
        String select = gender.equalsIgnoreCase("பெண்") ? "SELECT * FROM marriage_mc WHERE female = ? ORDER BY result DESC" : "SELECT * FROM marriage_mc WHERE male = ? ORDER BY result DESC";
        Cursor cursor = db.rawQuery(select, new String[]{tamilName});
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                item = new MarriageMatch();
                String tmName = cursor.getString(cursor.getColumnIndexOrThrow(gender.equalsIgnoreCase("பெண்") ? "male" : "female"));
                String result = cursor.getString(cursor.getColumnIndexOrThrow("result"));
                // result must parse as an int. Rows scoring 0 are dropped, so the list can be
                // shorter than the cursor, and a non-numeric or null result throws
                // NumberFormatException.
                if (Integer.parseInt(result) != 0) {
                    item.setName(tmName);
                    item.setResult(result);
                    matchList.add(item);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return matchList;
    }

    /**
     * One Festival per row for the year, month and language.
     */
    public ArrayList<Festival> getFastings(String enYear, String enMonth, String lang) {
        // Returns fasting rows for a year, month and language. The subtitle joins taMonth and
        // taDate, giving "Aadi - 18" for those values.
        Cursor cursor = db.query(
                "fasting",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay",
                        "taMonth", "taDate", "title",
                        "imageKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<Festival> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Festival item = new Festival();
                String enYear1 = cursor.getString(0);
                String enFullDate = cursor.getString(1);
                String enMonth1 = cursor.getString(2);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String taMonth = cursor.getString(5);
                String taDate = cursor.getString(6);
                String title = cursor.getString(7);
                String imageKey = cursor.getString(8);
                String date = taMonth + " - " + taDate;


                item.setKey(enYear1);
                item.setDate(enFullDate);
                item.setExtra(enMonth1);
                item.setDetail(enDate);
                item.setNote(enDay);
                item.setTitle(title);
                // imageKey is stored in type as text; no picture is loaded here.
                item.setType(imageKey);
                item.setSubtitle(date);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public ArrayList<ReminderItem> getIslamicFestivals(String enYear, String enMonth, String lang) {
        // Maps each islamic_festival row of the month to a ReminderItem: enFullDate to date,
        // enDate to subtitle, enDay to note and festivalTitle to title.
        Cursor cursor = db.query(
                "islamic_festival",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "festivalTitle", "notifyKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );

        ArrayList<ReminderItem> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ReminderItem item = new ReminderItem();
                // Reads indexes 1, 3, 4 and 5 of the eight-column projection.
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String festivalTitle = cursor.getString(5);


                item.setDate(enFullDate);
                item.setSubtitle(enDate);
                item.setNote(enDay);
                item.setTitle(festivalTitle);


                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Same query as getIslamicFestivals, filled into CalendarEntry instead of ReminderItem.
     */
    public ArrayList<CalendarEntry> getIslamicFestivalEntries(String enYear, String enMonth, String lang) {
        // Reads the same indexes but puts enDate in description and enDay in detail, where the
        // ReminderItem form used subtitle and note.
        Cursor cursor = db.query(
                "islamic_festival",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "festivalTitle", "notifyKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );

        ArrayList<CalendarEntry> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String festivalTitle = cursor.getString(5);
                CalendarEntry item = new CalendarEntry();

                item.setDate(enFullDate);
                item.setDescription(enDate);
                item.setDetail(enDay);
                item.setTitle(festivalTitle);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public ArrayList<ReminderItem> getHinduFestivals(String enYear, String enMonth, String lang) {
        // Same mapping as getIslamicFestivals against the hindu_festival table: date, subtitle,
        // note and title from enFullDate, enDate, enDay and festivalTitle.
        Cursor cursor = db.query(
                "hindu_festival",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "festivalTitle", "notifyKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<ReminderItem> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ReminderItem item = new ReminderItem();
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String festivalTitle = cursor.getString(5);


                item.setDate(enFullDate);
                item.setSubtitle(enDate);
                item.setNote(enDay);
                item.setTitle(festivalTitle);


                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Same query as getHinduFestivals, filled into CalendarEntry.
     */
    public ArrayList<CalendarEntry> getHinduFestivalEntries(String enYear, String enMonth, String lang) {
        // enFullDate, enDate, enDay and festivalTitle at indexes 1, 3, 4 and 5 fill date,
        // description, detail and title.
        Cursor cursor = db.query(
                "hindu_festival",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "festivalTitle", "notifyKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<CalendarEntry> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String festivalTitle = cursor.getString(5);
                CalendarEntry item = new CalendarEntry();

                item.setDate(enFullDate);
                item.setDescription(enDate);
                item.setDetail(enDay);
                item.setTitle(festivalTitle);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public ArrayList<ReminderItem> getHolidays(String enYear, String enMonth, String lang) {
        // Lists holiday rows for the month as ReminderItems. getHolidayNotify reads the same table
        // by exact date instead of by month.
        Cursor cursor = db.query(
                "holiday",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "festivalTitle", "notifyKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<ReminderItem> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ReminderItem item = new ReminderItem();
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String festivalTitle = cursor.getString(5);


                item.setDate(enFullDate);
                item.setSubtitle(enDate);
                item.setNote(enDay);
                item.setTitle(festivalTitle);


                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Same query as getHolidays, filled into CalendarEntry.
     */
    public ArrayList<CalendarEntry> getHolidayEntries(String enYear, String enMonth, String lang) {
        // Fills CalendarEntry from holiday rows with the description and detail slots, like the
        // other Entry variants.
        Cursor cursor = db.query(
                "holiday",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "festivalTitle", "notifyKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<CalendarEntry> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String festivalTitle = cursor.getString(5);
                CalendarEntry item = new CalendarEntry();

                item.setDate(enFullDate);
                item.setDescription(enDate);
                item.setDetail(enDay);
                item.setTitle(festivalTitle);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public ArrayList<ReminderItem> getChristianFestivals(String enYear, String enMonth, String lang) {
        // Same column mapping as the other ReminderItem festival queries, against
        // christian_festival.
        Cursor cursor = db.query(
                "christian_festival",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "festivalTitle", "notifyKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<ReminderItem> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ReminderItem item = new ReminderItem();
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String festivalTitle = cursor.getString(5);


                item.setDate(enFullDate);
                item.setSubtitle(enDate);
                item.setNote(enDay);
                item.setTitle(festivalTitle);


                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Same query as getChristianFestivals, filled into CalendarEntry.
     */
    public ArrayList<CalendarEntry> getChristianFestivalEntries(String enYear, String enMonth, String lang) {
        // Indexes 1, 3, 4 and 5 fill date, description, detail and title; an empty month yields an
        // empty list.
        Cursor cursor = db.query(
                "christian_festival",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "festivalTitle", "notifyKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<CalendarEntry> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String festivalTitle = cursor.getString(5);
                CalendarEntry item = new CalendarEntry();

                item.setDate(enFullDate);
                item.setDescription(enDate);
                item.setDetail(enDay);
                item.setTitle(festivalTitle);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Same query and fields as getFastings.
     */
    public ArrayList<Festival> getFastingItems(String enYear, String enMonth, String lang) {
        // Each call builds new Festival objects, so changing items in one list does not affect a
        // list returned by getFastings.
        Cursor cursor = db.query(
                "fasting",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay",
                        "taMonth", "taDate", "title",
                        "imageKey", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<Festival> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Festival item = new Festival();
                String enYear1 = cursor.getString(0);
                String enFullDate = cursor.getString(1);
                String enMonth1 = cursor.getString(2);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String taMonth = cursor.getString(5);
                String taDate = cursor.getString(6);
                String title = cursor.getString(7);
                String imageKey = cursor.getString(8);
                String date = taMonth + " - " + taDate;


                item.setKey(enYear1);
                item.setDate(enFullDate);
                item.setExtra(enMonth1);
                item.setDetail(enDate);
                item.setNote(enDay);
                item.setTitle(title);
                item.setType(imageKey);
                item.setSubtitle(date);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public ArrayList<BirthdayEntry> getFastingBriefs(String enYear, String enMonth, String lang) {
        // Uses BirthdayEntry to carry fasting data: relation holds the enDate text, age holds the
        // enDay text and name holds the fasting title.
        Cursor cursor = db.query(
                "fasting",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "title", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<BirthdayEntry> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BirthdayEntry item = new BirthdayEntry();
                String enFullDate = cursor.getString(1);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String title = cursor.getString(5);


                item.setDate(enFullDate);
                item.setRelation(enDate);
                item.setAge(enDay);
                item.setName(title);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns a raw ArrayList that holds only LizardFallInfo objects, one per lizard_fall row for
     * the language. Callers cast elements themselves.
     */
    public ArrayList getLizardFalls(String lang) {
        Cursor cursor = db.query(
                "lizard_fall",
                new String[]{"organs", "rightSide", "leftSide", "lang"},
                "lang = ?",
                new String[]{lang},
                null,
                null,
                null
        );
        ArrayList<LizardFallInfo> liz = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LizardFallInfo fall = new LizardFallInfo();
                String organs = cursor.getString(0);
                String rightSide = cursor.getString(1);
                String leftSide = cursor.getString(2);


                fall.setOrgans(organs);
                fall.setRightSide(rightSide);
                fall.setLeftSide(leftSide);


                liz.add(fall);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return liz;
    }

    /**
     * Each feet cell is a JSON object with feet_no and feet_desc. On any parse failure the
     * RuntimeException carries only the exception's text, not the exception as its cause, and the
     * loop stops.
     */
    public ArrayList getManiyadi(String lang) {
        Cursor cursor = db.query(
                "maniyadi",
                new String[]{"feet", "lang"},
                "lang = ?",
                new String[]{lang},
                null,
                null,
                null
        );
        ArrayList<ManiyadiInfo> arrayList = new ArrayList<>();
        ManiyadiInfo item;
        if (cursor.moveToFirst()) {
            do {
                item = new ManiyadiInfo();
                String feet = cursor.getString(0);
                try {
                    JSONObject object = new JSONObject(feet);


                    String feet_no = object.getString("feet_no");
                    String feet_desc = object.getString("feet_desc");


                    item.setFeetNo(feet_no);
                    item.setFeetDesc(feet_desc);


                    // The add sits inside the try, so an item is appended only after both keys
                    // were read.
                    arrayList.add(item);
                } catch (Exception e) {
                    throw new RuntimeException(e.toString());
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns muhurtam categories for a language. The category text becomes body, and the summary
     * column is JSON whose gunam and time keys fill subtitle and title.
     */
    public ArrayList<Entry> getMuhurtamCategories(String lang) {
        ArrayList<Entry> arrayList = new ArrayList<>();
        Cursor cursor = db.query(
                "muhurtam_category",
                new String[]{"category", "summary", "lang"},
                "lang = ?",
                new String[]{lang},
                null,
                null,
                null
        );
        if (cursor.moveToFirst()) {
            do {
                Entry entry = new Entry();
                String english = cursor.getString(0);
                String summary = cursor.getString(1);


                entry.setBody(english);

                try {
                    JSONObject object = new JSONObject(summary);

                    entry.setSubtitle(object.getString("gunam"));
                    entry.setTitle(object.getString("time"));


                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                arrayList.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Lists muhurtam days for a year, month and language. The subtitle is taMonth - taDate, and
     * the type text becomes the title.
     */
    public ArrayList<CalendarEntry> getMuhurtams(String enYear, String enMonth, String lang) {
        Cursor cursor = db.query(
                "muhurtam",
                new String[]{"enYear", "enFullDate", "enMonth", "enDate", "enDay", "taMonth", "taDate", "type", "lang"},
                "enYear = ? AND enMonth = ? AND lang = ?",
                new String[]{enYear, enMonth, lang},
                null,
                null,
                null
        );
        ArrayList<CalendarEntry> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                CalendarEntry entry = new CalendarEntry();
                String enYear1 = cursor.getString(0);
                String enFullDate = cursor.getString(1);
                String enMonth1 = cursor.getString(2);
                String enDate = cursor.getString(3);
                String enDay = cursor.getString(4);
                String taMonth = cursor.getString(5);
                String taDate = cursor.getString(6);
                String type = cursor.getString(7);
                String month = taMonth + " - " + taDate;

                // enYear is stored in the id field, so every row of the same year carries the same
                // id.
                entry.setId(enYear1);
                entry.setDate(enFullDate);
                entry.setLabel(enMonth1);
                entry.setDescription(enDate);
                entry.setDetail(enDay);
                entry.setSubtitle(month);
                entry.setTitle(type);

                arrayList.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Finds the holiday on an exact enFullDate and language, and returns its title and notify key
     * under notify_festival and notify_festival_key.
     */
    public JSONObject getHolidayNotify(String enFullDate, String lang) {
        Cursor cursor = db.query("holiday",
                new String[]{"enFullDate", "festivalTitle", "notifyKey", "lang"},
                "enFullDate = ? AND lang = ?",
                new String[]{enFullDate, lang},
                null,
                null,
                null);

        cursor.getCount();
        JSONObject json = new JSONObject();
        // When two holidays share the date, the second overwrites the first, so only one title is
        // reported. No match returns an empty object, and a NULL column drops its key because put
        // removes keys for null.
        if (cursor.moveToFirst()) {
            do {
                String featival = cursor.getString(1);
                String notify_key = cursor.getString(2);

                try {
                    json.put("notify_festival", featival);
                    json.put("notify_festival_key", notify_key);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
        return json;
    }

    /**
     * The nakshatra argument is matched against the rasi column. Each row's info JSON supplies
     * eleven text fields, and rasi and star are copied directly.
     */
    public ArrayList getNakshatras(String nakshatra, String lang) {
        ArrayList<NakshatraInfo> arrayList = new ArrayList<>();
        Cursor cursor = db.query(
                "nakshatra",
                new String[]{"rasi", "star", "info", "imageKey", "lang"},
                "rasi = ? AND lang = ?",
                new String[]{nakshatra, lang},
                null,
                null,
                null
        );
        cursor.getCount();
        if (cursor.moveToFirst()) {
            do {
                NakshatraInfo item = new NakshatraInfo();
                String rasi = cursor.getString(0);
                String star = cursor.getString(1);
                String info = cursor.getString(2);

                item.setRasi(rasi);
                item.setStar(star);

                try {
                    // All eleven nak_ keys must be present, spelled as written including nak_forth
                    // and nak_forth_desc. A missing key throws and ends the query.
                    JSONObject object = new JSONObject(info);
                    String title = object.getString("nak_title");
                    String desc = object.getString("nak_desc");
                    String general_desc = object.getString("nak_general_desc");
                    String first = object.getString("nak_first");
                    String first_desc = object.getString("nak_first_desc");
                    String second = object.getString("nak_second");
                    String second_desc = object.getString("nak_second_desc");
                    String third = object.getString("nak_third");
                    String third_desc = object.getString("nak_third_desc");
                    String forth = object.getString("nak_forth");
                    String forth_desc = object.getString("nak_forth_desc");

                    item.setTitle(title);
                    item.setDesc(desc);
                    item.setGeneralDesc(general_desc);
                    item.setFirst(first);
                    item.setFirstDesc(first_desc);
                    item.setSecond(second);
                    item.setSecondDesc(second_desc);
                    item.setThird(third);
                    item.setThirdDesc(third_desc);
                    item.setForth(forth);
                    item.setForthDesc(forth_desc);


                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }
    /**
     * Returns zodiac rows for a language. imageKey goes into title and greeting into detail, with
     * no JSON parsing.
     */
    public ArrayList getZodiacs(String lang) {
        ArrayList<ZodiacInfo> arrayList = new ArrayList<>();
        Cursor cursor = db.query(
                "zodiac",
                new String[]{"name", "imageKey", "greeting", "lang"},
                "lang = ?",
                new String[]{lang},
                null,
                null,
                null
        );
        if (cursor.moveToFirst()) {
            do {
                ZodiacInfo item = new ZodiacInfo();
                String name = cursor.getString(0);
                String image = cursor.getString(1);
                String greeting = cursor.getString(2);

                item.setSign(name);
                item.setTitle(image);
                item.setDetail(greeting);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }
    /**
     * Returns panchami rows for a language, copying star, blockage and month straight into each
     * item.
     */
    public ArrayList getPanchami(String lang) {
        ArrayList<PanchamiInfo> arrayList = new ArrayList<>();
        Cursor cursor = db.query(
                "panchami",
                new String[]{"star", "blockage", "month", "lang"},
                "lang = ?",
                new String[]{lang},
                null,
                null,
                null
        );
        if (cursor.moveToFirst()) {
            do {
                PanchamiInfo item = new PanchamiInfo();
                String star = cursor.getString(0);
                String blockage = cursor.getString(1);
                String month = cursor.getString(2);

                item.setStar(star);
                item.setBlockage(blockage);
                item.setMonth(month);

                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns planet, good and bad text for the given total as a JSONObject. totalValue is bound
     * as a string for the total column.
     */
    public JSONObject getNumberBenefit(String totalValue) {
        Cursor cursor = db.query("number_benefit",
                new String[]{"total", "planet", "good", "bad",},
                "total = ?",
                new String[]{totalValue},
                null,
                null,
                null);

        cursor.getCount();

        JSONObject json = new JSONObject();
        // No match leaves the object empty. With several matches the last row's values win, and a
        // NULL column drops its key because put removes keys for null.
        if (cursor.moveToFirst()) {
            do {
                String total = cursor.getString(0);
                String planet = cursor.getString(1);
                String good = cursor.getString(2);
                String bad = cursor.getString(3);


                try {


                    json.put("total", total);
                    json.put("planet", planet);
                    json.put("good", good);
                    json.put("bad", bad);


                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
        return json;
    }
}
