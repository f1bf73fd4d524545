/*
 * Gives the default zone's offset at this instant, so daylight-saving shifts are reflected.
 */
package app.datetime

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

object SystemZoneOffsetProvider {
    @JvmStatic
    fun currentOffset(): ZoneOffset {
        return ZoneId.systemDefault().rules.getOffset(Instant.now())
    }
}
