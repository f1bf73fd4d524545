/*
 * Supports the location detail fragment with click handlers, a Koin view-model provider and two
 * coach-mark tips. showLocationChosenTip and showLocationChangedTip both go through showTip, which
 * anchors a popup below the anchor text view. Each tip gets an options configurator that sets the
 * arrow, width, baseline offset and margins, and a presenter configurator that sets its action.
 * The chosen tip's action calls markOpened on the fragment's view model, and the changed tip's
 * action calls hide.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.galrelor.branded.suekolves1.R
import app.view2.LocationContactView
import app.location2.LocationSelectionViewModel2
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import popup.TooltipPresenter
import app.tooltip.DimensionsBuilder
import app.tooltip.TooltipBuilder2
import tooltip.TooltipWidth
import app.tooltip.showCoachMarkBelow

/** Opens the given intent, if any, when the view is clicked. */
internal class IntentClickHandler(
    private val intent: Intent?,
    private val fragment: LocationDetailFragment
) : (View) -> Unit {
    /**
     * The intent is fixed when the handler is created, and a null intent makes the click do
     * nothing.
     */
    override fun invoke(it: View) {
        if (intent != null) {
            fragment.startActivity(intent)
        }
    }
}

/**
 * This action ends in markOpened through onDismissPopupAction.
 */
internal class PopupDismissAction(private val fragment: LocationDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onDismissPopupAction()
    }
}

/**
 * showLocationChosenTip uses this presenter configurator. It registers the dismiss action and
 * passes true to autoDismiss.
 */
internal class DismissPopupConfigurator(private val fragment: LocationDetailFragment) : (TooltipPresenter) -> Unit {
    override fun invoke(popupService: TooltipPresenter) {
        popupService.onAction(PopupDismissAction(fragment))
        popupService.autoDismiss(true)
    }
}

internal object GutterMarginConfigurator : (DimensionsBuilder) -> Unit {
    override fun invoke(popupMargins: DimensionsBuilder) {
        // This is a dimension resource id, not a pixel value. Start, end and top share it, and
        // bottom is not set.
        val margin = R.dimen.tooltip_default_gutterMargin
        popupMargins.start(margin)
        popupMargins.end(margin)
        popupMargins.top(margin)
    }
}

/** Anchors the tooltip at the baseline of the anchor text. */
internal class PopupOptionsConfigurator(private val fragment: LocationDetailFragment) : (TooltipBuilder2) -> Unit {
    override fun invoke(options: TooltipBuilder2) {
        options.arrowDrawable(R.drawable.tooltip_arrow)
        options.width(TooltipWidth.MATCH_PARENT)
        // The offset is read when the builder runs, from the anchor's text baseline. showTip has
        // already checked that the anchor exists.
        options.anchorOffset((fragment.findViewCached(R.id.tooltip_anchor_text) as TextView).baseline)
        options.cancelable(true)
        options.popupMargins(GutterMarginConfigurator)
    }
}

internal class PopupPrimaryAction(private val fragment: LocationDetailFragment) : () -> Unit {
    /**
     * This action ends in hide through onPrimaryPopupAction.
     */
    override fun invoke() {
        fragment.viewModel.onPrimaryPopupAction()
    }
}

internal class PrimaryPopupConfigurator(private val fragment: LocationDetailFragment) : (TooltipPresenter) -> Unit {
    override fun invoke(popupService: TooltipPresenter) {
        popupService.onAction(PopupPrimaryAction(fragment))
        popupService.autoDismiss(true)
    }
}

/**
 * The margins are identical to those of GutterMarginConfigurator.
 */
internal object PrimaryGutterMarginConfigurator : (DimensionsBuilder) -> Unit {
    override fun invoke(popupMargins: DimensionsBuilder) {
        val margin = R.dimen.tooltip_default_gutterMargin
        popupMargins.start(margin)
        popupMargins.end(margin)
        popupMargins.top(margin)
    }
}

/** Anchors the tooltip at the baseline of the anchor text. */
internal class PrimaryPopupOptionsConfigurator(private val fragment: LocationDetailFragment) : (TooltipBuilder2) -> Unit {
    /**
     * This matches PopupOptionsConfigurator and differs only in the margin object it passes.
     */
    override fun invoke(options: TooltipBuilder2) {
        options.arrowDrawable(R.drawable.tooltip_arrow)
        options.width(TooltipWidth.MATCH_PARENT)
        options.anchorOffset((fragment.findViewCached(R.id.tooltip_anchor_text) as TextView).baseline)
        options.cancelable(true)
        options.popupMargins(PrimaryGutterMarginConfigurator)
    }
}

/** Supplies the fragment itself as the owner of the view model store. */
class HostFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returning the fragment itself makes the view model store the fragment's own.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}

/** Resolves the view model from Koin in the owner's view model store. */
@OptIn(KoinInternalApi::class)
class DetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> LocationSelectionViewModel2 {
    override fun invoke(): LocationSelectionViewModel2 {
        // The store comes from the owner, and the Koin scope and default extras come from the
        // fragment.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's own extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            LocationSelectionViewModel2::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}

/** Opens the contact's action intent, if any, when the view is clicked. */
internal class NextActionClickHandler(
    private val contactView: LocationContactView,
    private val fragment: LocationDetailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The intent is read at click time rather than at construction, and a null intent is
        // ignored.
        val intent = contactView.action.intent
        if (intent != null) {
            fragment.startActivity(intent)
        }
    }
}

internal fun LocationSelectionViewModel2.onDismissPopupAction() = markOpened()

internal fun LocationSelectionViewModel2.onPrimaryPopupAction() = hide()

/** Until it is dismissed, the "location chosen" tip shows below the anchor text; dismissing marks it seen. */
internal fun LocationDetailFragment.showLocationChosenTip(show: Boolean) {
    // Passing false does nothing. It never hides a tip that is already showing.
    if (show) {
        showTip(R.string.tooltip_location_chosen, "locationChosenTooltip", PopupOptionsConfigurator(this), DismissPopupConfigurator(this))
    }
}

/** After the location changed this session, a tip says so until it is dismissed. */
internal fun LocationDetailFragment.showLocationChangedTip(show: Boolean) {
    if (show) {
        showTip(R.string.tooltip_location_changed, "locationChangedTooltip", PrimaryPopupOptionsConfigurator(this), PrimaryPopupConfigurator(this))
    }
}

/**
 * The tag passes through to showCoachMarkBelow and differs between the two tips.
 */
private fun LocationDetailFragment.showTip(
    textId: Int,
    tag: String,
    optionsConfigurator: (TooltipBuilder2) -> Unit,
    popupConfigurator: (TooltipPresenter) -> Unit,
) {
    // This returns quietly before the view exists or when the root is not a ViewGroup, so no tip
    // is shown then.
    val root = view as? ViewGroup ?: return
    val anchor = findViewCached(R.id.tooltip_anchor_text) ?: return
    showCoachMarkBelow(root, anchor, textId, tag, optionsConfigurator, popupConfigurator)
}

/** The contact's directions action, which NextActionClickHandler opens. */
private val LocationContactView.action
    get() = googleMapsAction
