/*
 * Registers LocationSelectionViewModel as a factory, giving each request a new instance.
 */
package app.di

import app.location.selection.LocationSelectionViewModel
import org.koin.dsl.module

val ViewModelModule = module {
    factory()  { LocationSelectionViewModel(get(),get(),get()) }
}
