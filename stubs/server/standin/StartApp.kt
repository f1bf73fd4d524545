// The README's start command (mvn -B test -Dtest=StartApp): Robolectric, as the host, starts the
// app's Application (LocalBrandedAppApplication, against the stand-in server) and its launcher
// activity, follows the screens the app opens, prints each screen's visible text and writes a PNG
// of each under target/start/. It does the host's part and no more: it clicks nothing.
package standin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrelor.brandedapp.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("Stand-in server: ${LocalBrandedAppApplication.server.baseUrl}")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var screen = 1
        while (true) {
            val next = waitForNextScreen(activity)
            show(screen++, activity)
            if (next == null) break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    /** Runs the main looper until the activity starts another one or nothing changes for a while. */
    private fun waitForNextScreen(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            if (ShadowDialog.getLatestDialog()?.isShowing == true) return null
            Thread.sleep(50)
        }
        return null
    }

    private fun show(number: Int, activity: Activity) {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = (dialog?.window ?: activity.window).decorView
        val name = activity.javaClass.simpleName + if (dialog != null) "-dialog" else ""
        println("== Screen $number: $name")
        visibleText(activity.window.decorView).forEach { println("  $it") }
        if (dialog != null) visibleText(root).forEach { println("  [dialog] $it") }
        val file = File("target/start/%02d-%s.png".format(number, name))
        file.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: ${file.path})")
    }

    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
