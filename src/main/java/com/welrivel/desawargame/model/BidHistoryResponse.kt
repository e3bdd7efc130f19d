/*
 * Describes the bid history reply as nested data classes: a status flag and message wrap a Data
 * page, which holds paging fields and a list of DataX bids, each with its GameDetails. Every field
 * except the top-level status is nullable, so code that reads it must handle absent values.
 */
package com.welrivel.desawargame.model

data class BidHistoryResponse(
    val `data`: Data?,
    val message: String?,
    val status: Boolean
) {
    /**
     * One page of results; next_page_url and prev_page_url are typed Any?, so callers must check
     * their runtime type.
     */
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
        data class Link(
            val active: Boolean?,
            val label: String?,
            val url: String?
        )

        /**
         * A single bid; amount is held as text while winning_amount is Any?, so neither is numeric
         * without conversion.
         */
        data class DataX(
            val amount: String?,
            val bid_number: String?,
            val category_name: String?,
            val created_at: String?,
            val date: String?,
            val game_details: GameDetails?,
            val game_id: Int?,
            val id: Int?,
            val status: String?,
            val time: String?,
            val updated_at: String?,
            val user_id: Int?,
            val winning_amount: Any?
        ) {
            /**
             * The game a bid was placed on, with its open and close times kept as strings.
             */
            data class GameDetails(
                val categorys: List<String>?,
                val close_time: String?,
                val created_at: String?,
                val id: Int?,
                val name: String?,
                val name_hindi: String?,
                val open_time: String?,
                val status: Int?,
                val updated_at: String?
            )
        }
    }
}
