/*
 * Tests the money screens: bank details, adding money by the payment SDK or by QR transfer,
 * withdrawals, and the wallet balance. Each test logs in a fresh user, often with a set wallet,
 * and drives real activities by view ids; server state is checked through backend, and some setup
 * is sent with stubCall using the token loginAs returns. Add money only knows its limits once the
 * admin settings arrive, so openAddMoney waits for the deposit note before any amount is tried.
 * Tests that change the manual_payment setting reset it to 0 in finally.
 */
package com.welrivel.desawargame

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.razorpay.CheckoutActivity
import com.welrivel.desawargame.activity.AddMoneyActivity
import com.welrivel.desawargame.activity.QrCodeActivity
import com.welrivel.desawargame.activity.WalletActivity
import com.welrivel.desawargame.activity.add_bank.AddBankActivity
import com.welrivel.desawargame.activity.withdraw.WithdrawMoneyActivity
import com.welrivel.desawargame.common.SharedPrefManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MoneyTest : AppTest() {
    /**
     * Reads a view's text by id and fails at once if the activity has no such view.
     */
    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** Types an amount on Add money and taps Add Now. */
    private fun addNow(screen: AddMoneyActivity, amount: String) {
        screen.requireViewById<EditText>(R.id.edtAmount).setText(amount)
        click(screen.requireViewById(R.id.btnAddNow))
    }

    /** Add money, once the server's limits have arrived. */
    private fun openAddMoney(): AddMoneyActivity = launch(AddMoneyActivity::class.java).also { screen ->
        waitUntil("admin settings") { screen.text(R.id.tvMinWithdraw) == "Note:- Minimum deposit amount is ₹100" }
    }

    @Test
    fun bankDetailsSavedThenPrefilled() {
        loginAs(newPhone())
        val first = launch(AddBankActivity::class.java)
        // The hidden progress bar marks the saved profile as loaded, so the empty-form check is
        // not overwritten by a late fill.
        waitUntil("profile") { first.binding.progressBar.visibility == View.GONE }
        click(first.binding.btnSave)
        assertEquals("Please fill a field", toast())

        first.binding.etPhonPe.setText("9800000001")
        first.binding.etUpiId.setText("me@upi")
        click(first.binding.btnSave)
        // Saving two of the fields is enough, and the screen finishes once the server accepts
        // them.
        waitUntil("saved") { first.isFinishing }

        val again = launch(AddBankActivity::class.java).binding
        waitUntil("prefilled") { again.etPhonPe.text.toString() == "9800000001" }
        assertEquals("me@upi", again.etUpiId.text.toString())
        // The Google Pay field was never filled, so it stays empty when the form is prefilled
        // again.
        assertEquals("", again.etGpay.text.toString())
    }

    @Test
    fun addMoneyByPaymentSdk() {
        val phone = newPhone()
        loginAs(phone, wallet = 200)
        val screen = openAddMoney()
        waitUntil("balance") { screen.text(R.id.tvDepositBalance) == "200" }
        click(screen.requireViewById(R.id.btnAddNow))
        assertEquals("Please Fill Amount", toast())

        addNow(screen, "500")
        // After Add Now the amount field is reformatted with a rupee sign, e.g. 500 shows as ₹500.
        assertEquals("₹500", screen.text(R.id.edtAmount))
        waitForStarted(CheckoutActivity::class.java)
        // The SDK's payment service is not reachable; a completed payment is stood for here
        screen.onPaymentSuccess("pay_test_1")
        waitForToast("Amount added successfully.")
        assertTrue(screen.isFinishing)
        // 200 in the wallet plus 500 added gives 700, checked both on the server and in the cached
        // balance.
        assertEquals(700.0, backend.walletOf(phone), 0.001)
        assertEquals("700", SharedPrefManager.getInstance().userWalletBalance)
    }

    @Test
    fun addMoneyAmountChecks() {
        loginAs(newPhone())
        val screen = openAddMoney()
        // 99 is below the minimum of 100, 50001 is above the maximum of 50000, and 250.50 has a
        // fraction, so each gets its own toast.
        for ((amount, refusal) in listOf("99" to "Minimum deposit amount is 100", "50001" to "Maximum deposit amount is 50000",
                "250.50" to "Please Fill Valid Amount")) {
            addNow(screen, amount)
            assertEquals(refusal, toast())
        }
        // Both limits themselves are allowed: the payment SDK opens
        for (amount in listOf("100", "50000")) {
            addNow(screen, amount)
            waitForStarted(CheckoutActivity::class.java)
        }
    }

    @Test
    fun addMoneyByManualPaymentSetting() {
        loginAs(newPhone())
        val screen = openAddMoney()
        try {
            // Setting 1 skips the SDK and opens the QR screen with the typed amount as a string
            // extra.
            backend.setting("manual_payment", 1)
            addNow(screen, "300")
            assertEquals("300", waitForStarted(QrCodeActivity::class.java).getStringExtra("amount_key"))

            backend.setting("manual_payment", 2)
            // With setting 2 the same button offers a choice, and this second tap reuses the
            // amount already in the field.
            click(screen.requireViewById(R.id.btnAddNow))
            waitUntil("choice dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnRazorpay) != null }
            val dialog = ShadowDialog.getLatestDialog()
            click(dialog.requireViewById(R.id.btnQrCode))
            assertEquals("300", waitForStarted(QrCodeActivity::class.java).getStringExtra("amount_key"))
            // Picking QR closes the choice dialog before the QR screen opens.
            assertFalse(dialog.isShowing)
        } finally {
            backend.setting("manual_payment", 0)
        }
    }

    @Test
    fun qrPaymentWithScreenshot() {
        val phone = newPhone()
        loginAs(phone)
        val qr = launch(QrCodeActivity::class.java, Intent().putExtra("amount_key", "500"))
        // The UPI id and the QR image load separately from the server, so each is waited for
        // before the copy check.
        waitUntil("UPI id") { qr.text(R.id.tvUpiId) == "desawar.games@upi" }
        waitUntil("QR image") { qr.requireViewById<ImageView>(R.id.ivQr).drawable != null }
        click(qr.requireViewById(R.id.copyUpiId))
        assertEquals("Upi id copied", toast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("desawar.games@upi", clipboard.primaryClip!!.getItemAt(0).text.toString())

        click(qr.requireViewById(R.id.btnSubmit))
        // Submit checks the transaction id first and the screenshot second, so each refusal is
        // reached by filling one more field.
        assertEquals("Transaction id is empty", toast())
        qr.requireViewById<EditText>(R.id.edtTransactionId).setText("UTR123")
        click(qr.requireViewById(R.id.btnSubmit))
        assertEquals("No screenshot added", toast())

        // The screenshot: permissions asked, granted, then a PNG picked in the gallery
        click(qr.requireViewById(R.id.ivSelectedImage))
        val asked = shadowOf(qr).lastRequestedPermission
        // The picker asks for image-read and camera permissions together, in that order.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // The grant is made in the shadow application and then delivered to the activity by hand,
        // since Robolectric shows no permission prompt.
        qr.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        click(ShadowDialog.getLatestDialog().requireViewById(R.id.btnGallery))
        val pick = shadowOf(qr).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val png = File(app.cacheDir, "receipt.png")
        // An 8 by 8 PNG written to the cache dir serves as a real file the gallery result can
        // point to.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(qr).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The cross that removes the picked image only shows once an image is attached.
        assertEquals(View.VISIBLE, qr.requireViewById<View>(R.id.ivCross).visibility)

        click(qr.requireViewById(R.id.btnSubmit))
        waitForToast("Request submitted. The amount will be added after verification.")
        assertTrue(qr.isFinishing)
        val record = backend.walletRecordsOf(phone)[0]
        // The request is stored as a pending add_fund record holding the amount and the typed
        // transaction id, and the wallet is left for later verification.
        assertEquals(listOf("add_fund", "pending", "500", "UPI transaction id UTR123"),
            listOf(record["type"], record["status"], record["amount"], record["transaction_note"]))
    }

    @Test
    fun withdrawToSavedUpi() {
        val phone = newPhone()
        val token = loginAs(phone, wallet = 1000)
        // Saves PhonePe and UPI details on the server before the screen opens, so only those two
        // payout rows appear.
        stubCall(token, "add-bank-details", "phone_pay_number" to "9800000001", "upi_id" to "me@upi")
        val screen = launch(WithdrawMoneyActivity::class.java)
        // The balance shows at once from the value cached at login, while the limits and payout
        // options arrive later.
        assertEquals("1000", screen.text(R.id.tvWalletBalance))
        waitUntil("limits") { screen.text(R.id.tvWithdraw) == "Minimum Withdraw: 500\nMaximum Withdraw: 25000" }
        assertEquals("Note: Withdrawal time is 12:00 AM to 11:59 PM", screen.text(R.id.tvWithdrawTiming))
        waitUntil("payout options") { screen.text(R.id.tvUpiValue) == "me@upi" }
        assertEquals("9800000001", screen.text(R.id.tvPhonPeValue))
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.conGpay).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.conPaytm).visibility)

        click(screen.requireViewById(R.id.btnSubmit))
        assertEquals("Please fill an amount", toast())
        screen.requireViewById<EditText>(R.id.edtAmount).setText("600")
        click(screen.requireViewById(R.id.btnSubmit))
        // Submit checks the amount before the payout choice, so each missing input gets its own
        // toast.
        assertEquals("Please select a payment option", toast())
        click(screen.requireViewById(R.id.conUpiId))
        click(screen.requireViewById(R.id.btnSubmit))
        waitForToast("Withdraw request submitted successfully.")
        assertTrue(screen.isFinishing)
        // Withdrawing 600 from 1000 leaves 400 on the server, and the record's note names the
        // chosen UPI id.
        assertEquals(400.0, backend.walletOf(phone), 0.001)
        assertEquals("Withdraw to Upi me@upi", backend.walletRecordsOf(phone)[0]["transaction_note"])
    }

    @Test
    fun withdrawRefusals() {
        // Without bank details the button leads to Bank details
        loginAs(newPhone())
        val noBank = launch(WithdrawMoneyActivity::class.java)
        // With no bank details the submit button is relabelled, and the toast explains why.
        waitUntil("profile") { noBank.text(R.id.btnSubmit) == "Add Bank Details" }
        assertEquals("Bank details are not available", toast())
        click(noBank.requireViewById(R.id.btnSubmit))
        waitForStarted(AddBankActivity::class.java)
        assertTrue(noBank.isFinishing)

        // The server's refusals (limit, balance) are shown and the screen stays
        val phone = newPhone()
        val token = loginAs(phone, wallet = 700)
        stubCall(token, "add-bank-details", "paytm_number" to "9800000002")
        val screen = launch(WithdrawMoneyActivity::class.java)
        waitUntil("payout options") { screen.text(R.id.tvPaytmValue) == "9800000002" }
        click(screen.requireViewById(R.id.conPaytm))
        // 499 is under the 500 minimum and 800 is over the 700 balance; both are refused by the
        // server, awaited, and leave the screen open.
        for ((amount, refusal) in listOf("499" to "Minimum withdraw amount is 500", "800" to "Insufficient balance")) {
            screen.requireViewById<EditText>(R.id.edtAmount).setText(amount)
            click(screen.requireViewById(R.id.btnSubmit))
            waitForToast(refusal)
        }
        assertFalse(screen.isFinishing)
        // Neither refused request changed the server balance.
        assertEquals(700.0, backend.walletOf(phone), 0.001)
    }

    @Test
    fun walletShowsBalanceAndLinksToAddMoney() {
        loginAs(newPhone(), wallet = 750)
        // A controller lets the test pause, stop and restart the wallet around the deposit made on
        // another screen.
        val controller = Robolectric.buildActivity(WalletActivity::class.java).setup()
        val wallet = controller.get()
        assertEquals("750", wallet.text(R.id.tvRealWalletBalance))
        click(wallet.requireViewById(R.id.btnAddMoney))
        waitForStarted(AddMoneyActivity::class.java)

        // A deposit made there shows on return
        controller.pause().stop()
        val add = openAddMoney()
        addNow(add, "500")
        waitForStarted(CheckoutActivity::class.java)
        add.onPaymentSuccess("pay_test_2")
        waitForToast("Amount added successfully.")
        controller.restart().resume()
        // Resuming shows 750 plus 500, so the wallet picks up the new balance on return.
        assertEquals("1250", wallet.text(R.id.tvRealWalletBalance))
    }
}
