/*
 * Separate Room database holding only the VersionCheckRepository, reached through versionDao.
 */
package com.galrelor.brandedapp.core.data.cache.db

import app.data.dao.VersionCheckRepository
import androidx.room.RoomDatabase

abstract class VersionDatabase : RoomDatabase() {
    abstract fun versionDao(): VersionCheckRepository
}
