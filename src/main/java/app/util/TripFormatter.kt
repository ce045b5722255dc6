package app.util

import app.data.model.Unity

object TripFormatter {
    @JvmStatic
    fun formatAddress(address: String?, zipcode: String?, city: String?, country: String?): String? {
        // Returns null only when all four parts are null, and blank strings still count as
        // present.
        if(address == null && zipcode == null && city == null && country == null) return null

        val addressP = if(address == null) "" else "$address\n"
        // Zip and city share one line when both are non-blank, for example "1234 Town"; otherwise
        // only the present one is used.
        val zipcodeP: String = if(!zipcode.isNullOrBlank() && !city.isNullOrBlank()) "$zipcode $city\n"  else if(!city.isNullOrBlank()) "$city\n" else if(!zipcode.isNullOrBlank()) "$zipcode\n" else ""
        val cityP = if(country == null) "" else "$country\n"

        // Example: "Main St 1", "1234", "Town", null gives "Main St 1\n1234 Town".
        return "$addressP$zipcodeP$cityP".removeSuffix("\n")
    }

    /**
     * Returns null if the first number, its Unity or that Unity's name is missing.
     */
    @JvmStatic
    fun formatTripTitle(prefix1: Long?, suffix1: Unity?, prefix2: Long?, suffix2: Unity?): String? {
        prefix1 ?: return null
        val unity1 = prefix1.toString()
        suffix1 ?: return null
        val unity2 = suffix1.name ?: return null

        // Example: 12, "pallets", 3, "boxes" gives "12 pallets (3 boxes)".
        return if(prefix2 != null && suffix2?.name != null) "$unity1 $unity2 ($prefix2 ${suffix2.name})"
        else if(prefix2 != null) "$unity1 $unity2 ($prefix2)"
        else if(suffix2?.name != null) "$unity1 $unity2 (${suffix2.name})"
        else "$unity1 $unity2"
    }
}
