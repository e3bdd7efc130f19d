package com.welrivel.desawargame.activity.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.otp.OtpActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityRegisterBinding
import com.welrivel.desawargame.model.RegisterResponse
import com.welrivel.desawargame.network.ApiResponse

class RegisterActivity : AppCompatActivity(), View.OnClickListener {

    var sPhnNO: String? = null
    var sName: String? = null
    var sMobileNumber: String? = null
    var sReferralCode: String? = null
    lateinit var deviceUniqueId : String

    private var registerViewModal: RegisterViewModal? = null
    lateinit var activity: Activity
    lateinit var mContext: Context
    lateinit var binding: ActivityRegisterBinding

    // This is the method for initiating the activity and its method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register)
        mContext = this
        activity = this

        registerViewModal = ViewModelProvider(this).get(RegisterViewModal::class.java)

        // Phone number comes from the launching intent; if the extra is missing it stays null and
        // is sent as a null phone_number.
        sPhnNO = intent?.getStringExtra("userPhoneNo")
        // A request sent before the activity was recreated still answers here.
        savedInstanceState?.getString("deviceUniqueId")?.let { deviceUniqueId = it }

        // This is to set the on click listener for any view we want
        binding.btnRegisterUser.setOnClickListener(this)

        // Observe once in onCreate; the observer is bound to this activity's lifecycle, and a
        // recreated activity receives the latest posted result again.
        setListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::deviceUniqueId.isInitialized) outState.putString("deviceUniqueId", deviceUniqueId)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnRegisterUser -> {
                sName = binding.edtUserName.text.toString()
                sReferralCode = binding.edtUserReferralCode.text.toString()

                // This is to check if the user has written any thing in the box provide or not, if nothing is written so then a toast will appear
                // saying Please Fill Full Name
                // If nothing is written in referral code box i.e empty the it means that user does not have referral code and an empty string will be passed
                // on his/her behalf
                if (sName!!.isEmpty()) {
                    Toast.makeText(activity, "Please Fill Full Name", Toast.LENGTH_SHORT).show()
                } else if (sReferralCode!!.isEmpty()) {
                    sReferralCode = ""
                    registerUser()
                } else {
                    registerUser()
                }
            }
        }
    }

    private fun registerUser() {
        val map = HashMap<String?, String?>()
        // Country code is sent as its own field, separate from phone_number.
        map["country_code"] = "91"
        map["phone_number"] = sPhnNO
        // A fresh id is generated on every register tap, so each attempt sends a different
        // device_unique_id.
        deviceUniqueId = UtilityMethod.generateUUID()
        map["device_unique_id"] = deviceUniqueId
        map["device_type"] = "ANDROID"
        map["device_token"] = "123456"
        map["other_user_referral_code"] = sReferralCode
        map["state"] = "rajsthan"
        // Read again from the field; it holds the same text that was checked for emptiness in
        // onClick.
        map["name"] = binding.edtUserName.text.toString()

        registerViewModal?.registerApi(map,mContext)
    }

    /*
    This is to observe the livedata of our live model class
    this will take whatever the data in our live model is changed which is in our api response class
    and will pass it on to the handleRegisterResult method
     */
    private fun setListener() {
        // This is used to reflect out live modal changes by updating the ui of the screen
        registerViewModal!!.registerMutableLiveData.observe(this) { registerResponseApiResponse: ApiResponse<RegisterResponse> -> handleRegisterResult(registerResponseApiResponse) }
    }

    /*
    This is to check if the registeration is done properly or not, if yes then go to main menu activity
    and if not then it will show toast and stay on same activity
     */
    private fun handleRegisterResult(result : ApiResponse<RegisterResponse>) {
        val status: ApiResponse.Status? = result.status
        when (status) {
            // LOADING is posted before the request is sent; the screen shows nothing for it.
            ApiResponse.Status.LOADING -> {}
            ApiResponse.Status.SUCCESS -> {
                // The request itself succeeded, but the server can still refuse registration; its
                // message is then shown and the user stays here.
                if (result.data!!.status) {
                    SharedPrefManager.getInstance()
                        .userLogin(
                            result.data!!.data.id.toString(),
                            result.data!!.data.name?:"",
                            result.data!!.data.phone_number?:"",
                            result.data!!.data.image?:"",
                            result.data!!.data.wallet?:"",
                            result.data!!.data.state?:"",
                            result.data!!.data.user_referral_code?:"",
                            result.data!!.data.token
                        )
                    // Stores the same id that was sent as device_unique_id in the request that
                    // produced this success.
                    SharedPrefManager.getInstance().setUserUniqueId(deviceUniqueId)
                    startActivity(Intent(activity, MainMenuActivity::class.java))
                    // finishAffinity closes this screen and every activity below it in the task,
                    // so pressing back in the main menu does not return to registration or OTP.
                    finishAffinity()
                    Toast.makeText(activity, result.data!!.message, Toast.LENGTH_SHORT).show()
                } else {
                    UtilityMethod.showToast(this, result.data!!.message.toString())
                }
            }
            ApiResponse.Status.ERROR_MESSAGE -> UtilityMethod.showToast(
                this,
                result.errorMessage.toString()
            )
            else -> {}
        }
    }

    /*
    This is to go to otp screen from here
     */
    private fun goToOtpScreen(sUserRegister: String, userMobileNo: String) {
        val i = Intent(this, OtpActivity::class.java)
        i.putExtra("userPhoneNo", userMobileNo)
        startActivity(i)
    }
}
