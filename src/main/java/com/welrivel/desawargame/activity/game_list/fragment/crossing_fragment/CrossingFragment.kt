/*
 * Turns a string of digits and a per-number amount into a crossing bid and sends it through the
 * shared view model. Save, or toggling the joda checkbox, rebuilds resultList (every two-digit
 * pair of the typed digits) and betAmountList (one copy of sAmount per pair) together, and sets
 * totalAmount from them. Submit checks totalAmount against the stored minimum, then sends both
 * lists and the total. The reply comes back through LiveData observed in setListener. Because
 * generateCombinationsToList appends to betAmountList and reads sAmount, callers reset the list
 * and set sAmount first.
 */
package com.welrivel.desawargame.activity.game_list.fragment.crossing_fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.AddMoneyActivity
import com.welrivel.desawargame.activity.game_list.fragment.haruf_fragment.HarufViewModal
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.FragmentCrossingBinding
import com.welrivel.desawargame.model.GameBidResponse
import com.welrivel.desawargame.network.ApiResponse
import java.util.ArrayList
import java.util.HashMap

class CrossingFragment : Fragment(),View.OnClickListener {

    lateinit var binding: FragmentCrossingBinding
    lateinit var mContext: Context
    lateinit var harufViewModal: HarufViewModal

    /**
     * Holds the text "null" when the fragment is created without a GAME_ID argument, since
     * toString is applied to the nullable result.
     */
    private lateinit var GAME_ID:String
    private var GAME_CATEGORY= "Crossing"

