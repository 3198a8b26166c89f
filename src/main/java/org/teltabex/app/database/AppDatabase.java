/*
 * Room database over four entity tables at schema version 1, with schema export turned off. Each
 * abstract accessor hands out the DAO for one entity, and Room supplies the implementation behind
 * it.
 */
package org.teltabex.app.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.teltabex.app.database.entity.FavoriteEntity;
import org.teltabex.app.database.entity.HistoryEntity;

/**
 * 数据库
 */
@Database(entities = {FavoriteEntity.class, HistoryEntity.class,
        org.teltabex.app.database.entity.BiblePlanEntity.class, org.teltabex.app.database.entity.BiblePlanDayEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract BaseDbDao.FavoriteDao favoriteDao();

    public abstract BaseDbDao.HistoryDao historyDao();

    public abstract BaseDbDao.BiblePlanDao biblePlanDao();

    public abstract BaseDbDao.BiblePlanDayDao biblePlanDayDao();
}
