package app.paging

import app.cache2.CacheMode
import pe.t_2
import qe.b_2
import q0.g_2

/**
 * Reports progress through pagingState; disposables holds the requests this source starts.
 */
class RxPositionalDataSource<Param, Value>(
    private val params: Param,
    private val config: g_2.f_2,
    private val pagingSource: RemotePagingSource<Param, Value>,
    val pagingState: nf.b_2<PagingState> = nf.a_2.k0(),
    val disposables: b_2 = b_2()
) : g_2.c_2<Value>() {
    /**
     * At the end item, the cached count (Unspecified) is compared with the remote count
     * (NoCaching).
     */
    override fun a(itemAtEnd: Value) {
        super.a(itemAtEnd)
        disposables.a(
            t_2.p(
                pagingSource.countRemote(CacheMode.Unspecified, params),
                pagingSource.countRemote(CacheMode.NoCaching, params),
                { cacheCount: Int, remoteCount: Int ->
                    cacheCount to remoteCount
                })
                .g { (first, second) ->
                    // Load the next page only when the remote holds more than one page and more than the cache
                    if (second > config.a && second > first) {
                        pagingState.d(PagingState.AppendLoadingState)
                        // Next page index follows from cached items: 45 cached with page size 20
                        // gives page 2.
                        val page = first / config.a
                        val size = config.a
                        pagingSource.loadPage(params, page, size)
                    } else if (second < first) {
                        // The remote total fell below the cached total, so an empty page is loaded
                        // instead.
                        pagingSource.emptyPage()
                    } else {

                        pe.b_2.e()
                    }
                }
                .r(mf.a_2.c())
                .l()
                .o {
                    pagingState.d(PagingState.LoadedState)
                }
        )
    }

    /**
     * Reaching the front loads nothing; it only marks the list as loaded.
     */
    override fun b(itemAtFront: Value) {
        super.b(itemAtFront)
        pagingState.d(PagingState.LoadedState)
    }

    override fun c() {
        super.c()
        // Requests from an earlier load are dropped before the initial load starts.
        disposables.d()
        pagingState.d(PagingState.InitialLoadingState)

        disposables.a(
            pagingSource.countRemote(CacheMode.NoCaching, params)
                .f {
                    // A count of zero or less skips the request and ends in EmptyState.
                    if (it > 0) {
                        pagingSource.loadPage(params, 0, config.a)
                            .v(it)
                    } else {
                        t_2.i(it)
                    }
                }
                .n(mf.a_2.c())
                .l(
                    {
                        if (it > 0) pagingState.d(PagingState.LoadedState)
                        else pagingState.d(PagingState.EmptyState)
                    },
                    {
                        // On failure LoadedState goes out first, then ErrorState when a throwable
                        // is present.
                        pagingState.d(PagingState.LoadedState)
                        if (it != null) pagingState.d(PagingState.ErrorState(it))
                    }))
    }
}
