/*
 * Owns the SQLite file "STREAM_DB" at schema version 4 and hands out one shared helper. Both DAOs
 * open their databases through it for every query.
 */
package tvinfo.marocsat.app.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StreamDbHelper extends SQLiteOpenHelper{

    public static final String KEY_STREAM_TITLE = "title";

    private static StreamDbHelper instance;

    public StreamDbHelper(Context context) {
        super(context, "STREAM_DB", null, 4);
    }
    // Create a single instance of the DatabaseHelper for the whole application
    public static synchronized StreamDbHelper getInstance(Context ctx)
    {

        // only use Application Context
        if (instance == null)
        {
            // Holding the application context keeps the long-lived singleton from referencing
            // whichever activity asked for it first.
            instance = new StreamDbHelper(ctx.getApplicationContext());
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "create table streams_table (_id integer primary key autoincrement not null, title text, active text, info text, logo text, created_at text, updated_at text);";

        db.execSQL(query);

        // Fresh installs get external_url here directly, so the ALTER in onUpgrade only matters
        // for databases created at version 1.
        String query2 = "create table streams_urls_table (_id integer primary key autoincrement not null, stream_name text, url text, external_url text, created_at text, updated_at text);";

        db.execSQL(query2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 databases are altered. Upgrades from 2 or 3 to 4 leave both tables as
        // they are.
        if (oldVersion < 2) {
            // Code to upgrade from version 1 to 2
            db.execSQL("ALTER TABLE streams_urls_table ADD COLUMN external_url text");
        }
    }
}
