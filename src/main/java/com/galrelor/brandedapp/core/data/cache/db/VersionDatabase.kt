package com.galrelor.brandedapp.core.data.cache.db

import app.data.dao.VersionCheckRepository
import app.room.transaction.x_2

/**
 * Kept apart from AppDatabase and exposes only the version-check repository.
 */
abstract class VersionDatabase : x_2() {
    abstract fun versionDao(): VersionCheckRepository
}
