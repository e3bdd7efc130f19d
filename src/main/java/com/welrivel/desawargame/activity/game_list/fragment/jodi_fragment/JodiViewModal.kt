/*
 * Sends a game bid request through Retrofit and reports its progress and outcome to observers
 * through gamebidMutableLiveData. gameBidApi first checks connectivity, showing a toast and
 * posting nothing when offline. Otherwise it posts a loading state, enqueues the call, and then
 * posts either a success state carrying the response body or an error state. The error text comes
 * from the JSON error body, with the technical_error string as a fallback.
 */
package com.welrivel.desawargame.activity.game_list.fragment.jodi_fragment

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

class JodiViewModal(application: Application) : AndroidViewModel(application) {
    /**
     * Starts in LOADING with every other field null, and its loading, success and errorMessage
     * builders produce each value posted to gamebidMutableLiveData below.
     */
    var apiResponseGameBid: ApiResponse<GameBidResponse>? = ApiResponse(ApiResponse.Status.LOADING, null, null, null,null, null)
    var gamebidMutableLiveData: MutableLiveData<ApiResponse<GameBidResponse>> = MutableLiveData()
    var mContext: Context?

    init {
        mContext = application
    }

    fun gameBidApi(map: Map<String, String>) {
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            UtilityMethod.showToast(mContext!!, mContext!!.getString(R.string.no_internet))
            return
        }
        // postValue may be called from any thread; if several values are posted before the main
        // thread dispatches them, observers see only the last one.
        gamebidMutableLiveData.postValue(apiResponseGameBid!!.loading())
        val request = ApiClient.buildService(ApiInterface::class.java).gameBidApi(map)
        request.enqueue(object : Callback<GameBidResponse?> {
            override fun onResponse(call: Call<GameBidResponse?>, response: Response<GameBidResponse?>) {
                if (response.isSuccessful) {
                    val responseCode = response.code()
                    val responseValue = response.body()!!
                    gamebidMutableLiveData.postValue(apiResponseGameBid!!.success(responseValue))
                } else {
                    try {
                        val errorResponse = response.errorBody()!!
                        // Expects an error body such as {"message": "..."}; a missing body,
                        // invalid JSON or a missing key all throw and end in the catch, which
                        // posts technical_error instead.
                        val jObjError = JSONObject(errorResponse.string())
                        val errorMessage = jObjError.getString("message")
                        gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(errorMessage))
                    } catch (e: Exception) {
                        val errorMessage = mContext!!.getString(R.string.technical_error)
                        gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<GameBidResponse?>, t: Throwable) {
                gamebidMutableLiveData.postValue(apiResponseGameBid!!.errorMessage(mContext!!.getString(R.string.technical_error)))
            }
        })
    }
}
