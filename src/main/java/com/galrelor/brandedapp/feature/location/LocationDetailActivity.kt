/*
 * Inflates the location detail layout and does nothing more. No code here fills the view cache
 * map.
 */
package com.galrelor.brandedapp.feature.location

import android.os.Bundle
import android.view.View
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class LocationDetailActivity : ThemedActivity() {
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_detail)
    }

    companion object
}
