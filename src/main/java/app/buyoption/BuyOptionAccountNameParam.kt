package app.buyoption

/**
 * The location account whose web pages (e.g. the profile page) are opened.
 */
data class BuyOptionAccountNameParam(val accountName: String)
