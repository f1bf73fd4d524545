package dimens

import com.galrelor.branded.suekolves1.R

object TooltipDimens {
    /** How far a tooltip slides in from its anchor side. */
    val ARROW_OFFSET = R.dimen.tooltip_arrow_offset
}
