/*
 * Backs the sectioned adapter with an AsyncPagedListDiffer so paged lists can be submitted. The
 * differ reports changes to the inherited sectionListener, and its item count and items serve as
 * the data; the row count adds one per header.
 */
package app.sectionlist

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.section.SectionHeader
import app.common.section.SectionItemFactory
import app.common.section.SectionRules
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import submission.ListSubmitter

@Suppress("LeakingThis")
abstract class ListSectionedAdapter<H: SectionHeader, V: SectionItemFactory, D,VH: RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<D>,
    headerFactory: SectionItemFactory.Factory<D,H>,
    itemFactory: SectionItemFactory.Factory<D,V>,
    sectionizer: SectionRules<D>)
    :SectionedAdapter<H,V,D,VH>(headerFactory,itemFactory,sectionizer), ListSubmitter<D,PagedList<D>>
{
    private val listDiffer = AsyncPagedListDiffer<D>(sectionListener, AsyncDifferConfig.Builder(diffCallback).build())

    override fun getDataCount(): Int = listDiffer.getItemCount()

    /**
     * getItem can return null for an unloaded placeholder, and calling it also asks the paged list
     * to load around that index.
     */
    override fun getDataItem(index: Int): D? =
        if(isValidIndex(index)) listDiffer.getItem(index) else null

    override fun submitList(list: PagedList<D>, commitCallback: () -> Unit)
    {
        listDiffer.submitList(list) { commitCallback() }
    }

    override fun getItemCount(): Int = listDiffer.getItemCount() + sections.size
}
