/*
 * Models a response carrying a status flag, a message and one user's saved payment record; every
 * field is nullable, so missing values stay null.
 */
package com.welrivel.desawargame.model

data class AddBankResponse(
    val data: Data?,
    val message: String?,
    val status: Boolean?
) {
    data class Data(
        val created_at: String?,
        val id: Int?,
        val updated_at: String?,
        val upi_id: String?,
        val phone_pay_number: String?,
        val google_pay_number: String?,
        val paytm_number: String?,
        val user_id: Int?
    )
}
