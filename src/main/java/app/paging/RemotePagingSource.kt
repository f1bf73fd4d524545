package app.paging

import app.cache2.CacheMode
import pe.b_2
import pe.t_2

interface RemotePagingSource<Param, Value> {

    /**
     * Count is requested per cache mode so callers can compare cached and remote totals.
     */
    fun countRemote(source: CacheMode, param: Param): t_2<Int>

    fun loadPage(param: Param, page: Int, pageSize: Int): b_2

    fun emptyPage(): b_2

}
