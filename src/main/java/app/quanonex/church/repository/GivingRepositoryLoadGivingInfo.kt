/*
 * Starts four giving requests in parallel, then stores the results on GivingRepository and passes
 * a GivingInfo snapshot to each observer.
 */
package app.quanonex.church.repository

import android.net.Uri
import app.quanonex.church.model.RemotePdf
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * All remote calls (transaction costs, remote balance, charities, fundraisers) start together. Fields and
 * observers update only after everything has been awaited.
 */
internal suspend fun GivingRepository.loadGivingInfo(pdfUri: (RemotePdf) -> Uri) {
    // Every await comes before the first assignment, so if one request throws, coroutineScope
    // cancels the others and no field changes.
    coroutineScope {
        val transactionCostsDeferred = async { givingApi.getTransactionCosts() }
        val balanceDeferred = async { getBalance() }
        val charitiesDeferred = async { givingApi.getCharities() }
        val fundraisersDeferred = async { loadFundraisersSafely() }

        val charityResponse = charitiesDeferred.await()
        // The balance result is discarded; only its completion is awaited before the transaction
        // costs are read.
        transactionCosts = balanceDeferred.await().run { transactionCostsDeferred.await() }.toDouble()
        fundraisers = fundraisersDeferred.await()
        charities = charityResponse.charities
        givingQRCode = charityResponse.qrCode
        hasLoadedGivingInfoAtLeastOnce = true
        // PDF uris are filled in before observers are notified, so observers receive fundraisers
        // with resolved uris.
        fundraisers.flatMap { it.pdfs }.forEach {
            it.uri = pdfUri(it)
        }
        val info = GivingInfo(balance = balance, charities = charities, fundraisers = fundraisers)
        observers.forEach { it.onGivingInfoUpdated(info) }
    }
}
