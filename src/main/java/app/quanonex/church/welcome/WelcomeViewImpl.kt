/*
 * Runs an animated welcome screen as an activity and hands user actions to a delegate, which calls
 * back into the navigation methods here. onCreate inflates the binding, tints the wave and logo
 * images from one church colour, moves the continue button and terms text below the screen after
 * layout, and starts the first animator set. Each set starts the next when it ends, and the chain
 * finishes in an endless wave motion. A long press on the fully shown church image ends that loop
 * and runs a short reset, which starts the chain again. All animator sets are lazy, so each reads
 * view positions when it is first built.
 */
package app.quanonex.church.welcome

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.android.animation.playParallel
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.languageTag
import app.quanonex.church.common.extension.android.graphics.generateMonochromaticColors
import app.quanonex.church.common.extension.android.setUseFullscreen
import app.quanonex.church.common.extension.android.setUseTintForLightStatusBar
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.withQuanoNexLogo
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewWelcomeBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.signin.enteremail.EnterEmailViewImpl

class WelcomeViewImpl : DonkeyBaseActivity(), WelcomeView {

    /**
     * Assigned in onCreate; every lazy animator set reads it, so none of them may be touched
     * before the layout is inflated.
     */
    private lateinit var binding: ViewWelcomeBinding

    /**
     * Both are lateinit and assigned from outside; click handlers and the terms link call
     * delegate, so reading it before assignment throws.
     */
    override lateinit var dataSource: WelcomeView.DataSource
    override lateinit var delegate: WelcomeView.Delegate

    private val termsAndConditionsLink: ClickableLink by lazy {
        ClickableLink(getString(R.string.link_terms_and_conditions), true) {
            delegate.onTermsAndConditionsClicked()
        }
    }

    /**
     * Milliseconds: 250 for the reset, 1600 for the first two steps, 2400 for the reveal, and 3200
     * for each leg of the wave loop.
     */
    private val duration250 = 250L
    private val duration1600 = 1600L
    private val duration2400 = 2400L
    private val duration3200 = 3200L

    /**
     * Wave targets below are offsets from these baselines, e.g. -topWavesHeight + dp(80f) puts the
     * light top wave at -10dp.
     */
    private val topWavesHeight by lazy { dp(90f) }
    private val bottomWavesHeight by lazy { dp(210f) }

