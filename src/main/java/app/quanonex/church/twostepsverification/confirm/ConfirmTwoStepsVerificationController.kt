/*
 * Drives a screen where the user enters a six-digit confirmation code, either to finish signing in
 * or to turn on two-step verification by SMS or software token. The view pulls state through the
 * DataSource overrides and reports taps and edits through the Delegate overrides. The loading and
 * resend setters, and each code edit, ask the view to redraw. Confirming and resending run on the
 * IO dispatcher, then either navigate onward or turn a failure into an expired, unknown or generic
 * error. State is written to a bundle on save and read back on restore, which leaves the page when
 * required data is missing.
 */
package app.quanonex.church.twostepsverification.confirm

import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.isExpiredConfirmationCode
import app.quanonex.church.api.isInvalidConfirmationCode
import app.quanonex.church.api.isInvalidOrExpiredMFASession
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isSixDigits
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.donkey.MessageButtonType
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.PinFlow
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import kotlinx.coroutines.Dispatchers

/**
 * The session repository is only passed to DonkeyController; the confirm and resend code reaches
 * it through the inherited sessionRepository.
 */
class ConfirmTwoStepsVerificationController(
  private val view: ConfirmTwoStepsVerificationView,
  private val givingRepository: GivingRepository,
  private val userRepository: UserRepository,
  sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), ConfirmTwoStepsVerificationView.DataSource, ConfirmTwoStepsVerificationView.Delegate {

  // state
  var twoStepsVerificationType = TwoStepsVerificationType.SIGN_IN
  var twoStepsVerificationMethod = MFAMethod.SOFTWARE_TOKEN_MFA
  var emailAddress = ""
  var password = ""
  var phoneNumber = ""
  var pinFlow: PinFlow = PinFlow()
  /**
   * The getter ignores the stored field and is true only when the method is SMS_MFA; the setter
   * still stores the value and asks the view to redraw.
   */
  private var canResendConfirmationCode = false
    // check if confirmation code was sent with sms
    get() = twoStepsVerificationMethod == MFAMethod.SMS_MFA
    set(value) {
      field = value
      view.notifyDataChanged()
    }
  /**
   * Holds the latest text from onConfirmationCodeChanged; it is not saved, so a restored page
   * starts with an empty code.
   */
  private var confirmationCode = ""
  var informationMessageType: InformationMessageType? = null
  /**
   * Set by handleConfirmSignInOrMFAException and cleared on every edit, so the error shows only
   * until the user types again.
   */
  private var isExpiredConfirmationCode = false
  /**
   * Every change redraws the view, and navigateBackIfPossible reads it to block back while a
   * request runs.
   */
  private var isLoading = false
    set(value) {
      field = value
      view.notifyDataChanged()
    }
  private var isUnknownConfirmationCode = false

  init {
    view.dataSource = this
    view.delegate = this
  }

  // lifecycle
  override fun onViewRestore(savedState: BetterBundle) {
    super.onViewRestore(savedState)
    val bundle = savedState.bundle
    // Each enum is read back by name; a missing key or a name valueOf rejects gives null and falls
    // back, so a saved "FOO" restores as SIGN_IN.
    twoStepsVerificationType = (if (bundle.containsKey("twoStepsVerificationType")) bundle.get("twoStepsVerificationType") as String else null)?.let {
      try {
        TwoStepsVerificationType.valueOf(it)
      } catch (ex: IllegalArgumentException) {
        null
      }
    } ?: TwoStepsVerificationType.SIGN_IN
    twoStepsVerificationMethod = (if (bundle.containsKey("twoStepsVerificationMethod")) bundle.get("twoStepsVerificationMethod") as String else null)?.let {
      try {
        MFAMethod.valueOf(it)
      } catch (ex: IllegalArgumentException) {
        null
      }
    } ?: MFAMethod.SOFTWARE_TOKEN_MFA
    emailAddress = (if (bundle.containsKey("emailAddress")) bundle.get("emailAddress") as String else null) ?: ""
    password = (if (bundle.containsKey("password")) bundle.get("password") as String else null) ?: ""
    phoneNumber = (if (bundle.containsKey("phoneNumber")) bundle.get("phoneNumber") as String else null) ?: ""
    // Unlike the other fields this has no default, so a missing or unknown name leaves it null and
    // the main page later gets no message.
    informationMessageType = (if (bundle.containsKey("informationMessageType")) bundle.get("informationMessageType") as String else null)?.let {
      try {
        InformationMessageType.valueOf(it)
      } catch (ex: IllegalArgumentException) {
        null
      }
    }
    // PinFlow is stored as Moshi JSON; a parse failure is printed and rethrown, while a missing
    // key gives a fresh PinFlow.
    pinFlow = bundle.getString("pinFlow")?.let {
      try {
        moshi.adapter(PinFlow::class.java).fromJson(it)
      } catch (ex: Exception) {
        ex.printStackTrace()
        throw ex
      }
    } ?: PinFlow()
    // the restored state lacks the data this page needs
    if (
      twoStepsVerificationType == TwoStepsVerificationType.ENABLE &&
      phoneNumber.isBlank()
    ) {
      // Enabling needs the phone number, and signing in needs the email and password to confirm
      // and to resend, so a restore without them leaves the page.
      view.navigateBack()
    }
    if (
      twoStepsVerificationType == TwoStepsVerificationType.SIGN_IN &&
      (emailAddress.isBlank() || password.isBlank())
    ) {
      view.navigateBack()
    }
  }

  override fun onViewSave(state: BetterBundle) {
    super.onViewSave(state)
    val bundle = state.bundle
    bundle.putCharSequence("twoStepsVerificationType", twoStepsVerificationType.name)
    bundle.putCharSequence("twoStepsVerificationMethod", twoStepsVerificationMethod.name)
    bundle.putCharSequence("emailAddress", emailAddress)
    bundle.putCharSequence("password", password)
    bundle.putCharSequence("phoneNumber", phoneNumber)
    // Removing the key when the type is null makes a restore read null instead of a value left in
    // the bundle earlier.
    informationMessageType?.name?.let { bundle.putCharSequence("informationMessageType", it) }
      ?: bundle.remove("informationMessageType")
    bundle.putString("pinFlow", moshi.adapter(PinFlow::class.java).toJson(pinFlow))
  }

  // logic
  private fun confirmSignInOrMFAIfPossible() {
    // Without a valid code nothing is sent and the loading flag is not touched.
    if (!canContinue) return
    isLoading = true
    launchWithSupervisorScope(Dispatchers.IO) {
      try {
        // Any other type or method skips the call but still reaches navigateToNextPage.
        when (twoStepsVerificationType) {
          TwoStepsVerificationType.SIGN_IN -> sessionRepository.confirmSignIn(this@ConfirmTwoStepsVerificationController.emailAddress, confirmationCode)
          TwoStepsVerificationType.ENABLE -> {
            when (twoStepsVerificationMethod) {
              MFAMethod.SMS_MFA -> sessionRepository.confirmMFA(confirmationCode)
              MFAMethod.SOFTWARE_TOKEN_MFA -> userRepository.confirmSoftwareToken(confirmationCode)
              else -> Unit
            }
          }
          else -> Unit
        }
        // Reached only when the repository call returned without throwing.
        navigateToNextPage()
      } catch (ex: Exception) {
        handleConfirmSignInOrMFAException(ex)
      }
      // Runs after success and after a handled failure alike, so loading always ends.
      isLoading = false
    }
  }

  private fun sendConfirmationCodeAgain() {
    canResendConfirmationCode = false
    launchWithSupervisorScope(Dispatchers.IO) {
      try {
        when (twoStepsVerificationType) {
          // A new sign-in code is obtained by signing in again with the stored email and password.
          TwoStepsVerificationType.SIGN_IN -> sessionRepository.signIn(this@ConfirmTwoStepsVerificationController.emailAddress, this@ConfirmTwoStepsVerificationController.password)
          TwoStepsVerificationType.ENABLE -> sessionRepository.resendMFAConfirmationCode()
          else -> Unit
        }
        view.notifyInformationMessage(InformationMessageType.MFA_CONFIRMATION_CODE_SEND_AGAIN)
      } catch (ex: Exception) {
        // On failure the flag is set again and the error goes to the generic handler.
        canResendConfirmationCode = true
        onErrorOccurred(DonkeyError(ex))
      }
    }
  }

  private val canContinue: Boolean
    get() {
      return this.hasValidConfirmationCode
    }

  /**
   * Needs both checks, so "12345" fails on length alone.
   */
  private val hasValidConfirmationCode: Boolean
    get() {
      // a confirmation code consists of exactly six digits
      return this.confirmationCode.length == 6 && this.confirmationCode.isSixDigits()
    }

  private fun handleConfirmSignInOrMFAException(ex: Exception) {
    val donkeyApiException = ex as? DonkeyApiException
    // An invalid or expired MFA session counts as an expired code; if both flags end up true, the
    // expired message is shown.
    this.isExpiredConfirmationCode = (donkeyApiException?.isExpiredConfirmationCode() == true || donkeyApiException?.isInvalidOrExpiredMFASession() == true)
    this.isUnknownConfirmationCode = donkeyApiException?.isInvalidConfirmationCode() == true
    // Any other failure, including one that is not a DonkeyApiException, leaves both flags false
    // and takes the generic error path.
    if (!this.isExpiredConfirmationCode && !this.isUnknownConfirmationCode) {
      onErrorOccurred(DonkeyError(ex))
    } else {
      val messageType = if (this.isExpiredConfirmationCode) ErrorMessageType.EXPIRED_CONFIRMATION_CODE else ErrorMessageType.INVALID_CONFIRMATION_CODE
      // With resending allowed, the error carries a send-again button wired to
      // sendConfirmationCodeAgain.
      if (this.canResendConfirmationCode) {
        view.notifyErrorOccurred(messageType, buttonType = MessageButtonType.SEND_AGAIN, callback = ::sendConfirmationCodeAgain)
      } else {
        view.notifyErrorOccurred(messageType)
      }
    }
  }

  private fun navigateBackIfPossible() {
    if (isLoading) return
    view.navigateBack()
  }

  private fun navigateToMainPage() {
    // The information message chosen earlier travels to the main page, opened with the
    // CLEAR_TASK_AND_NEW_TASK flag type.
    view.navigateToMainPage(MainParameters(informationMessageType), TransitionType.MODAL_PUSH, IntentFlagType.CLEAR_TASK_AND_NEW_TASK)
  }

  private fun navigateToNextPage() {
    // Enabling always ends on the enabled page; for sign-in a pending forgot-PIN flow leads to the
    // PIN page, otherwise to the main page.
    val forgotPinFlowParameters = givingRepository.forgotPinFlow
    if (this.twoStepsVerificationType == TwoStepsVerificationType.ENABLE) {
      view.navigateToTwoStepsVerificationEnabledPage()
    } else if (forgotPinFlowParameters != null) {
      this.navigateToPinPage(forgotPinFlowParameters.pinFlow)
    } else {
      this.navigateToMainPage()
    }
  }

  private fun navigateToPinPage(pinFlow: PinFlow) {
    // The callback casts the new page's controller to PinController, so a controller of another
    // type would throw ClassCastException.
    view.navigateToPinPage { (it as PinController).pinFlow = pinFlow }
  }

  // data source - state
  override fun isExpiredConfirmationCode() = this.isExpiredConfirmationCode
  override fun isLoading() = this.isLoading
  override fun isUnknownConfirmationCode() = this.isUnknownConfirmationCode
  override fun canContinue() = this.canContinue
  override fun canResendConfirmationCode() = this.canResendConfirmationCode
  /**
   * Matches canContinue, since that only checks the code.
   */
  override fun isValidConfirmationCode() = this.hasValidConfirmationCode
  override fun phoneNumber() = phoneNumber
  override fun twoStepsVerificationMethod() = twoStepsVerificationMethod
  override fun twoStepsVerificationType() = twoStepsVerificationType

  // delegate
  override fun onBackButtonClicked() = navigateBackIfPossible()
  override fun onConfirmationCodeChanged(confirmationCode: String) {
    // These flags have no redrawing setter, so the view is refreshed explicitly after clearing
    // them.
    this.isExpiredConfirmationCode = false
    this.isUnknownConfirmationCode = false
    this.confirmationCode = confirmationCode
    view.notifyDataChanged()
  }

  override fun onFinishButtonClicked() = confirmSignInOrMFAIfPossible()
  override fun onSendConfirmationCodeAgainButtonClicked() = sendConfirmationCodeAgain()
}
