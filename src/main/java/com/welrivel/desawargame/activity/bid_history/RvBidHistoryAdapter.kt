/*
 * Shows a list of bid history entries in a RecyclerView. Each row is inflated from
 * item_rv_bid_history, and its holder keeps five text views found once. Binding fills those views
 * from the entry at the same position, using an empty string for any null field. Date and time are
 * formatted through UtilityMethod.
 */
package com.welrivel.desawargame.activity.bid_history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.BidHistoryResponse

/**
 * The list is read on every count and bind, so changes appear only after the adapter is notified.
 */
class RvBidHistoryAdapter(var bidHistoryList: ArrayList<BidHistoryResponse.Data.DataX>) :
    RecyclerView.Adapter<RvBidHistoryAdapter.RvBidHistoryViewHolder>() {

    inner class RvBidHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //RecyclerView views here
        val tvGameCategory: TextView = itemView.findViewById(R.id.tvGameCategory)
        val tvMarketName: TextView = itemView.findViewById(R.id.tvMarketName)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvBidDigit: TextView = itemView.findViewById(R.id.tvBidDigit)
        val tvBidAmount: TextView = itemView.findViewById(R.id.tvBidAmount)

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvBidHistoryViewHolder {
        //Pass layout file of recycle here
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rv_bid_history, parent, false)

        return RvBidHistoryViewHolder(view)
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return bidHistoryList.size
    }

    /**
     * The category is wrapped in parentheses, so a null name still shows "(  )".
     */
    override fun onBindViewHolder(holder: RvBidHistoryViewHolder, position: Int) {
        //set Data here

        holder.tvGameCategory.text = "( " + (bidHistoryList[position].category_name ?: "") + " )"
        holder.tvMarketName.text = bidHistoryList[position].game_details?.name ?: ""
        // Date and time are joined with " / ", and a null value goes to the converter as an empty
        // string.
        holder.tvDate.text =
            UtilityMethod.convertDateFormat(bidHistoryList[position].date ?: "") + " / " + UtilityMethod.convertTimeTo12HourFormat(
                bidHistoryList[position].time ?: ""
            )
        // A null amount leaves only the rupee sign and a space.
        holder.tvBidAmount.text = "\u20b9 " + (bidHistoryList[position].amount ?: "")
        holder.tvBidDigit.text = bidHistoryList[position].bid_number ?: ""


    }
}
