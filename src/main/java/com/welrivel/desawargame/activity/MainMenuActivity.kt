/*
 * Runs the main screen: a bottom bar of four tabs swaps fragments into one container, and a shared
 * view model fetches app settings and then a welcome message. onCreate shows the home fragment,
 * wires the tabs, sends the installed version name as the settings request and then observes the
 * settings and welcome streams. A successful settings reply carrying one of three error codes
 * opens a full-screen blocking dialog. Any other successful reply, or Cancel in that dialog,
 * requests the welcome message. The first welcome entry is rendered as HTML in a greeting dialog,
 * and Glide appends the images it references to the text after parsing.
 */
package com.welrivel.desawargame.activity

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityMainMenuBinding
import com.welrivel.desawargame.fragment.BidFragment
import com.welrivel.desawargame.fragment.ChartFragment
import com.welrivel.desawargame.fragment.HomeFragment
import com.welrivel.desawargame.fragment.ProfileFragment
import com.welrivel.desawargame.model.AdminSettingResponse
import com.welrivel.desawargame.model.WelcomeResponse
import com.welrivel.desawargame.network.ApiResponse
import java.util.Calendar
import java.util.HashMap

/**
 * Implements View.OnClickListener itself, so the four tab containers share the single onClick
 * below.
 */
