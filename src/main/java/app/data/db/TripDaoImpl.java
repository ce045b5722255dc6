/*
 * Stores and reads delivery stops, task updates and units in three Room tables, `stops`,
 * `task_updates` and `units`, behind the TripDao interface. Writes go through INSERT OR REPLACE
 * adapters and DELETE statements that are built once in the constructor and reused. Each write
 * runs in its own transaction. Reads map each cursor row back into a model object, using the two
 * converter fields for dates, URIs and JSON columns. The observe methods return LiveData that
 * re-runs its query whenever Room's invalidation tracker reports a change to the named table. The
 * short interface methods at the end delegate to these.
 */
package app.data.db;

import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import app.data.model.Product;
import app.data.model.Stop;
import app.data.model.Task;
import app.data.model.TaskUpdate;
import app.data.model.Unity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * One instance holds every prepared write statement for the three tables, and these are tied to
 * the single database passed to the constructor. Callers must use the instance with that same
 * database, because every transaction call goes to that field.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDaoImpl implements TripDao {
    // Every transaction, query and LiveData in this class goes through this database, so nested
    // calls such as the ones in replaceStops share one connection's transaction.
    public final RoomDatabase database;
    // Writes one Stop row per call with 15 bound values. It is used by insertStop and insertStops.
    public final EntityInsertionAdapter<Stop> stopInsertionAdapter;

    // Used only on the read side, to turn the `date` column into a Date and the photo columns into
    // Uri values. The write side does not use it: dates are bound as getTime() milliseconds and
    // photos as String.valueOf text.
    public final DataConverters dateUriConverter = new DataConverters();

    // Used only when reading, to parse the `tariff_unit`, `product` and `activities` JSON columns.
    // Those columns are written with a fresh Gson, so the JSON that Gson produces must be
    // something these converter methods can parse.
    public final JsonConverters jsonConverter = new JsonConverters();

    // Writes one row to `task_updates`, binding seven values. It is shared by insertTaskUpdate
    // and, through it, by updateTaskUpdate.
    public final EntityInsertionAdapter<TaskUpdate> taskUpdateInsertionAdapter;

    // Writes `units` rows, two columns each. It is used only by insertUnits, which replaceUnits
    // calls.
    public final EntityInsertionAdapter<Unity> unitInsertionAdapter;

    // The three DELETE statements have no WHERE clause, so each one empties its whole table. Each
    // is obtained with acquire() and handed back with release() around a single execution.
    public final SharedSQLiteStatement deleteStopsStatement;

    public final SharedSQLiteStatement deleteTaskUpdatesStatement;

    public final SharedSQLiteStatement deleteUnitsStatement;

    // Builds the three insertion adapters and three delete statements. No SQL runs here. Room asks
    // each anonymous class for its createQuery() text when that statement is first acquired. The
    // database must already be constructed, because every adapter keeps a reference to it.
    public TripDaoImpl(RoomDatabase database) {
        this.database = database;
        this.stopInsertionAdapter = new EntityInsertionAdapter<Stop>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes on a unique key with an existing row
                // replaces that row instead of failing. Placeholders 1 to 15 must follow this
                // column order and the bind order in bind().
                return "INSERT OR REPLACE INTO `stops` (`id`,`date`,`name`,`address`,`zipcode`,`city`,`country`,`email`,`phone`,`load_count`,`unload_count`,`finished`,`longitude`,`latitude`,`activities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 15 match the column list in createQuery(). Nullable fields get
            // bindNull, so SQL NULL stays distinct from 0, false or an empty string.
            @Override
            public void bind(SupportSQLiteStatement stmt, Stop value) {
                // The id is a primitive long and is always bound, so every row carries an explicit
                // id value.
                stmt.bindLong(1, value.id);
                final Long _tmp;
                // A Date is stored as epoch milliseconds. For example, a Date 1000 ms after the
                // epoch binds 1000, and a null date binds NULL.
                _tmp = value.date == null ? null : value.date.getTime();
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.address == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.address);
                }
                if (value.zipcode == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.zipcode);
                }
                if (value.city == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.city);
                }
                if (value.country == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.country);
                }
                if (value.email == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.email);
                }
                if (value.phone == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.phone);
                }
                if (value.loadCount == null) {
                    stmt.bindNull(10);
                } else {
                    // loadCount is a boxed Integer, bound through bindLong after unboxing. For
                    // example, 3 is stored as 3. The null check above keeps unboxing away from
                    // null.
                    stmt.bindLong(10, value.loadCount);
                }
                if (value.unloadCount == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.unloadCount);
                }
                final Integer _tmp_1;
                final Boolean _tmpFinished = value.finished;
                // Booleans become integers: true binds 1, false binds 0 and null binds NULL. The
                // read paths turn any nonzero value back into true.
                _tmp_1 = _tmpFinished == null ? null : (_tmpFinished ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_1);
                }
                if (value.longitude == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.longitude);
                }
                if (value.latitude == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.latitude);
                }
                final String _tmp_2;
                // The field named tasks is written to the column named `activities`. A new Gson
                // instance serializes the list on each bind. A null list binds NULL rather than
                // the JSON text for null.
                _tmp_2 = value.tasks == null ? null : new Gson().toJson(value.tasks);
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_2);
                }
            }
        };
        this.taskUpdateInsertionAdapter = new EntityInsertionAdapter<TaskUpdate>(database) {
            @Override
            public String createQuery() {
                // Seven columns and seven placeholders. The bind positions in bind() must follow
                // this order.
                return "INSERT OR REPLACE INTO `task_updates` (`id`,`tariff_unit_amount`,`tariff_unit`,`product`,`remarks`,`overview_photo`,`detail_photo`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskUpdate value) {
                // As with stops, the primitive id is always bound.
                stmt.bindLong(1, value.id);
                if (value.tariffUnitAmount == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.tariffUnitAmount);
                }
                final String _tmp;
                // tariffUnit and product are each stored as JSON text from a new Gson. On read,
                // jsonConverter.toUnity and jsonConverter.toProduct turn them back into objects.
                _tmp = value.tariffUnit == null ? null : new Gson().toJson(value.tariffUnit);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = value.product == null ? null : new Gson().toJson(value.product);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                if (value.remarks == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.remarks);
                }
                // a missing photo is stored as the text "null"
                final String _tmp_2;
                // A non-null Uri binds its toString() text. Because String.valueOf never returns
                // null, both photo columns always get a string and never SQL NULL.
                _tmp_2 = String.valueOf(value.overviewPhoto);
                stmt.bindString(6, _tmp_2);
                final String _tmp_3;
                _tmp_3 = String.valueOf(value.detailPhoto);
                stmt.bindString(7, _tmp_3);
            }
        };
        this.unitInsertionAdapter = new EntityInsertionAdapter<Unity>(database) {
            @Override
            public String createQuery() {
                // Two columns, bound at positions 1 and 2 in bind() below.
                return "INSERT OR REPLACE INTO `units` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Unity value) {
                // Unlike Stop and TaskUpdate, the unit id is a boxed value read through a getter,
                // so a null id binds SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }
        };
        // executeUpdateDelete() on this statement returns the number of deleted rows, but
        // deleteAllStops ignores it.
        this.deleteStopsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM stops";
                return _query;
            }
        };
        this.deleteTaskUpdatesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM task_updates";
                return _query;
            }
        };
        this.deleteUnitsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM units";
                return _query;
            }
        };
    }

    // Inserts or replaces one task update in its own transaction. A row already present is
    // replaced only when the new row clashes with it on a unique key; otherwise a new row is
    // added.
    @Override
    public void insertTaskUpdate(final TaskUpdate taskUpdate) {
        // beginTransaction() comes before the try and endTransaction() sits in the finally block,
        // so each begin is matched by exactly one end. setTransactionSuccessful() runs only when
        // the insert returns without throwing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter acquires its shared statement, binds this value through bind(), executes
            // it and releases the statement.
            this.taskUpdateInsertionAdapter.insert(taskUpdate);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Removes every task update row in one transaction. The deleted-row count from
    // executeUpdateDelete() is dropped, so callers cannot tell whether the table was already
    // empty.
    @Override
    public void deleteAllTaskUpdates() {
        this.database.assertNotSuspendingTransaction();
        // The statement is obtained before beginTransaction(). It is passed to
        // deleteTaskUpdatesStatement.release() in the finally block after endTransaction(), so that
        // call is made even when execution throws.
        final SupportSQLiteStatement _stmt = this.deleteTaskUpdatesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteTaskUpdatesStatement.release(_stmt);
        }
    }

    // Builds the IN list at run time, because the number of placeholders depends on the list size.
    // For example, ids [3, 7, 9] give "SELECT * FROM task_updates WHERE id IN (?,?,?)" with three
    // arguments bound at indexes 1, 2 and 3.
    @Override
    public List<TaskUpdate> getTaskUpdatesByIds(final List<Long> ids) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM task_updates WHERE id IN (");
        // An empty list appends no placeholders, so the SQL ends in "IN ()" and the argument count
        // is 0.
        final int _inputSize = ids.size();
        // one comma-separated placeholder per id
        for (int _i = 0; _i < _inputSize; _i++) {
            _stringBuilder.append("?");
            // A comma goes after every placeholder but the last. For a size of 3, indexes 0 and 1
            // get a comma and index 2 does not.
            if (_i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of "?" appended above, because RoomSQLiteQuery
        // is sized by it.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id is bound as SQL NULL. In an IN list, NULL never compares equal to a column
            // value, so it matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            // Bind indexes are 1-based and advance once per list element, so they stay in step
            // with the placeholders.
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        // The query runs outside any transaction. false asks DBUtil not to copy the cursor into
        // memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are found by name, so the order in which SELECT * returns them does not
            // matter. A missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTariffUnitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_unit_amount");
            final int _cursorIndexOfTariffUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_unit");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfOverviewPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_photo");
            final int _cursorIndexOfDetailPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_photo");
            // The cursor's row count presizes the list. An empty result gives an empty list, never
            // null.
            final List<TaskUpdate> _result = new ArrayList<TaskUpdate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TaskUpdate _item_1;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final Long _tmpTariffUnitAmount;
                if (_cursor.isNull(_cursorIndexOfTariffUnitAmount)) {
                    _tmpTariffUnitAmount = null;
                } else {
                    _tmpTariffUnitAmount = _cursor.getLong(_cursorIndexOfTariffUnitAmount);
                }
                final Unity _tmpTariffUnit;
                final String _tmp;
                // getString returns null for a NULL column, and that null goes straight to
                // toUnity. The same holds for product, remarks and both photo columns below.
                _tmp = _cursor.getString(_cursorIndexOfTariffUnit);
                _tmpTariffUnit = jsonConverter.toUnity(_tmp);
                final Product _tmpProduct;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfProduct);
                _tmpProduct = jsonConverter.toProduct(_tmp_1);
                final String _tmpRemarks;
                _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                final Uri _tmpOverviewPhoto;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfOverviewPhoto);
                _tmpOverviewPhoto = dateUriConverter.toUri(_tmp_2);
                final Uri _tmpDetailPhoto;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfDetailPhoto);
                _tmpDetailPhoto = dateUriConverter.toUri(_tmp_3);
                // Arguments are passed in the TaskUpdate constructor's positional order: id,
                // amount, unit, product, remarks, overview photo, detail photo.
                _item_1 = new TaskUpdate(_tmpId, _tmpTariffUnitAmount, _tmpTariffUnit, _tmpProduct, _tmpRemarks, _tmpOverviewPhoto, _tmpDetailPhoto);
                _result.add(_item_1);
            }
            // With no ORDER BY, the row order is whatever SQLite returns, not the order of ids. An
            // id repeated in the input still yields its row only once, because IN tests
            // membership.
            return _result;
        } finally {
            // The cursor is closed and release() is called on the statement whether the loop
            // finishes or throws.
            _cursor.close();
            // release() returns the query object to Room's pool, so _statement must not be used
            // after this.
            _statement.release();
        }
    }

    // Inserts or replaces one stop inside its own transaction, in the same begin, success, end
    // pattern as insertTaskUpdate.
    @Override
    public void insertStop(final Stop stop) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.stopInsertionAdapter.insert(stop);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Empties the stops table. clearStops, clearAll and replaceStops call this. Inside
    // replaceStops its transaction is nested in the outer one.
    @Override
    public void deleteAllStops() {
        this.database.assertNotSuspendingTransaction();
        // Same ordering as deleteAllTaskUpdates: obtain the statement, begin, execute, mark
        // successful, then end the transaction and release the statement in finally.
        final SupportSQLiteStatement _stmt = this.deleteStopsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStopsStatement.release(_stmt);
        }
    }

    // Empties the units table in its own transaction. replaceUnits and clearAll call it.
    @Override
    public void deleteAllUnits() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and released in finally
        // after it ends, in the same order as the other two delete methods.
        final SupportSQLiteStatement _stmt = this.deleteUnitsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteUnitsStatement.release(_stmt);
        }
    }

    // Reads every stop once, synchronously, on the calling thread. SQLite sorts NULL before any
    // other value, so stops with no date come first. For example, dates NULL, 2000 and 1000 return
    // in the order NULL, 1000, 2000.
    @Override
    public List<Stop> getAllStops() {
        final String _sql = "SELECT * FROM stops ORDER BY date ASC";
        // With no placeholders, the argument count is 0 and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLoadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "load_count");
            final int _cursorIndexOfUnloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unload_count");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            // The column `activities` feeds the Stop field tasks, the same mapping used when
            // writing.
            final int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "activities");
            final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stop _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final Date _tmpDate;
                final Long _tmp;
                // getLong cannot report NULL, so isNull is checked first. This keeps a missing
                // date as null rather than turning it into 0.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = dateUriConverter.toDate(_tmp);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpZipcode;
                _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                final Integer _tmpLoadCount;
                // The same NULL check keeps the boxed count null instead of 0. The other nullable
                // numeric columns below follow the same pattern.
                if (_cursor.isNull(_cursorIndexOfLoadCount)) {
                    _tmpLoadCount = null;
                } else {
                    _tmpLoadCount = _cursor.getInt(_cursorIndexOfLoadCount);
                }
                final Integer _tmpUnloadCount;
                if (_cursor.isNull(_cursorIndexOfUnloadCount)) {
                    _tmpUnloadCount = null;
                } else {
                    _tmpUnloadCount = _cursor.getInt(_cursorIndexOfUnloadCount);
                }
                final Boolean _tmpFinished;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFinished)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfFinished);
                }
                // Any nonzero value reads as true. For example, 1 gives true, 0 gives false and
                // NULL gives null. This is the reverse of the 1/0/NULL mapping in bind().
                _tmpFinished = _tmp_1 == null ? null : _tmp_1 != 0;
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                final List<Task> _tmpTasks;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfTasks);
                // The JSON text, or null for a NULL column, goes to jsonConverter.toTasks.
                _tmpTasks = jsonConverter.toTasks(_tmp_2);
                // The 15 values are passed in the Stop constructor's positional order, which is
                // also the column order used by the insert adapter.
                _item = new Stop(_tmpId, _tmpDate, _tmpName, _tmpAddress, _tmpZipcode, _tmpCity, _tmpCountry, _tmpEmail, _tmpPhone, _tmpLoadCount, _tmpUnloadCount, _tmpFinished, _tmpLongitude, _tmpLatitude, _tmpTasks);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Inserts or replaces a whole list in one transaction. The adapter reuses one acquired
    // statement for every element.
    public void insertStops(final List<Stop> stops) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes through one begin/successful/end bracket. A throw partway through
            // skips setTransactionSuccessful() for the entire batch.
            this.stopInsertionAdapter.insert(stops);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Inserts or replaces each unit in the list inside one transaction, in the same pattern as
    // insertStops.
    public void insertUnits(final List<Unity> units) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.unitInsertionAdapter.insert(units);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void replaceStops(final List<Stop> stops) {
        // Delete runs before insert so the table ends up holding exactly the given stops; swapping
        // them would wipe the rows just written. A null list just empties the table. Both nested
        // calls sit between this method's beginTransaction() and setTransactionSuccessful(). If
        // either throws, that is skipped and endTransaction() in the finally block still runs.
        this.database.beginTransaction();
        try {
            // deleteAllStops and insertStops each open their own transaction, and these nest
            // inside this method's one. All the work is committed or rolled back together when the
            // outer endTransaction() runs, so a failure in insertStops also undoes the delete.
            deleteAllStops();
            if (stops != null) {
                insertStops(stops);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Swaps the whole units table for the given list in a single outer transaction. It is built
    // the same way as replaceStops.
    public void replaceUnits(final List<Unity> units) {
        this.database.beginTransaction();
        try {
            // The delete runs first so only the new units remain. A null list leaves the table
            // empty, and an empty list has the same result.
            deleteAllUnits();
            if (units != null) {
                insertUnits(units);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Emits the stop with this id, or null when no row matches. The query runs again after any
    // write to the stops table.
    @Override
    public LiveData<Stop> observeStop(final long stopId) {
        // The id is bound once here. The same statement is reused by every call() for the life of
        // the returned LiveData, and release() on it is deferred to finalize instead of running
        // after each query.
        final String _sql = "SELECT * FROM stops WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, stopId);
        // Invalidation is tracked per table, not per row, so a write to any stop, even one with
        // another id, triggers a new query and a new emission. false means each re-query runs
        // outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"stops"}, false, new Callable<Stop>() {
            @Override
            public Stop call() throws Exception {
                // Each run opens a new cursor on the shared bound statement. Only the cursor is
                // closed in finally, because the statement must live for further runs.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfLoadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "load_count");
                    final int _cursorIndexOfUnloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unload_count");
                    final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "activities");
                    final Stop _result;
                    // Only the first row is read. With no matching row, the LiveData emits null
                    // rather than throwing.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Date _tmpDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = dateUriConverter.toDate(_tmp);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final String _tmpZipcode;
                        _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final Integer _tmpLoadCount;
                        if (_cursor.isNull(_cursorIndexOfLoadCount)) {
                            _tmpLoadCount = null;
                        } else {
                            _tmpLoadCount = _cursor.getInt(_cursorIndexOfLoadCount);
                        }
                        final Integer _tmpUnloadCount;
                        if (_cursor.isNull(_cursorIndexOfUnloadCount)) {
                            _tmpUnloadCount = null;
                        } else {
                            _tmpUnloadCount = _cursor.getInt(_cursorIndexOfUnloadCount);
                        }
                        final Boolean _tmpFinished;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFinished)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfFinished);
                        }
                        _tmpFinished = _tmp_1 == null ? null : _tmp_1 != 0;
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final List<Task> _tmpTasks;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTasks);
                        _tmpTasks = jsonConverter.toTasks(_tmp_2);
                        _result = new Stop(_tmpId, _tmpDate, _tmpName, _tmpAddress, _tmpZipcode, _tmpCity, _tmpCountry, _tmpEmail, _tmpPhone, _tmpLoadCount, _tmpUnloadCount, _tmpFinished, _tmpLongitude, _tmpLatitude, _tmpTasks);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the shared query object to Room's pool once the garbage collector
                // finalizes this callable. Until then it stays bound to stopId.
                _statement.release();
            }
        });
    }

    // Emits units whose name matches a LIKE pattern, sorted by name. The caller's string is bound
    // as the whole pattern, so wildcards such as % must already be in it. SQLite LIKE ignores case
    // for ASCII letters by default. A null name binds NULL, and LIKE NULL matches no row, so the
    // list is empty.
    @Override
    public LiveData<List<Unity>> observeUnitsByName(final String name) {
        final String _sql = "SELECT * FROM units WHERE name LIKE ? ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // The query runs again after every change to the units table. The pattern stays bound to
        // the statement for the life of the LiveData.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"units"}, false, new Callable<List<Unity>>() {
            @Override
            public List<Unity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<Unity> _result = new ArrayList<Unity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Unity _item;
                        final Long _tmpId;
                        // The unit id is read as a boxed Long, which keeps a NULL id as null,
                        // matching the nullable bind on insert.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item = new Unity(_tmpId, _tmpName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released only when this callable is finalized, as in observeStop.
                _statement.release();
            }
        });
    }

    // Emits the task update with this id, or null when none exists. The query runs again on any
    // change to task_updates. The id is bound once, as in observeStop.
    @Override
    public LiveData<TaskUpdate> observeTaskUpdate(final long taskUpdateId) {
        final String _sql = "SELECT * FROM task_updates WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taskUpdateId);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"task_updates"}, false, new Callable<TaskUpdate>() {
            @Override
            public TaskUpdate call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTariffUnitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_unit_amount");
                    final int _cursorIndexOfTariffUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_unit");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
                    final int _cursorIndexOfOverviewPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_photo");
                    final int _cursorIndexOfDetailPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_photo");
                    final TaskUpdate _result;
                    // Only the first row is used. If the table has no row with this id, the
                    // LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Long _tmpTariffUnitAmount;
                        if (_cursor.isNull(_cursorIndexOfTariffUnitAmount)) {
                            _tmpTariffUnitAmount = null;
                        } else {
                            _tmpTariffUnitAmount = _cursor.getLong(_cursorIndexOfTariffUnitAmount);
                        }
                        final Unity _tmpTariffUnit;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTariffUnit);
                        _tmpTariffUnit = jsonConverter.toUnity(_tmp);
                        final Product _tmpProduct;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfProduct);
                        _tmpProduct = jsonConverter.toProduct(_tmp_1);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        final Uri _tmpOverviewPhoto;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfOverviewPhoto);
                        _tmpOverviewPhoto = dateUriConverter.toUri(_tmp_2);
                        final Uri _tmpDetailPhoto;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfDetailPhoto);
                        _tmpDetailPhoto = dateUriConverter.toUri(_tmp_3);
                        _result = new TaskUpdate(_tmpId, _tmpTariffUnitAmount, _tmpTariffUnit, _tmpProduct, _tmpRemarks, _tmpOverviewPhoto, _tmpDetailPhoto);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Emits every stop, ordered by date with NULL dates first, and runs again after each change to
    // the stops table. The row mapping matches getAllStops.
    @Override
    public LiveData<List<Stop>> observeAllStops() {
        final String _sql = "SELECT * FROM stops ORDER BY date ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement has no arguments, so nothing is bound before the LiveData is created.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"stops"}, false, new Callable<List<Stop>>() {
            @Override
            public List<Stop> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfLoadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "load_count");
                    final int _cursorIndexOfUnloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unload_count");
                    final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "activities");
                    final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Stop _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Date _tmpDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = dateUriConverter.toDate(_tmp);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final String _tmpZipcode;
                        _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final Integer _tmpLoadCount;
                        if (_cursor.isNull(_cursorIndexOfLoadCount)) {
                            _tmpLoadCount = null;
                        } else {
                            _tmpLoadCount = _cursor.getInt(_cursorIndexOfLoadCount);
                        }
                        final Integer _tmpUnloadCount;
                        if (_cursor.isNull(_cursorIndexOfUnloadCount)) {
                            _tmpUnloadCount = null;
                        } else {
                            _tmpUnloadCount = _cursor.getInt(_cursorIndexOfUnloadCount);
                        }
                        final Boolean _tmpFinished;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFinished)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfFinished);
                        }
                        _tmpFinished = _tmp_1 == null ? null : _tmp_1 != 0;
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final List<Task> _tmpTasks;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTasks);
                        _tmpTasks = jsonConverter.toTasks(_tmp_2);
                        _item = new Stop(_tmpId, _tmpDate, _tmpName, _tmpAddress, _tmpZipcode, _tmpCity, _tmpCountry, _tmpEmail, _tmpPhone, _tmpLoadCount, _tmpUnloadCount, _tmpFinished, _tmpLongitude, _tmpLatitude, _tmpTasks);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Emits every task update and runs again on each change to task_updates. With no ORDER BY, the
    // row order is not defined by the query.
    @Override
    public LiveData<List<TaskUpdate>> observeAllTaskUpdates() {
        final String _sql = "SELECT * FROM task_updates";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"task_updates"}, false, new Callable<List<TaskUpdate>>() {
            @Override
            public List<TaskUpdate> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTariffUnitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_unit_amount");
                    final int _cursorIndexOfTariffUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_unit");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
                    final int _cursorIndexOfOverviewPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_photo");
                    final int _cursorIndexOfDetailPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_photo");
                    final List<TaskUpdate> _result = new ArrayList<TaskUpdate>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TaskUpdate _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Long _tmpTariffUnitAmount;
                        if (_cursor.isNull(_cursorIndexOfTariffUnitAmount)) {
                            _tmpTariffUnitAmount = null;
                        } else {
                            _tmpTariffUnitAmount = _cursor.getLong(_cursorIndexOfTariffUnitAmount);
                        }
                        final Unity _tmpTariffUnit;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTariffUnit);
                        _tmpTariffUnit = jsonConverter.toUnity(_tmp);
                        final Product _tmpProduct;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfProduct);
                        _tmpProduct = jsonConverter.toProduct(_tmp_1);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        final Uri _tmpOverviewPhoto;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfOverviewPhoto);
                        _tmpOverviewPhoto = dateUriConverter.toUri(_tmp_2);
                        final Uri _tmpDetailPhoto;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfDetailPhoto);
                        _tmpDetailPhoto = dateUriConverter.toUri(_tmp_3);
                        _item = new TaskUpdate(_tmpId, _tmpTariffUnitAmount, _tmpTariffUnit, _tmpProduct, _tmpRemarks, _tmpOverviewPhoto, _tmpDetailPhoto);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // The interface's other names for the same queries.
    @Override
    public LiveData<List<Stop>> getStops() {
        // Delegates to observeAllStops. Each call creates a new LiveData with its own query
        // object.
        return observeAllStops();
    }

    @Override
    public List<Stop> getStopList() {
        // Delegates to getAllStops. This is a blocking query, so it runs on the calling thread.
        return getAllStops();
    }

    @Override
    public LiveData<Stop> getStop(final long id) {
        // Delegates to observeStop.
        return observeStop(id);
    }

    @Override
    public void clearStops() {
        // Delegates to deleteAllStops.
        deleteAllStops();
    }

    @Override
    public LiveData<List<TaskUpdate>> getTaskUpdates() {
        // Delegates to observeAllTaskUpdates.
        return observeAllTaskUpdates();
    }

    @Override
    public LiveData<TaskUpdate> getTaskUpdate(final long id) {
        // Delegates to observeTaskUpdate.
        return observeTaskUpdate(id);
    }

    @Override
    public void updateTaskUpdate(final TaskUpdate taskUpdate) {
        // An update is carried out as INSERT OR REPLACE through insertTaskUpdate. If the row
        // clashes on a unique key, the old row is deleted and the new one inserted in its place.
        insertTaskUpdate(taskUpdate);
    }

    @Override
    public void clearTaskUpdates() {
        deleteAllTaskUpdates();
    }

    // The three deletes run as three separate transactions, not one. If the second throws, the
    // stops deleted by the first stay deleted unless the caller wraps this call in its own
    // transaction.
    @Override
    public void clearAll() {
        deleteAllStops();
        deleteAllTaskUpdates();
        deleteAllUnits();
    }

    // Delegates to observeUnitsByName, so the name is used as a LIKE pattern, not as an exact
    // match.
    @Override
    public LiveData<List<Unity>> getUnits(final String name) {
        return observeUnitsByName(name);
    }
}
