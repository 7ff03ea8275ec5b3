/*
 * Implements the giving operations over HTTP by turning each GivingApi call into one request on a
 * Retrofit proxy built from the inherited retrofit instance. Most overrides build a small body
 * object, call the matching Api method inside withExceptionHandler and, where the response is a
 * wrapper, return only one field of it. Fundraiser create and update calls assemble a multipart
 * form and wrap it so that the caller's listener receives upload progress. The one piece of
 * mutable state is the access token, held by the interceptor that this class shares with
 * BackendClient, so setAccessToken affects the requests made after it.
 */
package app.quanonex.church.api.giving

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.common.extension.okhttp3.addFormDataPartWithOptionalValue
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Charity
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.Transaction
import okhttp3.RequestBody
import okhttp3.MultipartBody
import java.io.File
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.quanonex.church.api.UploadBody as ProgressRequestBody

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class HttpGivingApi constructor(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(
        baseUrl = baseUrl,
        resources = resources,
        authorizationInterceptor = authorizationInterceptor
    ),
    GivingApi {
    /**
     * The proxy is created once, at construction, from the retrofit instance that BackendClient
     * configured with the shared interceptor.
     */
    private val api = retrofit.create(Api::class.java)

    /***************************************************************************
     *  Configure authorization interceptor
     **************************************************************************/

    override fun setAccessToken(accessToken: String?) {
        // The constructor passes this same interceptor object to BackendClient, so the token set
        // here, including null, is the value that object holds for later calls.
        authorizationInterceptor.accessToken = accessToken
    }

    /***************************************************************************
     * GivingApi
     **************************************************************************/

    override suspend fun createCharity(
        name: String,
        description: String
    ): Charity = withExceptionHandler {
        // The name and description travel as a JSON body, with no files attached.
        val body = CreateCharityBody(name, description)
        api.createCharity(body)
    }

    override suspend fun createFundraiser(
        name: String,
        description: String,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        linkPreviews: List<LinkPreview>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ): Fundraiser = withExceptionHandler {
        // FORM gives the body the multipart/form-data type, and name is always added as a plain
        // part. The parts then follow in a fixed order: description, images, videos, PDFs and link
        // previews.
        val multipartBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("name", name)
        }
            .addFormDataPartWithOptionalValue("description", description)
            .addFormDataImageFiles(localImageFiles)
            .addFormDataVideoFiles(localVideoFiles)
            .addFormDataPdfFiles(localPdfFiles)
            .addFormDataLinkPreviews(linkPreviews)
            .build()
        // Wrapping the finished multipart body lets the listener see upload progress as the files
        // are written.
        val body = ProgressRequestBody(multipartBody, onUploadProgressUpdatedListener)
        // Files are read as the request body is written, so progress updates arrive while this
        // suspended call is running.
        api.createFundraiser(body)
    }

    override suspend fun donateToCharities(charityDonations: List<CharityDonation>): DonateToCharitiesResponse = withExceptionHandler {
        // Each donation becomes one body holding only the charity id and the amount, in the same
        // order as the input, and the whole list goes in a single request.
        api.donateToCharities(
            charityDonations.map { charityDonation ->
                DonateToCharityBody(
                    charityDonation.charity.id,
                    charityDonation.amount
                )
            }
        )
    }

    /**
     * This endpoint shares its URL with the iDEAL donation. Only the body type differs: here it
     * carries an IBAN instead of a BIC, and the server returns no content.
     */
    override suspend fun donateToFundraiserWithDirectDebit(
        fundraiser: Fundraiser,
        amount: Double,
        iban: String
    ) = api.donateToFundraiserWithDirectDebit(
        fundraiserId = fundraiser._id,
        body = DonateToFundraiserBodyWithDirectDebit(
            amount = amount,
            iBAN = iban
        )
    )

    override suspend fun donateToFundraiserWithIdeal(
        bank: Bank,
        fundraiser: Fundraiser,
        amount: Double
    ): StartIdealTransactionResponse = withExceptionHandler {
        // Only the bank's BIC is sent. The response describes the transaction that was started.
        val body = DonateToFundraiserBodyWithIdeal(
            amount = amount,
            bic = bank.bic
        )
        api.donateToFundraiserWithIdeal(
            fundraiserId = fundraiser._id,
            body = body
        )
    }

    override suspend fun getBalance(): Double = withExceptionHandler {
        // The response wrapper is dropped and only its amount is returned.
        api.getBalance().amount
    }

    override suspend fun getBanks(): List<Bank> = withExceptionHandler {
        api.getBanks()
    }

    /**
     * The whole response object is returned, unlike getFundraisers, which unwraps its list.
     */
    override suspend fun getCharities(): GetCharitiesResponse = withExceptionHandler { api.getCharities() }

    override suspend fun getFundraiser(fundraiserId: String): Fundraiser = withExceptionHandler {
        api.getFundraiser(fundraiserId)
    }

    override suspend fun getFundraisers(): List<Fundraiser> = withExceptionHandler {
        // Only the fundraisers list from the response wrapper is returned.
        api.getFundraisers().fundraisers
    }

    /**
     * nextFrom is sent as the from query parameter. Retrofit leaves out a query parameter whose
     * value is null, so passing null requests the first page.
     */
    override suspend fun getHistory(
        nextFrom: String?
    ): GetGivingHistoryResponse = withExceptionHandler { api.getHistory(nextFrom) }

    /**
     * The year is sent as the year query parameter.
     */
    override suspend fun getHistoryTaxes(year: Int): GetGivingHistoryTaxesResponse = withExceptionHandler {
        api.getHistoryTaxes(year)
    }

    override suspend fun getTransactionCosts(): Double = withExceptionHandler {
        // The response wrapper is dropped and only its transactionCosts value is returned.
        api.getTransactionCosts().transactionCosts
    }

    override suspend fun getTransactionStatus(
        transactionId: String
    ): Transaction = withExceptionHandler {
        api.getTransaction(transactionId)
    }

    override suspend fun stopFundraiser(fundraiserId: String) {
        // Whatever the wrapper yields is discarded, so callers only learn whether the call threw.
        withExceptionHandler {
            api.stopFundraiser(fundraiserId)
        }
    }

    override suspend fun updateBalance(bank: Bank, amount: Double): StartIdealTransactionResponse = withExceptionHandler {
        // The constructor takes the BIC first and the amount second. This reuses the iDEAL
        // response type that donateToFundraiserWithIdeal returns.
        val body = StartIdealTransactionBody(bank.bic, amount)
        api.updateBalance(body)
    }

    override suspend fun updateCharity(
        charityId: String,
        description: String,
        isActive: Boolean
    ): Charity = withExceptionHandler {
        // Only the description and the active flag are sent, so the charity's name cannot be
        // changed through this method.
        val body = UpdateCharityBody(description, isActive)
        api.updateCharity(charityId, body)
    }

    override suspend fun updateFundraiser(
        fundraiser: Fundraiser,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ): Fundraiser = withExceptionHandler {
        // The form is rebuilt from the fundraiser's current values. Its existing images, videos
        // and PDFs are added before the new local files, so both kinds of media go in the same
        // body.
        val multipartBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("name", fundraiser.name)
        }
            .addFormDataPartWithOptionalValue("description", fundraiser.description)
            .addFormDataImages(fundraiser.images)
            .addFormDataVideos(fundraiser.videos)
            .addFormDataPdfs(fundraiser.pdfs)
            .addFormDataImageFiles(localImageFiles)
            .addFormDataVideoFiles(localVideoFiles)
            .addFormDataPdfFiles(localPdfFiles)
            .addFormDataLinkPreviews(fundraiser.linkPreviews)
            .build()
        // The progress wrapper is applied in the same way as in createFundraiser.
        val body = ProgressRequestBody(multipartBody, onUploadProgressUpdatedListener)
        // The fundraiser's _id selects the record in the path, and the form above replaces its
        // fields.
        api.updateFundraiser(fundraiser._id, body)
    }

    /***************************************************************************
     * Communication stuff
     **************************************************************************/

    interface Api {
        /**
         * The stop, updateCharity and updateFundraiser calls use a different method annotation
         * from the @POST create and donate calls, and stop also sits under the admin path.
         */
        @PATCH("v1/admin/giving/fundraisers/{fundraiserId}/stop")
        suspend fun stopFundraiser(
            @Path("fundraiserId") fundraiserId: String
        )

        /**
         * Paths have no leading slash, so Retrofit resolves them against baseUrl. The version
         * prefix differs from endpoint to endpoint.
         */
        @GET("v1/giving/balance")
        suspend fun getBalance(): GetBalanceResponse

        @GET("v1/giving/banks")
        suspend fun getBanks(): List<Bank>

        @GET("v3/giving/charities")
        suspend fun getCharities(): GetCharitiesResponse

        @GET("v2/giving/fundraisers/{fundraiserId}")
        suspend fun getFundraiser(
            @Path("fundraiserId") fundraiserId: String
        ): Fundraiser

        @GET("v3/giving/fundraisers")
        suspend fun getFundraisers(): GetFundraisersResponse

        @GET("v1/giving/history")
        suspend fun getHistory(
            @Query("from") nextFrom: String?
        ): GetGivingHistoryResponse

        @GET("v1/giving/history/taxes")
        suspend fun getHistoryTaxes(
            @Query("year") year: Int
        ): GetGivingHistoryTaxesResponse

        @GET("v1/giving/transactioncosts")
        suspend fun getTransactionCosts(): TransactionCostsResponse

        @GET("v1/giving/transactions/{transactionId}")
        suspend fun getTransaction(
            @Path("transactionId") transactionId: String
        ): Transaction

        @POST("v1/giving/balance")
        suspend fun updateBalance(
            @Body body: StartIdealTransactionBody
        ): StartIdealTransactionResponse

        /**
         * This takes a raw RequestBody so that the progress-reporting multipart body can pass
         * through unchanged.
         */
        @POST("v1/giving/fundraisers")
        suspend fun createFundraiser(
            @Body body: RequestBody
        ): Fundraiser

        @POST("v2/giving/charities")
        suspend fun createCharity(
            @Body body: CreateCharityBody
        ): Charity

        /**
         * The body is a JSON array with one element per donation.
         */
        @POST("v2/giving/charities/donate")
        suspend fun donateToCharities(
            @Body body: List<DonateToCharityBody>
        ): DonateToCharitiesResponse

        /**
         * This is the same URL as donateToFundraiserWithDirectDebit below. The body type decides
         * whether the request carries a BIC or an IBAN.
         */
        @POST("v1/giving/fundraisers/{fundraiserId}/donate")
        suspend fun donateToFundraiserWithIdeal(
            @Path("fundraiserId") fundraiserId: String,
            @Body body: DonateToFundraiserBodyWithIdeal
        ): StartIdealTransactionResponse

        @POST("v1/giving/fundraisers/{fundraiserId}/donate")
        suspend fun donateToFundraiserWithDirectDebit(
            @Path("fundraiserId") fundraiserId: String,
            @Body body: DonateToFundraiserBodyWithDirectDebit
        )

        @PATCH("v2/giving/charities/{charityId}")
        suspend fun updateCharity(
            @Path("charityId") charityId: String,
            @Body body: UpdateCharityBody
        ): Charity

        /**
         * Like createFundraiser, this accepts the progress-reporting multipart body as a raw
         * RequestBody.
         */
        @PATCH("v1/giving/fundraisers/{fundraiserId}")
        suspend fun updateFundraiser(
            @Path("fundraiserId") fundraiserId: String,
            @Body body: RequestBody
        ): Fundraiser
    }
}
