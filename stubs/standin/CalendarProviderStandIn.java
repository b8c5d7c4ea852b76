// Stand-in for the system calendar provider (authority com.android.calendar) in Robolectric runs:
// calendars, events and reminders rows in an in-memory SQLite database.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CalendarProviderStandIn extends ContentProvider {

    private static final List<String> TABLES = Arrays.asList("calendars", "events", "reminders");
    private static final String[] COLUMNS = {
            "name TEXT, account_name TEXT, account_type TEXT, calendar_display_name TEXT, visible INTEGER, "
                    + "calendar_color INTEGER, calendar_access_level INTEGER, sync_events INTEGER, "
                    + "calendar_timezone TEXT, ownerAccount TEXT, canOrganizerRespond INTEGER",
            "calendar_id INTEGER, title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, hasAlarm INTEGER, eventTimezone TEXT",
            "event_id INTEGER, minutes INTEGER, method INTEGER"};

    /**
     * With no file name the database lives only in memory, so each new provider starts empty,
     * whereas the system provider keeps rows on disk.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (int i = 0; i < COLUMNS.length; i++) {
                    db.execSQL("CREATE TABLE " + TABLES.get(i) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMNS[i] + ")");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table of content://com.android.calendar/<table>[/<id>]; query parameters are ignored. */
    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.isEmpty() || path.size() > 2 || !TABLES.contains(path.get(0))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return path.get(0);
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) return selection;
        return TextUtils.isEmpty(selection) ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) return selectionArgs;
        String[] base = selectionArgs == null ? new String[0] : selectionArgs;
        String[] all = Arrays.copyOf(base, base.length + 1);
        all[base.length] = String.valueOf(Long.parseLong(uri.getLastPathSegment()));
        return all;
    }

    /** Adds a column for each key the table does not have yet. */
    private static void fit(SQLiteDatabase db, String table, ContentValues values) {
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            for (String name : c.getColumnNames()) columns.add(name.toLowerCase(Locale.ROOT));
        }
        for (String key : values.keySet()) {
            if (!columns.contains(key.toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + key.replace("\"", "") + "\"");
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getWritableDatabase().query(table(uri), projection, where(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor." + (uri.getPathSegments().size() < 2 ? "dir/" : "item/") + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The system provider rejects an event without calendar_id, dtstart or eventTimezone; here
        // nothing is required, and unknown keys become new columns instead of failing.
        fit(db, table, values);
        long id = db.insert(table, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + table), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        fit(db, table, values);
        return db.update(table, values, where(uri, selection), args(uri, selectionArgs));
    }
}
