/*
 * Drives the giving screens end to end under Robolectric: balance, charities and fundraisers, the
 * giving PIN, gifts, top-ups, direct debits, history and admin tools, each test starting from a
 * new account signed in through the app. Every tap that opens a screen is followed by next().
 * Lifecycle steps that the system would take are done by hand: comeBack() pauses and resumes a
 * screen, closes() waits for a screen to finish and then destroys it, and returnResult() passes a
 * finished screen's result to its parent. The first secured action asks the user to choose a PIN
 * (choose, repeat, confirm); later ones ask to enter it. The fake backend is shared, so a test
 * that alters seeded data restores it afterwards.
 */
package app.quanonex.church.main.giving

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.ui.BetterEditText
import app.quanonex.church.common.ui.iban.IbanTextField
import app.quanonex.church.find
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.shows
import app.quanonex.church.tap
import app.quanonex.church.type
import backend.Backend
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.net.URL
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The giving jobs, each driven from the start: signed in through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class GivingTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * first() throws NoSuchElementException if no user has the address built from [name].
     */
    private fun user(name: String) = backend.users.values.first { it.email == "${name.lowercase()}@example.org" }

    /** Signs [name] in with [balance] on the account; returns the main screen. */
    private fun signIn(name: String, balance: Double = 0.0, admin: Boolean = false): Activity {
        // addUser returns the new id, and the balance is set on the stored user before sign-in so
        // the first screen already sees it.
        backend.users[backend.addUser("${name.lowercase()}@example.org", name, "Smit", password = "secret123", admin = admin)]!!.balance = balance
        return TestApp.signIn("${name.lowercase()}@example.org")
    }

    /** Types [digits] on the screen's numeric keyboard. */
    private fun Activity.keys(digits: String) = digits.forEach {
        // it - '0' turns a digit into its list index, so '7' clicks R.id.key7; any other character
        // gives an index outside 0..9 and throws.
        click(listOf(R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9)[it - '0'])
    }

    private fun Activity.setText(id: Int, text: String) = findViewById<BetterEditText>(id).setText(text)

    /** The row of the list that shows [text]. */
    private fun Activity.row(text: String): View {
        // shows() waits for the text first, so find() below does not return null.
        shows(text)
        var view: View = find(text)!!
        // Climbs to the direct child of the RecyclerView, which is the whole row.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** Taps a settings item: its inner row takes the clicks. */
    private fun Activity.tapItem(id: Int) {
        TestApp.waitFor("the item") { findViewById<View>(id)?.isShown == true }
        // The outer item view does not handle the tap; the click goes to its
        // singleLineItemContainer.
        findViewById<View>(id).findViewById<View>(R.id.singleLineItemContainer).performClick()
    }

    /** Selects the first fundraiser's tab on the giving tab, as a tap on it does. */
    private fun Activity.fundraiserTab() {
        row("Food bank")
        // Tab 1 holds the fundraisers, as givingTab shows by finding the organ's text after this
        // call. row() first waits until the giving tab has loaded.
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
    }

    /** Brings this screen back to the front, as the system does when the screens above it close. */
    private fun Activity.comeBack() = InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(this@comeBack); callActivityOnResume(this@comeBack) }

    /** The intent the app sent last to another app (the browser). */
    private fun sentIntent(): Intent {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so each intent is read only
        // once.
        waitFor("an intent") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Chooses [pin] as the giving PIN in the giving settings; returns them once the confirmation has brought them back. */
    private fun choosePin(main: Activity, pin: String): Activity {
        main.click(R.id.profileButton)
        next().click(R.id.settingsButton)
        next().tapItem(R.id.settingsGivingSettingsItem)
        val settings = next().apply { tapItem(R.id.givingSettingsCreateOrChangePinItem) }
        // Two successive screens: the first chooses the PIN and the second repeats it.
        next().keys(pin)
        next().keys(pin)
        next().apply { shows(getString(R.string.pin_set)); click(R.id.pinConfirmationConfirmationButton) }
        // Confirming sends an intent back to the giving settings screen; the test checks its class
        // and then brings the settings screen forward itself.
        assertTrue(sentIntent().component!!.className.endsWith("GivingSettingsViewImpl"))
        return settings.apply { comeBack() }
    }

    /** Fails if a screen opens while the app settles. */
    private fun noScreenOpens() {
        // Advances the main looper by one second of simulated time so that delayed work runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test fun givingTab() {
        val gerda = signIn("Gerda", balance = 12.5)
        val organ = backend.fundraisers.values.first { it["name"] == "New organ" }
        organ["pdfs"] = listOf(mapOf("name" to "Organ plan.pdf", "key" to "organ.pdf", "imageKey" to "organ.png", "size" to 1234))
        val main = gerda.apply { click(R.id.navigationItemGiving); shows(12.5.formatAsCurrency()) }
        val foodBank = main.row("Food bank")
        // The default charity's name comes from a string resource rather than from the backend's
        // name.
        main.shows(app.getString(R.string.default_charity_name)) // the church's general fund, a charity with no name
        main.shows(3.5.formatAsCurrency())
        // Charities start at 3.50. Three steps up and one down give 4.50, so each step is 0.50.
        repeat(3) { foodBank.findViewById<View>(R.id.increaseAmountButton).performClick() }
        foodBank.findViewById<View>(R.id.decreaseAmountButton).performClick()
        main.shows(4.5.formatAsCurrency())
        foodBank.findViewById<View>(R.id.donationAmountTextView).performClick()
        // The typed amount replaces the stepped one, giving 7.00.
        next().apply { setText(R.id.amountTextField, "7"); click(R.id.confirmButton) }
        main.shows(7.0.formatAsCurrency())
        user("Gerda").balance = 20.0
        // The balance was changed only in the backend; tapping the giving tab again reloads it.
        main.click(R.id.navigationItemGiving)
        main.shows(20.0.formatAsCurrency())
        main.fundraiserTab()
        main.shows("Help us restore the organ.")
        main.shows("Organ plan.pdf")
    }

    @Test fun setUpPin() {
        val settings = choosePin(signIn("Henk"), "2580")
        noScreenOpens()
        // Once a PIN exists, the settings item offers to change it instead of creating one.
        settings.shows(app.getString(R.string.pin_change))
        settings.tapItem(R.id.givingSettingsCreateOrChangePinItem)
        next().apply { shows(getString(R.string.pin_enter)); keys("2580") }
        // Backing out while choosing a new PIN must return to the settings screen without opening
        // any other screen.
        next().apply { shows(getString(R.string.pin_choose_new)); onBackPressed() }
        settings.comeBack()
        noScreenOpens()
    }

    @Test fun repeatedPinThatDiffersIsRefused() {
        signIn("Ilse").click(R.id.profileButton)
        next().click(R.id.settingsButton)
        next().tapItem(R.id.settingsGivingSettingsItem)
        next().tapItem(R.id.givingSettingsCreateOrChangePinItem)
        next().keys("1234")
        next().apply {
            keys("4321")
            // A repeat that differs is refused on the same page, and the matching repeat that
            // follows is accepted.
            shows(getString(R.string.pin_does_not_match))
            keys("1234")
        }
        next().shows(app.getString(R.string.pin_set))
    }

    /** Adds 1.50 to the food bank's amount on the giving tab and taps "give"; returns the transfer screen. */
    private fun giveToFoodBank(main: Activity): Activity {
        main.click(R.id.navigationItemGiving)
        val foodBank = main.row("Food bank")
        // Three 0.50 steps on top of 3.50 make the food bank's share 5.00.
        repeat(3) { foodBank.findViewById<View>(R.id.increaseAmountButton).performClick() }
        main.click(R.id.donate_button)
        return next()
    }

    /** Chooses [pin] on the PIN pages the [secured] screen opened, and continues to it. */
    private fun choosePinFor(secured: Activity, pin: String) {
        next().apply { shows(getString(R.string.pin_choose)); keys(pin) }
        next().keys(pin)
        next().apply { shows(getString(R.string.pin_set)); click(R.id.pinConfirmationConfirmationButton) }
        // SINGLE_TOP and CLEAR_TOP: the system closes the PIN pages and brings the secured screen back.
        assertEquals(secured.javaClass.name, sentIntent().component!!.className)
        // The secured screen goes on with its action only after it is resumed.
        secured.comeBack()
    }

    /**
     * [name]'s first gift from a balance of 30: 5.00 to the food bank and 3.50 (the amount the app
     * starts with) to each of the other two charities. The transfer screen asks to choose PIN [pin] first.
     */
    private fun firstGift(name: String, pin: String) = giveToFoodBank(signIn(name, balance = 30.0)).also { transfer ->
        choosePinFor(transfer, pin)
        // The "multiple" title is shown because three charities each receive an amount.
        transfer.shows(app.getString(R.string.donation_money_received_title_multiple))
    }

    /**
     * Closes the receipt: the app opens the giving tab in a new task, so the system destroys the
     * transfer screen (which ends the PIN's authorisation). Returns the new main screen.
     */
    private fun closeReceipt(transfer: Activity): Activity {
        transfer.click(R.id.moneyTransferNextStepButton)
        // Destroyed by hand, as the system would do, because starting the giving tab in a new task
        // does not destroy this screen here.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(transfer)
        return next()
    }

    @Test fun giveFromBalanceWithPin() {
        val transfer = firstGift("Lotte", "1357")
        transfer.shows(5.0.formatAsCurrency())
        // 30.00 minus 5.00 and two gifts of 3.50 leaves 18.00.
        assertEquals(18.0, user("Lotte").balance, 1e-9)
        assertTrue(backend.transactions.values.any { it.name == "Food bank" && it.amount == 5.0 && it.status == "PAID" })
        val again = giveToFoodBank(closeReceipt(transfer))
        // The second gift asks to enter the PIN chosen before; closes() waits for the PIN page to
        // finish.
        next().apply { shows(getString(R.string.pin_enter)); keys("1357"); closes() }
        again.comeBack()
        again.shows(app.getString(R.string.donation_money_received_title_multiple))
        // The balance fell below 18.00 again, so the second gift was sent.
        assertTrue(user("Lotte").balance < 18.0)
    }

    @Test fun returningWhileTheGiftIsSentGivesOnce() {
        val transfer = giveToFoodBank(signIn("Nora", balance = 30.0))
        choosePinFor(transfer, "1357")
        // An extra resume while the gift is being sent must not send it again; the balance and the
        // single transaction below show that only one gift went out.
        transfer.comeBack()
        transfer.shows(app.getString(R.string.donation_money_received_title_multiple))
        assertEquals(18.0, user("Nora").balance, 1e-9)
        assertEquals(1, backend.transactions.values.count { it.name == "Food bank" && it.userId == user("Nora").id })
    }

    @Test fun wrongPinIsRefused() {
        val again = giveToFoodBank(closeReceipt(firstGift("Mark", "1357")))
        next().apply {
            keys("7531")
            shows(getString(R.string.pin_wrong))
            // After a wrong PIN the PIN page stays open.
            assertFalse(isFinishing)
        }
        again.comeBack()
        // The balance is still the 18.00 left by the first gift, so nothing was sent with the
        // wrong PIN.
        assertEquals(18.0, user("Mark").balance, 1e-9)
    }

    /** Opens "forgot PIN" on the PIN page of [name]'s second gift. */
    private fun forgotPin(name: String): Activity {
        // The first gift chooses 1234; the second gift's PIN page offers "forgot PIN".
        giveToFoodBank(closeReceipt(firstGift(name, "1234")))
        next().click(R.id.forgotPinTextView)
        return next()
    }

    @Test fun forgotPinWithPassword() {
        forgotPin("Joke").apply {
            // The same password that signIn() gave the account.
            type(R.id.forgotPinPasswordTextField, "secret123")
            click(R.id.forgotPinContinueButton)
        }
        next().apply { shows(getString(R.string.pin_choose)); keys("9999") }
        next().keys("9999")
        next().shows(app.getString(R.string.pin_set))
    }

    @Test fun forgotPinWithTwoStepVerification() {
        // The account has SMS two-step verification, so signing in opens a code screen before the
        // main screen, and the code is read back from the backend.
        val transfer = giveToFoodBank(TestApp.signIn(backend.users[backend.addUser("kees@example.org", "Kees", "Smit", password = "secret123")]!!
            .apply { mfa = "SMS_MFA"; mfaPhone = "+31612345678"; balance = 30.0 }.email).run {
            type(R.id.confirmTwoStepsVerificationCodeTextField, backend.lastConfirmationCode("kees@example.org")!!)
            click(R.id.confirmTwoStepsVerificationFinishButton)
            next()
        })
        choosePinFor(transfer, "1234")
        giveToFoodBank(closeReceipt(transfer))
        next().click(R.id.forgotPinTextView)
        next().apply {
            type(R.id.forgotPinPasswordTextField, "secret123")
            click(R.id.forgotPinContinueButton)
        }
        // After the password check, resetting the PIN asks for a second, new confirmation code.
        next().apply {
            type(R.id.confirmTwoStepsVerificationCodeTextField, backend.lastConfirmationCode("kees@example.org")!!)
            click(R.id.confirmTwoStepsVerificationFinishButton)
        }
        next().apply { shows(getString(R.string.pin_choose)); keys("9999") }
        next().keys("9999")
        next().shows(app.getString(R.string.pin_set))
    }

    @Test fun topUpBalanceWithIdeal() {
        val main = signIn("Nina").apply { click(R.id.navigationItemGiving); row("Food bank") }
        main.click(R.id.charityPageBalanceTopUpButton)
        next().apply { setText(R.id.amountTextField, "25"); click(R.id.continueButton) }
        next().apply { tap("ING"); click(R.id.continueButton) }
        val bank = sentIntent()
        val id = backend.lastTransactionId()!!
        assertEquals(Intent.ACTION_VIEW, bank.action)
        // The bank's page is served by the fake backend under /pay/ plus the transaction id.
        assertEquals("${backend.baseUrl}/pay/$id", bank.dataString)
        // The bank's page leads back to the app's return link, with the transaction's id; the system opens what registers it.
        val back = Uri.parse(Regex("href=\"([^\"]+)\"").find(URL(bank.dataString).readText())!!.groupValues[1])
        assertEquals(id, back.getQueryParameter("id"))
        fun returnFromBank(): Activity {
            val link = Intent(Intent.ACTION_VIEW, back).addCategory(Intent.CATEGORY_BROWSABLE)
            // single() requires exactly one activity in the app to answer the browsable return
            // link.
            val screen = app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name
            assertEquals(MoneyTransferViewImpl::class.java.name, screen)
            @Suppress("UNCHECKED_CAST")
            return Robolectric.buildActivity(Class.forName(screen) as Class<Activity>, link.setClassName(app, screen)).setup().get()
        }
        // While the payment is unpaid the screen shows "processing" and the balance stays at 0.00.
        returnFromBank().shows(app.getString(R.string.donation_processing))
        assertEquals(0.0, user("Nina").balance, 1e-9)
        backend.markPaid(id)
        // After markPaid, opening the return link again shows the success message and the 25.00
        // that was added.
        returnFromBank().apply {
            shows(getString(R.string.wallet_added_money_successfully))
            shows(25.0.formatAsCurrency())
        }
    }

    /** Opens the recurring gift to the organ fundraiser (12 terms) and enters [amount]; returns the amount screen. */
    private fun directDebitAmount(main: Activity, amount: String): Activity {
        // Sets the seeded fundraiser to 12 terms, from which the amount screen works out the
        // total.
        backend.fundraisers.values.first { it["name"] == "New organ" }["numberOfDirectDebitTerms"] = 12
        main.click(R.id.navigationItemGiving)
        main.fundraiserTab()
        main.click(R.id.donate_button)
        main.click(R.id.recurring_donation_button)
        return next().apply { setText(R.id.enterDirectDebitAmountTextField, amount) }
    }

    @Test fun giveByDirectDebit() {
        // Ten per term over 12 terms gives the 120.00 total shown.
        directDebitAmount(signIn("Olga"), "10").apply { shows(120.0.formatAsCurrency()); click(R.id.enterDirectDebitAmountContinueButton) }
        next().apply {
            // The IBAN is set through the field's property rather than typed.
            findViewById<IbanTextField>(R.id.enterIbanTextField).iban = "91ABNA0417164300"
            click(R.id.enterIbanContinueButton)
        }
        val transfer = next()
        choosePinFor(transfer, "2468")
        transfer.shows(transfer.getString(R.string.recurring_donation_commitment_received, "New organ"))
        val t = backend.transactions.values.last()
        assertEquals(10.0, t.amount, 1e-9)
        // Comparing a pair checks the method and the status in one assertion.
        assertEquals("DIRECT_DEBIT" to "IN_PROGRESS", t.method to t.status)
    }

    @Test fun amountAboveTheMaximumIsRefused() {
        directDebitAmount(signIn("Piet"), "8000").apply {
            // 8000 is above the 7,500 maximum, so the error is shown and the field is cleared.
            shows(getString(R.string.donation_maximum_amount_error_text, 7_500f.formatAsCurrency()))
            assertEquals("", findViewById<TextView>(R.id.enterDirectDebitAmountTextField).text.toString())
            // An amount with three decimals is cleared as well, and continue stays disabled.
            setText(R.id.enterDirectDebitAmountTextField, "12.345")
            assertEquals("", findViewById<TextView>(R.id.enterDirectDebitAmountTextField).text.toString())
            assertFalse(findViewById<View>(R.id.enterDirectDebitAmountContinueButton).isEnabled)
        }
    }

    @Test fun wrongIbanIsRefused() {
        directDebitAmount(signIn("Quinten"), "10").click(R.id.enterDirectDebitAmountContinueButton)
        next().apply {
            findViewById<IbanTextField>(R.id.enterIbanTextField).iban = "12ABNA0417164300"
            // For this number the field shows the invalid-IBAN message, and continue stays
            // disabled.
            shows(getString(R.string.message_invalid_iban))
            assertFalse(findViewById<View>(R.id.enterIbanContinueButton).isEnabled)
        }
    }

    @Test fun historyAndTaxOverview() {
        val main = signIn("Sara", balance = 3.0)
        val lastYear = OffsetDateTime.now(ZoneOffset.UTC).minusYears(1)
        // A paid 5.00 withdrawal dated a year ago, so it falls in last year's overview; the 3.00
        // balance shows in the history as a separate item.
        backend.transactions["t-sara"] = Backend.Transaction("t-sara", user("Sara").id, "p-sara", "BALANCE_WITHDRAWAL", "BALANCE", 5.0, "Food bank", lastYear.toInstant())
            .apply { status = "PAID" }
        main.click(R.id.navigationItemGiving)
        main.click(R.id.history_button)
        next().apply {
            shows("Food bank")
            shows(3.0.formatAsCurrency())
            // Opens the overview for last year's year number.
            tap(getString(R.string.year_overview, lastYear.year.toString()))
        }
        next().apply {
            shows(getString(R.string.tax_declaration))
            // The amount may be part of a longer text, so every text on the screen is searched for
            // it.
            assertTrue(TestApp.texts(window.decorView).any { 5.0.formatAsCurrency() in it })
        }
    }

    @Test fun givingSettingsAndInformation() {
        signIn("Tom").click(R.id.profileButton)
        next().click(R.id.settingsButton)
        next().tapItem(R.id.settingsGivingSettingsItem)
        // No PIN has been set yet, so the PIN item offers to choose one.
        val settings = next().apply { shows(getString(R.string.pin_choose)); tapItem(R.id.givingSettingsSelectYourBankItem) }
        next().tap("Rabobank")
        // The bank list closes after the choice, and the settings screen is resumed to show it.
        settings.comeBack()
        settings.shows("Rabobank")
        settings.tapItem(R.id.givingSettingsHistoryItem)
        assertTrue(next().javaClass.name.endsWith("GivingHistoryActivity"))
    }

    @Test fun givingInformation() {
        val main = signIn("Ulla").apply { click(R.id.navigationItemGiving); row("Food bank") }
        main.click(R.id.charityPageBalanceTopUpButton)
        next().click(R.id.transactionCostsTextView)
        next().shows(app.getString(R.string.wallet_add_money_explanation))
    }

    /** Waits until this screen closes, and destroys it as the system then does. */
    private fun Activity.closes() {
        waitFor("${javaClass.simpleName} to close") { isFinishing }
        // The instrumentation destroys the finished screen, as the system would.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(this)
    }

    @Test fun adminCreatesEditsAndStopsCharity() {
        val main = signIn("Vera", admin = true).apply { click(R.id.navigationItemGiving); row("Food bank") }
        main.tap(app.getString(R.string.create_charity))
        val create = next()
        // Creating a charity is secured, so the create screen asks to choose a PIN before showing
        // its form.
        choosePinFor(create, "1111")
        create.apply {
            type(R.id.createOrEditCharityNameTextField, "Youth camp")
            type(R.id.createOrEditCharityDescriptionTextField, "A week in the woods")
            // The form's first menu item; closes() then waits for the form to finish.
            shadowOf(this).clickMenuItem(Menu.FIRST)
            closes()
        }
        main.tap("Youth camp")
        val detail = next().apply { shows("A week in the woods") }
        shadowOf(detail).clickMenuItem(R.id.editCharityMenuItem)
        val edit = next()
        // Editing is secured too, and now asks to enter the existing PIN.
        next().apply { shows(getString(R.string.pin_enter)); keys("1111"); closes() }
        edit.comeBack()
        edit.apply {
            type(R.id.createOrEditCharityDescriptionTextField, "Two weeks in the woods")
            shadowOf(this).clickMenuItem(Menu.FIRST)
        }
        detail.shows("Two weeks in the woods")
        shadowOf(detail).clickMenuItem(R.id.stopCharityMenuItem)
        // Stopping a charity marks it inactive in the backend rather than removing it.
        waitFor("the charity stopped") { backend.charities.values.first { it["name"] == "Youth camp" }["isActive"] == false }
    }

    /** Hands what [child] finished with back to [parent], as the system does for a result. */
    private fun returnResult(parent: Activity, child: Activity) {
        child.closes()
        val request = shadowOf(parent).nextStartedActivityForResult
        // The parent's recorded start request is answered with the child's result code and intent.
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** The device's pictures (MediaStore): one in the album "Camera". */
    class Pictures : ContentProvider() {
        /**
         * Created on first use: a 40 by 30 JPEG in a temporary file, which every image query and
         * every open returns.
         */
        private val picture by lazy { File.createTempFile("roof", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } } }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply { if ("images" in uri.pathSegments) addRow(arrayOf<Any>(1L, "Camera", picture.name, "image/jpeg", 1000L, 40, 30, 0)) }
        /**
         * Every URI opens the same picture, read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun fundraiser(name: String) = backend.fundraisers.values.first { it["name"] == name }

    @Test fun adminCreatesEditsAndStopsFundraiser() {
        // Grants both permissions, so the picture access is allowed whichever of the two
        // permissions the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        val main = signIn("Wim", admin = true).apply { click(R.id.navigationItemGiving); row("Food bank") }
        main.click(R.id.create_fundraiser_button)
        // The name screen opens the form, which opens the picture chooser, so results must be
        // returned in reverse order below.
        val name = next().apply { type(R.id.fundraiserNameTextField, "Roof repair"); shadowOf(this).clickMenuItem(Menu.FIRST) }
        val form = next().apply { setText(R.id.createOrEditFundraiserDescriptionTextField, "Fix the roof"); click(R.id.createOrEditFundraiserSelectMediaButton) }
        val chooser = next().apply {
            shows("Camera")
            val grid = findViewById<RecyclerView>(R.id.gridRecyclerView)
            waitFor("a picture") { grid.findViewHolderForAdapterPosition(0) != null }
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(this).clickMenuItem(R.id.finishMenuItem)
        }
        // The results go back in order: chooser to form, form to name screen, then name screen to
        // the main screen.
        returnResult(form, chooser)
        shadowOf(form).clickMenuItem(Menu.FIRST)
        returnResult(name, form)
        // By the time the form's result reaches the name screen, the fundraiser is stored with one
        // image.
        assertEquals(1, (fundraiser("Roof repair")["images"] as List<*>).size)
        returnResult(main, name)
        main.shows("Fix the roof")
        main.tap(app.getString(R.string.menu_edit))
        val edit = next().apply {
            setText(R.id.createOrEditFundraiserDescriptionTextField, "Fix the roof before winter")
            shadowOf(this).clickMenuItem(Menu.FIRST)
        }
        returnResult(main, edit)
        main.shows("Fix the roof before winter")
        assertEquals("Fix the roof before winter", fundraiser("Roof repair")["description"])
        main.tap(app.getString(R.string.menu_stop))
        waitFor("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor("the fundraiser stopped") { fundraiser("Roof repair")["isExpired"] == true && main.find("Roof repair") == null }
    }

    @Test fun tappingTheSavedPdfOfAFundraiserBeingEdited() {
        // The PDF is taken off again at the end: the tests share the backend.
        fundraiser("New organ")["pdfs"] = listOf(mapOf("name" to "Organ plan.pdf", "key" to "organ.pdf", "imageKey" to "organ.png", "size" to 1234))
        try {
            val main = signIn("Pim", admin = true).apply { click(R.id.navigationItemGiving); row("Food bank"); fundraiserTab() }
            main.shows("Organ plan.pdf")
            main.tap(app.getString(R.string.menu_edit))
            next().apply {
                shows("Organ plan.pdf")
                // Taps the button inside the saved PDF's view; the form must keep showing the PDF
                // afterwards.
                findViewById<View>(R.id.createOrEditFundraiserPdfView).findViewById<View>(R.id.button).performClick()
                shows("Organ plan.pdf")
            }
        } finally {
            // Runs even when the test fails, so later tests see the fundraiser without a PDF.
            fundraiser("New organ")["pdfs"] = listOf<Any>()
        }
    }

    @Test fun shareFundraiserInGroup() {
        val choir = backend.addGroup("Choir", listOf(backend.addUser("xena@example.org", "Xena", "Smit", password = "secret123")))
        val main = TestApp.signIn("xena@example.org").apply { click(R.id.navigationItemGiving); fundraiserTab() }
        main.click(R.id.share_button)
        // A lambda, so each call reads the dialog that is showing at that moment.
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        // The search is limited to the share sheet's window, where the group list is shown.
        waitFor("the group on the share sheet") { sheet()?.let { main.find("Choir", it) } != null }
        var row: View = main.find("Choir", sheet()!!)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // Sharing opens a post form already filled with the fundraiser's text; finishing it posts
        // to the group.
        next().apply { shows("Help us restore the organ."); shadowOf(this).clickMenuItem(R.id.finishMenuItem) }
        next().apply { shows("Help us restore the organ."); shows("New organ") } // the group's feed
        // The backend holds a post in the group that links to the fundraiser.
        assertTrue(backend.posts.values.any { it.groupId == choir && it.fundraiserId == fundraiser("New organ")["_id"] })
    }
}