class MainMenuActivity : AppCompatActivity(),
    View.OnClickListener {

    lateinit var binding: ActivityMainMenuBinding
    lateinit var mContext: Context
    /**
     * Holds the layout id of the selected tab, or -1 before any tap. Because it starts at -1, the
     * first tap on Home still replaces the home fragment that onCreate already showed.
     */
    private var currentTab = -1
    lateinit var activity: Activity
    /**
     * Set to true whenever one of the dialogs opens, and back to false by their close buttons and
     * dismiss listeners.
     */
    private var isDialogShown = false

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this activity and survives
     * configuration changes.
     */
    lateinit var homeFragmentViewModal: HomeFragmentViewModal

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_menu)
        activity = this
        mContext = this
        // Placed before any tab is chosen, so currentTab stays -1 and the bar's first look comes
        // from the layout, not from onClick.
        replaceFragment(HomeFragment())
        // Must run before getAppSetting and setListener, which read this lateinit field and would
        // throw UninitializedPropertyAccessException without it.
        homeFragmentViewModal = ViewModelProvider(this).get(HomeFragmentViewModal::class.java)

        binding.linearLayoutHome.setOnClickListener(this)
        binding.linearLayoutChart.setOnClickListener(this)
        binding.linearLayoutChat.setOnClickListener(this)
        binding.linearLayoutProfile.setOnClickListener(this)
        // Overrides the profile tab label from the layout at runtime.
        binding.tvBottomNavProfile.text = "Share & Earn"

        // The request goes out before the observers are attached. The reply is still handled
        // because LiveData delivers its latest value to a newly active observer.
        getAppSetting()
        setListener()

    }

    /**
     * replace removes whatever fragment sits in frameLayout and adds the new one. Nothing is added
     * to the back stack, so Back does not return to the previous tab, and commit applies the
     * change later on the main thread.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frameLayout, fragment)
        fragmentTransaction.commit()
    }


    /**
     * Each branch matches one tab container, and the currentTab guard makes a second tap on the
     * selected tab do nothing, so no new fragment is created. Every branch restyles all four tabs:
     * the chosen one gets colorPrimary text and its colored or filled icon, and the other three
     * get white text and the plain icon. For example, tapping Chart while Home is selected sets
     * currentTab to linearLayoutChart, shows ChartFragment and swaps the Home icons back.
     */
    override fun onClick(v: View) {
        if (v == binding.linearLayoutProfile) {
            if (currentTab != R.id.linearLayoutProfile) {
                currentTab = R.id.linearLayoutProfile

                replaceFragment(ProfileFragment())

                binding.tvBottomNavHome.setTextColor(resources.getColor(R.color.white))
                binding.ivHomeIcon.visibility = View.VISIBLE
                binding.ivHomeColorIcon.visibility = View.GONE

                binding.tvBottomNavChart.setTextColor(resources.getColor(R.color.white))
                binding.ivChartColorIcon.visibility = View.GONE
                binding.ivChartIcon.visibility = View.VISIBLE

                binding.tvBottomNavChat.setTextColor(resources.getColor(R.color.white))
                binding.ivChatColorIcon.visibility = View.GONE
                binding.ivChatIcon.visibility = View.VISIBLE

                binding.tvBottomNavProfile.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.ivProfileIcon.visibility = View.GONE
                binding.ivFillProfileIcon.visibility = View.VISIBLE
            }
        }
        // The Chat tab container shows BidFragment, not a chat screen.
        if (v == binding.linearLayoutChat) {
            if (currentTab != R.id.linearLayoutChat) {
                currentTab = R.id.linearLayoutChat

                replaceFragment(BidFragment())

                binding.tvBottomNavHome.setTextColor(resources.getColor(R.color.white))
                binding.ivHomeIcon.visibility = View.VISIBLE
                binding.ivHomeColorIcon.visibility = View.GONE

                binding.tvBottomNavChart.setTextColor(resources.getColor(R.color.white))
                binding.ivChartColorIcon.visibility = View.GONE
                binding.ivChartIcon.visibility = View.VISIBLE

                binding.tvBottomNavChat.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.ivChatColorIcon.visibility = View.VISIBLE
                binding.ivChatIcon.visibility = View.GONE

                binding.tvBottomNavProfile.setTextColor(resources.getColor(R.color.white))
                binding.ivProfileIcon.visibility = View.VISIBLE
                binding.ivFillProfileIcon.visibility = View.GONE
            }
        }
        if (v == binding.linearLayoutChart) {
            if (currentTab != R.id.linearLayoutChart) {
                currentTab = R.id.linearLayoutChart

                replaceFragment(ChartFragment())

                binding.tvBottomNavHome.setTextColor(resources.getColor(R.color.white))
                binding.ivHomeIcon.visibility = View.VISIBLE
                binding.ivHomeColorIcon.visibility = View.GONE

                binding.tvBottomNavChart.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.ivChartColorIcon.visibility = View.VISIBLE
                binding.ivChartIcon.visibility = View.GONE

                binding.tvBottomNavChat.setTextColor(resources.getColor(R.color.white))
                binding.ivChatColorIcon.visibility = View.GONE
                binding.ivChatIcon.visibility = View.VISIBLE

                binding.tvBottomNavProfile.setTextColor(resources.getColor(R.color.white))
                binding.ivProfileIcon.visibility = View.VISIBLE
                binding.ivFillProfileIcon.visibility = View.GONE
            }
        }
        if (v == binding.linearLayoutHome) {
            if (currentTab != R.id.linearLayoutHome) {
                currentTab = R.id.linearLayoutHome

                replaceFragment(HomeFragment())

                binding.tvBottomNavHome.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.ivHomeIcon.visibility = View.GONE
                binding.ivHomeColorIcon.visibility = View.VISIBLE

                binding.tvBottomNavChart.setTextColor(resources.getColor(R.color.white))
                binding.ivChartColorIcon.visibility = View.GONE
                binding.ivChartIcon.visibility = View.VISIBLE

                binding.tvBottomNavChat.setTextColor(resources.getColor(R.color.white))
                binding.ivChatColorIcon.visibility = View.GONE
                binding.ivChatIcon.visibility = View.VISIBLE

                binding.tvBottomNavProfile.setTextColor(resources.getColor(R.color.white))
                binding.ivProfileIcon.visibility = View.VISIBLE
                binding.ivFillProfileIcon.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * Both observers are bound to this activity's lifecycle, so they receive values only while it
     * is started and are removed when it is destroyed.
     */
    private fun setListener() {
        homeFragmentViewModal.adminSettingMutableLiveData.observe(this) {
            handleAppSettingResult(it)
        }
        homeFragmentViewModal.welcomeMutableLiveData.observe(this) {
            handleWelcomeSetting(it)
        }
    }


    /**
     * Maps the reply to a dialog variant. Error code "402" passes an empty button, "403" passes
     * forcefully and "201" passes maintenance. Any other successful reply goes straight to the
     * welcome request. LOADING is ignored, and ERROR_MESSAGE only shows a toast, so no welcome
     * request follows an error.
     */
    private fun handleAppSettingResult(result: ApiResponse<AdminSettingResponse>) {
        when (result.status) {
            ApiResponse.Status.LOADING -> {
            }

            ApiResponse.Status.SUCCESS -> {

                // message goes through toString on a nullable value, so a missing message is shown
                // as the text null.
                if (result.data?.error_code == "402") {
                    showExitDialog(result.data?.message.toString(), "")
                } else if (result.data?.error_code == "403") {
                    showExitDialog(result.data?.message.toString(), "forcefully")

                } else if (result.data?.error_code == "201") {
                    showExitDialog(result.data?.message.toString(), "maintenance")

                } else {
                    welcomeApi()
                }
            }

            ApiResponse.Status.ERROR_MESSAGE -> {
                UtilityMethod.showToast(this, result.errorMessage.toString())

            }
            else -> {}
        }
    }

    /**
     * Shows a full-screen dialog with a transparent background. setCancelable(false) and
     * setCanceledOnTouchOutside(false) keep Back and outside taps from closing it, so only its
     * buttons can. The button argument picks the variant: an empty string shows the llPalti row
     * and hides btnUpdate, maintenance shows btnUpdate labelled Close, and anything else shows
     * btnUpdate with the layout's own label.
     */
    private fun showExitDialog(message: String, button: String) {
        isDialogShown = true

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.app_setting_dialog)

        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Make the dialog's background transparent to avoid any border
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val btnExit = dialog.findViewById<TextView>(R.id.btnExit)
        val btnUpdate = dialog.findViewById<TextView>(R.id.btnUpdate)
        val ivImage = dialog.findViewById<ImageView>(R.id.ivImage)
        val llPalti = dialog.findViewById<LinearLayout>(R.id.llPalti)
        val tvText = dialog.findViewById<TextView>(R.id.tvText)
        val tvText2 = dialog.findViewById<TextView>(R.id.tvText2)
        tvText.text = message
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        btnCancel.text = "Cancel"
        btnExit.text = "Update"

        // Traced for "402": button is empty, so this branch shows the update image, the llPalti
        // row with Cancel and Update, and hides btnUpdate.
        if (button.isEmpty()) {
            ivImage.setBackgroundResource(R.drawable.ic_update)
            tvText2.setText("Time to Update!")
            llPalti.visibility = View.VISIBLE
            btnUpdate.visibility = View.GONE
        } else {
            if (button == "maintenance") {
                ivImage.setBackgroundResource(R.drawable.ic_mainteanance)
                llPalti.visibility = View.GONE
                // With the label Close, btnUpdate's listener below fails the Update comparison and
                // takes the exit branch.
                btnUpdate.text = "Close"
                tvText2.setText("Maintenance!")
                btnUpdate.visibility = View.VISIBLE
            } else {
                ivImage.setBackgroundResource(R.drawable.ic_update)
                tvText2.setText("Time to Update!")
                llPalti.visibility = View.GONE
                btnUpdate.visibility = View.VISIBLE
            }
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Cancel requests the welcome message before closing, so a user who dismisses the update
        // prompt still gets the greeting dialog.
        btnCancel.setOnClickListener {
            welcomeApi()
            isDialogShown = false
            dialog.dismiss()
        }

        // Opens the update page in a browser when the button reads Update. Otherwise it runs the
        // superclass back handling, which finishes the activity when nothing else consumes Back.
        btnExit.setOnClickListener {
            if (btnExit.text == "Update") {
                openUrlInBrowser("https://update.example/")
            } else {
                // Exit the app
                super.onBackPressed()

            }
        }
        // Opens the update page when btnUpdate reads Update. In the maintenance variant it reads
        // Close and exits through the superclass back handling instead.
        btnUpdate.setOnClickListener {
            if (btnUpdate.text == "Update") {
                openUrlInBrowser("https://update.example/")
            } else {
                // Exit the app
                super.onBackPressed()

            }
        }


        // Ensure dialog resets state when dismissed
        dialog.setOnDismissListener {
            // The dismiss listener runs on every dismissal path, so the flag is cleared even when
            // dismiss is called elsewhere.
            isDialogShown = false
        }

        dialog.show()
    }


    /**
     * Shows a dialog only when the reply succeeds with status true. An empty data list shows
     * nothing, and LOADING is ignored.
     */
    private fun handleWelcomeSetting(result: ApiResponse<WelcomeResponse>) {
        when (result.status) {
            ApiResponse.Status.LOADING -> {
            }

            ApiResponse.Status.SUCCESS -> {
                if (result.data?.status == true) {
                    // Only the first entry is shown, and an empty list shows none. trimIndent
                    // strips common indentation and blank first and last lines from the HTML.
                    result.data!!.data.firstOrNull()?.let { showWelcomeDialog(it.description.trimIndent()) }
                }

            }

            ApiResponse.Status.ERROR_MESSAGE -> {
                UtilityMethod.showToast(mContext, result.errorMessage.toString())

            }
            else -> {}
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the browser in its own task, not on top of this activity's
     * task.
     */
    private fun openUrlInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun welcomeApi() {
        // The reply arrives through welcomeMutableLiveData and is handled by handleWelcomeSetting.
        homeFragmentViewModal.welcomePageApi()
    }

    /**
     * Exit confirmation built from exit_dialog with a window animation style. Cancel only closes
     * it, and Exit runs the superclass back handling.
     */
    private fun showExitDialog() {
        isDialogShown = true

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)

        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Make the dialog's background transparent to avoid any border
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Apply the custom animation to the dialog window
        dialog.window?.attributes?.windowAnimations = R.style.JodiDialogAnimation

        val btnExit = dialog.findViewById<TextView>(R.id.btnExit)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        btnCancel.setOnClickListener {
            isDialogShown = false
            dialog.dismiss()
        }

        btnExit.setOnClickListener {
            // Exit the app
            super.onBackPressed()

        }

        // Ensure dialog resets state when dismissed
        dialog.setOnDismissListener {
            isDialogShown = false
        }

        dialog.show()
        // Started after show(), so dialog_layout is on screen when the slide-up plays.
        val slideUpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up)
        val constraintLayout = dialog.findViewById<ConstraintLayout>(R.id.dialog_layout)
        constraintLayout.startAnimation(slideUpAnimation)
    }

    /**
     * Builds the greeting dialog at full width and content height. The description is parsed as
     * compact HTML, and GlideImageGetter defers image loads until the parsed text is set on desc.
     * setCancelable(false) is not called, so Back also dismisses it, and the dismiss listener then
     * clears the flag.
     */
    private fun showWelcomeDialog(description: String) {
        val greetingMessage = getGreetingMessage()
        isDialogShown = true
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.welcome_dialog)

        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val btnClose = dialog.findViewById<TextView>(R.id.btnClose)


        val desc = dialog.findViewById<TextView>(R.id.tvDescription)
        val whatsapp = dialog.findViewById<TextView>(R.id.tvWhatsapp)
        val tvCustomerCare = dialog.findViewById<TextView>(R.id.tvCustomerCare)

        val name = dialog.findViewById<TextView>(R.id.tvUserName)

        // Set the HTML content with support for images
        desc.text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT,
            GlideImageGetter(desc) { imageUrl ->
                loadImageIntoTextView(imageUrl, desc)
            }, null)


        // For example, at 14:00 the header reads Good Afternoon followed by a comma and the stored
        // full name. The phone lines prepend a fixed prefix to the stored numbers.
        name.text = greetingMessage + ", " + SharedPrefManager.getInstance().userFullName
        whatsapp.text = "Whatsapp: +91" + SharedPrefManager.getInstance().whatsappNo
        tvCustomerCare.text = "Customer Care: +91" + SharedPrefManager.getInstance().customerCareNo

        btnClose.setOnClickListener {
            isDialogShown = false
            dialog.dismiss()
        }

        // Ensure dialog resets state when dismissed
        dialog.setOnDismissListener {
            isDialogShown = false
        }

        dialog.show()
    }

    /**
     * Html calls getDrawable synchronously while parsing. This starts the load once the parsed text
     * is set, so that even an image from the memory cache is appended to it, and returns null, so
     * nothing is drawn at the img tag's own position.
     */
    class GlideImageGetter(private val textView: TextView, private val loadImageIntoTextView: (String) -> Unit) : Html.ImageGetter {
        /**
         * Each img tag with a non-empty src posts one load. Images are therefore appended in the
         * order their loads finish, not in tag order, and tags with no src are skipped.
         */
        override fun getDrawable(source: String?): Drawable? {
            // Instead of directly calling loadImageIntoTextView, pass the URL to the function
            if (!source.isNullOrEmpty()) {
                textView.post { loadImageIntoTextView(source) }
            }
            return null // Return null, we handle the drawable inside loadImageIntoTextView
        }
    }


    /**
     * Uses the device's current hour of day (0 to 23). Hours 0 to 11 give Good Morning, 12 to 16
     * Good Afternoon, 17 to 19 Good Evening and 20 to 23 Hello. For example, 19:59 is Evening and
     * 20:00 is Hello.
     */
    fun getGreetingMessage(): String {
        val c = Calendar.getInstance()
        val timeOfDay = c[Calendar.HOUR_OF_DAY]
        var greeting: String = ""

        if (timeOfDay in 0..11) {
            greeting = "Good Morning"
        } else if (timeOfDay in 12..16) {
            greeting = "Good Afternoon"
        } else if (timeOfDay in 17..19) {
            greeting = "Good Evening"
        } else {
            greeting = "Hello"
        }
        return greeting
    }

    /**
     * Sends the installed versionName under the key android_version. The reply comes back through
     * adminSettingMutableLiveData to handleAppSettingResult.
     */
    private fun getAppSetting() {
        val map = HashMap<String, String>()
        val androidVersion: String
        androidVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, 0).versionName.toString()
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0).versionName.toString()

        }


        map.put("android_version", androidVersion)
        homeFragmentViewModal.appSettingApi(map)
    }

    /**
     * Glide is tied to the TextView's context. The no-argument CustomTarget requests the original
     * image size, which setBounds then uses as intrinsic width and height. A failed load is only
     * logged, so the text stays unchanged. onLoadCleared removes nothing from the text.
     */
    fun loadImageIntoTextView(imageUrl: String, textView: TextView) {
        Glide.with(textView.context)
            .asDrawable()  // Ensure we load an image
            .load(imageUrl) // Load the image from the URL
            .placeholder(null)  // No placeholder
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Log success when the image is loaded
                    Log.d("ImageLoader", "Image loaded successfully: $imageUrl")

                    // Set the bounds of the image so it is properly scaled
                    resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)

                    // Create an ImageSpan and apply it in the TextView
                    val imageSpan = ImageSpan(resource, ImageSpan.ALIGN_BASELINE)
                    // Reads the TextView's current text at completion time, so spans appended by
                    // earlier loads are kept. For example, text Hi of length 2 becomes Hi plus a
                    // space, and the span covers offsets 2 to 3.
                    val spannable = SpannableStringBuilder(textView.text)
                    spannable.append(" ") // Add space for the image
                    spannable.setSpan(imageSpan, spannable.length - 1, spannable.length, 0)
                    textView.text = spannable
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Log failure when the image fails to load
                    Log.e("ImageLoader", "Failed to load image: $imageUrl")
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Tries the store app through the market scheme first. If no activity can handle that, the
     * ActivityNotFoundException is caught and the same details page is opened over https.
     */
    fun openAppInPlayStore(context: Context) {
        val appPackageName = context.packageName
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
