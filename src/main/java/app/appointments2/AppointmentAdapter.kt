/*
 * Shows paged appointment records as cards, optionally grouped under year headers, with a loading
 * row after them. The base sectioned adapter gets four collaborators from the companion: a diff
 * callback keyed on id, a factory that builds a year header from an item's start time, a mapper
 * that turns each record into an appointment view, and rules for stickiness and section splits.
 * The loading row's count comes from a separate LoadingAdapter and is added to the total. Rows are
 * typed 0 for headers, 1 for appointments and 2 for the loading row, and creating and binding
 * switch on the same numbers.
 */
package app.appointments2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.appointment.AppointmentEntity
import app.booking.mapper.toAppointmentDetails
import app.booking.mapper.toDateTimeModel
import app.common.section.SectionHeader
import app.common.section.SectionItemFactory
import app.common.section.SectionRules
import app.paging.LoadingAdapter
import app.sectionlist.ListSectionedAdapter
import app.view.setDebouncedClickListener
import appointments2.AppointmentCardRenderer
import appointments2.AppointmentView
import appointments2.YearHeaderView
import com.galrelor.branded.suekolves1.R

class AppointmentAdapter(
    selectStaff: Boolean,
    private val isSingleLocation: Boolean,
    private val listener: AppointmentClickListener,
    enableHeaders: Boolean = false
) : ListSectionedAdapter<YearHeaderView, AppointmentView, AppointmentEntity, RecyclerView.ViewHolder>(
    DIFF_CALLBACK, HEADER_FACTORY,
    itemMapper(selectStaff),
    diffCallback(enableHeaders)
) {
    interface AppointmentClickListener {
        fun onAppointmentClick(appointment: AppointmentView)
    }

    /**
     * The upcoming list's form: the first flag is the staff selection (the past list's
     * selectStaff), the second whether the brand has a single location. Upcoming rows have no
     * year headers.
     */
    constructor(showFooter: Boolean, supportFrontDeskStaff: Boolean, listener: AppointmentClickListener) :
        this(showFooter, supportFrontDeskStaff, listener, false)

    /** The listener the upcoming list implements. */
    interface Listener : AppointmentClickListener

    /** Shows [list]; nothing waits for the diff to be applied. */
    fun submitList(list: PagedList<AppointmentEntity>) = submitList(list) {}

    companion object {
        /**
         * Rows with the same id count as the same appointment, so an edited record is rebound in
         * place rather than removed and reinserted. Full equality decides whether a rebind is
         * needed.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AppointmentEntity> =
            object : DiffUtil.ItemCallback<AppointmentEntity>() {
                override fun areContentsTheSame(oldItem: AppointmentEntity, newItem: AppointmentEntity): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: AppointmentEntity, newItem: AppointmentEntity): Boolean {
                    return oldItem.id == newItem.id
                }
            }
        private val HEADER_FACTORY: SectionItemFactory.Factory<AppointmentEntity, YearHeaderView> =
            object : SectionItemFactory.Factory<AppointmentEntity, YearHeaderView> {
                override fun create(item: AppointmentEntity): YearHeaderView {
                    return item.startDateTime.toDateTimeModel()
                }
            }

        /**
         * selectStaff is captured once and passed to every row's mapping, so it stays fixed for
         * the adapter's life.
         */
        fun itemMapper(selectStaff: Boolean) =
            object : SectionItemFactory.Factory<AppointmentEntity, AppointmentView> {
                override fun create(item: AppointmentEntity): AppointmentView {
                    return item.toAppointmentDetails(selectStaff)
                }
            }

        /**
         * enableHeaders only sets stickiness, and collapsing is always off. areContentsEqual
         * returns true when the two start years differ and false when they match.
         */
        fun diffCallback(enableHeaders: Boolean): SectionRules<AppointmentEntity> =
            object : SectionRules<AppointmentEntity> {
                override fun isSticky() = enableHeaders
                override fun isCollapsible() = false
                override fun areContentsEqual(firstItem: AppointmentEntity, secondItem: AppointmentEntity) =
                    firstItem.startDateTime.year != secondItem.startDateTime.year
            }

    }

    private val headerState = LoadingAdapter()

    fun setLoading(value: Boolean) {
        headerState.setLoading(value, this)
    }

    /**
     * The loading row's count is added after the sectioned items, so its position comes after
     * every header and appointment.
     */
    override fun getItemCount() = super.getItemCount() + headerState.getItemCount()

    /**
     * Positions where getItemAt gives no item map to type 2. Headers are recognised by the
     * SectionHeader type, and anything else is an appointment.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        return when (item) {
            is SectionHeader -> 0
            null -> 2 // LoadingAdapter
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.appointment_card_past_header, parent, false)
                YearHeaderViewHolder(view)
            }
            2 -> {
                headerState.createViewHolder(parent)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_appointment, parent, false)
                AppointmentViewHolder(view)
            }
        }
    }

    /**
     * Only positions with an item are bound, so the loading row's holder is left as LoadingAdapter
     * created it. The casts rely on onCreateViewHolder having built the matching holder for the
     * same type number.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItemAt(position)?.let {
            when (getItemViewType(position)) {
                0 -> {
                    val vh = holder as YearHeaderViewHolder
                    vh.bind(it as YearHeaderView)
                }
                1 -> {
                    val vh = holder as AppointmentViewHolder
                    vh.bind(it as AppointmentView, listener, isSingleLocation)
                }
            }
        }
    }

    class YearHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: YearHeaderView) {
            itemView.findViewById<TextView>(R.id.header_title).text = model.year
        }
    }

    class AppointmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            model: AppointmentView, listener: AppointmentClickListener, isSingleLocation: Boolean
        ) {
            // The !! throws if the inflated layout has no card view.
            AppointmentCardRenderer.bind(itemView.findViewById<ViewGroup>(R.id.card)!!, model, isSingleLocation)
            // The listener is replaced on each bind and captures this bind's model, so a recycled
            // holder reports the appointment it currently shows.
            itemView.findViewById<CardView>(R.id.card).setDebouncedClickListener {
                listener.onAppointmentClick(model)
            }
        }
    }

}
