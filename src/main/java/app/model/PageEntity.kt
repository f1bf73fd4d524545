/*
 * Holds one page of results together with the total count across all pages.
 */
package app.model

data class PageEntity<T>(val totalResultCount: Int, val results: List<T>)
