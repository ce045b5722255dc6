/*
 * Room database type whose only declared accessor hands out the trip DAO.
 */
package com.synotro.vandoorendriver.data.repository.local

import androidx.room.RoomDatabase
import app.data.db.TripDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): TripDao
}
