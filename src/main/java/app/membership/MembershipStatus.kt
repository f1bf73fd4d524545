package app.membership

/**
 * The states a membership can be in, as carried by each customer benefit.
 */
enum class MembershipStatus {
    ACTIVE,
    EXPIRED,
    CANCELLED,
    INACTIVE,
    SUSPENDED,
    FROZEN,
    UNKNOWN
}
