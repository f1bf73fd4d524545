/*
 * Binds the typed alarm intent factory from app.alarm2, imported under an alias, as the
 * AlarmIntentFactory for TypedAlarmEntity; it needs no dependencies from the scope.
 */
package app.di

import alarm.AlarmEntity.TypedAlarmEntity
import alarms.AlarmIntentFactory
import app.alarm2.AlarmIntentFactory as TypedAlarmIntentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderEventBusDefinition : (Scope, ParametersHolder) -> AlarmIntentFactory<TypedAlarmEntity>  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AlarmIntentFactory<TypedAlarmEntity> {
        return TypedAlarmIntentFactory()
    }
}
