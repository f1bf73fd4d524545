package app.booking.repository

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse

/** The page's treatments, under the name the repository reads for every paged response. */
internal val TreatmentsResponse.results: List<Treatment>? get() = treatments
