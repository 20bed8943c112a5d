package api;

import android.os.Handler;
import android.os.Looper;

import app.translation.AppConfig;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.api.response.EntitiesResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import json.RegisteredTypeAdapter;


import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.dnsoverhttps.DnsOverHttps;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Holds the shared Retrofit service. configure replaces the static service for every later caller.
 */
public final class NewsApi {
    public static NewsService service;
    public static boolean usingDnsOverHttps;
    public interface NewsService {
        enum TimeRange {
            MONTHS_3(90L),
            MONTHS_6(180L),
            MONTHS_12(360L),
            MONTHS_24(720L),
            MONTHS_START(7200L);

            public final Long value;

            /**
             * Days become seconds, so MONTHS_3 is 90 × 86400 = 7776000.
             */
            TimeRange(Long days) {
                value = days * 24L * 60L * 60L;
            }
        }

        @GET("news_ents/")
        Call<NewsResponse> getNewsByEntities(
                @Query("entities") String entities,
                @Query("id") Long id,
                @Query("ts") Long timestamp,
                @Query("offset") Integer offset);

        @GET("news_ents/")
        Call<NewsResponse> getNewsByEntitiesInRange(
                @Query("entities") String entities,
                @Query("id") Long id,
                @Query("ts") Long timestamp,
                @Query("ts_limit") Long tsLimit,
                @Query("offset") Integer offset);

        @GET("news/")
        Call<NewsResponse> getNewsFeed(
                @Query("id") Long id,
                @Query("ts") Long timestamp,
                @Query("offset") Integer offset);

        @GET("summary/")
        Call<DailySummaryResponse> getDailySummary();

        @GET("summary_id/")
        Call<DailySummaryResponse> getDailySummaryById(@Query("id") Long id);

        @GET("v2/popular_search/")
        Call<SearchSuggestionResponse> getPopularSearches();

        @GET("search/")
        Call<SearchNewsResponse> searchNews(
                @Query("query") String query,
                @Query("id") Long id,
                @Query("ts") Long timestamp,
                @Query("ts_limit") Long tsLimit,
                @Query("offset") Integer offset);

        @GET("popular_ents/")
        Call<EntitiesInfoResponse> getPopularEntities();

        @GET("news_url/")
        Call<NewsResponse> getNewsByUrl(@Query("url") String url);

        @GET("id/")
        Call<NewsResponse> getNewsById(@Query("id") Long id);

        @GET("id/")
        Call<NewsResponse> getNewsByStringId(@Query("id") String id);

        @GET("v2/suggestions/")
        Call<EntitiesResponse> getSuggestions();

        @GET("entity/")
        Call<EntitiesInfoResponse> getEntityInfo(@Query("id") Long id);

        @GET("entity/")
        Call<EntitiesInfoResponse> getEntityInfoByName(@Query("id") String name);
    }

