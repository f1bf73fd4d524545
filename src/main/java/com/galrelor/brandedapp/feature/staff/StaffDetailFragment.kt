/*
 * One staff member's screen. staffId comes from the navigation arguments and goes to the view
 * model as an injection parameter. Each successful pricingOptions result is mapped to a staff
 * view, which fills the name and photo. The About/Services pager and its tabs are wired from the
 * first success only. Failures are ignored.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.booking.mapper.toStaffView
import app.functional.Result
import app.staff.StaffDetailFragmentArgs
import app.staff.StaffPagerAdapter
import app.staff.loadPhoto
import com.galrelor.branded.suekolves1.R
import com.google.android.material.tabs.TabLayout
import org.koin.core.parameter.parametersOf

/**
 * One staff member: photo and name over the About and Services tabs.
 */
class StaffDetailFragment : Fragment(R.layout.fragment_staff_detail) {

    private val args by lazy { StaffDetailFragmentArgs.fromBundle(ArgumentsProvider(this).invoke()) }

    /** Shared with the tabs, which read it from this fragment. */
    val viewModel by lazy {
        // parametersOf passes args.staffId to the view model's definition when it is built.
        StaffDetailViewModelCreator(this, null, FragmentProvider(this), null) { parametersOf(args.staffId) }.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pricingOptions.observe(viewLifecycleOwner) { result ->
            val staff = (result as? Result.Success)?.value ?: return@observe
            val staffView = staff.toStaffView()
            view.findViewById<TextView>(R.id.staffName)!!.text = staffView.name
            staffView.loadPhoto(view.findViewById<ImageView>(R.id.staffPicture)!!)
            val pager = view.findViewById<ViewPager>(R.id.staffPager)!!
            // Wired only once per view. Later emissions refresh the name and photo but keep the
            // tabs' first staff view.
            if (pager.adapter == null) {
                pager.adapter = StaffPagerAdapter(staffView, requireContext(), childFragmentManager)
                view.findViewById<TabLayout>(R.id.staffTabs)!!.setupWithViewPager(pager)
            }
        }
        // Loads on every view creation.
        viewModel.loadPricingOptions()
    }
}
