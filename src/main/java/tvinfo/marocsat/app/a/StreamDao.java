/*
 * Reads and writes rows of streams_table through the shared StreamDbHelper. Every query method
 * first calls openReadable or openWritable, which reassigns the database field, so callers need no
 * separate open step. insertStream stamps both time columns with TimeHelper seconds and picks the
 * info text through isSupportedLocale. The search and list methods return open cursors that the
 * caller must close, while countStreams closes its own.
 */
package tvinfo.marocsat.app.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

import tvinfo.marocsat.app.b.TimeHelper;

public class StreamDao {
    SQLiteDatabase database;
    StreamDbHelper helper;
    Context context;
    String[] columns;
    TimeHelper timeHelper = new TimeHelper();
    String language;

    public StreamDao(Context context) {
        // Projection order used by every query here. It differs from the table's column order, so
        // callers read columns by name, as DetailActivity does with "info".
        this.columns = new String[]{
                "_id",
                "title",
                "active",
                "logo",
                "info",
                "created_at",
                "updated_at"};

        this.context = context;
    }

    public long insertStream(String streamTitle, String streamActive, String logoUrl, String streamDescription) {

        ContentValues values = new ContentValues();

        values.put("title", streamTitle);
        values.put("active", streamActive);
        values.put("logo", logoUrl);

        // When isSupportedLocale returns true, a fixed message is stored as info and
        // streamDescription is ignored.
        if (isSupportedLocale()) {
            values.put("info", "SalamuAleykom\n.Allah i R7am biha lwalidin ma 3tiuwna 5 nujum fi play store\nT3aunum3ana bash l app tla3 u nhaulo les chaine i bkau dima khaddamin.\nPartageu fi facebook u whatsapp. InchAllah ghan zido aflam.");

        } else {
            values.put("info", streamDescription);
        }


        values.put("created_at", timeHelper.currentTimestamp());
        values.put("updated_at", timeHelper.currentTimestamp());

        openWritable();

        // Returns the new row id, or -1 if SQLite reports an error.
        return database.insert("streams_table", null, values);
    }

    public Cursor searchStreams(String searchString) {

        Cursor cursor = null;
        // The % wrappers make this a substring match. An empty search string matches every row
        // with a non-null title, and any % or _ typed by the user also acts as a wildcard.
        String[] selectionArgs = {"%" + searchString + "%"};

        openReadable();
        cursor = database.query(
                "streams_table",
                this.columns,
                "title" + " LIKE ?",
                selectionArgs,
                null,
                null,
                null);

        return cursor;
    }

    public StreamDao openReadable() {

        helper = StreamDbHelper.getInstance(context);
        database = helper.getReadableDatabase();

        return this;
    }

    public StreamDao openWritable() {
        helper = StreamDbHelper.getInstance(context);
        database = helper.getWritableDatabase();

        return this;
    }
    String[] supportedLocales = {"it", "fr", "es","de","pt","pl","sk","sv","nl","cz","dk","ar","no"};
    boolean isSupportedLocale() {

        boolean flag = false;

        language = Locale.getDefault().toString();

        // Keeps the first two characters of the locale string, e.g. "fr_FR" gives "fr". The string
        // needs at least two characters, or substring throws.
        language = language.substring(0, 2);

        // Only indices 0 to 4 are checked, so the flag is set for "it", "fr", "es", "de" and "pt"
        // but not for the later entries.
        for (int i = 0; i < 5; i++)             {
            if (supportedLocales[i].contains(language)) {

                flag = true;

            }
            if (supportedLocales[i].contains("international")) {

                flag = true;
            }
        }
        return flag;
    }

    public Cursor queryAllStreams() {

        Cursor result = null;
        openReadable();

        // Sorting by the autoincrement _id lists streams in insertion order.
        result = this.database.query("streams_table",
                this.columns,
                null,
                null,
                null,
                null,
                "_id" + " ASC");

        return result;
    }

    public int countStreams() {

        int numberOfStreams = 0;

        openReadable();

        Cursor cursor = this.database.query(
                "streams_table",
                this.columns,
                null,
                null,
                null,
                null,
                null);
        numberOfStreams = cursor.getCount();
        cursor.close();

        return numberOfStreams;
    }

    public int deleteAllStreams() {

        openWritable();

        int count = this.database.delete("streams_table",
                null,
                null);

        return count;
    }

}
