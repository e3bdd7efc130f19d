/*
 * Envelope with non-null message and status; its Data holds no fields.
 */
package com.welrivel.desawargame.model

data class VerifyOtpResponse(
    val `data`: Data,
    val message: String,
    val status: Boolean
) {
    class Data
}
