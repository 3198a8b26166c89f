/*
 * Declares the Room data-access interfaces: a generic base with insert, insert-or-replace, delete
 * and update, and one sub-interface per entity that adds its own queries. Room implements each
 * sub-interface against the matching table, and callers reach them through the database's
 * accessors.
 */
package org.teltabex.app.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.teltabex.app.database.entity.BiblePlanDayEntity;
import org.teltabex.app.database.entity.BiblePlanEntity;
import org.teltabex.app.database.entity.FavoriteEntity;
import org.teltabex.app.database.entity.HistoryEntity;

/**
 * 基本的SQLite操作接口（仅支持这些，如果要扩展，可以由各自的具体声明区灵活添加）
 */
@Dao
public interface BaseDbDao<T> {
    @Insert
    void insert(T t);

    /**
     * On a conflict the existing row is replaced rather than the call failing, so this acts as an
     * upsert for any number of entities.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(T... users);

    @Delete
    void delete(T t);

    @Update
    void update(T t);

    @Dao
    interface FavoriteDao extends BaseDbDao<FavoriteEntity> {

        /**
         * Removes only rows matching both content id and type; the same id under another type
         * stays.
         */
        @Query("DELETE FROM FavoriteEntity WHERE contentId = :contentId AND type = :type")
        void deleteByContentId(String contentId, int type);

        @Query("SELECT * FROM FavoriteEntity where  type = :type")
        List<FavoriteEntity> getFavoriteByType(int type);

        /**
         * Expects at most one match; Room returns null when no row matches.
         */
        @Query("SELECT * FROM FavoriteEntity where  contentId = :contentId AND type = :type")
        FavoriteEntity getByContentId(String contentId, int type);
    }

    @Dao
    interface HistoryDao extends BaseDbDao<HistoryEntity> {

        /**
         * Empties the whole history table whatever the type.
         */
        @Query("DELETE FROM HistoryEntity")
        public void clearAll();

        @Query("DELETE FROM HistoryEntity WHERE contentId = :contentId AND type = :type")
        void deleteByContentId(String contentId, int type);

        @Query("SELECT * FROM HistoryEntity where  type = :type")
        List<HistoryEntity> getHistoryByType(int type);
    }

    @Dao
    interface BiblePlanDao extends BaseDbDao<BiblePlanEntity> {

    }

    @Dao
    interface BiblePlanDayDao extends BaseDbDao<BiblePlanDayEntity> {

        /**
         * Both filters must match; no match gives an empty list.
         */
        @Query("SELECT * FROM BiblePlanDayEntity WHERE id == :id AND day == :day")
        List<BiblePlanDayEntity> getBiblePlanDaysByIdAndDay(long id, int day);

        @Query("SELECT * FROM BiblePlanDayEntity WHERE id == :id AND day == :day AND position = :position")
        List<BiblePlanDayEntity> getBiblePlanDaysByIdDayPosition(long id, int day, int position);

    }

}
