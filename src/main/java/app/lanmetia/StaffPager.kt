/*
 * Adapts the category options repository to the remote paging contract for staff. The count
 * query's first emission gives the total, and each page is fetched in caching mode and then
 * discarded, so callers see only completion or an error.
 */
package app.lanmetia

import app.cache2.CacheMode
import app.model.PageEntity
import app.paging.RemotePagingSource
import app.category.CategoryOptionsRepository
import app.staff.Staff
import app.category.params.StaffParams
import io.reactivex.Completable
import io.reactivex.Single

class StaffPager(
    private val staffRepository: CategoryOptionsRepository,
) : RemotePagingSource<StaffParams, Staff> {

    override fun emptyPage(): Completable {
        return staffRepository.observeCategories()
    }

    override fun countRemote(source: CacheMode, param: StaffParams): Single<Int> {
        return staffRepository
            .countStaff(source, param.copy(pageSize = 0))
            .firstOrError()
    }

    override fun loadPage(param: StaffParams, page: Int, pageSize: Int): Completable {
        return staffRepository
            .findStaff(CacheMode.Caching, param.copy(page = page, pageSize = pageSize))
            .map(::toStaffList)
            .ignoreElements()
    }

    private fun toStaffList(page: PageEntity<Staff>): List<Staff> {
        return page.results
    }
}
