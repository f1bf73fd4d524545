package app.di

import app.category.CategoryOptionsRepository
import app.dashboard.TopStaffLoader
import kotlin.jvm.functions.Function2

object ServiceProvider : Function2<sk.a_2, pk.a_2, TopStaffLoader> {



    override fun invoke(scope: sk.a_2, parameters: pk.a_2): TopStaffLoader {
        // This cast throws if the scope yields null or anything but a CategoryOptionsRepository.
        val repository = scope.e(CategoryOptionsRepository::class, null, null) as CategoryOptionsRepository
        return TopStaffLoader(repository)
    }



}
