/*
 * Shows a splash screen with a progress bar for three seconds while two view-model calls run. One
 * call fetches slider images, which become SlideModel entries stored through SharedPrefManager.
 * The other fetches admin settings, whose phone numbers are stored and whose success flag sets
 * status. onCreate starts both calls and registers their observers before scheduling the delayed
 * switch, so replies delivered within the delay can set status first. When the delay ends, the
 * screen opens MainMenuActivity if status is "true" and LoginActivity otherwise, then finishes
 * itself.
 */
package com.welrivel.desawargame.activity.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal
import com.welrivel.desawargame.activity.login.LoginActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivitySplashBinding
import com.welrivel.desawargame.model.AdminSettingResponse
import com.welrivel.desawargame.model.SliderImageResponse
import com.welrivel.desawargame.network.ApiResponse

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding
    lateinit var homeFragmentViewModal: HomeFragmentViewModal
    private val sliderImageList = ArrayList<SlideModel>()
    /**
     * Kept as a string; only the exact value "true", set by handleContactUs, sends the user to the
     * main menu.
     */
    var status: String = "false"
    private var isDialogShown = false
    var activity: Activity? = null
    /**
     * Created during construction on the main thread, so it posts to the main looper and the
     * delayed switch runs there; onDestroy clears whatever is still pending on it.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeFragmentViewModal = ViewModelProvider(this).get(HomeFragmentViewModal::class.java)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_splash)
        activity = this@SplashActivity
        binding.progressBar.visibility = View.VISIBLE
        // Forces light mode as the app-wide default night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        getSliderImage()
        getContactUs()
        setListener()
        // Scheduled last, after the observers are in place; status is read only when the delay
        // fires, not at this point.
        changeActivity()
    }

    private fun getContactUs() {
        homeFragmentViewModal.contactUsApi()
    }

    private fun changeActivity() {
        SharedPrefManager.getInstance()
        // status is checked 3000 ms after onCreate, so a settings reply that arrives later leaves
        // it "false" and the login screen opens.
        handler.postDelayed(Runnable {
            if (status == "true") {
                val intent = Intent(this@SplashActivity, MainMenuActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
            // Runs after finish() has been requested, so it only hides the bar on the screen being
            // closed.
            binding.progressBar.visibility = View.GONE
        }, 3000)
    }

    override fun onDestroy() {
        // Leaving during the delay opens neither screen afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun getSliderImage() {
        homeFragmentViewModal.getSliderImagesApi()
    }

    private fun setListener() {
        // Both observers are tied to this activity's lifecycle and receive values only while it is
        // at least started.
        homeFragmentViewModal.sliderImagesMutableLiveData.observe(this) { result ->
            handleSliderResult(
                result
            )
        }
        homeFragmentViewModal.contactUsMutableLiveData.observe(this) { result ->
            handleContactUs(
                result
            )
        }
    }

    private fun handleSliderResult(result: ApiResponse<SliderImageResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> UtilityMethod.showToast(
                this, result.errorMessage.toString()
            )

            ApiResponse.Status.SUCCESS -> {
                // Cleared first so each successful reply replaces the stored list rather than
                // adding to it; a missing image URL becomes an empty string, and a null list saves
                // an empty list.
                sliderImageList.clear()
                result.data?.data?.mapTo(sliderImageList) {
                    SlideModel(
                        it.image ?: "", ScaleTypes.FIT
                    )
                }
                SharedPrefManager.getInstance().savSliderImageList(sliderImageList)
            }

            else -> {}
        }
    }

    private fun handleContactUs(result: ApiResponse<AdminSettingResponse>) {
        when (result.status) {
            // An error is shown as a toast and leaves status unchanged, so the timer still opens
            // the login screen.
            ApiResponse.Status.ERROR_MESSAGE -> UtilityMethod.showToast(
                this, result.errorMessage ?: ""
            )

            ApiResponse.Status.SUCCESS -> {
                if (result.data != null) {
                    // Only a reply whose status is true marks the user for the main menu; each
                    // phone number is saved only when present, so an absent one leaves the stored
                    // value untouched.
                    if ((result.data!!.status)!!) {
                        status = "true"
                        if (result.data?.data?.wp_mobile != null) {
                            SharedPrefManager.getInstance()
                                .setWhatsappNo(result.data?.data?.wp_mobile)
                        }
                        if (result.data?.data?.mobile != null) {
                            SharedPrefManager.getInstance()
                                .setCustomerCareNo(result.data?.data?.mobile)
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
