/*
 * Keeps one SQLiteOpenHelper per application context and stores each car software entry as Gson
 * JSON in the car_icon table, keyed by serial number and package id. saveCarIcons replaces a
 * serial number's whole set in one transaction. The query methods parse the JSON back into CarIcon
 * objects in row order. Every public data method is synchronized on the shared instance.
 */
package app.diagnose.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: the car software stored for each serial number, and the cart.
 */
public class DBManager extends SQLiteOpenHelper {
    private static DBManager instance;
    private final Gson gson = new Gson();
    private final Context appContext;

    private DBManager(Context context) {
        // The helper gets the application context, so holding it in the static field does not keep
        // an activity alive.
        super(context.getApplicationContext(), "thinkcar.db", null, 1);
        appContext = context.getApplicationContext();
    }

    /** One open database per application. */
    public static synchronized DBManager getInstance(Context context) {
        // A context from a different application object replaces the instance, so the instance
        // always matches the context it was built from.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DBManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key allows one row per package id for each serial number.
        db.execSQL("CREATE TABLE car_icon (serial_no TEXT NOT NULL, soft_package_id TEXT NOT NULL, data TEXT NOT NULL, "
                + "PRIMARY KEY (serial_no, soft_package_id))");
        db.execSQL("CREATE TABLE shopping_car (id INTEGER PRIMARY KEY AUTOINCREMENT, serial_no TEXT NOT NULL, "
                + "soft_package_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the software stored for the serial number with the list. */
    public synchronized void saveCarIcons(String serialNo, List<CarIcon> icons) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting and inserting inside one transaction means a failure part-way rolls back
            // and leaves the old set; an empty list clears the serial number's entries.
            db.delete("car_icon", "serial_no = ?", new String[]{serialNo});
            for (CarIcon icon : icons) {
                // Sets the serial number on the caller's objects before serializing, so the stored
                // JSON carries it too.
                icon.setSerialNo(serialNo);
                ContentValues values = new ContentValues();
                values.put("serial_no", serialNo);
                values.put("soft_package_id", icon.getSoftPackageId());
                values.put("data", gson.toJson(icon));
                // When two icons in the list share a package id, only the later one is stored.
                db.insertWithOnConflict("car_icon", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized List<CarIcon> queryCarIcons(String serialNo) {
        return query("serial_no = ?", new String[]{serialNo});
    }

    public synchronized CarIcon queryCarIcon(String serialNo, String softPackageId) {
        List<CarIcon> icons = query("serial_no = ? AND soft_package_id = ?", new String[]{serialNo, softPackageId});
        return icons.isEmpty() ? null : icons.get(0);
    }

    private List<CarIcon> query(String selection, String[] args) {
        List<CarIcon> icons = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("car_icon", new String[]{"data"}, selection, args,
                null, null, "rowid")) {
            while (cursor.moveToNext()) {
                icons.add(gson.fromJson(cursor.getString(0), CarIcon.class));
            }
        }
        return icons;
    }
}
