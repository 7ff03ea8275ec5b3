/*
 * Holds a pending deep link and the active main tab, notifies observers whenever the tab is set,
 * and resets both when the session ends by account deletion, sign-out or invalidation.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.main.MainView
import app.quanonex.church.repository.SessionRepository

class DeepLinkRepository : DeepLinkRepositorySubject, SessionRepository.Observer {

    var deepLink: DeepLink? = null

    var activeTab: MainView.Tab = MainView.Tab.MY_CHURCH
        set(value) {
            field = value
            // Fires on every assignment, even when the value is unchanged, including the reset in
            // clearData.
            observers.forEach { it.onTabChanged(value) }
        }

    private var observers = setOf<DeepLinkRepository.Observer>()

    // DeepLinkRepositorySubject

    override fun addObserver(observer: DeepLinkRepository.Observer) {
        // A new set replaces the old one, so adding an observer twice keeps one entry.
        observers = observers + observer
    }

    override fun removeObserver(observer: DeepLinkRepository.Observer) {
        observers = observers - observer
    }

    // SessionRepository.Observer

    override fun onAccountDeleted() {
        clearData()
    }

    override fun onSignedOut() {
        clearData()
    }

    override fun onSessionInvalidated() {
        clearData()
    }

    // General

    private fun clearData() {
        deepLink = null
        activeTab = MainView.Tab.MY_CHURCH
    }

    interface Observer {
        fun onTabChanged(tab: MainView.Tab) {}
    }
}
