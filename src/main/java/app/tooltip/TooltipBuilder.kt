/*
 * Collects settings and builds a Tooltip backed by a ContentViewTooltip on the root layout. build
 * reuses a view already found under the tag or inflates a new one, binding the text and running
 * onShow.
 */
package app.tooltip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import options.TooltipOptions
import popup.TooltipPresenter
import app.tooltip2.ContentViewTooltip

class TooltipBuilder internal constructor(
    rootLayout: ViewGroup,
    private val tag: String,
    private val anchor: View,
    private val gravity: TooltipPosition,
    private val layoutId: Int,
    private val textViewId: Int?,
    textId: Int?,
) {

    private var text: CharSequence? = null

    private var textId: Int? = textId

    private var options: TooltipOptions = TooltipOptions(48)

    private val popupService: ContentViewTooltip = ContentViewTooltip(rootLayout)
    /**
     * This is taken from the presenter rather than the constructor argument, so inflation uses the
     * parent that ContentViewTooltip exposes.
     */
    private val rootLayout: ViewGroup = popupService.parent
    private var onShow: View.() -> Unit = {}

    private fun bindText(view: View) {
        textViewId?.let { viewId ->
            view.findViewById<TextView>(viewId).apply {
                // Literal text wins over the resource id; the id is used only when text is null.
                this@TooltipBuilder.text?.let {
                    setText(it)
                } ?: textId?.let {
                    setText(it)
                }
            }
        }
    }

    private fun findOrCreateView(): View {
        return popupService.findTooltipByTag(tag) ?: inflateView()
    }

    private fun inflateView(): View {
        val view: View = LayoutInflater
            .from(rootLayout.context)
            .inflate(layoutId, rootLayout, false)
        view.setOnClickListener {
            popupService.dismiss()
        }
        bindText(view)
        // onShow runs once, at inflation, and never for a view reused by findOrCreateView.
        onShow(view)

        view.tag = tag
        return view
    }

    fun build(): Tooltip {
        return Tooltip(
            tooltip = findOrCreateView(),
            anchor = anchor,
            popupService = popupService,
            options = options,
            tag = tag,
        )
    }

    fun options(block: TooltipBuilder2.() -> Unit) {
        val builder = TooltipBuilder2(rootLayout, gravity)
        builder.apply(block)
        // Each call replaces the options as a whole, and build reads them when it runs, so this
        // must be called before build.
        options = builder.build()
    }

    fun configurePopup(block: TooltipPresenter.() -> Unit): ContentViewTooltip {
        return popupService.apply {
            block()
        }
    }
}
