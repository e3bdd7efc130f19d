/*
 * Describes one page of a paged game list. The outer response holds the status and message, and
 * Data carries the paging fields along with the list of game entries.
 */
package com.welrivel.desawargame.model

data class GameListResponse(
    val `data`: Data?,
    val message: String?,
    val status: Boolean
) {
    /**
     * Every paging field is nullable, so callers must handle absent values; prev_page_url is typed
     * Any? and has no fixed type.
     */
    data class Data(
        val current_page: Int?,
        val `data`: List<DataX>?,
        val first_page_url: String?,
        val from: Int?,
        val last_page: Int?,
        val last_page_url: String?,
        val links: List<Link>?,
        val next_page_url: String?,
        val path: String?,
        val per_page: Int?,
        val prev_page_url: Any?,
        val to: Int?,
        val total: Int?
    ) {
        /**
         * One game entry. Categorys is a list of strings, and the times are kept as unparsed
         * strings.
         */
        data class DataX(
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

        data class Link(
            val active: Boolean?,
            val label: String?,
            val url: String?
        )
    }
}
