/*
 * Room's implementation of the plan DAO. Each write method opens a transaction on the shared
 * database, hands the entity to one prepared-statement adapter, and commits. The constructor
 * builds four adapters: two inserts that differ only in their conflict clause, a delete, and an
 * update. Each adapter binds entity fields to SQL placeholders in column order. Because
 * endTransaction runs in finally, a failure before setTransactionSuccessful rolls the write back.
 */
package org.teltabex.app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.teltabex.app.database.entity.BiblePlanEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDbDao_BiblePlanDao_Impl implements BaseDbDao.BiblePlanDao {
  // Shared by all four adapters; every write runs in a transaction opened on it.
  private final RoomDatabase __db;

  // Backs insert; INSERT OR ABORT makes a key clash fail the call instead of overwriting.
  private final EntityInsertionAdapter<BiblePlanEntity> __insertionAdapterOfBiblePlanEntity;

  // Backs insertOrReplace; same columns and bindings, but INSERT OR REPLACE swaps out a row with
  // the same key.
  private final EntityInsertionAdapter<BiblePlanEntity> __insertionAdapterOfBiblePlanEntity_1;

  private final EntityDeletionOrUpdateAdapter<BiblePlanEntity> __deletionAdapterOfBiblePlanEntity;

  private final EntityDeletionOrUpdateAdapter<BiblePlanEntity> __updateAdapterOfBiblePlanEntity;

  public BaseDbDao_BiblePlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBiblePlanEntity = new EntityInsertionAdapter<org.teltabex.app.database.entity.BiblePlanEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BiblePlanEntity` (`id`,`bible_plan_id`,`start_time`,`status`,`sync_status`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.BiblePlanEntity value) {
        // A null id goes in as SQL NULL; otherwise the Long is unboxed and bound.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // Placeholders 2 to 5 follow the column list in the query above: plan id, start time,
        // status, sync status.
        stmt.bindLong(2, value.biblePlanId);
        stmt.bindLong(3, value.startTime);
        stmt.bindLong(4, value.status);
        stmt.bindLong(5, value.syncStatus);
      }
    };
    this.__insertionAdapterOfBiblePlanEntity_1 = new EntityInsertionAdapter<org.teltabex.app.database.entity.BiblePlanEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BiblePlanEntity` (`id`,`bible_plan_id`,`start_time`,`status`,`sync_status`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.BiblePlanEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.biblePlanId);
        stmt.bindLong(3, value.startTime);
        stmt.bindLong(4, value.status);
        stmt.bindLong(5, value.syncStatus);
      }
    };
    this.__deletionAdapterOfBiblePlanEntity = new EntityDeletionOrUpdateAdapter<org.teltabex.app.database.entity.BiblePlanEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the entity's other fields play no part in which row is removed.
        return "DELETE FROM `BiblePlanEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.BiblePlanEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfBiblePlanEntity = new EntityDeletionOrUpdateAdapter<org.teltabex.app.database.entity.BiblePlanEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 6 is the WHERE id and reuses the entity's id, so id 7 updates row 7 and
        // writes 7 back; a null id compares as NULL and matches no row.
        return "UPDATE OR ABORT `BiblePlanEntity` SET `id` = ?,`bible_plan_id` = ?,`start_time` = ?,`status` = ?,`sync_status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.BiblePlanEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.biblePlanId);
        stmt.bindLong(3, value.startTime);
        stmt.bindLong(4, value.status);
        stmt.bindLong(5, value.syncStatus);
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final org.teltabex.app.database.entity.BiblePlanEntity t) {
    // Fails fast when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBiblePlanEntity.insert(t);
      // Reached only if the insert returns normally; otherwise endTransaction in finally rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final org.teltabex.app.database.entity.BiblePlanEntity... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written in one transaction, so either every row lands or none does.
      __insertionAdapterOfBiblePlanEntity_1.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final org.teltabex.app.database.entity.BiblePlanEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting an absent row passes silently.
      __deletionAdapterOfBiblePlanEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final org.teltabex.app.database.entity.BiblePlanEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBiblePlanEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column binds as a long without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
