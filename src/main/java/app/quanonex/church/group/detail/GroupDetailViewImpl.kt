/*
 * Shows one group's header, picture, member list and settings, reading all state through the
 * dataSource getters and passing user actions to the delegate or to navigation. The only state it
 * keeps itself is the last rendered list of row view models. updateUI is the single render pass:
 * it refreshes the top buttons, the header image and text, the member list (diffed against the
 * previous list) and the settings rows, optionally with animation. The activity acts as the member
 * list's BetterRecyclerView data source and delegate, choosing row layouts by view model class.
 * The edit page is launched for a result, and any edited group or cropped picture it returns is
 * handed to the delegate.
 */
package app.quanonex.church.group.detail

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.addgroupmember.AddGroupMemberViewImpl
import app.quanonex.church.common.extension.android.*
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.PopupMenus
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.sheet.ShareType
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.cropphoto.CropImageItem
import app.quanonex.church.cropphoto.toLocalImage
import app.quanonex.church.databinding.ViewGroupDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.group.accessrequests.GroupAccessRequestRowViewHolder
import app.quanonex.church.group.edit.CreateOrEditGroupParameters
import app.quanonex.church.group.edit.CreateOrEditGroupViewImpl
import app.quanonex.church.group.memberlist.GroupMemberListParameters
import app.quanonex.church.group.memberlist.GroupMemberListViewImpl
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.hasDescription
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStart
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.post.detail.PostDetailViewImpl
import app.quanonex.church.user.UserRowViewHolder
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GroupDetailViewImpl : DonkeyBaseActivity(),
    GroupDetailView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    /**
     * Diffs two row lists. Rows of different classes never match. Section rows match by title, and
     * access-request and member rows match by user id. Any two "more" rows always match, so the
     * single "more" row is treated as one stable item.
     */
    class DiffCallback(
        oldList: List<GroupDetailListViewModel>,
        newList: List<GroupDetailListViewModel>
    ) :
        BetterDiffCallback<GroupDetailListViewModel>(oldList, newList) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull yields null for an out-of-range position, so contents are equal only when
            // both positions are missing or both view models compare equal with ==.
            return oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)

            return when {
                oldViewModel is GroupDetailSectionViewModel && newViewModel is GroupDetailSectionViewModel -> {
                    oldViewModel.title == newViewModel.title
                }
                oldViewModel is GroupDetailUnapprovedMemberViewModel && newViewModel is GroupDetailUnapprovedMemberViewModel -> {
                    oldViewModel.user.id == newViewModel.user.id
                }
                oldViewModel is GroupDetailMemberViewModel && newViewModel is GroupDetailMemberViewModel -> {
                    oldViewModel.user.id == newViewModel.user.id
                }
                oldViewModel is GroupDetailMoreViewModel && newViewModel is GroupDetailMoreViewModel -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Only member rows produce a payload: a Change carrying both view models, which the
         * payload overload of prepareViewHolderForDisplay uses to update just the fields that
         * differ. Every other row type returns null, as does a missing position.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldViewModel = oldList.getOrNull(oldItemPosition) ?: return null
            val newViewModel = newList.getOrNull(newItemPosition) ?: return null

            return when {
                oldViewModel is GroupDetailMemberViewModel && newViewModel is GroupDetailMemberViewModel -> {
                    Change(oldViewModel, newViewModel)
                }
                else -> null
            }
        }
    }

    private lateinit var binding: ViewGroupDetailBinding
    /**
     * updateUI runs at the end of onCreate and reads dataSource, so dataSource must be assigned
     * before then or the lateinit access throws. The same holds for delegate before any click or
     * result callback reaches it.
     */
    override lateinit var dataSource: GroupDetailView.DataSource
    override lateinit var delegate: GroupDetailView.Delegate

    /**
     * The rows the recycler is currently showing. numberOfRows, viewTypeForRow and both bind
     * methods read this list rather than dataSource, so they stay consistent with what the last
     * diff dispatched. Its contents are replaced only inside the block passed to
     * notifyDataSetChanged.
     */
    private val groupDetailListViewModels = ArrayList<GroupDetailListViewModel>()
    /**
     * Built on first share with this activity and the GROUP type. Later shares reuse the same
     * sheet and overwrite its fields each time.
     */
    private val shareSheet: ShareSheet by lazy { ShareSheet(this).apply { type = ShareType.GROUP } }

    /**
     * Suspends until the user picks a button in the delete dialog, and yields true only for the
     * positive one.
     */
    override suspend fun confirmDeleteGroup(): Boolean {
        return showConfirmationDialog(GroupDetailView.GroupAction.DELETE_GROUP)
    }

    override suspend fun confirmDenyAccess(firstName: String, lastName: String): Boolean {
        return Dialogs.showConfirmDenyGroupMemberDialog(this, firstName, lastName)
    }

    override suspend fun confirmLeaveGroup(): Boolean {
        return showConfirmationDialog(GroupDetailView.GroupAction.LEAVE_GROUP)
    }

    /**
     * Reads the JSON string under the "parameters" extra and parses it with moshi. A missing extra
     * yields null, and malformed JSON prints the exception and also yields null.
     */
    override fun getParameters(): GroupDetailParameters? {
        return intent?.let { intent ->
            val parameters = intent.extras?.getString("parameters")
            val groupDetailParameter = parameters?.let {
                try {
                    moshi.adapter(GroupDetailParameters::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // The extra is removed even when parsing failed, so parameters can be read once per
            // intent and any later call returns null.
            intent.removeExtra("parameters")

            groupDetailParameter
        }
    }

    /**
     * Uses the transition the data source asks for, falling back to MODAL_POP when it returns
     * null.
     */
    override fun navigateBack() {
        finish(closePageTransitionType ?: TransitionType.MODAL_POP)
    }

    override fun navigateToAddGroupMemberPage(parameters: AddGroupMemberParameters, transitionType: TransitionType) {
        startActivity(
            activityClass = AddGroupMemberViewImpl::class,
            parametersKey = moshi.adapter(AddGroupMemberParameters::class.java)
                .toJson(parameters),
            transitionType = transitionType
        )
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it starts. The edited group and the cropped image are decoded
     * independently from the result data, so either can arrive without the other. A result with no
     * data does nothing.
     */
    private val editGroupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { data ->
            data.getStringExtra(CreateOrEditGroupViewImpl.UPDATED_GROUP)
                ?.let {
                    try {
                        moshi.adapter(Group::class.java).fromJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                ?.let { group ->
                    if (this::delegate.isInitialized) {
                        // The result callback can run before the delegate has been assigned, and
                        // isInitialized guards the lateinit read, which would otherwise throw.
                        delegate.onGroupEdited(group)
                    } else {
                        // The delegate is not attached yet, so try again shortly
                        contentView.postDelayed(NotifyGroupEditedRunnable(this, group), 100)
                    }
                }

            // The cropped image comes back as CropImageItem JSON and is converted to a LocalImage.
            // It is null if the extra is absent or fails to parse.
            val croppedImage = data.getStringExtra(CreateOrEditGroupViewImpl.UPDATED_IMAGE_ITEM)
                ?.let {
                    try {
                        moshi.adapter(CropImageItem::class.java).fromJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                ?.toLocalImage()

            val croppedImagePreview = data.getParcelableFromExtras(CreateOrEditGroupViewImpl.UPDATED_CROPPED_IMAGE, Uri::class.java)

            // The picture change is forwarded only when both the LocalImage and its preview Uri
            // are present. If either is missing, no picture update is sent.
            if (croppedImage != null && croppedImagePreview != null) {
                if (this::delegate.isInitialized) {
                    delegate.onPictureSelectedAndCropped(croppedImage, croppedImagePreview)
                } else {
                    // As with the edited group, the image and preview are held in a runnable and
                    // delivered to the delegate 100 ms later.
                    contentView.postDelayed(
                        NotifyPictureCroppedRunnable(this, croppedImage, croppedImagePreview),
                        100
                    )
                }
            }
        }
    }

    /**
     * Uses editGroupLauncher instead of startActivity, so the edit page's result comes back to the
     * callback above.
     */
    override fun navigateToEditGroupPage(parameters: CreateOrEditGroupParameters) {
        editGroupLauncher.launch(
            Intent(this, CreateOrEditGroupViewImpl::class.java).putParameters(
                moshi.adapter(
                    CreateOrEditGroupParameters::class.java
                ).toJson(parameters)
            )
        )
        // The modal push transition is applied right after the launch so it pairs with the
        // activity just started.
        overridePendingTransition(ModalPushActivityTransition)
    }

    override fun navigateToGroupMemberListPage(parameters: GroupMemberListParameters) {
        startActivity(
            activityClass = GroupMemberListViewImpl::class,
            parametersKey = moshi.adapter(GroupMemberListParameters::class.java)
                .toJson(parameters),
            transitionType = TransitionType.PUSH
        )
    }

    override fun navigateToNotificationSettingsPage() {
        // Opens notification settings with a push transition and no parameters.
        startActivity(NotificationSettingsViewImpl::class, transition = PushActivityTransition)
    }

    override fun navigateToPostDetailPage(parameters: PostDetailParameters) {
        startActivity(
            activityClass = PostDetailViewImpl::class,
            parametersKey = moshi.adapter(PostDetailParameters::class.java)
                .toJson(parameters),
            transitionType = TransitionType.PUSH
        )
    }

    /**
     * Counts the cached rows, not the data source's current list, so the row count matches what
     * the adapter was last told.
     */
    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return groupDetailListViewModels.size
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /**
     * Inflates the layout, picks the navigation icon and wires each button to its delegate
     * callback. It then registers this activity as the member list's data source and delegate and
     * renders once without animation. The binding must be set before any of the later steps, since
     * they all read it.
     */
    override fun onCreate() {
        super.onCreate()

        binding = ViewGroupDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // For example, POP gives a back arrow, while MODAL_POP or a null transition type gives a
        // close icon.
        val icon = when (closePageTransitionType) {
            TransitionType.POP -> R.drawable.ic_arrow_back
            else -> R.drawable.ic_close
        }

        initialiseToolbar(
            navigationIcon = icon,
            tint = color(R.color.churchSpecificColor)
        )

        setUseFullscreen(true)
        setUseTintForLightStatusBar(false)

        binding.groupDetailAccessButton.setOnClickListener {
            delegate.onAccessButtonClicked()
        }

        binding.editGroupButton.setOnClickListener {
            delegate.onEditGroupButtonClicked()
        }

        binding.changeGroupPictureButton.setOnClickListener {
            delegate.onChangeGroupPictureButtonClicked()
        }

        binding.addMembersButton.setOnClickListener {
            delegate.onAddGroupMembersButtonClicked()
        }

        // From here on the recycler calls numberOfRows, viewTypeForRow and the bind methods on
        // this activity.
        binding.groupDetailGroupMembersRecyclerView.dataSource = this
        binding.groupDetailGroupMembersRecyclerView.delegate = this

        binding.groupDetailNotificationSettings.setOnClickListener {
            delegate.onNotificationSettingsButtonClicked()
        }

        binding.leaveGroupItem.setOnClickListener {
            delegate.onGroupActionClicked(GroupDetailView.GroupAction.LEAVE_GROUP)
        }

        binding.groupDetailDeleteGroupItem.setOnClickListener {
            delegate.onGroupActionClicked(GroupDetailView.GroupAction.DELETE_GROUP)
        }

        // First render, without animation, once the binding, listeners and recycler hooks exist.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_group_detail, menu)
        // The detail view is told to lay out for both a back button and a right-hand menu button
        // once the menu exists.
        binding.fancyDetailView.hasBackButton = true
        binding.fancyDetailView.hasRightButton = true
        return true
    }

    /**
     * Home goes to the delegate and the share item opens the share sheet. Any other item is
     * ignored here, and every item still goes to super, whose answer is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.shareGroupMenuItem -> showShareSheet()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Passes a selected and cropped picture to the delegate under the delegate's parameter names.
     * The edit result path makes the same call directly.
     */
    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        delegate.onPictureSelectedAndCropped(localImage = localImage, croppedPicture = croppedImage)
    }

    /**
     * A row index outside the cached list is ignored. Section headers ignore taps, both kinds of
     * member row open that user, and the "more" row asks to show all members.
     */
    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, row: Int) {
        val viewModel = groupDetailListViewModels.getOrNull(row) ?: return

        when (viewModel) {
            is GroupDetailSectionViewModel -> { /* do nothing */
            }
            is GroupDetailUnapprovedMemberViewModel -> {
                delegate.onGroupMemberSelected(viewModel.user)
            }
            is GroupDetailMemberViewModel -> {
                delegate.onGroupMemberSelected(viewModel.user)
            }
            is GroupDetailMoreViewModel -> {
                delegate.onShowAllGroupMembersButtonClicked()
            }
        }
    }

    /**
     * Full bind: the holder class is matched first, then the view model class. A holder paired
     * with an unexpected view model is left as it was. The access-request callbacks are set on
     * every bind, so a reused holder always acts on the user of its current row.
     */
    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, row: Int) {
        val viewModel = groupDetailListViewModels.getOrNull(row) ?: return

        when (viewHolder) {
            is GroupMemberSectionRowViewHolder -> {
                when (viewModel) {
                    is GroupDetailSectionViewModel -> viewHolder.updateWith(viewModel.title)
                    else -> { /* do nothing */
                    }
                }
            }
            is GroupAccessRequestRowViewHolder -> {
                when (viewModel) {
                    is GroupDetailUnapprovedMemberViewModel -> {
                        viewHolder.onDenyAccessButtonClicked = { delegate.onDenyAccessButtonClicked(viewModel.user) }
                        viewHolder.onGrantAccessButtonClicked = { delegate.onGrantAccessButtonClicked(viewModel.user) }
                        viewHolder.updateWith(viewModel)
                    }
                    else -> { /* do nothing */
                    }
                }
            }
            is UserRowViewHolder -> {
                when (viewModel) {
                    is GroupDetailMemberViewModel -> {
                        if (!viewModel.isSignedInUser) { // can't long-click yourself
                            // prepareViewHolderForReuse clears this listener, so a recycled holder
                            // now showing the signed-in user does not keep a previous row's
                            // long-click.
                            viewHolder.setOnLongClickListener { showGroupAdminMenuIfPossible(viewModel) }
                        }

                        viewHolder.updateWith(viewModel)
                    }
                    else -> { /* do nothing */
                    }
                }
            }
            is ShowMoreRowViewHolder -> {
                when (viewModel) {
                    is GroupDetailMoreViewModel -> {
                        viewHolder.updateWith(viewModel.numberOfMembers)
                    }
                    else -> { /* do nothing */
                    }
                }
            }
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        row: Int,
        payloads: MutableList<Any>
    ) {
        when (viewHolder) {
            is UserRowViewHolder -> {
                // Only user rows handle payloads: the old row comes from the first and the new row
                // from the last. If they are not Changes of member view models, nothing is updated.
                val change = payloads.firstOrNull() as? Change<*> ?: return
                val oldGroupDetailMemberViewModel = change.oldData as? GroupDetailMemberViewModel ?: return
                val newGroupDetailMemberViewModel = (payloads.last() as? Change<*>)?.newData as? GroupDetailMemberViewModel ?: return

                // A different user rebinds the whole row. The divider and admin badge below are
                // then applied separately only if those fields changed.
                if (oldGroupDetailMemberViewModel.user != newGroupDetailMemberViewModel.user) {
                    viewHolder.updateWith(newGroupDetailMemberViewModel)
                }

                if (oldGroupDetailMemberViewModel.isLastInSection != newGroupDetailMemberViewModel.isLastInSection) {
                    // For example, if isLastInSection goes from true to false, the divider is
                    // shown. The last row of a section has no divider.
                    viewHolder.hasDivider = !newGroupDetailMemberViewModel.isLastInSection
                }

                if (oldGroupDetailMemberViewModel.isGroupAdmin != newGroupDetailMemberViewModel.isGroupAdmin) {
                    viewHolder.updateIsGroupAdmin(newGroupDetailMemberViewModel.isGroupAdmin)
                }
            }
        }
    }

    /**
     * Clears the long-click set during binding, because the signed-in user's row never sets one
     * and would otherwise inherit the previous row's.
     */
    override fun prepareViewHolderForReuse(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder) {
        viewHolder.setOnLongClickListener(null)
    }

    /**
     * When animated, starts a delayed transition that leaves the toolbar, the title container and
     * the member list's children out. The member list changes through its own diff instead. Each
     * section then reads the data source afresh, and the blocking spinner covers the screen while
     * the group is being left or deleted.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            val transition = ParallelAutoTransition()
                .excludeTarget(R.id.toolbar, true)
                .excludeTarget(R.id.titlesAndDescriptionContainer, true)
                .excludeChildren(binding.groupDetailGroupMembersRecyclerView, true)

            beginDelayedTransition(transition)
        }

        binding.groupDetailActivityIndicator.isVisible = isLoadingGroup

        updateTopView()
        updateFancyDetailView()
        updateGroupMembersView()
        updateSettingsView()

        binding.blockingActivityIndicator.root.isVisible = isLeavingOrDeletingGroup
    }

    /**
     * Layout ids serve as view types. Any type other than the three listed falls back to the
     * show-more holder, matching viewTypeForRow, which maps the "more" row and any missing
     * position to row_show_more.
     */
    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return when (viewType) {
            R.layout.row_group_access_request -> GroupAccessRequestRowViewHolder(itemView)
            R.layout.row_group_member_section -> GroupMemberSectionRowViewHolder(itemView)
            R.layout.row_user -> UserRowViewHolder(itemView)
            else -> ShowMoreRowViewHolder(itemView)
        }
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return when (groupDetailListViewModels.getOrNull(position)) {
            is GroupDetailSectionViewModel -> R.layout.row_group_member_section
            is GroupDetailUnapprovedMemberViewModel -> R.layout.row_group_access_request
            is GroupDetailMemberViewModel -> R.layout.row_user
            else -> R.layout.row_show_more
        }
    }

    /**
     * Wraps the callback-based dialog in suspendCoroutine so callers can await the answer. The
     * dialog is built inside onUiThread so this can be called from a coroutine that is not on the
     * main thread. The negative action resumes with false and the positive action with true.
     */
    private suspend fun showConfirmationDialog(action: GroupDetailView.GroupAction): Boolean {
        return suspendCoroutine { continuation ->
            onUiThread {
                Dialogs.confirmation(
                    context = this,
                    title = confirmationTitle(action),
                    message = confirmationMessage(action),
                    negativeText = getString(R.string.cancel),
                    positiveText = confirmButtonTitle(action),
                    negativeAction = { continuation.resume(false) },
                    positiveAction = { continuation.resume(true) }
                ).show()
            }
        }
    }

    private fun confirmationMessage(action: GroupDetailView.GroupAction): String {
        return when (action) {
            // The leave message is formatted with the current group's name.
            GroupDetailView.GroupAction.LEAVE_GROUP -> getString(R.string.leave_group_message, group?.name)
            GroupDetailView.GroupAction.DELETE_GROUP -> getString(R.string.delete_group_message)
        }
    }

    /**
     * The leave dialog has no title, while the delete dialog is titled with the "are you sure"
     * string.
     */
    private fun confirmationTitle(action: GroupDetailView.GroupAction): String? {
        return when (action) {
            GroupDetailView.GroupAction.LEAVE_GROUP -> null
            GroupDetailView.GroupAction.DELETE_GROUP -> getString(R.string.are_you_sure)
        }
    }

    /**
     * These properties read the data source or the group on every access, so each render sees
     * current values. The membership, start and edit flags are false when there is no group.
     */
    private val canEdit: Boolean
        get() = group?.canEdit == true

    private val canGoToGroupOnTimeline: Boolean
        get() = dataSource.canGoToGroupOnTimeline()

    private val closePageTransitionType: TransitionType?
        get() = dataSource.closePageTransitionType()

    private val group: Group?
        get() = dataSource.group()

    private val isApprovedGroupMember: Boolean
        get() = group?.isApprovedMember ?: false

    private val isLeavingOrDeletingGroup: Boolean
        get() = dataSource.isLeavingOrDeletingGroup()

    private val isLoadingGroup: Boolean
        get() = dataSource.isLoadingGroup()

    private val isPendingGroupMember: Boolean
        get() = group?.isPendingMember ?: false

    private val isSharingPost: Boolean
        get() = dataSource.isSharingPost()

    private val isStartGroup: Boolean
        get() = group?.isStart ?: false

    private val isUpdatingGroupAccess: Boolean
        get() = dataSource.isUpdatingGroupAccess()

    private fun confirmButtonTitle(action: GroupDetailView.GroupAction): String {
        return when (action) {
            GroupDetailView.GroupAction.LEAVE_GROUP -> getString(R.string.leave_group)
            GroupDetailView.GroupAction.DELETE_GROUP -> getString(R.string.delete_group)
        }
    }

    /**
     * Decides which options the popup offers, and shows nothing when there are none. For example,
     * if the user can make admins but the member is already an admin, and the user cannot delete
     * members, no menu appears. The popup is placed at lastTouchDownPosition, so it opens where
     * the long press landed.
     */
    private fun showGroupAdminMenuIfPossible(viewModel: GroupDetailMemberViewModel) {
        onUiThread {
            val showMakeGroupAdminOption = dataSource.canMakeGroupAdmin() && !viewModel.isGroupAdmin
            val showDeleteGroupMemberOption = dataSource.canDeleteGroupMember()

            if (!showMakeGroupAdminOption && !showDeleteGroupMemberOption) {
                return@onUiThread
            }

            val user = viewModel.user

            PopupMenus.showGroupAdminPopup(
                activity = this,
                position = lastTouchDownPosition,
                user = user,
                showMakeGroupAdmin = showMakeGroupAdminOption,
                showDeleteGroupMember = showDeleteGroupMemberOption,
                onMakeGroupMemberClicked = {
                    delegate.onMakeGroupAdminButtonClicked(user)
                },
                onDeleteGroupMemberClicked = {
                    delegate.onDeleteGroupMemberButtonClicked(user)
                }
            )
        }
    }

    /**
     * Does nothing until a group is loaded. Otherwise it refills the reused sheet from the current
     * group and data source, and the share-in-group callback captures this group.
     */
    private fun showShareSheet() {
        val group = this.group ?: return

        shareSheet.description = group.name
        shareSheet.thumbnailKey = group.image?.thumbnailKey
        shareSheet.groups = dataSource.groupsToShareIn()
        shareSheet.shareUrl = dataSource.shareGroupUrl(group._id)
        shareSheet.onShareInGroupSelected = { delegate.onShareGroupInGroupClicked(it, group) }
        shareSheet.show()
    }

    /**
     * A locally cropped picture takes precedence over the group's image. Without one, the
     * placeholder is passed only once loading has finished and there is no image, so while loading
     * the header gets no placeholder. Title and description are updated only when a group exists.
     */
    private fun updateFancyDetailView() {
        val croppedUri = dataSource.groupPicture()
        val groupImage = dataSource.groupImage()

        if (croppedUri != null) {
            binding.fancyDetailView.updateImage(croppedUri)
        } else {
            binding.fancyDetailView.updateImage(groupImage, if (!isLoadingGroup && groupImage == null) {
                R.drawable.ic_group_detail_placeholder
            } else null)
        }

        val group = this.group ?: return

        binding.fancyDetailView.isSubtitleVisible = false
        // The description is hidden while a post is being shared, even if the group has one.
        binding.fancyDetailView.isDescriptionVisible = group.hasDescription && !isSharingPost

        binding.fancyDetailView.updateUI(
            title = group.name,
            subtitle = null,
            description = group.description
        )
    }

    private fun updateGroupMembersView() {
        val newList = dataSource.groupDetailListViewModels()
        // The old list is copied with toList because the cached list is cleared and refilled
        // inside the notify block. The copy keeps the diff's old side intact.
        val diffCallback = DiffCallback(groupDetailListViewModels.toList(), newList)

        val recyclerView = binding.groupDetailGroupMembersRecyclerView
        // For example, the list stays hidden while loading, or when the data source returns no
        // rows.
        recyclerView.isVisible = !isLoadingGroup && newList.isNotEmpty()

        recyclerView.notifyDataSetChanged(callback = diffCallback) {
            groupDetailListViewModels.clear()
            groupDetailListViewModels.addAll(newList)
        }
    }

    /**
     * The notification and leave rows appear only for approved members, and the delete row only
     * when the data source allows deletion. Every row is hidden while loading.
     */
    private fun updateSettingsView() {
        binding.groupDetailNotificationSettings.isVisible = !isLoadingGroup && isApprovedGroupMember
        binding.leaveGroupItem.isVisible = !isLoadingGroup && isApprovedGroupMember
        binding.groupDetailDeleteGroupItem.isVisible = !isLoadingGroup && dataSource.canDeleteGroup()
        // These two lines read visibilities set just above, so they must stay after those
        // assignments. For example, an approved member who cannot delete sees the title and the
        // leave row, and the delete row stays hidden.
        binding.groupDetailDeleteGroupItem.isTopDividerVisible = binding.leaveGroupItem.isVisible
        binding.settingsSectionTitleView.isVisible = !isLoadingGroup && (binding.leaveGroupItem.isVisible || binding.groupDetailDeleteGroupItem.isVisible)
    }

    /**
     * Sets up the header controls: the share-post hint for non-members, the access button and its
     * spinner, and the edit buttons.
     */
    private fun updateTopView() {
        binding.groupDetailTopContainer.isVisible = !isLoadingGroup

        binding.groupDetailSharePostTextView.isVisible = isSharingPost && !isApprovedGroupMember
        binding.groupDetailSharePostTextView.text = getString(
            when {
                // Start groups get the join instruction, and every other group gets the
                // invitation-only instruction.
                isStartGroup -> R.string.join_start_group_to_read_post_instruction_text
                else -> R.string.join_invitation_only_group_to_read_post_instruction_text
            }
        )

        // The access button is gone only for approved members who cannot jump to the group on the
        // timeline.
        binding.groupDetailAccessButton.isGone = isApprovedGroupMember && !canGoToGroupOnTimeline
        // The first matching case wins. The text is emptied while access is updating so the
        // spinner shows in its place. For example, a pending member of a start group sees
        // "withdraw request", because pending is checked before the start-group cases.
        binding.groupDetailAccessButton.text = when {
            isUpdatingGroupAccess -> ""
            isApprovedGroupMember -> getString(R.string.go_to_group)
            isPendingGroupMember -> getString(R.string.withdraw_request)
            isStartGroup && isSharingPost -> getString(R.string.join_group_and_view_post)
            isStartGroup -> getString(R.string.become_member)
            else -> getString(R.string.request_access)
        }
        binding.groupDetailAccessActivityIndicator.isVisible = isUpdatingGroupAccess

        binding.editGroupButton.isVisible = canEdit
        binding.changeGroupPictureButton.isVisible = canEdit
        // Depends on the access button's visibility set above: 12 dp when it is shown, 24 dp when
        // it is gone.
        binding.changeGroupPictureButton.marginTop = dp(if (binding.groupDetailAccessButton.isVisible) 12 else 24)
        binding.addMembersButton.isVisible = canEdit
    }

    /**
     * Holds the picture and preview for the delayed delivery from the edit result. It keeps a
     * reference to the activity until it runs and calls the delegate directly when run.
     */
    private class NotifyPictureCroppedRunnable(
            private val activity: GroupDetailViewImpl,
            private val image: LocalImage,
            private val croppedImage: Uri
    ) : Runnable {
        override fun run() {
            activity.delegate.onPictureSelectedAndCropped(localImage = image, croppedPicture = croppedImage)
        }
    }

    /**
     * Holds the edited group for delivery 100 ms after the edit result when the delegate was not
     * yet assigned. It calls the delegate directly when run.
     */
    private class NotifyGroupEditedRunnable(
            private val activity: GroupDetailViewImpl,
            private val group: Group
    ) : Runnable {
        override fun run() {
            activity.delegate.onGroupEdited(group)
        }
    }
}
