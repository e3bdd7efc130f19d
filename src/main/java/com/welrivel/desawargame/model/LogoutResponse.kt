/*
 * Holds a logout reply whose status, message and data are all nullable.
 */
package com.welrivel.desawargame.model

data class LogoutResponse(
    val `data`: Data?,
    val message: String?,
    val status: Boolean?
) {
    /**
     * Has no properties, so it holds no content.
     */
    class Data
}
