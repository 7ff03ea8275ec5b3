package app.quanonex.church.common.mvc

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.quanonex.church.RegisterControllerPreparationHandlerRequest
import app.quanonex.church.ViewCreatedEvent
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.common.ui.ObservableLifecycleView
import app.quanonex.church.common.ui.ViewLifecycleObserver
import app.quanonex.church.common.ui.transition.BasicActivityTransition
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Position
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A FrameLayout that reports its lifecycle to registered observers and gives subclasses a
 * coroutine scope tied to window attachment: launched work runs on the main dispatcher and is
 * cancelled when the view detaches.
 */
open class BaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MvcView, ObservableLifecycleView,
    CoroutineScope {
    // *** PRIVATE FIELDS ***

    private var canAnimate = false
    /**
     * Guards the creation step so ViewCreatedEvent and onCreate run once per instance, even though
     * the view can be attached many times.
     */
    private var isCreated = false

    // *** OVERRIDES ***

    override var lifecycleObservers = listOf<ViewLifecycleObserver>()

    /**
     * Replaced with a fresh MainScope on reattach, so coroutineContext reads this field on every
     * access instead of capturing one scope.
     */
    private var coroutineScope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    // *** ACTIONS ***

    fun <T : BaseActivity> startActivity(
        activityClass: KClass<T>,
        transition: BasicActivityTransition
    ) {
        activity?.startActivity(activityClass, transition = transition)
    }

    /**
     * Unlike the overload above, this casts the activity to BaseActivity without a null check, so
     * it throws when the view is not hosted by one.
     */
    fun <T : BaseActivity> startActivity(
        activityClass: KClass<T>,
        controllerPreparationHandler: (MvcController) -> Unit,
        transition: BasicActivityTransition? = null
    ) {
        (activity as BaseActivity).startActivity(
            activityClass,
            controllerPreparationHandler,
            transition
        )
    }

    fun <T : BaseView> registerControllerPreparationHandler(
        view: T,
        controllerPreparationHandler: (MvcController) -> Unit,
    ) {
        // The view instance itself serves as the token (see token()), so the handler is keyed to
        // that exact child.
        postEvent(
            RegisterControllerPreparationHandlerRequest(
                view.token(),
                controllerPreparationHandler
            )
        )
    }

    /**
     * The extension form lets a view add a child to any ViewGroup, such as a nested container,
     * with the same registration step.
     */
    fun <T : BaseView> ViewGroup.addView(
        view: T,
        controllerPreparationHandler: (MvcController) -> Unit
    ) {
        // Posting comes before adding because adding to an attached parent runs the child's
        // onAttachedToWindow, which posts its ViewCreatedEvent.
        postEvent(
            RegisterControllerPreparationHandlerRequest(
                view.token(),
                controllerPreparationHandler
            )
        )
        addView(view)
    }

    fun <T : BaseView> ViewGroup.addView(
        view: T,
        index: Int,
        controllerPreparationHandler: (MvcController) -> Unit
    ) {
        postEvent(
            RegisterControllerPreparationHandlerRequest(
                view.token(),
                controllerPreparationHandler
            )
        )
        addView(view, index)
    }

    /**
     * The member form adds the child directly to this view.
     */
    fun <T : BaseView> addView(
        view: T,
        controllerPreparationHandler: (MvcController) -> Unit
    ) {
        postEvent(
            RegisterControllerPreparationHandlerRequest(
                view.token(),
                controllerPreparationHandler
            )
        )
        addView(view)
    }

    fun <T : BaseView> addView(
        view: T,
        index: Int,
        controllerPreparationHandler: (MvcController) -> Unit
    ) {
        postEvent(
            RegisterControllerPreparationHandlerRequest(
                view.token(),
                controllerPreparationHandler
            )
        )
        addView(view, index)
    }

    /**
     * Delegates to the hosting BaseActivity and suspends until it returns the result; it throws if
     * the host is not a BaseActivity.
     */
    suspend fun requestPermission(
        permission: AndroidPermission
    ): Boolean = (activity as BaseActivity).requestPermission(permission)

    // *** ANDROID VIEW LIFECYCLE CALLBACKS ***

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Don't use if-else blocks here, options aren't mutually exclusive!
        if (!isCreated) {
            // Posted before onCreate, so listeners receive the view before subclass setup runs.
            postEvent(ViewCreatedEvent(token(), this))
            onCreate()
            notifyCreate()
            // Set only after notifyCreate, so a throw in onCreate leaves the view uncreated and
            // the block runs again on the next attach.
            isCreated = true
        }

        // Recreate the scope if it was cancelled on a previous detach
        val job = coroutineScope.coroutineContext[Job]
        if (job != null && !job.isActive) {
            this.coroutineScope = MainScope()
        }

        // Runs on every attach, after the scope has been renewed, so onAppear can launch
        // coroutines.
        onAppear()
        notifyAppear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDisappear()
        notifyDisappear()
        // Cancelled last, so onDisappear and observers still run with a live scope; the cancelled
        // job is detected and replaced on the next attach.
        coroutineScope.cancel()
    }

    // *** MVC VIEW ***

    fun token(): Any = this

    override fun notifyDataChanged() {
        onUiThread {
            // canAnimate is false until the first onAppear, so data arriving before the view has
            // appeared redraws without animation.
            updateUI(canAnimate)
        }
    }

    open fun updateUI(animated: Boolean = true) {
    }

    open fun onCreate() {
    }

    open fun onAppear() {
        // Never reset to false, so once the view has appeared, later updates animate even after it
        // detaches; overrides must call super to enable animation.
        canAnimate = true
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDisappear() {
    }

    open fun onBackButtonClicked(): Boolean = false

    /**
     * Throws ClassCastException if the hosting activity is not a BaseActivity.
     */
    fun getLastTouchDownPosition(): Position =
        (activity as BaseActivity).lastTouchDownPosition
}
