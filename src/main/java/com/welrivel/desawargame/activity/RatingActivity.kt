/*
 * Requests a description through HomeFragmentViewModal's rating call and shows it as HTML text.
 * onCreate starts the request before registering the observer, which still works because LiveData
 * hands an observer its latest value once the activity is active. Successful payloads fill the
 * description view, error messages appear as a toast, and other states such as loading are
 * ignored.
 */
package com.welrivel.desawargame.activity

import android.app.Activity
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityRatingBinding
import com.welrivel.desawargame.model.WelcomeResponse
import com.welrivel.desawargame.network.ApiResponse

class RatingActivity : AppCompatActivity() {
    var activity: Activity? = null
    lateinit var binding: ActivityRatingBinding
    lateinit var homeFragmentViewModal: HomeFragmentViewModal
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeFragmentViewModal = ViewModelProvider(this)[HomeFragmentViewModal::class.java]

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating)
        activity = this


        ratingApi()

        binding.ivBackFromWalletScreen.setOnClickListener({
            onBackPressed()
        })

        setListener()
    }

    private fun ratingApi() {
        homeFragmentViewModal.ratingApi()
    }

    private fun setListener() {
        // The observer is bound to this activity's lifecycle, so results stop arriving after the
        // activity is destroyed.
        homeFragmentViewModal.ratingMutableLiveData.observe(
            this
        ) { result: ApiResponse<WelcomeResponse> ->
            handleRatingResult(
                result
            )
        }

    }

    /**
     * Results are dispatched by status; a SUCCESS with null data is skipped, and no state clears
     * the text, so the view keeps its layout default until a valid payload arrives.
     */
    private fun handleRatingResult(result: ApiResponse<WelcomeResponse>) {

        when (result.status) {
            ApiResponse.Status.SUCCESS -> {
                if (result.data != null) {
                    // Only a payload whose status flag is true updates the text. The description
                    // comes from the first entry of data, rendered as HTML.
                    if (result.data!!.status!!) {
                        binding.tvDesc.text = Html.fromHtml(
                            result.data!!.data
                    .get(0).description.toString(),Html.FROM_HTML_MODE_LEGACY)

                    }
                }
            }
            ApiResponse.Status.ERROR_MESSAGE -> {
                // A null error message still shows a toast, with empty text.
                UtilityMethod.showToast(this, result.errorMessage ?: "")
            }
            else -> {
            }
        }
    }
}
