/*
 * Fetches what the login screen needs before anyone is signed in, and reports each call's progress
 * through LiveData. Every request method follows the same sequence: return with a toast when
 * offline, post a loading state, enqueue a Retrofit call, then post either success with the body
 * or an error message. The error message is taken from the server's JSON, or is a generic
 * technical error. The ApiResponse objects held here, plus the user-check one inherited from
 * OtpViewModal, produce those states. The methods return nothing; screens read the outcome by
 * observing these fields.
 */
package com.welrivel.desawargame.activity.login

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.otp.OtpViewModal
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.AdminSettingResponse
import com.welrivel.desawargame.model.CheckUserResponse
import com.welrivel.desawargame.model.RegisterResponse
import com.welrivel.desawargame.model.SliderImageResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse
import com.welrivel.desawargame.network.SliderApiClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the calls of the login screen and publishes each outcome as an ApiResponse on its
 * LiveData. OTP verify and login are OtpViewModal's; banners, contact numbers and the user check
 * are added here in the same form.
 */
class LoginViewModal (application: Application) : OtpViewModal(application) {

    /**
     * One LiveData per request. For each call that gets past the connectivity check, observers see
     * a loading value and then one success or error value.
     */
    var sliderImagesMutableLiveData: MutableLiveData<ApiResponse<SliderImageResponse?>> = MutableLiveData()
    var contactUs1MutableLiveData: MutableLiveData<ApiResponse<AdminSettingResponse>> = MutableLiveData()
    var checkUserMutableLiveData: MutableLiveData<ApiResponse<CheckUserResponse>> = MutableLiveData()
    var registerMutableLiveData: MutableLiveData<ApiResponse<RegisterResponse>> = MutableLiveData()

    /**
     * The values posted for each state are produced from these objects, which start in LOADING.
     */
    var apiResponseSliderImage: ApiResponse<SliderImageResponse?>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)
    var apiResponseContactUs: ApiResponse<AdminSettingResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)

    /**
     * Banners are public, so they go through SliderApiClient, which sends no token.
     */
    fun getSliderImagesApi() {
        // When offline, nothing is posted, so an observer keeps the last state it saw and only the
        // toast tells the user.
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            UtilityMethod.showToast(mContext!!, mContext!!.getString(R.string.no_internet))
            return
        }

        // postValue may be called from any thread and is delivered on the main thread; the
        // callbacks below rely on the same behavior.
        sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.loading())
        val request = SliderApiClient.buildService(ApiInterface::class.java)
        val call = request.getSliderImageApi()

        // enqueue returns at once, and exactly one of the two callbacks runs later.
        call.enqueue(object : Callback<SliderImageResponse> {
            override fun onFailure(call: Call<SliderImageResponse>, t: Throwable) {
                // Reached when no usable HTTP response arrived at all, for instance on a network
                // or conversion failure. The cause is not shown to the user.
                sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.errorMessage(mContext!!.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<SliderImageResponse>, response: Response<SliderImageResponse>) {
                if (response.isSuccessful) {
                    // The body may be null here, because this LiveData's type allows a null
                    // SliderImageResponse.
                    sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.success(response.body()))
                } else {
                    // For a non-2xx reply, the server's JSON "message" is shown: an error body of
                    // {"message":"Service unavailable"} posts exactly that text. A missing body,
                    // non-JSON text or an absent key falls back to the technical error.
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
        // Built with ApiClient, unlike the banner call, which uses SliderApiClient.
        val call = request.contactUsApi1()

        call.enqueue(object : Callback<AdminSettingResponse> {
            override fun onFailure(call: Call<AdminSettingResponse>, t: Throwable) {
                contactUs1MutableLiveData.postValue(apiResponseContactUs!!.errorMessage(mContext!!.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<AdminSettingResponse>, response: Response<AdminSettingResponse>) {
                if (response.isSuccessful) {
                    // Here a successful reply must carry a body, as the !! asserts.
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
        // Uses the context passed in, which shadows the inherited mContext, for the connectivity
        // check, the toast and the error strings.
        if(!UtilityMethod.isConnectionAvailable(mContext)){
            val errorMessage = mContext.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext, errorMessage)
            return;
        }

        checkUserMutableLiveData.postValue(apiResponseCheckUser!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        // map holds the request fields and must not be null.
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
                        // Same fallback as the banner call: any failure to read "message" posts
                        // the technical error instead.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        checkUserMutableLiveData.postValue(apiResponseCheckUser!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        checkUserMutableLiveData.postValue(apiResponseCheckUser!!.errorMessage(mContext.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }
}
