/*
 * Shows a fixed list of social accounts in a RecyclerView. Each row inflates the social_media_item
 * layout, and each account is converted by SocialMediaMapper into a display item only when its row
 * is bound. The view holder fills in the name and icon and passes debounced row taps, with the
 * bound item, to the shared listener.
 */
package social.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R
import app.social.model.SocialAccount as SocialMediaAccount
import app.social.ui.SocialMediaItem
import app.social.ui.SocialMediaMapper

class SocialMediaAdapter(
    private val items: List<SocialMediaAccount>,
    private val clickListener: SocialMediaClickListener
) : RecyclerView.Adapter<SocialMediaAdapter.SocialMediaViewHolder>() {

    interface SocialMediaClickListener {
        fun onItemClick(item: SocialMediaItem)
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialMediaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.social_media_item, parent, false)
        return SocialMediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: SocialMediaViewHolder, position: Int) {
        // Mapping runs again on every bind, so a row scrolled back into view is mapped afresh from
        // the source account.
        val item = SocialMediaMapper.map(items[position])
        holder.bind(item, clickListener)
    }

    override fun getItemCount(): Int = items.size

    class SocialMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both view lookups run once per holder and are reused for every item the recycled row
         * later shows.
         */
        private val icon: ImageView = view.findViewById(R.id.socialIcon)
        private val name: TextView = view.findViewById(R.id.socialName)

        fun bind(item: SocialMediaItem, clickListener: SocialMediaClickListener) {
            name.text = item.name
            icon.setImageResource(item.icon)
            // Each bind replaces the previous listener, so a recycled row reports the item it now
            // shows rather than an earlier one.
            itemView.setDebouncedClickListener {
                clickListener.onItemClick(item)
            }
        }
    }
}
