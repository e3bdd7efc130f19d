/*
 * Verifies a one-time password for the phone number passed in by the launching Intent, then sends
 * the user on to the next screen. The verify button checks the input and sends the phone number, a
 * fixed country code and the OTP through OtpViewModal. Results come back through the LiveData
 * observers registered in onCreate. A "STATUS" extra of "0" leads to registration after
 * verification. Any other value starts a second login request, and its success saves the user's
 * data in SharedPrefManager and opens the main menu with the task cleared.
 */
package com.welrivel.desawargame.activity.otp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.register.RegisterActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityOtpBinding
import com.welrivel.desawargame.model.LoginResponse
import com.welrivel.desawargame.model.VerifyOtpResponse
import com.welrivel.desawargame.network.ApiResponse

class OtpActivity : AppCompatActivity() {
    lateinit var binding: ActivityOtpBinding
    /**
     * Phone number, status flag and OTP from the launching Intent; they are set once in onCreate
     * and read by every later request and navigation step.
     */
    var sPhnNO: String?=null
    var sStatus: String?=null
    var sOtp: String?=null
    private var otpViewModal: OtpViewModal ?=null
    lateinit var mContext: Context
    lateinit var activity: Activity
    var textOtp = ""
    /**
     * Set only in loginUser and read in handleLoginResult, which only runs after a login request,
     * so it is assigned before it is used.
     */
    lateinit var deviceUniqueId:String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp)
        otpViewModal = ViewModelProvider(this)[OtpViewModal::class.java]
        sPhnNO = intent?.getStringExtra("userPhoneNo")
        sStatus = intent?.getStringExtra("STATUS")
        sOtp= intent?.getStringExtra("otp")
        mContext=this
        activity=this
        val maskPhoneNumber = maskPhoneNumber(sPhnNO.toString())
        binding.tvPhnNo.text=maskPhoneNumber
        // Shows the OTP value that arrived with the Intent next to the input field.
        binding.tvOtp.text="Your OTP : ${sOtp}"
        binding.btnVerifyOTP.setOnClickListener{
            textOtp = binding.edtOtp.text.toString()
            // Input checks run in order: an empty field and anything shorter than four characters
            // are rejected locally, e.g. "123" shows "Invalid otp" while "1234" goes to the
            // server.
            if (textOtp.isEmpty()) {
                UtilityMethod.showToast(
                    this,
                    "please enter the otp"
                )
            } else if (textOtp.length < 4) {
                UtilityMethod.showToast(
                    this,
                    "Invalid otp"
                )
            } else {
                verifyOTP(textOtp)
            }

        }

        // Observers are tied to this activity's lifecycle, so results delivered while it is
        // stopped reach these handlers when it becomes active again.
        otpViewModal!!.verifyOtpMutableLiveData.observe(this){
            handleVerifyOtpResult(it)

        }

        otpViewModal!!.loginMutableLiveData.observe(this) {
            handleLoginResult(it)
        }

    }


    private fun verifyOTP(otp:String){
        val map = HashMap<String, String?>()
        map["country_code"] = "91"
        map["phone_number"] = sPhnNO
        map["otp"] = otp
        // The result is not returned here; it arrives later through verifyOtpMutableLiveData.
        otpViewModal?.verifyOtpApi(map as Map<String, String>, this)


    }

    private fun handleVerifyOtpResult(result: ApiResponse<VerifyOtpResponse>){
        when (result.status) {
            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)

                // The HTTP call can succeed while the server still rejects the OTP; the boolean
                // status in the body decides between navigating and showing the server's message.
                if (result.data!!.status) {

                    // Status "0" goes straight to registration without a login call; any other
                    // value, including a missing extra, goes through loginUser.
                    if (sStatus=="0"){
                        goToRegisterScreen(sPhnNO.toString())
                    }
                    else{
                        loginUser()
                    }
                    Toast.makeText(activity, result.data!!.message, Toast.LENGTH_SHORT).show()

                } else {
                    UtilityMethod.showToast(
                        this,
                        result.data!!.message.toString()
                    )
                }
            }

            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)

                UtilityMethod.showToast(
                    this,
                    result.errorMessage.toString()
                )

            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)

            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }
            else -> {}
        }
    }

    private fun loginUser(){
        val map = HashMap<String, String?>()
        map["country_code"] = "91"
        map["phone_number"] = sPhnNO
         // A new id is generated on every login attempt and is later saved as the user's unique id
         // once login succeeds.
         deviceUniqueId = UtilityMethod.generateUUID()
        map["device_unique_id"] = deviceUniqueId
        map["device_type"] = "ANDROID"

        map["device_token"] = "123456"
        map["login_type"] = "otp"

        otpViewModal?.loginApi(map as Map<String, String>, this)

    }

    private fun handleLoginResult(result: ApiResponse<LoginResponse>) {

        when (result.status) {
            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                if (result.data!!.status) {


                    // Null name, phone, wallet and state values are stored as empty strings, and
                    // the fourth argument is always empty. The id and referral code go through
                    // toString, and the token is passed as received.
                    SharedPrefManager.getInstance().userLogin(
                        result.data!!.data.id.toString(),
                        if (result.data!!.data.name != null) result.data!!.data.name else "",
                        if (result.data!!.data.phone_number != null) result.data!!.data.phone_number else "",
                        "",
                        if (result.data!!.data.wallet!= null) result.data!!.data.wallet else "",
                        if (result.data!!.data.state != null) result.data!!.data.state else "",
                        result.data!!.data.user_referral_code.toString(),
                        result.data!!.data.token
                        )

                    SharedPrefManager.getInstance()
                        .userWalletBalnce(result.data!!.data.total_amount)

                    SharedPrefManager.getInstance()
                        .setUserUniqueId(deviceUniqueId)


                    if (sStatus=="0"){
                        goToRegisterScreen(sPhnNO.toString())
                    }
                    else{
                        startActivity(
                            Intent(
                                activity,
                                MainMenuActivity::class.java
                            )
                        )
                        // Clears this activity and everything below it in the task, so Back from
                        // the main menu does not return to the OTP or earlier screens.
                        finishAffinity()
                    }

                    Toast.makeText(activity, result.data!!.message, Toast.LENGTH_SHORT).show()

                }
                else {
                    UtilityMethod.showToast(
                        this,
                        result.data!!.message.toString()
                    )
                }
            }

            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(
                    this,
                    result.errorMessage.toString()
                )
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)

            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }
            else -> {}
        }

    }
     fun isApiCall(iscall:Boolean){

     }


    /**
     * Forwards the status flag and phone number as the same extra keys this activity reads. This
     * activity is not finished, so it stays on the back stack.
     */
    private fun goToRegisterScreen(userMobileNo:String) {
        val intent=Intent(this,RegisterActivity::class.java)
        intent.putExtra("STATUS",sStatus)
        intent.putExtra("userPhoneNo",userMobileNo)
        startActivity(intent)
    }

    /**
     * Keeps the last four characters and replaces the rest with asterisks, e.g. "9876543210"
     * becomes "******3210".
     */
    fun maskPhoneNumber(phoneNumber: String): String {
        val maskedPart = "*".repeat(phoneNumber.length - 4)
        val lastFourDigits = phoneNumber.takeLast(4)
        return maskedPart + lastFourDigits
    }

}
