/*
 * Shows a staff member's profile description, read from the pricingOptions of the parent
 * StaffDetailFragment's view model. The fragment must be a child of that parent, or the cast
 * throws. Only a Success with a value sets the text; other results leave it unchanged.
 */
package app.staff

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.functional.Result
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.staff.StaffDetailFragment

/**
 * The About tab of a staff member: their profile description.
 */
class AboutFragment : Fragment(R.layout.fragment_staff_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireParentFragment() as StaffDetailFragment).viewModel.pricingOptions.observe(viewLifecycleOwner) {
            (it as? Result.Success)?.value?.let { staff ->
                view.findViewById<TextView>(R.id.staffAbout)!!.text = staff.profileDescription
            }
        }
    }

    companion object {
        fun newInstance() = AboutFragment()
    }
}
