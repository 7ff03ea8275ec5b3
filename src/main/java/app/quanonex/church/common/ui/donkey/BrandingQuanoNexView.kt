/*
 * Shows a branding line with a logo. Its text is chosen from the brandingType XML attribute, and
 * if the view was declared clickable, a tap opens the information screen. The init block reads the
 * attribute, picks one of two strings, and applies it through withQuanoNexLogo. Only then does it
 * register the click listener, which calls navigateToInformationPage.
 */
package app.quanonex.church.common.ui.donkey

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.withQuanoNexLogo
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.BrandingQuanoNexViewBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.settings.information.InformationViewImpl

class BrandingQuanoNexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The attribute is compared with these ordinals, so reordering the constants changes which
     * stored value selects which text.
     */
    enum class BrandingType {
        AN_APP_VIA,
        POWERED_BY;
    }

    private val binding: BrandingQuanoNexViewBinding =
        BrandingQuanoNexViewBinding.inflate(layoutInflater, this, true)

    init {
        // This default applies when the view is built in code without attributes.
        var brandedTextResourceId = R.string.branding_app_via_donkey_mobile

        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.BrandingQuanoNexView, 0, 0)
            val brandingType = typedArray.getInt(
                R.styleable.BrandingQuanoNexView_brandingType, BrandingType.AN_APP_VIA.ordinal
            )
            when {
                // Any value other than AN_APP_VIA's ordinal, including unknown ones, selects the
                // second text.
                brandingType != BrandingType.AN_APP_VIA.ordinal -> {
                    brandedTextResourceId = R.string.branding_made_possible_by_donkey_mobile
                }
            }
            // A TypedArray is pooled by the framework and has to be recycled after reading.
            typedArray.recycle()
        }

        binding.brandingQuanoNexTextView.withQuanoNexLogo(brandedTextResourceId)

        // This reads the clickable state applied by the superclass constructor from XML. Making
        // the view clickable later does not add this listener.
        if (isClickable) {
            setOnClickListener {
                navigateToInformationPage()
            }
        }
    }

    /**
     * Does nothing when the hosting activity is not a DonkeyBaseActivity, and swallows
     * ActivityNotFoundException.
     */
    @Suppress("TooGenericExceptionCaught")
    fun navigateToInformationPage() = try {
        (activity as? DonkeyBaseActivity)?.let { activity ->
            activity.startActivity(
                activityClass = InformationViewImpl::class,
                transitionType = TransitionType.PUSH
            )
        }
    } catch (e: ActivityNotFoundException) {
        // Ignored: the information page could not be opened.
    }

}
