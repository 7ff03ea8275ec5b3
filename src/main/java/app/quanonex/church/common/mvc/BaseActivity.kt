package app.quanonex.church.common.mvc

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.quanonex.church.R
import app.quanonex.church.RegisterControllerPreparationHandlerRequest
import app.quanonex.church.ViewCreatedEvent
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.downloadManager
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.common.extension.widget.setNavigationIcon
import app.quanonex.church.common.ui.ObservableLifecycleView
import app.quanonex.church.common.ui.ViewLifecycleObserver
import app.quanonex.church.common.ui.transition.BasicActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.toTransition
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Position
import app.quanonex.church.model.manifestPermission
import app.quanonex.church.model.hasPermission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass

import java.io.File

/**
 * Base activity class
 */
abstract class BaseActivity : AppCompatActivity(), MvcView, ObservableLifecycleView, CoroutineScope by MainScope() {

    /*
    Properties
     */
    override var lifecycleObservers = listOf<ViewLifecycleObserver>()
    /** Flag showing if the view should animate when updated */
    private var canAnimate = true
    /** Last obtained intent in the [onNewIntent] method */
    private var newIntent: Intent? = null
    /**
     * Holds one pending continuation per permission. Each launcher callback removes its entry and
     * resumes it, so a result is delivered once.
     */
    private val permissionRequestContinuations =
        mutableMapOf<AndroidPermission, Continuation<Boolean>>()
    /** Latest point on the screen where a touch event was dispatched to */
    var lastTouchPosition = Position(0f, 0f)
    /** Point on the screen where the last touch down event was dispatched to */
    var lastTouchDownPosition = Position(0f, 0f)

