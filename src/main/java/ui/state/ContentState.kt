/*
 * Whether a content view has nothing to show or has data.
 */
package ui.state

enum class ContentState {
    EMPTY, WITH_DATA
}
