/*
 * Shows the invite-and-earn screen. The view first shows the referral code cached by
 * SharedPrefManager, then asks the view model to fetch the profile and observes its LiveData. A
 * successful response replaces that code and fills in the referral count and amount. The
 * swipe-refresh spinner follows the response status: on while LOADING, off once a SUCCESS,
 * ERROR_MESSAGE or LOGOUT result arrives, and pulling down repeats the fetch. Clicks copy the
 * displayed code, go back, or open a share chooser with the logo image and a promotional text
 * built from the cached code.
 */
package com.welrivel.desawargame.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;
import com.welrivel.desawargame.activity.dashboard.fragments.home.HomeFragmentViewModal;
import com.welrivel.desawargame.common.SharedPrefManager;
import com.welrivel.desawargame.common.UtilityMethod;
import com.welrivel.desawargame.model.ProfileResponse;
import com.welrivel.desawargame.network.ApiResponse;

import java.io.ByteArrayOutputStream;

public class ProfileFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private HomeFragmentViewModal homeFragmentViewModal;
    TextView tvSendFriend, tvReferralCode, tvFragmentTitle, copyReferralCode, tvReferralAmount, tvReferralNumber;
    ImageView ivBackFromAddAmountScreen;
    String sReferralCode;
    SwipeRefreshLayout swipeRefreshLayout;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the arguments Bundle so they are kept if the fragment is recreated;
     * onCreate reads them back under the same keys.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_profile, container, false);

        // Read before any network call. onViewCreated displays it, and shareDrawable embeds it, so
        // the shared text uses this cached value even after the API returns a different code.
        sReferralCode = SharedPrefManager.getInstance().getReferralCode();

        tvFragmentTitle = v.findViewById(R.id.tvFragmentTitle);
        tvFragmentTitle.setText("Invite & Earn");

        tvSendFriend = v.findViewById(R.id.tvSendFriend);
        copyReferralCode = v.findViewById(R.id.copyReferralCode);
        ivBackFromAddAmountScreen = v.findViewById(R.id.ivBackFromAddAmountScreen);
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);

        tvReferralCode = v.findViewById(R.id.tvReferralCode);
        tvReferralAmount = v.findViewById(R.id.tvReferralAmount);
        tvReferralNumber = v.findViewById(R.id.tvReferralNumber);

        swipeRefreshLayout.setOnRefreshListener(this);
        tvSendFriend.setOnClickListener(this);
        ivBackFromAddAmountScreen.setOnClickListener(this);
        copyReferralCode.setOnClickListener(this);

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        homeFragmentViewModal = new ViewModelProvider(this).get(HomeFragmentViewModal.class);
        // The fetch starts before the observer is registered. LiveData still hands an active
        // observer the latest stored value, so a result set in between is not lost.
        getProfile();
        setListener();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs after onCreateView returns, so this cached code is what shows until
        // handleProfileResult overwrites it with the server's value.
        tvReferralCode.setText(sReferralCode);
    }

    private void getProfile() {
        homeFragmentViewModal.profileApi();
    }

    private void setListener() {
        // Bound to the view lifecycle, so results stop reaching these TextViews once the view is
        // destroyed, and a recreated view registers a fresh observer.
        homeFragmentViewModal.getProfileMutableLiveData().observe(getViewLifecycleOwner(), it -> {
            handleProfileResult(it);
        });
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but a clicked view can equal only one of the three fields, so at
        // most one action runs.
        if (v == tvSendFriend) {
            shareDrawable();
        }
        if (v == copyReferralCode) {
            // Copies the text currently displayed: the server's code after a successful fetch,
            // otherwise the cached one.
            copyToClipboard(getActivity(), tvReferralCode.getText().toString());
        }
        if (v == ivBackFromAddAmountScreen) {
            getActivity().onBackPressed();
        }
    }

    private void handleProfileResult(@NonNull ApiResponse<ProfileResponse> result) {
        switch (result.getStatus()) {
            case SUCCESS:
                isApiCall(false);
                // Fields are filled only when the body exists and its own status flag is true; a
                // SUCCESS with a false flag just stops the spinner. For example, a total referral
                // amount of 150 is shown as "₹150".
                if (result.getData()!=null&&result.getData().getStatus()) {
                    tvReferralCode.setText(result.getData().getData().getUser_referral_code().toString());
                    tvReferralNumber.setText(result.getData().getData().getTotal_referral_user().toString());
                    tvReferralAmount.setText("₹" + result.getData().getData().getTotal_referral_amount().toString());
                }
                break;
            case ERROR_MESSAGE:
                isApiCall(false);
                // A null error message becomes an empty string, so a toast is still shown, just
                // with no text.
                UtilityMethod.Companion.showToast(getActivity(), result.getErrorMessage() != null ? result.getErrorMessage() : "");
                break;
            // Only stops the spinner; this screen takes no logout action itself.
            case LOGOUT:
                isApiCall(false);
                break;
            case LOADING:
                isApiCall(true);
                break;
            default:
                break;
        }
    }

    /**
     * Single switch for the spinner: true while the request is loading, false once a terminal
     * status arrives.
     */
    private void isApiCall(boolean iscall) {
        if (iscall) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the gesture's spinner at once; if the view model then emits LOADING, isApiCall
        // turns it back on until the result comes in.
        swipeRefreshLayout.setRefreshing(false);
        getProfile();
    }

    public void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; what gets pasted is the text argument.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "referral code copied", Toast.LENGTH_SHORT).show();
    }

    // Share text + image to the list of apps that can take it
    public void shareDrawable() {
        // Drawable to Bitmap
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        // The MIME type is set before the image is attached, so the intent stays typed as a JPEG
        // share even when no stream is added.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        // Get access to the URI for the bitmap
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Each share writes a new copy of the logo into the shared image store, so repeated shares
        // leave several entries. Where the store refuses it, the text is shared without the image.
        String path = MediaStore.Images.Media.insertImage(
                getActivity().getContentResolver(),
                b,
                "Title",
                null);
        // insertImage returns null when the insert fails; then only EXTRA_TEXT is sent.
        if (path != null) {
            Uri imageUri = Uri.parse(path);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
        // Set the type

        share.setType("image/jpeg");

        // The referral code appears twice, both times from the cached sReferralCode field rather
        // than the fetched profile.
        String shareMessage = "Star Games - अब खेलें और जीतें!\n"+"\n"+"मेरा रेफ़रल कोड *" + sReferralCode + "* उपयोग करें और अभी साइन अप करें! साइन अप करें और पाएं ₹20 का फ्री बोनस।\n"+
                "\n☆☆कैसे शुरू करें?\n"+
                "✔️ स्टार गेम्स ऐप डाउनलोड करें \n      https://stargames.example\n"+
                "✔️ साइन अप करें और रेफ़रल कोड *" + sReferralCode + "* डालें\n"+
                "✔️ खेलें, जीतें और अपने दोस्तों को आमंत्रित करें\n"+
                "\n☆☆फायदे जो आपको मिलेंगे:\n"+
                "● रेफ़रल कोड से ₹20 का फ्री ऑफर\n"+
                "● हर गेम पर 3% कमिशन – जितना ज्यादा खेलेंगे, उतना ज्यादा जीतेंगे!\n\n"+
                "● हमारी वेबसाइट पर और अधिक जानकारी के लिए : https://stargames.example" ;

        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // Wrapping in a chooser shows the app picker every time instead of reusing a default
        // handler.
        startActivity(Intent.createChooser(share, "Select"));
    }
}
