/*
 * Creates and seeds the app's SQLite database of calendar, festival, almanac and astrology
 * reference tables, plus three reminder tables that start empty. The constructor fixes the
 * database name, read from a string resource, and the schema version, 13. On first open onCreate
 * builds every table and loads 22 of them from bundled SQL assets, one transaction per asset.
 * onUpgrade clears those 22 tables' rows, dropping the reminder tables only when coming from
 * version 1, and then reruns onCreate so the reference data is reloaded.
 */
package app.calendar3;

import app.resources2.StringRes;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * SQLiteOpenHelper subclass; the framework calls onCreate or onUpgrade when the stored version
 * differs from the one passed to super.
 */
public class CalendarDbHelper extends SQLiteOpenHelper {

    /**
     * Kept so onCreate can open the bundled assets; it is needed after construction, not only for
     * the database name.
     */
    private final Context context;

    /**
     * Passes a null cursor factory, so the default cursors are used; raising the version argument
     * above 13 is what makes existing installs run onUpgrade.
     */
    public CalendarDbHelper(Context context) {
        super(context, context.getString(StringRes.databaseName), null, 13);
        this.context = context;
    }

    /**
     * Every statement uses CREATE TABLE IF NOT EXISTS so onUpgrade can call this method on a
     * database whose tables already exist; an existing table keeps its old columns, and only
     * missing tables are created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Table creation
        db.execSQL("CREATE TABLE IF NOT EXISTS calendar(id INTEGER NOT NULL PRIMARY KEY, " +
                "current TEXT NOT NULL, year INTEGER NOT NULL," +
                "monthNo TEXT NOT NULL," +
                "day INTEGER NOT NULL, " +
                "month TEXT NOT NULL, " +
                "taYear TEXT NOT NULL, " +
                "taMonth TEXT NOT NULL, " +
                "taDate INTEGER NOT NULL, " +
                "taDay TEXT NOT NULL, " +
                "isMonth TEXT NOT NULL, " +
                "isDate INTEGER NOT NULL, " +
                "festival TEXT NOT NULL, " +
                "addOn TEXT , " +
                "fasting TEXT, " +
                "event TEXT NOT NULL, " +
                "muhurtam TEXT, " +
                "moon TEXT NOT NULL, " +
                "almanac TEXT NOT NULL, " +
                "sunrise TEXT NOT NULL, " +
                "good TEXT NOT NULL, " +
                "gowri TEXT NOT NULL, " +
                "rahu TEXT NOT NULL, " +
                "kulikai TEXT NOT NULL, " +
                "yamaganda TEXT NOT NULL, " +
                "remedy TEXT NOT NULL, " +
                "zodiac TEXT NOT NULL, " +
                "planet TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        // Unlike calendar, this table has no lang column and leaves most date fields nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS month(id INTEGER NOT NULL PRIMARY KEY, " +
                "year INTEGER NOT NULL," +
                "fullDate TEXT, " +
                "enDate INTEGER, " +
                "month INTEGER NOT NULL, " +
                "muhurtam TEXT, " +
                "taDate INTEGER, " +
                "isDate INTEGER, " +
                "fasting TEXT)");
        // holiday and the three festival tables below share one column layout, each row carrying
        // an enFullDate text, its split year, month, date and day parts, a title, a notifyKey and
        // a lang.
        db.execSQL("CREATE TABLE IF NOT EXISTS holiday(id INTEGER NOT NULL PRIMARY KEY," +
                "enYear INTEGER NOT NULL, " +
                "enFullDate TEXT NOT NULL ," +
                "enMonth TEXT NOT NULL," +
                "enDate INTEGER NOT NULL," +
                "enDay TEXT NOT NULL," +
                "festivalTitle TEXT NOT NULL, " +
                "notifyKey INTEGER NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS hindu_festival(id INTEGER NOT NULL PRIMARY KEY," +
                "enYear INTEGER NOT NULL, " +
                "enFullDate TEXT NOT NULL, " +
                "enMonth TEXT NOT NULL, " +
                "enDate INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "festivalTitle TEXT NOT NULL, " +
                "notifyKey INTEGER NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS islamic_festival(id INTEGER NOT NULL PRIMARY KEY," +
                "enYear INTEGER NOT NULL, " +
                "enFullDate TEXT NOT NULL, " +
                "enMonth TEXT NOT NULL, " +
                "enDate INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "festivalTitle TEXT NOT NULL, " +
                "notifyKey INTEGER NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS christian_festival(id INTEGER NOT NULL PRIMARY KEY," +
                "enYear INTEGER NOT NULL, " +
                "enFullDate TEXT NOT NULL, " +
                "enMonth TEXT NOT NULL, " +
                "enDate INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "festivalTitle TEXT NOT NULL, " +
                "notifyKey INTEGER NOT NULL, " +
                "lang TEXT NOT NULL)");
        // Reference tables from here on have plain INTEGER PRIMARY KEY ids with no AUTOINCREMENT,
        // unlike the reminder tables further down.
        db.execSQL("CREATE TABLE IF NOT EXISTS muhurtam_category(id INTEGER NOT NULL PRIMARY KEY, " +
                "category TEXT NOT NULL, " +
                "summary TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS muhurtam(id INTEGER NOT NULL PRIMARY KEY, " +
                "enYear INTEGER NOT NULL,"
                + "enFullDate TEXT NOT NULL, " +
                "enMonth TEXT NOT NULL, " +
                "enDate INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "taMonth TEXT NOT NULL, " +
                "taDate INTEGER NOT NULL, " +
                "type TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS fasting(id INTEGER NOT NULL PRIMARY KEY, " +
                "enYear INTEGER NOT NULL," +
                "enFullDate TEXT NOT NULL, " +
                "enMonth TEXT NOT NULL, " +
                "enDate INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "taMonth TEXT NOT NULL, " +
                "taDate INTEGER NOT NULL, " +
                "title TEXT NOT NULL, " +
                "imageKey TEXT NOT NULL," +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS horai(id INTEGER NOT NULL PRIMARY KEY, " +
                "enYear INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "time TEXT NOT NULL, " +
                "type TEXT NOT NULL, " +
                "horai TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS almanac(id INTEGER NOT NULL PRIMARY KEY, " +
                "enYear INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "time TEXT NOT NULL, " +
                "type TEXT NOT NULL, " +
                "panchangam TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS period(id INTEGER NOT NULL PRIMARY KEY, " +
                "enYear INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "time TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS panchami(id INTEGER NOT NULL PRIMARY KEY, " +
                "star TEXT NOT NULL, " +
                "blockage TEXT NOT NULL, " +
                "month TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS zodiac(id INTEGER NOT NULL PRIMARY KEY, " +
                "name TEXT NOT NULL, " +
                "greeting TEXT NOT NULL," +
                "imageKey TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS nakshatra(id INTEGER NOT NULL PRIMARY KEY, " +
                "rasi TEXT NOT NULL, " +
                "star TEXT NOT NULL, " +
                "info TEXT NOT NULL, " +
                "imageKey TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        // Create tables
        db.execSQL("CREATE TABLE IF NOT EXISTS reminder_birthday(id INTEGER NOT NULL PRIMARY " +
                "KEY " +
                "AUTOINCREMENT, name TEXT NOT NULL, summary TEXT NOT NULL, enDate TEXT NOT NULL," +
                " enMonth TEXT NOT NULL, time TEXT NOT NULL, image BLOB NOT NULL, notify TEXT NOT " +
                "NULL)");
        // The reminder tables use AUTOINCREMENT ids and are absent from the asset list below, so
        // they are never seeded and onUpgrade from version 2 or later does not clear them.
        db.execSQL("CREATE TABLE IF NOT EXISTS reminder_note(id INTEGER NOT NULL PRIMARY KEY " +
                "AUTOINCREMENT, heading TEXT NOT NULL, summary TEXT NOT NULL, enDate TEXT NOT " +
                "NULL," +
                " enMonth TEXT NOT NULL, time TEXT NOT NULL, notify TEXT NOT NULL)");
        // Here image is TEXT, while reminder_birthday stores its image as a BLOB.
        db.execSQL("CREATE TABLE IF NOT EXISTS reminder_fasting(id INTEGER NOT NULL PRIMARY KEY " +
                "AUTOINCREMENT, enDate TEXT NOT NULL, enMonth TEXT NOT NULL, enDay TEXT NOT NULL," +
                "title TEXT NOT NULL," +
                "image TEXT NOT NULL, " +
                "time TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS vasthu(" +
                "id INTEGER NOT NULL PRIMARY KEY, " +
                "enYear INTEGER NOT NULL, " +
                "enFullDate TEXT NOT NULL, " +
                "enMonth TEXT NOT NULL, " +
                "enDate INTEGER NOT NULL, " +
                "enDay TEXT NOT NULL, " +
                "taMonth TEXT NOT NULL, " +
                "taDate INTEGER NOT NULL," +
                "session TEXT NOT NULL," +
                "time TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS maniyadi(id INTEGER NOT NULL PRIMARY KEY, " +
                "feet TEXT NOT NULL, " +
                "lang TEXT NOT NULL)");
        // Column four is the only nullable score column in this table, and neither marriage table
        // has a lang column.
        db.execSQL("CREATE TABLE IF NOT EXISTS marriage_ms(id INTEGER NOT NULL PRIMARY KEY, " +
                "female INTEGER NOT NULL, " +
                "male INTEGER NOT NULL," +
                " one INTEGER NOT NULL," +
                " two INTEGER NOT NULL," +
                " three INTEGER NOT NULL," +
                " four INTEGER," +
                " five INTEGER NOT NULL," +
                " six INTEGER NOT NULL," +
                " seven INTEGER NOT NULL," +
                " eight INTEGER NOT NULL," +
                " nine INTEGER NOT NULL," +
                " ten INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS marriage_mc(id INTEGER NOT NULL PRIMARY KEY, " +
                "female INTEGER NOT NULL, " +
                "male INTEGER NOT NULL," +
                " result INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS lizard_fall(id INTEGER NOT NULL PRIMARY KEY, " +
                "organs TEXT NOT NULL," +
                " rightSide TEXT NOT NULL," +
                " leftSide TEXT NOT NULL," +
                " lang TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS lizard_noise(id INTEGER NOT NULL PRIMARY KEY, " +
                "enDay TEXT NOT NULL," +
                " direction TEXT NOT NULL," +
                " benefit TEXT NOT NULL," +
                " lang TEXT NOT NULL)");
        // number_benefit has no lang column, so its rows are not split by language.
        db.execSQL("CREATE TABLE IF NOT EXISTS number_benefit(id INTEGER NOT NULL PRIMARY KEY, " +
                "total INTEGER NOT NULL," +
                " planet TEXT NOT NULL," +
                " good TEXT NOT NULL," +
                " bad TEXT NOT NULL)");
        // Data insert: each table is filled from the asset "<name>.sql", one statement per line
        String[] filenames = {
                "calendar",
                "month",
                "hindu_festival",
                "holiday",
                "islamic_festival",
                "christian_festival",
                "maniyadi",
                "muhurtam",
                "muhurtam_category",
                "fasting",
                "vasthu",
                "horai",
                "almanac",
                "period",
                "zodiac",
                "nakshatra",
                "marriage_ms",
                "marriage_mc",
                "lizard_fall",
                "lizard_noise",
                "panchami",
                "number_benefit"
        };
        // Each name maps to the asset name.sql and to the table it fills; the list holds the same
        // 22 tables that onUpgrade clears, so an upgrade reloads exactly what it emptied.
        for (String filename : filenames) {
            // A transaction per file groups that file's inserts. SQLiteOpenHelper already runs
            // onCreate inside its own transaction, so this one is nested within it.
            db.beginTransaction();
            try {
                InputStream is = context.getAssets().open(filename + ".sql");
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                try {
                    // Each line is passed to execSQL on its own, so every statement in an asset
                    // must fit on a single line; a statement split over lines would reach SQLite
                    // in pieces.
                    while (reader.ready())
                        db.execSQL(reader.readLine());
                    reader.close();
                } catch (SQLException e) {
                    // Wrapping the SQLException as unchecked lets it escape onCreate, so the open
                    // fails instead of continuing with a half-loaded table.
                    throw new RuntimeException(e);
                } finally {
                    reader.close();
                }
                is.close();
            } catch (IOException e) {
                // A missing or unreadable asset also aborts creation. Because the helper records
                // the new version only after onCreate returns, the next open runs creation again.
                throw new RuntimeException(e);
            }
            // Marks this file's inserts for commit; endTransaction then closes the nested level so
            // the next file starts its own.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // db.getVersion() still reports the old version here, because the helper writes the new
        // one only after onUpgrade returns.
        Log.w("ContentValues", "Old Version " + oldVersion + " New Version " + newVersion +
                " Database version is " + db.getVersion());

        // Only an upgrade from version 1 drops the reminder tables, which onCreate then recreates
        // empty, so any stored reminders are discarded. From any later version they are left
        // untouched.
        if (oldVersion == 1) {
            db.execSQL("DROP TABLE IF EXISTS reminder_birthday");
            db.execSQL("DROP TABLE IF EXISTS reminder_note");
            db.execSQL("DROP TABLE IF EXISTS reminder_fasting");
        }
        // onUpgrade runs only when the stored version is below 13, so for an existing database
        // this range covers every case. Rows are deleted but the tables are kept; for example,
        // going from 5 to 13 skips the drop above, empties these 22 tables and lets onCreate
        // refill them from the assets.
        if (oldVersion >= 1 && oldVersion <= 12) {
            db.delete("calendar", null, null);
            db.delete("month", null, null);
            db.delete("holiday", null, null);
            db.delete("hindu_festival", null, null);
            db.delete("islamic_festival", null, null);
            db.delete("christian_festival", null, null);
            db.delete("muhurtam_category", null, null);
            db.delete("muhurtam", null, null);
            db.delete("fasting", null, null);
            db.delete("horai", null, null);
            db.delete("period", null, null);
            db.delete("almanac", null, null);
            db.delete("panchami", null, null);
            db.delete("zodiac", null, null);
            db.delete("nakshatra", null, null);
            db.delete("vasthu", null, null);
            db.delete("maniyadi", null, null);
            db.delete("marriage_ms", null, null);
            db.delete("marriage_mc", null, null);
            db.delete("lizard_fall", null, null);
            db.delete("lizard_noise", null, null);
            db.delete("number_benefit", null, null);
        }

        // onCreate skips tables that already exist, creates any that are missing, such as the
        // dropped reminder tables, and then reloads all 22 asset files into the tables just
        // emptied.
        onCreate(db);
    }
}
