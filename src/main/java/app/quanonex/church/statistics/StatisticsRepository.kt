/*
 * Sends device statistics while the session is signed in and not expired, and sends again after a
 * token update if an earlier attempt was skipped. wasSessionExpired marks a skipped attempt or a
 * sign-out. onAccessTokenUpdated first hands the token to the API, then launches a send on the
 * main dispatcher when that flag is set.
 */
package app.quanonex.church.statistics

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.deviceid.DeviceIdRepository
import app.quanonex.church.repository.Session
import app.quanonex.church.repository.SessionRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

class StatisticsRepository(
    private val statisticsApi: StatisticsApi,
    private val deviceIdRepository: DeviceIdRepository,
    private val session: Session,
) : SessionRepository.Observer, CoroutineScope by MainScope() {

    /**
     * Starts true when sending is not yet possible, so the first token update triggers a send.
     */
    private var wasSessionExpired: Boolean = !canSendDeviceStatistics

    override fun onAccessTokenUpdated(accessToken: String?) {
        statisticsApi.setAccessToken(accessToken)
        if (wasSessionExpired) {
            launchWithSupervisorScope(Dispatchers.Main) {
                sendDeviceStatisticsIfPossible()
            }
        }
    }

    suspend fun sendDeviceStatisticsIfPossible() {
        if (!canSendDeviceStatistics) {
            wasSessionExpired = true
            return
        }
        // Cleared before the call, so a failed send is not repeated on the next token update,
        // because its exception is swallowed below.
        wasSessionExpired = false
        try {
            statisticsApi.sendDeviceStatistics(deviceIdRepository.getDeviceId())
        } catch (_: Exception) {
        }
    }

    override fun onSignedOut() {
        super.onSignedOut()
        wasSessionExpired = true
    }

    private val canSendDeviceStatistics: Boolean
        get() = session.isSignedIn && !session.isExpired

}
