/*
 * Pairs a paging state with the latest paged data.
 */
package app.paging

class StateWithData<T>(val state: PagingState, val data: PagedData<T>)
