/*
 * Holds one process-wide Room database and hands out its four DAOs. getInstance creates the
 * manager lazily on first use. initDatabase must run before any DAO getter, because until then the
 * database field is null.
 */
package org.teltabex.app.database;

import android.content.Context;

import androidx.room.Room;

import org.teltabex.app.AppContext;

public class DbManager {

    private static DbManager dbManager;

    public static DbManager getInstance() {
        if (null == dbManager) {
            dbManager = new DbManager();
        }

        return dbManager;
    }

    private final Context mContext = AppContext.getInstance();
    private AppDatabase mDb;

    public void initDatabase() {
        // When the stored schema version has no migration path, Room drops and recreates the
        // tables and their data is lost.
        mDb = Room.databaseBuilder(mContext.getApplicationContext(),
                AppDatabase.class, "teltabex-db")
                .fallbackToDestructiveMigration()
                .build();
    }

    public BaseDbDao.BiblePlanDao getBiblePlanEntityDao() {
        return mDb.biblePlanDao();
    }

    public BaseDbDao.BiblePlanDayDao getBiblePlanDayEntityDao() {
        return mDb.biblePlanDayDao();
    }

    public BaseDbDao.HistoryDao getHistoryDao() {
        return mDb.historyDao();
    }

    public BaseDbDao.FavoriteDao getFavoriteDao() {
        return mDb.favoriteDao();
    }
}
