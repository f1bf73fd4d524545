/*
 * Declares a nullable service id, a location and optional staff.
 */
package appointments2

interface BookAgainDetails {
    val serviceId: Long?
    val location: LocationView
    val staff: StaffView?
}
