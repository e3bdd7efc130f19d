/*
 * Models a response with a status flag, message, error code and one settings record of limits,
 * open and close times and other values.
 */
package com.welrivel.desawargame.model

data class AdminSettingResponse(
    val data: Data?,
    val message: String?,
    val error_code: String?,
    val status: Boolean?
) {
    /**
     * Amounts, percentages and times arrive as nullable strings, so callers must parse and
     * null-check them before use; only id and manual_payment are integers.
     */
    data class Data(
        val QR_code: String?,
        val admin_upi_id: String?,
        val created_at: String?,
        val id: Int?,
        val manual_payment: Int?,
        val max_bid_amt: String?,
        val max_deposite: String?,
        val max_transfer: String?,
        val max_withdraw: String?,
        val min_bid_amt: String?,
        val min_deposite: String?,
        val min_transfer: String?,
        val min_withdrawal: String?,
        val referral_amount_percent: String?,
        val updated_at: String?,
        val welcome_bonus: String?,
        val withdraw_close_time: String?,
        val deposite_video:String?,
        val withdrawl_video:String?,
        val play_video:String?,
        val wp_mobile:String?,
        val mobile:String?,
        val withdraw_open_time: String?
    )
}
