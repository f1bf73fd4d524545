/*
 * Supplies pager tabs for one StaffView. titles and fragments are built in step: services is
 * always present, and unless hidesAbout() is true an about page is inserted at index 0. titles[i]
 * therefore matches fragments[i], giving either about then services, or services alone.
 */
package app.staff

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import appointments2.StaffView
import com.galrelor.branded.suekolves1.R

class StaffPagerAdapter(
    private val staff: StaffView,
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = mutableListOf<String>(context.getString(R.string.services)).apply {
        if (!staff.hidesAbout()) add(0, context.getString(R.string.about))
    }.toList()

    private val fragments = mutableListOf<Fragment>(ServicesFragment.newInstance(staff.id)).apply {
        if (!staff.hidesAbout()) add(0, AboutFragment.newInstance())
    }.toList()

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]
}
