/*
 * Contract between the information screen and its controller: the view pulls what it shows through
 * DataSource, reports each tap through Delegate and exposes navigateBack. The controller assigns
 * both properties, and the view calls them from its lifecycle and click handlers.
 */
package app.quanonex.church.settings.information

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.InstalledAppInfo

interface InformationView : DonkeyView {

    // Inner Types

    interface DataSource {

        fun appData(): InstalledAppInfo

        fun church(): Church

        fun donkeyUrl(): String

        fun groups(): List<Group>
    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onFacebookButtonClicked()

        fun onInstagramButtonClicked()

        fun onLearnMoreButtonClicked()

        fun onLinkedInButtonClicked()

        fun onShareInGroupSelected(group: Group)

        fun onTellUsButtonClicked()

        fun onTwitterButtonClicked()
    }

    // Properties

    var dataSource: DataSource

    var delegate: Delegate

    // Operations

    fun navigateBack()
}
