/*
 * Models a decoded profile reply: nullable status and message around an optional Data record of
 * account, referral and money fields, with payment handles nested in UserDetails.
 */
package com.welrivel.desawargame.model

data class ProfileResponse(
    val data: Data?,
    val message: String?,
    val status: Boolean?
) {
    /**
     * Only total_amount is declared non-null, and money values are held as strings; the Any?
     * fields accept whatever value type arrives.
     */
    data class Data(
        val country_code: String?,
        val user_bank_details: UserDetails?,
        val created_at: String?,
        val id: Int?,
        val image: String?,
        val is_deleted: Int?,
        val name: String?,
        val other_user_referral_code: Any?,
        val phone_number: String?,
        val referral_amount_percent: Any?,
        val setup_profile: Int?,
        val state: Any?,
        val status: Int?,
        val total_referral_amount: String?,
        val total_referral_user: Int?,
        val token: String?,
        val updated_at: String?,
        val user_referral_code: Any?,
        val wallet: String?,
        val bonus_amount: String?,
        val total_amount: String
    )

    /**
     * Any of these payment handles may be absent.
     */
    data class UserDetails(
        val paytm_number: String?,
        val phone_pay_number: String?,
        val google_pay_number: String?,
        val upi_id: String?

    )
}
