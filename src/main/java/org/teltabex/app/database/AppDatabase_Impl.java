/*
 * Builds the SQLite open helper for AppDatabase. A RoomOpenHelper delegate creates the four entity
 * tables and Room's master table on first creation, drops them on a destructive migration, and
 * checks the stored columns against the expected ones after creation or migration. The
 * invalidation tracker watches the same four tables so Room can tell observers when they change.
 * Each DAO accessor creates its implementation once and then reuses it. Table and column names
 * must stay in step across createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables.
 */
package org.teltabex.app.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (looked up by name by Room.databaseBuilder().build()), in the
 * form Room generates; the annotation processor is not part of this build. Schema version 1: the
 * four entity tables with their columns as the DAO implementations read and write them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into room_master_table when the tables are created and passed to RoomOpenHelper, which
  // compares it with the stored value on open.
  private static final String IDENTITY_HASH = "5b1f0c6b3e5d4a1c9e2f7a8b6c4d3e21";

  // volatile lets the unsynchronised first read in each accessor see a DAO that another thread has
  // fully published.
  private volatile BaseDbDao.FavoriteDao _favoriteDao;

  private volatile BaseDbDao.HistoryDao _historyDao;

  private volatile BaseDbDao.BiblePlanDao _biblePlanDao;

  private volatile BaseDbDao.BiblePlanDayDao _biblePlanDayDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that the open helper compares with the database file's version
    // to choose between create, upgrade and downgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // FavoriteEntity and HistoryEntity have the same columns, which is why onValidateSchema
        // checks both against one column map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contentId` TEXT, `content` TEXT, `addTime` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contentId` TEXT, `content` TEXT, `addTime` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BiblePlanEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bible_plan_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BiblePlanDayEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bible_plan_id` INTEGER NOT NULL, `day` INTEGER NOT NULL, `position` INTEGER NOT NULL, `read_status` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row if it is already there.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room falls back to a destructive migration; callbacks are told only after all
        // four tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BiblePlanEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BiblePlanDayEntity`");
        // mCallbacks is null when no callbacks were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker prepared before callbacks run, so a callback's
        // queries go through a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrating; none of these four tables is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The first mismatch returns at once, so later tables are not checked.
        for (String _table : new String[] {"FavoriteEntity", "HistoryEntity"}) {
          final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
          // The arguments are name, type, not-null, primary-key position and default. id is the
          // only key column and is nullable, as in its CREATE statement.
          _columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columns.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          // The not-null flags must match the NOT NULL clauses in createAllTables, or the
          // comparison fails.
          _columns.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final ValidationResult _result = validate(_db, _table, _columns);
          if (!_result.isValid) {
            return _result;
          }
        }
        final HashMap<String, TableInfo.Column> _columnsPlan = new HashMap<String, TableInfo.Column>(5);
        _columnsPlan.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("bible_plan_id", new TableInfo.Column("bible_plan_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final ValidationResult _resultPlan = validate(_db, "BiblePlanEntity", _columnsPlan);
        if (!_resultPlan.isValid) {
          return _resultPlan;
        }
        final HashMap<String, TableInfo.Column> _columnsDay = new HashMap<String, TableInfo.Column>(6);
        _columnsDay.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDay.put("bible_plan_id", new TableInfo.Column("bible_plan_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDay.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDay.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDay.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDay.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last table's result is returned as it is, valid or not.
        return validate(_db, "BiblePlanDayEntity", _columnsDay);
      }

      private ValidationResult validate(SupportSQLiteDatabase _db, String _table, HashMap<String, TableInfo.Column> _columns) {
        final TableInfo _info = new TableInfo(_table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, _table);
        // A mismatch returns a result that prints the expected and found table info; Room treats
        // an invalid result as a failed create or migration.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, _table + "(" + _table + ").\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the helper type is chosen there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteEntity","HistoryEntity","BiblePlanEntity","BiblePlanDayEntity");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed on
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteEntity`");
      _db.execSQL("DELETE FROM `HistoryEntity`");
      _db.execSQL("DELETE FROM `BiblePlanEntity`");
      _db.execSQL("DELETE FROM `BiblePlanDayEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, whether it succeeded or not. VACUUM cannot
      // run inside a transaction, so it is skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs, so Room can check that the builder supplied
    // them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BaseDbDao.FavoriteDao.class, BaseDbDao_FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BaseDbDao.HistoryDao.class, BaseDbDao_HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BaseDbDao.BiblePlanDao.class, BaseDbDao_BiblePlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BaseDbDao.BiblePlanDayDao.class, BaseDbDao_BiblePlanDayDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BaseDbDao.FavoriteDao favoriteDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      // All four accessors lock the same database instance, so creating one DAO briefly blocks the
      // others.
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new BaseDbDao_FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public BaseDbDao.HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new BaseDbDao_HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public BaseDbDao.BiblePlanDao biblePlanDao() {
    if (_biblePlanDao != null) {
      return _biblePlanDao;
    } else {
      synchronized(this) {
        if(_biblePlanDao == null) {
          _biblePlanDao = new BaseDbDao_BiblePlanDao_Impl(this);
        }
        return _biblePlanDao;
      }
    }
  }

  @Override
  public BaseDbDao.BiblePlanDayDao biblePlanDayDao() {
    if (_biblePlanDayDao != null) {
      return _biblePlanDayDao;
    } else {
      synchronized(this) {
        if(_biblePlanDayDao == null) {
          _biblePlanDayDao = new BaseDbDao_BiblePlanDayDao_Impl(this);
        }
        return _biblePlanDayDao;
      }
    }
  }
}
