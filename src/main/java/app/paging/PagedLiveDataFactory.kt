/*
 * Builds paged lists from a data source factory and config, and exposes them as LiveData.
 * toLiveData forwards every boundary event of the built lists to all entries in callbacks, and
 * combines a paging-state stream with the stream of lists. Each emission pairs the latest state
 * with the latest list.
 */
package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.functions.BiFunction

class PagedLiveDataFactory<Key, Value>(
    datasourceFactory: DataSource.Factory<Key, Value>,
    config: PagedList.Config
) {

    val pager = RxPagedListBuilder(datasourceFactory, config)

    /**
     * The boundary callbacks of the lists built (the pagers that fetch a page into the cache when
     * the list runs out); each list reports to all of them.
     */
    val callbacks = mutableListOf<PagedList.BoundaryCallback<Value>>()

    /**
     * Fans each boundary event out to every callback registered at the time the event fires.
     */
    private val boundaryCallback = object : PagedList.BoundaryCallback<Value>() {
        override fun onZeroItemsLoaded() = callbacks.forEach { it.onZeroItemsLoaded() }
        override fun onItemAtFrontLoaded(itemAtFront: Value & Any) = callbacks.forEach { it.onItemAtFrontLoaded(itemAtFront) }
        override fun onItemAtEndLoaded(itemAtEnd: Value & Any) = callbacks.forEach { it.onItemAtEndLoaded(itemAtEnd) }
    }

    fun toLiveData(pagingState: Observable<PagingState>): LiveData<StateWithData<Value>> {
        // Starting with InitialLoadingState lets the combined stream emit before the caller's
        // stream produces anything.
        val intialLoadingState = pagingState.startWith(PagingState.InitialLoadingState)
            .toFlowable(BackpressureStrategy.BUFFER)

        // Set before buildFlowable so the lists it builds use the fan-out callback.
        pager.setBoundaryCallback(boundaryCallback)
        val data = pager.buildFlowable(BackpressureStrategy.BUFFER)
            .map { PagedData(it) }
            .startWith(PagedData(null))

        return LiveDataReactiveStreams.fromPublisher(
            Flowable.combineLatest(
                intialLoadingState,
                data,
                BiFunction<PagingState, PagedData<Value>, StateWithData<Value>> { t1, t2 -> StateWithData(t1, t2) })
        )
    }
}
