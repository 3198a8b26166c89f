/*
 * Room's implementation of the plan-day DAO, using the same write pattern as the plan DAO. Each
 * write opens a transaction on the shared database, passes the entity to an adapter built in the
 * constructor, and commits only if the adapter returns normally. The two read methods bind their
 * arguments to a pooled query, walk the cursor row by row and rebuild entities, then close the
 * cursor and return the query to the pool in finally. The read_status column is an integer,
 * converted to and from the entity's boolean on every write and read.
 */
package org.teltabex.app.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.teltabex.app.database.entity.BiblePlanDayEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDbDao_BiblePlanDayDao_Impl implements BaseDbDao.BiblePlanDayDao {
  // Database every adapter is bound to and every transaction and query runs on.
  private final RoomDatabase __db;

  // Used by insert; INSERT OR ABORT makes a clash on an existing key fail the call instead of
  // overwriting.
  private final EntityInsertionAdapter<BiblePlanDayEntity> __insertionAdapterOfBiblePlanDayEntity;

  // Used by insertOrReplace; identical bindings but INSERT OR REPLACE, so a row with the same key
  // is swapped for the new one.
  private final EntityInsertionAdapter<BiblePlanDayEntity> __insertionAdapterOfBiblePlanDayEntity_1;

  // Used by delete; matches on id alone.
  private final EntityDeletionOrUpdateAdapter<BiblePlanDayEntity> __deletionAdapterOfBiblePlanDayEntity;

  // Used by update; rewrites every column of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<BiblePlanDayEntity> __updateAdapterOfBiblePlanDayEntity;

  public BaseDbDao_BiblePlanDayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBiblePlanDayEntity = new EntityInsertionAdapter<org.teltabex.app.database.entity.BiblePlanDayEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BiblePlanDayEntity` (`id`,`bible_plan_id`,`day`,`position`,`read_status`,`sync_status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.BiblePlanDayEntity value) {
        // A null id goes in as SQL NULL; otherwise the Long is unboxed and bound.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // Placeholders 2 to 6 follow the column order in the query above; changing one without the
        // other puts values in the wrong columns.
        stmt.bindLong(2, value.biblePlanId);
        stmt.bindLong(3, value.day);
        stmt.bindLong(4, value.position);
        final int _tmp;
        // SQLite has no boolean type, so readStatus is stored as 1 for true and 0 for false.
        _tmp = value.readStatus ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.syncStatus);
      }
    };
    this.__insertionAdapterOfBiblePlanDayEntity_1 = new EntityInsertionAdapter<org.teltabex.app.database.entity.BiblePlanDayEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BiblePlanDayEntity` (`id`,`bible_plan_id`,`day`,`position`,`read_status`,`sync_status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.BiblePlanDayEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.biblePlanId);
        stmt.bindLong(3, value.day);
        stmt.bindLong(4, value.position);
        final int _tmp;
        _tmp = value.readStatus ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.syncStatus);
      }
    };
    this.__deletionAdapterOfBiblePlanDayEntity = new EntityDeletionOrUpdateAdapter<org.teltabex.app.database.entity.BiblePlanDayEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound; every other field of the passed entity is ignored.
        return "DELETE FROM `BiblePlanDayEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.BiblePlanDayEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfBiblePlanDayEntity = new EntityDeletionOrUpdateAdapter<org.teltabex.app.database.entity.BiblePlanDayEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 7 is the WHERE id and reuses the entity's id, so id 7 updates row 7 and
        // writes 7 back; a null id compares as NULL and changes no row.
        return "UPDATE OR ABORT `BiblePlanDayEntity` SET `id` = ?,`bible_plan_id` = ?,`day` = ?,`position` = ?,`read_status` = ?,`sync_status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.BiblePlanDayEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.biblePlanId);
        stmt.bindLong(3, value.day);
        stmt.bindLong(4, value.position);
        final int _tmp;
        _tmp = value.readStatus ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.syncStatus);
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final org.teltabex.app.database.entity.BiblePlanDayEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back.
      __insertionAdapterOfBiblePlanDayEntity.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final org.teltabex.app.database.entity.BiblePlanDayEntity... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in one transaction, so all rows land or none do.
      __insertionAdapterOfBiblePlanDayEntity_1.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final org.teltabex.app.database.entity.BiblePlanDayEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so removing a row that is not there passes
      // silently.
      __deletionAdapterOfBiblePlanDayEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final org.teltabex.app.database.entity.BiblePlanDayEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBiblePlanDayEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BiblePlanDayEntity> getBiblePlanDaysByIdAndDay(final long id, final int day) {
    // In SQLite, == and = are the same equality test.
    final String _sql = "SELECT * FROM BiblePlanDayEntity WHERE id == ? AND day == ?";
    // Takes a statement from Room's shared pool sized for two arguments; it must go back through
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind 1-based in placeholder order: id first, then day widened to long.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    // Fails fast when called from inside a suspending transaction, as the write methods do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBiblePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "bible_plan_id");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      // Sized to the row count; with no matching rows the method returns an empty list, not null.
      final List<org.teltabex.app.database.entity.BiblePlanDayEntity> _result = new ArrayList<org.teltabex.app.database.entity.BiblePlanDayEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final org.teltabex.app.database.entity.BiblePlanDayEntity _item;
        final long _tmpBiblePlanId;
        _tmpBiblePlanId = _cursor.getLong(_cursorIndexOfBiblePlanId);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final boolean _tmpReadStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
        // Any nonzero stored value reads back as true, so 2 maps to true just as 1 does.
        _tmpReadStatus = _tmp != 0;
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        // The constructor takes every column except id, which is set afterwards and stays null
        // when the stored id is NULL.
        _item = new org.teltabex.app.database.entity.BiblePlanDayEntity(_tmpBiblePlanId,_tmpDay,_tmpPosition,_tmpReadStatus,_tmpSyncStatus);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BiblePlanDayEntity> getBiblePlanDaysByIdDayPosition(final long id, final int day,
      final int position) {
    // Same read as above with a third filter on position; the mix of == and = behaves alike in
    // SQLite.
    final String _sql = "SELECT * FROM BiblePlanDayEntity WHERE id == ? AND day == ? AND position = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    _argIndex = 3;
    _statement.bindLong(_argIndex, position);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBiblePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "bible_plan_id");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      // Rows map exactly as in the two-argument query; an empty result gives an empty list.
      final List<org.teltabex.app.database.entity.BiblePlanDayEntity> _result = new ArrayList<org.teltabex.app.database.entity.BiblePlanDayEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final org.teltabex.app.database.entity.BiblePlanDayEntity _item;
        final long _tmpBiblePlanId;
        _tmpBiblePlanId = _cursor.getLong(_cursorIndexOfBiblePlanId);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final boolean _tmpReadStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
        _tmpReadStatus = _tmp != 0;
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item = new org.teltabex.app.database.entity.BiblePlanDayEntity(_tmpBiblePlanId,_tmpDay,_tmpPosition,_tmpReadStatus,_tmpSyncStatus);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a long or an int-coded boolean without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
