package app.sourcing.model

import app.social.model.SocialAccount

/**
 * The items a SourceItemsFetcher supplies: the social accounts of a brand or location.
 */
typealias SourceItem = SocialAccount
