/*
 * This activity draws the create-profile screen only from its DataSource and passes every user
 * action to its Delegate. onCreate inflates the binding, connects the text and click listeners to
 * the delegate, and then draws the first state without animation. Because that first updateUI
 * reads the lateinit dataSource, dataSource must be assigned before onCreate runs. updateUI reads
 * every value again on each call, so it has to be called after any state change. Both navigation
 * methods finish this activity after starting the next one.
 */
package app.quanonex.church.signin.createprofile

import android.net.Uri
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.setProgressAnimated
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewCreateProfileBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.LocalImage
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl
import app.quanonex.church.welcome.WelcomeViewImpl

class CreateProfileViewImpl: DonkeyBaseActivity(), CreateProfileView {

    /* DataSource and Delegate */

    override lateinit var dataSource: CreateProfileView.DataSource
    /**
     * The listener lambdas read delegate only when they fire, so it needs to be set only before
     * the first user input.
     */
    override lateinit var delegate: CreateProfileView.Delegate

    /* Properties */

    private val canFinish: Boolean
        get() = dataSource.canFinish()
    /**
     * These getters call the data source on every access and cache nothing, so every updateUI pass
     * shows the current state.
     */
    private val firstName: String?
        get() = dataSource.firstName()
    /**
     * This calls dataSource.profilePicture() again rather than reusing an earlier result.
     */
    private val hasProfilePicture: Boolean
        get() = profilePicture != null
    private val lastName: String?
        get() = dataSource.lastName()
    private val profilePicture: Uri?
        get() = dataSource.profilePicture()
    private val isSigningIn: Boolean
        get() = dataSource.isSigningIn()
    private val isUpdatingUser: Boolean
        get() = dataSource.isUpdatingUser()
    /**
     * Snackbars are anchored to the finish button.
     */
    override val snackBarAnchor: View?
        get() = binding.createProfileFinishButton

    /* Data */

    private lateinit var binding: ViewCreateProfileBinding

    /* Lifecycle methods */

    override fun onCreate() {

        // Call super
        super.onCreate()

        // Inflate, set and retrieve binding/view
        binding = ViewCreateProfileBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // Initialise toolbar with title
        initialiseToolbar(title = getString(R.string.create_profile_title))

        // Set listeners
        this.binding.editProfileFirstNameTextField.onTextChangedListener = { delegate.onFirstNameChanged(it) }
        this.binding.editProfileLastNameTextField.onTextChangedListener = { delegate.onLastNameChanged(it) }
        this.binding.chooseProfilePictureButton.setOnClickListener { delegate.onChooseProfilePictureButtonClicked() }
        this.binding.createProfileFinishButton.setOnClickListener { delegate.onFinishButtonClicked() }

        // Update UI
        this.updateUI(false)
    }

    /**
     * This runs on every resume, not only after onCreate, so the progress animation plays again
     * whenever the user returns to the screen.
     */
    override fun onResume() {

        // Call super
        super.onResume()

        // Set progress bar to animate to a new progress
        this.binding.createProfileProgressBar.setProgressAnimated(66, 100, 600L)
    }

    /* Actions/Events */

    override fun onBackButtonClicked() {
        this.delegate.onBackButtonClicked()
    }

    /**
     * This bridges the base activity's callback to the delegate's differently named method and
     * passes both arguments unchanged.
     */
    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        delegate.onPictureChosenAndCropped(localImage, croppedImage)
    }

    /* Methods */

    override fun updateUI(animated: Boolean) {

        // Begin delayed transition
        if (animated) {
            // The transition starts before any property is changed, so that all the changes below
            // animate together.
            beginDelayedTransition(ParallelAutoTransition())
        }

        // Update first name text field
        this.binding.editProfileFirstNameTextField.text = this.firstName
        // The text fields are locked while the user is being updated, so edits can't change values
        // that are being saved.
        this.binding.editProfileFirstNameTextField.isEnabled = !this.isUpdatingUser

        // Update last name text field
        this.binding.editProfileLastNameTextField.text = this.lastName
        this.binding.editProfileLastNameTextField.isEnabled = !this.isUpdatingUser

        // Update profile picture CardView
        this.binding.chooseProfilePictureTextView.visibility = if (!this.hasProfilePicture) View.VISIBLE else View.GONE
        // The picture card is also disabled while updating, which blocks its click listener.
        this.binding.profilePictureCardView.isEnabled = !this.isUpdatingUser

        // Update profile picture ImageView
        this.binding.profilePictureImageView.visibility = if (this.hasProfilePicture) View.VISIBLE else View.GONE
        this.binding.profilePictureImageView.loadImage(this.profilePicture)

        // Update finish button
        this.binding.createProfileFinishButton.isEnabled = this.canFinish
        // While updating, the finish button is removed and the indicator is shown. While only
        // signing in, the button stays visible and its enabled state follows canFinish. For
        // example, isSigningIn=true and isUpdatingUser=false leave the fields enabled, the button
        // visible and the indicator shown.
        this.binding.createProfileFinishButton.visibility = if (this.isUpdatingUser) View.GONE else View.VISIBLE

        // Update activity indicator
        this.binding.createProfileActivityIndicator.visibility = if (this.isSigningIn || this.isUpdatingUser) View.VISIBLE else View.GONE
    }

    /* Navigation */

    override fun navigateToWelcomePage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(WelcomeViewImpl::class, controllerPreparationHandler)
        // Finishing here keeps the create-profile screen off the back stack once the welcome page
        // opens.
        finish()
    }

    override fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(EnterPasswordViewImpl::class, controllerPreparationHandler)
        // This screen is also finished here, so going back from the password page doesn't return
        // to it.
        finish()
    }
}
