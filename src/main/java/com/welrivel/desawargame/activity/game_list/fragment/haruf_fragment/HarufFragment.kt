/*
 * Gathers Haruf bets from twenty amount fields, ten marked A0 to A9 (andar) and ten marked B0 to
 * B9 (bahar), previews them, and submits them as one bid. Save checks each filled field against
 * the minimum bid amount held in SharedPrefManager, then rebuilds the bet lists and shows the
 * andar and bahar digits, their amounts and the total. Submit rebuilds the same lists, checks the
 * total, and passes comma-joined amounts and digits to HarufViewModal.gameBidApi. The result comes
 * back through the view model's LiveData, which is observed from onCreateView, so the observer is
 * in place before any bid can be sent. The lists and totalAmount are shared state, and they are
 * rebuilt from the fields each time before they are read.
 */
package com.welrivel.desawargame.activity.game_list.fragment.haruf_fragment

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
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.FragmentHarufBinding
import com.welrivel.desawargame.model.GameBidResponse
import com.welrivel.desawargame.network.ApiResponse

class HarufFragment : Fragment(), View.OnClickListener {
    lateinit var mContext: Context
    lateinit var hostActivity: Activity
    lateinit var binding: FragmentHarufBinding
    /**
     * Amounts of every filled field; index i pairs with index i of betDigitList, and together they
     * form the request body.
     */
    lateinit var betAmountList: ArrayList<String>
    lateinit var betDigitList: ArrayList<String>
    /**
     * Andar holds the A digits and bahar holds the B digits; each is paired by index with
     * andarAmountList or baharAmountList and is used only for the Save preview.
     */
    lateinit var andarDigitList: ArrayList<String>
    lateinit var baharDigitList: ArrayList<String>
    /**
     * Sent unchanged as the category_name request field.
     */
    private var GAME_CATEGORY: String = "Haruf"
    private lateinit var GAME_ID: String
    lateinit var harufViewModal: HarufViewModal
    /**
     * Sum of all filled fields; it is reset and recomputed by getBetAmountAndDigit.
     */
    private var totalAmount = 0
    /**
     * Created only inside getBetAmountAndDigit, so reading it before that method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var andarAmountList: ArrayList<String>
    lateinit var baharAmountList: ArrayList<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_haruf, container, false
        )
        mContext = requireContext()
        hostActivity = requireActivity()
        betAmountList = ArrayList()
        betDigitList = ArrayList()
        andarDigitList = ArrayList()
        baharDigitList = ArrayList()
        // A missing argument or bundle gives null, and null.toString() turns GAME_ID into the
        // literal text "null" rather than leaving it empty.
        GAME_ID = arguments?.getString("GAME_ID").toString()
        harufViewModal = ViewModelProvider(this)[HarufViewModal::class.java]
        // The result observer is registered here, once per view creation.
        setListener()
        binding.btnSave.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Save only validates and previews the bets; it never sends a request.
        if (id == R.id.btnSave) {
            val activity = activity
            // The soft keyboard is hidden only when some view holds focus, because its window
            // token is needed to dismiss it.
            val focusedView = activity?.currentFocus
            if (focusedView != null) {
                val imm =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }

            val editTextList = listOf(
                binding.etB0, binding.etB1, binding.etB2, binding.etB3,
                binding.etB4, binding.etB5, binding.etB6, binding.etB7,
                binding.etB8, binding.etB9,
                binding.etA0, binding.etA1, binding.etA2, binding.etA3, binding.etA4,
                binding.etA5, binding.etA6, binding.etA7, binding.etA8, binding.etA9
            )

            // Empty fields are skipped. The first filled field below the minimum stops the loop,
            // e.g. with a minimum of "10", a field holding "5" shows the toast and leaves the
            // preview as it was.
            var isValid = true
            for (editText in editTextList) {
                val text = editText.text.toString()
                if (text.isEmpty()) {
                    continue
                }
                val enteredAmount = text.toInt()
                val minAmount = SharedPrefManager.getInstance().minBidAmount.toInt()

                if (enteredAmount < minAmount) {
                    isValid = false
                    break
                }
            }
            if (!isValid) {
                UtilityMethod.showToast(mContext, "Minimum bid amount is "+SharedPrefManager.getInstance().minBidAmount)
                return
            }
               // The lists are rebuilt from the current field text, so any earlier preview is
               // replaced and not appended to.
               getBetAmountAndDigit()

            // The summary panel appears only when at least one field holds a positive amount.
            if (totalAmount > 0) {
                binding.llHarufMain.visibility = View.VISIBLE
            } else {
                binding.llHarufMain.visibility = View.GONE
            }
            // Each digit line is separated by a blank line, so the digit columns stay aligned with
            // the amount columns written the same way below.
            binding.tvBidsAndar.text = andarDigitList.joinToString("\n\n")
            binding.tvBidsBahar.text = baharDigitList.joinToString("\n\n")
            binding.tvBidsAndarValue.text = andarAmountList.joinToString("\n\n")
            binding.tvBidsBaharValue.text = baharAmountList.joinToString("\n\n")

            binding.tvTotalAmount.text = totalAmount.toString()
        } else if (id == R.id.btnSubmit) {
            // The lists are rebuilt here as well, so Submit works even if Save was never pressed.
            getBetAmountAndDigit()
            if (totalAmount == 0) {
                UtilityMethod.showToast(mContext, "Please select a number and place an amount")
                return
            }
            // After a non-zero total both lists hold at least one entry, so this check returns
            // only if the lists and the total disagree.
            if (betDigitList.isEmpty() || betAmountList.isEmpty()) {
                return
            }
            // Only the total is compared with the minimum here, not each field. With a minimum of
            // 10, A1 = 5 and B2 = 5 give a total of 10 and the bid is placed.
            if (totalAmount >= SharedPrefManager.getInstance().minBidAmount.toInt()) {
                placeBid()
            } else {
                UtilityMethod.showToast(mContext, "Minimum bid amount is "+SharedPrefManager.getInstance().minBidAmount)
            }
        }
    }

    /**
     * Clears all six lists and the total, then reads the A fields in order and the B fields after
     * them. Each non-empty field adds its amount to totalAmount, to betAmountList and to its
     * side's amount list, and adds its label to betDigitList and to its side's digit list. With A3
     * = 100 and B7 = 50 the result is betDigitList [A3, B7], betAmountList [100, 50], andar
     * [A3]/[100], bahar [B7]/[50] and a total of 150.
     */
    private fun getBetAmountAndDigit() {
        betDigitList = ArrayList()
        andarDigitList = ArrayList()
        baharDigitList = ArrayList()
        betAmountList = ArrayList()
        andarAmountList = ArrayList()
        baharAmountList = ArrayList()
        // The total must be reset too; otherwise repeated Save or Submit presses would add up
        // across calls.
        totalAmount = 0

        // Add A0 to A9
        if (binding.etA0.text.isNotEmpty()) {
            totalAmount += binding.etA0.text.toString().toInt()
            betAmountList.add(binding.etA0.text.toString())
            andarAmountList.add(binding.etA0.text.toString())
            betDigitList.add("A0")
            andarDigitList.add("A0")
        }
        if (binding.etA1.text.isNotEmpty()) {
            totalAmount += binding.etA1.text.toString().toInt()
            betAmountList.add(binding.etA1.text.toString())
            andarAmountList.add(binding.etA1.text.toString())
            betDigitList.add("A1")
            andarDigitList.add("A1")
        }
        if (binding.etA2.text.isNotEmpty()) {
            totalAmount += binding.etA2.text.toString().toInt()
            betAmountList.add(binding.etA2.text.toString())
            andarAmountList.add(binding.etA2.text.toString())
            betDigitList.add("A2")
            andarDigitList.add("A2")
        }
        if (binding.etA3.text.isNotEmpty()) {
            totalAmount += binding.etA3.text.toString().toInt()
            betAmountList.add(binding.etA3.text.toString())
            andarAmountList.add(binding.etA3.text.toString())
            betDigitList.add("A3")
            andarDigitList.add("A3")
        }
        if (binding.etA4.text.isNotEmpty()) {
            totalAmount += binding.etA4.text.toString().toInt()
            betAmountList.add(binding.etA4.text.toString())
            andarAmountList.add(binding.etA4.text.toString())
            betDigitList.add("A4")
            andarDigitList.add("A4")
        }
        if (binding.etA5.text.isNotEmpty()) {
            totalAmount += binding.etA5.text.toString().toInt()
            betAmountList.add(binding.etA5.text.toString())
            andarAmountList.add(binding.etA5.text.toString())
            betDigitList.add("A5")
            andarDigitList.add("A5")
        }
        if (binding.etA6.text.isNotEmpty()) {
            totalAmount += binding.etA6.text.toString().toInt()
            betAmountList.add(binding.etA6.text.toString())
            andarAmountList.add(binding.etA6.text.toString())
            betDigitList.add("A6")
            andarDigitList.add("A6")
        }
        if (binding.etA7.text.isNotEmpty()) {
            totalAmount += binding.etA7.text.toString().toInt()
            betAmountList.add(binding.etA7.text.toString())
            andarAmountList.add(binding.etA7.text.toString())
            betDigitList.add("A7")
            andarDigitList.add("A7")
        }
        if (binding.etA8.text.isNotEmpty()) {
            totalAmount += binding.etA8.text.toString().toInt()
            betAmountList.add(binding.etA8.text.toString())
            andarAmountList.add(binding.etA8.text.toString())
            betDigitList.add("A8")
            andarDigitList.add("A8")
        }
        if (binding.etA9.text.isNotEmpty()) {
            totalAmount += binding.etA9.text.toString().toInt()
            betAmountList.add(binding.etA9.text.toString())
            andarAmountList.add(binding.etA9.text.toString())
            betDigitList.add("A9")
            andarDigitList.add("A9")
        }

        // Add B0 to B9
        if (binding.etB0.text.isNotEmpty()) {
            totalAmount += binding.etB0.text.toString().toInt()
            betAmountList.add(binding.etB0.text.toString())
            baharAmountList.add(binding.etB0.text.toString())
            betDigitList.add("B0")
            baharDigitList.add("B0")
        }
        if (binding.etB1.text.isNotEmpty()) {
            totalAmount += binding.etB1.text.toString().toInt()
            betAmountList.add(binding.etB1.text.toString())
            baharAmountList.add(binding.etB1.text.toString())
            betDigitList.add("B1")
            baharDigitList.add("B1")
        }
        if (binding.etB2.text.isNotEmpty()) {
            totalAmount += binding.etB2.text.toString().toInt()
            betAmountList.add(binding.etB2.text.toString())
            baharAmountList.add(binding.etB2.text.toString())
            betDigitList.add("B2")
            baharDigitList.add("B2")
        }
        if (binding.etB3.text.isNotEmpty()) {
            totalAmount += binding.etB3.text.toString().toInt()
            betAmountList.add(binding.etB3.text.toString())
            baharAmountList.add(binding.etB3.text.toString())
            betDigitList.add("B3")
            baharDigitList.add("B3")
        }
        if (binding.etB4.text.isNotEmpty()) {
            totalAmount += binding.etB4.text.toString().toInt()
            betAmountList.add(binding.etB4.text.toString())
            baharAmountList.add(binding.etB4.text.toString())
            betDigitList.add("B4")
            baharDigitList.add("B4")
        }
        if (binding.etB5.text.isNotEmpty()) {
            totalAmount += binding.etB5.text.toString().toInt()
            betAmountList.add(binding.etB5.text.toString())
            baharAmountList.add(binding.etB5.text.toString())
            betDigitList.add("B5")
            baharDigitList.add("B5")
        }
        if (binding.etB6.text.isNotEmpty()) {
            totalAmount += binding.etB6.text.toString().toInt()
            betAmountList.add(binding.etB6.text.toString())
            baharAmountList.add(binding.etB6.text.toString())
            betDigitList.add("B6")
            baharDigitList.add("B6")
        }
        if (binding.etB7.text.isNotEmpty()) {
            totalAmount += binding.etB7.text.toString().toInt()
            betAmountList.add(binding.etB7.text.toString())
            baharAmountList.add(binding.etB7.text.toString())
            betDigitList.add("B7")
            baharDigitList.add("B7")
        }
        if (binding.etB8.text.isNotEmpty()) {
            totalAmount += binding.etB8.text.toString().toInt()
            betAmountList.add(binding.etB8.text.toString())
            baharAmountList.add(binding.etB8.text.toString())
            betDigitList.add("B8")
            baharDigitList.add("B8")
        }
        if (binding.etB9.text.isNotEmpty()) {
            totalAmount += binding.etB9.text.toString().toInt()
            betAmountList.add(binding.etB9.text.toString())
            baharAmountList.add(binding.etB9.text.toString())
            betDigitList.add("B9")
            baharDigitList.add("B9")
        }
    }

