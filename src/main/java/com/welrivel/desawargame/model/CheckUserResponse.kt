/*
 * Holds a status flag, a message and nested integer is_register and otp values.
 */
package com.welrivel.desawargame.model

data class CheckUserResponse(
    val `data`: Data,
    val message: String,
    val status: Boolean
) {
    data class Data(
        val is_register: Int,
        val otp: Int
    )
}
