/*
 * Shows paged Staff items in a RecyclerView with an optional loading footer. diffCallback matches
 * items by id and compares contents by equality. getItemCount adds the footer's count, and the
 * last position becomes view type 2 while the footer is loading. Type 1 rows are converted with
 * toStaffView and bound in StaffViewHolder, which sets the name, loads the photo and reports the
 * id to OnStaffClickListener on a debounced click.
 */
package app.staff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import appointments2.StaffView
import app.staff.loadPhoto
import app.view.setDebouncedClickListener
import app.booking.mapper.toStaffView
import com.galrelor.branded.suekolves1.R
import app.paging.LoadingAdapter
import app.staff.Staff

class StaffListAdapter(
    context: Context,
    private val clickListener: OnStaffClickListener
) : PagedListAdapter<Staff, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The dimension is read once and truncated by toInt, then handed to each StaffViewHolder.
     */
    private val photoSize: Int =
        context.resources.getDimension(R.dimen.photo_list_size).toInt()

    private val footerAdapter = LoadingAdapter()

    fun setFooterVisible(value: Boolean) {
        footerAdapter.setLoading(value, this)
    }

    /**
     * For example, 10 staff plus a footer count of 1 gives 11.
     */
    override fun getItemCount() = super.getItemCount() + footerAdapter.getItemCount()

    /**
     * For example, with 11 rows and loading set, position 10 is type 2 and positions 0 to 9 are
     * type 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1 && footerAdapter.isLoading) 2 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows fall through unbound, and a null item for a type 1 row throws
        // IllegalStateException naming the position.
        when (getItemViewType(position)) {
            1 -> {
                val staffView = getItem(position)?.toStaffView()
                    ?: throw IllegalStateException("Position: $position not found")

                val staffViewHolder = holder as StaffViewHolder
                staffViewHolder.bind(staffView, clickListener)
            }
        }
    }

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than 1 gets its holder from footerAdapter.
        return when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(view.context).inflate(R.layout.staff_list_item, view, false)
                StaffViewHolder(view, photoSize)
            }

            else -> footerAdapter.createViewHolder(view)
        }
    }

    class StaffViewHolder(private val view: View, private val photoSize: Int) :
        RecyclerView.ViewHolder(view) {

        private val pictureView: ImageView = view.findViewById(R.id.picture)
        private val nameView: TextView = view.findViewById(R.id.name)

        fun bind(staffView: StaffView, listener: OnStaffClickListener) {
            // The listener is set again on every bind, so a recycled holder reports the id of its
            // current item.
            view.setDebouncedClickListener { listener.onStaffClick(staffView.id) }

            nameView.text = staffView.name
            staffView.loadPhoto(pictureView)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Staff>() {
            override fun areItemsTheSame(oldItem: Staff, newItem: Staff): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Staff, newItem: Staff): Boolean =
                oldItem == newItem
        }
    }

    interface OnStaffClickListener {
        fun onStaffClick(staffId: Long)
    }
}
