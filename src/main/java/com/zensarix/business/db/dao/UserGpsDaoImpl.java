/*
 * Stores GPS fixes in user_gps and returns them in ascending id order, either all at once or up to
 * a count, then deletes the ones the caller names by id. Each suspend method wraps its database
 * work in a callable for CoroutinesRoom.execute and resumes with the result. Inserts and deletes
 * open their own transaction. Both reads go through one private helper that turns cursor rows back
 * into GpsEvent objects. The insertion adapter and its prepared statement are created once in the
 * constructor and reused.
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
import com.zensarix.business.db.entity.GpsEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of {@link UserGpsDao} over the user_gps table.
 */
public final class UserGpsDaoImpl implements UserGpsDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT for user_gps and binds a GpsEvent's eight fields to it.
   */
  private final EntityInsertionAdapter<GpsEvent> __insertionAdapterOfGpsEvent;

  public UserGpsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpsEvent = new EntityInsertionAdapter<GpsEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id passes through nullif(?, 0), so a GpsEvent built with the default id 0 gets a new
        // rowid from SQLite. A nonzero id that already exists makes OR ABORT fail the insert.
        return "INSERT OR ABORT INTO `user_gps` (`latitude`,`longitude`,`fixed_time`,`speed`,`accuracy`,`trip_id`,`group_trip_id`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Every field except id is nullable, so each one is bound as NULL when absent. Coordinates,
      // speed and accuracy go in as doubles, fixedTime and tripId as longs, and groupTripId as
      // text.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final GpsEvent entity) {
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
        if (entity.getFixedTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFixedTime());
        }
        if (entity.getSpeed() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getSpeed());
        }
        if (entity.getAccuracy() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getAccuracy());
        }
        if (entity.getTripId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTripId());
        }
        if (entity.getGroupTripId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGroupTripId());
        }
        // id is a primitive long and is always bound; a value of 0 becomes NULL in the query.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  @Override
  public Object insertEvent(final GpsEvent event, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The commit happens only after insert returns. A thrown constraint error skips
        // setTransactionSuccessful, and endTransaction then rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGpsEvent.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnsyncedEvents(final Continuation<? super List<GpsEvent>> $completion) {
    final String _sql = "SELECT * FROM user_gps ORDER BY id";
    // Takes no arguments; the pooled statement is released in query's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement, $completion);
  }

  @Override
  public Object getEvents(final int maxCount, final Continuation<? super List<GpsEvent>> $completion) {
    final String _sql = "SELECT * FROM user_gps ORDER BY id LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, with maxCount 100 and 250 stored fixes, the 100 with the lowest ids come back.
    _statement.bindLong(_argIndex, maxCount);
    return query(_statement, $completion);
  }

  private Object query(final RoomSQLiteQuery _statement, final Continuation<? super List<GpsEvent>> $completion) {
    // Lets Room cancel the SQLite query when the waiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GpsEvent>>() {
      @Override
      @NonNull
      public List<GpsEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once before the loop; a missing column throws.
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfFixedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_time");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfGroupTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_trip_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<GpsEvent> _result = new ArrayList<GpsEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each nullable column is tested with isNull first, because getDouble and getLong
            // return primitives and cannot express NULL. This keeps an absent reading as null
            // instead of a number.
            final Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude);
            final Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude);
            final Long _tmpFixedTime = _cursor.isNull(_cursorIndexOfFixedTime) ? null : _cursor.getLong(_cursorIndexOfFixedTime);
            final Double _tmpSpeed = _cursor.isNull(_cursorIndexOfSpeed) ? null : _cursor.getDouble(_cursorIndexOfSpeed);
            final Double _tmpAccuracy = _cursor.isNull(_cursorIndexOfAccuracy) ? null : _cursor.getDouble(_cursorIndexOfAccuracy);
            final Long _tmpTripId = _cursor.isNull(_cursorIndexOfTripId) ? null : _cursor.getLong(_cursorIndexOfTripId);
            final String _tmpGroupTripId = _cursor.isNull(_cursorIndexOfGroupTripId) ? null : _cursor.getString(_cursorIndexOfGroupTripId);
            // id is the primary key and is read without a null check.
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.add(new GpsEvent(_tmpLatitude, _tmpLongitude, _tmpFixedTime, _tmpSpeed, _tmpAccuracy, _tmpTripId, _tmpGroupTripId, _tmpId));
          }
          return _result;
        } finally {
          // Runs on success and on error. After release the statement belongs to Room's pool and
          // must not be reused.
          _cursor.close();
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
        // Placeholders are generated on each call to match the list size; for example, three ids
        // give "IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM user_gps WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding starts at index 1, matching SQLite's numbering, and each id fills the next
        // placeholder. A null id binds NULL, which deletes nothing.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete commits as one unit, and only if executeUpdateDelete succeeds.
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

  /**
   * GpsEvent's columns need no type converters, so this is an empty list.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
