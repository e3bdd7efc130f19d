/*
 * Describes a registration reply: a status flag and a message, plus one Data record with the
 * account's details, including its token, wallet and referral codes.
 */
package com.welrivel.desawargame.model

data class RegisterResponse(
    val data: Data,
    val message: String,
    val status: Boolean
) {
    /**
     * Only image may be null; referral_amount_percent is typed Any, so callers must check its
     * runtime type before treating it as a number or text.
     */
    data class Data(

        val country_code: String,
        val created_at: String,
        val id: Int,
        val image: String?,
        val is_deleted: Int,
        val name: String,
        val other_user_referral_code: String,
        val phone_number: String,
        val referral_amount_percent: Any,
        val setup_profile: Int,
        val state: String,
        val status: Int,
        val token: String,
        val updated_at: String,
        val user_referral_code: String,
        val wallet: String
    )
}
