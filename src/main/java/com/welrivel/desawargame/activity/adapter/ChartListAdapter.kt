/*
 * Shows chart history entries in a RecyclerView, one row per element of the given list, each with
 * a colour icon, the game name and the bid number. The adapter keeps the list it was given and
 * reads it on every bind, so a row shows that list's contents at the time it is bound.
 */
package com.welrivel.desawargame.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.ChartHistoryResponse

class ChartListAdapter(val chartHistoryList: ArrayList<ChartHistoryResponse.Data.DataX>) :
    RecyclerView.Adapter<ChartListAdapter.RvMarketListViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvMarketListViewHolder {

        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // row still takes its layout params from the parent.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_rv_charts, parent, false)

        return RvMarketListViewHolder(view)

    }

    override fun getItemCount(): Int {

        return chartHistoryList.size

    }

    override fun onBindViewHolder(holder: RvMarketListViewHolder, position: Int) {

        // The icon background is picked from the game name. A row whose game_detail or name is
        // null gets the fallback icon.
        holder.ivGameIconLabel.setBackgroundResource(
            UtilityMethod.getColourIconForName(
                chartHistoryList[position].game_detail?.name ?: ""
            )
        )
        holder.gameNameLabel.text = chartHistoryList[position].game_detail?.name
        // toString is applied so setText always receives text, whatever type bid_number has.
        holder.tvNumber.text = chartHistoryList[position].bid_number.toString()

    }


    inner class RvMarketListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivGameIconLabel: ImageView = itemView.findViewById(R.id.ivGameIconLabel)
        val gameNameLabel: TextView = itemView.findViewById(R.id.gameNameLabel)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)

    }

    interface Onclick {
        fun onClick(position: Int)

    }


}
