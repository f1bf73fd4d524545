/*
 * Returns a fixed version name, set at construction or taken from the default.
 */
package app.more

import usecase.Invocable

class AppVersionProvider(private val versionName: String = "2.3.6") :
    Invocable<Unit, String> {

    override fun invoke(param: Unit?) = versionName
}
