// Stand-in for the view accessors the Kotlin Android Extensions plugin generated for the layout
// fragment_upcoming_appointment_detail (the plugin is gone from Kotlin 2): one property per view
// id the code names, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_upcoming_appointment_detail

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.galrelor.branded.suekolves1.R

val Fragment.totalPrice: TextView get() = ViewCompat.requireViewById(requireView(), R.id.totalPrice)

val Fragment.confirmAction: FrameLayout get() = ViewCompat.requireViewById(requireView(), R.id.confirmAction)

val Fragment.callUs: Button get() = ViewCompat.requireViewById(requireView(), R.id.callUs)

val Fragment.directionsAction: Button get() = ViewCompat.requireViewById(requireView(), R.id.directionsAction)

val Fragment.cancelAction: Button get() = ViewCompat.requireViewById(requireView(), R.id.cancelAction)
