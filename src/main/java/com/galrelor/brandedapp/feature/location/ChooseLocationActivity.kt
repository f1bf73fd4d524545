/*
 * Lets the user pick a location in a tabbed pager once a Koin-resolved view model reports whether
 * locations exist. Callers build the launching intent with createIntent. onCreate reads the two
 * purchase flags back, shows a progress bar and starts the count load. Each hasLocations emission
 * then builds the tab adapter with the flags and the optional next-action intent, picks the
 * starting tab and hides the progress bar.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import app.location2.LocationCountViewModel
import app.location2.LocationTabsAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ui.setNavigationIconAndListener
import ui.setTitleRes

class ChooseLocationActivity : ThemedActivity() {
    /**
     * Only findViewCached fills this map, so a view stays here for the activity's whole life once
     * it has been looked up.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * NONE mode takes no lock. The first read happens in onCreate, which runs the provider and
     * gets the instance from the activity's store.
     */
    val viewModel: LocationCountViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ChooseLocationViewModelProvider(this, null, null, null)
    )

    /** Looks up a view by id, remembering views that were found. */
    fun findViewCached(viewId: Int): View? {
        // A null result is not stored, so an id that is missing from the layout is searched again
        // on every call.
        return viewCache[viewId] ?: findViewById<View>(viewId).also {
            if (it != null) viewCache[viewId] = it
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_location)
        val toolbar = findViewCached(R.id.app_toolbar) as Toolbar
        toolbar.setTitleRes(R.string.choose_location_title)
            .setNavigationIconAndListener(
            R.drawable.ic_close
        )
        setSupportActionBar(toolbar)

        // The first element is buy-series and the second is buy-gift-card. This call throws when
        // the intent has no extras bundle.
        val (purchaseSeries, buyGiftCard) = readBooleanExtras(intent.extras)

        // This runs on every emission, so each one builds a fresh adapter. When focusViewed is
        // true, the second tab is opened.
        viewModel.hasLocations.observe(this) { focusViewed ->
            onLocationsLoaded(buyGiftCard, purchaseSeries, focusViewed)
        }
        viewModel.loadLocationCount()
        // This is set after the load starts, and only onLocationsLoaded clears it.
        setLoading(true)
    }

    private fun onLocationsLoaded(
        buyGiftCard: Boolean?,
        purchaseSeries: Boolean?,
        focusViewed: Boolean
    ) {

        val mainContent = findViewCached(R.id.mainContent) as ViewPager
        val nextActionIntent = getNextActionIntent(intent.extras)
        // The adapter takes buyGiftCard before purchaseSeries. Either flag is null when its extra
        // was absent from the intent.
        mainContent.adapter = LocationTabsAdapter(
            this.supportFragmentManager, this,
            nextActionIntent, buyGiftCard, purchaseSeries
        )
        val tabLayout = findViewCached(R.id.tabLayout) as TabLayout
        tabLayout.setupWithViewPager(mainContent)

        if (focusViewed) {
            // Index 1 is the second tab. The safe call makes this do nothing if there are fewer
            // than two tabs.
            tabLayout.getTabAt(1)?.select()
        }

        setLoading(false)
    }

    /**
     * Home goes back. Any other item returns false without reaching the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * At any time exactly one of the two views, the spinner or the pager, is visible.
     */
    fun setLoading(loading: Boolean) {
        (findViewCached(R.id.loadingIndicator) as ProgressBar).visibility =
            if (loading) View.VISIBLE else View.GONE
        (findViewCached(R.id.mainContent) as ViewPager).visibility =
            if (loading) View.GONE else View.VISIBLE
    }

    companion object {
        private const val EXTRA_BUY_SERIES =
            "ChooseLocationActivity.EXTRA_BUY_SERIES"
        /**
         * Its value differs from the constant's name, and readBooleanExtras repeats this exact
         * string as a literal, so the two must change together.
         */
        private const val EXTRA_BUY_GC =
            "ChooseLocationActivity.EXTRA_EXTRA_BUY_GC"
        private const val EXTRA_NEXT_ACTION_INTENT =
            "ChooseLocationActivity.EXTRA_NEXT_ACTION_INTENT"

        fun getNextActionIntent(extras: Bundle?): Intent? {
            // The cast yields null when the extra is missing or is not an Intent.
            return extras?.getParcelable<Parcelable>(EXTRA_NEXT_ACTION_INTENT) as? Intent
        }

        /** Returns the buy-series and buy-gift-card flags, null where an extra is absent. */
        fun readBooleanExtras(extras: Bundle?): Array<Boolean?> {
            // createIntent always puts the next-action extra, even when it is null, so intents
            // built there carry an extras bundle.
            extras ?: throw IllegalArgumentException("Missing ChooseLocationActivity.EXTRA_BUY_SERIES or ChooseLocationActivity.EXTRA_EXTRA_BUY_GC in Intent!")
            // The containsKey check makes an absent key read as null rather than as getBoolean's
            // default of false.
            val buySeries =
                if (extras.containsKey("ChooseLocationActivity.EXTRA_BUY_SERIES")) extras.getBoolean(
                    "ChooseLocationActivity.EXTRA_BUY_SERIES"
                ) else null
            val buyGiftCard =
                if (extras.containsKey("ChooseLocationActivity.EXTRA_EXTRA_BUY_GC")) extras.getBoolean(
                    "ChooseLocationActivity.EXTRA_EXTRA_BUY_GC"
                ) else null
            return arrayOf(buySeries, buyGiftCard)
        }

        fun createIntent(
            context: Context,
            nextAction: Intent? = null,
            purchaseSeries: Boolean? = null,
            buyGiftCard: Boolean? = null
        ): Intent {
            val intent = Intent(context, ChooseLocationActivity::class.java)
            with(intent) {
                putExtra(EXTRA_NEXT_ACTION_INTENT, nextAction)
                // A null flag is left out of the intent, and readBooleanExtras reads that back as
                // null.
                purchaseSeries?.let {
                    putExtra(EXTRA_BUY_SERIES, it)
                }
                buyGiftCard?.let {
                    putExtra(EXTRA_BUY_GC, it)
                }
            }
            return intent
        }
    }
}

/** Resolves the activity's view model from Koin in its own view model store. */
@OptIn(KoinInternalApi::class)
class ChooseLocationViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> LocationCountViewModel {
    override fun invoke(): LocationCountViewModel {
        // This is the activity's own store, so the same instance is returned again after a
        // configuration change.
        val viewModelStore = activity.viewModelStore
        // Falls back to the activity's own extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            LocationCountViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
