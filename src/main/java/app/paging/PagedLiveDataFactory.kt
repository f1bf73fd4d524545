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

    fun toLiveData(pagingState: Observable<PagingState>): LiveData<StateWithData<Value>> {
        // Both streams get a starting value, so combining them gives output before any page or
        // state arrives.
        val intialLoadingState = pagingState.startWith(PagingState.InitialLoadingState)
            .toFlowable(BackpressureStrategy.BUFFER)

        val data = pager.buildFlowable(BackpressureStrategy.BUFFER)
            .map { PagedData(it) }
            .startWith(PagedData(null))

        // Each emission pairs a paging state with paged data in one StateWithData.
        return LiveDataReactiveStreams.fromPublisher(
            Flowable.combineLatest(
                intialLoadingState,
                data,
                BiFunction<PagingState, PagedData<Value>, StateWithData<Value>> { t1, t2 -> StateWithData(t1, t2) })
        )
    }
}
