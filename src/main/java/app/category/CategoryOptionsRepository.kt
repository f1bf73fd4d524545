/*
 * Declares the data contract for pricing options (Treatment2) and staff. Each read takes a
 * CacheMode to pick its source and returns one-shot pages, Paging DataSource factories or counts,
 * alongside two Completable observe calls. The alias methods at the end are default methods that
 * only forward, so implementers supply just the abstract members.
 */
package app.category

import app.cache2.CacheMode
import app.staff.Staff
import app.staff.Treatment2
import app.category.params.PricingOptionsParams
import app.category.params.StaffParams
import app.model.PageEntity
import io.reactivex.Completable
import io.reactivex.Observable
import androidx.paging.DataSource

interface CategoryOptionsRepository {
    fun observeCategories(): Completable
    fun observeCategoryOptions(): Completable
    /**
     * Streams Staff for the given employee id from the chosen source.
     */
    fun observeOptions(
        source: CacheMode,
        employeeId: Long
    ): Observable<Staff>
    fun loadCategories(source: CacheMode, params: PricingOptionsParams): Observable<PageEntity<Treatment2>>
    /**
     * Returns a Paging factory keyed by Int, so a paged list pulls pricing options itself rather
     * than calling loadCategories page by page.
     */
    fun pagedCategories(
        params: PricingOptionsParams
    ): DataSource.Factory<Int, Treatment2>
    fun loadOptions(source: CacheMode, params: StaffParams): Observable<PageEntity<Staff>>
    fun pagedOptions(
        params: StaffParams
    ): DataSource.Factory<Int, Staff>

    fun countCategories(source: CacheMode, params: PricingOptionsParams): Observable<Int>
    /**
     * Unlike the other counts, source may be omitted and then defaults to null, and the count is
     * scoped by location id alone.
     */
    fun countCategoryOptions(
        source: CacheMode? = null,
        locationId: Long
    ): Observable<Int>

    fun countOptions(source: CacheMode, params: StaffParams): Observable<Int>

    /** The staff count, the same as [countOptions]. */
    fun countStaff(source: CacheMode, params: StaffParams): Observable<Int> = countOptions(source, params)

    /** A page of staff, the same as [loadOptions]. */
    fun findStaff(source: CacheMode, params: StaffParams): Observable<PageEntity<Staff>> = loadOptions(source, params)

    /** The pricing option count, the same as [countCategories]. */
    fun countPricingOptions(source: CacheMode, params: PricingOptionsParams): Observable<Int> = countCategories(source, params)

    /** A page of pricing options, the same as [loadCategories]. */
    fun findPricingOptions(source: CacheMode, params: PricingOptionsParams): Observable<PageEntity<Treatment2>> = loadCategories(source, params)
}
