package alarm

/**
 * An alarm as the notification service sees it: type, channel (the alarm subtype) and the
 * appointment it belongs to.
 */
data class AlarmId(
    val type: Long,
    val channel: Long,
    val appointmentId: Long
) {
    fun toCompositeId(): CompositeId = CompositeId(
        objectType = type,
        instanceType = channel,
        instanceId = appointmentId
    )
}
