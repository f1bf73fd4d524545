package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class StaffListActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // ThemedActivity's onCreate runs before the layout is inflated. All of the screen's
        // content comes from activity_staff_list.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_list)
    }

    companion object {

    }
}
