/*
 * Collects a manual add-funds deposit: it shows the admin's UPI id and payment QR image, takes a
 * transaction id and a receipt screenshot, and submits them as an add-fund wallet request.
 * onCreate binds the views, subscribes to the view model's two result streams in setListener and
 * asks for the admin settings. handleAdminSetting caches those settings and fills the UPI id and
 * QR views. Tapping the image area leads from a permission check, through a picker dialog, to a
 * camera or gallery intent whose result onActivityResult stores in the shared bitmap field. Submit
 * validates the input, sends the request, and handleWalletResult saves the new balance and closes
 * the screen on success.
 */
package com.welrivel.desawargame.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.welrivel.desawargame.R;
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal;
import com.welrivel.desawargame.common.SharedPrefManager;
import com.welrivel.desawargame.common.UtilityMethod;
import com.welrivel.desawargame.model.AdminSettingResponse;
import com.welrivel.desawargame.model.ProfileResponse;
import com.welrivel.desawargame.network.ApiResponse;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The activity is itself the click listener for every tappable view in its layout and the refresh
 * listener for the swipe layout, so onClick and onRefresh receive all of these events.
 */
public class QrCodeActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{


    /**
     * Matched in onRequestPermissionsResult; both permission requests made by
     * checkAndRequestPermissions use it.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    /**
     * REQUEST_CAMERA and REQUEST_GALLERY tell onActivityResult which picker returned, so it knows
     * whether to read a bitmap extra or a content URI.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /**
     * Not used: permission requests from this screen, and their answers, use
     * CAMERA_PERMISSION_REQUEST_CODE.
     */
    private static final int MEDIA_PERMISSION_REQUEST_CODE = 1001;
    Activity activity;
    ImageView ivBackFromAddAmountScreen;
    ImageView ivStaticImage;
    EditText edtTransactionId;
    TextView copyUpiId;
    TextView tvStaticText;
    TextView tvUpiId;
    ImageView ivQr;
    ImageView ivSelectedImage;
    TextView ivCross;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true when the picker dialog opens, and reset by each dialog button and by the dismiss
     * listener.
     */
    private boolean isDialogShown = false;
    /**
     * The receipt image picked last, written by onActivityResult and encoded by walletRequestApi.
     * The submit check tests the image view's drawable, not this field.
     */
    private Bitmap bitmap;
    /**
     * Holds the manual_payment setting as text, written by handleAdminSetting only when the server
     * sends a value.
     */
    String openScreenQR = "";
    ConstraintLayout btnSend;
    String sMobileNumber;
    String sEmail ="user@mail.example";
    /**
     * The QR_code setting, passed to Glide as the image source for ivQr.
     */
    String qrCodeText;
    TextView btnSubmit;
    EditText edtAmount;
    /**
     * Comes from the "amount_key" extra and is sent as "amount"; it stays null if the extra is
     * absent.
     */
    String sAmount;
    private HomeFragmentViewModal homeFragmentViewModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        activity = this;

        sMobileNumber = SharedPrefManager.getInstance().getUserNumber();

        ivBackFromAddAmountScreen = findViewById(R.id.ivBackFromAddAmountScreen);
        ivStaticImage = findViewById(R.id.ivStaticImage);
        edtTransactionId = findViewById(R.id.edtTransactionId);
        copyUpiId = findViewById(R.id.copyUpiId);
        tvStaticText = findViewById(R.id.tvStaticText);
        tvUpiId = findViewById(R.id.tvUpiId);
        ivQr = findViewById(R.id.ivQr);
        ivSelectedImage = findViewById(R.id.ivSelectedImage);
        ivCross = findViewById(R.id.ivCross);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSend = findViewById(R.id.btnSend);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        ivBackFromAddAmountScreen.setOnClickListener(this);
        copyUpiId.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        ivSelectedImage.setOnClickListener(this);
        ivCross.setOnClickListener(this);

        // Scoped to this activity, so the instance lives through configuration changes. It has to
        // exist before getAdminSetting and setListener run just below.
        homeFragmentViewModal = new ViewModelProvider(this).get(HomeFragmentViewModal.class);

        // Starts the settings fetch; the response reaches handleAdminSetting through the observer
        // that setListener registers.
        getAdminSetting();
        setListener();


