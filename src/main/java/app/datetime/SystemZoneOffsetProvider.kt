package app.datetime

import xk.Instant
import xk.ZoneId
import xk.ZoneOffset

object SystemZoneOffsetProvider {
    @JvmStatic
    fun currentOffset(): ZoneOffset {
        // The offset is taken at the current instant, so it changes across daylight-saving
        // transitions.
        return ZoneId.systemDefault().rules.getOffset(Instant.now())
    }
}
