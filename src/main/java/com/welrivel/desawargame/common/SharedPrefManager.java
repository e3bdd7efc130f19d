/*
 * Keeps the app's login session, wallet figures, contact numbers, admin limits and cached
 * home-screen lists in one private SharedPreferences file, reached through a single shared
 * instance. initialize must run once with any Context before getInstance, which otherwise throws,
 * and the instance then holds the application context. Each setter opens an editor, writes string
 * values and calls apply, so reads see the change at once while the disk write happens in the
 * background. Lists are stored as Gson JSON and read back with a TypeToken, and logout wipes the
 * whole file, not just the session keys.
 */
package com.welrivel.desawargame.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.denzcoskun.imageslider.models.SlideModel;
import com.welrivel.desawargame.model.GameListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPrefManager {
    /**
     * Name of the preferences file; changing it starts from an empty store, because values already
     * saved stay under the old name.
     */
    private static final String SHARED_PREF_NAME = "GMatkaLocalDatabase";
    /**
     * Set once by initialize and kept for the life of the process; null until then.
     */
    private static SharedPrefManager mInstance;
    private SharedPreferences sharedPreferences;
    /**
     * Shared by the list and news methods to turn values into JSON and back.
     */
    Gson gson = new Gson();

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NUMBER = "mobile_number";
    private static final String KEY_USER_FULL_NAME = "full_name";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_STATE = "user_state";
    private static final String KEY_REFERRAL_CODE = "referral_code";
    private static final String KEY_USER_IMAGE = "image";
    /**
     * Wallet value from login, replaced by updateWalletBalance and read by getWallet; it is
     * separate from the total balance key below.
     */
    private static final String KEY_USER_WALLET = "wallet";
    private static final String KEY_USER_DEVICE_ID = "device_id";
    /**
     * Written only by userWalletBalnce and read by getUserWalletBalance, which defaults to an
     * empty string.
     */
    private static final String KEY_TOTAL_USER_WALLET_BALANCE = "total_amount";
    private static final String KEY_MARKET_LIST = "market_list";
    private static final String KEY_SLIDER_LIST = "slider_list";
    private static final String KEY_NEWS_TEXT = "news_text";
  private static final String KEY_CUSTOMER_CARE_NO = "customer_care";
  private static final String KEY_WHATSAPP_NO = "wp_no";
    /**
     * Admin setting keys are public, unlike the user keys above, and setAdminSettings writes all
     * of them together.
     */
    public static final String REFERRAL_AMOUNT_PERCENT = "referral_amount_percent";
    public static final String ADMIN_UPI_ID = "admin_upi_id";
    public static final String MANUAL_PAYMENT = "manual_payment";
    public static final String QR_CODE = "QR_code";
    public static final String MIN_DEPOSIT = "min_deposite";
    public static final String MAX_DEPOSIT = "max_deposite";
    public static final String MIN_WITHDRAWAL = "min_withdrawal";
    public static final String MAX_WITHDRAW = "max_withdraw";
    public static final String MIN_TRANSFER = "min_transfer";
    public static final String MAX_TRANSFER = "max_transfer";
    public static final String MIN_BID_AMOUNT = "min_bid_amt";
    public static final String MAX_BID_AMOUNT = "max_bid_amt";
    public static final String WELCOME_BONUS = "welcome_bonus";
    public static final String WITHDRAW_OPEN_TIME= "withdraw_open_time";
    public static final String WITHDRAW_CLOSE_TIME = "withdraw_close_time";
    public static final String PLAY_VIDEO = "play_video";
    public static final String WITHDRAW_VIDEO = "withdrawl_video";
    public static final String DEPOSIT_VIDEO = "deposite_video";



    /**
     * Private, so initialize is the only way to build one; MODE_PRIVATE keeps the file readable
     * only by this app.
     */
    private SharedPrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call creates the instance, and later calls are ignored even if they pass
     * another Context. Using getApplicationContext keeps the singleton from holding on to an
     * Activity.
     */
    public static void initialize(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context.getApplicationContext());
        }
    }

    /**
     * Throws IllegalStateException when called before initialize instead of returning null.
     */
    public static SharedPrefManager getInstance() {
        if (mInstance == null) {

            throw new IllegalStateException("SharedPrefManager is not initialized. Call initialize() first.");
        }
        return mInstance;
    }

    /**
     * Writes every session field in one editor so they are applied together. A null argument
     * removes that key, and a non-null user id is what makes isLoggedIn true.
     */
    public void userLogin(
            String sId,
            String sFullName,
            String sMobileNumber,
            String sImage,
            String sWallet,
            String sState,
            String sReferralCode,
            String sToken) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(KEY_USER_ID, sId);
        editor.putString(KEY_USER_NUMBER, sMobileNumber);
        editor.putString(KEY_USER_FULL_NAME, sFullName);
        editor.putString(KEY_USER_TOKEN, sToken);
        editor.putString(KEY_USER_STATE, sState);
        editor.putString(KEY_REFERRAL_CODE, sReferralCode);
        editor.putString(KEY_USER_IMAGE, sImage);
        editor.putString(KEY_USER_WALLET, sWallet);

        editor.apply();
    }

    /**
     * Nulling only the user id is enough to make isLoggedIn false, while the other session values
     * stay stored until logout.
     */
    public void clearUserData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_ID, null);
        editor.apply();
    }

    /**
     * Replaces the cached list with its JSON form; a null list is stored as the text null.
     */
    public void saveMarketList(ArrayList<GameListResponse.Data.DataX> marketList) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String json = gson.toJson(marketList);
        editor.putString(KEY_MARKET_LIST, json);
        editor.apply();
    }

    /**
     * With no saved list it returns a new empty list. Otherwise Gson rebuilds the DataX objects,
     * and a stored null comes back as null rather than as an empty list.
     */
    public ArrayList<GameListResponse.Data.DataX> getMarketList() {
        String json = sharedPreferences.getString(KEY_MARKET_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs in
            // order to build DataX objects instead of plain maps.
            Type type = new TypeToken<ArrayList<GameListResponse.Data.DataX>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    /**
     * Stores the JSON form of the text, so Hi is saved with its surrounding quotes as "Hi".
     */
    public void saveNewsText(String desc) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String json = gson.toJson(desc);
        editor.putString(KEY_NEWS_TEXT, json);
        editor.apply();
    }

    /**
     * Returns the stored JSON text as it is, quotes included, or null before any save.
     */
    public String getNewsText() {
        return sharedPreferences.getString(KEY_NEWS_TEXT, null);
    }

    public void savSliderImageList(ArrayList<SlideModel> imageList) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String json = gson.toJson(imageList);
        editor.putString(KEY_SLIDER_LIST, json);
        editor.apply();
    }

    /**
     * Same pattern as getMarketList: an empty list when nothing is saved, otherwise SlideModel
     * objects decoded through the TypeToken.
     */
    public ArrayList<SlideModel> getSliderImageList() {
        String json = sharedPreferences.getString(KEY_SLIDER_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<SlideModel>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    /**
     * Calls toString on the argument, so a null balance throws NullPointerException instead of
     * clearing the key.
     */
    public void userWalletBalnce(String swallet) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TOTAL_USER_WALLET_BALANCE, swallet.toString());

        editor.apply();
    }

    public void updateWalletBalance(String sWallet) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_WALLET, sWallet);
        editor.apply();
    }

    /**
     * userLogin and clearUserData leave the device id alone, but the clear in logout removes it,
     * after which getDeviceUniqueID returns an empty string.
     */
    public void setUserUniqueId(String ID) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_DEVICE_ID, ID);
        editor.apply();
    }

  public void setWhatsappNo(String no) {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(KEY_WHATSAPP_NO, no);
    editor.apply();
  }

  public void setCustomerCareNo(String no) {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(KEY_CUSTOMER_CARE_NO, no);
    editor.apply();
  }

    /**
     * clear wipes every key in the file, so along with the session fields the device id, contact
     * numbers, admin settings and cached lists are all gone afterwards. Android applies the clear
     * before the removes, whatever order they are called in.
     */
    public void logout() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_USER_ID);
        editor.remove(KEY_USER_NUMBER);
        editor.remove(KEY_USER_FULL_NAME);
        editor.remove(KEY_USER_TOKEN);
        editor.remove(KEY_REFERRAL_CODE);
        editor.remove(KEY_USER_IMAGE);
        editor.remove(KEY_USER_WALLET);
        editor.clear();
        editor.apply();
    }

    /**
     * Login state depends only on the user id key being present.
     */
    public boolean isLoggedIn() {
        return sharedPreferences.getString(KEY_USER_ID, null) != null;
    }

    public String getUserId() {
        return sharedPreferences.getString(KEY_USER_ID, null);
    }

    public String getUserNumber() {
        return sharedPreferences.getString(KEY_USER_NUMBER, null);
    }

    public String getUserFullName() {
        return sharedPreferences.getString(KEY_USER_FULL_NAME, null);
    }

  public String getWhatsappNo() {
    return sharedPreferences.getString(KEY_WHATSAPP_NO, null);
  }

  public String getCustomerCareNo() {
    return sharedPreferences.getString(KEY_CUSTOMER_CARE_NO, null);
  }

    /**
     * Defaults to an empty string rather than null, so callers get "" before login.
     */
    public String getToken() {
        return sharedPreferences.getString(KEY_USER_TOKEN, "");
    }

    public String getState() {
        return sharedPreferences.getString(KEY_USER_STATE, null);
    }

    public String getReferralCode() {
        return sharedPreferences.getString(KEY_REFERRAL_CODE, null);
    }

    public String getComissionFee() {
        return sharedPreferences.getString(KEY_REFERRAL_CODE, null);
    }

    public String getWallet() {
        return sharedPreferences.getString(KEY_USER_WALLET, null);
    }

    public String getImage() {
        return sharedPreferences.getString(KEY_USER_IMAGE, null);
    }
    public String getDeviceUniqueID() {
        return sharedPreferences.getString(KEY_USER_DEVICE_ID, "");
    }

  /**
   * Writes all eighteen admin values in one editor, so every call overwrites each of them. Each
   * value is stored as the given string without any parsing.
   */
  public void setAdminSettings(
      String referralAmountPercent,
      String adminUpiId,
      String manualPayment,
      String qrCode,
      String minDeposit,
      String maxDeposit,
      String minWithdrawal,
      String maxWithdraw,
      String minTransfer,
      String maxTransfer,
      String minBidAmount,
      String maxBidAmount,
      String welcomeBonus,
      String withdrawOpenTime,
      String withdrawCloseTime,
      String playVideo,
      String withdrawVideo,
      String depositVideo) {

    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(REFERRAL_AMOUNT_PERCENT, referralAmountPercent);
    editor.putString(ADMIN_UPI_ID, adminUpiId);
    editor.putString(MANUAL_PAYMENT, manualPayment);
    editor.putString(QR_CODE, qrCode);
    editor.putString(MIN_DEPOSIT, minDeposit);
    editor.putString(MAX_DEPOSIT, maxDeposit);
    editor.putString(MIN_WITHDRAWAL, minWithdrawal);
    editor.putString(MAX_WITHDRAW, maxWithdraw);
    editor.putString(MIN_TRANSFER, minTransfer);
    editor.putString(MAX_TRANSFER, maxTransfer);
    editor.putString(MIN_BID_AMOUNT, minBidAmount);
    editor.putString(MAX_BID_AMOUNT, maxBidAmount);
    editor.putString(WELCOME_BONUS, welcomeBonus);
    editor.putString(WITHDRAW_OPEN_TIME, withdrawOpenTime);
    editor.putString(WITHDRAW_CLOSE_TIME, withdrawCloseTime);
    editor.putString(PLAY_VIDEO, playVideo);
    editor.putString(WITHDRAW_VIDEO, withdrawVideo);
    editor.putString(DEPOSIT_VIDEO, depositVideo);
    editor.apply();
  }

  /**
   * The admin getters below default to an empty string, so callers that parse limits such as the
   * minimum deposit must handle "" before the first save or after logout.
   */
  public String getReferralAmountPercent() {
    return sharedPreferences.getString(REFERRAL_AMOUNT_PERCENT, "");
  }

  public String getAdminUpiId() {
    return sharedPreferences.getString(ADMIN_UPI_ID, "");
  }

  public String getManualPayment() {
    return sharedPreferences.getString(MANUAL_PAYMENT, "");
  }

  public String getQrCode() {
    return sharedPreferences.getString(QR_CODE, "");
  }

  public String getMinDeposit() {
    return sharedPreferences.getString(MIN_DEPOSIT, "");
  }

  public String getMaxDeposit() {
    return sharedPreferences.getString(MAX_DEPOSIT, "");
  }

  public String getWithdrawVideo() {
    return sharedPreferences.getString(WITHDRAW_VIDEO, "");
  }

  public String getDepositVideo() {
    return sharedPreferences.getString(DEPOSIT_VIDEO, "");
  }

  public String getPlayVideo() {
    return sharedPreferences.getString(PLAY_VIDEO, "");
  }

  public String getMinWithdrawal() {
    return sharedPreferences.getString(MIN_WITHDRAWAL, "");
  }

  public String getMaxWithdraw() {
    return sharedPreferences.getString(MAX_WITHDRAW, "");
  }

  public String getMinTransfer() {
    return sharedPreferences.getString(MIN_TRANSFER, "");
  }

  public String getMaxTransfer() {
    return sharedPreferences.getString(MAX_TRANSFER, "");
  }

  public String getMinBidAmount() {
    return sharedPreferences.getString(MIN_BID_AMOUNT, "");
  }

  public String getMaxBidAmount() {
    return sharedPreferences.getString(MAX_BID_AMOUNT, "");
  }

  /**
   * Reads the key written by userWalletBalnce, not the login wallet that getWallet returns.
   */
  public String getUserWalletBalance() {
    return sharedPreferences.getString(KEY_TOTAL_USER_WALLET_BALANCE, "");
  }

  public String getWelcomeBonus() {
    return sharedPreferences.getString(WELCOME_BONUS, "");
  }

  public String getWithdrawOpenTime() {
    return sharedPreferences.getString(WITHDRAW_OPEN_TIME, "");
  }

  public String getWithdrawCloseTime() {
    return sharedPreferences.getString(WITHDRAW_CLOSE_TIME, "");
  }
}
