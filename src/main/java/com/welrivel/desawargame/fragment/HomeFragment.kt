/*
 * Builds the home dashboard, first from values cached in SharedPrefManager (news marquee, slider
 * images, wallet balance) and then from network results requested through HomeFragmentViewModal.
 * Each request's result arrives on a LiveData observer registered in setListener. Its handler
 * switches on the ApiResponse status, drives the swipe-refresh spinner through isApiCall and, on
 * success, updates the views and writes values back to SharedPrefManager so the next start shows
 * them from the cache. Clicks on the cards, buttons and drawer items all go to one onClick, which
 * starts activities, opens WhatsApp, browser or video links, or requests logout.
 */
package com.welrivel.desawargame.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.AddMoneyActivity
import com.welrivel.desawargame.activity.GameListActivity
import com.welrivel.desawargame.activity.RatingActivity
import com.welrivel.desawargame.activity.add_bank.AddBankActivity
import com.welrivel.desawargame.activity.bid_history.BidHistoryActivity
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal
import com.welrivel.desawargame.activity.game_play.GamePlayActivity
import com.welrivel.desawargame.activity.game_play.RvMarketListAdapter
import com.welrivel.desawargame.activity.login.LoginActivity
import com.welrivel.desawargame.activity.transaction_history.TransactionHistoryActivity
import com.welrivel.desawargame.activity.withdraw.WithdrawMoneyActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.FragmentHomeBinding
import com.welrivel.desawargame.model.AdminSettingResponse
import com.welrivel.desawargame.model.GameListResponse
import com.welrivel.desawargame.model.LogoutResponse
import com.welrivel.desawargame.model.ProfileResponse
import com.welrivel.desawargame.model.WelcomeResponse
import com.welrivel.desawargame.network.ApiResponse

/**
 * The fragment is itself the click and refresh listener, so every registered view reports to the
 * single onClick below and the swipe layout calls onRefresh.
 */
class HomeFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled once in onCreateView from the cached slider list; nothing in this class refreshes it
     * from the network.
     */
    private val sliderImageList = ArrayList<SlideModel>()

    lateinit var mContext: Context
    /**
     * Because this member has the same name as Fragment's activity accessor, `activity` inside
     * this class means this field, which is set in onCreateView and used by the logout handler.
     */
    lateinit var activity: Activity
    lateinit var binding: FragmentHomeBinding

    lateinit var rvMarketListAdapter: RvMarketListAdapter
    /**
     * The adapter is given this same list object and item clicks index into it, so its contents
     * are cleared and refilled in place rather than being replaced by a new list.
     */
    lateinit var marketList: ArrayList<GameListResponse.Data.DataX>

    lateinit var homeFragmentViewModal: HomeFragmentViewModal
    private var isDialogShown: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must be created before marketListSetup runs below, because the adapter is built
        // around this list.
        marketList = arrayListOf()
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_home,
            container, false
        )

        // Kept for the handlers, which run later from LiveData callbacks and use these for toasts,
        // image loading and intents.
        mContext = requireContext()
        activity = requireActivity()

        val newsText = SharedPrefManager.getInstance().newsText
        binding.marqueeText.text = newsText
        // A marquee TextView only scrolls while it is selected, so this is set each time the text
        // changes.
        binding.marqueeText.isSelected = true

        homeFragmentViewModal = ViewModelProvider(this).get(HomeFragmentViewModal::class.java)
        val savedSliderList = SharedPrefManager.getInstance().sliderImageList
        // A null image URL becomes an empty string, and a null cached list leaves the slider with
        // no images.
        savedSliderList?.map { SlideModel(it.imageUrl ?: "", ScaleTypes.FIT) }
            ?.also { sliderImageList.addAll(it) }

        binding.ivProjectSlider.setImageList(sliderImageList, ScaleTypes.FIT)

        marketListSetup()

        // These requests start before their observers exist. LiveData hands its current value to
        // an observer when it is registered, so a result posted in the meantime still reaches its
        // handler.
        newsApi();
        getProfile();
        getContactUs();

        // Initialize UI components and listeners
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        binding.cvMatkaGame.setOnClickListener(this)
        binding.btnAddNow.setOnClickListener(this)
        binding.btnWsap.setOnClickListener(this)
        binding.btnWithdrawNow.setOnClickListener(this)
        binding.cvColorGame.setOnClickListener(this)
        binding.ivUserWallet.setOnClickListener(this)
        binding.ivUserImage.setOnClickListener(this)

        binding.drawerItem.ivEditProfile.setOnClickListener(this)
        binding.drawerItem.llRating.setOnClickListener(this)
        binding.drawerItem.llWithdrawMoney.setOnClickListener(this)
        binding.drawerItem.llAddBank.setOnClickListener(this)
        binding.drawerItem.llAddMoney.setOnClickListener(this)
        binding.drawerItem.llTransactionHistory.setOnClickListener(this)
        binding.drawerItem.llBidHistory.setOnClickListener(this)
        binding.drawerItem.llLeaderBoard.setOnClickListener(this)
        binding.drawerItem.llWebsite.setOnClickListener(this)
        binding.drawerItem.llPlayVideo.setOnClickListener(this)
        binding.drawerItem.llLogOut.setOnClickListener(this)

        getGameList();
        getAdminSetting();
        // Observers are tied to viewLifecycleOwner, so they stop receiving results once this view
        // is destroyed.
        setListener();


        val userWalletBalance = SharedPrefManager.getInstance().userWalletBalance;
        // Shows "00" until a balance has been cached. handleProfileResult replaces it after the
        // profile request succeeds.
        binding.tvWalletBalance.text = userWalletBalance ?: "00"

        return binding.root
    }

    private fun newsApi() {
        homeFragmentViewModal.newsApi();
    }

    private fun getAdminSetting() {
        homeFragmentViewModal.adminSettingApi()
    }

    private fun welcomeApi() {
        homeFragmentViewModal.welcomePageApi()
    }

    private fun getGameList() {
        val param = HashMap<String, String>()
        homeFragmentViewModal.gameListApi()
    }

    private fun getProfile() {
        homeFragmentViewModal.profileApi()
    }

    // Handle the swipe-to-refresh action
    override fun onRefresh() {
        getProfile();
        // Refresh your data here and stop the refreshing animation
        newsApi();
        getGameList();
        // The spinner is cleared straight away. A handler that then receives LOADING turns it back
        // on through isApiCall, and the news handler never touches it.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.cvMatkaGame -> {
                val intent = Intent(mContext, GamePlayActivity::class.java);
                startActivity(intent);
            }

            R.id.cvColorGame -> {
                Toast.makeText(mContext, "Work On Progress\nLive very soon", Toast.LENGTH_SHORT)
                    .show()
            }

            R.id.ivUserWallet -> {
                val intent = Intent(mContext, AddMoneyActivity::class.java);
                startActivity(intent)
            }

            // Tapping the profile image toggles the drawer, closing it if it is open and opening
            // it otherwise.
            R.id.ivUserImage -> {
                if (binding.drawerLayout.isOpen) {
                    binding.drawerLayout.close()
                } else {
                    binding.drawerLayout.open()
                }
            }

            R.id.btnAddNow -> {
                val intent = Intent(mContext, AddMoneyActivity::class.java)
                startActivity(intent);
            }

            R.id.btnWithdrawNow -> {
                val intent = Intent(mContext, WithdrawMoneyActivity::class.java)
                startActivity(intent);
            }

            R.id.btnWsap -> {
                // The number is the one cached by handleContactUs. Until that request succeeds, it
                // is whatever an earlier run stored.
                val whatsappNo = SharedPrefManager.getInstance().whatsappNo;
                openWhatsApp(whatsappNo)
            }

            R.id.llAddBank -> {
                val intent = Intent(mContext, AddBankActivity::class.java)
                startActivity(intent);
            }

            R.id.llAddMoney -> {
                val intent = Intent(mContext, AddMoneyActivity::class.java)
                startActivity(intent);
            }

            R.id.llTransactionHistory -> {
                val intent = Intent(mContext, TransactionHistoryActivity::class.java)
                startActivity(intent);
            }

            R.id.llBidHistory -> {
                val intent = Intent(mContext, BidHistoryActivity::class.java)
                startActivity(intent);
            }

            R.id.llWithdrawMoney -> {
                val intent = Intent(mContext, WithdrawMoneyActivity::class.java)
                startActivity(intent);
            }

            R.id.llRating -> {
                val intent = Intent(mContext, RatingActivity::class.java)
                startActivity(intent);
            }

            R.id.llWebsite -> {
                val url = "https://games.example/"
                openUrlInBrowser(url)
            }

            R.id.llPlayVideo -> {
                // The link is read from preferences and handed to UtilityMethod.openYouTubeLink.
                val weblinkUrl = SharedPrefManager.getInstance().playVideo
                UtilityMethod.openYouTubeLink(requireActivity(), weblinkUrl)
            }

            // Logout happens in two steps. This branch only sends the request with the device
            // fields, and the session is cleared in handleLogoutResult once the server reports
            // success.
            R.id.llLogOut -> {
                val param = HashMap<String, String>()
                param["device_unique_id"] = SharedPrefManager.getInstance().deviceUniqueID
                param["device_type"] = "ANDROID"
                param["device_token"] = "123456"
                homeFragmentViewModal.logOutApi(param)
            }
        }
    }

    private fun openUrlInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starts the browser in a new task, so its screens are not stacked on top of this app's
        // task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun setListener() {

        homeFragmentViewModal.newsMutableLiveData.observe(viewLifecycleOwner) {
            handleNewsResult(it);
        }

        homeFragmentViewModal.adminSettingMutableLiveData.observe(viewLifecycleOwner) {
            handleAdminSetting(it)
        }

        homeFragmentViewModal.profileMutableLiveData.observe(viewLifecycleOwner) {
            handleProfileResult(it);
        }

        homeFragmentViewModal.logoutMutableLiveData.observe(viewLifecycleOwner) {
            handleLogoutResult(it);
        }

        homeFragmentViewModal.gameListMutableLiveData.observe(viewLifecycleOwner) {
            handleGameResult(it)
        }

        homeFragmentViewModal.contactUsMutableLiveData.observe(viewLifecycleOwner) {
            handleContactUs(it)
        }
    }

    /**
     * Changes only the marquee and the cached news text. Unlike the other handlers, it never calls
     * isApiCall, so it does not affect the spinner.
     */
    private fun handleNewsResult(result: ApiResponse<WelcomeResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }

            ApiResponse.Status.LOGOUT -> {
            }

            ApiResponse.Status.LOADING -> {
            }

            ApiResponse.Status.SUCCESS -> {

                val data = result.data
                if (data?.status == true && !data.data.isNullOrEmpty()) {
                    // Only the first entry's description is shown and cached for the next start;
                    // an empty list leaves the marquee as it is.
                    binding.marqueeText.text = data.data!![0].description.toString()
                    binding.marqueeText.isSelected = true
                    SharedPrefManager.getInstance().saveNewsText(data.data!![0].description.toString())
                }
            }

            else -> {}
        }
    }

    /**
     * On a successful response with status true, this replaces the market list, caches it and
     * rebuilds the grid. With status false, it shows the server message and keeps the old list on
     * screen.
     */
    private fun handleGameResult(result: ApiResponse<GameListResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                if (result.data!!.status) {
                    marketList.clear()
                    marketList.addAll(result.data!!.data!!.data!!)
                    SharedPrefManager.getInstance().saveMarketList(marketList);
                    // A new adapter is created over the refilled list rather than notifying the
                    // existing one.
                    marketListSetup()
                } else {
                    UtilityMethod.showToast(mContext, result.data!!.message.toString())
                }
            }

            else -> {}
        }
    }

    /**
     * Stores the admin settings only when the response status is true. Each missing field is saved
     * as an empty string, and manual_payment is turned into text first.
     */
    private fun handleAdminSetting(result: ApiResponse<AdminSettingResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)

                val data = result.data
                if (data?.status == true) {
                    // admin setting value store in shared prefrence manager;
                    SharedPrefManager.getInstance().setAdminSettings(
                        result.data?.data?.referral_amount_percent ?: "",
                        result.data?.data?.admin_upi_id ?: "",
                        result.data?.data?.manual_payment?.toString() ?: "",
                        result.data?.data?.QR_code ?: "",
                        result.data?.data?.min_deposite ?: "",
                        result.data?.data?.max_deposite ?: "",
                        result.data?.data?.min_withdrawal ?: "",
                        result.data?.data?.max_withdraw ?: "",
                        result.data?.data?.min_transfer ?: "",
                        result.data?.data?.max_transfer ?: "",
                        result.data?.data?.min_bid_amt ?: "",
                        result.data?.data?.max_bid_amt ?: "",
                        result.data?.data?.welcome_bonus ?: "",
                        result.data?.data?.withdraw_open_time ?: "",
                        result.data?.data?.withdraw_close_time ?: "",
                        result.data?.data?.play_video ?: "",
                        result.data?.data?.withdrawl_video ?: "",
                        result.data?.data?.deposite_video ?: ""
                    )
                }
            }

            else -> {

            }
        }
    }

    /**
     * The contact response reuses AdminSettingResponse, and only the WhatsApp and customer care
     * numbers are taken from it.
     */
    private fun handleContactUs(result: ApiResponse<AdminSettingResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(mContext, result.errorMessage ?: "")
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)

                val data = result.data
                if (data != null && data.status!!) {
                    // Only fields that are present overwrite the cache, so a missing wp_mobile
                    // leaves the previously saved WhatsApp number in place.
                    data.data?.wp_mobile?.let {
                        SharedPrefManager.getInstance().whatsappNo = it
                    }
                    data.data?.mobile?.let {
                        SharedPrefManager.getInstance().setCustomerCareNo(it)
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * On success this fills both the toolbar (avatar and wallet) and the drawer header (avatar,
     * name, phone, profile completion) from the same profile data.
     */
    private fun handleProfileResult(result: ApiResponse<ProfileResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                val data = result.data
                if (data?.status == true) {
                    val image = data.data?.image ?: ""
                    UtilityMethod.loadImage(mContext, image, binding.ivUserImage, R.drawable.ic_profile_new)

                    // The balance is saved first and then read back, so the screen always shows
                    // the cached value. If total_amount is null, toString stores and shows the
                    // text "null".
                    SharedPrefManager.getInstance().userWalletBalnce(data.data?.total_amount.toString())
                    binding.tvWalletBalance.text =
                        SharedPrefManager.getInstance().userWalletBalance ?: "00"

                    // setting drawer lay out panel
                    val profileImage = data.data?.image ?: ""
                    UtilityMethod.loadImage(mContext, profileImage, binding.drawerItem.ivUserImage, R.drawable.user)
                    binding.drawerItem.tvUserName.text = data.data?.name ?: ""
                    binding.drawerItem.tvUserEmailMobile.text = data.data?.phone_number ?: ""

                    // setup_profile is used as a percentage for both the progress bar and the
                    // label. For example, 60 gives a bar at 60 and the text "60% Profile
                    // Completed"; a missing value gives 0.
                    binding.drawerItem.userProgress.progress = data.data?.setup_profile ?: 0
                    binding.drawerItem.tvUserProfileComplete.text =
                        "${data.data?.setup_profile ?: 0}% Profile Completed"
                }
            }

            else -> {

            }
        }
    }

    /**
     * Only a success status of true clears the saved session, shows the server message (or a
     * default text), opens LoginActivity and finishes the host activity, so Back cannot return to
     * the dashboard. A false status does nothing.
     */
    private fun handleLogoutResult(result: ApiResponse<LogoutResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }

            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }

            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {

                isApiCall(false)
                val data = result.data
                if (data?.status == true) {
                    SharedPrefManager.getInstance().logout()
                    val message = result.data?.message ?: "Logout Successfully."
                    UtilityMethod.showToast(mContext, message)

                    // redirect to login page
                    val intent = Intent(mContext, LoginActivity::class.java)
                    startActivity(intent)
                    activity.finish()
                }
            }

            else -> {}
        }
    }

    /**
     * One spinner serves every request, so the first request to finish hides it even if others are
     * still loading. For example, a profile success clears it while the game list is still
     * pending.
     */
    private fun isApiCall(iscall: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = iscall
    }

    fun openWhatsApp(phoneNumber: String) {
        try {
            // Remove plus signs and spaces from the number
            val formattedNumber = phoneNumber.replace("+", "").replace(" ", "")

            // Create the WhatsApp URI
            val uri = Uri.parse("https://wa.me/$formattedNumber")

            // Create the intent
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // This limits the intent to the WhatsApp app. If that app is missing, startActivity
            // throws, and the catch below shows a toast instead.
            intent.setPackage("com.whatsapp")

            // Start the activity
            startActivity(intent)
        } catch (e: Exception) {
            // Handle the exception (e.g., WhatsApp is not installed)
            Toast.makeText(mContext, "WhatsApp is not installed.", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Runs on every return to this screen, for example after adding money. The cached balance is
     * shown at once, and the profile request replaces it when its result arrives. On first
     * display, the profile is therefore requested both here and in onCreateView.
     */
    override fun onResume() {
        super.onResume()
        getProfile()
        val userWalletBalance = SharedPrefManager.getInstance().userWalletBalance
        binding.tvWalletBalance.text = userWalletBalance ?: "00"
    }

    /**
     * The result reaches handleContactUs, which caches the WhatsApp and customer care numbers used
     * by the btnWsap click.
     */
    private fun getContactUs() {
        homeFragmentViewModal.contactUsApi()
    }

    private fun marketListSetup() {
        binding.rvMarketList.isLayoutFrozen = true
        // Markets are laid out as a two-column grid.
        binding.rvMarketList.layoutManager = GridLayoutManager(mContext, 2)
        rvMarketListAdapter = RvMarketListAdapter(
            requireContext(), marketList, object : RvMarketListAdapter.Onclick {
                // The position indexes marketList directly, and the market id is passed as a
                // String under "GAME_ID" to GameListActivity.
                override fun onClick(position: Int) {
                    val intent = Intent(mContext, GameListActivity::class.java)
                    intent.putExtra("GAME_ID", marketList[position].id.toString())
                    startActivity(intent)
                }
            }
        )

        binding.rvMarketList.adapter = rvMarketListAdapter
        // Signals the adapter to bind the current contents of marketList, which is empty on the
        // first call from onCreateView.
        rvMarketListAdapter.notifyDataSetChanged()
    }
}
