/*
 * Models a slider-image reply in which the list of id and image pairs, the message, the error code
 * and the status may each be null.
 */
package com.welrivel.desawargame.model

data class SliderImageResponse(
    val data: ArrayList<SliderImageResponseItem>?,
    val message: String?,
    val error_code: String?,
    val status: Boolean?,
) {
    data class SliderImageResponseItem(
        val id: String?,
        val image: String?
    )
}
