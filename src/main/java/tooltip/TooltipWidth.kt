/*
 * Lets code use app.tooltip.SizeMode under the name TooltipWidth.
 */
package tooltip

typealias TooltipWidth = app.tooltip.SizeMode
