package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import pe.a_2
import pe.f_2
import pe.m_2
import q0.d_2
import q0.g_2
import q0.l_2
import se.c_2

class PagedLiveDataFactory<Key, Value>(
    datasourceFactory: d_2.b_2<Key, Value>,
    config: g_2.f_2
) {

    val pager = l_2(datasourceFactory, config)

    fun toLiveData(pagingState: m_2<PagingState>): LiveData<StateWithData<Value>> {
        // Both streams get a starting value, so combining them gives output before any page or
        // state arrives.
        val intialLoadingState = pagingState.T(PagingState.InitialLoadingState)
            .c0(a_2.BUFFER)

        val data = pager.a(a_2.BUFFER)
            .u { PagedData(it) }
            .B(PagedData(null))

        // Each emission pairs a paging state with paged data in one StateWithData.
        return LiveDataReactiveStreams.fromPublisher(
            f_2.g(
                intialLoadingState,
                data,
                c_2<PagingState, PagedData<Value>, StateWithData<Value>> { t1, t2 -> StateWithData(t1, t2) })
        )
    }
}
