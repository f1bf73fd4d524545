package submission

/**
 * Takes a new list of [T] items; [commitCallback] runs once the list is shown.
 */
interface ListSubmitter<T, L : List<T>> {
    fun submitList(list: L, commitCallback: () -> Unit)
}
