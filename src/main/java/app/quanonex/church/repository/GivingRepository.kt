/*
 * Keeps the signed-in user's giving state in memory and mirrors part of it in encrypted
 * preferences, wrapping each GivingApi call in session.withAccessToken. The selected bank, pin,
 * default charity amounts, pending charity donations and shown tax overview year are read from
 * preferences at construction and written back whenever they change. A value stored under the
 * wrong type or as unreadable JSON falls back to empty or null. Remote results replace the held
 * balance, charities, fundraisers and history rows only after the call returns. As a session
 * observer it passes token changes to the API and wipes giving state on sign-out, invalidation or
 * account deletion. Registered observers are told when loadGivingInfo finishes.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences
import android.net.Uri
import androidx.annotation.Keep
import app.quanonex.church.api.DonkeyApiErrorTypes
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.api.giving.GivingApi
import app.quanonex.church.common.extension.android.remove
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.main.giving.history.GivingHistoryRow
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Charity
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.ForgotPinFlow
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.SignedInUser
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.joda.time.DateTime
import org.joda.time.chrono.GregorianChronology
import java.io.File

class GivingRepository(
    private val givingApi: GivingApi,
    private val encryptedPreferences: SharedPreferences,
    private val session: Session,
) : GivingRepositorySubject, SessionRepository.Observer {
    /**
     * Its callback has an empty default body, so an observer can ignore updates it does not need.
     */
    interface Observer {
        fun onGivingInfoUpdated(givingInfo: GivingInfo) = Unit
    }

    /**
     * A ClassCastException from a key stored under another type, an absent key and JSON that fails
     * to parse all give an empty list, and then getAmount returns 3.5 for every index.
     * javaObjectType makes Moshi see java.lang.Double as the element type rather than the
     * primitive double.
     */
    private var defaultCharityAmounts: List<Double> = when (val defaultCharityAmountsJson = try {
        encryptedPreferences.getString(DEFAULT_CHARITY_AMOUNTS_KEY, null)
    } catch (exception: ClassCastException) {
        null
    }) {
        null -> emptyList()
        else -> try {
            moshi.adapter<List<Double>>(Types.newParameterizedType(List::class.java, Double::class.javaObjectType)).fromJson(defaultCharityAmountsJson)!!
        } catch (exception: Exception) {
            emptyList()
        }
    }

    /**
     * The setter persists every assignment with apply(), so pending donations survive a restart
     * until donateToCharities or clearGiving sets an empty list.
     */
    var charityDonations: List<CharityDonation> = when (val charityDonationsJson = try {
        encryptedPreferences.getString(CHARITY_DONATIONS_KEY, null)
    } catch (exception: ClassCastException) {
        null
    }) {
        null -> emptyList()
        else -> try {
            moshi.adapter<List<CharityDonation>>(Types.newParameterizedType(List::class.java, CharityDonation::class.java)).fromJson(charityDonationsJson)!!
        } catch (exception: Exception) {
            emptyList()
        }
    }
        set(value) {
            field = value
            encryptedPreferences.edit().putString(CHARITY_DONATIONS_KEY, moshi.adapter(List::class.java).toJson(value)).apply()
        }

    /**
     * Cursor for the next history page, taken from the last response; null after a page that
     * reported no further page.
     */
    var historyNextFrom: String? = null
        private set
    /**
     * Set once a page arrives with no next cursor; until a forced refresh it makes
     * getGivingHistoryIfPossible skip loading.
     */
    private var hasFetchedAllGivingHistory = false
    var historyRows: List<GivingHistoryRow> = emptyList()
        private set
    /**
     * Stops a second history load from starting while one is running; it is cleared in a finally
     * block, so a failed load does not leave it stuck.
     */
    private var isLoadingGivingHistory = false
    /**
     * The contains check keeps "never shown" as null. Calling getInt alone would turn a missing
     * key into the default 0.
     */
    private var shownTaxOverviewYear: Int? = when (encryptedPreferences.contains(SHOWN_TAX_OVERVIEW_YEAR)) {
        true -> try {
            encryptedPreferences.getInt(SHOWN_TAX_OVERVIEW_YEAR, 0)
        } catch (exception: ClassCastException) {
            null
        }
        else -> null
    }

    var charities: List<Charity> = emptyList()
        private set

    var fundraisers: List<Fundraiser> = emptyList()
        private set

    var totalTaxAmount: Double? = null
        private set
    var hasDirectDebitTransactions = false
        private set
    /**
     * Unlike the other restored values, a parse failure here prints its stack trace before falling
     * back to null. The setter deletes the key on null instead of storing JSON null.
     */
    var selectedBank: Bank? = when (val selectedBankJson = try {
        encryptedPreferences.getString(SELECTED_BANK_KEY, null)
    } catch (exception: ClassCastException) {
        null
    }) {
        null -> null
        else -> try {
            moshi.adapter(Bank::class.java).fromJson(selectedBankJson)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }
        set(value) {
            field = value

            when (value) {
                null -> encryptedPreferences.remove(SELECTED_BANK_KEY)
                else -> encryptedPreferences.edit().putString(SELECTED_BANK_KEY, moshi.adapter(Bank::class.java).toJson(value)).apply()
            }
        }

    var banks: List<Bank> = emptyList()
        private set
    /**
     * An immutable set replaced on every add or remove. Adding the same observer twice keeps one
     * entry, and the loop in loadGivingInfo iterates a fixed snapshot.
     */
    private var observers = setOf<Observer>()
    var hasLoadedGivingInfoAtLeastOnce = false
        private set
    var forgotPinFlow: ForgotPinFlow? = null
    var hasAccess = false
        private set
    /**
     * Restored once at construction; hasPin and isValidPin compare against this in-memory copy
     * only.
     */
    private var pin: String? = try {
        encryptedPreferences.getString(PIN_KEY, null)
    } catch (exception: ClassCastException) {
        null
    }
    var balance: Double? = null
        private set
    var givingQRCode: QRCode? = null
        private set
    /**
     * Default used until loadGivingInfo reads the current costs.
     */
    var transactionCosts = 0.24
        private set

    override fun addObserver(observer: Observer) {
        observers += observer
    }

    /**
     * The new charity is appended only after the API call returns, so an exception leaves
     * charities unchanged; the created charity is the result.
     */
    suspend fun createCharity(name: String, description: String) = session.withAccessToken {
        val charity = givingApi.createCharity(name, description)
        charities += charity
        charity
    }

    suspend fun createFundraiser(
        name: String,
        description: String,
        imageFiles: List<File>,
        videoFiles: List<LocalVideoFile>,
        pdfFiles: List<LocalPdfFile>,
        linkPreviews: List<LinkPreview>,
        onUploadProgress: (progress: Int) -> Unit,
    ) = session.withAccessToken {
        val fundraiser = givingApi.createFundraiser(name, description, imageFiles, videoFiles, pdfFiles, linkPreviews, onUploadProgress)
        fundraisers += fundraiser
        fundraiser
    }

    /**
     * The server's new balance replaces the cached one. Assigning the property through this clears
     * and persists the pending donations, because the parameter shadows it.
     */
    suspend fun donateToCharities(charityDonations: List<CharityDonation>) = session.withAccessToken {
        balance = givingApi.donateToCharities(charityDonations).newBalanceAmount
        this.charityDonations = emptyList()
    }

    suspend fun donateToFundraiserWithDirectDebit(fundraiser: Fundraiser, amount: Double, iban: String) = session.withAccessToken {
        givingApi.donateToFundraiserWithDirectDebit(fundraiser, amount, iban)
    }

    suspend fun donateToFundraiserWithIdeal(fundraiser: Fundraiser, amount: Double) = session.withAccessToken {
        // A bank must have been chosen with selectedBank first, otherwise this throws
        // NullPointerException.
        givingApi.donateToFundraiserWithIdeal(selectedBank!!, fundraiser, amount).paymentUrl
    }

    /**
     * For example, with stored amounts [5.0, 10.0], getAmount(1) gives 10.0 and getAmount(4) gives
     * 3.5.
     */
    fun getAmount(index: Int) = defaultCharityAmounts.getOrNull(index) ?: 3.5

    suspend fun getBalance() = session.withAccessToken {
        givingApi.getBalance().also { balance = it }
    }

    suspend fun getFundraiser(fundraiserId: String) = session.withAccessToken {
        givingApi.getFundraiser(fundraiserId)
    }

    val hasPin get() = pin != null

    /**
     * True only while direct debit transactions exist and the stored shown year differs from the
     * current overview year, including when nothing has been stored yet.
     */
    val mustShowDirectDebitTaxesWarning: Boolean
        get() = hasDirectDebitTransactions && shownTaxOverviewYear != taxOverviewYear

    /**
     * The previous calendar year in the Gregorian chronology and the default time zone, so the
     * value changes on the first day of a new year.
     */
    val taxOverviewYear: Int
        get() = DateTime.now(GregorianChronology.getInstance()).year - 1

    override fun onAccessTokenUpdated(accessToken: String?) = givingApi.setAccessToken(accessToken)

    override fun onAccountDeleted() = clearGiving()

    override fun onSessionInvalidated() = clearGiving()

    /**
     * Keeps the default behaviour of SessionRepository.Observer for user updates.
     */
    override fun onSignedInUserUpdated(signedInUser: SignedInUser) = super<SessionRepository.Observer>.onSignedInUserUpdated(signedInUser)

    override fun onSignedOut() = clearGiving()

    override fun removeObserver(observer: Observer) {
        observers -= observer
    }

    /**
     * The charity is stopped through updateCharity with its description unchanged and the flag
     * false. It is then removed from the local list by equality.
     */
    suspend fun stopCharity(charity: Charity) = session.withAccessToken {
        givingApi.updateCharity(charity.id, charity.description, false)
        charities -= charity
    }

    suspend fun stopFundraiser(fundraiser: Fundraiser) = session.withAccessToken {
        givingApi.stopFundraiser(fundraiser._id)
        fundraisers -= fundraiser
    }

    /**
     * Like the iDEAL donation, this needs selectedBank to be set, otherwise it throws
     * NullPointerException. The result is the payment URL for the top-up.
     */
    suspend fun updateBalance(amount: Double) = session.withAccessToken {
        givingApi.updateBalance(selectedBank!!, amount).paymentUrl
    }

    suspend fun updateCharity(charity: Charity, description: String) = session.withAccessToken {
        val updatedCharity = givingApi.updateCharity(charity.id, description, true)
        charities = charities.replaceElement(charity, updatedCharity)
        updatedCharity
    }

    suspend fun updateFundraiser(
        fundraiser: Fundraiser,
        imageFiles: List<File>,
        videoFiles: List<LocalVideoFile>,
        pdfFiles: List<LocalPdfFile>,
        onUploadProgress: (progress: Int) -> Unit,
    ) = session.withAccessToken {
        // The index is found by _id before the upload, so an edited copy with changed fields still
        // finds its original entry.
        val index = fundraisers.indexOfFirst { existingFundraiser -> existingFundraiser._id == fundraiser._id }
        val updatedFundraiser = givingApi.updateFundraiser(fundraiser, imageFiles, videoFiles, pdfFiles, onUploadProgress)

        // Carry the local uris of already known pdfs over to the updated fundraiser
        updatedFundraiser.pdfs.forEach { updatedPdfFile ->
            updatedPdfFile.uri = fundraiser.pdfs.find { fundraiserPdf -> fundraiserPdf.key == updatedPdfFile.key }?.uri
        }

        fundraisers = fundraisers.replaceElement(index, updatedFundraiser)
    }

    /**
     * Persisted fields are cleared through their setters so preferences are wiped too. The balance
     * becomes 0.0 rather than null. fundraisers, banks, hasDirectDebitTransactions and
     * transactionCosts keep their values.
     */
    private fun clearGiving() {
        selectedBank = null
        setPin(null)
        balance = 0.0
        charities = emptyList()
        setDefaultCharityAmounts(emptyList())
        charityDonations = emptyList()
        givingQRCode = null
        totalTaxAmount = null
        setShownTaxOverviewYear(null)
        historyRows = emptyList()
        historyNextFrom = null
        hasFetchedAllGivingHistory = false
        hasLoadedGivingInfoAtLeastOnce = false
        forgotPinFlow = null
        hasAccess = false
    }

    /**
     * Memory and preferences are updated together; getAmount reads only the in-memory list.
     */
    private fun setDefaultCharityAmounts(value: List<Double>) {
        defaultCharityAmounts = value
        encryptedPreferences.edit().putString(DEFAULT_CHARITY_AMOUNTS_KEY, moshi.adapter(List::class.java).toJson(value)).apply()
    }

    /**
     * An index past the stored list first fills the list up with the amounts getAmount gives.
     */
    fun setAmount(index: Int, amount: Double) =
        setDefaultCharityAmounts(List(maxOf(defaultCharityAmounts.size, index + 1), ::getAmount).replaceElement(index, amount))

    /**
     * Caches the bank list for later reads and returns it.
     */
    suspend fun loadBanks() = session.withAccessToken {
        banks = givingApi.getBanks()
        banks
    }

    /**
     * Any exception returns the fundraisers already held, so a failed request keeps the previous
     * list instead of failing loadGivingInfo.
     */
    private suspend fun loadFundraisersSafely() = try {
        givingApi.getFundraisers()
    } catch (exception: Exception) {
        fundraisers
    }

    /**
     * The cursor is stored before the rows are merged, so it always reflects the latest response
     * even on a forced refresh.
     */
    private suspend fun loadGivingHistory(from: String? = null, isForceRefresh: Boolean = false) = session.withAccessToken {
        val historyResponse = givingApi.getHistory(from)
        var allHistoryRows = historyResponse.historyRows

        historyNextFrom = historyResponse.nextFrom

        // On a force refresh the fetched page replaces the whole list. Otherwise the new rows are
        // appended after the rows already held, so the older page comes last.
        when {
            isForceRefresh -> hasFetchedAllGivingHistory = false
            else -> allHistoryRows = historyRows + allHistoryRows
        }

        historyRows = allHistoryRows

        // For example, a page whose nextFrom is set leaves the flag false; the following page with
        // a null nextFrom sets it to true.
        when (historyNextFrom) {
            null -> hasFetchedAllGivingHistory = true
        }

        historyRows
    }

    /**
     * Does nothing while a load is running or after the last page, unless the refresh is forced.
     * An exception from the load still propagates to the caller after the busy flag is reset.
     */
    suspend fun getGivingHistoryIfPossible(from: String? = null, isForceRefresh: Boolean = false) {
        when {
            isLoadingGivingHistory -> Unit
            hasFetchedAllGivingHistory && !isForceRefresh -> Unit
            else -> {
                isLoadingGivingHistory = true

                try {
                    loadGivingHistory(from, isForceRefresh)
                } finally {
                    isLoadingGivingHistory = false
                }
            }
        }
    }

    /**
     * An INVALID_PROPERTIES error is treated as having no tax data for the overview year and
     * clears both values. Every other error is rethrown.
     */
    suspend fun getGivingHistoryTaxes() = session.withAccessToken {
        try {
            val taxesResponse = givingApi.getHistoryTaxes(taxOverviewYear)
            totalTaxAmount = taxesResponse.amount
            hasDirectDebitTransactions = taxesResponse.hasDirectDebitTransactions
        } catch (exception: DonkeyApiException) {
            when (exception.errorBody.code) {
                DonkeyApiErrorTypes.INVALID_PROPERTIES.code -> {
                    totalTaxAmount = null
                    hasDirectDebitTransactions = false
                }

                else -> throw exception
            }
        }
    }

    suspend fun getTransaction(transactionId: String) = session.withAccessToken {
        givingApi.getTransactionStatus(transactionId)
    }

    /**
     * Transaction costs, balance, charities and fundraisers are requested at the same time in the
     * caller's scope. Fields and observers update only after everything has been awaited; the
     * fundraiser request swallows its own errors, any other failure fails the load.
     */
    suspend fun loadGivingInfo(coroutineScope: CoroutineScope, pdfUri: (RemotePdf) -> Uri?) {
        session.withAccessToken {
            val transactionCostsRequest = coroutineScope.async { givingApi.getTransactionCosts() }
            val balanceRequest = coroutineScope.async { givingApi.getBalance() }
            val charitiesRequest = coroutineScope.async { givingApi.getCharities() }
            val fundraisersRequest = coroutineScope.async { loadFundraisersSafely() }

            // Each field is assigned as its own await returns. If a later await throws, balance or
            // transaction costs may already hold new values while the flag and observers stay
            // untouched.
            balance = balanceRequest.await()
            transactionCosts = transactionCostsRequest.await().toDouble()
            val charityResponse = charitiesRequest.await()
            charities = charityResponse.charities
            givingQRCode = charityResponse.qrCode
            fundraisers = fundraisersRequest.await()

            // Each pdf's local uri is filled in by the caller's resolver before observers run; null
            // means no local copy.
            fundraisers.forEach { fundraiser ->
                fundraiser.pdfs.forEach { pdf -> pdf.uri = pdfUri(pdf) }
            }

            // This is set only after every request has finished without an exception.
            hasLoadedGivingInfoAtLeastOnce = true
            // Observers receive one GivingInfo built from the fields just assigned, with pdf uris
            // already resolved.
            val info = GivingInfo(balance = balance, charities = charities, fundraisers = fundraisers)
            observers.forEach { it.onGivingInfoUpdated(info) }
        }
    }

    /**
     * A null value removes the key, so hasPin stays false after a restart as well.
     */
    private fun setPin(value: String?) {
        pin = value

        when (value) {
            null -> encryptedPreferences.remove(PIN_KEY)
            else -> encryptedPreferences.edit().putString(PIN_KEY, value).apply()
        }
    }

    private fun setShownTaxOverviewYear(value: Int?) {
        shownTaxOverviewYear = value

        when (value) {
            null -> encryptedPreferences.remove(SHOWN_TAX_OVERVIEW_YEAR)
            else -> encryptedPreferences.edit().putInt(SHOWN_TAX_OVERVIEW_YEAR, value).apply()
        }
    }

    /**
     * Setting a new pin grants access at once, without a check.
     */
    fun updatePin(pin: String) {
        setPin(pin)
        hasAccess = true
    }

    /**
     * Also sets hasAccess, so a wrong entry revokes access that was granted earlier. When no pin
     * is stored, entering null matches and grants access.
     */
    fun isValidPin(enteredPin: String?): Boolean {
        hasAccess = enteredPin == pin
        return hasAccess
    }

    /**
     * Only the in-memory flag changes; the stored pin is kept.
     */
    fun revokeAccess() {
        hasAccess = false
    }

    /**
     * Records the year only when direct debit transactions exist. From then on
     * mustShowDirectDebitTaxesWarning is false until the overview year moves on.
     */
    fun updateShownTaxOverviewYearIfNeeded() = when {
        !hasDirectDebitTransactions -> Unit
        else -> setShownTaxOverviewYear(taxOverviewYear)
    }

    /**
     * Preference keys; renaming one leaves values stored under the old name unread.
     */
    @Keep
    companion object {
        private const val SELECTED_BANK_KEY = "selected_bank"
        private const val PIN_KEY = "pin_for_giving"
        private const val CHARITY_DONATIONS_KEY = "charity_donations_key"
        private const val SHOWN_TAX_OVERVIEW_YEAR = "SHOWN_TAX_OVERVIEW_YEAR"
        private const val DEFAULT_CHARITY_AMOUNTS_KEY = "default_charity_amounts"
    }
}
