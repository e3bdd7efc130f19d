/*
 * Shows the user's transaction history as a paged list that grows as the user scrolls. Requests go
 * through TransactionHistoryViewModal with a page number. Every reply arrives through one LiveData
 * observer in handleResult, which appends entries, records the last page and updates both loaders.
 * currentPage, pageSize and isLoading together decide when the scroll listener may ask for the
 * next page, and pull-to-refresh resets them to start again from page 1. The list is owned here
 * and handed to RVTransactionHistoryAdapter, which reads it directly.
 */
package com.welrivel.desawargame.activity.transaction_history

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityTransactionHistoryBinding
import com.welrivel.desawargame.model.TransactionHistoryResponse
import com.welrivel.desawargame.network.ApiResponse

class TransactionHistoryActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: ActivityTransactionHistoryBinding
    lateinit var mContext: Context
    lateinit var activity: Activity
    lateinit var transactionHistoryViewModal: TransactionHistoryViewModal
    /**
     * Same instance the adapter displays; each change must be followed by a notify call on the
     * adapter.
     */
    private val transactionHistoryList = ArrayList<TransactionHistoryResponse.Data.DataX>()
    lateinit var rvTransactionHistoryAdapter: RVTransactionHistoryAdapter
    /**
     * Last page requested; raised before a scroll request is sent and lowered again if that
     * request fails.
     */
    private var currentPage = 1
    var selectedFilter: String = "All"
    /**
     * Last page number reported by the server. Starting at 1 means no scroll loading happens until
     * a successful reply sets last_page; for example, last_page 3 allows requests for pages 2 and
     * 3.
     */
    private var pageSize = 1
    private var isLoading = false // A request is on its way

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_transaction_history)
        mContext = this
        activity = this
        transactionHistoryViewModal = ViewModelProvider(this).get<TransactionHistoryViewModal>(
            TransactionHistoryViewModal::class.java
        )
        // The observer is registered before the first request so that its replies are handled.
        setListener()
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.ivBackFromAddAmountScreen.setOnClickListener {
            onBackPressed()
        }
        binding.rvWalletHistory.layoutManager = LinearLayoutManager(this)
        rvTransactionHistoryAdapter = RVTransactionHistoryAdapter(transactionHistoryList)
        binding.rvWalletHistory.adapter = rvTransactionHistoryAdapter
        transactionHistory(1)


        // Load the next page once the list is scrolled to the bottom
        binding.idNestedSV.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
            if (currentPage < pageSize && !isLoading) {
                // Fires only when scrolled exactly to the bottom, where scrollY equals content
                // height minus viewport height; for example, with 2400 px of content and an 1800
                // px viewport it fires at scrollY 600.
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                    currentPage++
                    binding.idPBLoading.visibility = View.VISIBLE
                    transactionHistory(currentPage)
                }
            }
        }
    }

    override fun onRefresh() {
        // Starts over from page 1. A page-1 reply also clears the list again in handleResult, and
        // replies to requests sent before the refresh are dropped by the view model.
        currentPage = 1
        transactionHistoryList.clear()
        rvTransactionHistoryAdapter.notifyDataSetChanged()
        transactionHistory(1)
        // Hides the swipe spinner at once; a LOADING reply shows it again through isApiCall.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The parameter shadows the field and is sent as the "page" string. isLoading stays set until
     * the reply is handled.
     */
    private fun transactionHistory(currentPage: Int) {
        isLoading = true
        val map = HashMap<String, String>()
        map["page"] = currentPage.toString()
        transactionHistoryViewModal.transactionHistoryApi(map)

    }

    private fun setListener() {
        transactionHistoryViewModal.transactionHistoryMutableLiveData.observe(
            this,
            Observer { result: ApiResponse<TransactionHistoryResponse> ->
                this.handleResult(
                    result
                )
            })
    }

    private fun handleResult(result: ApiResponse<TransactionHistoryResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                isLoading = false
                // A failed later page is asked for again at the next scroll to the bottom.
                binding.idPBLoading.visibility = View.GONE
                // Example: if page 3 fails, currentPage drops back to 2, so the next bottom scroll
                // requests page 3 again.
                if (currentPage > 1) currentPage--
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }

            ApiResponse.Status.LOGOUT -> isApiCall( false)
            // LOADING only shows the swipe spinner; isLoading was already set when the request was
            // sent.
            ApiResponse.Status.LOADING -> isApiCall( true)
            ApiResponse.Status.SUCCESS -> {
                isApiCall( false)
                isLoading = false
                if (result.data?.status == true) {
                    // Keeps the previous page count when last_page is missing.
                    pageSize = result.data?.data?.last_page ?: pageSize
                    binding.idPBLoading.visibility = View.GONE
                    // Reads the field rather than the requested page, so a page-1 reply replaces
                    // the list while later pages append to it.
                    if (currentPage == 1) transactionHistoryList.clear()
                    result.data?.data?.data?.let { transactionHistoryList.addAll(it) }
                    rvTransactionHistoryAdapter.notifyDataSetChanged()
                } else {
                    UtilityMethod.showToast(
                        mContext,
                        (result.data?.message).toString()
                    )
                }
            }

            else -> {}
        }
    }
    /**
     * Maps the reply state onto the swipe spinner: LOADING shows it, while LOGOUT, error and
     * success replies hide it.
     */
    private fun isApiCall(iscall: Boolean) {
        if (iscall)
        {
            binding.swipeRefreshLayout.isRefreshing = true
        }else{
            binding.swipeRefreshLayout.isRefreshing = false
        }

    }
}
