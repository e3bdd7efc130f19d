/*
 * Shows the game markets both as a horizontal slider and as a two-column grid, and both read the
 * same marketList. The list starts from the copy saved in SharedPrefManager. A swipe to refresh
 * asks HomeFragmentViewModal for the game list, and on success handleGameResult replaces
 * marketList, saves it back and redraws both adapters. Tapping a slider item opens
 * GameMarketDetailsActivity with the market's name and times, while tapping a grid item opens
 * GameListActivity with the market's id.
 */
package com.welrivel.desawargame.activity.game_play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.GameListActivity
import com.welrivel.desawargame.activity.GameMarketDetailsActivity
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityGamePlayBinding
import com.welrivel.desawargame.model.GameListResponse
import com.welrivel.desawargame.network.ApiResponse

class GamePlayActivity:AppCompatActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    lateinit var binding:ActivityGamePlayBinding
    lateinit var mContext: Context
    lateinit var activity: Activity
    /**
     * Passed to both adapters and changed in place with clear and addAll, and after each change
     * both adapters are notified.
     */
    lateinit var marketList : ArrayList<GameListResponse.Data.DataX>
    lateinit var homeFragmentViewModal:HomeFragmentViewModal
    private lateinit var gamePlayViewModal: GamePlayViewModal
    lateinit var rvMarketSliderAdapter :RvMarketSliderAdapter
    lateinit var rvMarketListAdapter :RvMarketListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses HomeFragmentViewModal, scoped to this activity, for the game list request and its
        // LiveData.
        homeFragmentViewModal = ViewModelProvider(this)[HomeFragmentViewModal::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_play)
        activity = this
        mContext = this
        gamePlayViewModal = ViewModelProvider(this)[GamePlayViewModal::class.java]
        marketList = ArrayList()
        var saveMarketList = SharedPrefManager.getInstance().marketList
        marketList.addAll(saveMarketList)
        binding.ivBackScreenGameScreeeem.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
         // The order matters because the adapters are lateinit: sliderSetup must create
         // rvMarketSliderAdapter before marketListSetup notifies it, and handleGameResult uses
         // both adapters once results arrive.
         setListener()
         sliderSetup()
         marketListSetup()
    }

    override fun onClick(v: View) {
        when(v){
            binding.ivBackScreenGameScreeeem ->{ onBackPressed() }
        }
    }

    /**
     * Starts the request and clears the indicator right away; the LOADING and result states then
     * drive the indicator through isApiCall.
     */
    override fun onRefresh() {
        getGameList()
        binding.swipeRefreshLayout.isRefreshing = false
    }


    private fun setListener(){
        homeFragmentViewModal.gameListMutableLiveData.observe(this, Observer { result -> handleGameResult(result) })
    }


    /**
     * LOADING shows the refresh indicator and every other handled state hides it. On SUCCESS, if
     * data.status is true the market list is replaced and saved; if it is false, the server's
     * message is shown as a toast.
     */
    private fun handleGameResult(result: ApiResponse<GameListResponse>) {
        when (result.status) {
            ApiResponse.Status.ERROR_MESSAGE -> {
                isApiCall(false)
                UtilityMethod.showToast(mContext, result.errorMessage.toString())
            }
            ApiResponse.Status.LOGOUT -> {
                isApiCall(false)
            }
            ApiResponse.Status.LOADING -> {
                isApiCall(true)
            }
            ApiResponse.Status.SUCCESS -> {
                isApiCall(false)
                if (result.data!!.status) {
                    marketList.clear()
                    // Throws if data or its nested list is null; the new list is saved only after
                    // it is in place.
                    marketList.addAll(result.data!!.data!!.data!!)
                    SharedPrefManager.getInstance().saveMarketList(marketList)
                    rvMarketSliderAdapter.notifyDataSetChanged()
                    rvMarketListAdapter.notifyDataSetChanged()
                } else {
                    UtilityMethod.showToast(mContext, result.data!!.message.toString())
                }
            }
            else -> {}
        }
    }

    private fun getGameList(){
        val params: MutableMap<String, String> = HashMap()
        homeFragmentViewModal.gameListApi()
    }

    private fun sliderSetup(){
        binding.rvMarketSlider.layoutManager = LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false)
        // The position indexes marketList, so the list must match what the adapter shows at the
        // moment of the tap.
        rvMarketSliderAdapter = RvMarketSliderAdapter(marketList,object : RvMarketSliderAdapter.Onclick{
            override fun onclick(position: Int) {
                val intent = Intent(mContext, GameMarketDetailsActivity::class.java)
                intent.putExtra("sMarketName",marketList[position].name)
                intent.putExtra("sMarketOpenTime",marketList[position].open_time)
                intent.putExtra("sMarketCloseTime",marketList[position].close_time)
                startActivity(intent)
            }
        })
        binding.rvMarketSlider.adapter = rvMarketSliderAdapter
    }

    private fun marketListSetup() {
        binding.rvMarketList.layoutManager = GridLayoutManager(mContext, 2)
        rvMarketListAdapter = RvMarketListAdapter(this,marketList,object : RvMarketListAdapter.Onclick{
            override fun onClick(position: Int) {
                val intent = Intent(mContext, GameListActivity::class.java)
                // Concatenating with an empty string stores the id as a String extra, so id 7
                // becomes "7".
                intent.putExtra("GAME_ID",""+marketList[position].id)
                startActivity(intent)
            }
        })
        binding.rvMarketList.adapter = rvMarketListAdapter
        // Draws both lists with the items loaded from SharedPrefManager in onCreate.
        rvMarketSliderAdapter.notifyDataSetChanged()
        rvMarketListAdapter.notifyDataSetChanged()
    }

    /**
     * Shows or hides the refresh indicator while an API call runs
     *
     * @param iscall true while an API call is running, false when it stops
     */
    private fun isApiCall(iscall: Boolean) {
        if (iscall) {
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

}
