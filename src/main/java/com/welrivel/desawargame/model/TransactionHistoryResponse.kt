/*
 * Models a paged transaction-history reply: an envelope with message and status wraps Data, which
 * carries page counters and URLs, the page's DataX entries and Link items. Every property is
 * nullable, so callers must handle any missing field.
 */
package com.welrivel.desawargame.model

data class TransactionHistoryResponse(
    val `data`: Data?,
    val message: String?,
    val status: Boolean?
) {

    data class Data(
        val current_page: Int?,
        val `data`: List<DataX>?,
        val first_page_url: String?,
        val from: Int?,
        val last_page: Int?,
        val last_page_url: String?,
        val links: List<Link>?,
        val next_page_url: Any?,
        val path: String?,
        val per_page: Int?,
        val prev_page_url: Any?,
        val to: Int?,
        val total: Int?
    ) {

        /**
         * One transaction record; amount is kept as a String, not a number, and date and time are
         * separate strings.
         */
        data class DataX(
            val amount: String?,
            val created_at: String?,
            val date: String?,
            val id: Int?,
            val receipt_image: Any?,
            val status: String?,
            val time: String?,
            val transaction_note: String?,
            val type: String?,
            val updated_at: String?,
            val user_id: Int?
        )

        data class Link(
            val active: Boolean?,
            val label: String?,
            val url: String?
        )
    }
}
