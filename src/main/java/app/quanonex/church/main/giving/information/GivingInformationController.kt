/*
 * Backs the giving information screen by answering the view's data queries from its own fields,
 * the church's app type and the giving repository's transaction costs. At construction it
 * registers itself as the view's data source and delegate. Back presses are turned into
 * navigateBack on the view. If no information type was assigned by the time the view is created,
 * the screen is closed.
 */
package app.quanonex.church.main.giving.information

import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Church
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

class GivingInformationController(private val view: GivingInformationView, private val givingRepository: GivingRepository, private val church: Church, sessionRepository: SessionRepository): DonkeyController(view, sessionRepository), GivingInformationView.DataSource, GivingInformationView.Delegate {
    var fundraiser: Fundraiser? = null
    /**
     * Both fields start null and are only read through the data source methods. They must be
     * assigned before the view is created, because a null type closes the screen in onViewCreate.
     */
    var givingInformationType: GivingInformationView.GivingInformationType? = null

    override fun appType(): AppType {
        return church.appType
    }

    override fun fundraiser(): Fundraiser? {
        return fundraiser
    }

    override fun givingInformationType(): GivingInformationView.GivingInformationType? {
        return givingInformationType
    }

    override fun transactionCosts(): Double {
        return givingRepository.transactionCosts
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    /**
     * Registration runs at construction, so the view's lateinit dataSource and delegate are set
     * before it asks for any data.
     */
    init {
        with (view) {
            dataSource = this@GivingInformationController
            delegate = this@GivingInformationController
        }
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // Without a type there is no set of rows to explain, so the screen is closed instead of
        // left empty.
        if (givingInformationType == null) {
            view.navigateBack()
        }
    }
}
