/*
 * Acts as the boundary callback of a paged list, despite its name, and publishes paging states on
 * pagingState. A BehaviorSubject by default, it replays the latest state to new subscribers. With
 * zero items it counts the remote list and loads the first page. Reaching the end compares cached
 * and remote counts to load the next page or empty one. All work runs on the io scheduler and is
 * tracked in disposables.
 */
package app.paging

import app.cache2.CacheMode
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import androidx.paging.PagedList

class RxPositionalDataSource<Param, Value>(
    private val params: Param,
    private val config: PagedList.Config,
    private val pagingSource: RemotePagingSource<Param, Value>,
    val pagingState: io.reactivex.subjects.Subject<PagingState> = io.reactivex.subjects.BehaviorSubject.create(),
    val disposables: CompositeDisposable = CompositeDisposable()
) : PagedList.BoundaryCallback<Value>() {
    override fun onItemAtEndLoaded(itemAtEnd: Value & Any) {
        super.onItemAtEndLoaded(itemAtEnd)
        // Counts both the cached and the uncached source before deciding.
        disposables.add(
            Single.zip(
                pagingSource.countRemote(CacheMode.Unspecified, params),
                pagingSource.countRemote(CacheMode.NoCaching, params),
                { cacheCount: Int, remoteCount: Int ->
                    cacheCount to remoteCount
                })
                .flatMapCompletable { (first, second) ->
                    // Load the next page only when the remote holds more than one page and more than the cache
                    if (second > config.pageSize && second > first) {
                        pagingState.onNext(PagingState.AppendLoadingState)
                        // The page index follows from the cached count: with 40 cached, 50 remote
                        // and a page size of 20, page 2 is loaded.
                        val page = first / config.pageSize
                        val size = config.pageSize
                        pagingSource.loadPage(params, page, size)
                    } else if (second < first) {
                        pagingSource.emptyPage()
                    } else {

                        io.reactivex.Completable.complete()
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorComplete()
                .subscribe {
                    pagingState.onNext(PagingState.LoadedState)
                }
        )
    }

    override fun onItemAtFrontLoaded(itemAtFront: Value & Any) {
        super.onItemAtFrontLoaded(itemAtFront)
        pagingState.onNext(PagingState.LoadedState)
    }

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        // Cancels any pending append or earlier initial load before starting over.
        disposables.clear()
        pagingState.onNext(PagingState.InitialLoadingState)

        disposables.add(
            pagingSource.countRemote(CacheMode.NoCaching, params)
                .flatMap {
                    if (it > 0) {
                        pagingSource.loadPage(params, 0, config.pageSize)
                            .toSingleDefault(it)
                    } else {
                        Single.just(it)
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    {
                        // A count of zero ends in EmptyState; otherwise the first page has loaded.
                        if (it > 0) pagingState.onNext(PagingState.LoadedState)
                        else pagingState.onNext(PagingState.EmptyState)
                    },
                    {
                        // LoadedState is sent first so the subject's latest value, and what new
                        // subscribers see, is the ErrorState.
                        pagingState.onNext(PagingState.LoadedState)
                        if (it != null) pagingState.onNext(PagingState.ErrorState(it))
                    }))
    }
}
