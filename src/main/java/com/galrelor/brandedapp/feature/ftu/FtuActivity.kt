/*
 * First-run screen offering sign-in or account creation, both of which open AuthenticationActivity
 * for a result under the same request code. When that activity returns RESULT_OK,
 * NavigationActivity starts in a fresh task and this screen is cleared; any other result code
 * leaves the user here.
 */
package com.galrelor.brandedapp.feature.ftu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import android.view.View

class FtuActivity : ThemedActivity() {

    /**
     * Looked up on first use, so these views must not be touched before setContentView; the !!
     * fails fast if the layout lacks the id.
     */
    private val signIn by lazy { findViewById<View>(R.id.signIn)!! }
    private val createAccount by lazy { findViewById<View>(R.id.createAccount)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ftu)
        signIn.setDebouncedClickListener {
            startActivityForResult(
                /* intent = */ AuthenticationActivity.loginIntent(this@FtuActivity),
                /* requestCode = */ AUTHENTICATION_REQUEST
            )
        }
        createAccount.setDebouncedClickListener {
            startActivityForResult(
                /* intent = */ AuthenticationActivity.createAccountIntent(this@FtuActivity),
                /* requestCode = */ AUTHENTICATION_REQUEST
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both buttons share AUTHENTICATION_REQUEST, so the result cannot tell sign-in from
        // account creation; other request codes go to the superclass.
        if (requestCode == AUTHENTICATION_REQUEST) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    startActivity(
                        Intent(this, NavigationActivity::class.java).apply {
                            // NEW_TASK with CLEAR_TASK removes this activity and everything below
                            // it, so Back from navigation does not return here.
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    )
                }
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val AUTHENTICATION_REQUEST = 3888
        /**
         * Builds fade-in and fade-out activity options; when toBundle() gives null, Bundle.EMPTY
         * is returned so callers always receive a non-null Bundle.
         */
        fun makeFadeBundle(context: Context): Bundle = ActivityOptionsCompat.makeCustomAnimation(
            context,
            android.R.anim.fade_in, android.R.anim.fade_out
        ).toBundle() ?: Bundle.EMPTY
    }
}
