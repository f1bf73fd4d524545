package json

import app.model.Gender2 as GenderType
import com.galrelor.brandedapp.core.data.remote.Gender

/**
 * Maps the int gender to a local specific [GenderType] enum
 */

internal fun Gender.toGenderEnum(): GenderType {
    // Any id other than 1 or 2 maps to OTHER.
    return when (id) {
        1 -> GenderType.MALE
        2 -> GenderType.FEMALE
        else -> GenderType.OTHER
    }
}
