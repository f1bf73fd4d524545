/*
 * Holds a location's booking options: whether staff can be chosen, whether appointments can be
 * cancelled, and an optional external e-commerce link.
 */
package app.booking.settings

data class LocationBookingSettingsEntity(val locationId: Long, val selectStaff: Boolean, val allowCancelAppointments: Boolean, val externalECommerceLink: String?)
