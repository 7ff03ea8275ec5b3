/*
 * Carries optional settings for the main screen, opening on the MY_CHURCH tab by default.
 */
package app.quanonex.church.main

import app.quanonex.church.donkey.InformationMessageType

data class MainParameters(
    var informationMessageType: InformationMessageType? = null,
    var activeTab: MainView.Tab = MainView.Tab.MY_CHURCH,
    var postPlacedInGroupId: String? = null
)
