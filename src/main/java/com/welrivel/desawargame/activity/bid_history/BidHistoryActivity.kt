/*
 * Shows the bid history as a paged list that can be filtered by category (All, Haruf, Crossing,
 * Jodi), refreshed by a swipe and extended by scrolling to the bottom. Each request goes through
 * BidHistoryViewModal.bidHistoryApi, and its LOADING, ERROR_MESSAGE, SUCCESS or LOGOUT status
 * comes back through the observed LiveData into handleResult. currentPage, selectedFilter,
 * pageSize and isLoading are state shared by these paths. A filter change or a refresh starts
 * again at page 1. A scroll to the bottom asks for the next page only while isLoading is false and
 * currentPage is below the last page the server reported.
 */
package com.welrivel.desawargame.activity.bid_history

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityBidHistoryBinding
import com.welrivel.desawargame.model.BidHistoryResponse
import com.welrivel.desawargame.network.ApiResponse

class BidHistoryActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var context: Context
    lateinit var activity: Activity
    lateinit var binding: ActivityBidHistoryBinding
    lateinit var bidHistoryViewModal: BidHistoryViewModal
    lateinit var rvBidHistoryAdapter: RvBidHistoryAdapter
    /**
     * Backing list given to the adapter when it is built; every clear or addAll on it is followed
     * by notifyDataSetChanged so the RecyclerView redraws.
     */
    private  var bidHistoryList=ArrayList<BidHistoryResponse.Data.DataX>()
    private  var isLoading = false // Flag to check if an API call is in progress
    private  var isLastPage = false
    /**
     * Page number last requested, counted from 1; it is raised before a next-page request and
     * stepped back if that request fails.
     */
    private  var currentPage = 1
    /**
     * Either "All" or the category name sent to the server; the filter buttons compare against it
     * to tell whether a click changes anything.
     */
    var selectedFilter: String="All"
    /**
     * Last page reported by the server. Starting at 1 stops the scroll listener from asking for
     * page 2 until page 1 has arrived with its last_page.
     */
    private var pageSize=1
    private var selectedButton: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DataBindingUtil.setContentView(this@BidHistoryActivity,R.layout.activity_bid_history)
        context=this@BidHistoryActivity
        activity=this@BidHistoryActivity
        bidHistoryViewModal=ViewModelProvider(this)[BidHistoryViewModal::class.java]

        setListener()

        binding.ivBackFromAddAmountScreen.setOnClickListener{ activity.onBackPressed() }
        binding.swipeRefreshLayout.setOnRefreshListener(this@BidHistoryActivity)
        binding.rvBidHistory.layoutManager= LinearLayoutManager(this@BidHistoryActivity)
        rvBidHistoryAdapter= RvBidHistoryAdapter(bidHistoryList)
        binding.rvBidHistory.adapter=rvBidHistoryAdapter

        resetAllButtons() // Reset all button
        // First load: page 1 with no category filter.
        bidHistory(1,"All")

        binding.idNestedSV.setOnScrollChangeListener(object:NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Only asks for another page while one remains and none is on its way. With
                // last_page = 3, reaching the bottom loads page 2, then page 3, then stops.
                if(currentPage<pageSize && !isLoading)
                {
                    // True only when scrolled exactly to the bottom: with content 3000 px tall in
                    // a 1200 px view, that is at scrollY = 1800.
                    if(scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight)
                    {
                        currentPage++
                        binding.idPBLoading.visibility= View.VISIBLE
                        bidHistory(currentPage,selectedFilter)
                    }
                }
            }
        })
        binding.btnAll.setOnClickListener{
            // Clicking the filter already in use does nothing; otherwise the list is emptied at
            // once and page 1 of the new filter is requested. The other three buttons follow the
            // same steps.
            if (selectedFilter != "All") {
                bidHistoryList.clear()
                rvBidHistoryAdapter.notifyDataSetChanged()
                currentPage = 1
                selectedFilter = "All"
                setButtonStyle(binding.btnAll)
                bidHistory(1, "All")
            }
        }
        binding.btnHaruf.setOnClickListener {
            if (selectedFilter != "Haruf") {
                bidHistoryList.clear()
                rvBidHistoryAdapter.notifyDataSetChanged()
                currentPage = 1
                setButtonStyle(binding.btnHaruf)
                selectedFilter = "Haruf"
                bidHistory(1, "Haruf")
            }
        }
        binding.btnCrossing.setOnClickListener {
            if (selectedFilter != "Crossing") {
                bidHistoryList.clear()
                rvBidHistoryAdapter.notifyDataSetChanged()
                currentPage = 1
                setButtonStyle(binding.btnCrossing)
                selectedFilter = "Crossing"
                bidHistory(1, "Crossing")
            }
        }
        binding.btnJodi.setOnClickListener {
            if (selectedFilter != "Jodi") {
                bidHistoryList.clear()
                rvBidHistoryAdapter.notifyDataSetChanged()
                currentPage = 1
                setButtonStyle(binding.btnJodi)
                selectedFilter = "Jodi"
                bidHistory(1, "Jodi")
            }
        }
        // Highlights the All button to match the starting filter; it repeats the resetAllButtons
        // call made above.
        setDefaultButton() // Set default button style
    }
    fun setDefaultButton() {
        resetAllButtons()
        binding.btnAll.setBackgroundResource(R.drawable.gradient_button_bkg)
        binding.btnAll.setTextColor(ContextCompat.getColor(this, R.color.black))
        selectedButton = binding.btnAll
    }

    fun resetAllButtons() {
        val buttons = listOf(binding.btnAll, binding.btnHaruf, binding.btnCrossing, binding.btnJodi)
        for (btn in buttons) {
            btn.setBackgroundResource(R.drawable.gradient_number_bkg)
            btn.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    /**
     * Resets all four buttons to the unselected look and then highlights the given one, so exactly
     * one button looks selected.
     */
    fun setButtonStyle(selectedBtn: TextView) {
        resetAllButtons()
        selectedBtn.setBackgroundResource(R.drawable.gradient_button_bkg)
        selectedBtn.setTextColor(ContextCompat.getColor(this, R.color.black))
        selectedButton = selectedBtn
    }
    /**
     * "All" sends only the page number. Any other filter also sends category_name. isLoading
     * stays set until the reply is handled.
     */
    private fun bidHistory(currentPage: Int,filter: String) {
        isLoading = true
        val params = HashMap<String, String>()
        params["page"] = currentPage.toString()
        if(filter!="All")
        {
            params["category_name"]= filter
        }
        bidHistoryViewModal.bidHistoryApi(params)
    }

    /**
     * Registered in onCreate before the first request. The observer is tied to this activity's
     * lifecycle, so results are delivered only while the activity is at least started.
     */
    private fun setListener() {
        bidHistoryViewModal.bidHistoryMutableLiveData.observe(this@BidHistoryActivity)
        {
            handleResult(it)
        }
    }

    private fun handleResult(result: ApiResponse<BidHistoryResponse>) {
        when (result.status) {
            ApiResponse.Status.LOADING -> {
               // Only a page-1 load shows the swipe spinner; a next-page load already shows
               // idPBLoading.
               if(currentPage==1){isApiCall(true)}
            }

            ApiResponse.Status.ERROR_MESSAGE->
            {
                // Both spinners stop and isLoading is cleared, so the scroll listener may ask
                // again.
                isApiCall(false)
                isLoading = false
                // A failed later page is asked for again at the next scroll to the bottom.
                binding.idPBLoading.visibility = View.GONE
                if (currentPage > 1) currentPage--
                UtilityMethod.showToast(context, "${result.errorMessage}")
            }

            ApiResponse.Status.SUCCESS -> {
               isApiCall(false)
               isLoading = false
                // When the body's status is false, the list stays as it was and the server's
                // message is shown.
                if (result.data?.status == true)
                {
                    val newData = result.data?.data?.data ?: emptyList()
                    // A successful response without last_page keeps the last one known.
                    pageSize = result.data?.data?.last_page ?: pageSize
                   // Page 1 replaces the list; later pages append to it.
                   if(currentPage==1){bidHistoryList.clear()}
                    binding.idPBLoading.visibility = View.GONE

                    // Show "No Data" view when list is empty and it's the first page
                    if (newData.isEmpty()&&currentPage==1) {
                        binding.rvBidHistory.visibility = View.GONE
                        binding.ivNoData.visibility = View.VISIBLE
                    } else {
                        binding.rvBidHistory.visibility = View.VISIBLE
                        binding.ivNoData.visibility = View.GONE
                        // For a page after the first, an empty result keeps the existing rows and
                        // leaves the list visible.
                        bidHistoryList.addAll(newData)
                        rvBidHistoryAdapter.notifyDataSetChanged()
                    }

                } else {
                    binding.idPBLoading.visibility = View.GONE
                    UtilityMethod.showToast(context, "${result.data?.message}")
                }
            }

            // Stops the swipe spinner and changes nothing else on this screen.
            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }
            else -> {}
        }
    }

    /**
     * Maps the loading state onto the swipe spinner: true shows it, false hides it.
     */
    private fun isApiCall(iscall: Boolean)
    {
        if(iscall)
        {
            binding.swipeRefreshLayout.setRefreshing(true)
        }else
        {
            binding.swipeRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * Starts again from page 1. The list is cleared here and again when page 1 arrives; replies
     * to requests sent before the refresh are dropped by the view model.
     */
    override fun onRefresh() {
        // The request is sent before the list is cleared. When the device is connected, the
        // LOADING status it posts is delivered later on the main thread, so the spinner hidden at
        // the end of this method comes back while page 1 loads.
        currentPage=1
        bidHistory(currentPage,selectedFilter)
        bidHistoryList.clear()
        rvBidHistoryAdapter.notifyDataSetChanged()
        binding.swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * Asks for the next page of the current filter unless a request is in flight or isLastPage is
     * set.
     */
    private fun loadMoreItems() {
        if (isLoading || isLastPage) return
        isLoading = true
        currentPage++
        bidHistory(currentPage,selectedFilter)
    }
}
