/*
 * Holds the game play screen's state: a LiveData slot for the game list API response, a preset
 * starting response and the application context.
 */
package com.welrivel.desawargame.activity.game_play

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welrivel.desawargame.model.GameListResponse
import com.welrivel.desawargame.network.ApiResponse

class GamePlayViewModal(application: Application) : AndroidViewModel(application) {
    var gameListMutableLiveData = MutableLiveData<ApiResponse<GameListResponse>>()
    /**
     * Starts as LOADING, with all five other constructor arguments null.
     */
    var apiResponseGameList: ApiResponse<GameListResponse>? =
        ApiResponse<GameListResponse>(ApiResponse.Status.LOADING, null, null, null, null, null)
    var mContext: Context? = application
}