    /**
     * Removes only one trailing "\n". Null comes back as null.
     */
    public static String trimNewline(String s) {
        return s != null && s.endsWith("\n") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * The first use builds the service without DNS-over-HTTPS.
     */
    public static NewsService getService() {
        if (service == null) {
            configure(false);
        }
        return service;
    }

    public static String fetchRaw(String urlStr) throws Exception {
        // A fresh client with no interceptors, so requests made from TranslatingInterceptor do not
        // pass through it again.
        OkHttpClient baseClient = new OkHttpClient();
        OkHttpClient client = baseClient.newBuilder().build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlStr);
        requestBuilder.get();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(requestBuilder.build()));
        // Any status other than 200 throws, so callers get either the whole body as a string or an
        // exception.
        if (response.code() != 200) {
            response.close();
            throw new Exception("Error opening connection");
        }
        ResponseBody body = response.body();
        String out = body.string();
        return out;
    }

    /**
     * Lookup returns DNS-over-HTTPS results first, then always appends the address of
     * AppConfig.fallbackHost.
     */
    public static final class DnsOverHttpsResolver implements Dns {

        public final DnsOverHttps dnsOverHttps;


        public DnsOverHttpsResolver(OkHttpClient okHttpClient) {
            DnsOverHttps.Builder builder = new DnsOverHttps.Builder();
            builder.client(okHttpClient);

            HttpUrl dohUrl = HttpUrl.get("https://dns.google/dns-query");
            builder.url(dohUrl);
            // IP-literal bootstrap hosts let the resolver reach the DNS-over-HTTPS host without
            // the system resolver.
            InetAddress[] bootstrapAddresses = new InetAddress[2];
            try {
                bootstrapAddresses[0] = InetAddress.getByName("8.8.4.4");
            } catch (UnknownHostException e) {
                throw new RuntimeException(e);
            }
            try {
                bootstrapAddresses[1] = InetAddress.getByName("8.8.8.8");
            } catch (UnknownHostException e) {
                throw new RuntimeException(e);
            }
            builder.bootstrapDnsHosts(java.util.Arrays.asList(bootstrapAddresses));
            OkHttpClient newClient = okHttpClient;
            if (newClient == null) {
                throw new NullPointerException("client not set");
            }

            HttpUrl url = dohUrl;
            if (url != null) {
                dnsOverHttps = builder.build();
            } else {
                String str3 = "url not set".toString();
                throw new IllegalStateException(str3);
            }
        }

        @Override
        public final List<InetAddress> lookup(String hostname) {
            LinkedList<InetAddress> addressList = new LinkedList<>();

            try {
                addressList.addAll(dnsOverHttps.lookup(hostname));
            } catch (Throwable th) {
                FirebaseCrashlytics.getInstance().recordException(th);
            }
            InetAddress fallback;
            try {
                fallback = InetAddress.getByName(AppConfig.fallbackHost);
            } catch (UnknownHostException e) {
                throw new RuntimeException(e);
            }
            addressList.add(fallback);
            return addressList;
        }
    }
    public static void configure(boolean doh) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The date pattern carries no zone.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // register the custom adapter for the type captured by the token
        TypeToken typeToken = new RegisteredTypeToken();
        RegisteredTypeAdapter typeAdapter = new RegisteredTypeAdapter();
        Type adapterType = typeToken.getType();
        gsonBuilder.registerTypeAdapter(adapterType, typeAdapter);
        Gson gson = gsonBuilder.create();
        // Application interceptors run in the order added. TranslatingInterceptor gets the request
        // after RequestInterceptor and sees the response before it.
        builder.addInterceptor(new RequestInterceptor());
        builder.addInterceptor(new TranslatingInterceptor(gson));
        long timeout = 20L;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(timeout, timeUnit);
        builder.writeTimeout(timeout, timeUnit);
        builder.readTimeout(timeout, timeUnit);
        // No HTTP cache, so every call reaches the network.
        builder.cache(null);
        // Retrofit needs a base URL ending in "/", so relative paths such as "news/" resolve below
        // it. A base without an http or https scheme falls back to the fixed URL.
        String baseUrl = AppConfig.baseUrl.concat("/");
        if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
            baseUrl = "https://newsfeed.example/news/";
        }

        OkHttpClient client;
        if (doh) {
            OkHttpClient.Builder nClientBuilder = new OkHttpClient.Builder();
            // The resolver gets its own plain client, so its queries do not go back through this
            // resolver.
            OkHttpClient dnsClient = nClientBuilder.build();
            DnsOverHttpsResolver resolver = new DnsOverHttpsResolver(dnsClient);
            builder.dns(resolver);
            client = builder.build();
        } else {
            client = builder.build();
        }
        Class<NewsService> serviceClass = NewsService.class;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(client);
        // Retrofit callbacks are posted to the main thread.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        service = retrofitBuilder.build().create(serviceClass);
        // Records which mode built the current service.
        usingDnsOverHttps = doh;

    }
}
