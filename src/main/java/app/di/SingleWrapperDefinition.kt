/*
 * Koin definition that creates StartAppointmentsAlarmSync around the WorkManager resolved from
 * scope.
 */
package app.di

import androidx.work.WorkManager
import app.appointment.domain.StartAppointmentsAlarmSync
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The second constructor argument is always the constant false here.
 */
val SingleWrapperDefinition: Scope.(ParametersHolder) -> StartAppointmentsAlarmSync = { StartAppointmentsAlarmSync(get(WorkManager::class, null, null) as WorkManager, false) }
