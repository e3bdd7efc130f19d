/*
 * Lets the user add money to the wallet. It loads deposit limits and profile balances from the
 * server through a shared view model, checks the typed amount, and then sends the user to a QR
 * screen, a choice dialog or a Razorpay UPI checkout, depending on the server's manual_payment
 * value. Results arrive asynchronously through three LiveData streams observed in setListener;
 * their handlers drive the refresh spinner and cache settings in SharedPrefManager. Tapping Add
 * Now only sets addMoneyStatus and re-requests admin settings, so the payment route is chosen in
 * handleAdminSetting once fresh limits arrive. A successful payment posts a wallet request, and
 * the screen closes when that succeeds.
 */
package com.welrivel.desawargame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal;
import com.welrivel.desawargame.common.SharedPrefManager;
import com.welrivel.desawargame.common.UtilityMethod;
import com.welrivel.desawargame.model.AdminSettingResponse;
import com.welrivel.desawargame.model.ProfileResponse;
import com.welrivel.desawargame.network.ApiResponse;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddMoneyActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener,
        SwipeRefreshLayout.OnRefreshListener {
    ImageView ivBackFromAddAmountScreen;
    EditText edtAmount;
    TextView btnAddNow, btnAddMoneyHow;
    TextView tvMinWithdraw,tvComission,tvBonus,tvDepositBalance;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the manual_payment setting as text. "1" opens the QR screen and "2" shows the choice
     * dialog; any other value, including this initial empty string, goes straight to checkout.
     */
    String openScreenQR="";
    String sMobileNumber;
    private HomeFragmentViewModal homeFragmentViewModal;
    String sAmount;
    /**
     * A fixed email sent in the checkout prefill next to the stored mobile number.
     */
    String sEmail="user@mail.example";
    /**
     * A text flag read in handleAdminSetting: "true" means the next successful settings response
     * should start a payment. Add Now sets it, and only onRefresh sets it back to "false".
     */
    String addMoneyStatus = "false";
    Activity activity;
    private boolean isDialogShown = false;




    /**
     * The minimum deposit note first shows the cached value and is rewritten when fresh settings
     * arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        activity = AddMoneyActivity.this;
        sMobileNumber = SharedPrefManager.getInstance().getUserNumber();;
        ivBackFromAddAmountScreen = findViewById(R.id.ivBackFromAddAmountScreen);
        tvMinWithdraw = findViewById(R.id.tvMinWithdraw);
        tvComission = findViewById(R.id.tvComission);
        tvBonus = findViewById(R.id.tvBonus);
        tvDepositBalance = findViewById(R.id.tvDepositBalance);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        ivBackFromAddAmountScreen.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        Checkout.preload(activity);

        // Scoped to this activity, so its LiveData outlives configuration changes and serves every
        // request made on this screen.
        homeFragmentViewModal = new ViewModelProvider(this).get(HomeFragmentViewModal.class);
        tvMinWithdraw.setText("Note:- Minimum deposit amount is ₹"+SharedPrefManager.getInstance().getMinDeposit());

        edtAmount = findViewById(R.id.edtAmount);
        btnAddNow = findViewById(R.id.btnAddNow);
        btnAddMoneyHow = findViewById(R.id.btnAddMoneyHow);

        btnAddNow.setOnClickListener(this);
        btnAddMoneyHow.setOnClickListener(this);

        // The requests start before the observers are attached. This works because LiveData hands
        // its latest value to an observer once the activity is started, so a result posted in
        // between is not lost.
        getAdminSetting();
        getProfile();
        setListener();


        edtAmount.addTextChangedListener(new TextWatcher() {
            boolean isUpdating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText below fires this callback again; the isUpdating guard makes that
                // nested call return at once instead of looping.
                if (isUpdating) return;
                isUpdating = true;

                // Example: if the user erases the prefix and leaves "50", the text becomes "₹50".
                // Text such as "₹5₹0" is left alone because it already starts with ₹.
                String text = s.toString();
                // If the '₹' prefix is missing, put it back
                if (!text.startsWith("₹")) {
                    edtAmount.setText("₹" + text.replace("₹", ""));  // prepend ₹ automatically
                    edtAmount.setSelection(edtAmount.getText().length()); // keep cursor at the end
                }

                isUpdating = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        if(v == ivBackFromAddAmountScreen)
        {
            onBackPressed();
        }
        if(v == btnAddNow)
        {
            // Strips the prefix the text watcher keeps in place and trims, so "₹ 500" becomes
            // "500" before parseInt.
            sAmount = edtAmount.getText().toString().replace("₹", "").trim();
            try {
                if (sAmount.isEmpty()) {
                    Toast.makeText(activity, "Please Fill Amount", Toast.LENGTH_SHORT).show();
                }
                else  if (Integer.parseInt(sAmount) < Integer.parseInt(SharedPrefManager.getInstance().getMinDeposit()) ) {
                    Toast.makeText(activity, "Minimum deposit amount is "+SharedPrefManager.getInstance().getMinDeposit(), Toast.LENGTH_SHORT).show();
                }
                else   if (Integer.parseInt(sAmount) > Integer.parseInt(SharedPrefManager.getInstance().getMaxDeposit()) ) {
                    Toast.makeText(activity, "Maximum deposit amount is "+SharedPrefManager.getInstance().getMaxDeposit(), Toast.LENGTH_SHORT).show();
                }
                else {
                    // Example: with limits "100" and "5000", "50" shows the minimum toast, "6000"
                    // shows the maximum toast, and "500" reaches this branch. Payment does not
                    // start here; the flag makes the next settings success choose the payment
                    // route.
                    addMoneyStatus = "true";
                   getAdminSetting();
                }
            } catch (NumberFormatException e) {
                // A decimal amount, or limits not loaded yet
                Toast.makeText(activity, "Please Fill Valid Amount", Toast.LENGTH_SHORT).show();
            }
        }

        // The link comes from the admin settings cached in handleAdminSetting, where a missing
        // value is saved as an empty string.
        if (v == btnAddMoneyHow) {
            String url = SharedPrefManager.getInstance().getDepositVideo();
            UtilityMethod.Companion.openYouTubeLink(AddMoneyActivity.this,url);


        }
    }

    /**
     * Opens Razorpay Checkout restricted to UPI, with the amount already converted to paise by the
     * caller. The outcome comes back through onPaymentSuccess or onPaymentError, and any JSON or
     * open failure is shown as a toast.
     */
    private void startPayment(int amount) {

        Checkout.preload(getApplicationContext());
        Checkout checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        checkout.setImage(R.drawable.logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("currency", "INR");
            // Sent as text, for example "50000" for a ₹500 deposit.
            options.put("amount", String.valueOf(amount));
            options.put("method", "upi");
            // Prefill contact info
            JSONObject prefill = new JSONObject();
            prefill.put("contact", sMobileNumber );
            prefill.put("email", sEmail);
            options.put("prefill", prefill);
            options.put("payment_capture", true);

            // Force UPI only
            JSONObject methodObject = new JSONObject();
            methodObject.put("upi", true);
            // JSONObject.put overwrites an existing key, so this object replaces the "upi" string
            // set above under "method".
            options.put("method", methodObject);
            checkout.open(activity, options);

        } catch (Exception e) {
            Toast.makeText(activity, "Error in Payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
    /**
     * Reports the rupee text held in sAmount, not the paise value given to checkout. The payment
     * id argument is not used.
     */
    @Override
    public void onPaymentSuccess(String s) {
        walletRequestApi(sAmount);
    }

    /**
     * Only shows the failure reason. The wallet request is not sent and the screen stays open for
     * another attempt.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(this, "Payment Failed:- "+s, Toast.LENGTH_SHORT).show();
        List<String> list = new ArrayList<>();
        list.add("nothing");
    }

    /**
     * Only fires the request; the response reaches handleAdminSetting through the admin setting
     * LiveData.
     */
    private void getAdminSetting()
    {
        homeFragmentViewModal.adminSettingApi();
    }

    private void getProfile()
    {
        homeFragmentViewModal.profileApi();
    }

    /**
     * Each observer is tied to this activity's lifecycle, so updates stop when it is destroyed.
     */
    private void setListener()
    {
        homeFragmentViewModal.getProfileMutableLiveData().observe(this, it -> {
            handleProfileResult(it);
        });

        homeFragmentViewModal.getAdminSettingMutableLiveData().observe(this, it -> {
            handleAdminSetting(it);
        });

        homeFragmentViewModal.getWalletMutableLiveData().observe(this, it -> {
            handleWalletResult(it);
        });
    }

    /**
     * LOADING turns the spinner on and every other status turns it off. On SUCCESS with a true
     * status, the three labels show the wallet, bonus and total referral amounts.
     */
    private void handleProfileResult(ApiResponse<ProfileResponse> result) {
        switch (result.getStatus()) {
            case LOGOUT:
                isApiCall(false);
                break;
            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(this, result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;
            case LOADING:
                isApiCall(true);
                break;
            case SUCCESS:
                isApiCall(false);
                if (result.getData() != null && result.getData().getStatus()) {
                    tvDepositBalance.setText(result.getData().getData().getWallet().toString());
                    tvBonus.setText(result.getData().getData().getBonus_amount().toString());
                    tvComission.setText(result.getData().getData().getTotal_referral_amount().toString());

                }
        }
    }

    /**
     * Handles statuses the same way as the profile handler. On success it caches every setting,
     * refreshes the minimum deposit note, reads the manual payment mode and, when an Add Now tap
     * is pending, starts the chosen payment path.
     */
    private void handleAdminSetting(ApiResponse<AdminSettingResponse> result) {
        switch (result.getStatus()) {
            case LOGOUT:
                isApiCall(false);
                break;
            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(this, result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;
            case LOADING:
                isApiCall(true);
                break;
            case SUCCESS:
                isApiCall(false);
                if (result.getData() != null && result.getData().getStatus()) {

                    // Each of the 18 values falls back to an empty string when null. A later
                    // parseInt on an empty minimum or maximum ends in the invalid amount toast in
                    // onClick.
                    SharedPrefManager.getInstance().setAdminSettings(
                            (result.getData().getData().getReferral_amount_percent()!= null ? result.getData().getData().getReferral_amount_percent() : ""),
                            (result.getData().getData().getAdmin_upi_id() != null ? result.getData().getData().getAdmin_upi_id() : ""),
                            (result.getData().getData().getManual_payment() != null ? result.getData().getData().getManual_payment().toString() : ""),
                            (result.getData().getData().getQR_code() != null ? result.getData().getData().getQR_code() : ""),
                            (result.getData().getData().getMin_deposite() != null ? result.getData().getData().getMin_deposite() : ""),
                            (result.getData().getData().getMax_deposite() != null ? result.getData().getData().getMax_deposite() : ""),
                            (result.getData().getData().getMin_withdrawal() != null ? result.getData().getData().getMin_withdrawal() : ""),
                            (result.getData().getData().getMax_withdraw() != null ? result.getData().getData().getMax_withdraw() : ""),
                            (result.getData().getData().getMin_transfer() != null ? result.getData().getData().getMin_transfer() : ""),
                            (result.getData().getData().getMax_transfer() != null ? result.getData().getData().getMax_transfer() : ""),
                            (result.getData().getData().getMin_bid_amt() != null ? result.getData().getData().getMin_bid_amt() : ""),
                            (result.getData().getData().getMax_bid_amt() != null ? result.getData().getData().getMax_bid_amt() : ""),
                            (result.getData().getData().getWelcome_bonus() != null ? result.getData().getData().getWelcome_bonus() : ""),
                            (result.getData().getData().getWithdraw_open_time() != null ? result.getData().getData().getWithdraw_open_time() : ""),
                            (result.getData().getData().getWithdraw_close_time() != null ? result.getData().getData().getWithdraw_close_time() : ""),
                            (result.getData().getData().getPlay_video() != null ? result.getData().getData().getPlay_video() : ""),
                            (result.getData().getData().getWithdrawl_video() != null ? result.getData().getData().getWithdrawl_video() : ""),
                            (result.getData().getData().getDeposite_video() != null ? result.getData().getData().getDeposite_video() : "")
                    );
                    tvMinWithdraw.setText("Note:- Minimum deposit amount is ₹"+result.getData().getData().getMin_deposite());
                    if (result.getData().getData().getManual_payment() != null) {
                        // Updated only when the server sends a value; otherwise the earlier mode
                        // stays in effect.
                        openScreenQR = result.getData().getData().getManual_payment().toString();
                    }
                    // The flag stays "true" after routing, and only onRefresh resets it.
                    if (addMoneyStatus.equals("true")) {
                        if (openScreenQR.equals("1")) {
                            Intent intent = new Intent(AddMoneyActivity.this, QrCodeActivity.class);
                            // The QR screen gets the rupee text under amount_key, not a paise
                            // value.
                            intent.putExtra("amount_key", sAmount);
                            startActivity(intent);
                        } else if (openScreenQR.equals("2")) {
                            showCustomDialog();

                        } else {
                            // Scales rupees to paise: "500" gives 500 × 100 = 50000. The amount
                            // already passed the integer checks in onClick, so rounding leaves it
                            // unchanged.
                            int totalPayableAmount = Math.round(Float.parseFloat(sAmount)) * 100;
                            startPayment(totalPayableAmount);

                        }
                    }
                }
        }
    }

    /**
     * All three handlers share this, so whichever request finishes first stops the spinner even if
     * another is still loading.
     */
    private void isApiCall(boolean iscall) {
        if (iscall) {
            swipeRefreshLayout.setRefreshing(true);
        }
        else
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Clears any pending payment so the reloaded settings only refresh values, then re-requests
     * settings and profile.
     */
    @Override
    public void onRefresh() {
        addMoneyStatus = "false";
        getAdminSetting();
        getProfile();
        // Stops the spinner at once; a LOADING status delivered to the handlers afterwards turns
        // it back on.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sends the entered rupee text with type add_fund_auto through the view model; the result
     * arrives in handleWalletResult.
     */
    private void walletRequestApi(String sAmount )
    {
        HashMap<String, String> map=new HashMap<>();
        map.put("type", "add_fund_auto");
        map.put("amount", sAmount);
        homeFragmentViewModal.walletRequestApi(map);
    }

    /**
     * On SUCCESS with a true status, it caches both the total amount and the wallet balance, shows
     * the server message and closes the screen. With a false status it only shows the message, and
     * the screen stays open.
     */
    private void handleWalletResult(ApiResponse<ProfileResponse> result) {
        switch (result.getStatus()) {
            case LOGOUT:
                isApiCall(false);
                break;
            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(this, result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;
            case LOADING:
                isApiCall(true);
                break;
            case SUCCESS:
                isApiCall(false);
                if (result.getData() != null && result.getData().getStatus()) {
                    SharedPrefManager.getInstance().userWalletBalnce(result.getData().getData().getTotal_amount().toString());
                    SharedPrefManager.getInstance().updateWalletBalance(result.getData().getData().getWallet());
                    UtilityMethod.Companion.showToast(this, result.getData().getMessage() != null ? result.getData().getMessage() : "");
                    finish();
                }
                else if (result.getData() != null)
                    UtilityMethod.Companion.showToast(this, result.getData().getMessage() != null ? result.getData().getMessage() : "");
        }
    }

    /**
     * Builds a full-screen dialog with a transparent background that offers checkout or the QR
     * screen for the same sAmount. Every button dismisses it, and the dismiss listener also clears
     * isDialogShown for any other way of closing.
     */
    private void showCustomDialog() {
        isDialogShown = true;
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.manual_dialog);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.JodiDialogAnimation;

        TextView btnCross = dialog.findViewById(R.id.btnCross);
        TextView btnRazorpay = dialog.findViewById(R.id.btnRazorpay);
        TextView btnQrCode = dialog.findViewById(R.id.btnQrCode);

        btnCross.setOnClickListener(v -> {
            isDialogShown = false;
            dialog.dismiss();
        });
        btnRazorpay.setOnClickListener(v -> {
            // Uses the same rupee-to-paise conversion as the automatic checkout route in
            // handleAdminSetting.
            int totalPayableAmount = Math.round(Float.parseFloat(sAmount)) * 100;
            startPayment(totalPayableAmount);
            isDialogShown = false;
            dialog.dismiss();
        });
        btnQrCode.setOnClickListener(v -> {
            Intent intent = new Intent(AddMoneyActivity.this, QrCodeActivity.class);
            intent.putExtra("amount_key", sAmount);
            startActivity(intent);
            isDialogShown = false;
            dialog.dismiss();
        });

        dialog.setOnDismissListener(dialogInterface -> {
            isDialogShown = false;
        });

        dialog.show();

        // Apply slide-up transition
        ConstraintLayout dialogLayout = dialog.findViewById(R.id.dialog_layout);
        // Started after show() so the dialog layout is on screen when the slide-up runs.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        dialogLayout.startAnimation(animation);

    }
}
