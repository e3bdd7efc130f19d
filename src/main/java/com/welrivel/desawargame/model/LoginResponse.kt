/*
 * Holds a login reply as immutable data: a status flag, a message and a nested Data record of user
 * fields, including a token and wallet amounts.
 */
package com.welrivel.desawargame.model

data class LoginResponse(
    val `data`: Data,
    val message: String,
    val status: Boolean
) {
    /**
     * Fields typed Any carry no compile-time type, so callers must cast them before use.
     */
    data class Data(
        val country_code: String,
        val created_at: String,
        val id: Int,
        val image: Any,
        val is_deleted: Int,
        val name: String,
        val other_user_referral_code: Any,
        val phone_number: String,
        val referral_amount_percent: Any,
        val setup_profile: Int,
        val state: String,
        val status: Int,
        val token: String,
        val updated_at: String,
        val user_referral_code: Any,
        val wallet: String,
        val total_amount: String
    )
}
