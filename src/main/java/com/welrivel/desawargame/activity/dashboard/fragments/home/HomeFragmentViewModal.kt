/*
 * Fetches the home screen's server data (slider images, settings, welcome, news, rating, contact
 * info, profile, wallet, logout and the game list) and publishes each result as an ApiResponse
 * state through LiveData that the screen observes. Every public method runs the same sequence:
 * check connectivity, post a loading state, enqueue a Retrofit call, then post success or an error
 * message from the callback. A group of ApiResponse holder fields is shared across methods, so
 * several LiveData streams build their states from the same holder object. No method returns a
 * value, and callers learn the outcome only by observing the matching LiveData.
 */
package com.welrivel.desawargame.activity.dashboard.fragments.home

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.AdminSettingResponse
import com.welrivel.desawargame.model.GameListResponse
import com.welrivel.desawargame.model.LogoutResponse
import com.welrivel.desawargame.model.ProfileResponse
import com.welrivel.desawargame.model.SliderImageResponse
import com.welrivel.desawargame.model.WelcomeResponse
import com.welrivel.desawargame.network.ApiClient
import com.welrivel.desawargame.network.ApiInterface
import com.welrivel.desawargame.network.ApiResponse
import com.welrivel.desawargame.network.SliderApiClient

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Survives configuration changes as an AndroidViewModel, so in-flight callbacks still post to the
 * same LiveData after the fragment is recreated. The methods can be called in any order and any
 * number of times, because each one enqueues an independent request.
 */
class HomeFragmentViewModal(application: Application) : AndroidViewModel(application) {

    /**
     * Receives the states from getSliderImagesApi only. Nothing is posted here when the
     * connectivity check fails, so observers keep whatever state they last received.
     */
    var sliderImagesMutableLiveData: MutableLiveData<ApiResponse<SliderImageResponse>> = MutableLiveData()
    /**
     * Written by both adminSettingApi and appSettingApi, so an observer cannot tell which request
     * produced a given state. If both run at once, the later reply to arrive wins.
     */
    var adminSettingMutableLiveData: MutableLiveData<ApiResponse<AdminSettingResponse>> = MutableLiveData()
    /**
     * Carries contact details in the AdminSettingResponse type and is filled only by contactUsApi.
     * Its states are built from the apiResponseAdminSetting holder.
     */
    var contactUsMutableLiveData: MutableLiveData<ApiResponse<AdminSettingResponse>> = MutableLiveData()
    var profileMutableLiveData: MutableLiveData<ApiResponse<ProfileResponse>> = MutableLiveData()
    /**
     * Filled by walletRequestApi with ProfileResponse states, built from the same
     * apiResponseProfile holder that profileApi uses.
     */
    var walletMutableLiveData: MutableLiveData<ApiResponse<ProfileResponse>> = MutableLiveData()

    var logoutMutableLiveData: MutableLiveData<ApiResponse<LogoutResponse>> = MutableLiveData()
    var gameListMutableLiveData: MutableLiveData<ApiResponse<GameListResponse>> = MutableLiveData()
    var welcomeMutableLiveData: MutableLiveData<ApiResponse<WelcomeResponse>> = MutableLiveData()
    /**
     * News and rating replies arrive in the WelcomeResponse type. Both streams build their states
     * from apiResponseWelcome.
     */
    var newsMutableLiveData: MutableLiveData<ApiResponse<WelcomeResponse>> = MutableLiveData()
    var ratingMutableLiveData: MutableLiveData<ApiResponse<WelcomeResponse>> = MutableLiveData()

