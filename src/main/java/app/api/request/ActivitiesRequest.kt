/*
 * Gson request body that sends a list of activity ids under "activities".
 */
package app.api.request

import com.google.gson.annotations.SerializedName

class ActivitiesRequest(
    @SerializedName("activities") val activities: List<IdRequest>
)
