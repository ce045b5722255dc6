/*
 * Defines the local database's three tables (stops, task_updates, units) and checks them when the
 * database opens. createAllTables builds those tables for a new database, plus a one-row master
 * table. dropAllTables removes the three data tables. onCreate and onOpen pass those events on to
 * the callbacks registered on the database object. onValidateSchema rebuilds the expected layout
 * of each table and compares it with what is stored, so the SQL in createAllTables and the column
 * lists in onValidateSchema must change together.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.synotro.vandoorendriver.data.repository.local.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object whose callbacks and open-database state are reached through the static
     * helpers in onCreate and onOpen.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Only `id` is NOT NULL; every other stops column accepts null, which onValidateSchema
        // mirrors with notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stops` (`id` INTEGER NOT NULL, `date` INTEGER, `name` TEXT, `address` TEXT, `zipcode` TEXT, `city` TEXT, `country` TEXT, `email` TEXT, `phone` TEXT, `load_count` INTEGER, `unload_count` INTEGER, `finished` INTEGER, `longitude` REAL, `latitude` REAL, `activities` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_updates` (`id` INTEGER NOT NULL, `tariff_unit_amount` INTEGER, `tariff_unit` TEXT, `product` TEXT, `remarks` TEXT, `overview_photo` TEXT, `detail_photo` TEXT, PRIMARY KEY(`id`))");
        // Here `id` is declared without NOT NULL, and the units check matches that with notNull
        // false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `units` (`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again overwrites
        // the stored identity hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5be2da62b7f906c2ae7c43b71951dac9')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the three data tables are dropped; room_master_table stays and is overwritten the
        // next time createAllTables runs.
        db.execSQL("DROP TABLE IF EXISTS `stops`");
        db.execSQL("DROP TABLE IF EXISTS `task_updates`");
        db.execSQL("DROP TABLE IF EXISTS `units`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        // The callback list may be null, and then nothing runs; otherwise each callback gets
        // onCreate in list order.
        final List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (int i = 0, size = callbacks.size(); i < size; i++) {
                callbacks.get(i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The opened db is handed to the database object before any callback runs, so the
        // callbacks already find it set.
        AppDatabase_Impl.setOpenDatabase(database, db);
        final List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (int i = 0, size = callbacks.size(); i < size; i++) {
                callbacks.get(i).onOpen(db);
            }
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // In each column, the arguments after the name and type are notNull and primary-key
        // position. So id here is NOT NULL at key position 1, and the other columns are nullable
        // non-key columns. The capacity 15 equals the column count.
        HashMap<String, TableInfo.Column> columnsStops = new HashMap<>(15);
        columnsStops.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsStops.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        columnsStops.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        columnsStops.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        columnsStops.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, 1));
        columnsStops.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        columnsStops.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        columnsStops.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        columnsStops.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        columnsStops.put("load_count", new TableInfo.Column("load_count", "INTEGER", false, 0, null, 1));
        columnsStops.put("unload_count", new TableInfo.Column("unload_count", "INTEGER", false, 0, null, 1));
        columnsStops.put("finished", new TableInfo.Column("finished", "INTEGER", false, 0, null, 1));
        columnsStops.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        columnsStops.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        columnsStops.put("activities", new TableInfo.Column("activities", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysStops = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesStops = new HashSet<>(0);
        TableInfo infoStops = new TableInfo("stops", columnsStops, foreignKeysStops, indicesStops);
        // Reads the table as it exists in db; a missing table or any differing column, foreign key
        // or index makes equals false.
        TableInfo existingStops = TableInfo.read(db, "stops");
        if (!infoStops.equals(existingStops)) {
            // The first mismatch ends validation with false and a message holding both layouts;
            // tables after it are not checked.
            return new RoomOpenHelper.ValidationResult(false,
                    "stops(com.synotro.vandoorendriver.data.model.Stop).\n Expected:\n" + infoStops + "\n Found:\n" + existingStops);
        }
        HashMap<String, TableInfo.Column> columnsTaskUpdates = new HashMap<>(7);
        columnsTaskUpdates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsTaskUpdates.put("tariff_unit_amount", new TableInfo.Column("tariff_unit_amount", "INTEGER", false, 0, null, 1));
        columnsTaskUpdates.put("tariff_unit", new TableInfo.Column("tariff_unit", "TEXT", false, 0, null, 1));
        columnsTaskUpdates.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, 1));
        columnsTaskUpdates.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
        columnsTaskUpdates.put("overview_photo", new TableInfo.Column("overview_photo", "TEXT", false, 0, null, 1));
        columnsTaskUpdates.put("detail_photo", new TableInfo.Column("detail_photo", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysTaskUpdates = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesTaskUpdates = new HashSet<>(0);
        TableInfo infoTaskUpdates = new TableInfo("task_updates", columnsTaskUpdates, foreignKeysTaskUpdates, indicesTaskUpdates);
        TableInfo existingTaskUpdates = TableInfo.read(db, "task_updates");
        if (!infoTaskUpdates.equals(existingTaskUpdates)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "task_updates(com.synotro.vandoorendriver.data.model.TaskUpdate).\n Expected:\n" + infoTaskUpdates
                    + "\n Found:\n" + existingTaskUpdates);
        }
        HashMap<String, TableInfo.Column> columnsUnits = new HashMap<>(2);
        // Unlike the other two tables, the units key is nullable (notNull false) while still at
        // primary-key position 1, matching the units CREATE statement.
        columnsUnits.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        columnsUnits.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysUnits = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesUnits = new HashSet<>(0);
        TableInfo infoUnits = new TableInfo("units", columnsUnits, foreignKeysUnits, indicesUnits);
        TableInfo existingUnits = TableInfo.read(db, "units");
        if (!infoUnits.equals(existingUnits)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "units(com.synotro.vandoorendriver.data.model.Unity).\n Expected:\n" + infoUnits + "\n Found:\n" + existingUnits);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
