/*
 * Serves as a helper that a RecyclerView adapter delegates to for one trailing loading row:
 * getItemCount adds zero or one, and setLoading toggles the row and notifies the host adapter.
 */
package app.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.suekolves1.R

class LoadingAdapter(private val loadingRes: Int = R.layout.item_loading) {
    private var loading: Boolean = false

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(loadingRes, parent, false)
        return LoadingViewHolder(view)
    }

    val isLoading: Boolean get() = loading

    fun getItemCount(): Int = if (loading) 1 else 0

    fun setLoading(loading: Boolean, adapter: RecyclerView.Adapter<*>) {
        val changed = this.loading != loading
        this.loading = loading
        val count = adapter.itemCount

        // Repeated calls with the same value send no notification.
        if (!changed) return
        // The count is read after the flag changes; if the host's count includes this row, ten
        // items give 11 on show (insert at 10) and 10 on hide (remove at 10).
        if (loading) adapter.notifyItemInserted(count - 1) else adapter.notifyItemRemoved(count)
    }
}
