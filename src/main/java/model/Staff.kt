package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.entity.PricingEntityBase

/**
 * A cached row of the `staff` table; an employee is stored once per location.
 */
@Entity(tableName = "staff", primaryKeys = ["employee_id", "location_id"])
data class Staff(
    @ColumnInfo(name = "employee_id") val employeeId: Long,
    @ColumnInfo(name = "location_id") val locationId: Long,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "type_id") val typeId: Long,
    @ColumnInfo(name = "photo_url") val photoUrl: String,
    @ColumnInfo(name = "profile_description") val profileDescription: String,
    @ColumnInfo(name = "rank") val rank: Int,
    @ColumnInfo(name = "gender_id") val genderId: Long
) : PricingEntityBase()
