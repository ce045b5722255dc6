/*
 * Builds display strings for trips: a multi-line address from optional parts, and a title from an
 * amount and a unit with an optional tariff in parentheses. Both return null when the required
 * input is missing.
 */
package app.util

import app.data.model.Unity

object TripFormatter {
    @JvmStatic
    fun formatAddress(address: String?, zipcode: String?, city: String?, country: String?): String? {
        // Null is returned only when all four parts are null. A non-null but blank address still
        // adds an empty line.
        if(address == null && zipcode == null && city == null && country == null) return null

        val addressLine = if(address == null) "" else "$address\n"
        // For example, zipcode "1234" and city "Springfield" give "1234 Springfield". A blank
        // zipcode or city is dropped.
        val zipCityLine: String = if(!zipcode.isNullOrBlank() && !city.isNullOrBlank()) "$zipcode $city\n"  else if(!city.isNullOrBlank()) "$city\n" else if(!zipcode.isNullOrBlank()) "$zipcode\n" else ""
        val countryLine = if(country == null) "" else "$country\n"

        // Only the final newline is removed. A blank zipcode with every other part null yields ""
        // rather than null.
        return "$addressLine$zipCityLine$countryLine".removeSuffix("\n")
    }

    @JvmStatic
    fun formatTripTitle(amount: Long?, unit: Unity?, tariffAmount: Long?, tariffUnit: Unity?): String? {
        amount ?: return null
        val amountText = amount.toString()
        unit ?: return null
        val unitName = unit.name ?: return null

        // For example, amount 3, unit "pallet", tariffAmount 2 and a null tariffUnit give "3
        // pallet (2)".
        return if(tariffAmount != null && tariffUnit?.name != null) "$amountText $unitName ($tariffAmount ${tariffUnit.name})"
        else if(tariffAmount != null) "$amountText $unitName ($tariffAmount)"
        else if(tariffUnit?.name != null) "$amountText $unitName (${tariffUnit.name})"
        else "$amountText $unitName"
    }
}
