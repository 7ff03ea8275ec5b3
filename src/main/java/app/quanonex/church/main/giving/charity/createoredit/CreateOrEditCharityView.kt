/*
 * The contract between the create-or-edit charity page and its controller: the page reads its
 * text, saving and loading state from DataSource and reports edits, back and save taps to
 * Delegate.
 */
package app.quanonex.church.main.giving.charity.createoredit

import app.quanonex.church.authorizewithpin.AuthorizeWithPinView

interface CreateOrEditCharityView : AuthorizeWithPinView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        /** Only a new charity can be named; an existing one only gets a new description. */
        fun isEditing(): Boolean

        fun name(): String

        fun description(): String

        /**
         * Decides whether the page's Done menu item is enabled.
         */
        fun canSave(): Boolean

        fun isLoading(): Boolean
    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onNameChanged(name: String)

        fun onDescriptionChanged(description: String)

        fun onSaveButtonClicked()
    }
}
