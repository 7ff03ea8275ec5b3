package app.quanonex.church

import android.content.SharedPreferences
import android.content.res.Resources
import app.quanonex.church.api.devicetoken.DeviceTokenApiImpl
import app.quanonex.church.api.giving.HttpGivingApi
import app.quanonex.church.api.notificationsettings.NotificationSettingsApiImpl
import app.quanonex.church.api.session.SessionApiImpl
import app.quanonex.church.api.user.HttpUserApi
import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.common.mvc.MvcController
import app.quanonex.church.deviceid.DeviceIdRepository
import app.quanonex.church.model.Church
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.PasswordValidator
import app.quanonex.church.model.baseUrl
import app.quanonex.church.repository.AlbumRepository
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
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
    albumRepository: AlbumRepository,
    church: Church,
    installedAppInfo: InstalledAppInfo,
    private val resources: Resources,
    applicationId: String,
) {
    private val baseUrl = church.baseUrl

    // One instance per API, so the repositories that share it also share its access token.
    private val userApi = HttpUserApi(baseUrl, resources)

    private val sessionRepository = SessionRepository(
        SessionApiImpl(baseUrl, resources),
        userApi,
        DeviceTokenApiImpl(baseUrl, resources),
        encryptedPreferences,
        FirebaseMessaging.getInstance(),
        applicationId,
        resources,
        DeviceIdRepository(encryptedPreferences),
    )
    private val userRepository = UserRepository(userApi, sessionRepository)
    private val givingRepository = GivingRepository(HttpGivingApi(baseUrl, resources), encryptedPreferences, sessionRepository)
    private val notificationSettingsRepository =
        NotificationSettingsRepository(NotificationSettingsApiImpl(baseUrl, resources), encryptedPreferences, sessionRepository)

    /** Handlers registered for views that are about to be created, by view token. */
    private val preparationHandlers = ConcurrentHashMap<Any, ControllerPreparationHandler>()

    init {
        // The repositories pass the session's access token on to their APIs.
        listOf(userRepository, givingRepository, notificationSettingsRepository).forEach(sessionRepository::addObserver)
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onRegisterControllerPreparationHandlerRequest(request: RegisterControllerPreparationHandlerRequest) {
        preparationHandlers[request.viewClass] = request.controllerPreparationHandler
    }

    @Subscribe
    fun onViewCreated(event: ViewCreatedEvent) {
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
            else -> return
        }
        preparationHandlers.remove(event.viewToken)?.invoke(controller)
    }
}
