/*
 * Abstracts a remote list: counting it under a cache mode, loading one page by index and size, or
 * emptying a page.
 */
package app.paging

import app.cache2.CacheMode
import io.reactivex.Completable
import io.reactivex.Single

interface RemotePagingSource<Param, Value> {

    fun countRemote(source: CacheMode, param: Param): Single<Int>

    fun loadPage(param: Param, page: Int, pageSize: Int): Completable

    fun emptyPage(): Completable

}
