package app.functional

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.asExecutor

/**
 * Provides both a dispatcher provider and a scheduler.
 * The io scheduler defaults to one backed by the io dispatcher of the dispatcher provider,
 * or to the global io scheduler in absence of a dispatcher provider.
 */
data class SchedulerProvider @JvmOverloads constructor(val dispatcherProvider: DispatcherProvider?,
                                                       val ioScheduler: Scheduler = dispatcherProvider?.let {
                                                           /**
                                                            * Rx io work runs on the coroutine io dispatcher's
                                                            * threads; without a provider it uses the global Rx
                                                            * io scheduler.
                                                            */
                                                           Schedulers.from(it.ioDispatcher.asExecutor())
                                                       } ?: Schedulers.io()
)
