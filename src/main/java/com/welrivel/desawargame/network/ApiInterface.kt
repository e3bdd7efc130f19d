/*
 * Declares the backend endpoints as Retrofit methods, and ApiClient.buildService turns this
 * interface into a working proxy. Every endpoint is a POST, and each method returns an unexecuted
 * Call that the caller must execute or enqueue. Bodies given as Map<String, String> are serialized
 * by the Gson converter into a flat JSON object of string values. Each reply is parsed into the
 * model type named in its Call.
 */
package com.welrivel.desawargame.network

import com.welrivel.desawargame.model.AddBankResponse
import com.welrivel.desawargame.model.AdminSettingResponse
import com.welrivel.desawargame.model.BidHistoryResponse
import com.welrivel.desawargame.model.ChartHistoryResponse
import com.welrivel.desawargame.model.CheckUserResponse
import com.welrivel.desawargame.model.GameBidResponse
import com.welrivel.desawargame.model.GameListResponse
import com.welrivel.desawargame.model.LoginResponse
import com.welrivel.desawargame.model.LogoutResponse
import com.welrivel.desawargame.model.ProfileResponse
import com.welrivel.desawargame.model.RegisterResponse
import com.welrivel.desawargame.model.SliderImageResponse
import com.welrivel.desawargame.model.TransactionHistoryResponse
import com.welrivel.desawargame.model.VerifyOtpResponse
import com.welrivel.desawargame.model.WelcomeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiInterface {

    @POST("banner-list")
    fun getSliderImageApi(): Call<SliderImageResponse>

    @POST("get-profile")
    fun profileApi(): Call<ProfileResponse>

    /**
     * Sends a body but parses the reply as ProfileResponse, the same model that profileApi uses.
     */
    @POST("create-wallet-request")
    fun walletApi(@Body map: Map<String, String>): Call<ProfileResponse>

    @POST("game-list")
    fun gameListApi(): Call<GameListResponse>

    @POST("bid-game")
    fun gameBidApi(@Body map: Map<String, String>): Call<GameBidResponse>

    @POST("winner-history")
    fun chartListApi(@Body map: Map<String, String>): Call<ChartHistoryResponse>

    @POST("contact-us")
    fun contactUsApi(): Call<AdminSettingResponse>

    /**
     * Shares AdminSettingResponse with contactUsApi, appSettingApi and adminSettingApi, so all
     * four replies are parsed by one model.
     */
    @POST("contact-us1")
    fun contactUsApi1(): Call<AdminSettingResponse>

    @POST("login")
    fun loginApi(@Body map: Map<String, String>): Call<LoginResponse>

    @POST("register")
    fun registerApi(@Body map: Map<String, String>): Call<RegisterResponse>

    @POST("verify-otp")
    fun verifyOTPApi(@Body map: Map<String, String>): Call<VerifyOtpResponse>

    @POST("app-setting")
    fun appSettingApi(@Body map: Map<String, String>): Call<AdminSettingResponse>

    @POST("log-out")
    fun logOutApi(@Body map: Map<String, String>): Call<LogoutResponse>

    @POST("welcome-popup-list")
    fun welcomeApi(): Call<WelcomeResponse>

    @POST("admin-settings")
    fun adminSettingApi(): Call<AdminSettingResponse>

    /**
     * The path is sent case-sensitively as written. newsApi, rateApi and welcomeApi all parse into
     * WelcomeResponse.
     */
    @POST("NewsPage")
    fun newsApi(): Call<WelcomeResponse>

    @POST("RateTimePage")
    fun rateApi(): Call<WelcomeResponse>

    @POST("wallet-history")
    fun transactionHistoryApi(@Body map: Map<String, String>): Call<TransactionHistoryResponse>

    @POST("bid-history")
    fun bidHistoryApi(@Body map: Map<String, String>): Call<BidHistoryResponse>

    @POST("add-bank-details")
    fun addBankApi(@Body map: Map<String, String>): Call<AddBankResponse>

    @POST("user-check")
    fun checkUserApi(@Body map: Map<String, String>): Call<CheckUserResponse>
}
