package app.quanonex.church.statistics

interface StatisticsApi {

    /**
     * Reports this device's OS and app version under the given device id.
     */
    suspend fun sendDeviceStatistics(deviceId: String)

    /**
     * Sets the token to be used for authorization on requests made to the backend.
     */
    fun setAccessToken(accessToken: String?)

}
