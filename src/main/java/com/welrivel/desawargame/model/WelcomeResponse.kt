/*
 * Envelope whose data list holds PopupData entries, each with one non-null description.
 */
package com.welrivel.desawargame.model

data class WelcomeResponse(
    val `data`: List<PopupData>,
    val message: String?,
    val status: Boolean?
) {

    data class PopupData(
        val description: String,
    )
}
