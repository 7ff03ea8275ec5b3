/*
 * Sets up process-wide services once at startup and passes them into one MvcCoordinator. It also
 * counts lifecycle callbacks to report connectivity and which activity is active. onCreate must
 * assign every lateinit field before building MvcCoordinator, because that constructor receives
 * them. Connectivity reaches other code only as sticky events, posted on each network change and
 * each activity resume, so a subscriber that registers late still gets the last state.
 */
package app.quanonex.church

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.quanonex.church.common.extension.android.hasInternetConnection
import app.quanonex.church.common.extension.eventbus.postStickyEvent
import app.quanonex.church.main.MainView
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.InternetConnectionState
import app.quanonex.church.model.SemanticVersion
import app.quanonex.church.model.toChurch
import app.quanonex.church.repository.AlbumRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.libraries.places.api.Places
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import io.reactivex.schedulers.Schedulers
import net.danlew.android.joda.JodaTimeAndroid

/**
 * The class registers itself as its own activity lifecycle callback in onCreate, so the activity
 * counters only change after that call.
 */
class Application :
    android.app.Application(),
    android.app.Application.ActivityLifecycleCallbacks {

    private lateinit var encryptedPreferences: SharedPreferences

    private lateinit var glide: Glide

    private lateinit var glideRequestManager: RequestManager

    /**
     * Built once in onCreate and kept for the process lifetime. Reading it or any other lateinit
     * field before onCreate throws.
     */
    private lateinit var mvcCoordinator: MvcCoordinator

    private lateinit var installedAppInfo: InstalledAppInfo

    private val applicationObserver = ApplicationObserver()

    /**
     * Set on every resume, so it tells whether the most recently resumed activity is a MainView.
     * Pausing or destroying does not reset it.
     */
    var isMainActivityActive = false

    private val church = "denboschccdebanier".toChurch()

    private lateinit var albumRepository: AlbumRepository

    /**
     * True while at least one MainView has been created and not yet destroyed. For example, two
     * creations and one destruction leave a count of 1, so this is still true.
     */
    val isMainActivityCreated: Boolean
        get() = numberOfMainActivities > 0

    private var numberOfMainActivities = 0

    private val applicationId = "app.quanonex.denboschccdebanier"

    /**
     * Parsed from the device's Android release string when the object is constructed.
     */
    private val osVersion = SemanticVersion(Build.VERSION.RELEASE)

    private val appVersion = SemanticVersion(BuildConfig.VERSION_NAME)

    private val versionCode = BuildConfig.VERSION_CODE

    // MARK: - Lifecycle

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        // Crash reporting is started before the remaining setup steps.
        AppCenter.start(
            this,
            Crashes::class.java
        )

        Places.initialize(this, getString(R.string.google_api_key))

        JodaTimeAndroid.init(this)

        installedAppInfo = InstalledAppInfo(
            osVersion,
            appVersion,
            versionCode
        )

        // Both Glide objects are bound to applicationContext rather than to an activity.
        glide = Glide.get(applicationContext)

        glideRequestManager = Glide.with(applicationContext)

        // The preferences must be created here because MvcCoordinator takes them in its
        // constructor below.
        encryptedPreferences = createEncryptedSharedPreferences()

        albumRepository = AlbumRepository(applicationContext)

        mvcCoordinator = MvcCoordinator(
            glide,
            glideRequestManager,
            encryptedPreferences,
            albumRepository,
            church,
            installedAppInfo,
            resources,
            applicationId
        )

        // Fires for the whole process, not for each activity, so the observer sees foreground
        // transitions.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(applicationObserver)

        registerActivityLifecycleCallbacks(this)

        // The emitted connectivity value is ignored. Each change triggers a fresh
        // hasInternetConnection check, and the result is posted as a sticky event.
        ReactiveNetwork.observeNetworkConnectivity(applicationContext)
            .subscribeOn(Schedulers.io())
            .subscribe { _ ->
                val state = if (hasInternetConnection)
                    InternetConnectionState.CONNECTED
                else InternetConnectionState.DISCONNECTED
                postStickyEvent(state)
            }
    }

    // MARK: - Encrypted shared preferences

    private fun createEncryptedSharedPreferences(): SharedPreferences {
        // The key uses the AES256_GCM scheme, which the library requires for the encrypted
        // preferences created below.
        val masterKey = MasterKey.Builder(applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // The file name is derived from applicationId, giving
        // "app.quanonex.denboschccdebanier.encryptedsharedpreferences".
        return EncryptedSharedPreferences.create(
            applicationContext,
            "$applicationId.encryptedsharedpreferences",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    // MARK: - Activity lifecycle callbacks

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // Only MainView activities count. Other activities never change the counter.
        if (activity is MainView) {
            numberOfMainActivities += 1
        }
    }

    override fun onActivityDestroyed(view: Activity) {
        if (view is MainView) {
            numberOfMainActivities -= 1
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // Repeats the network check on each resume, so a returning screen posts the current state
        // even if no connectivity change occurred.
        val state = if (hasInternetConnection) {
            InternetConnectionState.CONNECTED
        } else {
            InternetConnectionState.DISCONNECTED
        }
        postStickyEvent(state)

        isMainActivityActive = activity is MainView
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
