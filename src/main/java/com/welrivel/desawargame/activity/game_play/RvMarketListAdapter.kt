/*
 * Binds each market entry into a card row showing its name, a colour icon picked from that name, a
 * random live-user count and an open or closed state worked out from its open and close times.
 * Each bind asks UtilityMethod.isOpen for that state. For "close" it styles the row red and hides
 * the count and play label; any other result gets green styling. A tap asks isOpen again and
 * either passes the row position to the Onclick callback or shows a closed toast.
 */
package com.welrivel.desawargame.activity.game_play

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.model.GameListResponse

class RvMarketListAdapter(
    private val context: Context,
    val marketList: ArrayList<GameListResponse.Data.DataX>,
    val onclick: Onclick
) : RecyclerView.Adapter<RvMarketListAdapter.RvMarketListViewHolder>() {

    /**
     * Gets the adapter position of a tapped card, and only when isOpen returns "open" at tap time.
     */
    interface Onclick {
        fun onClick(position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvMarketListViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_rv_market_list, parent, false)
        return RvMarketListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return marketList.size
    }

    override fun onBindViewHolder(holder: RvMarketListViewHolder, position: Int) {
        // A new count is drawn on every bind, so the number shown changes whenever a row is
        // rebound.
        val randomNumber = generateRandomLiveUserCount()
        holder.gameNameLabel.text = marketList.get(position).name
        // The !! requires a non-null name and throws NullPointerException otherwise, while the
        // name label itself accepts null.
        holder.ivGameIconLabel.setBackgroundResource(
            UtilityMethod.getColourIconForName(
                marketList.get(
                    position
                ).name!!
            )
        )
        holder.tvGameLiveUsers.text = randomNumber.toString()
        // toString() turns a null open_time or close_time into the text "null" before isOpen sees
        // it.
        val isOpen = UtilityMethod.isOpen(
            marketList[position].open_time.toString(),
            marketList[position].close_time.toString()
        )
        // Only the exact string "close" takes the red branch; any other result, not just "open",
        // is styled as online.
        if(isOpen == "close"){
            holder.tvGameLiveUsers.visibility = View.GONE
            holder.tvPlayLabel.visibility = View.GONE
            holder.tvOpenClose.setBackgroundResource(R.drawable.fiil_bkg_number_red)
            holder.tvOpenClose.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red_color))
            holder.tvGameLiveUsersLabel.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red_color))
            holder.tvGameLiveUsersLabel.text = "Offline"
        }else{
            holder.tvGameLiveUsers.visibility = View.VISIBLE
            holder.tvOpenClose.setBackgroundResource(R.drawable.open_label_bkg)
            holder.tvPlayLabel.visibility = View.VISIBLE
            holder.tvOpenClose.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.game_name_text_color_green))
            holder.tvGameLiveUsersLabel.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.game_name_text_color_green))
            holder.tvGameLiveUsersLabel.text = "Online"
        }

        // The badge shows isOpen's raw return value, so its text matches whatever that call
        // returns.
        holder.tvOpenClose.text = UtilityMethod.isOpen(
            marketList.get(position).open_time.toString(),
            marketList.get(position).close_time.toString()
        )

        // The state is computed again when the card is tapped, so the decision uses isOpen's
        // result at tap time, not the one from bind.
        holder.cvMarket.setOnClickListener {
            val isOpen =
                UtilityMethod.isOpen(
                    marketList.get(position).open_time.toString(),
                    marketList.get(position).close_time.toString()
                )
            // Unlike the styling above, only the exact string "open" passes here; every other
            // result is treated as closed.
            if (isOpen == "open") {
                onclick.onClick(position)
            } else {
                UtilityMethod.showToast(context, "Game is closed for today")
            }
        }

    }

    /**
     * Looks up the eight child views once per holder so that later binds reuse them; the inflated
     * layout must contain every one of these ids.
     */
    inner class RvMarketListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvMarket: CardView = itemView.findViewById(R.id.cvMarket)
        val ivGameIconLabel: ImageView = itemView.findViewById(R.id.ivGameIconLabel)
        val gameNameLabel: TextView = itemView.findViewById(R.id.gameNameLabel)
        val tvOpenClose: TextView = itemView.findViewById(R.id.tvOpenClose)
        val tvGameLiveUsers: TextView = itemView.findViewById(R.id.tvGameLiveUsers)
        val tvGameLiveUsersLabel: TextView = itemView.findViewById(R.id.tvGameLiveUsersLabel)
        val rlMain: RelativeLayout = itemView.findViewById(R.id.rlMain)
        val tvPlayLabel: TextView = itemView.findViewById(R.id.tvPlayLabel)
    }


    // Random number shown as the live user count
    fun generateRandomLiveUserCount(): Int {
        // The range is inclusive, so results run from 800 to 2000 with both ends possible.
        return (800..2000).random()
    }
}
