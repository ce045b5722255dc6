package app.setup

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import app.data.model.Stop

object MapLauncher {
    /* ********************************
   * PUBLIC API
   * ******************************** */

    /**
     * Actually perform the intent firing.
     *
     * @param context
     * @param stop: The stop to navigate to
     */
    fun openNavigation(context: Context?, stop: Stop?) {
        // Generate the query to send to google maps
        val latitude: Double? = stop?.latitude
        val longitude: Double? = stop?.longitude
        var navigationQuery: String? = null

        // Will try to search for an address or pinpoint a place
        if (stop?.name != null) { // Not so good
            // Spaces become '+' and each word is URL-encoded, so "Smit & Zn" gives "Smit+%26+Zn".
            navigationQuery = stop.name.split(" ").joinToString("+") { Uri.encode(it) }
        }
        // Coordinates provided so let's use these
        if (latitude != null && longitude != null) { // Better!
            // This runs after the name branch, so coordinates win whenever both are set, e.g.
            // "51.05,3.72".
            navigationQuery = "$latitude,$longitude"
        }

        // Launches google maps with our routing info
        val content = "google.navigation:q=$navigationQuery"
        val intentMap = Intent(Intent.ACTION_VIEW, Uri.parse(content))

        // Is GoogleMaps installed?
        val packageManager: PackageManager? = context?.packageManager
        // A null result means no installed app handles google.navigation, so the browser fallback
        // is used. With a null context, nothing is launched.
        val info: ResolveInfo? = packageManager?.resolveActivity(intentMap, 0)
        if (info != null) {
            context?.startActivity(intentMap)
        } else {
            // Will resort to webbrowser only to visualize route
            val googleWebAddress =
                "?api=1&destination=$navigationQuery&travelmode=driving"
            val url = "https://www.google.com/maps/dir/$googleWebAddress"
            val intentWeb = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context?.startActivity(intentWeb)
        }
    }
}
