/*
 * Wraps nullable status and message with a Data class that has no properties.
 */
package com.welrivel.desawargame.model

data class GameBidResponse(
    val `data`: Data?,
    val message: String?,
    val status: Boolean?
) {
    class Data
}
