package com.welrivel.desawargame.common

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.welrivel.desawargame.R

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.UUID

class UtilityMethod {

    companion object {

        /**
         * DAY_MILLIS is 24 * 60 * 60 * 1000 = 86,400,000, well within Int range.
         */
        private const val SECOND_MILLIS = 1000
        private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
        private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
        private const val DAY_MILLIS = 24 * HOUR_MILLIS
        fun showToast(mContext: Context,msg:String)
        {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

        }
        fun getCurrentDate(): String {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            return dateFormat.format(Date())
        }
        /**
         * True if Wi-Fi, mobile or the active network reports connected; a null network info
         * counts as not connected.
         */
        fun isConnectionAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true) ||
                    (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected == true) ||
                    (connectivityManager.activeNetworkInfo?.isConnected == true)
        }
        fun getIconForName(name: String): Int {
            // lowercase() makes the match case-insensitive. "Soft drinks", "ghaziabad" and any
            // unknown name all share the same icon.
            return when (name.lowercase()) {
                "soft drinks" -> R.drawable.gazi_icon
                "faridabad" -> R.drawable.faridabad_icon
                "ghaziabad" -> R.drawable.gazi_icon
                "shri ganesh" -> R.drawable.shri_ganesh_icon
                "dubai market" -> R.drawable.dubai_market_icon
                "delhi bazar" -> R.drawable.delhi_market_icon
                else -> R.drawable.gazi_icon // Fallback icon
            }
        }
        fun openYouTubeLink(context: Context, youtubeUrl: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Required if calling from a non-Activity context
                    // Restricting the intent to this package makes resolveActivity return null
                    // when the YouTube app is absent.
                    setPackage("com.google.android.youtube") // Try opening in the YouTube app first
                }
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent) // Open in YouTube app if available
                } else {
                    // If YouTube app is not installed, open in browser
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(browserIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "Unable to open video", Toast.LENGTH_SHORT).show()
            }
        }


        fun getColourIconForName(name: String): Int {
            // Same name mapping as getIconForName, returning the colour variants.
            return when (name.lowercase()) {
                "soft drinks" -> R.drawable.gazi_color_icon
                "faridabad" -> R.drawable.faridabad_color_icon
                "ghaziabad" -> R.drawable.gazi_color_icon
                "shri ganesh" -> R.drawable.shri_ganesh_color_icon
                "dubai market" -> R.drawable.color_dubai_market_icon
                "delhi bazar" -> R.drawable.color_delhi_market_icon
                else -> R.drawable.gazi_color_icon // Fallback icon
            }
        }
        /**
         * Times must match "h:mm a", for example "9:30 PM". Locale.US makes the AM/PM marker parse
         * the same on every device, and malformed input throws DateTimeParseException.
         */
        fun isOpen(openTimeStr: String, closeTimeStr: String): String {
            val formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
            val openTime = LocalTime.parse(openTimeStr, formatter)
            val closeTime = LocalTime.parse(closeTimeStr, formatter)
            val currentTime = LocalTime.now()

            return if (openTime <= closeTime) {
                // Both bounds are exclusive, so exactly the open or close minute reports "close".
                // Equal open and close times always give "close".
                if (currentTime.isAfter(openTime) && currentTime.isBefore(closeTime)) {
                    "open"
                } else {
                    "close"
                }
            }
            // Handle cases where close time is past midnight
            else {
                // Overnight window. For open 10:00 PM and close 2:00 AM, 11:00 PM and 1:00 AM are
                // open, while noon is closed.
                if (currentTime.isAfter(openTime) || currentTime.isBefore(closeTime)) {
                    "open"
                } else {
                    "close"
                }
            }
        }
         /**
          * Only the exact lowercase "open" from isOpen counts as on.
          */
         fun isOn(status: String): Boolean {
            return when (status) {
                "open" -> true
                "close" -> false
                else -> false // Default to false for unexpected values
            }
        }
        fun convertTimeTo12HourFormat(time: String): String {
            // Example: "14:05:00" becomes "02:05:00 PM". The AM/PM text follows the device locale.
            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()) // 24-hour format
            val outputFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault()) // 12-hour format with AM/PM

            val date = inputFormat.parse(time, ParsePosition(0)) ?: return "" // Return empty if parsing fails
            return outputFormat.format(date) // Convert to 12-hour format
        }
        fun convertTimeTo12HourFormatWiyhoutSecond(time: String): String {
            // Example: "14:05" becomes "02:05 PM". Extra trailing text such as seconds is ignored
            // by parse.
            val inputFormat = SimpleDateFormat("HH:mm", Locale.getDefault()) // 24-hour format
            val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault()) // 12-hour format with AM/PM

            val date = inputFormat.parse(time, ParsePosition(0)) ?: return "" // Return empty if parsing fails
            return outputFormat.format(date) // Convert to 12-hour format
        }
        fun convertDateFormat(inputDate: String): String {
            // Reorders "yyyy-MM-dd" into "dd-MM-yyyy" without changing the date values.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) // Input format
            val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()) // Output format

            val date = inputFormat.parse(inputDate, ParsePosition(0))
            return date?.let { outputFormat.format(it) } ?: "Invalid Date"
        }

        fun generateUUID(): String {
            return UUID.randomUUID().toString()
        }
        /**
         * Loads an image into an ImageView using Glide with an optional placeholder, also used as the error image.
         *
         * @param context The context used to initialize Glide.
         * @param url The URL of the image to load.
         * @param imageView The ImageView where the image will be loaded.
         * @param placeholder (Optional) Drawable resource shown while loading and if loading fails.
         */

        fun loadImage(context: Context, url: String?, imageView: ImageView, placeholder: Int? = null) {
            val glideRequest: RequestBuilder<Drawable> = Glide.with(context).load(url)
            placeholder?.let { glideRequest.apply(RequestOptions().placeholder(it).error(it)) }

            glideRequest.into(imageView)
        }
    }
}
