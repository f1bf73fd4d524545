package com.galrelor.brandedapp.feature.staff

import android.content.Context
import android.content.Intent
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
        /** Extra of the staff member whose detail opens over the list, when one is given. */
        const val EXTRA_STAFF_ID = "staff_id"

        fun intent(context: Context, staffId: Long? = null): Intent =
            Intent(context, StaffListActivity::class.java).apply { staffId?.let { putExtra(EXTRA_STAFF_ID, it) } }
    }
}
