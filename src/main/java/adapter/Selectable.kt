package adapter

import submission.ListSubmitter

/**
 * A list adapter that marks one row as selected; -1 means no row is selected.
 */
interface Selectable<T, L : List<T>> : ListSubmitter<T, L> {
    val selectedPosition: Int

    fun select(position: Int)

    fun selectById(id: Long)
}
