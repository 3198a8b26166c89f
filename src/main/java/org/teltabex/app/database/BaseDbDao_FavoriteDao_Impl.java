/*
 * Stores and reads favourite records in the FavoriteEntity table through Room's statement
 * adapters. The constructor builds one adapter per SQL statement. Each adapter pairs a fixed
 * statement with a bind method that copies the entity's fields into numbered parameters in column
 * order. The write methods pass an entity to one of these adapters on the shared RoomDatabase. The
 * read methods bind a type, and optionally a content id, run a SELECT *, and rebuild entities from
 * the cursor. Pooled statements and queries are acquired for each call and released in a finally
 * block.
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
import org.teltabex.app.database.entity.FavoriteEntity;

/**
 * Room's implementation of BaseDbDao.FavoriteDao, in the form Room generates (the
 * annotation processor is not part of this build). Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDbDao_FavoriteDao_Impl implements BaseDbDao.FavoriteDao {
  // Shared database handle. Every adapter and pooled statement below is built on it, and every
  // transaction is begun and ended through it.
  private final RoomDatabase __db;

  // Used by insert. If a row with the same id already exists, the statement aborts with a
  // constraint error and nothing is changed.
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  // Used by insertOrReplace. On a key conflict SQLite removes the existing row and writes the new
  // one, so an entity with an existing id overwrites that row.
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity_1;

  // Deletes by id alone; the entity's other fields play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __deletionAdapterOfFavoriteEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __updateAdapterOfFavoriteEntity;

  // Reusable compiled statement for deleteByContentId. Each use must acquire it before binding and
  // release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByContentId;

  public BaseDbDao_FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<org.teltabex.app.database.entity.FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FavoriteEntity` (`id`,`contentId`,`content`,`addTime`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.FavoriteEntity value) {
        // Nullable fields are bound as SQL NULL. addTime and type are bound with no null check.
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
    // Binds exactly as the insert adapter does; only the conflict clause differs. Both bind
    // methods must keep the same parameter order as the column list.
    this.__insertionAdapterOfFavoriteEntity_1 = new EntityInsertionAdapter<org.teltabex.app.database.entity.FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FavoriteEntity` (`id`,`contentId`,`content`,`addTime`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.FavoriteEntity value) {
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
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<org.teltabex.app.database.entity.FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavoriteEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.FavoriteEntity value) {
        // A null id turns the WHERE clause into id = NULL, which SQL never treats as true, so
        // deleting an unsaved entity removes nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Parameters 1 to 5 set the columns and parameter 6 picks the row. Both come from the same id,
    // so an update never moves a row to a new id.
    this.__updateAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<org.teltabex.app.database.entity.FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FavoriteEntity` SET `id` = ?,`contentId` = ?,`content` = ?,`addTime` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, org.teltabex.app.database.entity.FavoriteEntity value) {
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
    this.__preparedStmtOfDeleteByContentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteEntity WHERE contentId = ? AND type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final org.teltabex.app.database.entity.FavoriteEntity t) {
    // Room's check that this blocking call is not made inside a suspending transaction. It runs
    // before any transaction is begun.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
      // rolls the write back.
      __insertionAdapterOfFavoriteEntity.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final org.teltabex.app.database.entity.FavoriteEntity... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The entities are inserted one after another inside this single transaction, so one failure
      // rolls back all of them. An empty array changes nothing.
      __insertionAdapterOfFavoriteEntity_1.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final org.teltabex.app.database.entity.FavoriteEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded here.
      __deletionAdapterOfFavoriteEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final org.teltabex.app.database.entity.FavoriteEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the entity's id, nothing changes and no error is raised.
      __updateAdapterOfFavoriteEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByContentId(final String contentId, final int type) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. Releasing it in finally makes it
    // reusable even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContentId.acquire();
    int _argIndex = 1;
    // A null contentId binds NULL, which matches no row, so nothing is deleted. For example,
    // ("abc", 1) removes every row whose contentId is abc and whose type is 1.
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
  public List<FavoriteEntity> getFavoriteByType(final int type) {
    final String _sql = "SELECT * FROM FavoriteEntity where  type = ?";
    // Pooled query object sized for one argument. It is released in finally and must not be used
    // after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor is closed in finally, whether mapping
    // succeeds or not.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If the table lacks any of
      // these columns, this throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is presized to the row count. No match gives an empty list, never null. Without
      // ORDER BY, rows come back in whatever order SQLite returns them.
      final List<org.teltabex.app.database.entity.FavoriteEntity> _result = new ArrayList<org.teltabex.app.database.entity.FavoriteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final org.teltabex.app.database.entity.FavoriteEntity _item;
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
        // The constructor takes only contentId, content and type, so id and addTime are assigned
        // to the fields afterwards.
        _item = new org.teltabex.app.database.entity.FavoriteEntity(_tmpContentId,_tmpContent,_tmpType);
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

  @Override
  public FavoriteEntity getByContentId(final String contentId, final int type) {
    final String _sql = "SELECT * FROM FavoriteEntity where  contentId = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final org.teltabex.app.database.entity.FavoriteEntity _result;
      // Only the first row is read. If several rows share this contentId and type, which one comes
      // first is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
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
          _result = new org.teltabex.app.database.entity.FavoriteEntity(_tmpContentId,_tmpContent,_tmpType);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _result.id = null;
          } else {
            _result.id = _cursor.getLong(_cursorIndexOfId);
          }
          _result.addTime = _cursor.getLong(_cursorIndexOfAddTime);
      } else {
        // No matching row gives null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are listed, because every column maps directly to a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
