/*
 * Describes the contract between the event detail screen and its controller. The view reads the
 * event, its group and the loading and deleting flags from a DataSource, and reports user actions
 * to a Delegate.
 */
package app.quanonex.church.main.calendar.detail

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf

interface EventDetailView : DonkeyView {
  fun navigateBack()
  fun navigateToCreateOrEditEventPage(controllerPreparationHandler: (Any) -> Unit)
  /**
   * Suspends until the user answers and returns whether the delete was confirmed.
   */
  suspend fun confirmDeleteEvent(): kotlin.Boolean

  var dataSource: DataSource
  interface DataSource {
    fun event(): Event?

    fun group(): Group?

    val isLoading: kotlin.Boolean

    val isDeletingEvent: kotlin.Boolean
  }

  var delegate: Delegate
  interface Delegate {
    fun onBackButtonClicked()

    fun onGroupNameClicked()

    fun onPdfSelected(pdf: RemotePdf)

    fun onEditEventButtonClicked()

    fun onDeleteEventButtonClicked()

    fun onRefresh()
  }
}
