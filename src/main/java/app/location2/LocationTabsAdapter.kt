/*
 * Supplies two location tabs, all and viewed, to a ViewPager. Each tab fragment is built with the
 * same next-action intent and purchase flags.
 */
package app.location2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrelor.branded.suekolves1.R

class LocationTabsAdapter(
    fragmentManager: FragmentManager,
    context: Context,
    private val nextActionIntent: Intent?,
    private val buyGc: Boolean?,
    private val buySeries: Boolean?
) : FragmentPagerAdapter(
    fragmentManager,
    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * Tab titles are resolved once, at construction, and their count sets the number of pages.
     */
    private val tabNames = listOf(
        context.getString(R.string.choose_locations_all),
        context.getString(R.string.choose_locations_viewed)
    )

    override fun getCount() = tabNames.size

    /**
     * Positions past the two tabs throw, since getCount never reports more than the title list
     * holds.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> AllLocationsFragment.newInstance(
            nextActionIntent,
            buySeries,
            buyGc
        )
        1 -> ViewedLocationsFragment.newInstance(
            nextActionIntent,
            buySeries,
            buyGc
        )
        else -> throw IllegalStateException("Invalid ViewPager index: $position")
    }

    override fun getPageTitle(position: Int) = tabNames[position]

    companion object
}
