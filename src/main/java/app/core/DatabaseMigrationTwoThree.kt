/*
 * Defines a Room migration whose start and end versions come from the caller and whose migrate
 * step leaves the database unchanged.
 */
package app.core

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigrationTwoThree(
    startVersion: Int,
    endVersion: Int
) : Migration(
    startVersion, endVersion
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // no schema changes between these versions
    }
}
