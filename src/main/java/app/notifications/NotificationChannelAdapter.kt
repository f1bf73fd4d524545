/*
 * Shows notification settings in a RecyclerView as channel rows and a global-disabled banner,
 * choosing the layout per item type. setSettings stores whether channels are managed by the system
 * and then submits the list, so the flag is set before new rows are built. Each holder stores its
 * item in bind before calling bindContent, which reads it back. User actions go out through
 * ClickListener: channel rows either report a toggle or ask to open that channel's settings, and
 * the banner asks to open the app's settings.
 */
package app.notifications

import android.annotation.SuppressLint
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemNotificationsChannelBinding
import app.ui.binding.ItemNotificationsGlobalDisabledBinding
import app.ui.text.ColoredUnderlineSpan
import app.ui.text.applyLinkStyle
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R
import app.notification.model.NotificationChannelInfo as NotificationChannelEntity
import app.notification.model.NotificationGlobalDisabledItem
import app.notification.model.NotificationImportance
import app.notification.model.NotificationListItem
import notification.settings.NotificationSettingsResult

class NotificationChannelAdapter(private val clickListener: ClickListener) :
    ListAdapter<NotificationListItem, NotificationChannelAdapter.NotificationViewHolder>(
        NotificationChannelAdapter.DiffCallback()
    ) {

    /**
     * Read only when a ChannelViewHolder is created. Holders that already exist keep the value
     * they were built with.
     */
    private var managedBySystem: Boolean = false

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can switch on it. Every item
     * that is not the disabled banner gets the channel layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is NotificationGlobalDisabledItem) {
            R.layout.item_notifications_global_disabled
        } else {
            R.layout.item_notifications_channel
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType yields only these two ids, so the error() branch throws only for an
        // outside viewType.
        return when (viewType) {
            R.layout.item_notifications_channel ->
                NotificationViewHolder.ChannelViewHolder(parent, inflater, clickListener, managedBySystem)
            R.layout.item_notifications_global_disabled ->
                NotificationViewHolder.DisabledViewHolder(parent, inflater, clickListener)
            else -> error("Unsupported viewType")
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The flag is stored before submitList so that holders created for the new list see it.
     */
    fun setSettings(settings: NotificationSettingsResult) {
        managedBySystem = settings.isChannelsManagedBySystem
        submitList(settings.settings)
    }

    sealed class NotificationViewHolder(viewBinding: ViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        private var item: NotificationListItem? = null

        /**
         * Throws NullPointerException if read before the first bind.
         */
        protected val item2: NotificationListItem
            get() = item!!

        /**
         * The item must be stored before bindContent runs, because bindContent reads it through
         * item2.
         */
        fun bind(item: NotificationListItem) {
            this.item = item
            bindContent()
        }

        protected abstract fun bindContent()

        class ChannelViewHolder(
            private val binding: ItemNotificationsChannelBinding,
            private val clickListener: ClickListener,
            private val channelsManagedBySystem: Boolean
        ) : NotificationViewHolder(binding) {

            constructor(
                parent: ViewGroup,
                inflater: LayoutInflater,
                clickListener: ClickListener,
                channelsManagedBySystem: Boolean
            ) : this(
                ItemNotificationsChannelBinding.inflate(inflater, parent, false),
                clickListener,
                channelsManagedBySystem
            )

            // Held in a field so the same listener is reattached on every bind. It reads the
            // current item when it fires, not when it was created.
            private val toggleListener = { _: CompoundButton, checked: Boolean ->
                clickListener.onChannelToggled(getChannel(), checked)
            }

            init {
                // When channels are not system-managed, toggle() changes the checkbox and fires
                // toggleListener, which reports the new state.
                binding.root.setDebouncedClickListener {
                    if (channelsManagedBySystem) {
                        clickListener.onChannelSettingsClick(getChannel())
                    } else {
                        binding.channelCheckbox.toggle()
                    }
                }
            }

            // The exhaustive when in DiffCallback shows these two types cover every item. The
            // channel layout is chosen only for channel items, so this cast holds.
            private fun getChannel() = super.item2 as NotificationChannelEntity

            private fun isBlockedBySystem() = getChannel().importance is NotificationImportance.BlockedBySystem

            private fun isDisabledByUser() =
                getChannel().importance is NotificationImportance.BlockedBySystem.DisabledByUser

            @SuppressLint("ClickableViewAccessibility")
            override fun bindContent() {
                with(binding) {
                    channelName.text = getChannel().name
                    channelDescription.text = getChannel().description
                    // Clearing the listener first keeps the isChecked assignment on a recycled row
                    // from firing onChannelToggled.
                    channelCheckbox.setOnCheckedChangeListener(null)
                    // Checked unless the importance is BlockedBySystem.
                    channelCheckbox.isChecked = !isBlockedBySystem()
                    if (channelsManagedBySystem) {
                        // Touches are forwarded to the row so the system settings open instead of toggling
                        channelCheckbox.setOnTouchListener { _, event ->
                            rootContainer.onTouchEvent(event)
                            // Returning true consumes the touch, so the checkbox never changes its
                            // own state.
                            true
                        }

                    } else {
                        channelCheckbox.setOnCheckedChangeListener(toggleListener)
                    }

                    // A channel disabled by the user is drawn at 60% opacity and its container is
                    // disabled.
                    rootContainer.alpha = if (isDisabledByUser()) 0.6F else 1F
                    rootContainer.isEnabled = !isDisabledByUser()
                }
            }
        }

        class DisabledViewHolder(
            private val binding: ItemNotificationsGlobalDisabledBinding,
            private val clickListener: ClickListener
        ) : NotificationViewHolder(binding) {

            constructor(
                parent: ViewGroup,
                inflater: LayoutInflater,
                clickListener: ClickListener
            ) : this(ItemNotificationsGlobalDisabledBinding.inflate(inflater, parent, false), clickListener)

            init {
                // A tap anywhere on the banner asks to open the settings.
                binding.root.setDebouncedClickListener {
                    clickListener.onOpenSettings()
                }
            }

            override fun bindContent() {
                with(binding.messageText) {
                    // LinkMovementMethod makes the link spans in the message respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    // getText keeps the string's spans, and applyLinkStyle then styles them with
                    // the links color.
                    text = (resources.getText(R.string.notifications_disabled_message) as SpannedString)
                        .applyLinkStyle(ColoredUnderlineSpan(context.getColor(R.color.linksColor)))
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<NotificationListItem>() {
        /**
         * Channels match by id. Any two global-disabled items count as the same item, and a
         * channel never matches the banner.
         */
        override fun areItemsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem): Boolean {
            return when (oldItem) {
                is NotificationChannelEntity -> newItem is NotificationChannelEntity && newItem.id == oldItem.id
                is NotificationGlobalDisabledItem -> newItem is NotificationGlobalDisabledItem
            }
        }

        override fun areContentsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem): Boolean {
            // Content equality relies on equals of the item types.
            return oldItem == newItem
        }
    }

    /**
     * Callbacks for opening one channel's system settings, reporting a toggle, and opening the
     * app's notification settings.
     */
    interface ClickListener {
        fun onChannelSettingsClick(channelInfo: NotificationChannelEntity)
        fun onChannelToggled(channelInfo: NotificationChannelEntity, isChecked: Boolean)
        fun onOpenSettings()
    }
}
