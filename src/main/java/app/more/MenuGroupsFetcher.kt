/*
 * Validates an ApiQuery and loads menu groups from the provider, using the query's own source.
 */
package app.more

import app.menu.source.MenuGroupsProvider
import app.query2.ApiQuery
import java.net.SocketTimeoutException
import menu.MenuGroupEntity
import usecase.UseCase

class MenuGroupsFetcher(private val menuGroupsRepository: MenuGroupsProvider) :
    UseCase<ApiQuery?, List<MenuGroupEntity>> {

    @Throws(SocketTimeoutException::class)
    suspend fun execute(param: ApiQuery?): List<MenuGroupEntity> {
        // Only an empty account name counts as "no location"; a missing one falls through
        if (param?.accountName?.isEmpty() == true) error("Location Not selected")
        // A null query passes the empty-name check, since the safe call yields null, and is
        // rejected here.
        if (param == null) error("Invalid Request")
        return menuGroupsRepository.loadMenuGroups(param.source, param)
    }

    override suspend fun invoke(param: ApiQuery?): List<MenuGroupEntity> = execute(param)
}
