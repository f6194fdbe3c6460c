/*
 * Declares each server call as a Retrofit method; ApiClient.getService turns this interface into a
 * working client, and each call returns a Call that sends nothing until it is executed or
 * enqueued. Every method is a form-encoded POST to a path under the base URL, and Gson parses the
 * reply into the class named in its Call type. Methods that take a token send it in a header named
 * token, while the register, login, OTP, password reset, app_check and get_app_details calls send
 * form fields only.
 */
package app.net;

import com.jalnorix.market.responseclass.DataApp;
import com.jalnorix.market.responseclass.DataBidHistory;
import com.jalnorix.market.responseclass.DataDesawarList;
import com.jalnorix.market.responseclass.DataGameList;
import com.jalnorix.market.responseclass.DataLogIN;
import com.jalnorix.market.responseclass.DataMain;
import com.jalnorix.market.responseclass.DataPlayTraining;
import com.jalnorix.market.responseclass.DataProfileStatus;
import com.jalnorix.market.responseclass.DataStarlineGameList;
import com.jalnorix.market.responseclass.DataValue;
import com.jalnorix.market.responseclass.DataVerifyTransferCoin;
import com.jalnorix.market.responseclass.DataWalletHistory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FundApi {
    /**
     * Points, status and transaction id go up as plain strings, so the caller formats them; no
     * conversion happens here.
     */
    @FormUrlEncoded
    @POST("add_fund")
    Call<DataMain> addFund(@Header("token") String token,
                                  @Field("points") String points,
                                  @Field("trans_status") String status,
                                  @Field("trans_id") String transaction_id);

    @FormUrlEncoded
    @POST("app_check")
    Call<DataPlayTraining> appCheck(@Field("unused") String unused);

    @FormUrlEncoded
    @POST("get_app_details")
    Call<DataApp> fetchAppInfo(@Field("unused") String unused);

    /**
     * Registration returns the generic DataMain, while login and OTP verification return
     * DataLogIN.
     */
    @FormUrlEncoded
    @POST("user_register")
    Call<DataMain> register(@Field("username") String name,
                            @Field("mobile") String mobile,
                            @Field("password") String password);

    @FormUrlEncoded
    @POST("user_login")
    Call<DataLogIN> login(@Field("mobile") String mobile,
                          @Field("password") String password);

    /**
     * Sends the mobile number with the code and takes no token header, like the other login and
     * password reset calls.
     */
    @FormUrlEncoded
    @POST("verify_user")
    Call<DataLogIN> verifyOtp(@Field("mobile") String mobile,
                              @Field("otp") String otp);

    @FormUrlEncoded
    @POST("resend_otp")
    Call<DataMain> resendOtp(@Field("mobile") String mobile);

    /**
     * Unlike verifySecurityPin, creating a pin sends the mobile number as well as the token
     * header.
     */
    @FormUrlEncoded
    @POST("create_security_pin")
    Call<DataLogIN> createSecurityPin(@Header("token") String token,
                                      @Field("mobile") String mobile,
                                      @Field("security_pin") String pin);

    @FormUrlEncoded
    @POST("check_security_pin")
    Call<DataLogIN> verifySecurityPin(@Header("token") String token,
                                      @Field("security_pin") String pin);

    @FormUrlEncoded
    @POST("forgot_security_pin")
    Call<DataMain> forgotSecurityPin(@Header("token") String token,
                                     @Field("mobile") String mobile);

    /**
     * Only starts the reset; forgotPasswordVerify then sends mobile, otp and the new password
     * together in one request.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<DataMain> forgotPassword(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("forgot_password_verify")
    Call<DataLogIN> forgotPasswordVerify(@Field("mobile") String mobile,
                                         @Field("otp") String otp,
                                         @Field("password") String newPassword);

    /**
     * Posts to the game_list path, and the result is parsed into DataGameList.
     */
    @FormUrlEncoded
    @POST("game_list")
    Call<DataGameList> getDashboard(@Header("token") String token,
                                    @Field("unused") String unused);

    /**
     * user_status is parsed into DataProfileStatus, while getUserDetails reuses DataLogIN.
     */
    @FormUrlEncoded
    @POST("user_status")
    Call<DataProfileStatus> getProfile(@Header("token") String token,
                                       @Field("unused") String unused);

    @FormUrlEncoded
    @POST("wallet_statement")
    Call<DataWalletHistory> getWallet(@Header("token") String token,
                                      @Field("unused") String unused);

    @FormUrlEncoded
    @POST("get_user_details")
    Call<DataLogIN> getUserDetails(@Header("token") String token,
                                   @Field("unused") String unused);

    /**
     * The starline and galidesawar lists each come back in their own response class rather than
     * DataGameList.
     */
    @FormUrlEncoded
    @POST("starline_game_list")
    Call<DataStarlineGameList> getStarlineList(@Header("token") String token,
                                               @Field("unused") String unused);

    @FormUrlEncoded
    @POST("galidesawar_game_list")
    Call<DataDesawarList> getDesawarList(@Header("token") String token,
                                         @Field("unused") String unused);

    /**
     * Game rates come back as DataValue.
     */
    @FormUrlEncoded
    @POST("game_rate_list")
    Call<DataValue> gameRateList(@Header("token") String token,
                                 @Field("unused") String unused);

    @FormUrlEncoded
    @POST("how_to_play")
    Call<DataPlayTraining> howToPlay(@Header("token") String token,
                                     @Field("unused") String unused);

    /**
     * All bids travel in one string field; how that string is built is left to the caller, and the
     * three bid calls differ only in path.
     */
    @FormUrlEncoded
    @POST("place_bid")
    Call<DataMain> submitPlayingBids(@Header("token") String token,
                                     @Field("bids") String bids);

    @FormUrlEncoded
    @POST("starline_place_bid")
    Call<DataMain> submitSlBids(@Header("token") String token,
                                @Field("bids") String bids);

    @FormUrlEncoded
    @POST("galidesawar_place_bid")
    Call<DataMain> submitDesawarBids(@Header("token") String token,
                                     @Field("bids") String bids);

    /**
     * Returns DataVerifyTransferCoin for a mobile number; nothing in this interface forces it to
     * run before transferPoints, which sends the same mobile with the points.
     */
    @FormUrlEncoded
    @POST("transfer_verify")
    Call<DataVerifyTransferCoin> transferVerify(@Header("token") String token,
                                                @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("transfer_points")
    Call<DataMain> transferPoints(@Header("token") String token,
                                  @Field("mobile") String mobile,
                                  @Field("points") String points);

    /**
     * Only the points go with the token; updateUpi is the only call here that sends upi_type and
     * upi_id.
     */
    @FormUrlEncoded
    @POST("withdraw_request")
    Call<DataMain> withdrawRequest(@Header("token") String token,
                                   @Field("points") String points);

    @FormUrlEncoded
    @POST("update_upi")
    Call<DataMain> updateUpi(@Header("token") String token,
                             @Field("upi_type") String upiType,
                             @Field("upi_id") String upiId);

    /**
     * Profile updates return DataLogIN, the same type as login.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<DataLogIN> updateProfile(@Header("token") String token,
                                  @Field("username") String name,
                                  @Field("email") String email);

    /**
     * All six history calls return DataBidHistory and pass the dates as strings unchanged; the
     * path, not the method name, decides the data: getWinHistory goes to main_win_history and
     * getWinHistoryRange to main_bid_history.
     */
    @FormUrlEncoded
    @POST("main_win_history")
    Call<DataBidHistory> getWinHistory(@Header("token") String token,
                                       @Field("start_date") String startDate,
                                       @Field("end_date") String endDate);

    @FormUrlEncoded
    @POST("main_bid_history")
    Call<DataBidHistory> getWinHistoryRange(@Header("token") String token,
                                            @Field("start_date") String startDate,
                                            @Field("end_date") String endDate);

    /**
     * getBidHistory reads starline_bid_history and getBidHistoryRange reads starline_win_history.
     */
    @FormUrlEncoded
    @POST("starline_bid_history")
    Call<DataBidHistory> getBidHistory(@Header("token") String token,
                                               @Field("start_date") String startDate,
                                               @Field("end_date") String endDate);

    @FormUrlEncoded
    @POST("starline_win_history")
    Call<DataBidHistory> getBidHistoryRange(@Header("token") String token,
                                                    @Field("start_date") String startDate,
                                                    @Field("end_date") String endDate);

    /**
     * getWinHistoryToken reads galidesawar_bid_history and getWinHistoryTokenRange reads
     * galidesawar_win_history.
     */
    @FormUrlEncoded
    @POST("galidesawar_bid_history")
    Call<DataBidHistory> getWinHistoryToken(@Header("token") String token,
                                                   @Field("start_date") String startDate,
                                                   @Field("end_date") String endDate);

    @FormUrlEncoded
    @POST("galidesawar_win_history")
    Call<DataBidHistory> getWinHistoryTokenRange(@Header("token") String token,
                                                        @Field("start_date") String startDate,
                                                        @Field("end_date") String endDate);
}
