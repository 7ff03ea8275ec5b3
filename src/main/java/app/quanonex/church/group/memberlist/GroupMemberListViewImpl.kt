/*
 * An Android activity that shows a group's members, with a search field and a long-press popup for
 * making a member admin or removing them. All displayed state is read from dataSource, and every
 * user action is reported to delegate. Both are lateinit, so they must be assigned before
 * onCreate, because onCreate ends by calling updateUI. updateUI rereads the data source on each
 * call, optionally animating the change. Parameters arrive as JSON in the intent extras and are
 * consumed on first read.
 */
package app.quanonex.church.group.memberlist

import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.PopupMenus
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewGroupMemberListBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel

class GroupMemberListViewImpl : DonkeyBaseActivity(), GroupMemberListView {

  override lateinit var dataSource: GroupMemberListView.DataSource
  override lateinit var delegate: GroupMemberListView.Delegate

  private lateinit var binding: ViewGroupMemberListBinding

  private fun getPersonsFilter(): SearchQueryFilter = dataSource.usersFilter()

  private fun showGroupAdminMenuIfPossible(model: ApprovedUserViewModel) {
    // An existing admin cannot be promoted again, but the menu still appears if deletion is
    // allowed; e.g. canMakeGroupAdmin true, isGroupAdmin true, canDeleteGroupMember false gives no
    // menu.
    val canBeGroupAdmin = dataSource.canMakeGroupAdmin() && !model.isGroupAdmin
    val canDisplayMenu = canBeGroupAdmin || dataSource.canDeleteGroupMember()
    if (!canDisplayMenu) return

    val user = model.user
    // The popup is anchored at the last touch point, and both callbacks capture this user, so the
    // delegate receives the long-pressed member.
    PopupMenus.showGroupAdminPopup(
      this,
      this.lastTouchDownPosition,
      user,
      canBeGroupAdmin,
      dataSource.canDeleteGroupMember(),
      { delegate.onMakeGroupAdminButtonClicked(user) },
      { delegate.onDeleteGroupMemberButtonClicked(user) }
    )
  }

  // The parameters are passed as JSON and removed from the intent once read.
  override fun getParameters(): GroupMemberListParameters? {
    // Without an intent there is nothing to read, so the result is null.
    val intent = intent ?: return null
    val json = intent.extras?.getString("parameters")
    var parameters: GroupMemberListParameters? = null
    if (json != null) {
      try {
        // A parse failure is only printed, leaving parameters null instead of throwing.
        parameters = moshi.adapter(GroupMemberListParameters::class.java).fromJson(json)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // The extra is removed even when it was missing or unparsable, so a second call returns null.
    intent.removeExtra("parameters")
    return parameters
  }

  override fun navigateBack() {
    finish(PopActivityTransition)
  }

  override fun onCreate() {
    super.onCreate()
    binding = ViewGroupMemberListBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initialiseToolbar(R.drawable.ic_arrow_back)

    // Every text change is forwarded, and the view does no filtering itself.
    binding.searchView.onTextChangedListener = { newText ->
      delegate.onSearchQueryChanged(newText)
    }
    binding.searchView.determineAnimationCenter(this, R.id.searchMenuItem)

    binding.groupMemberListRecyclerView.addAlternativeToolbars(binding.searchView)
    binding.groupMemberListRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true

    binding.groupMemberListRecyclerView.onUserClickListener = { model ->
      delegate.onUserSelected(model.user)
    }

    binding.groupMemberListRecyclerView.onUserLongClickListener = { model ->
      showGroupAdminMenuIfPossible(model)
    }

    // The first render is not animated.
    updateUI(animated = false)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.group_member_list, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> delegate.onBackButtonClicked()
      R.id.searchMenuItem -> binding.searchView.show()
    }
    // The superclass is still called after the item is handled.
    return super.onOptionsItemSelected(item)
  }

  override fun onBackButtonClicked() {
    // The first back press closes an open search, and only a later press reaches the delegate.
    if (binding.searchView.isVisible) {
      binding.searchView.hide()
    } else {
      delegate.onBackButtonClicked()
    }
  }

  override fun updateUI(animated: Boolean) {
    if (animated) {
      // The toolbar, list and empty-state text are excluded, so the transition animates only the
      // remaining views.
      beginDelayedTransition(ParallelAutoTransition()
        .excludeTarget(R.id.toolbar, true)
        .excludeTarget(binding.groupMemberListRecyclerView, true)
        .excludeTarget(binding.nobodyFoundTextView, true)
      )
    }

    val models = dataSource.approvedUserListViewModels()
    // Only ApprovedUserViewModel entries count as members for the empty check, while the full
    // model list still goes to the recycler view.
    val groupMemberViewModels = models.filterIsInstance<ApprovedUserViewModel>()

    val nrGroupMembers = dataSource.numberOfGroupMembers()
    // The title uses the data source's member count, not the size of the filtered list.
    title = getPluralString(R.plurals.plural_group_members, nrGroupMembers)

    binding.searchView.text = getPersonsFilter().query

    // The empty message stays hidden while members load; e.g. loading with zero models shows
    // nothing.
    binding.nobodyFoundTextView.isVisible = !dataSource.isLoadingGroupMembers() && groupMemberViewModels.isEmpty()
    binding.groupMemberListRecyclerView.notifyDataChanged(models, getPersonsFilter())
  }

}
