package app.datetime

import xk.f_2
import xk.k_2

// Whether this date-time falls on the current date, or on the day after it.
fun k_2.isToday(): Boolean = f_2.d0() == this.T()
fun k_2.isTomorrow(): Boolean = f_2.d0().l0(1L) == this.T()
