/*
 * Builds Retrofit WebServices clients in two variants and caches each in a static field.
 * getApiService adds an interceptor that sets Authorization and X-localization headers, the latter
 * from the stored "langid" preference, and logs full bodies; getApiService1 sets only timeouts.
 * Each variant is created on its first call and returned unchanged afterwards.
 */
package com.allebex.worldtour.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHandler {
    private static final long HTTP_TIMEOUT = TimeUnit.SECONDS.toMillis(100000);

    /**
     * Only written inside the factory methods; callers use the WebServices instances.
     */
    private static Retrofit retrofit = null;
    private static Retrofit retrofit1 = null;


    private static WebServices apiService;
    private static WebServices apiService1;

    public static WebServices getApiService(String url) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The header interceptor is added before the logging one, so the logged request already
        // carries both added headers. 12000 seconds is 200 minutes for each of connect, read and
        // write.
        OkHttpClient client = new OkHttpClient().newBuilder()

                .connectTimeout(12000, TimeUnit.SECONDS)
                .addInterceptor(new AddHeaderInterceptor())
                .readTimeout(12000, TimeUnit.SECONDS)
                .writeTimeout(12000, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        // Once apiService exists the url argument is not used, so the first call's base URL holds
        // for the rest of the process.
        if (apiService == null) {

            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            apiService = retrofit.create(WebServices.class);
        }
        return apiService;
    }


    public static WebServices getApiService1(String url) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(12000, TimeUnit.SECONDS)
                .readTimeout(12000, TimeUnit.SECONDS)
                .writeTimeout(12000, TimeUnit.SECONDS)
                .build();

        if (apiService1 == null) {
            retrofit1 = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            apiService1 = retrofit1.create(WebServices.class);
        }
        return apiService1;
    }


    public static class AddHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String api_key=  "YOUR_API_KEY";
            builder.addHeader("Authorization", "Bearer " + api_key);
            // Read on every request, so a language change takes effect on the next call; with no
            // stored value the header is "en".
            String id = PreferenceHelper.getString("langid","en");

            builder.addHeader("X-localization",id);


            return chain.proceed(builder.build());
        }
    }


}
