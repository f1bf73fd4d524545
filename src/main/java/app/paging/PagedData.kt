package app.paging

import q0.g_2

/**
 * Null data means no list is available yet; PagedLiveDataFactory builds one with null.
 */
class PagedData<T>(val data: g_2<T>?)
