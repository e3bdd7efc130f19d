/*
 * Holds the backend endpoint addresses as compile-time string constants, each made by appending a
 * path to ROOT_URL. Callers read these fields directly, and nothing here makes any request.
 */
package com.welrivel.desawargame.common;

public class Url {
    /**
     * Must end with a slash because the paths below have none; for example, ROOT_URL plus login
     * gives the api/login endpoint. Changing it moves every endpoint at once.
     */
    public static final String ROOT_URL = "https://app-backend.example/api/";
    /**
     * The first four paths are bare names while the rest name .php scripts, so each string must
     * match the server's route exactly.
     */
    public static final String loginUser = ROOT_URL + "login";
    public static final String registerUser = ROOT_URL + "register";
    public static final String userCheckAPI = ROOT_URL + "user-check";
    public static final String verifyOTP = ROOT_URL + "verify-otp";
    public static final String sliderImageData = ROOT_URL + "view_ads.php";
    public static final String transactionHistory = ROOT_URL + "transactions.php";
    public static final String referralHistory = ROOT_URL + "transaction_referrals.php";
    public static final String leaderBoardData = ROOT_URL + "leaderboard.php";
    public static final String updateUserProfileData = ROOT_URL + "profile.php";
    public static final String adPost = ROOT_URL + "ad_post.php";
    public static final String advertisementAmount = ROOT_URL + "advertisement_money.php";
    public static final String updateAdvertisement = ROOT_URL + "update_advertisement.php";
    public static final String deleteAdvertisement = ROOT_URL + "advertisement_delete.php";
    public static final String POST_IMAGE_VIDEO = ROOT_URL + "ad_image_video.php";
    public static final String TRANSACTION_SCREENSHOT = ROOT_URL + "ad_transaction.php";
    public static final String totalWatchTimeAndPoints = ROOT_URL + "watchtime.php";
    public static final String updateWatchTime = ROOT_URL + "update_watchtime.php";
    public static final String SAVED_AD_LINK = ROOT_URL + "saved_ads.php";
    public static final String SEND_POINT_REQUEST = ROOT_URL + "send_point_request.php";
    public static final String SAVE_ADVERTISEMENT_ID_IN_FAV = ROOT_URL + "save_ad_id.php";
    public static final String updateLatLog = ROOT_URL + "update_lat_log.php";
    public static final String addMerchantDetails = ROOT_URL + "merchant.php";
    public static final String viewMerchantDetails = ROOT_URL + "view_merchant.php";
    public static final String UPDATE_SHOP_ON_OFF = ROOT_URL + "update_shop_on_off_status.php";
    /**
     * final static and static final mean the same in Java, so these fields behave like the
     * constants above.
     */
    public final static String SELF_POSTED_IMAGE_VIDEO = ROOT_URL + "self_upload_product.php";
    public final static String COMPLETE_IMAGE_VIDEO = ROOT_URL + "complete_product.php";
    public final static String MyUploadedAdd = ROOT_URL + "my_posted_advertisement.php";
    public final static String UPDATE_VISIT_COUNT = ROOT_URL + "update_visit_count.php";
    public final static String VIEW_POINT_REQUEST = ROOT_URL + "receive_point_request.php";
    public final static String MY_WITHDRAW_POINT_REQUEST = ROOT_URL + "my_withdraw_point_request.php";
    public final static String ACCEPT_POINT_REQUEST = ROOT_URL + "accept_point_request.php";
    public final static String ADD_WITHDRAW_REQUEST = ROOT_URL + "add_withdraw_request.php";


}
