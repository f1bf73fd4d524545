/*
 * Returns a fixed privacy policy URL, injectable through the constructor or taken from the
 * default.
 */
package app.more

import usecase.Invocable

class PrivacyPolicyUrlProvider(private val privacyPolicyUrl: String = "https://app.example/privacy-policy") :
    Invocable<Unit, String> {

    override fun invoke(param: Unit?): String = privacyPolicyUrl

}
