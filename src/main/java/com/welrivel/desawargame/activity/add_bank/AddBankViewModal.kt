/*
 * Sends the bank details map to the server through Retrofit and reports progress and outcome in
 * addBankMutableLiveData, which AddBankActivity observes. A call that passes the connection check
 * posts a loading state, then exactly one success or error state. Every state is built from the
 * same apiResponseAddBank object.
 */
package com.welrivel.desawargame.activity.add_bank

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.AddBankResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddBankViewModal(application: Application) : AndroidViewModel(application) {


    /**
     * Holds the Application context, which outlives any activity, for connectivity checks, toasts
     * and string lookups.
     */
    var mContext: Context? = application

    var apiResponseAddBank: ApiResponse<AddBankResponse>? =
        ApiResponse<AddBankResponse>(ApiResponse.Status.LOADING, null, null, null, null, null)
    var addBankMutableLiveData = MutableLiveData<ApiResponse<AddBankResponse>>()


    fun addBankApi(map: Map<String, String>) {
        // With no connection, a toast is shown and nothing is posted, so observers get no loading
        // or error state for this attempt.
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            UtilityMethod.showToast(mContext!!, mContext!!.getString(R.string.no_internet))
            return
        }
        // postValue is used here and in the callbacks, so updates may come from any thread and are
        // applied on the main thread.
        addBankMutableLiveData.postValue(apiResponseAddBank!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java).addBankApi(map)

        request.enqueue(object : Callback<AddBankResponse> {
            override fun onResponse(
                call: Call<AddBankResponse>,
                response: Response<AddBankResponse>
            ) {
                if (response.isSuccessful) {
                    var statusCode = response.code()
                    addBankMutableLiveData.postValue(apiResponseAddBank!!.success(response.body()!!))
                } else {
                    try {
                        // A failed HTTP response is expected to carry a JSON body with a "message"
                        // string. A missing body, unparsable JSON or an absent key all lead to the
                        // technical_error text instead.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        addBankMutableLiveData.postValue(
                            apiResponseAddBank!!.errorMessage(
                                jObjError.getString("message")
                            )
                        )
                    } catch (e: Exception) {
                        addBankMutableLiveData.postValue(
                            apiResponseAddBank!!.errorMessage(
                                mContext!!.getString(
                                    R.string.technical_error
                                )
                            )

                        )
                    }
                }
            }

            // Network failures and other call exceptions show only the generic technical_error
            // text, never the throwable's own message.
            override fun onFailure(call: Call<AddBankResponse>, t: Throwable) {
                addBankMutableLiveData.postValue(
                    apiResponseAddBank!!.errorMessage(
                        mContext!!.getString(
                            R.string.technical_error
                        )
                    )

                )
            }

        })
    }


}
