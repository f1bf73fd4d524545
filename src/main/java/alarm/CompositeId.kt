package alarm

/**
 * Identifies one alarm by its object type, instance type (subtype) and instance id.
 */
data class CompositeId(
    val objectType: Long,
    val instanceType: Long,
    val instanceId: Long
) {
    /**
     * The data uri of the alarm's intent, so each alarm gets its own PendingIntent.
     */
    fun toUri(): String = "alarm://$objectType/$instanceType/$instanceId"
}
