/*
 * Models alarms as a closed hierarchy, where each alarm carries an id, a numeric type and subtype,
 * a trigger instant in milliseconds and a shown state. Typed alarms fix the type at 1. Each
 * appointment alarm fixes its subtype: 1 for confirmations and 2 for reminders. So a caller builds
 * one from only the id, instant and state.
 */
package alarm

sealed class AlarmEntity(
    open val domainId: Long,
    open val domainType: Long,
    open val domainSubtype: Long,
    open val instantMs: Long,
    open val state: AlarmState
) {
    sealed class TypedAlarmEntity(
        domainId: Long,
        domainSubtype: Long,
        instantMs: Long,
        state: AlarmState
    ) : AlarmEntity(domainId, 1, domainSubtype, instantMs, state) {
        companion object;

        data class AppointmentConfirmAlarmEntity(
            override val domainId: Long,
            override val instantMs: Long,
            override val state: AlarmState
        ) : TypedAlarmEntity(domainId, 1, instantMs, state) {
            companion object
        }

        data class AppointmentReminderAlarmEntity(
            override val domainId: Long,
            override val instantMs: Long,
            override val state: AlarmState
        ) : TypedAlarmEntity(domainId, 2, instantMs, state) {
            companion object
        }
    }
}
