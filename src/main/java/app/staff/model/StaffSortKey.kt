package app.staff.model

/**
 * Fields a staff list can be sorted by; each names the employee field the server sorts by.
 */
enum class StaffSortKey(val fieldName: String) {
    RANK("Rank"),
    FIRST_NAME("FirstName"),
    LAST_NAME("LastName")
}
