/*
 * Fetches one page of bid history through Retrofit and reports its progress through a single
 * LiveData. bidHistoryApi posts LOADING and then either SUCCESS with the parsed body or
 * ERROR_MESSAGE with the server's message or a general technical error. With no connection it
 * posts only the no-internet error. A counter of page-1 requests lets replies from a filter or
 * refresh that has since been replaced be discarded instead of posted.
 */
package com.welrivel.desawargame.activity.bid_history

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.BidHistoryResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BidHistoryViewModal(application: Application) : AndroidViewModel(application) {

    var bidHistoryMutableLiveData: MutableLiveData<ApiResponse<BidHistoryResponse>>
    /**
     * Status object whose loading, success and errorMessage calls produce each value posted to the
     * LiveData.
     */
    var apiResponseBidHistoryResponse: ApiResponse<BidHistoryResponse>?
    var mContext: Context? = null
    /** Counts page-1 requests (a new filter or a refresh); replies to an older one are dropped. */
    private var listRequest = 0
    init {
        bidHistoryMutableLiveData = MutableLiveData()
        apiResponseBidHistoryResponse = ApiResponse(ApiResponse.Status.LOADING,null,null,null,null, null)
        mContext = application
    }

    fun bidHistoryApi(params: Map<String, String>) {
        // Example: Haruf page 1 raises the counter to 1, and its page 2 is sent with 1. Switching
        // to Jodi sends page 1 and raises it to 2, so a late Haruf page-2 reply no longer matches
        // and is dropped.
        if (params["page"] == "1") listRequest++
        val sentFor = listRequest
        // With no connection the no-internet message is posted as an error, so the screen can
        // take back the page it asked for.
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            bidHistoryMutableLiveData.postValue(apiResponseBidHistoryResponse!!.errorMessage(mContext!!.getString(R.string.no_internet)))
            return
        }

        // Posted before the call is queued; the screen shows the swipe spinner for it only on page
        // 1.
        bidHistoryMutableLiveData.postValue(apiResponseBidHistoryResponse!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java).bidHistoryApi(params)
        request.enqueue(object :
            Callback<BidHistoryResponse?> {
            override fun onResponse(
                call: Call<BidHistoryResponse?>,
                response: Response<BidHistoryResponse?>
            ) {
                if (sentFor != listRequest) return
                if (response.isSuccessful) {
                    val code = response.code()
                    // Any successful HTTP reply becomes SUCCESS here; the screen checks the body's
                    // own status flag.
                    bidHistoryMutableLiveData.postValue(apiResponseBidHistoryResponse!!.success(response.body()!!))
                } else {
                    try {
                        // The error body is read as JSON and its message field is shown. A missing
                        // body, text that is not JSON or a missing message key all fall through to
                        // the technical error.
                        val error = response.errorBody()!!.string()
                        val jObjError = JSONObject(error)
                        bidHistoryMutableLiveData.postValue(
                            apiResponseBidHistoryResponse!!.errorMessage(
                                jObjError.getString("message")
                            )
                        )
                    } catch (e: Exception) {
                        bidHistoryMutableLiveData.postValue(
                            apiResponseBidHistoryResponse!!.errorMessage(mContext!!.getString(R.string.technical_error))
                        )
                    }
                }
            }

            // Retrofit reports a call that got no usable reply; this error is skipped too when the
            // request is stale.
            override fun onFailure(call: Call<BidHistoryResponse?>, t: Throwable) {
                if (sentFor != listRequest) return
                bidHistoryMutableLiveData.postValue(
                    apiResponseBidHistoryResponse!!.errorMessage(mContext!!.getString(R.string.technical_error))
                )
            }
        })
    }

}