    /**
     * Launchers must be registered while the activity is being constructed, before it is started,
     * which is why they are property initialisers rather than created on request.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handlePermissionRequestResult(AndroidPermission.CAMERA, isGranted)
    }
    private val requestReadExternalStoragePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handlePermissionRequestResult(AndroidPermission.READ_EXTERNAL_STORAGE, isGranted)
    }
    /**
     * Both media permissions stand in for READ_EXTERNAL_STORAGE on API 33+. The single
     * continuation gets true only when every entry in the results map is granted.
     */
    private val requestReadMediaPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        // Granted only when every requested media permission is granted
        val isGranted = results.all { (_, granted) -> granted }
        handlePermissionRequestResult(AndroidPermission.READ_EXTERNAL_STORAGE, isGranted)
    }
    private val requestWriteExternalStoragePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handlePermissionRequestResult(AndroidPermission.WRITE_EXTERNAL_STORAGE, isGranted)
    }
    private val requestPostNotificationsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handlePermissionRequestResult(AndroidPermission.POST_NOTIFICATIONS, isGranted)
    }

    /*
    Methods
     */
    /**
     * Update the contents of the UI here.
     *
     * @param animated Whether the update may be animated
     */
    abstract fun updateUI(animated: Boolean = true)

    /**
     * Function for use once the view finished created.
     */
    open fun onCreate() {
        // Override
    }

    /**
     * Callback for back button presses.
     */
    open fun onBackButtonClicked() {
        // Override
    }

    /**
     * The preparation handler is posted before the activity starts, so it is registered before the
     * new activity's ViewCreatedEvent fires in its onCreate.
     */
    fun <T : BaseActivity> startActivity(
        activityClass: KClass<T>,
        requestCode: Int = 0,
        controllerPreparationHandler: ControllerPreparationHandler,
        transition: BasicActivityTransition? = null,
    ) {
        // Post event for controller init handling
        postEvent(
            RegisterControllerPreparationHandlerRequest(
                viewClass = activityClass as KClass<out BaseActivity>,
                controllerPreparationHandler = controllerPreparationHandler
            )
        )

        // Start new activity
        startActivity(
            activityClass,
            transition = transition,
        )
    }

    fun <T : BaseActivity> startActivity(
        activityClass: KClass<T>,
        controllerPreparationHandler: ControllerPreparationHandler,
        transition: BasicActivityTransition? = null,
    ) {
        // Post event for controller init handling
        postEvent(
            RegisterControllerPreparationHandlerRequest(
                viewClass = activityClass as KClass<out BaseActivity>,
                controllerPreparationHandler = controllerPreparationHandler
            )
        )

        // Start new activity
        startActivity(
            activityClass,
            transition = transition,
        )
    }

    fun finish(type: TransitionType?) {
        // Finish with the derived transition
        finish(type?.toTransition())
    }

    fun finish(transition: BasicActivityTransition?) {
        // The pending transition must be overridden after finish so that it applies to this exit
        // animation.
        super.finish()

        // Override pending transition if necessary
        transition?.let {
            overridePendingTransition(
                transition = it
            )
        }
    }

    /**
     * Prepare the toolbar of the activity.
     *
     * @param navigationIcon Drawable id to use as navigation icon. No navigation icon set if none provided.
     * @param title String to use for the toolbar title.
     * @param tint Color to tint navigation icon with. Default uses the church specific color.
     */
    fun initialiseToolbar(
        navigationIcon: Int? = null,
        title: String = "",
        tint: Int? = color(
            R.color.churchSpecificColor
        )
    ) {
        // Get the toolbar ui element
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // Initialise it
        setSupportActionBar(toolbar)

        // Set the navigation icon, if necessary
        navigationIcon?.let {
            toolbar.setNavigationIcon(
                iconRes = it,
                tint = tint,
                contentDescription = R.string.back
            )
        }

        // Set the title
        setTitle(title)
    }

    /**
     * updateUI may be requested from any thread, so it is marshalled to the UI thread with the
     * current animation flag.
     */
    override fun notifyDataChanged() {
        // Make update UI run on UI thread
        onUiThread { updateUI(canAnimate) }
    }

    /**
     * Only acts below Android Q. On newer versions this does nothing, and a null path is ignored.
     */
    fun notifyGalleryAppLegacy(path: String?) {
        // Cannot add image
        if(path == null) return
        // Add the image to the system gallery (legacy storage)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val file = File(path)
            MediaStore.Images.Media.insertImage(
                contentResolver,
                path,
                file.name,
                null
            )
            // A media scan broadcast makes the file visible to gallery apps on legacy storage.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(file)
            this.sendBroadcast(intent)
        }
    }

    /**
     * Code to execute when the activity appears on the screen.
     */
    open fun onAppear() {
        canAnimate = true

        // Override
    }

    /**
     * Code to execute when the activity disappears from the screen.
     */
    open fun onDisappear() {
        // Override
    }

    /*
    Override
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Restore happens before onCreate() so subclasses and observers see the restored state.
        // Observers are notified after the subclass setup.
        super.onCreate(savedInstanceState)

        // Forward back presses to onBackButtonClicked
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackButtonClicked()
                }
            }
        )

        // Notify others of view creation
        postEvent(ViewCreatedEvent(this::class, this))

        // Restore if given bundle
        savedInstanceState?.let { notifyRestore(BetterBundle(it)) }

        // Execute onCreate method
        onCreate()

        // Notify lifecycle observers of creation
        notifyCreate()
    }

    /**
     * Cancelling the MainScope here ends any coroutines, including suspended permission requests,
     * that outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Notify lifecycle observers of destruction
        notifyDestroy()

        // Cancel any coroutines that were active
        cancel()
    }

    /**
     * Stored so getIntent reflects the latest intent for singleTop-style redelivery.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        newIntent = intent
    }

    override fun onPause() {
        super.onPause()

        // Notify lifecycle observers of pausing
        notifyPause()

        // Null out intent and data cache
        newIntent = null
        // Clears the data of the intent getIntent returns, so the same deep link is not handled
        // again on the next resume.
        intent?.data = null

    }

    override fun onResume() {
        super.onResume()

        // Notify lifecycle observers of resuming
        notifyResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Notify lifecycle observers of state save request
        notifySave(BetterBundle(outState))
    }

    override fun onStart() {
        super.onStart()

        // Execute the onAppear method
        onAppear()

        // Notify lifecycle observers of app appearing
        notifyAppear()
    }

    override fun onStop() {
        super.onStop()

        // Execute the onDisappear method
        onDisappear()

        // Notify lifecycle observers of app disappearance
        notifyDisappear()
    }

    /**
     * Every event updates lastTouchPosition, but only ACTION_DOWN updates the down position, so it
     * keeps where the current gesture started.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Set last touch position
        lastTouchPosition = Position(
            x = event.x,
            y = event.y
        )

        // Set last touch down position
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastTouchDownPosition = Position(
                x = event.x,
                y = event.y
            )
        }

        return super.dispatchTouchEvent(event)
    }

    /*
     Util
     */

    /**
     * @return the intent from [onNewIntent]. If no new intent has been provided, default to the value provided by the system.
     */
    override fun getIntent(): Intent {
        // A delivered onNewIntent intent takes precedence over the launch intent until onPause
        // clears it.
        return newIntent ?: super.getIntent()
    }

    /*
    Permissions
     */
    private fun handlePermissionRequestResult(
        permission: AndroidPermission,
        isGranted: Boolean,
    ) {
        // Pop continuation of the given permission
        permissionRequestContinuations.remove(permission)
            // Resume with the result
            ?.resume(isGranted)
    }

    /**
     * Check if we have the given permission.
     *
     * @param permission The permission to check for
     */
    fun hasAndroidPermission(permission: AndroidPermission): Boolean {
        return permission.hasPermission(this)
    }

    /**
     * Suspends until the matching launcher callback resumes the saved continuation. If the
     * permission is already held, it returns true at once. Below API 23 the continuation is never
     * resumed, so the caller stays suspended until this activity's scope is cancelled.
     */
    suspend fun requestPermission(permission: AndroidPermission): Boolean {
        // Suspend coroutine to request permission
        return suspendCoroutine { continuation ->
            val androidPermissionName = permission.manifestPermission

            // Request the permission
            when {
                // Already has permission
                hasAndroidPermission(permission) -> continuation.resume(true)

                // Runtime permissions are not requested below API 23
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> return@suspendCoroutine

                // Request permission
                else -> {
                    // Save the continuation for later, unless one is already saved
                    if (!permissionRequestContinuations.containsKey(permission)) {
                        // Only the first pending continuation per permission is kept. A second
                        // concurrent request for the same permission is never resumed, and its
                        // caller stays suspended.
                        permissionRequestContinuations[permission] = continuation
                    }

                    // Request the permission
                    when (permission) {
                        AndroidPermission.CAMERA ->
                            requestCameraPermissionLauncher.launch(androidPermissionName)

                        // From TIRAMISU on, the read permission is requested as the image and
                        // video media permissions, so the multi-permission launcher reports under
                        // READ_EXTERNAL_STORAGE.
                        AndroidPermission.READ_EXTERNAL_STORAGE ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requestReadMediaPermissionLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.READ_MEDIA_VIDEO
                                    )
                                )
                            } else {
                                requestReadExternalStoragePermissionLauncher.launch(androidPermissionName)
                            }

                        AndroidPermission.WRITE_EXTERNAL_STORAGE ->
                            requestWriteExternalStoragePermissionLauncher.launch(androidPermissionName)

                        // Below TIRAMISU nothing is launched, so a continuation saved above for
                        // POST_NOTIFICATIONS is never resumed unless the permission check already
                        // returned true.
                        AndroidPermission.POST_NOTIFICATIONS -> {
                            when {
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                                    // No need to request permission for older API levels
                                }

                                else -> requestPostNotificationsPermissionLauncher.launch(
                                    androidPermissionName
                                )
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /*
    Downloads
     */
    /**
     * Download the specified file to the user's device from the given URL and show a toast to indicate to the user that the download has been started.
     *
     * @param name The file name to use.
     * @param url The URL location to download the file from.
     */
    fun downloadAndShowToast(
        name: String,
        url: String,
    ) {
        // Do not try to download the file when the write external storage permission has not yet been given
        if (!hasAndroidPermission(AndroidPermission.WRITE_EXTERNAL_STORAGE))
            // Downloading silently does nothing without the write permission. No toast is shown.
            return

        // Create download request
        val request =
            DownloadManager.Request(Uri.parse(url)).apply {
                setTitle(
                    name
                )
                setDescription(
                    getString(R.string.app_name)
                )
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                // The file name is used as both the notification title and the name of the file in
                // public Downloads.
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    name
                )
            }

        // Get download manager
        downloadManager.apply {
            // Send download request
            enqueue(request)

            // Show a toast to indicate the download has started
            val message = getString(R.string.file_has_started_downloading)
            Toast.makeText(this@BaseActivity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