    /**
     * The amount per generated number; generateCombinationsToList copies it into betAmountList.
     */
    private var sAmount = 0
    /**
     * Stays 0 until a generation has run, which is how Submit tells that nothing has been
     * prepared.
     */
    private  var totalAmount = 0
    /**
     * Kept parallel to resultList: entry i is the amount for number i, so its size is the count of
     * bids.
     */
    lateinit var betAmountList:ArrayList<String>
    lateinit var activity:Activity
    private var resultList:List<Int> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.fragment_crossing,container,false)
        mContext = requireContext()
        activity = requireActivity()

        betAmountList = ArrayList()

        GAME_ID = arguments?.getString("GAME_ID").toString()

        // Scoped to this fragment, so the bid LiveData lives as long as the fragment.
        harufViewModal = ViewModelProvider(this)[HarufViewModal::class.java]

        // Must run after the view model exists, since it observes its LiveData.
        setListener()

        binding.btnSave.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)

        // Rebuilds the summary whenever joda changes, so the list matches the checkbox. Unlike
        // Save, this path does not compare the amount with the minimum bid.
        binding.checkJoda.setOnCheckedChangeListener { _, isChecked ->
            if(binding.edtCrossingNumber.text.toString().isNotEmpty() && binding.edtCrossingAmount.text.toString().isNotEmpty()) {
                // Cleared first because generation appends; otherwise old amounts would stay and
                // inflate the total.
                betAmountList = ArrayList()
                sAmount = binding.edtCrossingAmount.text.toString().toInt()
                resultList = generateCombinationsToList(binding.edtCrossingNumber.text.toString(),isChecked)
                binding.tvNumbers.text = resultList.joinToString("\n\n") { "$it" }
                binding.tvAmountValue.text = betAmountList.joinToString("\n\n") { "$it" }

                val numberOfValue = betAmountList.size
                // Example: digits "12" with amount 10 give 4 numbers and a total of 40, or 2
                // numbers and a total of 20 with joda checked.
                totalAmount = sAmount * numberOfValue
                binding.tvTotalAmount.text = totalAmount.toString()

            }
            else{
                UtilityMethod.showToast(mContext, "Please select a number and place an amount")
            }



        }

        return binding.root
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btnSubmit -> {
                if(totalAmount == 0){
                    UtilityMethod.showToast(mContext, "Please select a number and place an amount")
                }
                else{

                    val minBidAmount = SharedPrefManager.getInstance().minBidAmount

                    // Compares the whole bid total, not the per-number amount, with the stored
                    // minimum.
                    if (totalAmount >= minBidAmount.toInt()) {

                        placeBid()

                    } else {
                        UtilityMethod.showToast(
                            mContext,
                            "Minimum bid amount is " + SharedPrefManager.getInstance().minBidAmount
                        )
                    }
                }
            }
            R.id.btnSave -> {

                // Hides the keyboard so the summary under the inputs can be seen.
                val view = getActivity()?.currentFocus
                if (view != null) {
                    val imm = getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }

                if(binding.edtCrossingNumber.text.toString().isNotEmpty() && binding.edtCrossingAmount.text.toString().isNotEmpty()) {
                    val minBidAmount = SharedPrefManager.getInstance().minBidAmount
                    // On Save the per-number amount must itself reach the minimum.
                    if (binding.edtCrossingAmount.text.toString()
                            .toInt() < minBidAmount.toInt()
                    ) {
                        UtilityMethod.showToast(
                            mContext,
                            "Minimum bid amount is " + SharedPrefManager.getInstance().minBidAmount
                        )
                    } else {
                        sAmount = binding.edtCrossingAmount.text.toString().toInt()
                        // Reset before generation for the same reason as in the joda listener; a
                        // refused save keeps the last summary, and the bid that Submit sends.
                        betAmountList = ArrayList()
                        val removeRepeated = binding.checkJoda.isChecked

                        resultList = generateCombinationsToList(
                            binding.edtCrossingNumber.text.toString(),
                            removeRepeated
                        )
                        binding.tvNumbers.text = resultList.joinToString("\n\n") { "$it" }
                        binding.tvAmountValue.text =
                            betAmountList.joinToString("\n\n") { "$it" }

                        val numberOfValue = betAmountList.size
                        totalAmount = sAmount * numberOfValue
                        binding.tvTotalAmount.text = totalAmount.toString()
                    }
                }
                else{
                    UtilityMethod.showToast(mContext, "Please select a number and place an amount")
                }
            }
        }

    }

    private fun placeBid() {
        val placeMap = HashMap<String,String> ()
        // List.toString gives "[10, 10]", and stripping the brackets sends "10, 10" as a
        // comma-and-space separated value; bid_number is built the same way, so positions match.
        placeMap["amount"] = betAmountList.toString().replace("[","").replace("]","")
        placeMap["game_id"] =  GAME_ID
        placeMap["category_name"] =  GAME_CATEGORY
        placeMap["bid_number"] =  resultList.toString().replace("[","").replace("]","")
        placeMap["total_amount"] = totalAmount.toString()
        harufViewModal.gameBidApi(placeMap)
    }

    private fun setListener() {
        // Tied to the view lifecycle, so replies stop reaching a destroyed view.
        harufViewModal.gamebidMutableLiveData.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun handleResult(result: ApiResponse<GameBidResponse>) {
        when (result.status) {
            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }

            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                // A successful call whose body says status true closes the host activity. Any
                // other body status opens AddMoneyActivity and also closes the host.
                if (result.data!!.status == true) {
                    UtilityMethod.showToast(mContext, result.data.message.toString())
                    activity.finish()
                } else {
                    startActivity(Intent(mContext, AddMoneyActivity::class.java))
                    getActivity()?.finish()
                    UtilityMethod.showToast(mContext, result.data!!.message.toString())
                }
            }

            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }
            // LOGOUT only clears the loading state here; nothing else happens in this fragment.
            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }
            else -> {}
        }
    }

    // Loading-state hook; currently does nothing
    private fun isApiCall(iscall: Boolean) {
    }

    /**
     * Pairs every digit with every digit, including itself, in input order, so n digits give n*n
     * numbers, or fewer when removeRepeated drops pairs of equal characters. Repeated digits in
     * the input give repeated numbers; "112" yields 11 four times. A leading zero disappears in
     * the Int, so "01" becomes 1.
     */
    fun generateCombinationsToList(input: String, removeRepeated: Boolean): List<Int> {
        val digits = input.toList()
        val combinations = mutableListOf<Int>()

        for (first in digits) {
            for (second in digits) {
                // Throws NumberFormatException if the input holds a non-digit character.
                val combination = (first.toString() + second.toString()).toInt()
                if (removeRepeated && first == second) continue
                combinations.add(combination)
                // Adds an amount on every kept pair, which keeps betAmountList the same length as
                // the returned list.
                betAmountList.add(sAmount.toString())
            }
        }
        return combinations
    }



}