    /**
     * Holders start in LOADING and act as factories: loading(), success() and errorMessage() are
     * called on them to produce the values posted to the LiveData. They are never reassigned here,
     * so the non-null assertions at every call site depend on no outside code setting them to
     * null.
     */
    var apiResponseSliderImage : ApiResponse<SliderImageResponse>? = ApiResponse(ApiResponse.Status.LOADING)
    var apiResponseAdminSetting : ApiResponse<AdminSettingResponse>? = ApiResponse(ApiResponse.Status.LOADING)
    var apiResponseProfile : ApiResponse<ProfileResponse>? = ApiResponse(ApiResponse.Status.LOADING)
    var apiResponseLogOut : ApiResponse<LogoutResponse>? = ApiResponse(ApiResponse.Status.LOADING)
    var apiResponseGameList : ApiResponse<GameListResponse>? = ApiResponse(ApiResponse.Status.LOADING)
    /**
     * Shared by welcomePageApi, newsApi and ratingApi, so three LiveData streams take their states
     * from this single object.
     */
    var apiResponseWelcome : ApiResponse<WelcomeResponse>? = ApiResponse(ApiResponse.Status.LOADING)

    /**
     * Holds the Application passed to the constructor, which lives for the whole process. It
     * serves string lookups, toasts and the connectivity check. Every use asserts it is non-null,
     * so setting it to null from outside would make the next call throw.
     */
    var mContext: Context? = application

