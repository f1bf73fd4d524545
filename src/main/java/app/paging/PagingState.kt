/*
 * Pairs a content state, which nothing here reads, with a load phase for each paging situation;
 * only ErrorState is a class, carrying the failure.
 */
package app.paging

import ui.state.ContentState

sealed class PagingState(private val listState: ContentState, val loadingState: LoadState) {
    object EmptyState : PagingState(ContentState.EMPTY, LoadState.COMPLETE)
    object InitialLoadingState : PagingState(ContentState.EMPTY, LoadState.LOADING)
    object AppendLoadingState : PagingState(ContentState.WITH_DATA, LoadState.LOADING_MORE)
    object LoadedState : PagingState(ContentState.WITH_DATA, LoadState.COMPLETE)
    class ErrorState(val error: Throwable) : PagingState(ContentState.EMPTY, LoadState.COMPLETE)
}
