/*
 * Pairs a number string with an amount that defaults to zero when omitted.
 */
package com.welrivel.desawargame.model

data class JodiNumberDigitData(
    val number: String,
    val amount: Int = 0
)
