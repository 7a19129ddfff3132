/*
 * Builds the open helper for the app's Room database and hands out its DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops, validates and opens the three tables, and
 * passes it with the configured name to the configured SQLite helper factory. onOpen stores the
 * database and starts invalidation tracking, which createInvalidationTracker limits to those
 * tables. clearAllTables empties all three tables in one transaction, then checkpoints and
 * vacuums. Each DAO getter uses double-checked locking on a volatile field, so each DAO is built
 * at most once.
 */
package com.zensarix.business.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.zensarix.business.db.dao.MapRecordDao;
import com.zensarix.business.db.dao.MapRecordDaoImpl;
import com.zensarix.business.db.dao.UserGpsDao;
import com.zensarix.business.db.dao.UserGpsDaoImpl;

/**
 * Room database at schema version 4 holding the user_gps, map_record and tracking_event tables. Each
 * table has one DAO, created on first request.
 */
public final class NeuronAppDataBase_Impl extends NeuronAppDataBase {
  /**
   * Stays null until the first getUserGpsDao call. It is volatile so the unlocked null check in
   * that getter sees a fully built instance.
   */
  private volatile UserGpsDao userGpsDao;

  private volatile MapRecordDao mapRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the version 4 given here and the first hash string after the
    // delegate with what the file records. That hash must match the one createAllTables writes
    // into room_master_table, or an existing database is treated as a different schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except id may be null. AUTOINCREMENT means ids of deleted rows are never
        // given out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_gps` (`latitude` REAL, `longitude` REAL, `fixed_time` INTEGER, `speed` REAL, `accuracy` REAL, `trip_id` INTEGER, `group_trip_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `map_record` (`latitude` REAL, `longitude` REAL, `created_at` INTEGER NOT NULL, `action` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_event` (`event` TEXT NOT NULL, `user_id` INTEGER, `trip_id` INTEGER, `device_id` TEXT, `content` TEXT, `device_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is fixed, and INSERT OR REPLACE keeps exactly one identity row however often
        // this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7661e193de28a09914f31d99abf612f7')");
      }

      // Runs on destructive migration. Callbacks are told only after all tables are dropped.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_gps`");
        _db.execSQL("DROP TABLE IF EXISTS `map_record`");
        _db.execSQL("DROP TABLE IF EXISTS `tracking_event`");
        // mCallbacks is null when no callbacks were registered. Otherwise each one is told, in
        // list order.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database for the base class and sets up invalidation tracking before the
        // registered callbacks run, so those callbacks already see a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No preparation is needed before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After any migration, removes leftover full-text-search sync triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected table column by column. The third Column argument is not-null, and
        // the fourth is the column's position in the primary key: 1 for id, 0 for every other
        // column.
        final HashMap<String, TableInfo.Column> _columnsUserGps = new HashMap<String, TableInfo.Column>(8);
        _columnsUserGps.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsUserGps.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsUserGps.put("fixed_time", new TableInfo.Column("fixed_time", "INTEGER", false, 0, null, 1));
        _columnsUserGps.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        _columnsUserGps.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, 1));
        _columnsUserGps.put("trip_id", new TableInfo.Column("trip_id", "INTEGER", false, 0, null, 1));
        _columnsUserGps.put("group_trip_id", new TableInfo.Column("group_trip_id", "TEXT", false, 0, null, 1));
        _columnsUserGps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserGps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserGps = new TableInfo("user_gps", _columnsUserGps, _foreignKeysUserGps, _indicesUserGps);
        // Reads the real table from the file. Any difference in columns, foreign keys or indices
        // from the expected table yields a failed result that carries both descriptions, and Room
        // then refuses to open.
        final TableInfo _existingUserGps = TableInfo.read(_db, "user_gps");
        if (!_infoUserGps.equals(_existingUserGps)) {
          return new RoomOpenHelper.ValidationResult(false, "user_gps(com.zensarix.business.db.entity.TrackingUserGpsEntity).\n"
                  + " Expected:\n" + _infoUserGps + "\n"
                  + " Found:\n" + _existingUserGps);
        }
        // Tables are checked in order, so a mismatch in user_gps returns before map_record or
        // tracking_event is read.
        final HashMap<String, TableInfo.Column> _columnsMapRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsMapRecord.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsMapRecord.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        // created_at is NOT NULL in the create statement, so its notNull flag must be true here.
        // Declaring it false would make every database created by this class fail validation.
        _columnsMapRecord.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsMapRecord.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsMapRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapRecord = new TableInfo("map_record", _columnsMapRecord, _foreignKeysMapRecord, _indicesMapRecord);
        final TableInfo _existingMapRecord = TableInfo.read(_db, "map_record");
        if (!_infoMapRecord.equals(_existingMapRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "map_record(com.zensarix.business.db.entity.TrackingMapRecordEntity).\n"
                  + " Expected:\n" + _infoMapRecord + "\n"
                  + " Found:\n" + _existingMapRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackingEvent = new HashMap<String, TableInfo.Column>(7);
        // event and device_time are the only required columns besides id, matching their NOT NULL
        // in createAllTables.
        _columnsTrackingEvent.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
        _columnsTrackingEvent.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
        _columnsTrackingEvent.put("trip_id", new TableInfo.Column("trip_id", "INTEGER", false, 0, null, 1));
        _columnsTrackingEvent.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        _columnsTrackingEvent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTrackingEvent.put("device_time", new TableInfo.Column("device_time", "INTEGER", true, 0, null, 1));
        _columnsTrackingEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackingEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackingEvent = new TableInfo("tracking_event", _columnsTrackingEvent, _foreignKeysTrackingEvent, _indicesTrackingEvent);
        final TableInfo _existingTrackingEvent = TableInfo.read(_db, "tracking_event");
        if (!_infoTrackingEvent.equals(_existingTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "tracking_event(com.zensarix.business.db.entity.TrackingEventEntity).\n"
                  + " Expected:\n" + _infoTrackingEvent + "\n"
                  + " Found:\n" + _existingTrackingEvent);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7661e193de28a09914f31d99abf612f7", "9e549a4c9b9dc769be2b12be4d5db822");
    // The configuration's name selects the database file, and the factory from the configuration
    // decides which SQLite open helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_gps`");
      _db.execSQL("DELETE FROM `map_record`");
      _db.execSQL("DELETE FROM `tracking_event`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends. If a DELETE threw,
      // setTransactionSuccessful was never reached and the deletes roll back.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file. VACUUM cannot run inside
      // a transaction, so it is skipped when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only queries over these three table names get change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_gps","map_record","tracking_event");
  }

  @Override
  public List<Migration> getAutoMigrations(
          @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no auto-migration specs are required.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();

    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation needs. There is no entry for
    // tracking_event because it has no DAO here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserGpsDao.class, UserGpsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MapRecordDao.class, MapRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MapRecordDao getMapRecordDao() {
    // Fast path without a lock. If two threads both find null, the second null check inside the
    // lock lets only the first one build the instance, and both return it.
    if (mapRecordDao != null) {
      return mapRecordDao;
    } else {
      synchronized(this) {
        if(mapRecordDao == null) {
          mapRecordDao = new MapRecordDaoImpl(this);
        }
        return mapRecordDao;
      }
    }
  }

  @Override
  public UserGpsDao getUserGpsDao() {
    // Same double-checked locking as getMapRecordDao, for the GPS DAO.
    if (userGpsDao != null) {
      return userGpsDao;
    } else {
      synchronized(this) {
        if(userGpsDao == null) {
          userGpsDao = new UserGpsDaoImpl(this);
        }
        return userGpsDao;
      }
    }
  }
}
