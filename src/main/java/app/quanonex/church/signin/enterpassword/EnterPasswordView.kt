/*
 * Contract between the enter-password screen and its controller. The view pulls loading and button
 * availability from DataSource and pushes user actions to Delegate. Its navigation calls take a
 * beforeCommit callback that receives the destination page's controller for setup.
 */
package app.quanonex.church.signin.enterpassword

import app.quanonex.church.donkey.DonkeyView

interface EnterPasswordView : DonkeyView {

    // region Interfaces

    interface DataSource {


        // region Properties

        val isLoading: Boolean

        // endregion


        // region Methods

        fun canContinue(): Boolean

        fun canSendForgotPasswordEmail(): Boolean

        // endregion
    }

    interface Delegate {


        // region Methods

        fun onBackButtonClicked()

        fun onContinueButtonClicked()

        fun onForgotPasswordButtonClicked()

        fun onPasswordChanged(password: String)

        // endregion
    }

    // endregion


    // region Properties

    var dataSource: DataSource

    var delegate: Delegate

    // endregion


    // region Methods

    fun navigateBack()

    /**
     * beforeCommit receives the destination controller typed as Any, so callers cast it to the
     * expected controller.
     */
    fun navigateToConfirmTwoStepsVerificationPage(beforeCommit: (Any) -> Unit)
    fun navigateToCreateProfilePage()

    fun navigateToForgotPasswordEmailPage(beforeCommit: (Any) -> Unit)

    // endregion
}
