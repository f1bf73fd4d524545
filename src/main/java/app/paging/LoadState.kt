/*
 * Lists the load phases that each PagingState pairs with its content state.
 */
package app.paging

enum class LoadState {
    LOADING,
    COMPLETE,
    LOADING_MORE,
    CANCELLED
}
