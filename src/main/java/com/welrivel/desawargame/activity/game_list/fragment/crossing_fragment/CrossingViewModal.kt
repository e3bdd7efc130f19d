/*
 * Sends a game bid request over the network and publishes its progress as LiveData states for
 * observers. A caller passes the bid fields to gameBidApi. If a connection is available, it posts
 * a loading state and enqueues a Retrofit call. It later posts either the response body or an
 * error message. Each state is built from the one apiResponseGameBid holder, and message strings
 * are read through mContext.
 */
package com.welrivel.desawargame.activity.game_list.fragment.crossing_fragment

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

class CrossingViewModal(application: Application) : AndroidViewModel(application) {

    /**
     * Observers receive the loading state first, then one success or error state per request;
     * postValue can be called from any thread.
     */
    var gamebidMutableLiveData: MutableLiveData<ApiResponse<GameBidResponse>> = MutableLiveData()
    /**
     * Starts in the LOADING status with no data; each post calls loading, success or errorMessage
     * on this same holder.
     */
    var apiResponseGameBid:ApiResponse<GameBidResponse>?=ApiResponse(ApiResponse.Status.LOADING, null, null, null, null, null)

    var mContext: Context? = null

    init {
        mContext = application
    }

    fun gameBidApi(map : Map<String,String>) {
        // With no connection it only shows a toast and returns, so no request is sent and
        // observers get no new state.
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            UtilityMethod.showToast(mContext!!, mContext!!.getString(R.string.no_internet))
            return
        }
        gamebidMutableLiveData.postValue(apiResponseGameBid!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java)
        val call = request.gameBidApi(map)
        call.enqueue(object : Callback<GameBidResponse> {
            override fun onFailure(call: Call<GameBidResponse>, t: Throwable) {
                gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(mContext!!.getString(R.string.technical_error)))
            }

            override fun onResponse(call: Call<GameBidResponse>, response: Response<GameBidResponse>) {
                // Any 2xx status counts as success, and its body becomes the posted data.
                if (response.isSuccessful) {
                    gamebidMutableLiveData.postValue(apiResponseGameBid!!.success(response.body()!!))

                } else {
                    try {
                        // A failed reply's body is read as JSON and its "message" field is shown
                        // as is; for example, {"message":"Bid closed"} posts "Bid closed".
                        val error = response.errorBody()!!.string()
                        val jObjError = JSONObject(error)
                        gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        // A missing body, non-JSON text or an absent "message" key falls back to
                        // the generic technical-error string.
                        gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(mContext!!.getString(R.string.technical_error)))
                    }
                }
            }
        })
    }

}
