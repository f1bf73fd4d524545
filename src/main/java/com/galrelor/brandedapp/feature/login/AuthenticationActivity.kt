/*
 * Hosts the login and create-account screens in a single navigation graph. The start screen and
 * the modal and skip flags are chosen from Intent extras. The companion builds those Intents. Each
 * of the three flags is read once and lazily from the extras. onCreate then picks the graph's
 * start destination and passes it the matching generated argument bundle. An Intent made without
 * the companion falls back to login, non-modal, with skip allowed.
 */
package com.galrelor.brandedapp.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.Navigation
import app.login.CreateAccountFragmentArgs
import app.login.LoginFragmentArgs
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.branded.suekolves1.R

class AuthenticationActivity : ThemedActivity() {
    /**
     * Defaults to false when there are no extras or the key is absent.
     */
    private val isModal: Boolean by lazy {
        (intent?.extras?.let { extras ->
            if (extras.containsKey(EXTRA_IS_MODAL)) {
                extras.getBoolean(EXTRA_IS_MODAL)
            } else false
        }) ?: false
    }
    /**
     * The extra holds an enum ordinal, and the enum's declaration order turns it back into a
     * StartMode. An ordinal other than 0 or 1 throws when the property is first read. A missing
     * key gives LOGIN.
     */
    private val startMode: StartMode by lazy {
        (intent?.extras?.let { extras ->
            if (extras.containsKey(EXTRA_LAUNCH_MODE)) {
                StartMode.values()[extras.getInt(EXTRA_LAUNCH_MODE, StartMode.LOGIN.ordinal)]
            } else StartMode.LOGIN
        }) ?: StartMode.LOGIN
    }
    /**
     * Unlike isModal, the default here is true, both when the key is absent and when there are no
     * extras at all.
     */
    private val allowSkip: Boolean by lazy {
        (intent?.extras?.let { extras ->
            if (extras.containsKey(EXTRA_ALLOW_SKIP)) {
                extras.getBoolean(EXTRA_ALLOW_SKIP)
            } else true
        }) ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        // The controller belongs to the NavHostFragment in the activity_authentication layout, so
        // it can be looked up only after setContentView.
        Navigation.findNavController(this, R.id.authenticationHostFragment).let { navController ->
            val navGraph = navController.navInflater.inflate(R.navigation.authentication_nav)
            val arguments = Bundle()

            // Each branch builds the argument bundle for its own start destination, so the bundle
            // type and the destination id must stay paired.
            when(startMode) {
                StartMode.LOGIN -> {
                    arguments.putAll(LoginFragmentArgs(isModal,allowSkip).toBundle())
                    navGraph.setStartDestination(R.id.loginFragment)
                }
                StartMode.CREATE_ACCOUNT -> {
                    arguments.putAll(CreateAccountFragmentArgs(isModal,allowSkip).toBundle())
                    navGraph.setStartDestination(R.id.createAccountFragment)
                }
            }

            // The graph is set only after the start destination is chosen. The arguments then go
            // to that start fragment.
            navController.setGraph(navGraph, arguments)
        }
    }

    /**
     * Launch mode for the activity (Login vs Create account)
     */
    @Keep
    enum class StartMode { LOGIN, CREATE_ACCOUNT }

    companion object {
        /**
         * Key for the flag when the activity is used for a modal behavior
         */
        private const val EXTRA_IS_MODAL: String = "EXTRA_IS_MODAL"

        /**
         * Key for start mode
         */
        private const val EXTRA_LAUNCH_MODE: String = "EXTRA_LAUNCH_MODE"

        /**
         * key to allow skip action
         */
        private const val EXTRA_ALLOW_SKIP = "EXTRA_ALLOW_SKIP"

        /**
         * Generate an [Intent] to start [AuthenticationActivity] for login
         */
        fun loginIntent(context: Context, isModal: Boolean = false, allowSkip: Boolean = true): Intent = createIntent(context, StartMode.LOGIN, isModal, allowSkip)

        /**
         * Generate an [Intent] to start [AuthenticationActivity] for account create
         */
        fun createAccountIntent(context: Context, isModal: Boolean = false, allowSkip: Boolean = true): Intent = createIntent(context, StartMode.CREATE_ACCOUNT, isModal,allowSkip)

        /**
         * Generate an [Intent] for [AuthenticationActivity] with [StartMode]
         */
        private fun createIntent(context: Context, startMode: StartMode, isModal: Boolean, allowSkip: Boolean): Intent = Intent(context, AuthenticationActivity::class.java).apply {
            // The ordinal is stored instead of the name, so reordering or inserting StartMode
            // constants changes how existing Intents are read back.
            putExtra(EXTRA_LAUNCH_MODE, startMode.ordinal)
            putExtra(EXTRA_IS_MODAL, isModal)
            putExtra(EXTRA_ALLOW_SKIP, allowSkip)
        }
    }
}
