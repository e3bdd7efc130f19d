package com.welrivel.desawargame.activity.login

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.AdminSettingResponse
import com.welrivel.desawargame.model.CheckUserResponse
import com.welrivel.desawargame.model.LoginResponse
import com.welrivel.desawargame.model.RegisterResponse
import com.welrivel.desawargame.model.SliderImageResponse
import com.welrivel.desawargame.model.VerifyOtpResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse
import com.welrivel.desawargame.network.SliderApiClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the calls of the login screen (banners, contact numbers, user check, OTP verify and login)
 * and publishes each outcome as an ApiResponse on its LiveData, as OtpViewModal does.
 */
class LoginViewModal (application: Application) : AndroidViewModel(application) {

    var sliderImagesMutableLiveData: MutableLiveData<ApiResponse<SliderImageResponse?>> = MutableLiveData()
    var contactUs1MutableLiveData: MutableLiveData<ApiResponse<AdminSettingResponse>> = MutableLiveData()
    var checkUserMutableLiveData: MutableLiveData<ApiResponse<CheckUserResponse>> = MutableLiveData()
    var verifyOtpMutableLiveData: MutableLiveData<ApiResponse<VerifyOtpResponse>> = MutableLiveData()
    var loginMutableLiveData: MutableLiveData<ApiResponse<LoginResponse>> = MutableLiveData()
    var registerMutableLiveData: MutableLiveData<ApiResponse<RegisterResponse>> = MutableLiveData()

    var apiResponseSliderImage: ApiResponse<SliderImageResponse?>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)
    var apiResponseContactUs: ApiResponse<AdminSettingResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)
    var apiResponseCheckUser: ApiResponse<CheckUserResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)
    var apiResponseVerifyOtp: ApiResponse<VerifyOtpResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)
    var apiResponseLogin: ApiResponse<LoginResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)

    var mContext: Context? = application

    /**
     * Banners are public, so they go through SliderApiClient, which sends no token.
     */
    fun getSliderImagesApi() {
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            UtilityMethod.showToast(mContext!!, mContext!!.getString(R.string.no_internet))
            return
        }

        sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.loading())
        val request = SliderApiClient.buildService(ApiInterface::class.java)
        val call = request.getSliderImageApi()

        call.enqueue(object : Callback<SliderImageResponse> {
            override fun onFailure(call: Call<SliderImageResponse>, t: Throwable) {
                sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.errorMessage(mContext!!.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<SliderImageResponse>, response: Response<SliderImageResponse>) {
                if (response.isSuccessful) {
                    sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.success(response.body()))
                } else {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.errorMessage(mContext!!.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }

    /**
     * No one is logged in yet, so the contact numbers come from the public "contact-us1" route.
     */
    fun contactUsApi() {
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            UtilityMethod.showToast(mContext!!, mContext!!.getString(R.string.no_internet))
            return
        }

        contactUs1MutableLiveData.postValue(apiResponseContactUs!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        val call = request.contactUsApi1()

        call.enqueue(object : Callback<AdminSettingResponse> {
            override fun onFailure(call: Call<AdminSettingResponse>, t: Throwable) {
                contactUs1MutableLiveData.postValue(apiResponseContactUs!!.errorMessage(mContext!!.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<AdminSettingResponse>, response: Response<AdminSettingResponse>) {
                if (response.isSuccessful) {
                    contactUs1MutableLiveData.postValue(apiResponseContactUs!!.success(response.body()!!))
                } else {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        contactUs1MutableLiveData.postValue(apiResponseContactUs!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        contactUs1MutableLiveData.postValue(apiResponseContactUs!!.errorMessage(mContext!!.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }

    /**
     * Same flow as verifyOtpApi, but posting to checkUserMutableLiveData.
     */
    fun checkUserApi(
        map: Map<String, String>?, mContext: Context) {
        if(!UtilityMethod.isConnectionAvailable(mContext)){
            val errorMessage = mContext.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext, errorMessage)
            return;
        }

        checkUserMutableLiveData.postValue(apiResponseCheckUser!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        val call = request.checkUserApi(map!!)

        call.enqueue(object : Callback<CheckUserResponse> {
            override fun onFailure(call: Call<CheckUserResponse>, t: Throwable) {
                checkUserMutableLiveData.postValue(apiResponseCheckUser!!.errorMessage(mContext.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<CheckUserResponse>, response: Response<CheckUserResponse>) {

                if (response.isSuccessful) {
                    checkUserMutableLiveData.postValue(apiResponseCheckUser!!.success(response.body()!!))

                } else {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        checkUserMutableLiveData.postValue(apiResponseCheckUser!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        checkUserMutableLiveData.postValue(apiResponseCheckUser!!.errorMessage(mContext.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }

    fun verifyOtpApi(
        map: Map<String, String>?, mContext: Context) {
        if(!UtilityMethod.isConnectionAvailable(mContext)){
            val errorMessage = mContext.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext, errorMessage)
            return;
        }

        verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        val call = request.verifyOTPApi(map!!)

        call.enqueue(object : Callback<VerifyOtpResponse> {
            override fun onFailure(call: Call<VerifyOtpResponse>, t: Throwable) {
                verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.errorMessage(mContext.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<VerifyOtpResponse>, response: Response<VerifyOtpResponse>) {

                if (response.isSuccessful) {
                    verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.success(response.body()!!))

                } else {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.errorMessage(mContext.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }

    fun loginApi(
        map: Map<String, String>?, mContext: Context) {
        if(!UtilityMethod.isConnectionAvailable(mContext)){
            val errorMessage = mContext.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext, errorMessage)
            return;
        }

        loginMutableLiveData.postValue(apiResponseLogin!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        val call = request.loginApi(map!!)

        call.enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                loginMutableLiveData.postValue(apiResponseLogin!!.errorMessage(mContext.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {

                if (response.isSuccessful) {
                    loginMutableLiveData.postValue(apiResponseLogin!!.success(response.body()!!))

                } else {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        loginMutableLiveData.postValue(apiResponseLogin!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        loginMutableLiveData.postValue(apiResponseLogin!!.errorMessage(mContext.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }
}
