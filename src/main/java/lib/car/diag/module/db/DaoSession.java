/*
 * Holds one database handle and gives out a new ShoppingCarDao for each call, all of them working
 * on that same handle.
 */
package lib.car.diag.module.db;

import android.database.sqlite.SQLiteDatabase;

import com.renvenix.diagnose.module.dao.ShoppingCarDao;

/**
 * The tables of one open local database.
 */
public class DaoSession {
    private final SQLiteDatabase db;

    public DaoSession(SQLiteDatabase db) {
        this.db = db;
    }

    public ShoppingCarDao getShoppingCarDao() {
        return new ShoppingCarDao(db);
    }
}
