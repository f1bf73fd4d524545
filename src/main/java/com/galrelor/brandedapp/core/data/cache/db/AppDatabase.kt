/*
 * Room database whose abstract properties each expose one DAO or query type; Room generates the
 * implementations. The declared type, not the property name, decides what an accessor offers: for
 * example, appointmentDao returns an AlarmDao and userDao returns a StaffQueries. Pick accessors
 * by type when adding or changing queries.
 */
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

abstract class AppDatabase : RoomDatabase() {
    abstract val alarmSync: AlarmSync

    abstract val locationCacheDao: LocationDao

    abstract val locationDao: BaseLocationAccessDao

    abstract val clientDao: BookingSettingsRepository

    abstract val sessionDao: AppointmentDao

    abstract val sessionCacheDao: PricingOptionsDao

    abstract val appointmentDao: AlarmDao

    abstract val clientCacheDao: MenuItemTypeRepository

    abstract val staffDao: PricingCategoryStore

    abstract val staffCacheDao: PricingOptionStore

    abstract val classDao: ScheduleDao

    abstract val pricingOptionQueries: PricingOptionQueries

    abstract val userDao: StaffQueries
}
