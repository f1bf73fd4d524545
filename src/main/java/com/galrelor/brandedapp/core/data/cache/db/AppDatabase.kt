package com.galrelor.brandedapp.core.data.cache.db

import alarms.AlarmDao
import app.alarms2.AlarmSync
import app.appointments3.AppointmentDao
import app.appointments3.PricingOptionsDao
import app.data.dao.BookingSettingsRepository
import app.data.dao.MenuItemTypeRepository
import app.data.location.BaseLocationAccessDao
import app.data.location.LocationDao
import app.pricing.dao.PricingCategoryStore
import app.pricing.dao.PricingOptionStore
import schedule.ScheduleDao
import app.staff2.PricingOptionQueries
import app.staff2.StaffQueries
import androidx.room.RoomDatabase

/**
 * Each accessor is abstract and takes no arguments. A concrete subclass supplies the instances,
 * and callers obtain every DAO, store and query object through this class.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun alarmSync(): AlarmSync

    abstract fun locationDao(): LocationDao

    abstract fun baseLocationAccessDao(): BaseLocationAccessDao

    abstract fun bookingSettingsRepository(): BookingSettingsRepository

    abstract fun appointmentDao(): AppointmentDao

    abstract fun pricingOptionsDao(): PricingOptionsDao

    abstract fun alarmDao(): AlarmDao

    abstract fun menuItemTypeRepository(): MenuItemTypeRepository

    abstract fun pricingCategoryStore(): PricingCategoryStore

    abstract fun pricingOptionStore(): PricingOptionStore

    abstract fun scheduleDao(): ScheduleDao

    abstract fun pricingOptionQueries(): PricingOptionQueries

    abstract fun staffQueries(): StaffQueries
}
