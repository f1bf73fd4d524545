/*
 * Turns a flat data list into adapter rows with section header rows interleaved. Subclasses supply
 * data through getDataItem and getDataCount and send their differ's updates to sectionListener.
 * The listener clears and recomputes every header from the whole data list, then forwards the
 * update with positions shifted past the headers. getItemAt uses the SectionIndex entries to tell
 * header rows from data rows and to map a row back to a data index.
 */
package app.sectionlist

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.common.section.SectionHeader
import app.common.section.SectionIndex
import app.common.section.SectionItemFactory
import app.common.section.SectionRules
import java.util.PriorityQueue
import kotlin.math.abs
import kotlin.math.min

abstract class SectionedAdapter<H: SectionHeader, V: SectionItemFactory,D,VH: RecyclerView.ViewHolder>(
    private val headerFactory: SectionItemFactory.Factory<D,H>,
    private val itemFactory: SectionItemFactory.Factory<D,V>,
    private val sectionizer: SectionRules<D>)
    :RecyclerView.Adapter<VH>()
{
    var sections = PriorityQueue<SectionIndex<H>>()
        private set
    private val updateCallback = AdapterListUpdateCallback(this)

    // Rebuilds the sections on every data change and forwards it with positions shifted by the headers
    val sectionListener = object: ListUpdateCallback
    {
        @Synchronized
        private fun clearSections()
        {
            sections.clear()
        }

        override fun onInserted(positionStart: Int, itemCount: Int)
        {
            // The old header count lets the notified row count include headers added by the
            // rebuild, e.g. 3 inserted items with headers going from 2 to 4 notify 5 rows.
            val queueSize = sections.size
            clearSections()
            updateSections(0, getDataCount())
            updateCallback.onInserted(positionStart.toAdapterPosition(), itemCount + sections.size - queueSize)
        }

        override fun onMoved(positionStart: Int, itemCount: Int)
        {
            clearSections()
            updateSections(0, getDataCount())
            val changed = positionStart.toAdapterPosition()
            // The second argument is the target data position, shifted by the headers like the first.
            val changedCount = itemCount.toAdapterPosition()
            updateCallback.onMoved(changed, changedCount)
        }

        override fun onRemoved(positionStart: Int, itemCount: Int)
        {
            val queueSize = sections.size
            clearSections()
            updateSections(0, getDataCount())
            val changed = positionStart.toAdapterPosition()
            // abs counts header changes as extra rows whether headers were gained or lost, e.g. 2
            // removed items with headers going from 3 to 2 notify 3 rows.
            val changedCount = itemCount + abs(sections.size - queueSize)
            updateCallback.onRemoved(changed, changedCount)
        }

        override fun onChanged(positionStart: Int, itemCount: Int, payload: Any?)
        {
            val queueSize = sections.size
            clearSections()
            updateSections(0, getDataCount())
            val changed = positionStart.toAdapterPosition()
            val changedCount = itemCount + abs(sections.size - queueSize)
            updateCallback.onChanged(changed, changedCount, payload)
        }
    }

    fun minSectionPosition(sections: List<SectionIndex<H>>): Int {
        var min = 0
        sections.forEach {
            min = min(min,it.index)
        }
        return min
    }

    fun findHeaderAt(viewRelativePosition: Int): H? =
        sections.firstOrNull { it.index == viewRelativePosition }?.element

    fun getItemAt(viewRelativePosition: Int): SectionItemFactory? =
        findHeaderAt(viewRelativePosition)
            ?:getDataItem(viewRelativePosition - countSectionsBefore(viewRelativePosition))?.let {
                itemFactory.create(it)
            }

    protected fun isValidIndex(index: Int): Boolean =
        index in 0..getDataCount() - 1

    abstract fun getDataItem(index: Int): D?

    abstract fun getDataCount(): Int

    // Adds a header between neighbouring items that the sectionizer puts in different sections
    @Synchronized
    fun updateSections(position: Int, changedCount: Int)
    {
        // Without a sticky sectionizer nothing is added, so after the listener clears the queue
        // there are no headers.
        if(sectionizer.isSticky())
        {
            val adapterPosition = position.toAdapterPosition()
            val updated = mutableListOf<SectionIndex<H>>()
                    // Pairs run from (position - 1, position) to the last changed item and its
                    // successor; a pair whose next item is missing adds nothing.
                    IntRange(position - 1, position + changedCount - 1).forEach { index ->
                val prevItem = getDataItem(index)
                getDataItem(index + 1)?.let {  nextItem ->
                    val insertIndex = countSectionsBefore(adapterPosition) + updated.size + index + 1
                    val newSection = SectionIndex(insertIndex,headerFactory.create(nextItem))
                    if(!sections.contains(newSection))
                    {
                        if(prevItem != null)
                        {
                            // A header goes between two items only when areContentsEqual returns
                            // true for them; with no previous item it depends on isCollapsible.
                            if (sectionizer.areContentsEqual(prevItem, nextItem))
                            {
                                updated += newSection
                            }
                        }
                        else if(sectionizer.isCollapsible())
                        {
                            updated += newSection
                        }
                    }
                }
            }
            val futurePosition = changedCount + updated.size
            updated.forEach { sections.add(it) }
            sections = PriorityQueue<SectionIndex<H>>().apply {
                addAll(sections.map {
                    if(it.index >= minSectionPosition(updated)) it
                    else SectionIndex(it.index + futurePosition, it.element)
                })
            }
        }
    }

    fun countSectionsBefore(viewRelativePosition: Int): Int =
        sections.filter { it.index < viewRelativePosition }.size

    // Converts a position in the data list into a position that counts the section headers too
    fun Int.toAdapterPosition(): Int
    {
        var adapterPosition = this
        sections.forEach {
            // Each header at or before the running position pushes it one row on, e.g. data
            // position 2 with headers at 0 and 3, visited in that order, becomes 3 and then 4.
            if(adapterPosition >= it.index)
            {
                adapterPosition++
            }
        }
        return adapterPosition
    }
}
