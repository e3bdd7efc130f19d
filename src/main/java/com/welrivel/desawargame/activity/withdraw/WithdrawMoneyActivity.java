/*
 * Runs a withdrawal screen: it shows the cached wallet balance, then starts profile, admin-setting
 * and contact requests on an activity-scoped view model and observes their LiveData results
 * through handlers that drive one swipe-refresh spinner. The profile result decides which of the
 * four payout rows are visible, or turns the submit button into a link to the add-bank screen when
 * the user has no bank details. Tapping a row marks it as the selection. Submitting needs a
 * non-empty amount and a selection, then posts a withdraw request; on success the stored balance
 * is updated and the screen closes. Admin settings are saved to shared preferences and fill the
 * limits and time-window text, and the contact result supplies the number that the chat icon
 * opens.
 */
package com.welrivel.desawargame.activity.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;
import com.welrivel.desawargame.activity.add_bank.AddBankActivity;
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal;
import com.welrivel.desawargame.common.SharedPrefManager;
import com.welrivel.desawargame.common.UtilityMethod;
import com.welrivel.desawargame.model.AdminSettingResponse;
import com.welrivel.desawargame.model.ProfileResponse;
import com.welrivel.desawargame.network.ApiResponse;

import java.util.HashMap;

public class WithdrawMoneyActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView ivBackFromAddAmountScreen;
    EditText edtAmount;

    private HomeFragmentViewModal homeFragmentViewModal;
    TextView btnSubmit;

    /**
     * The four payout rows. The profile handler sets their visibility, and selectPaymentOption
     * moves the highlight between them when one is tapped.
     */
    private ConstraintLayout conPhonePe, conGpay, conPaytm, conUpiId;
    private TextView tvPhonPeValue, tvGpayValue, tvPaytmValue, tvUpiValue;

    Activity activity;

    String sMobileNumber;
    String sEmail = "user@mail.example";

    /**
     * Stays null until the first tap. Its identity, not its content, is compared against the four
     * row fields to work out the payout name and value.
     */
    private ConstraintLayout selectedPaymentOption = null; // Keep track of the selected option
    /**
     * Filled only just before the withdraw request is built, from whichever row is selected at
     * that moment.
     */
    String selectedOptionText;
    TextView tvWalletBalance;
    private TextView tvWithdraw;
    TextView btnAddNow;
    /**
     * Stays empty until a successful contact response carries a non-null number. A tap on the icon
     * before that builds a chat URL with no number.
     */
    String whatsAppNo = "";

    ImageView ivWhatsapp;
    private TextView tvWithdrawTiming;
    TextView btnWithDrawMoneyHow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_money);

        // ViewModelProvider(this) ties the instance to this activity, so it survives configuration
        // changes, and every request and observer below shares it.
        homeFragmentViewModal = new ViewModelProvider(this).get(HomeFragmentViewModal.class);
        activity = WithdrawMoneyActivity.this;

        sMobileNumber = SharedPrefManager.getInstance().getUserNumber();


        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        ivBackFromAddAmountScreen = findViewById(R.id.ivBackFromAddAmountScreen);
        swipeRefreshLayout.setOnRefreshListener(this);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnWithDrawMoneyHow = findViewById(R.id.btnWithDrawMoneyHow);
        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        tvWalletBalance = findViewById(R.id.tvWalletBalance);
        tvWithdraw = findViewById(R.id.tvWithdraw);
        edtAmount = findViewById(R.id.edtAmount);


        conPhonePe = findViewById(R.id.conPhonePe);
        conGpay = findViewById(R.id.conGpay);
        conPaytm = findViewById(R.id.conPaytm);
        conUpiId = findViewById(R.id.conUpiId);

        tvGpayValue = findViewById(R.id.tvGpayValue);
        tvPaytmValue = findViewById(R.id.tvPaytmValue);
        tvPhonPeValue = findViewById(R.id.tvPhonPeValue);
        tvUpiValue = findViewById(R.id.tvUpiValue);

        tvWithdrawTiming = findViewById(R.id.tvWithdrawTiming);

        conPhonePe.setOnClickListener(v -> selectPaymentOption(conPhonePe));
        conGpay.setOnClickListener(v -> selectPaymentOption(conGpay));
        conPaytm.setOnClickListener(v -> selectPaymentOption(conPaytm));
        conUpiId.setOnClickListener(v -> selectPaymentOption(conUpiId));

        // Shows the balance cached in preferences straight away. A successful withdraw writes a
        // new value to preferences and then closes the screen, so this text is not refreshed in
        // place.
        tvWalletBalance.setText(SharedPrefManager.getInstance().getUserWalletBalance());

        // The requests start before setListener registers observers. LiveData hands an observer
        // its latest value once the activity is started, so a result set in the meantime still
        // arrives, though an earlier LOADING state may be skipped.
        getProfile();
        getAdminSetting();
        getContactUs();
        setListener();


        btnWithDrawMoneyHow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethod.Companion.openYouTubeLink(WithdrawMoneyActivity.this, SharedPrefManager.getInstance().getWithdrawVideo());
            }
        });


        // Checks run in order: the amount must be non-empty, then a row must be selected. Only
        // emptiness is checked here, and the amount text is sent exactly as typed.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtAmount.getText().toString())) {
                    UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, "Please fill an amount");
                } else {
                    if (selectedPaymentOption == null) {
                        UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, "Please select a payment option");
                    } else {
                        // The name comes from reference comparison. For example, after the PhonePe
                        // row is tapped this yields "PhonePe", which goes into the request map.
                        selectedOptionText = getSelectedPaymentName();
                        walletRequestApi();
                    }
                }
            }
        });

        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp(whatsAppNo);
            }
        });

        ivBackFromAddAmountScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }



    private void getProfile() {
        homeFragmentViewModal.profileApi();
    }
    /**
     * Builds the form body from current UI state. For example, amount 500 with the Paytm row
     * selected gives type=withdraw, amount=500, withdraw_mode=Paytm. The outcome arrives through
     * the wallet LiveData.
     */
    private void walletRequestApi() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "withdraw");
        map.put("amount", edtAmount.getText().toString());
        map.put("withdraw_mode", selectedOptionText);
        homeFragmentViewModal.walletRequestApi(map);
    }
    private void getAdminSetting() {
        homeFragmentViewModal.adminSettingApi();
    }
    private void getContactUs() {
        homeFragmentViewModal.contactUsApi();
    }

    private void setListener() {

        // Each observer is tied to this activity's lifecycle, so it stops receiving results once
        // the activity is destroyed.
        homeFragmentViewModal.getProfileMutableLiveData().observe(this, new Observer<ApiResponse<ProfileResponse>>() {
            @Override
            public void onChanged(ApiResponse<ProfileResponse> it) {
                handleProfileResult(it);
            }
        });

        // The withdraw result is typed as a profile response. handleWalletResult reads
        // total_amount and message from it.
        homeFragmentViewModal.getWalletMutableLiveData().observe(this, new Observer<ApiResponse<ProfileResponse>>() {
            @Override
            public void onChanged(ApiResponse<ProfileResponse> it) {
                handleWalletResult(it);
            }
        });


        homeFragmentViewModal.getAdminSettingMutableLiveData().observe(this, new Observer<ApiResponse<AdminSettingResponse>>() {
            @Override
            public void onChanged(ApiResponse<AdminSettingResponse> it) {
                handleAdminSetting(it);
            }
        });


        homeFragmentViewModal.getContactUsMutableLiveData().observe(this, new Observer<ApiResponse<AdminSettingResponse>>() {
            @Override
            public void onChanged(ApiResponse<AdminSettingResponse> it) {
                handleContactUs(it);
            }
        });
    }

    /**
     * Reacts to each profile state. LOADING shows the spinner. SUCCESS hides it and binds payout
     * rows only when the response body exists and its status flag is true. ERROR_MESSAGE shows the
     * server text, or an empty toast when there is none.
     */
    private void handleProfileResult(ApiResponse<ProfileResponse> result) {
        switch (result.getStatus()) {
            case LOADING:
                isApiCall(true);
                break;
            case SUCCESS:
                isApiCall(false);
                // When the status flag is true, the nested data object is read without a null
                // check, so this relies on the server always including it.
                if (result.getData() != null && result.getData().getStatus()) {/*Bind Data*/
                    if (result.getData().getData().getUser_bank_details() != null) {
                        String gpayValue = result.getData().getData().getUser_bank_details().getGoogle_pay_number();
                        String phonePeValue =result.getData().getData().getUser_bank_details().getPhone_pay_number();
                        String paytmValue = result.getData().getData().getUser_bank_details().getPaytm_number();
                        String upiValue = result.getData().getData().getUser_bank_details().getUpi_id();

                        // If all four values are non-empty, a toast confirms it and every row is
                        // shown with its value. Otherwise each row is shown or hidden on its own.
                        // Either way a row ends up visible exactly when its value is non-empty.
                        if (!TextUtils.isEmpty(gpayValue) &&
                                !TextUtils.isEmpty(phonePeValue) &&
                                !TextUtils.isEmpty(paytmValue) &&
                                !TextUtils.isEmpty(upiValue)) {

                            UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, "All payment details are available");

                            conGpay.setVisibility(View.VISIBLE);
                            tvGpayValue.setText(gpayValue);

                            conPhonePe.setVisibility(View.VISIBLE);
                            tvPhonPeValue.setText(phonePeValue);

                            conPaytm.setVisibility(View.VISIBLE);
                            tvPaytmValue.setText(paytmValue);

                            conUpiId.setVisibility(View.VISIBLE);
                            tvUpiValue.setText(upiValue);
                        } else {
                            // Partial user bank data
                            if (!TextUtils.isEmpty(gpayValue)) {
                                conGpay.setVisibility(View.VISIBLE);
                                tvGpayValue.setText(gpayValue);
                            } else {
                                conGpay.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(phonePeValue)) {
                                conPhonePe.setVisibility(View.VISIBLE);
                                tvPhonPeValue.setText(phonePeValue);
                            } else {
                                conPhonePe.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(paytmValue)) {
                                conPaytm.setVisibility(View.VISIBLE);
                                tvPaytmValue.setText(paytmValue);
                            } else {
                                conPaytm.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(upiValue)) {
                                conUpiId.setVisibility(View.VISIBLE);
                                tvUpiValue.setText(upiValue);
                            } else {
                                conUpiId.setVisibility(View.GONE);
                            }

                        }
                    } else {

                        // With no bank details at all, the submit listener is replaced, so the
                        // amount and selection checks no longer run in this activity instance. A
                        // tap then opens AddBankActivity and finishes this screen, and all four
                        // rows are hidden.
                        btnSubmit.setText("Add Bank Details");
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(WithdrawMoneyActivity.this, AddBankActivity.class));
                                finish();
                            }
                        });
                        UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, "Bank details are not available");
                        conGpay.setVisibility(View.GONE);
                        conPhonePe.setVisibility(View.GONE);
                        conPaytm.setVisibility(View.GONE);
                        conUpiId.setVisibility(View.GONE);
                    }
                }
                break;
            // LOGOUT only stops the spinner here. Nothing else on this screen reacts to it.
            case LOGOUT:

                isApiCall(false);
                break;
            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;
        }
    }
    /**
     * Handles the withdraw response. A true status stores the returned total as the new cached
     * balance, shows the server message and closes the screen. A false status shows the message
     * but leaves the screen open, so the user can change the amount or row and submit again.
     */
    private void handleWalletResult(ApiResponse<ProfileResponse> result) {
        switch (result.getStatus()) {
            case LOADING:
                isApiCall(true);
                break;
            case SUCCESS:
                isApiCall(false);

                if (result.getData() != null && result.getData().getStatus()) {
                    // total_amount is converted with toString, so a null total in a successful
                    // response would throw here.
                    SharedPrefManager.getInstance().userWalletBalnce(result.getData().getData().getTotal_amount().toString());
                    UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, result.getData().getMessage() != null ? result.getData().getMessage() : "");
                    finish();
                } else if (result.getData() != null) {
                    UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, result.getData().getMessage() != null ? result.getData().getMessage() : "");
                }

                break;
            case LOGOUT:

                isApiCall(false);
                break;
            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;
        }
    }
    /**
     * A single spinner serves all four result streams, so it reflects whichever stream changed
     * state most recently, not whether every request has finished.
     */
    private void isApiCall(boolean iscall) {

        if (iscall)
            swipeRefreshLayout.setRefreshing(true);
        else
            swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Pull-to-refresh starts the same three requests as onCreate but not the withdraw request. The
     * spinner is cleared at once, and the handlers turn it back on if they later receive a LOADING
     * state.
     */
    @Override
    public void onRefresh() {
        getProfile();
        getAdminSetting();
        getContactUs();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Puts the unselected background back on the previous row before highlighting the new one, so
     * at most one row looks selected. Tapping the same row twice restores it and then highlights
     * it again, so it stays selected.
     */
    private void selectPaymentOption(ConstraintLayout selectedOption) {
        if (selectedPaymentOption != null) {
            selectedPaymentOption.setBackgroundResource(R.drawable.gradient_number_bkg); // Restore the previous selection's background
        }
        selectedPaymentOption = selectedOption;
        selectedPaymentOption.setBackgroundResource(R.drawable.corner_bkg); // Set selected option background
    }

    /**
     * Returns the displayed value of the selected row, such as the UPI id text for the UPI row, or
     * an empty string when no row is selected.
     */
    private String getSelectedPaymentValue() {
        if (selectedPaymentOption == conPhonePe) {
            return tvPhonPeValue.getText().toString();
        } else if (selectedPaymentOption == conGpay) {
            return tvGpayValue.getText().toString();
        } else if (selectedPaymentOption == conPaytm) {
            return tvPaytmValue.getText().toString();
        } else if (selectedPaymentOption == conUpiId) {
            return tvUpiValue.getText().toString();
        }
        return "";
    }

    /**
     * Maps the selected row to the label sent as withdraw_mode. The empty-string fallback applies
     * only when nothing is selected, which the submit check rules out before this is called.
     */
    private String getSelectedPaymentName() {
        if (selectedPaymentOption == conPhonePe) {
            return "PhonePe";
        } else if (selectedPaymentOption == conGpay) {
            return "Gpay";
        } else if (selectedPaymentOption == conPaytm) {
            return "Paytm";
        } else if (selectedPaymentOption == conUpiId) {
            return "Upi";
        }
        return "";
    }



    /**
     * Persists admin settings and fills the note texts only when the body exists and its status
     * flag is true. LOADING, LOGOUT and ERROR_MESSAGE are handled the same way as in the other
     * handlers.
     */
    private void handleAdminSetting(ApiResponse<AdminSettingResponse> result) {
        switch (result.getStatus()) {
            case LOADING:
                isApiCall(true);
                break;
            case SUCCESS:
                isApiCall(false);
                if (result.getData() != null && result.getData().getStatus()) {/*Bind Data*/

                    // Arguments are positional, so their order must match the parameter order of
                    // setAdminSettings. Every null is replaced with an empty string. The
                    // manual-payment flag goes through toString because it is not a String.
                    SharedPrefManager.getInstance().setAdminSettings(
                            result.getData().getData().getReferral_amount_percent() != null ? result.getData().getData().getReferral_amount_percent() : "",
                            result.getData().getData().getAdmin_upi_id() != null ? result.getData().getData().getAdmin_upi_id() : "",
                            result.getData().getData().getManual_payment() != null ? result.getData().getData().getManual_payment().toString() : "",
                            result.getData().getData().getQR_code() != null ? result.getData().getData().getQR_code() : "",
                            result.getData().getData().getMin_deposite() != null ? result.getData().getData().getMin_deposite() : "",
                            result.getData().getData().getMax_deposite() != null ? result.getData().getData().getMax_deposite() : "",
                            result.getData().getData().getMin_withdrawal() != null ? result.getData().getData().getMin_withdrawal() : "",
                            result.getData().getData().getMax_withdraw() != null ? result.getData().getData().getMax_withdraw() : "",
                            result.getData().getData().getMin_transfer() != null ? result.getData().getData().getMin_transfer() : "",
                            result.getData().getData().getMax_transfer() != null ? result.getData().getData().getMax_transfer() : "",
                            result.getData().getData().getMin_bid_amt() != null ? result.getData().getData().getMin_bid_amt() : "",
                            result.getData().getData().getMax_bid_amt() != null ? result.getData().getData().getMax_bid_amt() : "",
                            result.getData().getData().getWelcome_bonus() != null ? result.getData().getData().getWelcome_bonus() : "",
                            result.getData().getData().getWithdraw_open_time() != null ? result.getData().getData().getWithdraw_open_time() : "",
                            result.getData().getData().getWithdraw_close_time() != null ? result.getData().getData().getWithdraw_close_time() : "",
                            result.getData().getData().getPlay_video() != null ? result.getData().getData().getPlay_video() : "",
                            result.getData().getData().getWithdrawl_video() != null ? result.getData().getData().getWithdrawl_video() : "",
                            result.getData().getData().getDeposite_video() != null ? result.getData().getData().getDeposite_video() : ""
                    );

                    // Open and close times get the same null-to-empty fallback before formatting,
                    // and both formatted values go into a single note line.
                    String formattedTimeOpen = UtilityMethod.Companion.convertTimeTo12HourFormatWiyhoutSecond(result.getData().getData().getWithdraw_open_time() != null ? result.getData().getData().getWithdraw_open_time() : "");
                    String formattedTimeClose = UtilityMethod.Companion.convertTimeTo12HourFormatWiyhoutSecond(result.getData().getData().getWithdraw_close_time() != null ? result.getData().getData().getWithdraw_close_time() : "");
                    tvWithdrawTiming.setText("Note: Withdrawal time is " + formattedTimeOpen + " to " + formattedTimeClose);
                    // Minimum and maximum withdrawal are shown straight from the response on two
                    // lines, giving the user the limits next to the amount field.
                    tvWithdraw.setText("Minimum Withdraw: " + result.getData().getData().getMin_withdrawal() + "\n" +
                            "Maximum Withdraw: " + result.getData().getData().getMax_withdraw());
                }



                break;
            case LOGOUT:
                isApiCall(false);

                break;
            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;
        }
    }
    /**
     * Only the chat number is taken from the contact response. A null number keeps whatever value
     * whatsAppNo already holds.
     */
    private void handleContactUs(ApiResponse<AdminSettingResponse> result) {
        switch (result.getStatus()) {
            case LOADING:
                isApiCall(true);
                break;
            case SUCCESS:
                isApiCall(false);
                if (result.getData() != null && result.getData().getStatus()) {
                    if (result.getData().getData().getWp_mobile() != null) {
                        whatsAppNo = result.getData().getData().getWp_mobile();
                    }
                }
                break;


            case LOGOUT:
                isApiCall(false);
                break;
            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(WithdrawMoneyActivity.this, result.getErrorMessage() != null ? result.getErrorMessage() : "");

                break;
        }
    }
    /**
     * The number comes from the contact response and starts as an empty string, so it is never
     * null when the icon calls this. Any failure, including no app being able to handle the
     * intent, ends in the same "not installed" toast.
     */
    public void openWhatsApp(String phoneNumber) {
        try {
            // Remove any '+' or spaces to avoid issues
            String formattedNumber = phoneNumber.replace("+", "").replace(" ", "");

            // Create a URI to open a WhatsApp chat with the given phone number
            Uri uri = Uri.parse("https://wa.me/" + formattedNumber);

            // Intent to open WhatsApp
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to one package stops a browser from handling the URL. If that
            // app is missing, startActivity throws and the catch block runs.
            intent.setPackage("com.whatsapp");

            startActivity(intent);

        } catch (Exception e) {
            // If WhatsApp is not installed or an error occurs
            Toast.makeText(this, "WhatsApp is not installed.", Toast.LENGTH_SHORT).show();
            // The exception is only logged. The screen stays open and nothing is retried.
            e.printStackTrace();
        }
    }
}
