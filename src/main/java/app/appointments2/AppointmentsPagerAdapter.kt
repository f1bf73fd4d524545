/*
 * Supplies a two-page pager, with upcoming appointments at position 0 and past appointments at
 * position 1, each with its own tab title.
 */
package app.appointments2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrelor.branded.suekolves1.R

// Behavior 1: only the current fragment is resumed.
class AppointmentsPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
    /**
     * Must stay in the same order as fragments, because both lists are indexed by the same
     * position.
     */
    private val titles = listOf(
        context.getString(R.string.appointments_upcoming),
        context.getString(R.string.appointments_past)
    )

    /**
     * Both fragments are created once along with the adapter, and getItem hands back these same
     * instances.
     */
    private val fragments = listOf(
        UpcomingAppointmentsFragment.newInstance(),
        PastAppointmentsFragment.newInstance()
    )

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
