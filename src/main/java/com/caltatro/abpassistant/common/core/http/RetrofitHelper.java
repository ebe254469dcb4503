package com.caltatro.abpassistant.common.core.http;

import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.http.api.SmoApis;
import com.caltatro.abpassistant.common.utils.PreUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two services over SmoApis: smoIas for the OAuth2 server, smoApi for the business API. Each is
 * built on first use against production or test, as the "isService" preference says (production
 * by default); setting them to null makes the next call build them again. Every request carries
 * the session's access token.
 */
public class RetrofitHelper implements HttpHelper {

    public static SmoApis smoIas;
    public static SmoApis smoApi;

    public static SmoApis getSmoApis() {
        if (smoIas == null) {
            // The server choice is read only when the service is built. Switching servers needs
            // smoIas and smoApi set back to null.
            smoIas = create(isService() ? R.string.ias_url : R.string.ias_test_url);
        }
        return smoIas;
    }

    public static SmoApis getApiSmoApis() {
        if (smoApi == null) {
            smoApi = create(isService() ? R.string.api_url : R.string.api_test_url);
        }
        return smoApi;
    }

    private static boolean isService() {
        // A missing preference counts as production.
        return PreUtils.getBoolean(App.getAppContext(), "isService", true);
    }

    private static SmoApis create(int baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = App.getAccessToken();
                        // A request that already carries accessToken keeps its own. With no
                        // session, the request goes out without one.
                        if (token != null && request.url().queryParameter("accessToken") == null) {
                            HttpUrl url = request.url().newBuilder().addQueryParameter("accessToken", token).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(App.getAppContext().getString(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(SmoApis.class);
    }
}
