/*
 * Boolean extension properties on MoneyTransferFlow that name single flows or groups of flows, so
 * callers can test for a flow without listing enum values.
 */
@file:JvmName("MoneyTransferViewKt")

package app.quanonex.church.main.giving.moneytransfer

import app.quanonex.church.main.giving.moneytransfer.MoneyTransferView.MoneyTransferFlow

/**
 * True only for the three listed flows. Any other flow, such as DONATE_TO_CHARITIES or
 * DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT, gives false.
 */
val MoneyTransferFlow.isCallbackFromBank: Boolean
    get() = listOf(
            MoneyTransferFlow.UPDATE_BALANCE,
            MoneyTransferFlow.UPDATE_BALANCE_AND_DONATE_TO_CHARITIES,
            MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_IDEAL
    ).contains(this)

val MoneyTransferFlow.isDonateToCharities: Boolean
    get() = (this == MoneyTransferFlow.DONATE_TO_CHARITIES)

val MoneyTransferFlow.isDonateToFundraiserWithDirectDebit: Boolean
    get() = (this == MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT)

/**
 * The money transfer view uses this to pick the wallet failure title.
 */
val MoneyTransferFlow.isUpdateBalance: Boolean
    get() = (this == MoneyTransferFlow.UPDATE_BALANCE)

val MoneyTransferFlow.isUpdateBalanceAndDonateToCharities: Boolean
    get() = (this == MoneyTransferFlow.UPDATE_BALANCE_AND_DONATE_TO_CHARITIES)
