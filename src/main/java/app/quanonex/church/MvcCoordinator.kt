/*
 * Builds the app's API clients and repositories from the church's base URL once, links the
 * repositories into observer chains rooted at the session repository, and then answers EventBus
 * events. Views announce themselves with ViewCreatedEvent and get a controller chosen by their
 * type, while the push service gets its controller through ServiceCreatedEvent. A preparation
 * handler can be stored first through RegisterControllerPreparationHandlerRequest and is handed
 * the new controller once, so that request has to be posted before the view's creation event. All
 * other state is fixed at construction; only the handler map changes afterwards.
 */
package app.quanonex.church

import android.content.SharedPreferences
import android.content.res.Resources
import app.quanonex.church.api.UGCReportApi
import app.quanonex.church.api.devicetoken.DeviceTokenApiImpl
import app.quanonex.church.api.giving.HttpGivingApi
import app.quanonex.church.api.notificationsettings.NotificationSettingsApiImpl
import app.quanonex.church.api.session.SessionApiImpl
import app.quanonex.church.api.user.HttpUserApi
import app.quanonex.church.choosemedia.ChooseMediaController
import app.quanonex.church.choosemedia.ChooseMediaView
import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.common.mvc.MvcController
import app.quanonex.church.cropphoto.CropPhotoController
import app.quanonex.church.cropphoto.CropPhotoView
import app.quanonex.church.deviceid.DeviceIdRepository
import app.quanonex.church.addgroupmember.AddGroupMemberController
import app.quanonex.church.addgroupmember.AddGroupMemberView
import app.quanonex.church.discover.DiscoverController
import app.quanonex.church.discover.DiscoverView
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryController
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryView
import app.quanonex.church.group.GroupModel
import app.quanonex.church.group.accessrequests.GroupAccessRequestsController
import app.quanonex.church.group.accessrequests.GroupAccessRequestsView
import app.quanonex.church.group.adminsettings.GroupAdminSettingsController
import app.quanonex.church.group.adminsettings.GroupAdminSettingsView
import app.quanonex.church.group.detail.GroupDetailController
import app.quanonex.church.group.detail.GroupDetailView
import app.quanonex.church.group.edit.CreateOrEditGroupController
import app.quanonex.church.group.edit.CreateOrEditGroupView
import app.quanonex.church.group.memberlist.GroupMemberListController
import app.quanonex.church.group.memberlist.GroupMemberListView
import app.quanonex.church.main.giving.selectaction.SelectGivingActionController
import app.quanonex.church.main.giving.selectaction.SelectGivingActionView
import app.quanonex.church.model.Church
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.PasswordValidator
import app.quanonex.church.model.baseUrl
import app.quanonex.church.post.creatoredit.CreateOrEditPostController
import app.quanonex.church.post.creatoredit.CreateOrEditPostView
import app.quanonex.church.reportugc.ReportUGCController
import app.quanonex.church.reportugc.ReportUGCView
import app.quanonex.church.repository.AlbumRepository
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UGCReportRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.share.ShareController
import app.quanonex.church.share.ShareView
import app.quanonex.church.signin.choosepassword.ChoosePasswordController
import app.quanonex.church.signin.choosepassword.ChoosePasswordView
import app.quanonex.church.signin.confirmaccount.ConfirmAccountController
import app.quanonex.church.signin.confirmaccount.ConfirmAccountView
import app.quanonex.church.signin.createprofile.CreateProfileController
import app.quanonex.church.signin.createprofile.CreateProfileView
import app.quanonex.church.signin.enteremail.EnterEmailController
import app.quanonex.church.signin.enteremail.EnterEmailView
import app.quanonex.church.signin.enterpassword.EnterPasswordController
import app.quanonex.church.signin.enterpassword.EnterPasswordView
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailController
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailView
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationView
import app.quanonex.church.welcome.WelcomeController
import app.quanonex.church.welcome.WelcomeView
import app.quanonex.church.api.event.EventApiImpl
import app.quanonex.church.main.calendar.CalendarController
import app.quanonex.church.main.calendar.CalendarView
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventController
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventView
import app.quanonex.church.main.calendar.detail.EventDetailController
import app.quanonex.church.main.calendar.detail.EventDetailView
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.api.group.GroupsApiImpl
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.repository.FileRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.api.appinfo.AppInfoApiImpl
import app.quanonex.church.api.comment.CommentApiImpl
import app.quanonex.church.api.notification.NotificationsApiImpl
import app.quanonex.church.api.post.PostApiImpl
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.feed.FeedApi
import app.quanonex.church.feed.FeedRepository
import app.quanonex.church.feed.detail.FeedDetailController
import app.quanonex.church.feed.detail.FeedDetailView
import app.quanonex.church.main.MainController
import app.quanonex.church.main.MainView
import app.quanonex.church.main.mychurch.MyChurchController
import app.quanonex.church.main.mychurch.MyChurchView
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.detail.PostDetailController
import app.quanonex.church.post.detail.PostDetailView
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.CommentRepository
import app.quanonex.church.repository.PostRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.statistics.HttpStatisticsApi
import app.quanonex.church.statistics.StatisticsRepository
import app.quanonex.church.linkpreview.HttpLinkPreviewApi
import app.quanonex.church.linkpreview.LinkPreviewRepository
import app.quanonex.church.main.giving.GivingView
import app.quanonex.church.main.giving.GivingController
import app.quanonex.church.main.giving.charity.amount.CharityAmountView
import app.quanonex.church.main.giving.charity.amount.CharityAmountController
import app.quanonex.church.main.giving.charity.detail.CharityDetailView
import app.quanonex.church.main.giving.charity.detail.CharityDetailController
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityView
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityController
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserView
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserController
import app.quanonex.church.main.giving.ideal.start.StartIdealTransactionView
import app.quanonex.church.main.giving.ideal.start.StartIdealTransactionController
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankView
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankController
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferView
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferController
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountView
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountController
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanView
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewController
import app.quanonex.church.main.giving.pin.PinView
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.main.giving.pin.repeat.RepeatPinView
import app.quanonex.church.main.giving.pin.repeat.RepeatPinController
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationView
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationController
import app.quanonex.church.main.giving.pin.forgot.ForgotPinView
import app.quanonex.church.main.giving.pin.forgot.ForgotPinController
import app.quanonex.church.main.giving.history.GivingHistoryView
import app.quanonex.church.main.giving.history.GivingHistoryController
import app.quanonex.church.main.giving.history.taxoverview.GivingTaxOverview
import app.quanonex.church.main.giving.history.taxoverview.GivingTaxOverviewController
import app.quanonex.church.main.giving.information.GivingInformationView
import app.quanonex.church.main.giving.information.GivingInformationController
import app.quanonex.church.settings.payment.GivingSettingsView
import app.quanonex.church.settings.payment.GivingSettingsController
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionController
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionView
import app.quanonex.church.notifications.center.NotificationCenterController
import app.quanonex.church.notifications.center.NotificationCenterView
import app.quanonex.church.notifications.push.PushNotificationController
import app.quanonex.church.notifications.push.PushNotificationService
import app.quanonex.church.notifications.settings.NotificationSettingsController
import app.quanonex.church.notifications.settings.NotificationSettingsView
import app.quanonex.church.user.unapprovedusers.UnapprovedUsersController
import app.quanonex.church.user.unapprovedusers.UnapprovedUsersView
import app.quanonex.church.appupdate.AppUpdateController
import app.quanonex.church.appupdate.AppUpdateView
import app.quanonex.church.myaccount.MyAccountController
import app.quanonex.church.myaccount.MyAccountView
import app.quanonex.church.myaccount.changepassword.ChangePasswordController
import app.quanonex.church.myaccount.changepassword.ChangePasswordView
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountController
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountView
import app.quanonex.church.settings.information.InformationController
import app.quanonex.church.settings.information.InformationView
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationController
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationView
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledController
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledView
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsController
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsView
import app.quanonex.church.user.detail.UserDetailController
import app.quanonex.church.user.detail.UserDetailView
import app.quanonex.church.user.editprofile.EditProfileController
import app.quanonex.church.user.editprofile.EditProfileView
import app.quanonex.church.webview.WebView
import app.quanonex.church.webview.WebViewController
import app.quanonex.church.api.search.HttpSearchApi
import app.quanonex.church.search.SearchController
import app.quanonex.church.search.SearchRepository
import app.quanonex.church.search.SearchResultsHighlighter
import app.quanonex.church.search.SearchView
import app.quanonex.church.user.profile.UserProfileController
import app.quanonex.church.user.profile.UserProfileView
import app.quanonex.church.settings.SettingsController
import app.quanonex.church.settings.SettingsView
import app.quanonex.church.user.list.UserListController
import app.quanonex.church.user.list.UserListView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Builds the APIs and repositories once and gives every view its controller: on [ViewCreatedEvent]
 * it creates the controller with the dependencies its constructor names and hands it the
 * preparation handler registered for that view, before the view's own onCreate() runs (events are
 * delivered on the posting thread). The view keeps its controller (as data source, delegate and
 * lifecycle observer).
 */
