/*
 * Declares the app's server endpoints for Retrofit, which turns each method into a POST against
 * the base URL set in XX_ApiClient and parses the reply with Gson into XX_ApiResponse. Most
 * methods share one shape: a form-encoded body carrying a single details string, plus Token and
 * Secret request headers. Two methods instead send multipart bodies that pair a details part with
 * an image file. Each method returns an unstarted Call, so nothing goes over the network until the
 * caller executes or enqueues it, and a Call can run only once.
 */
package app.galtarex.topgames.dailyrewards.Api;

import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface XX_ApiInterface {

    /**
     * The path is relative, so Retrofit appends it to the base URL. The details value is
     * URL-encoded into the body as details=..., and a header whose value is null is left out of
     * the request.
     */
    @FormUrlEncoded
    @POST("UUGASEFSDEDSFGF")
    Call<XX_ApiResponse> getHomeData(@Header("Token") String Token,
                                     @Header("Secret") String Secret,
                                     @Field("details") String details
    );

    /**
     * With only one form field per endpoint, every parameter a request needs has to be packed into
     * the details string by the caller.
     */
    @FormUrlEncoded
    @POST("PHJMFCGBXDFVSZ")
    Call<XX_ApiResponse> getDailyAsync(@Header("Token") String Token,
                                       @Header("Secret") String Secret,
                                       @Field("details") String details
    );

    @FormUrlEncoded
    @POST("OLJFGGHDGFWESWGD")
    Call<XX_ApiResponse> getPointHistory(@Header("Token") String Token,
                                         @Header("Secret") String Secret,
                                         @Field("details") String details
    );

    @FormUrlEncoded
    @POST("DFGYHRDTHDSFSDF")
    Call<XX_ApiResponse> validateUpiId(@Header("Token") String Token,
                                       @Header("Secret") String Secret,
                                       @Field("details") String details
    );

    @FormUrlEncoded
    @POST("IFGSFDEFHGFHAA")
    Call<XX_ApiResponse> saveQuickTask(@Header("Token") String Token,
                                       @Header("Secret") String Secret,
                                       @Field("details") String details
    );

    @FormUrlEncoded
    @POST("OGHFSDFEDFSDFGHF")
    Call<XX_ApiResponse> redeemPoints(@Header("Token") String Token,
                                      @Header("Secret") String Secret,
                                      @Field("details") String details
    );


    /**
     * Method names are never sent, so on the wire these endpoints differ only by their path
     * string.
     */
    @FormUrlEncoded
    @POST("QAZFCIJNBSDCGBC")
    Call<XX_ApiResponse> getWalletBalance(@Header("Token") String Token,
                                          @Header("Secret") String Secret,
                                          @Field("details") String details
    );

    @FormUrlEncoded
    @POST("IVHJCHFGADFDFSDA")
    Call<XX_ApiResponse> getWithdrawTypeList(@Header("Token") String Token,
                                             @Header("Secret") String Secret,
                                             @Field("details") String details
    );

    @FormUrlEncoded
    @POST("BHFFSDEREDGIOCB ")
    Call<XX_ApiResponse> getWithdrawalType(@Header("Token") String Token,
                                           @Header("Secret") String Secret,
                                           @Field("details") String details
    );

    @FormUrlEncoded
    @POST("PGHDTFDEFSWSFGX")
    Call<XX_ApiResponse> getPaymentStatus(@Header("Token") String Token,
                                          @Header("Secret") String Secret,
                                          @Field("details") String details
    );

    @FormUrlEncoded
    @POST("TYTGHFDFDXFVAFF")
    Call<XX_ApiResponse> paymentDetails(@Header("Token") String Token,
                                        @Header("Secret") String Secret,
                                        @Field("details") String details
    );

    @FormUrlEncoded
    @POST("QFEVFHBGDFGHGH")
    Call<XX_ApiResponse> saveDailyBonus(@Header("Token") String Token,
                                        @Header("Secret") String Secret,
                                        @Field("details") String details
    );

    @FormUrlEncoded
    @POST("YUFGSDSDFSDFHGD")
    Call<XX_ApiResponse> scanAndPay(@Header("Token") String Token,
                                    @Header("Secret") String Secret,
                                    @Field("details") String details
    );

    @FormUrlEncoded
    @POST("LGHJDTYDFDXF")
    Call<XX_ApiResponse> getTaskDetails(@Header("Token") String Token,
                                        @Header("Secret") String Secret,
                                        @Field("details") String details
    );

    /**
     * login takes the same Token and Secret headers as the other form endpoints, so callers pass
     * those values here too.
     */
    @FormUrlEncoded
    @POST("SFDYERGSAEFGFD")
    Call<XX_ApiResponse> login(@Header("Token") String Token,
                               @Header("Secret") String Secret,
                               @Field("details") String details
    );

    /**
     * The only endpoint with no Token or Secret headers. Details goes as a part named details
     * whose content type comes from the RequestBody. The image part carries its own name and
     * filename, which is why its annotation has no name.
     */
    @Multipart
    @POST("WQFDFHIGVDDSSD")
    Call<XX_ApiResponse> taskImageUpload(@Part("details") RequestBody details,
                                      @Part MultipartBody.Part image
    );

    @FormUrlEncoded
    @POST("DSFTGWETGSGFG")
    Call<XX_ApiResponse> saveGiveAway(@Header("Token") String Token,
                                    @Header("Secret") String Secret,
                                    @Field("details") String details
    );

    @FormUrlEncoded
    @POST("OGHDSRSEDFWDWD")
    Call<XX_ApiResponse> getGiveAwayList(@Header("Token") String Token,
                                      @Header("Secret") String Secret,
                                      @Field("details") String details
    );

    @FormUrlEncoded
    @POST("FGDRTDFAWQDSSDD")
    Call<XX_ApiResponse> shareTaskOffer(@Header("Token") String Token,
                                        @Header("Secret") String Secret,
                                        @Field("details") String details
    );

    @FormUrlEncoded
    @POST("QWEWETYTYHFGJCNGH")
    Call<XX_ApiResponse> getUserProfile(@Header("Token") String Token,
                                        @Header("Secret") String Secret,
                                        @Field("details") String details
    );

    /**
     * Same multipart layout as taskImageUpload but with the Token and Secret headers added.
     * Retrofit sets the multipart boundary content type itself.
     */
    @Multipart
    @POST("IJKDFHYSGRAQSDR")
    Call<XX_ApiResponse> submitFeedback(@Header("Token") String Token,
                                        @Header("Secret") String Secret,
                                        @Part("details") RequestBody details,
                                        @Part MultipartBody.Part image
    );

    @FormUrlEncoded
    @POST("FDGDHGJFSDABVBH")
    Call<XX_ApiResponse> deleteAccount(@Header("Token") String Token,
                                     @Header("Secret") String Secret,
                                     @Field("details") String details
    );

    @FormUrlEncoded
    @POST("YKHSDYSHGDSZ")
    Call<XX_ApiResponse> getReferAsync(@Header("Token") String Token,
                                       @Header("Secret") String Secret,
                                       @Field("details") String details
    );

    @FormUrlEncoded
    @POST("HGDFRTSEDFDGH")
    Call<XX_ApiResponse> getTicketDetails(@Header("Token") String Token,
                                          @Header("Secret") String Secret,
                                          @Field("details") String details
    );

    /**
     * Like every other method, this returns the shared XX_ApiResponse type, so the Gson converter
     * maps each reply onto one class.
     */
    @FormUrlEncoded
    @POST("IDFGSDFSDFSADRFE")
    Call<XX_ApiResponse> getTaskOfferList(@Header("Token") String Token,
                                      @Header("Secret") String Secret,
                                      @Field("details") String details
    );
}
