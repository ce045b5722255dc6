/*
 * Room database implementation over three tables: stops, task_updates and units. createOpenHelper
 * builds the SQLite helper around an open delegate. Per the comment on setOpenDatabase, that
 * delegate calls back into it on open, which stores the database and starts invalidation tracking
 * on the tables named in createInvalidationTracker. clearAllTables empties all three tables, and
 * dao lazily builds one TripDaoImpl shared by every caller.
 */
package com.synotro.vandoorendriver.data.repository.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.db.AppDatabaseOpenDelegate;
import app.data.db.TripDaoImpl;
import app.data.db.TripDao;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Static accessor that hands back the inherited field mCallbacks itself, not a copy.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile TripDao _dao;

  public static List getCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Called by AppDatabaseOpenDelegate.onOpen: the opened database becomes mDatabase and the
  // invalidation tracker is set up on it, so DAO LiveData refreshes on writes.
  public static void setOpenDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.mDatabase = db;
    impl.internalInitInvalidationTracker(db);
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate receives this instance, which the static accessors above let it act on from
    // outside the class.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenDelegate(this, 3), "5be2da62b7f906c2ae7c43b71951dac9", "fe8c227459a1505e822cdb7b2444f053");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three table names are watched for changes; there are no shadow tables or views,
    // so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stops","task_updates","units");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, on failure,
      // none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stops`");
      _db.execSQL("DELETE FROM `task_updates`");
      _db.execSQL("DELETE FROM `units`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main database
      // file. VACUUM then shrinks the file, but it is skipped while an outer transaction is still
      // open because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TripDao dao() {
    // Double-checked: the volatile _dao lets this unlocked read see a fully built DAO. The second
    // null check under the lock keeps two threads from each creating one.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new TripDaoImpl(this);
        }
        return _dao;
      }
    }
  }
}
