/*
 * Declares the Retrofit HTTP endpoints the app calls. Each method maps to one relative path, and
 * Retrofit turns it into a Call that the caller executes or enqueues, with the response body
 * parsed into the named model class. Methods marked FormUrlEncoded send their field map or fields
 * as a form body. GET methods send their values as URL query parameters. Paths resolve against the
 * base URL of the Retrofit instance that creates this interface.
 */
package com.allebex.worldtour.Utils;

import com.allebex.worldtour.Model.Category.CategoryExample;
import com.allebex.worldtour.Model.FeatureList.MmofImageExample;
import com.allebex.worldtour.Model.Forgot_pwd.ForgotPassExample;
import com.allebex.worldtour.Model.Info.InfolistExample;
import com.allebex.worldtour.Model.Language.LanguageExample;
import com.allebex.worldtour.Model.Login.Login_Example;
import com.allebex.worldtour.Model.Registeration.MmofRegistrationExample;
import com.allebex.worldtour.Model.Reset_pwd.Reset_Pwd_Example;
import com.allebex.worldtour.Model.SaveUser.SaveUser;
import com.allebex.worldtour.Model.Shareata.ShareExample;
import com.allebex.worldtour.Model.SingleInfo.SingleInfoExample;
import com.allebex.worldtour.Model.StateList.StateListExample;
import com.allebex.worldtour.Model.SubCategory.Example_SubCAtegory;
import com.allebex.worldtour.Model.TandC.SettingExample;
import com.allebex.worldtour.Model.Upload_data.Upload_Example;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Java names are case-sensitive, so login and Login are separate methods: login posts to the login
 * path, while Login posts to user/save and returns SaveUser. GetStateList and GetCities share the
 * StateListExample response type.
 */
public interface WebServices {
 /*USER REGISTRATION*/
    @FormUrlEncoded
    @POST("register")
    Call<MmofRegistrationExample> Registration(@FieldMap Map<String, String> params);

 /*USER LOGIN*/

    @FormUrlEncoded
    @POST("login")
    Call<Login_Example> login(@FieldMap Map<String,String>params);

    /*FORGOT PASSWORD*/
    @FormUrlEncoded
    @POST("user-forgot/save")
    Call<ForgotPassExample> Forgot_pwd (@FieldMap Map<String,String> params);

    /*RESET PASSWORD*/
    @FormUrlEncoded
    @POST("user-reset/save")
    Call<Reset_Pwd_Example>Reset_Pwd(@FieldMap Map<String,String>params);

   /*APP LANGUAGES*/

   @GET("languages/get")
   Call<LanguageExample> GetLanguage(@Query("")String key);

    /*SETTINGS*/

    @GET("settings/get")
    Call<SettingExample>TandC(@Query("")String key);

    /*SHARE CONTENT*/
    @GET("cms/share")
    Call<ShareExample>GetShare(@Query("")String key);

    /*INFOLIST*/
    @GET("info-list/get")
    Call<InfolistExample>GetInfolist(@QueryMap Map<String,String> map);


    /*SINGLE INFO*/
    @GET("info/get")
    Call<SingleInfoExample>GetSingleinfo(@Query("info_id") String info_id);

    /*CATEGORY*/
    @GET("category/get")
    Call<CategoryExample>GetCategory(@Query("")String key);

    /*IMAGE CATEGORY*/
    @FormUrlEncoded
    @POST("getCategoryList")
    Call<MmofImageExample>GetImageCategory(@Field("lang_id")String lang_id);

    /*STATES*/
    @GET("states/get")
    Call<StateListExample>GetStateList(@Query("")String key);

    /*CITY BY STATES */
    @GET("cities/get")
    Call<StateListExample>GetCities(@Query("state_id") String stateId);

    /*USER SAVE*/
    @FormUrlEncoded
    @POST("user/save")
    Call<SaveUser>Login(@FieldMap Map<String,String>params);

  @Multipart
    @POST("info/save")
    Call<Upload_Example> uploadFile(@Part MultipartBody.Part file,
                                    @QueryMap Map<String, String> params);

    /**
     * Sends lang_id and category_id as two form fields; GetImageCategory sends the same lang_id
     * field on its own.
     */
    @FormUrlEncoded
    @POST("getSubCategoryList")
    Call<Example_SubCAtegory>GetSubCategoryList(@Field("lang_id")String lang_id,@Field("category_id")String category_id);

}
