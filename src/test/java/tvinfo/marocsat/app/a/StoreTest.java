/*
 * Exercises StreamDao, UrlDao and StreamDbHelper on the test application's SQLite database. It
 * covers the DAOs' insert, search, list, count and delete calls, the locale-dependent replacement
 * of a stream's info on insert, and the helper's schema version and its upgrade from versions 1
 * and 2. The counts assume each test starts with an empty database.
 */
package tvinfo.marocsat.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Locale;

import tvinfo.marocsat.app.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppRunner {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the cursor's last row, which the locale test takes to be the stream it has just
     * inserted.
     */
    private static String info(Cursor cursor) {
        cursor.moveToLast();
        return cursor.getString(cursor.getColumnIndex("info"));
    }

    @Test
    public void daosInsertSearchListCountAndDelete() {
        StreamDao streams = new StreamDao(context);
        UrlDao urls = new UrlDao(context);
        streams.insertStream("Atlas News", "1", "logo", "news");
        streams.insertStream("Medina Sport", "0", "logo", "sport");
        urls.insertUrl("Atlas News", "http://media.invalid/a1", "null");
        urls.insertUrl("Atlas News", "http://media.invalid/a2", "null");
        urls.insertUrl("Medina Sport", "http://media.invalid/m1", "null");

        // 'port' matches inside 'Medina Sport', so the title search is a substring match, not a
        // prefix match; the next check shows an empty string matches every row.
        Cursor found = streams.searchStreams("port");
        assertEquals(1, found.getCount());
        found.moveToFirst();
        assertEquals("Medina Sport", found.getString(found.getColumnIndex("title")));
        assertEquals(2, streams.searchStreams("").getCount());
        Cursor all = streams.queryAllStreams();
        all.moveToFirst();
        // Atlas News is both the first inserted and the first alphabetically, so this check does
        // not tell those two orders apart.
        assertEquals("Atlas News", all.getString(all.getColumnIndex("title")));
        assertEquals(2, streams.countStreams());
        // URL search matches on the stream name: 'News' finds both Atlas News URLs and not Medina
        // Sport's.
        assertEquals(2, urls.searchUrls("News").getCount());
        // URLs come back in the order they were inserted.
        assertEquals(Arrays.asList("http://media.invalid/a1", "http://media.invalid/a2"),
                urls.getUrlsForStream("Atlas News"));

        // The delete methods return the number of rows removed: two streams, then three URLs.
        assertEquals(2, streams.deleteAllStreams());
        assertEquals(3, urls.deleteAllUrls());
        assertEquals(0, streams.countStreams());
        assertTrue(urls.getUrlsForStream("Atlas News").isEmpty());
    }

    @Test
    public void fixedInfoIsStoredInItFrEsDePtOnly() {
        // Locale.setDefault is JVM-wide, so the original is kept and restored in finally even when
        // an assertion fails.
        Locale defaultLocale = Locale.getDefault();
        StreamDao streams = new StreamDao(context);
        try {
            // In these five languages insertStream stores a fixed text beginning with
            // SalamuAleykom instead of the given info 'news'; in English and Polish the given info
            // is kept.
            for (String language : new String[]{"it", "fr", "es", "de", "pt"}) {
                Locale.setDefault(new Locale(language));
                streams.insertStream("Atlas News", "1", "logo", "news");
                assertTrue(language, info(streams.queryAllStreams()).startsWith("SalamuAleykom"));
            }
            for (String language : new String[]{"en", "pl"}) {
                Locale.setDefault(new Locale(language));
                streams.insertStream("Atlas News", "1", "logo", "news");
                assertEquals(language, "news", info(streams.queryAllStreams()));
            }
        } finally {
            Locale.setDefault(defaultLocale);
        }
    }

    @Test
    public void helperCreatesVersionFourAndUpgradesOldTables() {
        // A database the helper creates from nothing reports version 4.
        SQLiteDatabase fresh = StreamDbHelper.getInstance(context).getWritableDatabase();
        assertEquals(4, fresh.getVersion());

        // For each old version a database file is built by hand with the old schema: version 1 has
        // no external_url column, version 2 adds it.
        for (int version = 1; version <= 2; version++) {
            // Closing the singleton's database lets the file be deleted and replaced; the next DAO
            // call reopens it, finds the older version and runs the upgrade.
            StreamDbHelper.getInstance(context).close();
            context.deleteDatabase("STREAM_DB");
            SQLiteDatabase old = context.openOrCreateDatabase("STREAM_DB", 0, null);
            old.execSQL("create table streams_table (_id integer primary key autoincrement not null, title text, active text, info text, logo text, created_at text, updated_at text)");
            old.execSQL("create table streams_urls_table (_id integer primary key autoincrement not null, stream_name text, url text, created_at text, updated_at text)");
            if (version == 2) {
                old.execSQL("alter table streams_urls_table add column external_url text");
            }
            old.setVersion(version);
            old.close();

            // The insert goes through the upgraded schema, and the raw query below fails unless
            // streams_urls_table has an external_url column afterwards.
            UrlDao urls = new UrlDao(context);
            urls.insertUrl("Atlas News", "http://media.invalid/a1", "null");
            // A second helper, not the singleton, reads the same file.
            Cursor cursor = new StreamDbHelper(context).getReadableDatabase()
                    .rawQuery("select external_url from streams_urls_table", null);
            cursor.moveToFirst();
            // The text 'null' given to insertUrl is stored as that string, not as SQL NULL.
            assertEquals("null", cursor.getString(0));
        }
    }
}
