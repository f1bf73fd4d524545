/*
 * Pairs a visibility flag with an optional Intent, which may be null.
 */
package app.intent

import android.content.Intent

class VisibleIntent(val isVisible: Boolean, val intent: Intent?)
