/*
 * Updates a toolbar on each destination change. It shows a close icon for modal flows and a back
 * arrow otherwise, and attaches the given click listener when one is present.
 */
package app.navigation2

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galrelor.branded.suekolves1.R
import java.lang.ref.WeakReference

internal class ToolbarNavigationListener(
    toolbar: Toolbar,
    private val isModal: Boolean,
    private val onNavigationItemPressed: View.OnClickListener?
) : NavController.OnDestinationChangedListener {
    /**
     * Held weakly so the listener does not keep the toolbar alive; once the toolbar is collected,
     * destination changes are ignored.
     */
    private val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        toolbarRef.get()?.apply {
            setNavigationIcon(
                if (isModal) R.drawable.ic_close
                else R.drawable.ic_arrow_back
            )

            onNavigationItemPressed?.let { listener -> setNavigationOnClickListener(listener) }
        }
    }
}