    /**
     * Loads the slider images through SliderApiClient rather than the ApiClient used by every
     * other method. The rest of the flow matches its siblings and serves as the template for them.
     */
    fun getSliderImagesApi() {
        // When offline, the method only shows a toast and returns before anything is posted. This
        // differs from the technical-error path, which does reach observers.
        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {
            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        // Posted before the request is enqueued, so observers see loading first. postValue is safe
        // from any thread, but if several values are posted before the main thread runs, LiveData
        // delivers only the last one.
        sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.loading())

        // Builds a fresh service proxy on every call, and the resulting Call is enqueued exactly
        // once. A Retrofit Call cannot be enqueued a second time, so each refresh must go through
        // this method again.
        val apiService = SliderApiClient.buildService(ApiInterface::class.java)
        val request = apiService.getSliderImageApi()
        request.enqueue(object : Callback<SliderImageResponse> {
            // Retrofit calls this for transport problems such as a timeout or DNS failure, and for
            // exceptions thrown while converting the reply. In every case the user sees the
            // generic technical_error text, and the Throwable is dropped.
            override fun onFailure(call: Call<SliderImageResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)

                    sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            // Any HTTP reply reaches this method, including 4xx and 5xx. isSuccessful is true only
            // for codes 200 to 299; every other code takes the else branch.
            override fun onResponse(call: Call<SliderImageResponse>, response: Response<SliderImageResponse>) {
                when {
                    response.isSuccessful -> {

                        // A 2xx reply that decodes to no body, for example a 204, makes this
                        // assertion throw inside the callback instead of posting an error state.
                        val responseBody = response.body()!!
                        sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.success(responseBody))
                    }
                    else -> {
                        try {
                            // The error body stream can be read only once. For example, a 401 with
                            // body {"message":"Session expired"} posts errorMessage("Session
                            // expired").
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")

                            sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            sliderImagesMutableLiveData.postValue(apiResponseSliderImage!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches admin settings without parameters and publishes to adminSettingMutableLiveData. The
     * offline, failure and error-body handling are the same as in getSliderImagesApi.
     */
    fun adminSettingApi() {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        // Built from apiResponseAdminSetting, the same holder that appSettingApi and contactUsApi
        // use.
        adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.adminSettingApi()
        request.enqueue(object : Callback<AdminSettingResponse> {
            override fun onFailure(call: Call<AdminSettingResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)
                    adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            override fun onResponse(call: Call<AdminSettingResponse>, response: Response<AdminSettingResponse>) {
                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Sends the caller's key/value map to the app-setting endpoint. The reply goes to the same
     * LiveData as adminSettingApi, so observers of that stream receive both kinds of result.
     */
    fun appSettingApi(data: Map<String, String>?) {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        // A null map throws here, after the loading state has already been posted. In that case
        // observers stay in loading, because no callback is ever registered.
        val request = apiService.appSettingApi(data!!)
        request.enqueue(object : Callback<AdminSettingResponse> {
            override fun onFailure(call: Call<AdminSettingResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)
                    adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            override fun onResponse(call: Call<AdminSettingResponse>, response: Response<AdminSettingResponse>) {
                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            adminSettingMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches the welcome-page content into welcomeMutableLiveData. The loading, success and error
     * states come from apiResponseWelcome, which newsApi and ratingApi also use.
     */
    fun welcomePageApi() {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        welcomeMutableLiveData.postValue(apiResponseWelcome!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.welcomeApi()
        request.enqueue(object : Callback<WelcomeResponse> {
            override fun onFailure(call: Call<WelcomeResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)
                    welcomeMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            // Follows the same status split as the other methods: a 2xx reply posts success, and
            // anything else tries the JSON "message" field before falling back to technical_error.
            override fun onResponse(call: Call<WelcomeResponse>, response: Response<WelcomeResponse>) {
                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        welcomeMutableLiveData.postValue(apiResponseWelcome!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            welcomeMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            welcomeMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Loads news into newsMutableLiveData. The reply type is WelcomeResponse, so the news and
     * welcome payloads share one model class.
     */
    fun newsApi() {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        // Uses the welcome holder, so a news refresh and a welcome refresh running together both
        // call state methods on the same object.
        newsMutableLiveData.postValue(apiResponseWelcome!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.newsApi()
        request.enqueue(object : Callback<WelcomeResponse> {
            override fun onFailure(call: Call<WelcomeResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)
                    newsMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            override fun onResponse(call: Call<WelcomeResponse>, response: Response<WelcomeResponse>) {
                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        newsMutableLiveData.postValue(apiResponseWelcome!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            newsMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            newsMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Requests the rating endpoint through rateApi and publishes to ratingMutableLiveData, again
     * in the WelcomeResponse type.
     */
    fun ratingApi() {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        // Posts loading only after the connectivity check passes. When offline, the rating stream
        // keeps its previous state.
        ratingMutableLiveData.postValue(apiResponseWelcome!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.rateApi()
        request.enqueue(object : Callback<WelcomeResponse> {
            override fun onFailure(call: Call<WelcomeResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)
                    ratingMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            override fun onResponse(call: Call<WelcomeResponse>, response: Response<WelcomeResponse>) {
                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        ratingMutableLiveData.postValue(apiResponseWelcome!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            ratingMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            ratingMutableLiveData.postValue(apiResponseWelcome!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches contact details, which the endpoint returns as AdminSettingResponse. Results go only
     * to contactUsMutableLiveData, not to the admin-setting stream.
     */
    fun contactUsApi() {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        // Uses apiResponseAdminSetting, so this stream and adminSettingMutableLiveData both take
        // their states from one holder.
        contactUsMutableLiveData.postValue(apiResponseAdminSetting!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.contactUsApi()
        request.enqueue(object : Callback<AdminSettingResponse> {
            override fun onFailure(call: Call<AdminSettingResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)
                    contactUsMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            override fun onResponse(call: Call<AdminSettingResponse>, response: Response<AdminSettingResponse>) {
                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        contactUsMutableLiveData.postValue(apiResponseAdminSetting!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            contactUsMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            contactUsMutableLiveData.postValue(apiResponseAdminSetting!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Loads the user's profile into profileMutableLiveData. It takes no parameters, so any
     * identification of the user must come from the client that ApiClient builds.
     */
    fun profileApi() {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        profileMutableLiveData.postValue(apiResponseProfile!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.profileApi()
        request.enqueue(object : Callback<ProfileResponse> {
            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                fun internetNotAvailable() {

                    val messages= mContext!!.getString(R.string.technical_error)
                    profileMutableLiveData.postValue(apiResponseProfile!!.errorMessage(messages))
                }
                internetNotAvailable()
            }
            // Unlike the other ProfileResponse stream, this callback posts only to
            // profileMutableLiveData, so wallet observers never see profile results.
            override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {

                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        profileMutableLiveData.postValue(apiResponseProfile!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            profileMutableLiveData.postValue(apiResponseProfile!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            profileMutableLiveData.postValue(apiResponseProfile!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Sends the caller's map to walletApi and publishes the ProfileResponse reply to
     * walletMutableLiveData. As in appSettingApi, a null map throws after loading has been posted.
     */
    fun walletRequestApi(data : Map<String , String>?) {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        // Uses the profile holder, the same one profileApi uses.
        walletMutableLiveData.postValue(apiResponseProfile!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.walletApi(data!!)
        request.enqueue(object : Callback<ProfileResponse> {
            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                fun internetNotAvailable() {

                    val messages= mContext!!.getString(R.string.technical_error)
                    walletMutableLiveData.postValue(apiResponseProfile!!.errorMessage(messages))
                }
                internetNotAvailable()
            }
            // The server's "message" text reaches observers unchanged, so any wallet-specific
            // error wording comes from the server, not from this class.
            override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {

                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        walletMutableLiveData.postValue(apiResponseProfile!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            walletMutableLiveData.postValue(apiResponseProfile!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            walletMutableLiveData.postValue(apiResponseProfile!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Sends the logout request with the caller's map. Only the result is published to
     * logoutMutableLiveData; no local session state is changed here.
     */
    fun logOutApi(data: Map<String,String>?) {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        // A null data map throws a few lines below, after this loading state has already been
        // posted.
        logoutMutableLiveData.postValue(apiResponseLogOut!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.logOutApi(data!!)
        request.enqueue(object : Callback<LogoutResponse> {
            override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)
                    logoutMutableLiveData.postValue(apiResponseLogOut!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            // Whatever the reply, the outcome is delivered only through logoutMutableLiveData. Any
            // clearing of user data after a success is left to the observer.
            override fun onResponse(call: Call<LogoutResponse>, response: Response<LogoutResponse>) {
                when {
                    response.isSuccessful -> {
                        val responseBody = response.body()!!
                        logoutMutableLiveData.postValue(apiResponseLogOut!!.success(responseBody))
                    }
                    else -> {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            logoutMutableLiveData.postValue(apiResponseLogOut!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            logoutMutableLiveData.postValue(apiResponseLogOut!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches the game list into gameListMutableLiveData, using the same connectivity check,
     * loading post and error fallback as the other methods.
     */
    fun gameListApi() {

        if (!UtilityMethod.isConnectionAvailable(mContext!!)) {

            val message = mContext!!.getString(R.string.no_internet)
            UtilityMethod.showToast(mContext!!, message)
            return
        }
        gameListMutableLiveData.postValue(apiResponseGameList!!.loading())

        val apiService = ApiClient.buildService(ApiInterface::class.java)
        val request = apiService.gameListApi()
        request.enqueue(object : Callback<GameListResponse> {
            override fun onFailure(call: Call<GameListResponse>, t: Throwable) {
                fun internetNotAvailable() {
                    val messages= mContext!!.getString(R.string.technical_error)
                    gameListMutableLiveData.postValue(apiResponseGameList!!.errorMessage(messages))
                }
                internetNotAvailable()
            }

            // The success branch behaves exactly like the other methods: any 2xx code posts the
            // decoded body, and the status code plays no part in choosing the posted state.
            override fun onResponse(call: Call<GameListResponse>, response: Response<GameListResponse>) {
                when {
                    response.isSuccessful -> {

                        val code = response.code()
                        val responseBody = response.body()!!
                        gameListMutableLiveData.postValue(apiResponseGameList!!.success(responseBody))
                    }
                    else -> {
                        // For example, a 500 reply with body {"message":"Market closed"} posts
                        // errorMessage("Market closed"), while an empty error body falls through
                        // to technical_error.
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val message = jObjError.getString("message")
                            gameListMutableLiveData.postValue(apiResponseGameList!!.errorMessage(message))
                        } catch (e: Exception) {
                            val messages= mContext!!.getString(R.string.technical_error)
                            gameListMutableLiveData.postValue(apiResponseGameList!!.errorMessage(messages))
                        }
                    }
                }
            }
        })
    }

}
