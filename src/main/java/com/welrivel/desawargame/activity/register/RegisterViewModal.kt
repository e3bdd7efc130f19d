/*
 * Sends a registration request through Retrofit and reports its progress and outcome on
 * registerMutableLiveData, which the register screen observes. registerApi checks connectivity
 * first, posts a loading state, then enqueues the call. The callback posts either success with the
 * response body, or an error message taken from the error body's "message" field, falling back to
 * the technical_error string. postValue is used throughout so the network callback can update
 * observers on the main thread.
 */
package com.welrivel.desawargame.activity.register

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

class RegisterViewModal(application : Application) :
    AndroidViewModel(application) {

    // Live Modal

    var registerMutableLiveData: MutableLiveData<ApiResponse<RegisterResponse>> = MutableLiveData()
    /**
     * Each holder starts in LOADING, and its loading, success and errorMessage calls build the
     * values that get posted; in this class only apiResponseRegister is used.
     */
    var apiResponseCheckUser: ApiResponse<CheckUserResponse>? = ApiResponse(ApiResponse.Status.LOADING,null,null,null,null,null)
    var apiResponseVerifyOtp: ApiResponse<VerifyOtpResponse>? = ApiResponse(ApiResponse.Status.LOADING,null,null,null,null,null)
    var apiResponseLogin: ApiResponse<LoginResponse>? = ApiResponse(ApiResponse.Status.LOADING,null,null,null,null,null)
    var apiResponseRegister: ApiResponse<RegisterResponse>? = ApiResponse(ApiResponse.Status.LOADING,null,null,null,null,null)


    var mContext : Context? = application


    fun registerApi(map: Map<String?, String?>?, mContext: Context) {
        // Without a connection only a toast is shown and nothing is posted, so observers keep
        // whatever state they last had.
        if (!UtilityMethod.isConnectionAvailable(mContext)) {
            UtilityMethod.showToast(mContext, mContext.getString(R.string.no_internet))
            return
        }
        registerMutableLiveData.postValue(apiResponseRegister!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java).registerApi(map as Map<String, String>)
        request.enqueue(object : Callback<RegisterResponse?> {
            override fun onFailure(call: Call<RegisterResponse?>, t: Throwable) {
                registerMutableLiveData.postValue(apiResponseRegister!!.errorMessage(mContext.getString(R.string.technical_error)))
            }
            override fun onResponse(call: Call<RegisterResponse?>, response: Response<RegisterResponse?>) {
                if (response.isSuccessful) {
                    val statusCode = response.code()
                    val registerResponse: RegisterResponse = response.body()!!
                    registerMutableLiveData.postValue(apiResponseRegister!!.success(registerResponse))
                } else {
                    try {
                        // The error body is parsed as JSON; a missing body, non-JSON text or an
                        // absent "message" key all end in the catch below, which posts
                        // technical_error instead.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        registerMutableLiveData.postValue(apiResponseRegister!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        registerMutableLiveData.postValue(apiResponseRegister!!.errorMessage(mContext.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }
}
