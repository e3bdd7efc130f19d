/*
 * Runs the phone-number login screen. On start it asks the view model for slider images and
 * contact settings, then observes six result streams. Each stream is routed to a handler that
 * switches on ApiResponse.Status. The Next button checks that the number has 10 characters, then
 * calls check-user, whose success opens OtpActivity. The verify-OTP and login handlers chain into
 * each other and store the session before opening MainMenuActivity. State read across these steps,
 * such as sMobileNumber, sUserRegister, wsapMobileNumber and deviceUniqueId, lives in fields set
 * by earlier steps.
 */
package com.welrivel.desawargame.activity.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.otp.OtpActivity
import com.welrivel.desawargame.activity.register.RegisterActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityLoginBinding
import com.welrivel.desawargame.model.AdminSettingResponse
import com.welrivel.desawargame.model.CheckUserResponse
import com.welrivel.desawargame.model.LoginResponse
import com.welrivel.desawargame.model.RegisterResponse
import com.welrivel.desawargame.model.SliderImageResponse
import com.welrivel.desawargame.model.VerifyOtpResponse
import com.welrivel.desawargame.network.ApiResponse

class LoginActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: ActivityLoginBinding
    /**
     * Every call through this reference uses ?., so view-model calls do nothing until onCreate
     * assigns it.
     */
    private var loginViewModal: LoginViewModal? = null
    lateinit var activity: Activity
    lateinit var context: Context
    lateinit var deviceUniqueId: String

    /**
     * sMobileNumber is set when Next is pressed, sUserRegister by the check-user result, and
     * wsapMobileNumber by the contact settings; later handlers read these values.
     */
    var sMarketName: String? = null
    var sUserRegister: String? = null
    var sMobileNumber: String? = null
    var sOTP: String? = null
    var wsapMobileNumber: String? = null
    var sPassword: String? = null
    var sConfirmPassword: String? = null
    var sServerOTP: String? = null

    /**
     * Rebuilt on every successful slider response and saved to SharedPrefManager; it is not bound
     * to a view here.
     */
    private val sliderImageList: ArrayList<SlideModel> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        loginViewModal = ViewModelProvider(this).get(
            LoginViewModal::class.java
        )
        activity = this
        context = this

        // The two requests are started before setListener registers observers; handlers only run
        // once observers are attached, and each handler reacts to whatever status value the stream
        // holds.
        getSliderImage()
        getContactUs1()
        setListener()

        // Normalises pasted or typed numbers to a bare local number. setText inside onTextChanged
        // fires this watcher again, but the second pass finds nothing to strip or trim and stops.
        binding.edtMobileNumber.addTextChangedListener(object : TextWatcher {
             override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                 // No action needed before text changes
             }

             override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                 s?.let {
                     var text = it.toString()

                     // Remove country codes (+91 and 91) if typed by the user
                     if (text.startsWith("+91 ")) {
                         text = text.substring(4) // Remove +91 with space
                     } else if (text.startsWith("+91")) {
                         text = text.substring(3) // Remove +91
                     } else if (text.startsWith("91") && text.length == 12) {
                         text = text.substring(2) // Remove 91
                     }

                     // Limit the number to 10 digits
                     if (text.length > 10) {
                         text = text.substring(0, 10)
                     }

                     // Update the text field without the country code
                     if (text != it.toString()) {
                         binding.edtMobileNumber.setText(text)
                         binding.edtMobileNumber.setSelection(text.length) // Move cursor to the end
                     }
                 }
             }

             override fun afterTextChanged(s: Editable?) {
                 // No action needed after text changes
             }
         })

        binding.btnNextLogin.setOnClickListener(this)
        binding.tvWhatsapp.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only the length is checked here, not whether the characters are digits. checkUser then
        // reads the field again rather than using sMobileNumber.
        if (v === binding.btnNextLogin) {
            sMobileNumber = binding.edtMobileNumber.getText().toString()
            if (sMobileNumber!!.isEmpty()) {
                Toast.makeText(activity, "Please Fill Mobile Number", Toast.LENGTH_SHORT).show()
            } else if (sMobileNumber!!.length != 10) {
                Toast.makeText(activity, "Please Fill Valid Mobile Number", Toast.LENGTH_SHORT)
                    .show()
            } else {
                checkUser()
            }
        }

        // Does nothing until the contact settings response has supplied a WhatsApp number.
        if (v === binding.tvWhatsapp) {
            wsapMobileNumber?.let { openWhatsApp(it) }
        }
    }

    private fun getSliderImage() {
        loginViewModal?.getSliderImagesApi()
    }

    private fun getContactUs1() {
        loginViewModal?.contactUsApi()
    }

    private fun setListener() {
        loginViewModal?.apply {
            contactUs1MutableLiveData.observe(this@LoginActivity) {
                handleContactUs1(it)
            }
            sliderImagesMutableLiveData.observe(this@LoginActivity) {
                handleSliderResult(it)
            }
            checkUserMutableLiveData.observe(this@LoginActivity) {
                handleCheckUserResult(it)
            }
            verifyOtpMutableLiveData.observe(this@LoginActivity) {
                handleVerifyOtpResult(it)
            }
            loginMutableLiveData.observe(this@LoginActivity) {
                handleLoginResult(it)
            }
            registerMutableLiveData.observe(this@LoginActivity) {
                handleRegisterResult(it)
            }
        }
    }

    /**
     * On error it shows a toast. On success it replaces the list with one FIT-scaled slide per
     * item, using an empty string for a missing image. LOADING and LOGOUT are ignored, so the
     * progress bar is not touched for this request.
     */
    private fun handleSliderResult(result: ApiResponse<SliderImageResponse?>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                UtilityMethod.showToast(
                    this@LoginActivity,
                    result.errorMessage.toString()
                )
            }

            ApiResponse.Status.LOGOUT -> {}
            ApiResponse.Status.LOADING -> {}
            ApiResponse.Status.SUCCESS -> {
                sliderImageList.clear()
                result.data?.data?.let { items ->
                    sliderImageList.addAll(items.map { SlideModel(it.image.orEmpty(), ScaleTypes.FIT) })
                }
                SharedPrefManager.getInstance().savSliderImageList(sliderImageList)
            }
            else -> {}
        }
    }

    /**
     * Drives the progress bar and, on a successful response whose status flag is true, caches the
     * WhatsApp and customer-care numbers. wsapMobileNumber is what the WhatsApp link later uses.
     * Each value is stored only if present, so a missing field leaves the earlier value in place.
     */
    private fun handleContactUs1(result: ApiResponse<AdminSettingResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(this@LoginActivity, result.errorMessage.orEmpty())
            }
            ApiResponse.Status.LOGOUT -> isApiCall(false)
            ApiResponse.Status.LOADING -> isApiCall(true)
            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                result.data?.let { response ->
                    if (response.status!!) {
                        response.data?.let {
                            it.wp_mobile?.let {
                                wsapMobileNumber = it
                                SharedPrefManager.getInstance().setWhatsappNo(it)
                            }
                            it.mobile?.let { SharedPrefManager.getInstance().setCustomerCareNo(it) }
                        }
                    }
                }
            }
            else -> {}
        }
    }


    /**
     * The country code is always sent as 91. This matches the watcher, which strips that prefix
     * from the field.
     */
    private fun checkUser() {
        val params = HashMap<String, String>()
        params["country_code"] = "91"
        params["phone_number"] = binding.edtMobileNumber.text.toString()
        loginViewModal?.checkUserApi(params, context)
    }

    /**
     * Sends the number captured on Next together with sOTP. toString on a null field yields the
     * text "null".
     */
    private fun verifyOTP() {
        val params = HashMap<String, String>()
        params["country_code"] = "91"
        params["phone_number"] = sMobileNumber.toString()
        params["otp"] = sOTP.toString()
        loginViewModal?.verifyOtpApi(params, context)
    }

    /**
     * A new UUID is generated on every login and kept in deviceUniqueId, so the login handler can
     * store the same value. device_token is sent as a fixed literal.
     */
    @SuppressLint("Range")
    private fun loginUser() {
        val params = HashMap<String, String>()
        params["country_code"] = "91"
        params["phone_number"] = sMobileNumber.toString()
        deviceUniqueId = UtilityMethod.generateUUID()
        params["device_unique_id"] = deviceUniqueId
        params["device_type"] = "ANDROID"
        params["device_token"] = "123456"
        params["login_type"] = "otp"
        loginViewModal?.loginApi(params, context)
    }

    /**
     * On success with a true status, is_register is turned into a string and passed with the phone
     * number and the server OTP to OtpActivity. A false status shows the server message instead.
     */
    private fun handleCheckUserResult(result: ApiResponse<CheckUserResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(
                    context,
                    result.errorMessage.toString()
                )
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                if (result.data!!.status) {
                    sUserRegister = result.data!!.data!!.is_register.toString()
                    goToOtpScreen(
                        sUserRegister!!, sMobileNumber.toString(),
                        result.data!!.data!!.otp.toString()
                    )
                } else {
                    UtilityMethod.showToast(context, result.data!!.message.toString())
                }
            }

            else -> {}
        }
    }

    /**
     * OtpActivity receives these under the keys "STATUS", "userPhoneNo" and "otp". Renaming a key
     * here must be matched where they are read.
     */
    private fun goToOtpScreen(sUserRegister: String, userMobileNo: String, otp: String) {
        val intent = Intent(this@LoginActivity, OtpActivity::class.java)
        intent.putExtra("STATUS", sUserRegister)
        intent.putExtra("userPhoneNo", userMobileNo)
        intent.putExtra("otp", otp)
        startActivity(intent)
    }

    /**
     * Uses the sUserRegister field rather than a parameter, so it sends whatever the last
     * check-user response set.
     */
    private fun goToRegisterScreen(userMobileNo: String) {
        val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
        intent.putExtra("STATUS", sUserRegister)
        intent.putExtra("userPhoneNo", userMobileNo)
        startActivity(intent)
    }

    /**
     * After a successful verification, "0" in sUserRegister hides the login layout. Any other
     * value calls loginUser, whose outcome arrives later through handleLoginResult. The server
     * message is shown as a toast in both cases.
     */
    private fun handleVerifyOtpResult(result: ApiResponse<VerifyOtpResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(
                    context,
                    result.errorMessage.toString()
                )
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                if (result.data!!.status) {
                    if (sUserRegister == "0") {
                        binding.linerLayoutLogin.visibility = View.GONE
                    } else {
                        loginUser()
                    }
                    Toast.makeText(activity, result.data!!.message, Toast.LENGTH_SHORT).show()
                } else {
                    UtilityMethod.showToast(context, result.data!!.message.toString())
                }
            }

            else -> {}
        }
    }

    /**
     * On success it saves the session with an empty image, then saves the total amount as wallet
     * balance and the device id from loginUser. It opens MainMenuActivity and calls finish so Back
     * does not return to this screen.
     */
    @SuppressLint("Range")
    private fun handleLoginResult(result: ApiResponse<LoginResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(
                    context,
                    result.errorMessage.toString()
                )
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                if (result.data!!.status) {
                    SharedPrefManager.getInstance().userLogin(
                        result.data!!.data.id.toString(),
                        result.data!!.data.name.orEmpty(),
                        result.data!!.data.phone_number.orEmpty(),
                        "",
                        result.data!!.data.wallet.orEmpty(),
                        result.data!!.data.state.orEmpty(),
                        result.data!!.data.user_referral_code.toString(),result.data!!.data.token
                    )
                    SharedPrefManager.getInstance()
                        .userWalletBalnce(result.data!!.data.total_amount)
                    SharedPrefManager.getInstance().setUserUniqueId(deviceUniqueId)
                    startActivity(Intent(activity, MainMenuActivity::class.java))
                    finish()
                    Toast.makeText(activity, result.data!!.message, Toast.LENGTH_SHORT).show()
                } else {
                    UtilityMethod.showToast(context, result.data!!.message.toString())
                }
            }

            else -> {}
        }
    }

    /**
     * Stores the same session fields as the login handler but includes the image and skips the
     * wallet-balance call. It then opens the main menu and closes this screen.
     */
    private fun handleRegisterResult(result: ApiResponse<RegisterResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(
                    context,
                    result.errorMessage.toString()
                )
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                if (result.data!!.status) {
                    SharedPrefManager.getInstance().userLogin(
                        result.data!!.data.id.toString(),
                        result.data!!.data.name.orEmpty(),
                        result.data!!.data.phone_number.orEmpty(),
                        result.data!!.data.image.orEmpty(),
                        result.data!!.data.wallet.orEmpty(),
                        result.data!!.data.state.orEmpty(),
                        result.data!!.data.user_referral_code.orEmpty(),
                        result.data!!.data.token
                    )
                    SharedPrefManager.getInstance().setUserUniqueId(deviceUniqueId)
                    startActivity(Intent(activity, MainMenuActivity::class.java))
                    finish()
                    Toast.makeText(activity, result.data!!.message, Toast.LENGTH_SHORT).show()
                } else {
                    UtilityMethod.showToast(context, result.data!!.message.toString())
                }
            }
            else -> {}
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the progress bar's space in the layout, so showing and
     * hiding it does not shift other views.
     */
    fun isApiCall(iscall: Boolean) {
        if (iscall) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    /**
     * Strips "+" and spaces before building the wa.me link; for example, "+91 12345 67890" becomes
     * "911234567890". Pinning the intent to the WhatsApp package makes startActivity throw when
     * that app is absent. The catch turns this, or any other exception, into the toast.
     */
    fun openWhatsApp(phoneNumber: String) {
        try {
            val formattedNumber = phoneNumber.replace("+", "").replace(" ","")
            val uri = Uri.parse("https://wa.me/$formattedNumber")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.whatsapp")
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "WhatsApp is not installed.", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
