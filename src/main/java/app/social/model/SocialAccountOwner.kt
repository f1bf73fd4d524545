package app.social.model

/**
 * The brand id or location account name the accounts were read for, and which of the two it is.
 */
data class SocialAccountOwner(val id: String, val type: OwnerType)
