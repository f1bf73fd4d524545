/*
 * Holds the alarms to create, delete and update, each kind in its own list.
 */
package alarm

data class AlarmDiffResult(
    val creations: List<AlarmEntity>,
    val deletions: List<AlarmEntity>,
    val updates: List<AlarmEntity>
)
