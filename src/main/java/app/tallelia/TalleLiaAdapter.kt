/*
 * Backs a RecyclerView of buying options. addOption turns a menu group into a TalleLiaView
 * carrying its selection callback and appends it, and clearOptions empties the list. Each bound
 * row shows the option's name and, on a debounced click, runs the callback with the row's context.
 */
package app.tallelia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selection.toTalleLiaView
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R
import menu.MenuGroupEntity

class TalleLiaAdapter (
    private val talleLiaList: MutableList<TalleLiaView> = mutableListOf<TalleLiaView>()

) : RecyclerView.Adapter<TalleLiaAdapter.TalleLiaViewHolder>() {

    fun addOption(menuGroupEntity: MenuGroupEntity, selectionAction: (Context) -> Unit) {
        talleLiaList.add(menuGroupEntity.toTalleLiaView(selectionAction))
        // notifyDataSetChanged rebinds every row, although only one item was appended at the end.
        notifyDataSetChanged()
    }
    
    /**
     * Clearing rebinds the whole list through notifyDataSetChanged, so the rows leave the screen
     * at once.
     */
    fun clearOptions() {
        talleLiaList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TalleLiaViewHolder, position: Int) {
        holder.bind(talleLiaList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalleLiaViewHolder =
        TalleLiaViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_more_buying_options,
                parent, false)
        )

    override fun getItemCount(): Int = talleLiaList.size

    /**
     * The view is inflated with attachToRoot false and so has no parent, which makes its rootView
     * the view itself.
     */
    inner class TalleLiaViewHolder(private val item: View) : RecyclerView.ViewHolder(item.rootView) {

        /**
         * This is set only inside bind, so reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var buyingOptionAction: TextView

        fun bind(talleLiaView: TalleLiaView) {
            buyingOptionAction = item.findViewById<TextView>(R.id.buyingOptionAction)
            buyingOptionAction.text = talleLiaView.name
            item.setDebouncedClickListener {
                    talleLiaView.selectionAction(buyingOptionAction.context)
                }
        }

    }
}
