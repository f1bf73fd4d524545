/*
 * Reports whether the package manager finds any activity able to handle this intent.
 */
package app.intent2

import android.content.Intent
import android.content.pm.PackageManager

//region [Activities]
fun Intent.canResolve(packageManager: PackageManager): Boolean {
    return resolveActivity(packageManager) != null
}
//endregion
