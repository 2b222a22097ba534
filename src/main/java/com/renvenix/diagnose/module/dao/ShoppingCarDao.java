package com.renvenix.diagnose.module.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart in the local database: the software packages put in it, by serial number.
 */
public class ShoppingCarDao {
    private final SQLiteDatabase db;

    public ShoppingCarDao(SQLiteDatabase db) {
        this.db = db;
    }

    /** The package ids in the cart of the serial number. */
    public List<String> queryBySerialNo(String serialNo) {
        List<String> entries = new ArrayList<>();
        try (Cursor cursor = db.query("shopping_car", new String[]{"soft_package_id"}, "serial_no = ?",
                new String[]{serialNo}, null, null, "id")) {
            while (cursor.moveToNext()) {
                entries.add(cursor.getString(0));
            }
        }
        return entries;
    }

    /** Replaces the cart of the serial number. */
    public void replace(String serialNo, List<String> softPackageIds) {
        db.delete("shopping_car", "serial_no = ?", new String[]{serialNo});
        for (String softPackageId : softPackageIds) {
            ContentValues values = new ContentValues();
            values.put("serial_no", serialNo);
            values.put("soft_package_id", softPackageId);
            db.insert("shopping_car", null, values);
        }
    }
}
