/*
 * Lets the user view and save PhonePe, Google Pay and Paytm numbers and a UPI id. On start the
 * profile is requested through HomeFragmentViewModal, and any saved bank details are written into
 * the four inputs. On Save, non-empty inputs are copied into fields; if at least one is set they
 * are sent through AddBankViewModal, and the screen closes when that call succeeds. Both view
 * models report through LiveData observed in setListener, and both drive the same progress bar and
 * refresh spinner through isApiCall.
 */
package com.welrivel.desawargame.activity.add_bank

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityAddBankBinding
import com.welrivel.desawargame.model.AddBankResponse
import com.welrivel.desawargame.model.ProfileResponse
import com.welrivel.desawargame.network.ApiResponse

class AddBankActivity : AppCompatActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: ActivityAddBankBinding
    lateinit var mContext: Context
    lateinit var activity: Activity
    lateinit var addBankViewModal: AddBankViewModal
    lateinit var homeFragmentViewModal: HomeFragmentViewModal
    /**
     * These four values start as empty strings and are overwritten only from a non-empty input;
     * onClick checks them and addBankApi sends them.
     */
    private var PhonePeNumber: String? = ""
    private var GooglePayNumber: String? = ""
    private var PaytmNumber: String? = ""
    private var UpiId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_bank)
        mContext = this
        activity = this
        // Both view models come from this activity's ViewModelProvider, so their LiveData survives
        // configuration changes for as long as the activity lives.
        addBankViewModal = ViewModelProvider(this).get(AddBankViewModal::class.java)
        homeFragmentViewModal = ViewModelProvider(this).get(HomeFragmentViewModal::class.java)

        // The profile request starts before the observers are attached. The result still arrives
        // because LiveData delivers its latest value when an observer becomes active.
        getProfile()
        setListener()
        binding.btnSave.setOnClickListener(this)
        binding.ivBackFromAddAmountScreen.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.btnSave) {
            if (!binding.etPhonPe.text?.toString().isNullOrEmpty()) {
                PhonePeNumber = binding.etPhonPe.text?.toString()
            }
            if (!binding.etGpay.text?.toString().isNullOrEmpty()) {
                GooglePayNumber = binding.etGpay.text?.toString()
            }
            if (!binding.etPaytm.text?.toString().isNullOrEmpty()) {
                PaytmNumber = binding.etPaytm.text?.toString()
            }
            if (!binding.etUpiId.text?.toString().isNullOrEmpty()) {
                UpiId = binding.etUpiId.text?.toString()
            }

            // Saving is refused only when all four values are null or empty. For example, filling
            // just the UPI field sends a one-entry map.
            if (PhonePeNumber.isNullOrEmpty() && GooglePayNumber.isNullOrEmpty() &&
                PaytmNumber.isNullOrEmpty() && UpiId.isNullOrEmpty()
            ) {
                UtilityMethod.showToast(mContext, "Please fill a field")
            } else {
                addBankApi()
            }
        } else if (viewId == R.id.ivBackFromAddAmountScreen) {
            onBackPressed()
        }
    }

    private fun addBankApi() {
        val map = HashMap<String, String>()

        // Only non-empty values become entries, so the request carries just the keys that were
        // provided, e.g. phone_pay_number and upi_id when those two are filled.
        if (!PhonePeNumber.isNullOrEmpty()) {
            map.put(
                "phone_pay_number",
                PhonePeNumber!!
            )
        }

        if (!UpiId.isNullOrEmpty()) {
            map.put(
                "upi_id",
                UpiId!!
            )
        }

        if (!GooglePayNumber.isNullOrEmpty()) {
            map.put(
                "google_pay_number",
                GooglePayNumber!!
            )
        }
        if (!PaytmNumber.isNullOrEmpty()) {
            map.put(
                "paytm_number",
                PaytmNumber!!
            )
        }

        addBankViewModal.addBankApi(map)
    }

    private fun setListener() {
        addBankViewModal.addBankMutableLiveData.observe(this) { result ->
            handleResult(result)
        }

        homeFragmentViewModal.profileMutableLiveData.observe(this) { result ->
            handleProfileResult(result)
        }
    }

    private fun handleResult(result: ApiResponse<AddBankResponse>) {
        when (result.status) {
            ApiResponse.Status.LOADING -> isApiCall(true)
            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                // A successful save closes the screen straight away, without a message.
                finish()
            }
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(
                    mContext,
                    result.errorMessage.toString()
                )
            }
            // A LOGOUT status only hides the progress indicators; nothing else happens here.
            ApiResponse.Status.LOGOUT -> isApiCall(false)
            else -> {}
        }
    }

    /**
     * The save call and the profile call share this, so whichever reports a non-loading status
     * first hides the indicators, even if the other is still running.
     */
    private fun isApiCall(isCall: Boolean) {
        if (isCall) {
            binding.swipeRefreshLayout.isRefreshing = true
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun getProfile() {
        homeFragmentViewModal.profileApi()
    }


    private fun handleProfileResult(result: ApiResponse<ProfileResponse>) {
        when (result.status) {
            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }
            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)

                val profileResponse = result.data
                // The inputs are filled only when the body exists, its status flag is true and
                // user_bank_details is present. Within user_bank_details, a null value clears its
                // input, because setText(null) shows empty text.
                if (profileResponse != null && profileResponse.status == true) {
                    val get_user = profileResponse.data

                    if (get_user!!.user_bank_details != null) {
                        binding.etGpay.setText(get_user.user_bank_details?.google_pay_number)
                        binding.etPhonPe.setText(get_user.user_bank_details?.phone_pay_number)
                        binding.etPaytm.setText(get_user.user_bank_details?.paytm_number)
                        binding.etUpiId.setText(get_user.user_bank_details?.upi_id)
                    }


                }
            }
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(
                    mContext,
                    result.errorMessage.toString()
                )
            }
            ApiResponse.Status.LOGOUT -> isApiCall(false)
            else -> {

            }
        }

    }

    /**
     * The pull spinner is cleared right after the request starts. Any LOADING status the profile
     * LiveData then delivers turns it on again through handleProfileResult.
     */
    override fun onRefresh() {
        getProfile()
        binding.swipeRefreshLayout.isRefreshing = false

    }

}
