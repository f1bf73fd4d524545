/*
 * Backs the sectioned adapter with an AsyncListDiffer over plain lists. The differ reports changes
 * to the inherited sectionListener, which rebuilds headers before notifying the RecyclerView. Its
 * currentList provides the data items and count, and the row count adds one per header.
 */
package app.sectionlist

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.section.SectionHeader
import app.common.section.SectionItemFactory
import app.common.section.SectionRules
import submission.ListSubmitter

@Suppress("LeakingThis")
abstract class DiffSectionedAdapter<H: SectionHeader, V: SectionItemFactory, D,VH: RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<D>,
    headerFactory: SectionItemFactory.Factory<D,H>,
    itemFactory: SectionItemFactory.Factory<D,V>,
    sectionizer: SectionRules<D>)
    :SectionedAdapter<H,V,D,VH>(headerFactory,itemFactory,sectionizer), ListSubmitter<D,List<D>>
{
    /**
     * Built during construction from the superclass listener, which already exists when this
     * initializer runs.
     */
    val differ: AsyncListDiffer<D> = AsyncListDiffer(sectionListener, AsyncDifferConfig.Builder(diffCallback).build())

    override fun getDataItem(index: Int): D? =
        if(isValidIndex(index)) differ.currentList[index] else null

    override fun getDataCount(): Int = differ.currentList.size

    override fun submitList(list: List<D>, commitCallback: () -> Unit)
    {
        // commitCallback runs after the differ has committed the list and dispatched its updates.
        differ.submitList(list) { commitCallback() }
    }

    override fun getItemCount(): Int = getDataCount() + sections.size
}
