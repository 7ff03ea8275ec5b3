/*
 * Declares the giving service calls as suspend functions, so callers run them from a coroutine.
 * Results come back as models or as this package's response types, and money amounts are passed as
 * Double.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Charity
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.Transaction

import java.io.File

@Keep
interface GivingApi {
    /**
     * None of the other calls take a token parameter, so this is the only way to provide one; it
     * also accepts null.
     */
    fun setAccessToken(accessToken: String?)

    suspend fun createCharity(name: String, description: String): Charity

    /**
     * The listener receives the upload progress in percent.
     */
    suspend fun createFundraiser(
        name: String,
        description: String,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        linkPreviews: List<LinkPreview>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ): Fundraiser

    /**
     * Sends several charity donations in one call and returns the resulting balance.
     */
    suspend fun donateToCharities(charityDonations: List<CharityDonation>): DonateToCharitiesResponse

    suspend fun donateToFundraiserWithDirectDebit(fundraiser: Fundraiser, amount: Double, iban: String)

    /**
     * Like updateBalance, this returns a StartIdealTransactionResponse, while the direct-debit
     * variant above returns nothing.
     */
    suspend fun donateToFundraiserWithIdeal(bank: Bank, fundraiser: Fundraiser, amount: Double): StartIdealTransactionResponse

    suspend fun getBalance(): Double

    suspend fun getBanks(): List<Bank>

    suspend fun getCharities(): GetCharitiesResponse

    suspend fun getFundraiser(fundraiserId: String): Fundraiser

    suspend fun getFundraisers(): List<Fundraiser>

    /**
     * A null nextFrom asks for the first page.
     */
    suspend fun getHistory(nextFrom: String?): GetGivingHistoryResponse

    /**
     * Asks for one year's tax figures; the response also says whether that year has direct debit
     * transactions.
     */
    suspend fun getHistoryTaxes(year: Int): GetGivingHistoryTaxesResponse

    suspend fun getTransactionCosts(): Double

    suspend fun getTransactionStatus(transactionId: String): Transaction

    suspend fun stopFundraiser(fundraiserId: String)

    /**
     * Tops up the balance through iDEAL at the given bank.
     */
    suspend fun updateBalance(bank: Bank, amount: Double): StartIdealTransactionResponse

    suspend fun updateCharity(charityId: String, description: String, isActive: Boolean): Charity

    /**
     * Unlike createFundraiser, this takes the whole fundraiser instead of a name and description
     * and has no link preview list; the listener again gets upload progress in percent.
     */
    suspend fun updateFundraiser(
        fundraiser: Fundraiser,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ): Fundraiser
}
