package app.net;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FundApi {
    @FormUrlEncoded
    @POST("add_fund")
    Call<Object> addFund(@Header("token") String token,
                                  @Field("points") String points,
                                  @Field("trans_status") String status,
                                  @Field("trans_id") String transaction_id);
}