class MvcCoordinator(
    glide: Glide,
    glideRequestManager: RequestManager,
    encryptedPreferences: SharedPreferences,
    private val albumRepository: AlbumRepository,
    private val church: Church,
    private val installedAppInfo: InstalledAppInfo,
    private val resources: Resources,
    applicationId: String,
) {
    /**
     * Read once at construction, so every API client and the share URL builder below are built
     * with this same value and point at one church's server.
     */
    private val baseUrl = church.baseUrl

    // One instance per API, so the repositories that share it also share its access token.
    private val userApi = HttpUserApi(baseUrl, resources)

    /**
     * Shared by the session and statistics repositories and built on the encrypted preferences. It
     * must stay above both, because Kotlin rejects reading a property in an initializer before its
     * declaration.
     */
    private val deviceIdRepository = DeviceIdRepository(encryptedPreferences)

    /**
     * Nearly every repository and controller takes this one instance, so it is declared before
     * them. It gets the same userApi object as userRepository, the default FirebaseMessaging
     * instance, the application ID and the device ID repository, along with its own session and
     * device-token API clients built from the same base URL and resources.
     */
    private val sessionRepository = SessionRepository(
        SessionApiImpl(baseUrl, resources),
        userApi,
        DeviceTokenApiImpl(baseUrl, resources),
        encryptedPreferences,
        FirebaseMessaging.getInstance(),
        applicationId,
        resources,
        deviceIdRepository,
    )
    /**
     * Built on the userApi that sessionRepository also holds, so both work through one client.
     */
    private val userRepository = UserRepository(userApi, sessionRepository)
    /**
     * Giving calls go through their own HttpGivingApi; the repository also gets the encrypted
     * preferences and is registered as a session observer in init.
     */
    private val givingRepository = GivingRepository(HttpGivingApi(baseUrl, resources), encryptedPreferences, sessionRepository)
    /**
     * Same shape as the giving repository: its own API client, the encrypted preferences and the
     * session repository.
     */
    private val notificationSettingsRepository =
        NotificationSettingsRepository(NotificationSettingsApiImpl(baseUrl, resources), encryptedPreferences, sessionRepository)

    /**
     * Kept in a field, unlike most API clients here, because GroupRepository and
     * UserDetailRepository both use this one instance.
     */
    private val groupsApi = GroupsApiImpl(baseUrl, resources)
    /**
     * The my_church string is resolved once here, so the repository keeps the text for the locale
     * active when the coordinator was built.
     */
    private val groupRepository = GroupRepository(groupsApi, sessionRepository, resources.getString(R.string.my_church))
    /**
     * The file API is built from Glide and its request manager instead of the base URL, and this
     * repository takes no session repository in its constructor.
     */
    private val fileRepository = FileRepository(FileApiImpl(glide, glideRequestManager, resources))
    /**
     * Wraps fileRepository, so it must be declared after it. It is never registered with the
     * session; postRepository observes it instead.
     */
    private val pdfRepository = PdfRepository(fileRepository)
    /**
     * Once init has run, this repository observes both the session and the group repository.
     */
    private val eventRepository = EventRepository(EventApiImpl(baseUrl, resources), sessionRepository)

    /**
     * Takes the installed app info as well as the API and preferences; MainController and
     * AppUpdateController share this one instance.
     */
    private val appInfoRepository = AppInfoRepository(installedAppInfo, AppInfoApiImpl(baseUrl, resources), encryptedPreferences)
    /**
     * Passed to the push notification controller and several screens, and observed by
     * postRepository.
     */
    private val notificationRepository = NotificationRepository(NotificationsApiImpl(baseUrl, resources), encryptedPreferences, sessionRepository)
    /**
     * Built without dependencies; the same instance goes to every controller that takes a deep
     * link repository, and it is still registered as a session observer.
     */
    private val deepLinkRepository = DeepLinkRepository()
    /**
     * Uses the device ID repository declared above, alongside the session.
     */
    private val statisticsRepository = StatisticsRepository(HttpStatisticsApi(baseUrl, resources), deviceIdRepository, sessionRepository)
    /**
     * Besides the session, this repository is registered in init as an observer of the group,
     * comment, notification and PDF repositories.
     */
    private val postRepository = PostRepository(PostApiImpl(baseUrl, resources), sessionRepository)
    /**
     * Changes here also reach postRepository, which observes this repository.
     */
    private val commentRepository = CommentRepository(CommentApiImpl(baseUrl, resources), sessionRepository)
    /**
     * Reads through the shared groupsApi rather than a client of its own.
     */
    private val userDetailRepository = UserDetailRepository(groupsApi, sessionRepository)
    /**
     * Built on FeedApi from the feed package rather than the api package, but with the same base
     * URL and resources.
     */
    private val feedRepository = FeedRepository(FeedApi(baseUrl, resources), sessionRepository)
    /**
     * Takes no session repository in its constructor, yet is still registered as a session
     * observer in init.
     */
    private val linkPreviewRepository = LinkPreviewRepository(HttpLinkPreviewApi(baseUrl, resources))
    /**
     * Among the controllers created below, only ReportUGCController uses this repository.
     */
    private val ugcReportRepository = UGCReportRepository(UGCReportApi(baseUrl, resources), sessionRepository)
    /**
     * Builds share links from the base URL alone; it is neither a repository nor an observer, and
     * goes to the discover, group detail, church and post detail controllers.
     */
    private val shareUrlBuilder = ShareUrlBuilder(baseUrl)
    /**
     * Used only by SearchController, which also gets a new SearchResultsHighlighter each time it
     * is built.
     */
    private val searchRepository = SearchRepository(HttpSearchApi(baseUrl, resources), sessionRepository)

    /** Handlers registered for views that are about to be created, by view token. */
    private val preparationHandlers = ConcurrentHashMap<Any, ControllerPreparationHandler>()

    /**
     * Runs after every property above, since Kotlin executes property initializers and init blocks
     * in textual order, so all repositories and the handler map exist before anything is linked or
     * registered.
     */
    init {
        // The repositories pass the session's access token on to their APIs.
        listOf(userRepository, givingRepository, notificationSettingsRepository).forEach(sessionRepository::addObserver)
        // Events are shown with their groups, so the event repository follows the group list.
        listOf(groupRepository, fileRepository, eventRepository).forEach(sessionRepository::addObserver)
        // eventRepository now has two subjects: the session, registered on the line above, and the
        // group repository.
        groupRepository.addObserver(eventRepository)
        // The feed, its posts, comments and their read state.
        listOf(appInfoRepository, notificationRepository, deepLinkRepository, statisticsRepository, postRepository, commentRepository,
            userDetailRepository, feedRepository).forEach(sessionRepository::addObserver)
        // Registered on its own line, with the same effect as adding it to one of the lists.
        sessionRepository.addObserver(searchRepository)
        // These two come last among the session observers.
        listOf(linkPreviewRepository, ugcReportRepository).forEach(sessionRepository::addObserver)
        // From here on postRepository, already a session observer, is also added to four other
        // repositories, so changes in groups, comments, notifications or PDFs can reach it.
        groupRepository.addObserver(postRepository)
        // commentRepository is also a session observer on its own, so postRepository hears from it
        // in addition to the session.
        commentRepository.addObserver(postRepository)
        // The same notificationRepository handed to PushNotificationController gets postRepository
        // as an observer here.
        notificationRepository.addObserver(postRepository)
        // pdfRepository reaches postRepository only through this link, since it is not itself
        // registered with the session.
        pdfRepository.addObserver(postRepository)
        // Registration comes last so every field is initialized before a subscriber method can be
        // called; from here on, events posted on any thread may reach this object.
        EventBus.getDefault().register(this)
    }

    /**
     * Stores the handler from the request in preparationHandlers. The map keeps one handler per
     * key, so a second request with the same key replaces the first. Nothing here runs the
     * handler; onViewCreated takes it out later.
     */
    @Subscribe
    fun onRegisterControllerPreparationHandlerRequest(request: RegisterControllerPreparationHandlerRequest) {
        preparationHandlers[request.viewClass] = request.controllerPreparationHandler
    }

    /** The push service gets its controller, which it keeps as its delegate. */
    @Subscribe
    fun onServiceCreated(event: ServiceCreatedEvent) {
        (event.service as? PushNotificationService)?.let { PushNotificationController(it, sessionRepository, notificationRepository) }
    }

    /**
     * Runs for every ViewCreatedEvent posted after registration. Each branch passes the view,
     * smart-cast to its interface, to the controller's constructor, and the coordinator keeps no
     * reference to the result. For example, a GroupDetailView and a GroupMemberListView each get
     * their own GroupModel built over the same session, user and group repositories.
     */
    @Subscribe
    fun onViewCreated(event: ViewCreatedEvent) {
        // The when checks the view's type in order and the first match wins, so a view
        // implementing two of these interfaces gets the earlier branch's controller. An unknown
        // view takes the else branch, which returns at once: no controller is made and any stored
        // handler stays in the map. GroupModel, PasswordValidator and SearchResultsHighlighter are
        // built new for each controller, so two screens never share one, while every repository is
        // the single instance from the fields above.
        val controller: MvcController = when (val view = event.view) {
            is WelcomeView -> WelcomeController(view, resources, sessionRepository)
            is EnterEmailView -> EnterEmailController(view, sessionRepository)
            is EnterPasswordView -> EnterPasswordController(view, notificationSettingsRepository, sessionRepository)
            is ChoosePasswordView -> ChoosePasswordController(view, PasswordValidator(), givingRepository, sessionRepository)
            is ConfirmAccountView -> ConfirmAccountController(view, sessionRepository)
            is CreateProfileView -> CreateProfileController(view, sessionRepository)
            is ForgotPasswordEmailView -> ForgotPasswordEmailController(view, sessionRepository)
            is ConfirmTwoStepsVerificationView ->
                ConfirmTwoStepsVerificationController(view, givingRepository, userRepository, sessionRepository)
            is CalendarView -> CalendarController(view, groupRepository, eventRepository, sessionRepository)
            is CreateOrEditEventView -> CreateOrEditEventController(view, groupRepository, eventRepository, sessionRepository)
            is EventDetailView -> EventDetailController(view, groupRepository, eventRepository, pdfRepository, sessionRepository)
            is MainView -> MainController(view, church, appInfoRepository, userRepository, groupRepository, givingRepository,
                notificationRepository, notificationSettingsRepository, deepLinkRepository, statisticsRepository, sessionRepository)
            is MyChurchView -> MyChurchController(view, church, shareUrlBuilder, groupRepository, postRepository, notificationRepository,
                deepLinkRepository, pdfRepository, sessionRepository)
            is PostDetailView -> PostDetailController(view, church, shareUrlBuilder, groupRepository, postRepository, commentRepository,
                notificationRepository, deepLinkRepository, userDetailRepository, pdfRepository, sessionRepository)
            is FeedDetailView -> FeedDetailController(view, feedRepository, sessionRepository)
            is DiscoverView -> DiscoverController(view, church, shareUrlBuilder, groupRepository, sessionRepository)
            is GroupDetailView -> GroupDetailController(GroupModel(sessionRepository, userRepository, groupRepository), view,
                shareUrlBuilder, groupRepository, userDetailRepository, notificationRepository, resources, deepLinkRepository, sessionRepository)
            is CreateOrEditGroupView -> CreateOrEditGroupController(view, groupRepository, sessionRepository)
            is AddGroupMemberView -> AddGroupMemberController(view, userRepository, groupRepository, resources, sessionRepository)
            is GroupMemberListView -> GroupMemberListController(GroupModel(sessionRepository, userRepository, groupRepository), view,
                groupRepository, userDetailRepository, resources, sessionRepository)
            is GroupAdminSettingsView -> GroupAdminSettingsController(view, sessionRepository)
            is GroupAccessRequestsView -> GroupAccessRequestsController(view, groupRepository, sessionRepository)
            is GivingView -> GivingController(view, groupRepository, givingRepository, deepLinkRepository, pdfRepository, church, resources, sessionRepository)
            is CharityAmountView -> CharityAmountController(view, sessionRepository)
            is CharityDetailView -> CharityDetailController(view, sessionRepository)
            is CreateOrEditCharityView -> CreateOrEditCharityController(view, givingRepository, sessionRepository)
            is CreateOrEditFundraiserView -> CreateOrEditFundraiserController(view, givingRepository, linkPreviewRepository, sessionRepository)
            is StartIdealTransactionView -> StartIdealTransactionController(view, givingRepository, sessionRepository)
            is SelectBankView -> SelectBankController(view, givingRepository, sessionRepository)
            is MoneyTransferView -> MoneyTransferController(view, givingRepository, deepLinkRepository, sessionRepository)
            is EnterDirectDebitAmountView -> EnterDirectDebitAmountController(view, sessionRepository)
            is EnterIbanView -> EnterIbanViewController(view, givingRepository, sessionRepository)
            is PinView -> PinController(view, givingRepository, sessionRepository)
            is RepeatPinView -> RepeatPinController(view, givingRepository, sessionRepository)
            is PinConfirmationView -> PinConfirmationController(view, deepLinkRepository, sessionRepository)
            is ForgotPinView -> ForgotPinController(view, givingRepository, sessionRepository)
            is GivingHistoryView -> GivingHistoryController(view, givingRepository, sessionRepository)
            is GivingTaxOverview -> GivingTaxOverviewController(view, givingRepository, sessionRepository)
            is GivingInformationView -> GivingInformationController(view, givingRepository, church, sessionRepository)
            is GivingSettingsView -> GivingSettingsController(view, givingRepository, church, sessionRepository)
            is NotificationCenterView -> NotificationCenterController(view, userRepository, groupRepository, notificationRepository, sessionRepository)
            is NotificationSettingsView -> NotificationSettingsController(view, groupRepository, notificationSettingsRepository, sessionRepository)
            is AskOrEnablePushPermissionView -> AskOrEnablePushPermissionController(view, notificationSettingsRepository, sessionRepository)
            is UnapprovedUsersView -> UnapprovedUsersController(view, userRepository, church, sessionRepository)
            is AppUpdateView -> AppUpdateController(view, appInfoRepository)
            is WebView -> WebViewController(view, sessionRepository)
            is InformationView -> InformationController(view, church, installedAppInfo, resources, groupRepository, sessionRepository)
            is MyAccountView -> MyAccountController(view, resources, sessionRepository)
            is ChangePasswordView -> ChangePasswordController(view, PasswordValidator(), sessionRepository)
            is DeleteAccountView -> DeleteAccountController(view, givingRepository, church, sessionRepository)
            is TwoStepsVerificationSettingsView -> TwoStepsVerificationSettingsController(view, sessionRepository, userRepository)
            is EnableSoftwareTokenVerificationView -> EnableSoftwareTokenVerificationController(view, userRepository, sessionRepository)
            is TwoStepsVerificationEnabledView -> TwoStepsVerificationEnabledController(view, sessionRepository)
            is UserDetailView -> UserDetailController(view, userDetailRepository, userRepository, groupRepository, church,
                sessionRepository)
            is EditProfileView -> EditProfileController(view, sessionRepository)
            is SearchView -> SearchController(view, resources, church, groupRepository, searchRepository, deepLinkRepository, pdfRepository,
                SearchResultsHighlighter(resources), sessionRepository)
            is UserProfileView -> UserProfileController(view, groupRepository, sessionRepository)
            is SettingsView -> SettingsController(view, church, sessionRepository)
            is CreateOrEditPostView ->
                CreateOrEditPostController(view, church, groupRepository, postRepository, linkPreviewRepository, resources, sessionRepository)
            is ChooseMediaView -> ChooseMediaController(view, albumRepository, resources, sessionRepository)
            is SelectGivingActionView -> SelectGivingActionController(view, givingRepository, sessionRepository)
            is FullscreenMediaGalleryView -> FullscreenMediaGalleryController(view, sessionRepository)
            is CropPhotoView -> CropPhotoController(view, sessionRepository)
            is ReportUGCView -> ReportUGCController(view, ugcReportRepository, sessionRepository)
            is ShareView -> ShareController(view, groupRepository, deepLinkRepository, sessionRepository)
            is UserListView -> UserListController(view, userRepository, userDetailRepository, notificationRepository, deepLinkRepository,
                church, resources, sessionRepository)
            else -> return
        }
        // remove both fetches and deletes the handler, so it runs at most once: if a view with the
        // same token is created twice, only the first controller is passed to it. With no handler
        // stored, the ?. call skips invoke and the controller is left with its view alone. The
        // handler runs after the controller's constructor has returned, so it always receives a
        // fully built controller.
        preparationHandlers.remove(event.viewToken)?.invoke(controller)
    }
}
