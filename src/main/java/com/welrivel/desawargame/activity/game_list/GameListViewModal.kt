/*
 * Empty AndroidViewModel bound to the Application, with no state or methods.
 */
package com.welrivel.desawargame.activity.game_list

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class GameListViewModal(application: Application) : AndroidViewModel(application)