    // Distance that moves the continue button and the terms text below the screen
    private val continueButtonHiddenTranslationY by lazy {
        // Each part adds the view's height to its bottom margin, or 0 when the params carry no
        // margins; read before layout, the heights are 0. Example: a 48px button with a 16px
        // margin and a 40px text with an 8px margin give 112px.
        val buttonHeight = with(binding.welcomeContinueButton) { height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) }
        val termsHeight = with(binding.welcomeTermsAndConditionsTextView) { height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) }
        buttonHeight + termsHeight.toFloat()
    }

    /**
     * First step, 1600ms: top waves move to -10dp, -25dp and -40dp, the logo slides to 0 and fades
     * in, and bottom waves move to 150dp, 140dp and 130dp. Built in onCreate, so its start
     * positions stay fixed for every replay.
     */
    val animatorSet1 by lazy {
        AnimatorSet().apply {
            playParallel(
                translationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight + dp(80f), duration1600),
                translationYAnimation(binding.welcomeWaveTopMiddleImageView, -topWavesHeight + dp(65f), duration1600),
                translationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight + dp(50f), duration1600),
                translationYAnimation(binding.welcomeQuanoNexLogoView, 0f, duration1600),
                alphaAnimation(binding.welcomeQuanoNexLogoView, 1f, duration1600),
                translationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight - dp(60f), duration1600),
                translationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight - dp(70f), duration1600),
                translationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight - dp(80f), duration1600),
            ).addOnAnimationEndListener {
                animatorSet2.start()
            }
        }
    }

    /**
     * Second step: after 400ms every wave moves to the same 56dp offset (top -34dp, bottom 154dp)
     * while the logo fades out; built when the first step ends, it starts from that step's end
     * positions.
     */
    val animatorSet2 by lazy {
        AnimatorSet().apply {
            playParallel(
                translationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight + dp(56f), duration1600, 400),
                translationYAnimation(binding.welcomeWaveTopMiddleImageView, -topWavesHeight + dp(56f), duration1600, 400),
                translationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight + dp(56f), duration1600, 400),
                alphaAnimation(binding.welcomeQuanoNexLogoView, 0f, duration1600, 400),
                translationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight - dp(56f), duration1600, 400),
                translationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight - dp(56f), duration1600, 400),
                translationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight - dp(56f), duration1600, 400),
            ).addOnAnimationEndListener {
                animatorSet3.start()
            }
        }
    }

    /**
     * Reveal, 2400ms: top waves settle at 0, -10dp and -20dp, the church image and text fade in
     * and slide to 0, bottom waves move to 31dp, 16dp and 1dp, and the button and terms text rise
     * from hidden to 0. Built about 3600ms after start, once layout has hidden the button.
     */
    val animatorSet3 by lazy {
        AnimatorSet().apply {
            playParallel(
                translationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight + dp(90f), duration2400),
                translationYAnimation(binding.welcomeWaveTopMiddleImageView, -topWavesHeight + dp(80f), duration2400),
                translationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight + dp(70f), duration2400),
                alphaAnimation(binding.welcomeChurchImageView, 1f, duration2400),
                translationYAnimation(binding.welcomeChurchImageView, 0f, duration2400),
                alphaAnimation(binding.welcomeChurchMadeWithLoveTextView, 1f, duration2400),
                translationYAnimation(binding.welcomeChurchMadeWithLoveTextView, 0f, duration2400),
                translationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight - dp(179f), duration2400),
                translationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight - dp(194f), duration2400),
                translationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight - dp(209f), duration2400),
                translationYAnimation(binding.welcomeContinueButton, 0f, duration2400),
                translationYAnimation(binding.welcomeTermsAndConditionsTextView, 0f, duration2400),
            ).addOnAnimationEndListener {
                animatorSet4.start()
            }
        }
    }

    /**
     * Built when the reveal ends, so each wave swings between its reveal end position and its
     * target, e.g. bottom light 1dp to 6dp and top light 0 to -5dp. The top middle wave is left at
     * -10dp. It has no end listener.
     */
    @VisibleForTesting
    internal val animatorSet4 by lazy {
        AnimatorSet().apply {
            playParallel(
                infiniteReversingTranslationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight + dp(85f), duration3200),
                infiniteReversingTranslationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight + dp(75f), duration3200),
                infiniteReversingTranslationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight - dp(194f), duration3200),
                infiniteReversingTranslationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight - dp(199f), duration3200),
                infiniteReversingTranslationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight - dp(204f), duration3200),
            )
        }
    }

    /**
     * Returns the waves to -90dp and 210dp, the logo to 45dp, the church image and text to 96dp
     * with alpha 0, and the button and terms text to the hidden offset. On end it restarts the
     * first step, which replays from its onCreate positions.
     */
    private val resetAnimatorSet by lazy {
        AnimatorSet().apply {
            playParallel(
                translationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight, duration250),
                translationYAnimation(binding.welcomeWaveTopMiddleImageView, -topWavesHeight, duration250),
                translationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight, duration250),
                translationYAnimation(binding.welcomeQuanoNexLogoView, dp(45f), duration250),
                alphaAnimation(binding.welcomeQuanoNexLogoView, 0f, duration250),
                alphaAnimation(binding.welcomeChurchImageView, 0f, duration250),
                translationYAnimation(binding.welcomeChurchImageView, dp(96f), duration250),
                alphaAnimation(binding.welcomeChurchMadeWithLoveTextView, 0f, duration250),
                translationYAnimation(binding.welcomeChurchMadeWithLoveTextView, dp(96f), duration250),
                translationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight, duration250),
                translationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight, duration250),
                translationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight, duration250),
                translationYAnimation(binding.welcomeContinueButton, continueButtonHiddenTranslationY, duration250),
                translationYAnimation(binding.welcomeTermsAndConditionsTextView, continueButtonHiddenTranslationY, duration250),
            ).addOnAnimationEndListener {
                animatorSet1.start()
            }
        }
    }

    override val snackBarAnchor: View get() = binding.welcomeContinueButton

    override fun navigateBack() = finish()

    /**
     * The welcome screen stays on the back stack here.
     */
    override fun navigateToEnterEmailPage() {
        startActivity(EnterEmailViewImpl::class)
    }

    /**
     * Finishing after the start takes the welcome screen off the back stack.
     */
    override fun navigateToMainPage() {
        startActivity(MainViewImpl::class)
        finish()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUseFullscreen(true)
        setUseTintForLightStatusBar(false)

        // Tags starting with "nl" keep the image set in the layout; any other tag gets the English
        // variant.
        if (!resources.languageTag.startsWith("nl")) {
            binding.welcomeMadeWithLoveImageView.setImageResource(R.drawable.img_made_with_love_en)
        }

        binding.welcomeChurchImageView.setOnLongClickListener {
            // Acts only after the reveal has set the church image's alpha to 1 and while no reset
            // is running or waiting out a delay. Otherwise it returns false, so the press is not
            // consumed.
            if (binding.welcomeChurchImageView.alpha == 1f && !resetAnimatorSet.isRunning && !resetAnimatorSet.isStarted) {
                // Ending the loop stops its updates from fighting the reset over the same views.
                animatorSet4.end()
                resetAnimatorSet.start()
                return@setOnLongClickListener true
            }
            false
        }

        binding.welcomeContinueButton.setOnClickListener { delegate.onContinueButtonClicked() }
        binding.welcomeChurchMadeWithLoveTextView.withQuanoNexLogo(R.string.branding_app_made_with_love)
        binding.welcomeTermsAndConditionsTextView.makeClickable(termsAndConditionsLink)

        // Dark waves take the original shade, middle waves the second and light waves the third;
        // the logo parts use second and original.
        val monochromaticColors = generateMonochromaticColors(color(R.color.churchSpecificColor))
        binding.welcomeWaveTopDarkImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.original)
        binding.welcomeWaveTopMiddleImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.second)
        binding.welcomeWaveTopLightImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.third)

        binding.welcomeQuanoNexLogoImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.second)
        binding.welcomeMadeWithLoveImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.second)
        binding.welcomeQuanoNexTextImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.original)

        binding.welcomeWaveBottomDarkImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.original)
        binding.welcomeWaveBottomMiddleImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.second)
        binding.welcomeWaveBottomLightImageView.imageTintList = ColorStateList.valueOf(monochromaticColors.third)

        // Hides the button and terms text below the screen once their sizes are known. It also
        // fixes continueButtonHiddenTranslationY to real measurements before resetAnimatorSet reads it.
        doOnLayout {
            // Both views get the same offset, which also forces the lazy value to be computed from
            // measured sizes.
            with(binding) {
                mapOf(
                    welcomeTermsAndConditionsTextView to continueButtonHiddenTranslationY,
                    welcomeContinueButton to continueButtonHiddenTranslationY,
                ).forEach {
                    it.key.translationY = it.value
                }
            }
        }

        // The first step leaves the button and terms text alone, so the later layout pass can
        // still hide them.
        animatorSet1.start()

        // With false no transition begins, so this call changes nothing on screen.
        updateUI(false)
    }

    /**
     * Only the target is given, so the start alpha is read from the view when the animator starts,
     * not when it is built.
     */
    private fun alphaAnimation(view: View, alpha: Float, duration: Long, startDelay: Long = 0) =
        ObjectAnimator.ofFloat(view, View.ALPHA, alpha).apply {
            this.startDelay = startDelay
            this.duration = duration
        }

    /**
     * The start is the view's translationY at creation; REVERSE with INFINITE swings it there and
     * back forever, each leg lasting duration.
     */
    private fun infiniteReversingTranslationYAnimation(view: View, toY: Float, duration: Long) =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, toY).apply {
            this.duration = duration
            this.repeatMode = ValueAnimator.REVERSE
            this.repeatCount = ValueAnimator.INFINITE
        }

    /**
     * The start value is captured now, so a set started again later first snaps views back to that
     * position.
     */
    private fun translationYAnimation(view: View, toY: Float, duration: Long, startDelay: Long = 0) =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, toY).apply {
            this.startDelay = startDelay
            this.duration = duration
        }

    /**
     * The delegate decides what back does and may call navigateBack.
     */
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun updateUI(animated: Boolean) {
        // Layout changes made after this call are animated by a parallel auto transition; the
        // method changes no views itself.
        if (animated) beginDelayedTransition(ParallelAutoTransition())
    }
}
