/*
 * Binds each market entry into a slider card showing its name and an icon picked from that name. A
 * tap on the card passes the row position to the Onclick callback with no open or closed check.
 */
package com.welrivel.desawargame.activity.game_play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.GameListResponse

class RvMarketSliderAdapter(
    var list: ArrayList<GameListResponse.Data.DataX>,
    val onclick: Onclick
) : RecyclerView.Adapter<RvMarketSliderAdapter.RvMarketSliderViewHolder>() {

    interface Onclick {
        fun onclick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvMarketSliderViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rv_market_slider, parent, false)
        return RvMarketSliderViewHolder(view)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RvMarketSliderViewHolder, position: Int) {
        holder.tvMarketName.text = list.get(position).name
        // toString() turns a null name into the text "null" for the icon lookup instead of
        // throwing.
        holder.imgMarket.setBackgroundResource(
            UtilityMethod.getIconForName(
                list.get(position).name.toString()
            )
        )
        // The listener is replaced on every bind and captures that bind's position, so the
        // callback receives the index the row was bound with.
        holder.cvSlider.setOnClickListener {
            onclick.onclick(position)
        }
    }

    /**
     * Looks up the three child views once per holder so that later binds reuse them.
     */
    inner class RvMarketSliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvSlider = itemView.findViewById<CardView>(R.id.cvSlider)
        val imgMarket = itemView.findViewById<ImageView>(R.id.imgMarket)
        val tvMarketName = itemView.findViewById<TextView>(R.id.tvMarketName)
    }

}
