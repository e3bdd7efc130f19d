/*
 * Fetches one page of transaction history through Retrofit and publishes each outcome as an
 * ApiResponse on a LiveData that the screen observes. Each online call posts loading first, then
 * either success with the body or an error message. A page-1 request bumps a counter that the
 * callbacks capture, so replies to requests sent before the latest refresh are ignored, even for
 * later pages.
 */
package com.welrivel.desawargame.activity.transaction_history

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.TransactionHistoryResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransactionHistoryViewModal(application: Application) : AndroidViewModel(application) {
     var mContext: Context? =null
     var apiResponseTransactionHistoryResponse: ApiResponse<TransactionHistoryResponse>?
     var transactionHistoryMutableLiveData: MutableLiveData<ApiResponse<TransactionHistoryResponse>> = MutableLiveData()
     /** Counts page-1 requests (a refresh); replies to an older one are dropped. */
     private var listRequest = 0

init {
    mContext=application
    apiResponseTransactionHistoryResponse = ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)
}

    fun transactionHistoryApi(hashMap:  MutableMap<String, String>) {
        // Only the exact string "1" counts as a refresh. For example, page "1" moves the counter
        // from 0 to 1, and a later page "2" call also captures 1 until the next refresh.
        if (hashMap["page"] == "1") listRequest++
        val sentFor = listRequest
        // When offline, the no-internet message is posted as an error, so the screen can take
        // back the page it asked for.
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            transactionHistoryMutableLiveData.postValue(apiResponseTransactionHistoryResponse!!.errorMessage(mContext!!.getString(R.string.no_internet)))
            return
        }
        transactionHistoryMutableLiveData.postValue(apiResponseTransactionHistoryResponse!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        val call = request.transactionHistoryApi(hashMap)
        call.enqueue(object : Callback<TransactionHistoryResponse> {
            override fun onFailure(call: Call<TransactionHistoryResponse>, t: Throwable) {
                // A reply can arrive after a newer refresh, and this check stops it from
                // overwriting the current list.
                if (sentFor != listRequest) return
                transactionHistoryMutableLiveData.postValue(apiResponseTransactionHistoryResponse!!.errorMessage(mContext!!.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<TransactionHistoryResponse>, response: Response<TransactionHistoryResponse>) {
                if (sentFor != listRequest) return
                if (response.isSuccessful) {
                    val responseCode = response.code()
                    transactionHistoryMutableLiveData.postValue(apiResponseTransactionHistoryResponse!!.success(response.body()!!))
                }
                else {
                    try {
                        // A missing error body, invalid JSON or no "message" key ends in the
                        // catch, which shows the generic technical error.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        transactionHistoryMutableLiveData.postValue(apiResponseTransactionHistoryResponse!!.errorMessage(jObjError.getString("message")))
                    }
                    catch (e: Exception) {
                        transactionHistoryMutableLiveData.postValue(apiResponseTransactionHistoryResponse!!.errorMessage(mContext!!.getString(R.string.technical_error)))
                    }
                }
            }
        })

    }

}
