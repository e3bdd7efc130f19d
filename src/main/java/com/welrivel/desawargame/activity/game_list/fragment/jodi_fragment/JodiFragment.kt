/*
 * Lets the user put amounts on two-digit numbers and send them together as one bid. onCreateView
 * fills a list of 100 entries, shows it in a five-column grid and registers the result observer.
 * The adapter calls back into onClick(position) and onCrossClick, and both go through setAmount,
 * which keeps totalAmount equal to the sum of all entries. Submit checks that total against the
 * stored minimum before placeBid hands the request to jodiViewModal, and handleResult turns the
 * LiveData outcome into a toast and a change of screen.
 */
package com.welrivel.desawargame.activity.game_list.fragment.jodi_fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.AddMoneyActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.FragmentJodiBinding
import com.welrivel.desawargame.model.GameBidResponse
import com.welrivel.desawargame.model.JodiNumberDigitData
import com.welrivel.desawargame.network.ApiResponse

/**
 * Jodi bid entry screen: the numbers 00 to 99 in a grid. Tapping a number asks for its amount, its
 * cross clears it, and Submit sends every number with an amount to gameBidApi as one bid.
 */
class JodiFragment : Fragment(), View.OnClickListener, RvJodiChartAdapter.OnClick {
    lateinit var mContext: Context
    lateinit var hostActivity: Activity
    lateinit var binding: FragmentJodiBinding
    lateinit var jodiViewModal: JodiViewModal
    /**
     * Sent as category_name with every bid from this screen.
     */
    private var GAME_CATEGORY: String = "Jodi"
    private lateinit var GAME_ID: String
    /**
     * Holds one entry for each number from 00 to 99 in ascending order, and its indexes are the
     * adapter's positions. After setup, entries are only replaced, never added or removed.
     */
    private val numberList: ArrayList<JodiNumberDigitData> = ArrayList()
    private lateinit var rvJodiChartAdapter: RvJodiChartAdapter
    /**
     * setAmount keeps this equal to the sum of all amounts, and Submit reads it instead of summing
     * again.
     */
    private var totalAmount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_jodi, container, false
        )
        mContext = requireContext()
        hostActivity = requireActivity()
        // If the GAME_ID argument is missing, this holds the text "null", because toString is
        // called on the nullable result.
        GAME_ID = arguments?.getString("GAME_ID").toString()
        jodiViewModal = ViewModelProvider(this)[JodiViewModal::class.java]
        // Registered before any bid can be sent, so no result is delivered before an observer
        // exists.
        setListener()

        // The list is a property of the fragment and outlives the view, so without clearing, a
        // recreated view would see 200 entries.
        numberList.clear()
        for (i in 0..99) {
            // %02d pads to two digits: 5 becomes "05" and 42 stays "42".
            numberList.add(JodiNumberDigitData(String.format("%02d", i)))
        }
        rvJodiChartAdapter = RvJodiChartAdapter(numberList, this)
        // Five columns give 20 rows for the 100 numbers.
        binding.rvJodiChart.layoutManager = GridLayoutManager(mContext, 5)
        binding.rvJodiChart.adapter = rvJodiChartAdapter
        // Nothing here comes from the server, so there is nothing to pull.
        binding.swipeRefreshLayout.isEnabled = false

        binding.btnSubmit.setOnClickListener(this)
        return binding.root
    }

    /**
     * Asks for the amount to bid on the tapped number.
     */
    override fun onClick(position: Int) {
        val edtAmount = EditText(mContext)
        edtAmount.inputType = InputType.TYPE_CLASS_NUMBER
        edtAmount.hint = "Amount"
        AlertDialog.Builder(mContext)
            .setTitle(numberList[position].number)
            .setView(edtAmount)
            .setPositiveButton("OK") { _, _ ->
                val text = edtAmount.text.toString()
                // An empty field leaves the amount unchanged, and the number-only input type keeps
                // other characters out.
                if (text.isNotEmpty()) {
                    setAmount(position, text.toInt())
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onCrossClick(position: Int) {
        // Setting 0 leaves the number out of the next submit, because placeBid keeps only positive
        // amounts.
        setAmount(position, 0)
    }

    private fun setAmount(position: Int, amount: Int) {
        // The entry is replaced by a copy rather than changed in place, and then only that cell is
        // redrawn.
        numberList[position] = numberList[position].copy(amount = amount)
        rvJodiChartAdapter.notifyItemChanged(position)
        // Recomputed from the whole list, so a changed amount is never counted twice. Amounts of
        // 10 on 05 and 20 on 42 give 30; changing 42 to 5 then gives 15.
        totalAmount = numberList.sumOf { it.amount }
        binding.tvTotalAmount.text = totalAmount.toString()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnSubmit) {
            // A total of zero means no number has an amount yet.
            if (totalAmount == 0) {
                UtilityMethod.showToast(mContext, "Please select a number and place an amount")
                return
            }
            // The minimum applies to the whole total, not to each number: with a minimum of 10,
            // amounts of 5 and 5 pass.
            if (totalAmount >= SharedPrefManager.getInstance().minBidAmount.toInt()) {
                placeBid()
            } else {
                UtilityMethod.showToast(mContext, "Minimum bid amount is "+SharedPrefManager.getInstance().minBidAmount)
            }
        }
    }

    private fun placeBid() {
        // filter keeps the list order, so the numbers go out in ascending order.
        val bids = numberList.filter { it.amount > 0 }
        val param = HashMap<String, String>()
        // Amounts and bid numbers pair up by position, e.g. amount "10, 20" and bid_number "05, 42".
        param["amount"] = bids.joinToString(", ") { it.amount.toString() }
        param["game_id"] = GAME_ID
        param["category_name"] = GAME_CATEGORY
        param["bid_number"] = bids.joinToString(", ") { it.number }
        param["total_amount"] = totalAmount.toString()
        jodiViewModal.gameBidApi(param)
    }

    private fun setListener() {
        jodiViewModal.gamebidMutableLiveData.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun handleResult(result: ApiResponse<GameBidResponse>) {
        when (result.status) {
            ApiResponse.Status.SUCCESS -> {
                // A null status counts as a failure and takes the add-money path.
                if (result.data!!.status == true) {
                    UtilityMethod.showToast(mContext, result.data?.message.toString())
                    hostActivity.finish()
                } else {
                    // A rejected bid opens the add-money screen and closes the host screen. The
                    // toast is still shown after finish, through the saved context.
                    startActivity(Intent(mContext, AddMoneyActivity::class.java))
                    activity?.finish()
                    UtilityMethod.showToast(mContext, result.data?.message.toString())
                }
            }
            ApiResponse.Status.ERROR_MESSAGE -> {
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }
            else -> {}
        }
    }
}