    /**
     * Builds the request from the lists left by the latest getBetAmountAndDigit call, so it must
     * run right after that method.
     */
    private fun placeBid() {
        val param = HashMap<String, String>()
        // List.toString yields "[100, 50]"; removing the brackets leaves "100, 50", a
        // comma-and-space list whose order matches bid_number.
        param["amount"] = betAmountList.toString().replace("[", "").replace("]", "")
        param["game_id"] = GAME_ID
        param["category_name"] = GAME_CATEGORY
        // With the example above this gives "A3, B7", index-paired with amount.
        param["bid_number"] = betDigitList.toString().replace("[", "").replace("]", "")
        // Sent as a separate field beside the per-digit amounts.
        param["total_amount"] = totalAmount.toString()
        harufViewModal.gameBidApi(param)
    }

    private fun setListener() {
        // Bound to the view's lifecycle, so results stop arriving once the view is destroyed and
        // the observer is re-added when the view is created again.
        harufViewModal.gamebidMutableLiveData.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    /**
     * Every branch except LOADING and the empty else calls isApiCall(false), closing what LOADING
     * opened.
     */
    private fun handleResult(result: ApiResponse<GameBidResponse>) {
        when (result.status) {
            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }
            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                // A true status means the bid was accepted; the message is shown and the host
                // activity closes.
                if (result.data!!.status == true) {
                    UtilityMethod.showToast(mContext, result.data?.message.toString())
                    hostActivity.finish()
                } else {
                    // Any other status opens AddMoneyActivity and closes the current activity,
                    // then shows the server's message.
                    startActivity(Intent(mContext, AddMoneyActivity::class.java))
                    activity?.finish()
                    UtilityMethod.showToast(mContext, result.data?.message.toString())
                }
            }
            // A logout result only ends the loading state; no message is shown.
            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                // The error text is shown as-is; toString turns a null message into "null".
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }
            else -> {}
        }
    }

    /**
     * Receives true when a request starts loading and false when it ends; the body does nothing
     * with the flag.
     */
    private fun isApiCall(iscall: Boolean) {
    }
}
