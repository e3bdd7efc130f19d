/*
 * Lists jodi numbers in a RecyclerView and reports taps to an OnClick listener by list position.
 * Each row shows its number; an amount of zero hides the amount and the cross icon, and any other
 * amount shows both, for example amount 50 shows "50" with the cross.
 */
package com.welrivel.desawargame.activity.game_list.fragment.jodi_fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welrivel.desawargame.R
import com.welrivel.desawargame.model.JodiNumberDigitData

class RvJodiChartAdapter(private val numberList: ArrayList<JodiNumberDigitData>,val onClick: OnClick) : RecyclerView.Adapter<RvJodiChartAdapter.RvJodiViewHolder>() {
    inner class RvJodiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clNumber: ConstraintLayout = itemView.findViewById(R.id.clNumber)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val ivCross: ImageView = itemView.findViewById(R.id.ivCross)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvJodiViewHolder {
        return RvJodiViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rv_jodi_chart, parent, false))
    }

    override fun onBindViewHolder(holder: RvJodiViewHolder, position: Int) {
        holder.tvNumber.text = numberList[position].number
        if (numberList[position].amount == 0){
            holder.tvAmount.visibility = View.GONE
            holder.ivCross.visibility = View.GONE
        }else{
            holder.tvAmount.visibility = View.VISIBLE
            holder.ivCross.visibility = View.VISIBLE
            holder.tvAmount.text = numberList[position].amount.toString()
        }


        // Routes the tap by the cross icon's visibility set just above, so a row with an amount
        // calls onCrossClick and a row with amount zero calls onClick. The position is captured
        // when the row is bound, so it is the index the row had at its last bind.
        holder.clNumber.setOnClickListener {
            if (holder.ivCross.visibility == View.VISIBLE){
               onClick.onCrossClick(position)
            }else{
                onClick.onClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return numberList.size
    }

    /**
     * Supplied by the host, and both methods receive the index of the tapped row in numberList.
     */
    interface OnClick{
        fun onClick(position: Int)
        fun onCrossClick(position: Int)
    }
}
