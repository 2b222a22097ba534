/*
 * Each getInstance call and each getDaoSession call makes a new object; every session is built on
 * the database DBManager opens for writing, reached through the application context.
 */
package lib.car.diag.module.db;

import android.content.Context;

import app.diagnose.data.db.DBManager;

/**
 * Access to the local database's tables.
 */
public class DaoManager {
    private final Context context;

    private DaoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DaoManager getInstance(Context context) {
        return new DaoManager(context);
    }

    public DaoSession getDaoSession() {
        return new DaoSession(DBManager.getInstance(context).getWritableDatabase());
    }
}
