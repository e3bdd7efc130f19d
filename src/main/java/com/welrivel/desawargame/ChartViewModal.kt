/*
 * Fetches chart history from the server and publishes each stage of the request through one
 * LiveData for observers. chartListApi checks connectivity, posts a loading state, then enqueues a
 * Retrofit call whose callback posts either the response body or an error message. Every posted
 * state is built from the single apiResponseChartList object held by the ViewModel.
 */
package com.welrivel.desawargame

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.ChartHistoryResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChartViewModal(application: Application) : AndroidViewModel(application) {

    var mContext: Context? = application
    var chartListMutableLiveData = MutableLiveData<ApiResponse<ChartHistoryResponse>>()
    var apiResponseChartList: ApiResponse<ChartHistoryResponse>? = ApiResponse<ChartHistoryResponse>(ApiResponse.Status.LOADING, null, null, null, null, null)

    /**
     * When offline it only shows a toast and returns, so nothing is posted and observers keep
     * their last state. The map is sent unchanged as the request parameters.
     */
    fun chartListApi(map: Map<String, String>) {
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            UtilityMethod.showToast(mContext!!, mContext!!.getString(R.string.no_internet))
            return
        }
        // postValue works from any thread, and the loading state is posted before the call is
        // enqueued.
        chartListMutableLiveData.postValue(apiResponseChartList!!.loading())
        val apiRequest: Call<ChartHistoryResponse> = ApiClient.buildService(ApiInterface::class.java).chartListApi(map)
        apiRequest.enqueue(object : Callback<ChartHistoryResponse> {
            override fun onResponse(call: Call<ChartHistoryResponse>, response: Response<ChartHistoryResponse>) {
                if (response.isSuccessful) {
                    chartListMutableLiveData.postValue(apiResponseChartList!!.success(response.body()!!))
                } else {
                    try {
                        // An unsuccessful response is read as JSON with a message field, so a body
                        // of {"message":"Invalid market"} posts Invalid market. A missing body,
                        // non-JSON text or absent key throws and falls through to the generic
                        // technical error.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        chartListMutableLiveData.postValue(apiResponseChartList!!.errorMessage(jObjError.getString("message")))
                    } catch (e: Exception) {
                        chartListMutableLiveData.postValue(apiResponseChartList!!.errorMessage(mContext!!.getString(R.string.technical_error)))
                    }
                }
            }

            override fun onFailure(call: Call<ChartHistoryResponse>, t: Throwable) {

                chartListMutableLiveData.postValue(apiResponseChartList!!.errorMessage(mContext!!.getString(R.string.technical_error)))

            }
        })

    }


}
