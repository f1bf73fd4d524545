/*
 * Forwards each (Long, String) call straight to BookFragment.onBookClicked through Kotlin
 * interface delegation.
 */
package com.galrelor.brandedapp.feature.book

class BookClickHandler(
        private val bookFragment: BookFragment
) : (Long, String) -> Unit by (bookFragment::onBookClicked)
