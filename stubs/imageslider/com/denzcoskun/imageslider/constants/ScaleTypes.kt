// Stand-in for the image slider library (com.denzcoskun.imageslider), which no registry serves
// here: only the members this app calls. See README, "stubs/".
package com.denzcoskun.imageslider.constants

import android.widget.ImageView

/**
 * Only FIT here; the library also offers CENTER_CROP and CENTER_INSIDE.
 */
enum class ScaleTypes(val scaleType: ImageView.ScaleType) {
    FIT(ImageView.ScaleType.FIT_XY)
}
