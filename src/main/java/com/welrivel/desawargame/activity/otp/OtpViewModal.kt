/*
 * Runs the OTP verification and login network requests and publishes each request's progress and
 * outcome through LiveData. Each request method first checks connectivity; if offline it only
 * shows a toast and posts nothing. Otherwise it posts a loading state, enqueues a Retrofit call,
 * and later posts either a success holding the response body or an error message. Observers of the
 * two LiveData fields therefore see a loading state followed by one final success or error per
 * online request.
 */
package com.welrivel.desawargame.activity.otp

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.CheckUserResponse
import com.welrivel.desawargame.model.LoginResponse
import com.welrivel.desawargame.model.RegisterResponse
import com.welrivel.desawargame.model.VerifyOtpResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class OtpViewModal (application: Application) : AndroidViewModel(application) {



    /**
     * Observers watch this for verification states; postValue is used for every update, which may
     * be called from any thread.
     */
    var verifyOtpMutableLiveData: MutableLiveData<ApiResponse<VerifyOtpResponse>> = MutableLiveData()
    var loginMutableLiveData: MutableLiveData<ApiResponse<LoginResponse>> = MutableLiveData()

    var apiResponseCheckUser: ApiResponse<CheckUserResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)

    /**
     * These template responses build every state posted to the matching LiveData through
     * loading(), success() and errorMessage().
     */
    var apiResponseVerifyOtp: ApiResponse<VerifyOtpResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)
    var apiResponseLogin: ApiResponse<LoginResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)
    var apiResponseRegister: ApiResponse<RegisterResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)


    var mContext: Context? = application;
    fun verifyOtpApi(
        map: Map<String, String>?, mContext: Context) {
        // The offline check returns before the loading state is posted, so observers see no change
        // for that attempt.
        if(!UtilityMethod.isConnectionAvailable(mContext)){
            val errorMessage = mContext.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext, errorMessage)
            return;
        }

        verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        // The map must be non-null; a null map throws NullPointerException here before any request
        // is sent.
        val call = request.verifyOTPApi(map!!)

        call.enqueue(object : Callback<VerifyOtpResponse> {
            override fun onFailure(call: Call<VerifyOtpResponse>, t: Throwable) {
                // Any transport failure, where no HTTP response arrived, maps to the generic
                // technical error string and the Throwable is not passed on.
                verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.errorMessage(mContext.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<VerifyOtpResponse>, response: Response<VerifyOtpResponse>) {

                // Only HTTP status codes 200 to 299 count as successful and post the body as a
                // success.
                if (response.isSuccessful) {
                    val responseCode = response.code()
                    verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.success(response.body()!!))

                } else {
                    try {
                        // For a non-2xx status the error body is parsed as JSON and its "message"
                        // field is shown, so a 401 with {"message":"Invalid OTP"} posts "Invalid
                        // OTP".
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        verifyOtpMutableLiveData.postValue(apiResponseVerifyOtp!!.errorMessage(mContext.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }
    /**
     * Follows the same steps as verifyOtpApi, but calls the login endpoint and posts to
     * loginMutableLiveData.
     */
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
                    val responseCode = response.code()
                    loginMutableLiveData.postValue(apiResponseLogin!!.success(response.body()!!))

                } else {
                    try {
                        // Like verification, a non-2xx status shows the server's "message" field,
                        // and the catch below falls back to the technical error string when
                        // parsing fails.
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
