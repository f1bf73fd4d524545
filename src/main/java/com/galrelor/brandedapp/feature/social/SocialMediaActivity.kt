/*
 * Shows the social media screen by inflating its layout and handing the host fragment in that
 * layout the social media navigation graph, with empty start arguments.
 */
package com.galrelor.brandedapp.feature.social

import android.os.Bundle
import androidx.navigation.Navigation
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class SocialMediaActivity : ThemedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_media)
        // Must come after setContentView, because the host is found by its view id.
        val navController = Navigation.findNavController(this, R.id.socialMediaHostFragment)
        navController.setGraph(R.navigation.social_media_nav, Bundle())
    }

    companion object
}
