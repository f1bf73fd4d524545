package com.galrelor.brandedapp.feature.book

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.booking.BookData
import app.booking.mapper.toStaffView
import app.functional.Result
import app.location2.showLocationChoice
import app.staff.loadPhoto
import app.tooltip.TooltipBuilder2
import app.tooltip.showCoachMarkBelow
import app.ui.startActivityOrFallback
import booking.ui.bindServiceCard
import booking.ui.toCardModel
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.staff.StaffListActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import popup.TooltipPresenter
import ui.booking.BookingViewModel

/**
 * The Book tab: the selected location's top staff (when it lets clients pick staff) and its top
 * services under their menu groups. Booking a service opens the location's online booking for it.
 */
class BookFragment : Fragment(R.layout.fragment_book) {

    private val viewModel by lazy {
        FragmentViewModelProvider(this, null, FragmentProvider(this), null, null).invoke()
    }

    private val bookClickHandler by lazy { BookClickHandler(this) }

    /** Whether the location lets clients pick staff: its top staff are loaded only then. */
    private var selectStaff = false

    fun getBookingViewModel(): BookingViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.find<Button>(R.id.allStaffButton).setOnClickListener {
            startActivity(StaffListActivity.intent(requireContext()))
        }
        // Until a location is chosen the tab offers the choice; each chosen location loads its book data.
        var loadedLocationId: Long? = null
        viewModel.selectedLocation.observe(viewLifecycleOwner) {
            view.find<TextView>(R.id.bookLocationName).text = it?.selectedLocationName.orEmpty()
            if (it != null && showLocationChoice(view.find(R.id.chooseLocationContainer), view.find(R.id.bookContent), it.selectedLocationId)
                && it.selectedLocationId != loadedLocationId) {
                loadedLocationId = it.selectedLocationId
                viewModel.loadBookData()
            }
        }
        viewModel.bookData.observe(viewLifecycleOwner) { showBookData(it) }
        // Each tip shows until it is dismissed: the first visit to a chosen location, and the first
        // after the location changed this session.
        viewModel.showLocationPrompt.observe(viewLifecycleOwner) {
            if (it) showTip(R.string.book_tooltip_location_chosen, "bookLocationChosenTooltip", SecondaryTooltipOptionsConfigurator, SecondaryPopupConfigurator(this))
        }
        viewModel.showChangeSession.observe(viewLifecycleOwner) {
            if (it) showTip(R.string.tooltip_location_changed, "bookLocationChangedTooltip", TooltipOptionsConfigurator, PrimaryPopupConfigurator(this))
        }
    }

    /**
     * Opens the online booking of the service at the selected location, titled with its name.
     */
    fun onBookClicked(serviceId: Long, name: String) {
        val url = viewModel.getBookServiceUrl(serviceId, selectStaff)
        startActivity(WebCf2Activity.createUrlIntent(requireContext(), name, url))
    }

    private fun showBookData(result: Result<BookData>) {
        val view = view ?: return
        val data = (result as? Result.Success)?.value
        val staff = (data?.staff as? Result.Success)?.value
        val services = (data?.services as? Result.Success)?.value
        selectStaff = !staff?.staffList.isNullOrEmpty()
        view.find<TextView>(R.id.bookMessage).isVisible = services == null

        val staffList = view.find<LinearLayout>(R.id.topStaffList)
        staffList.removeAllViews()
        staff?.staffList.orEmpty().forEach { member ->
            val row = layoutInflater.inflate(R.layout.staff_list_item, staffList, false)
            val staffView = member.toStaffView()
            row.find<TextView>(R.id.name).text = staffView.name
            staffView.loadPhoto(row.find(R.id.picture))
            row.setOnClickListener { startActivity(StaffListActivity.intent(requireContext(), member.id)) }
            staffList.addView(row)
        }
        view.find<View>(R.id.topStaffTitle).isVisible = selectStaff
        view.find<View>(R.id.allStaffButton).isVisible = selectStaff

        val serviceList = view.find<LinearLayout>(R.id.topServicesList)
        serviceList.removeAllViews()
        // Services sit under their menu group, in the groups' and then the services' menu order.
        services?.services.orEmpty()
            .sortedWith(compareBy({ it.parentCategory.position }, { it.position }))
            .groupBy { it.parentCategory.name }
            .forEach { (group, options) ->
                val header = layoutInflater.inflate(R.layout.item_header, serviceList, false) as TextView
                header.text = group
                serviceList.addView(header)
                options.forEach { option -> serviceList.addView(serviceCard(serviceList, option)) }
            }
        view.find<View>(R.id.topServicesTitle).isVisible = !services?.services.isNullOrEmpty()
    }

    private fun serviceCard(parent: LinearLayout, option: booking.catalog.PricingOptionEntity): View {
        val card = layoutInflater.inflate(R.layout.staff_pricing_option_item, parent, false)
        option.toCardModel().bindServiceCard(
            card.find(R.id.pricingOptionName),
            card.find(R.id.lengthAndPrice),
            card.find(R.id.bookAction)
        ) { serviceId, menuActionType ->
            // "Call to book" services are booked by phone with the location.
            if (menuActionType.equals("call", ignoreCase = true)) {
                requireContext().startActivityOrFallback(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + viewModel.phoneNumber))) {}
            } else {
                bookClickHandler(serviceId, option.name)
            }
        }
        return card
    }

    private fun showTip(
        textId: Int,
        tag: String,
        optionsConfigurator: (TooltipBuilder2) -> Unit,
        popupConfigurator: (TooltipPresenter) -> Unit,
    ) {
        val root = view as? ViewGroup ?: return
        showCoachMarkBelow(root, root.find(R.id.bookLocationName), textId, tag, optionsConfigurator, popupConfigurator)
    }

    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)
}
