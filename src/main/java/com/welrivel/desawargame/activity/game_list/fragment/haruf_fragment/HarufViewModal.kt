/*
 * Submits a game bid to the server and exposes the request's progress through
 * gamebidMutableLiveData. gameBidApi first checks connectivity, then posts a loading state and
 * enqueues the call asynchronously. When the callback fires, it posts either the parsed body or an
 * error message. All states come from the shared apiResponseGameBid holder, and strings are
 * resolved with the application context kept in mContext.
 */
package com.welrivel.desawargame.activity.game_list.fragment.haruf_fragment

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.GameBidResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HarufViewModal(application: Application) : AndroidViewModel(application) {

    /**
     * Each call to gameBidApi with a connection posts loading, followed by exactly one success or
     * error state.
     */
    var gamebidMutableLiveData: MutableLiveData<ApiResponse<GameBidResponse>> = MutableLiveData()
    /**
     * Holder created in the LOADING status with all data fields null; every posted state is
     * derived from it.
     */
    var apiResponseGameBid:ApiResponse<GameBidResponse>?=ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)

    var mContext: Context? = null

    init {
        mContext = application
    }

    fun gameBidApi(map : Map<String,String>) {
        // Offline, the method shows a toast and returns early, leaving the LiveData value
        // unchanged.
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            UtilityMethod.showToast(mContext!!, mContext!!.getString(R.string.no_internet))
            return
        }
        gamebidMutableLiveData.postValue(apiResponseGameBid!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        val call = request.gameBidApi(map)
        call.enqueue(object : Callback<GameBidResponse> {
            override fun onFailure(call: Call<GameBidResponse>, t: Throwable) {
                // Network failures, such as a timeout or no route, post the generic
                // technical-error text rather than the Throwable's message.
                gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(mContext!!.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<GameBidResponse>, response: Response<GameBidResponse>) {
                if (response.isSuccessful) {
                    gamebidMutableLiveData.postValue(apiResponseGameBid!!.success(response.body()!!))

                } else {
                    try {
                        val error = response.errorBody()!!.string()
                        val jObjError = JSONObject(error)
                        // The server's JSON error body supplies the text through its "message"
                        // key; for example, {"message":"Bid closed"} posts "Bid closed".
                        gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        // Reached when the error body is absent, not JSON, or lacks "message".
                        gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(mContext!!.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }

}
