/*
 * Keeps stored data across version changes. Each table except android_metadata and sqlite_sequence
 * is renamed with an _OLD suffix, and DaoMaster creates the current tables. Rows are then copied
 * over by shared column names before the old copy is dropped. A table that createAllTables does
 * not make again is renamed back unchanged.
 */
package com.syrenor.mactivepro.libdatabase;

import android.content.Context;
import android.database.Cursor;

import com.syrenor.mactivepro.libdatabase.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's database and, on a schema upgrade, keeps the stored records: each table is
 * renamed, created anew by its DAO, and the columns both versions share are copied back.
 */
public class GreenDaoUpgradeHelper extends DaoMaster.OpenHelper {

    public GreenDaoUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        List<String> tables = tableNames(db);
        for (String table : tables) {
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_OLD\"");
        }
        // Because the old tables were renamed first, the new tables can take their names even
        // though create-if-missing is used.
        DaoMaster.createAllTables(db, true);
        List<String> created = tableNames(db);
        for (String table : tables) {
            if (!created.contains(table)) {
                // A table that creation did not make takes its old name back, with its rows kept.
                db.execSQL("ALTER TABLE \"" + table + "_OLD\" RENAME TO \"" + table + "\"");
                continue;
            }
            List<String> kept = columns(db, table);
            // Only columns found in both versions are copied. With old (A, B, C) and new (A, C,
            // D), the insert names A and C, and D is left to its column default.
            kept.retainAll(columns(db, table + "_OLD"));
            if (!kept.isEmpty()) {
                String names = "\"" + String.join("\",\"", kept) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names + " FROM \"" + table + "_OLD\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_OLD\"");
        }
    }

    private static List<String> tableNames(Database db) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        // LIMIT 0 fetches no rows, so only the column names of the result are read.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            if (cursor != null) {
                for (String name : cursor.getColumnNames()) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