        if (getIntent() != null){
            sAmount = getIntent().getStringExtra("amount_key");
        }

    }

    @Override
    public void onClick(View v) {
        if (v == ivBackFromAddAmountScreen){
            onBackPressed();
        }
        // The image area starts the permission check, which opens the picker dialog once access is
        // granted.
        if (v == ivSelectedImage){
            checkAndRequestPermissions();
        }
        if (v == btnSend){
            openWhatsApp(SharedPrefManager.getInstance().getWhatsappNo());
        }
        if (v == copyUpiId){
            copyToClipboard(this, tvUpiId.getText().toString());
        }
        // Returns the area to its placeholder state. With the drawable removed, submit is refused
        // until a new image is picked, although the bitmap field still holds the old image.
        if (v == ivCross){
            ivSelectedImage.setImageDrawable(null);
            ivStaticImage.setVisibility(View.VISIBLE);
            tvStaticText.setVisibility(View.VISIBLE);
            ivCross.setVisibility(View.GONE);
        }
        // The checks run in order: transaction id first, then screenshot. With both missing, only
        // the "Transaction id is empty" toast appears, and the request is sent only when both are
        // present.
        if (v == btnSubmit){

            if (edtTransactionId.getText().toString().isEmpty()){
                Toast.makeText(getApplicationContext(), "Transaction id is empty", Toast.LENGTH_SHORT).show();
            }  else if (ivSelectedImage.getDrawable() == null){
                Toast.makeText(getApplicationContext(), "No screenshot added", Toast.LENGTH_SHORT).show();
            }
            else {
                walletRequestApi();
            }
        }
    }

    /**
     * Builds a four-key form for an add-fund request and hands it to the view model. The reply
     * comes back through the wallet stream into handleWalletResult.
     */
    private void walletRequestApi(){

        // Safe to encode only because submit requires a drawable, and onActivityResult sets this
        // field together with the drawable.
        String base64Image = convertBitmapToBase64(bitmap);

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "add_fund");
        map.put("amount", sAmount);
        map.put("transaction_id", edtTransactionId.getText().toString());
        map.put("receipt_image", base64Image);

        homeFragmentViewModal.walletRequestApi(map);
    }

    private void getAdminSetting(){
        homeFragmentViewModal.adminSettingApi();
    }



    /**
     * LOADING turns the swipe spinner on, and every other state turns it off. On SUCCESS with a
     * true status, the server's total amount is stored as text in prefs, its message is shown, and
     * the screen finishes.
     */
    private void handleWalletResult(ApiResponse<ProfileResponse> result) {
        switch (result.getStatus()) {
            case SUCCESS:
                isApiCall(false);
                if (result.getData() != null) {
                    // A false status means the server refused the request: its message is shown
                    // and the screen stays open so the user can retry.
                    if (result.getData().getStatus()) {
                        SharedPrefManager.getInstance().userWalletBalnce(result.getData().getData().getTotal_amount().toString());
                        UtilityMethod.Companion.showToast(this, result.getData().getMessage() != null ? result.getData().getMessage() : "");
                        finish();
                    } else {
                        // Failed case
                        UtilityMethod.Companion.showToast(this, result.getData().getMessage() != null ? result.getData().getMessage() : "");
                    }
                }
                break;

            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(this, result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;

            // LOGOUT only stops the spinner here; nothing else is done.
            case LOGOUT:
                isApiCall(false);

                break;

            case LOADING:
                // Show loading spinner/progress
                isApiCall(true);
                break;
        }
    }


    /**
     * Both observers are tied to this activity's lifecycle, so results are delivered only while it
     * is active and stop once it is destroyed.
     */
    private void setListener(){
        homeFragmentViewModal.getAdminSettingMutableLiveData().observe(this, adminSettingResponseApiResponse -> {
            handleAdminSetting(adminSettingResponseApiResponse);
        });

        homeFragmentViewModal.getWalletMutableLiveData().observe(this, profileResponseApiResponse -> {
            handleWalletResult(profileResponseApiResponse);
        });


    }

    /**
     * On success, every setting is written to prefs, and then the UPI id text and QR image are
     * refreshed from the same data. Errors show a toast, and LOADING drives the spinner as in
     * handleWalletResult.
     */
    private void handleAdminSetting(ApiResponse<AdminSettingResponse> result) {
        switch (result.getStatus()) {
            case SUCCESS:
                isApiCall(false);
                if (result.getData() != null) {
                    if (result.getData().getStatus()) {

                        // The arguments are positional and have to stay in the order
                        // setAdminSettings declares. Each null becomes "", so prefs never receive
                        // null. manual_payment is converted with toString.
                        SharedPrefManager.getInstance().setAdminSettings(
                                result.getData().getData().getReferral_amount_percent() != null ? result.getData().getData().getReferral_amount_percent(): "",
                                result.getData().getData().getAdmin_upi_id() != null ? result.getData().getData().getAdmin_upi_id() : "",
                                result.getData().getData().getManual_payment() != null ? result.getData().getData().getManual_payment().toString() : "",
                                result.getData().getData().getQR_code() != null ? result.getData().getData().getQR_code() : "",
                                result.getData().getData().getMin_deposite() != null ? result.getData().getData().getMin_deposite(): "",
                                result.getData().getData().getMax_deposite() != null ? result.getData().getData().getMax_deposite(): "",
                                result.getData().getData().getMin_withdrawal() != null ? result.getData().getData().getMin_withdrawal(): "",
                                result.getData().getData().getMax_withdraw() != null ? result.getData().getData().getMax_withdraw(): "",
                                result.getData().getData().getMin_transfer() != null ? result.getData().getData().getMin_transfer(): "",
                                result.getData().getData().getMax_transfer() != null ? result.getData().getData().getMax_transfer(): "",
                                result.getData().getData().getMin_bid_amt() != null ? result.getData().getData().getMin_bid_amt(): "",
                                result.getData().getData().getMax_bid_amt() != null ? result.getData().getData().getMax_bid_amt(): "",
                                result.getData().getData().getWelcome_bonus() != null ? result.getData().getData().getWelcome_bonus(): "",
                                result.getData().getData().getWithdraw_open_time() != null ? result.getData().getData().getWithdraw_open_time(): "",
                                result.getData().getData().getWithdraw_close_time() != null ? result.getData().getData().getWithdraw_close_time(): "",
                                result.getData().getData().getPlay_video() != null ? result.getData().getData().getPlay_video(): "",
                                result.getData().getData().getWithdrawl_video() != null ? result.getData().getData().getWithdrawl_video(): "",
                                result.getData().getData().getDeposite_video() != null ? result.getData().getData().getDeposite_video(): "");


                        // Each view update below is skipped when its field is null, so a value
                        // shown earlier stays on screen.
                        if (result.getData().getData().getManual_payment() != null) {
                            openScreenQR = result.getData().getData().getManual_payment().toString();
                        }
                        if (result.getData().getData().getAdmin_upi_id() != null) {
                            tvUpiId.setText(result.getData().getData().getAdmin_upi_id());
                        }
                        if (result.getData().getData().getQR_code() != null) {
                            qrCodeText = result.getData().getData().getQR_code();
                            // With no placeholder the view is empty while loading, and if the load
                            // fails R.drawable.qr is shown instead.
                            Glide.with(this)
                                    .load(qrCodeText)
                                    .placeholder(null)
                                    .error(R.drawable.qr)
                                    .into(ivQr);

                        }


                    }
                }
                break;

            case ERROR_MESSAGE:
                isApiCall(false);
                UtilityMethod.Companion.showToast(this, result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;

            case LOGOUT:
                isApiCall(false);

                break;

            case LOADING:
                // Show loading spinner/progress
                isApiCall(true);
                break;
        }
    }

    /**
     * The pull-to-refresh spinner doubles as the loading indicator for both API calls.
     */
    private void isApiCall(boolean iscall){
        if (iscall){
            swipeRefreshLayout.setRefreshing(true);
        }  else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        getAdminSetting();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * With no EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in the "data"
     * extra, which onActivityResult reads.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * The picker returns the chosen image as a content URI in the result's data.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, REQUEST_GALLERY);
    }

    /**
     * Only RESULT_OK is handled, so cancelling keeps the image picked before. Both branches store
     * the bitmap, show it, reveal the cross and hide the placeholder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && data != null) {
                // Get the image from the camera
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                bitmap = photo;
                ivSelectedImage.setImageBitmap(photo);
                ivCross.setVisibility(View.VISIBLE);
                ivStaticImage.setVisibility(View.GONE);
                tvStaticText.setVisibility(View.GONE);


            } else if (requestCode == REQUEST_GALLERY && data != null) {
                // Get the image from the gallery
                Uri selectedImage = data.getData();
                try {
                    // Decodes the full image behind the URI. On IOException the stack trace is
                    // printed and the earlier image and views are left as they were.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    ivSelectedImage.setImageBitmap(bitmap);
                    ivCross.setVisibility(View.VISIBLE);
                    ivStaticImage.setVisibility(View.GONE);
                    tvStaticText.setVisibility(View.GONE);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On API 33 and above, access is checked with READ_MEDIA_IMAGES, and on older versions with
     * WRITE_EXTERNAL_STORAGE; CAMERA is needed in both cases. If both are already granted the
     * dialog opens at once; otherwise both are requested under CAMERA_PERMISSION_REQUEST_CODE.
     */
    private void checkAndRequestPermissions() {
        int readPermission;
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);

            if (readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                // All permissions are granted, show the custom dialog
                showCustomDialog();
            } else {
                // Request permissions
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA
                }, CAMERA_PERMISSION_REQUEST_CODE);
            }
        } else {
            readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                // All permissions are granted, show the custom dialog
                showCustomDialog();
            } else {
                // Request permissions
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Only grantResults[0] is checked, and it maps to the first permission in the request array,
     * the media or storage one. An empty array, as after an interrupted request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, show custom dialog
                showCustomDialog();
            } else {
                // Permission denied, show a message
                Toast.makeText(this, "Permission is required to access the gallery.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a full-screen dialog on a transparent background with close, camera and gallery
     * buttons. Camera and gallery each start their intent and then dismiss the dialog.
     */
    private void showCustomDialog() {
        isDialogShown = true;

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.photo_dialog);

        // Set the dialog to be full screen
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().getAttributes().windowAnimations = R.style.JodiDialogAnimation;

        TextView btnCross = dialog.findViewById(R.id.btnCross);
        TextView btnCamera = dialog.findViewById(R.id.btnCamera);
        TextView btnGallery = dialog.findViewById(R.id.btnGallery);

        btnCross.setOnClickListener(v -> {
            isDialogShown = false;
            dialog.dismiss();
        });

        btnCamera.setOnClickListener(v -> {
            openCamera();
            isDialogShown = false;
            dialog.dismiss();
        });

        btnGallery.setOnClickListener(v -> {
            openGallery();
            isDialogShown = false;
            dialog.dismiss();
        });

        // Also covers back presses and taps outside the dialog, which close it without going
        // through any button.
        dialog.setOnDismissListener(dialog1 -> isDialogShown = false);  // Handle dialog dismissal

        dialog.show();


        // The slide-up animation runs on the dialog's root layout after show, in addition to the
        // window animation style set above.
        ConstraintLayout dialogLayout = dialog.findViewById(R.id.dialog_layout);
        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        dialogLayout.startAnimation(slideUpAnimation);
    }

    /**
     * Replaces whatever is on the clipboard with the given text as a plain-text clip, then
     * confirms with a toast.
     */
    public void copyToClipboard(Context context, String text) {
        // Get the ClipboardManager service
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Create a ClipData object that holds the text
        ClipData clip = ClipData.newPlainText("Copied Text", text);

        // Set the ClipData to the clipboard
        clipboard.setPrimaryClip(clip);

        // Show a toast message
        Toast.makeText(context, "Upi id copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which inserts line breaks
     * into long output. A null bitmap would throw here.
     */
    private String convertBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Encodes the text into a 512×512 matrix and copies it pixel by pixel, 262,144 setPixel calls,
     * black for set modules and white otherwise. On WriterException ivQr keeps its current image.
     */
    private void generateQRCode(String text) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        int width = 512;
        int height = 512;
        try {
            BitMatrix bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height);
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ivQr.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void openWhatsApp(String phoneNumber) {
        try {
            // Strips plus signs and spaces, so "+12 345" becomes "12345" for the chat link.
            String formattedNumber = phoneNumber.replace("+", "").replace(" ", "");
            Uri uri = Uri.parse("https://wa.me/" + formattedNumber);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Limits the intent to one package, so startActivity throws if that app is missing;
            // the catch turns this into a toast.
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp is not installed.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
