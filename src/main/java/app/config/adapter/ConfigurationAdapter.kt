/*
 * Implements AppConfig by forwarding each of its seven string properties to the same-named
 * property of the given ConstantsHolder. The getters keep no copy, so every read returns the
 * holder's current value.
 */
package app.config.adapter

import app.config.AppConfig
import app.constants.ConstantsHolder

class ConfigurationAdapter(private val configurationService: ConstantsHolder) : AppConfig {
  override val constantD: String
    get() = configurationService.constantD

  override val constantA: String
    get() = configurationService.constantA

  override val constantB: String
    get() = configurationService.constantB

  override val constantE: String
    get() = configurationService.constantE

  override val constantF: String
    get() = configurationService.constantF

  override val constantC: String
    get() = configurationService.constantC

  override val constantG: String
    get() = configurationService.constantG
}
