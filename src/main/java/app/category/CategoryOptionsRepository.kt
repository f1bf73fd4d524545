package app.category

import app.cache2.CacheMode
import app.category.model.Staff
import app.category.model.Treatment2
import app.category.params.PricingOptionsParams
import app.category.params.StaffParams
import app.model.PageEntity
import pe.b_2
import pe.m_2
import q0.d_2

/**
 * Load and count calls take a CacheMode; the paged variants take only params.
 */
interface CategoryOptionsRepository {
    fun observeCategories(): b_2
    fun observeCategoryOptions(): b_2
    /**
     * Emits a nullable Staff for the given employeeId.
     */
    fun observeOptions(
        source: CacheMode,
        employeeId: Long
    ): m_2<Staff?>
    fun loadCategories(source: CacheMode, params: PricingOptionsParams): m_2<PageEntity<Treatment2>>
    fun pagedCategories(
        params: PricingOptionsParams
    ): d_2.b_2<Int, Treatment2>
    fun loadOptions(source: CacheMode, params: StaffParams): m_2<PageEntity<Staff>>
    fun pagedOptions(
        params: StaffParams
    ): d_2.b_2<Int, Staff>

    fun countCategories(source: CacheMode, params: PricingOptionsParams): m_2<Int>
    /**
     * Source may be null or omitted; if omitted, locationId must be passed by name.
     */
    fun countCategoryOptions(
        source: CacheMode? = null,
        locationId: Long
    ): m_2<Int>

    fun countOptions(source: CacheMode, params: StaffParams): m_2<Int>
}
