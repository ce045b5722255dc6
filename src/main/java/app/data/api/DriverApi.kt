/*
 * Declares Retrofit suspend endpoints for listing units and stops, fetching one stop whose id
 * fills the path, and posting activity start and finish. Start sends a typed request that
 * Retrofit's converter serialises. Finish sends a prebuilt RequestBody exactly as given. Both post
 * calls return Response<Void>, so only the status matters.
 */
package app.data.api

import app.api.request.ActivitiesRequest
import app.api.response.ApiResponse
import app.api.response.ObjectResponse
import app.data.model.Stop
import app.data.model.Unity

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DriverApi {
    @GET("units")
    suspend fun getUnits(): Response<ApiResponse<Unity>>

    @GET("stops")
    suspend fun getStops(): Response<ApiResponse<Stop>>

    @GET("stops/{stop_id}")
    suspend fun getStop(@Path("stop_id") stopId: Long): Response<ObjectResponse<Stop>>

    @POST("activities/start")
    suspend fun startActivity(@Body activitiesRequest: ActivitiesRequest): Response<Void>

    @POST("activities/finish")
    suspend fun finishActivity(@Body body: RequestBody): Response<Void>
}
