/*
 * Builds the navigation from the staff list to staff detail. toStaffDetail wraps the id in a
 * private NavDirections whose Bundle stores it under "staff_id", the key that
 * StaffDetailFragmentArgs.fromBundle reads back.
 */
package app.staff

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.suekolves1.R

class StaffListFragmentDirections private constructor() {
    private data class ActionStaffListFragmentToStaffDetailFragment(
        val staffId: Long = -1
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_staffListFragment_to_staffDetailFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("staff_id", this.staffId)
            return result
        }
    }

    companion object {
        fun toStaffDetail(staffId: Long): NavDirections =
            ActionStaffListFragmentToStaffDetailFragment(staffId)
    }
}
