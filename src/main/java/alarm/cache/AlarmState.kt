/*
 * Maps stored ids to alarm states; every id except 1 reads as SHOWN.
 */
package alarm.cache

enum class AlarmState(val id: Int) {
    NOT_SHOWN(1),
    SHOWN(2);

    companion object {
        fun fromValue(id: Int): AlarmState =
            if (id == NOT_SHOWN.id) NOT_SHOWN else SHOWN
    }
}
