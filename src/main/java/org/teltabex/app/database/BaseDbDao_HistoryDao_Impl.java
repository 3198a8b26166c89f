/*
 * Keeps history records in the HistoryEntity table with the same adapter pattern as the favourites
 * DAO. It adds clearAll, which empties the whole table. The constructor prepares insert, replace,
 * delete and update adapters plus two reusable DELETE statements, all tied to one RoomDatabase.
 * Each write method runs one of them and commits only if it does not throw. getHistoryByType maps
 * every matching row back into a new HistoryEntity.
 */
package org.teltabex.app.database;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.teltabex.app.database.entity.HistoryEntity;

/**
 * Room's implementation of BaseDbDao.HistoryDao, in the form Room generates (the
 * annotation processor is not part of this build). Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDbDao_HistoryDao_Impl implements BaseDbDao.HistoryDao {
  // Database every adapter and shared statement here is bound to; all transactions are begun and
  // ended on it.
  private final RoomDatabase __db;

  // Strict insert: a duplicate id aborts the statement with a constraint error.
  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  // Replacing insert: a duplicate id removes the old row before the new one is written.
  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity_1;

  private final EntityDeletionOrUpdateAdapter<HistoryEntity> __deletionAdapterOfHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<HistoryEntity> __updateAdapterOfHistoryEntity;

  // Parameterless DELETE that removes every history row regardless of type.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByContentId;

  public BaseDbDao_HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<org.teltabex.app.database.entity.HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `HistoryEntity` (`id`,`contentId`,`content`,`addTime`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.HistoryEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.contentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contentId);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        stmt.bindLong(4, value.addTime);
        stmt.bindLong(5, value.type);
      }
    };
    this.__insertionAdapterOfHistoryEntity_1 = new EntityInsertionAdapter<org.teltabex.app.database.entity.HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HistoryEntity` (`id`,`contentId`,`content`,`addTime`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.HistoryEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.contentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contentId);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        stmt.bindLong(4, value.addTime);
        stmt.bindLong(5, value.type);
      }
    };
    this.__deletionAdapterOfHistoryEntity = new EntityDeletionOrUpdateAdapter<org.teltabex.app.database.entity.HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HistoryEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.HistoryEntity value) {
        // With a null id, the condition id = NULL is never true, so no row is deleted.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfHistoryEntity = new EntityDeletionOrUpdateAdapter<org.teltabex.app.database.entity.HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6 carries the same id as parameter 1, so the row is found by its id and keeps
        // it.
        return "UPDATE OR ABORT `HistoryEntity` SET `id` = ?,`contentId` = ?,`content` = ?,`addTime` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.HistoryEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.contentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contentId);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        stmt.bindLong(4, value.addTime);
        stmt.bindLong(5, value.type);
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HistoryEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByContentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HistoryEntity WHERE contentId = ? AND type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final org.teltabex.app.database.entity.HistoryEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so the finally block rolls the insert
      // back.
      __insertionAdapterOfHistoryEntity.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final org.teltabex.app.database.entity.HistoryEntity... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given entities commit together or not at all. For example, if the second of three
      // fails, the first is rolled back too.
      __insertionAdapterOfHistoryEntity_1.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final org.teltabex.app.database.entity.HistoryEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count returned by handle is ignored, so deleting a missing row is not reported.
      __deletionAdapterOfHistoryEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final org.teltabex.app.database.entity.HistoryEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHistoryEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire and release are paired around the transaction so the shared statement becomes
    // available to the next call even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void deleteByContentId(final String contentId, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContentId.acquire();
    int _argIndex = 1;
    // Binding NULL here matches no row, because contentId = NULL is never true. A null contentId
    // therefore leaves the table unchanged.
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByContentId.release(_stmt);
    }
  }

  @Override
  public List<HistoryEntity> getHistoryByType(final int type) {
    final String _sql = "SELECT * FROM HistoryEntity where  type = ?";
    // Pooled query with one argument slot. It is returned to the pool in finally and must not be
    // touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once. A missing column throws before the loop
      // starts.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Capacity comes from the row count. An unmatched type yields an empty list, and the rows
      // are in no guaranteed order.
      final List<org.teltabex.app.database.entity.HistoryEntity> _result = new ArrayList<org.teltabex.app.database.entity.HistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final org.teltabex.app.database.entity.HistoryEntity _item;
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // id and addTime are not constructor arguments, so they are set on the new object after it
        // is built.
        _item = new org.teltabex.app.database.entity.HistoryEntity(_tmpContentId,_tmpContent,_tmpType);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.addTime = _cursor.getLong(_cursorIndexOfAddTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because these entities need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
