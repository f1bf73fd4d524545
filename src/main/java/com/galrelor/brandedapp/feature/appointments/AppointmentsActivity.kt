/*
 * An activity that runs the themed base setup and then shows the appointments layout; its
 * companion object is empty.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class AppointmentsActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointments)
    }

    companion object {
    }
}
