// Stand-in for the image slider library (com.denzcoskun.imageslider), which no registry serves
// here: only the members this app calls. See README, "stubs/".
package com.denzcoskun.imageslider.models

import com.denzcoskun.imageslider.constants.ScaleTypes

class SlideModel(var imageUrl: String? = null, var scaleType: ScaleTypes? = null)
