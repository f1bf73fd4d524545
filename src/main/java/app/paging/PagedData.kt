/*
 * Wraps a nullable list so a stream can emit "no list yet".
 */
package app.paging

import androidx.paging.PagedList

class PagedData<T>(val data: PagedList<T>?)
