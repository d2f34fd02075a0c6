/*
 * Reads and writes streams_urls_table through the shared StreamDbHelper. Each row links a stream
 * name to one playback url and an optional external_url. As in StreamDao, each method reopens the
 * database itself, and the two search methods return open cursors that the caller must close.
 */
package tvinfo.marocsat.app.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import tvinfo.marocsat.app.b.TimeHelper;

public class UrlDao {

    SQLiteDatabase database;
    StreamDbHelper helper;
    Context context;
    String[] columns;
    TimeHelper timeHelper = new TimeHelper();

    public UrlDao(Context context) {

        this.columns = new String[]{
                "_id",
                "stream_name",
                "url",
                "external_url",
                "created_at",
                "updated_at"};

        this.context = context;
    }

    public long insertUrl(String streamTitle, String url, String externalUrl) {

        ContentValues values = new ContentValues();

        values.put("stream_name", streamTitle);
        values.put("url", url);
        values.put("external_url", externalUrl);
        values.put("created_at", timeHelper.currentTimestamp());
        values.put("updated_at", timeHelper.currentTimestamp());

        openWritable();

        // Returns the new row id, or -1 on an SQLite error.
        return database.insert("streams_urls_table", null, values);
    }

    public Cursor searchUrls(String searchString) {

        Cursor cursor = null;
        // Substring match on stream_name. An empty string matches every row with a non-null name.
        String[] selectionArgs = {"%" + searchString + "%"};

        openReadable();

        cursor = database.query("streams_urls_table",
                this.columns,
                "stream_name" + " LIKE ?",
                selectionArgs,
                null,
                null,
                null);

        return cursor;
    }

    public UrlDao openReadable() {

        helper = StreamDbHelper.getInstance(context);
        database = helper.getReadableDatabase();

        return this;
    }

    public UrlDao openWritable() {
        helper = StreamDbHelper.getInstance(context);
        database = helper.getWritableDatabase();

        return this;
    }

    public int deleteAllUrls() {

        openWritable();

        int count = this.database.delete("streams_urls_table",
                null,
                null);

        return count;
    }

    /**
     * Runs the same LIKE query as searchUrls. DetailActivity uses only its row count.
     */
    public Cursor findUrlsByName(String searchString) {
        Cursor cursor = null;
        String[] selectionArgs = {"%" + searchString + "%"};

        openReadable();

        cursor = database.query("streams_urls_table",
                this.columns,
                "stream_name" + " LIKE ?",
                selectionArgs,
                null,
                null,
                null);

        return cursor;
    }

    public ArrayList<String> getUrlsForStream(String streamName) {
        ArrayList<String> urls = new ArrayList<>();
        // Because of the % wrapping, a name that occurs inside another stream's name also collects
        // that stream's urls, e.g. "2M" matches a row named "2M Monde".
        String[] selectionArgs = {"%" + streamName + "%"};
        Cursor cursor = null;
        openReadable();
        cursor = database.query("streams_urls_table", this.columns,
                "stream_name" + " LIKE ?", selectionArgs, null,
                null, null);
        // An empty result skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                // Index 2 is "url" in the columns projection, so reordering that array changes
                // what is read here.
                urls.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return urls;
    }
}
