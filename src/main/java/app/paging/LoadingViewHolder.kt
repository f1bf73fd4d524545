/*
 * Holds the inflated loading row, with nothing to bind.
 */
package app.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
