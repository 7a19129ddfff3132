/*
 * Implements the tracking-event DAO over a Room database: it inserts one row at a time, reads rows
 * in ascending id order (all of them or up to a count), and deletes rows by id. Each suspend
 * method wraps its database work in a callable for CoroutinesRoom.execute and resumes with the
 * result. Inserts and deletes open their own transaction. Both reads share one private helper that
 * maps cursor rows back into TrackingEventEntity objects. The insertion adapter and its prepared
 * INSERT are built once in the constructor and reused for every insert.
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
import com.zensarix.business.db.entity.TrackingEventEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of {@link TrackingEventDao} over the tracking_event table.
 */
public final class TrackingEventDaoImpl implements TrackingEventDao {
  /**
   * The database every statement runs against; the insertion adapter is bound to the same
   * instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT for tracking_event and binds an entity's seven fields to its parameters.
   */
  private final EntityInsertionAdapter<TrackingEventEntity> __insertionAdapterOfTrackingEventEntity;

  public TrackingEventDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackingEventEntity = new EntityInsertionAdapter<TrackingEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0, the entity's default, into NULL so SQLite assigns a fresh
        // rowid. A nonzero id is written as given, and OR ABORT makes the insert fail if that id
        // already exists.
        return "INSERT OR ABORT INTO `tracking_event` (`event`,`user_id`,`trip_id`,`device_id`,`content`,`device_time`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      // Parameter positions follow the column list above, with 1 for event through 7 for id.
      // Nullable fields bind SQL NULL when absent; event and deviceTime are non-null in the entity
      // and are bound directly.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final TrackingEventEntity entity) {
        statement.bindString(1, entity.getEvent());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserId());
        }
        if (entity.getTripId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTripId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceId());
        }
        if (entity.getContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContent());
        }
        statement.bindLong(6, entity.getDeviceTime());
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public Object insertEvent(final TrackingEventEntity event, final Continuation<? super Unit> $completion) {
    // The true flag tells Room this work writes inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The commit happens only after insert returns. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrackingEventEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllEvents(final Continuation<? super List<TrackingEventEntity>> $completion) {
    final String _sql = "SELECT * FROM tracking_event ORDER BY id";
    // A pooled statement with no arguments; query's finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement, $completion);
  }

  @Override
  public Object getEvents(final int maxCount, final Continuation<? super List<TrackingEventEntity>> $completion) {
    final String _sql = "SELECT * FROM tracking_event ORDER BY id LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // maxCount becomes the LIMIT. For example, 50 returns at most the 50 rows with the smallest
    // ids, 0 returns an empty list, and in SQLite a negative value sets no upper bound.
    _statement.bindLong(_argIndex, maxCount);
    return query(_statement, $completion);
  }

  private Object query(final RoomSQLiteQuery _statement, final Continuation<? super List<TrackingEventEntity>> $completion) {
    // Lets Room abort the running SQLite query when the waiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means reads run without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrackingEventEntity>>() {
      @Override
      @NonNull
      public List<TrackingEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name, so the loop does not depend on the column
          // order of SELECT *; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "device_time");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count so the list does not grow while it fills.
          final List<TrackingEventEntity> _result = new ArrayList<TrackingEventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            // Nullable columns are tested with isNull first, because getLong returns a primitive
            // and cannot express NULL; an absent user id therefore stays null rather than becoming
            // a number.
            final Long _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getLong(_cursorIndexOfUserId);
            final Long _tmpTripId = _cursor.isNull(_cursorIndexOfTripId) ? null : _cursor.getLong(_cursorIndexOfTripId);
            final String _tmpDeviceId = _cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
            // device_time and id are read without a null check, matching the entity's non-null
            // types.
            final long _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime);
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.add(new TrackingEventEntity(_tmpEvent, _tmpUserId, _tmpTripId, _tmpDeviceId, _tmpContent, _tmpDeviceTime, _tmpId));
          }
          return _result;
        } finally {
          // Runs on success and on error. The cursor is closed and the statement goes back to
          // Room's pool, so the statement must not be used afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEvents(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The IN list is built on each call with one placeholder per id; for example, ids [3, 7]
        // give "DELETE FROM tracking_event WHERE id IN (?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tracking_event WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order starting at position 1. A null entry binds SQL NULL, which
        // matches no row.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled before the transaction begins but runs inside it, and it
        // commits only if executeUpdateDelete succeeds. Ids with no stored row are simply left
        // out.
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
   * An empty list, since none of this DAO's columns need a type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
