/*
 * Binds each transaction history entry to a row showing amount, status, an optional note and the
 * date and time. The list passed in is used directly, so the owning activity adds or clears
 * entries in it and then calls notifyDataSetChanged. Row views are looked up once per view holder
 * and reused on every bind.
 */
package com.welrivel.desawargame.activity.transaction_history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.TransactionHistoryResponse

class RVTransactionHistoryAdapter(var transactionHistoryList: ArrayList<TransactionHistoryResponse.Data.DataX>) :
    RecyclerView.Adapter<RVTransactionHistoryAdapter.RVTransactionHistoryViewHolder>() {


    /**
     * Holds the row's views so rebinding a recycled row does not repeat findViewById.
     */
    inner class RVTransactionHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBidAmount: TextView = itemView.findViewById(R.id.tvBidAmount)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val ll_Description: LinearLayout = itemView.findViewById(R.id.ll_Descrption)
        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVTransactionHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_rv_transaction_history, parent, false)
        return RVTransactionHistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return transactionHistoryList.size
    }

    override fun onBindViewHolder(holder: RVTransactionHistoryViewHolder, position: Int) {
        val transction = transactionHistoryList[position]
        // The status match is exact and case-sensitive: "Approve" gives green, "pending" gives the
        // primary colour, and any other value, null included, gives red. Every branch sets both
        // colours, so a recycled row never keeps the previous entry's colour.
        if (transction.status == "Approve") {
            holder.tvBidAmount.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.green_color
                )
            )
            holder.tvStatus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.green_color
                )
            )

        } else if (transction.status == "pending") {

            holder.tvBidAmount.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.colorPrimary
                )
            )
            holder.tvStatus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.colorPrimary
                )
            )

        } else {

            holder.tvBidAmount.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.red_color
                )
            )
            holder.tvStatus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.red_color
                )
            )
        }

        // The amount is concatenated after the rupee sign without any number formatting.
        holder.tvBidAmount.text = "₹ " + (transactionHistoryList[position].amount)
        holder.tvStatus.text = transactionHistoryList[position].status ?: ""

        // The note row is shown or hidden on every bind so a recycled row does not keep another
        // entry's note.
        if (transction.transaction_note.isNullOrEmpty()) {
            holder.ll_Description.visibility = View.GONE
        } else {
            holder.ll_Description.visibility = View.VISIBLE
            holder.tvDescription.text = transction.transaction_note
        }

        // A missing date or time is passed to the UtilityMethod converters as an empty string;
        // their two results are joined as "date / time".
        val inputDate = transactionHistoryList[position].date ?: ""
        val outputDate = UtilityMethod.convertDateFormat(inputDate)
        val inputTime = transactionHistoryList[position].time ?: ""
        val outputTime = UtilityMethod.convertTimeTo12HourFormat(inputTime)
        holder.tvDate.text = "$outputDate / $outputTime"
    }
}
