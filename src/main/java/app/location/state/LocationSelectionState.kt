/*
 * Exposes channel info items, selected items, and loading and refreshing flags, all read-only.
 */
package app.location.state

import app.notification.model.NotificationChannelInfo

interface LocationSelectionState {
    val items: List<NotificationChannelInfo>
    val isLoading: Boolean
    val isRefreshing: Boolean
    val selectedItems: List<NotificationChannelInfo>
}
