/*
 * Moves MapRecord rows to and from the map_record table on Room's coroutine executors. Inserts and
 * deletes run inside a database transaction that commits only when the statement finishes without
 * throwing and is otherwise rolled back. The read is one cursor pass ordered by id. Columns are
 * found by name when reading but bound by position when writing, so the insert's column list and
 * the bind indexes must stay in step.
 */
package com.zensarix.business.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zensarix.business.db.entity.MapRecord;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of {@link MapRecordDao} over the map_record table.
 */
public final class MapRecordDaoImpl implements MapRecordDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert for reuse; bind fills its five placeholders from one entity.
   */
  private final EntityInsertionAdapter<MapRecord> __insertionAdapterOfMapRecord;

  public MapRecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapRecord = new EntityInsertionAdapter<MapRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a record with id 0 is inserted without an explicit
        // id. OR ABORT makes a constraint conflict throw.
        return "INSERT OR ABORT INTO `map_record` (`latitude`,`longitude`,`created_at`,`action`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final MapRecord entity) {
        // A null latitude or longitude is stored as SQL NULL; the read below maps it back to null.
        if (entity.getLatitude() == null) {
          statement.bindNull(1);
        } else {
          statement.bindDouble(1, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getLongitude());
        }
        // The entity's timestamp goes into the created_at column.
        statement.bindLong(3, entity.getTimestamp());
        if (entity.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAction());
        }
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object insertRecord(final MapRecord event, final Continuation<? super Unit> $completion) {
    // The second argument marks this as a writing call that Room runs on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMapRecord.insert(event);
          // Reached only if the insert did not throw; otherwise endTransaction rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnsyncedRecords(final Continuation<? super List<MapRecord>> $completion) {
    final String _sql = "SELECT * FROM map_record ORDER BY id";
    // The query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement, $completion);
  }

  private Object query(final RoomSQLiteQuery _statement, final Continuation<? super List<MapRecord>> $completion) {
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MapRecord>>() {
      @Override
      @NonNull
      public List<MapRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing from the result.
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the row count, so the list never grows during the loop.
          final List<MapRecord> _result = new ArrayList<MapRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Only the nullable columns are checked with isNull; created_at and id are read
            // directly as longs.
            final Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude);
            final Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpAction = _cursor.isNull(_cursorIndexOfAction) ? null : _cursor.getString(_cursorIndexOfAction);
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The arguments follow the constructor's order: latitude, longitude, timestamp,
            // action, id.
            _result.add(new MapRecord(_tmpLatitude, _tmpLongitude, _tmpTimestamp, _tmpAction, _tmpId));
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the pooled query statement after the cursor is closed, even when
          // reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSyncedEvent(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For ids [3, 7] the statement becomes DELETE FROM map_record WHERE id IN (?,?), with 3
        // bound at index 1 and 7 at index 2.
        _stringBuilder.append("DELETE FROM map_record WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null id binds NULL, which equals no row, so it deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled outside the transaction, but it runs inside one, so a failing
        // delete is rolled back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to a plain number or string.
    return Collections.emptyList();
  }
}
