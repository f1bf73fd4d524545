/*
 * Maps two-letter postal codes of US states, the District of Columbia, US territories and Canadian
 * provinces and territories to their full names, returning an empty string for any code not in the
 * table.
 */
package app.location.cache

object StateNames {
    /**
     * Built once, when the object is first accessed. Lookups are exact and case-sensitive, so "TX"
     * gives "Texas" while "tx" or " TX" finds no entry.
     */
    private val stateNamesByCode = mapOf(
        "AL" to "Alabama",
        "AK" to "Alaska",
        "AS" to "American Samoa",
        "AZ" to "Arizona",
        "AR" to "Arkansas",
        "CA" to "California",
        "CO" to "Colorado",
        "CT" to "Connecticut",
        "DE" to "Delaware",
        "DC" to "District Of Columbia",
        "FM" to "Federated States Of Micronesia",
        "FL" to "Florida",
        "GA" to "Georgia",
        "GU" to "Guam",
        "HI" to "Hawaii",
        "ID" to "Idaho",
        "IL" to "Illinois",
        "IN" to "Indiana",
        "IA" to "Iowa",
        "KS" to "Kansas",
        "KY" to "Kentucky",
        "LA" to "Louisiana",
        "ME" to "Maine",
        "MH" to "Marshall Islands",
        "MD" to "Maryland",
        "MA" to "Massachusetts",
        "MI" to "Michigan",
        "MN" to "Minnesota",
        "MS" to "Mississippi",
        "MO" to "Missouri",
        "MT" to "Montana",
        "NE" to "Nebraska",
        "NV" to "Nevada",
        "NH" to "New Hampshire",
        "NJ" to "New Jersey",
        "NM" to "New Mexico",
        "NY" to "New York",
        "NC" to "North Carolina",
        "ND" to "North Dakota",
        "MP" to "Northern Mariana Islands",
        "OH" to "Ohio",
        "OK" to "Oklahoma",
        "OR" to "Oregon",
        "PW" to "Palau",
        "PA" to "Pennsylvania",
        "PR" to "Puerto Rico",
        "RI" to "Rhode Island",
        "SC" to "South Carolina",
        "SD" to "South Dakota",
        "TN" to "Tennessee",
        "TX" to "Texas",
        "UT" to "Utah",
        "VT" to "Vermont",
        "VI" to "Virgin Islands",
        "VA" to "Virginia",
        "WA" to "Washington",
        "WV" to "West Virginia",
        "WI" to "Wisconsin",
        "WY" to "Wyoming",
        "AB" to "Alberta",
        "BC" to "British Columbia",
        "MB" to "Manitoba",
        "NB" to "New Brunswick",
        "NL" to "Newfoundland and Labrador",
        "NS" to "Nova Scotia",
        "ON" to "Ontario",
        "PE" to "Prince Edward Island",
        "QC" to "Quebec",
        "SK" to "Saskatchewan",
        "NT" to "Northwest Territories",
        "NU" to "Nunavut",
        "YT" to "Yukon"
    )

    /** Unknown codes map to an empty string; a known code with an empty name maps to the code itself. */
    fun getStateName(code: String): String {
        // Example: "ON" finds "Ontario", which is non-empty and returned as it is. "XX" finds
        // nothing, so the let is skipped and the elvis supplies the empty string. An empty input
        // code takes the same path, so callers get the same empty result for a blank code as for
        // an unknown one.
        return stateNamesByCode[code]?.let { name -> if (name.isEmpty()) code else name } ?: ""
    }
}
