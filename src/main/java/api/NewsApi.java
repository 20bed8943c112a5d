package api;

import app.translation.AppConfig;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.l_2;
import com.google.gson.n_2;
import com.google.gson.s_2;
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

import rb.m_2;
import rb.p_2;

import ti.a0_2;

import ue.h_2;

import uh.c0_2;
import uh.d0_2;
import uh.w_2;
import uh.y_2;

import vi.f_2;
import vi.t_2;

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

            TimeRange(Long days) {
                value = days * 24L * 60L * 60L;
            }
        }

        @f_2("news_ents/")
        ti.b_2<NewsResponse> getNewsByEntities(
                @t_2("entities") String entities,
                @t_2("id") Long id,
                @t_2("ts") Long timestamp,
                @t_2("offset") Integer offset);

        @f_2("news_ents/")
        ti.b_2<NewsResponse> getNewsByEntitiesInRange(
                @t_2("entities") String entities,
                @t_2("id") Long id,
                @t_2("ts") Long timestamp,
                @t_2("ts_limit") Long tsLimit,
                @t_2("offset") Integer offset);

        @f_2("news/")
        ti.b_2<NewsResponse> getNewsFeed(
                @t_2("id") Long id,
                @t_2("ts") Long timestamp,
                @t_2("offset") Integer offset);

        @f_2("summary/")
        ti.b_2<DailySummaryResponse> getDailySummary();

        @f_2("summary_id/")
        ti.b_2<DailySummaryResponse> getDailySummaryById(@t_2("id") Long id);

        @f_2("v2/popular_search/")
        ti.b_2<SearchSuggestionResponse> getPopularSearches();

        @f_2("search/")
        ti.b_2<SearchNewsResponse> searchNews(
                @t_2("query") String query,
                @t_2("id") Long id,
                @t_2("ts") Long timestamp,
                @t_2("ts_limit") Long tsLimit,
                @t_2("offset") Integer offset);

        @f_2("popular_ents/")
        ti.b_2<EntitiesInfoResponse> getPopularEntities();

        @f_2("news_url/")
        ti.b_2<NewsResponse> getNewsByUrl(@t_2("url") String url);

        @f_2("id/")
        ti.b_2<NewsResponse> getNewsById(@t_2("id") Long id);

        @f_2("id/")
        ti.b_2<NewsResponse> getNewsByStringId(@t_2("id") String id);

        @f_2("v2/suggestions/")
        ti.b_2<EntitiesResponse> getSuggestions();

        @f_2("entity/")
        ti.b_2<EntitiesInfoResponse> getEntityInfo(@t_2("id") Long id);

        @f_2("entity/")
        ti.b_2<EntitiesInfoResponse> getEntityInfoByName(@t_2("id") String name);
    }

    public static String trimNewline(String s) {
        return s != null && s.endsWith("\n") ? s.substring(0, s.length() - 1) : s;
    }

    public static NewsService getService() {
        if (service == null) {
            configure(false);
        }
        return service;
    }

    public static String fetchRaw(String urlStr) throws Exception {
        w_2 baseClient = new w_2();
        w_2 client = new w_2(new w_2.a_2(baseClient));
        y_2.a_2 requestBuilder = new y_2.a_2();
        requestBuilder.f(urlStr);
        requestBuilder.d("GET", null);
        c0_2 response = FirebasePerfOkHttpClient.execute(client.a(requestBuilder.a()));
        if (response.C != 200) {
            throw new Exception("Error opening connection");
        }
        d0_2 body = response.F;
        String out = body.d();
        return out;
    }

    public static final class DnsOverHttpsResolver implements uh.m_2 {

        public final vh.b_2 dnsOverHttps;


        public DnsOverHttpsResolver(w_2 okHttpClient) {
            vh.b_2.a_2 builder = new vh.b_2.a_2();
            builder.a = okHttpClient;

            uh.s_2.a_2 urlBuilder = new uh.s_2.a_2();
            urlBuilder.e(null, "https://dns.google/dns-query");
            builder.b = urlBuilder.b();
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
            builder.e = je.j_2.U(bootstrapAddresses);
            w_2 newClient = builder.a;
            if (newClient == null) {
                throw new NullPointerException("client not set");
            }
            w_2.a_2 newClientBuilder = new w_2.a_2(newClient);

            List bootstrapDns = builder.e;
            uh.m_2 dns;
            if (bootstrapDns != null) {
                uh.s_2 dohUrl = builder.b;
                h_2.c(dohUrl);
                dns = new vh.a_2(dohUrl.d, bootstrapDns);
            } else {
                dns = builder.d;
            }
            h_2.f(dns, "dns");
            if (!h_2.a(dns, newClientBuilder.l)) {
                newClientBuilder.D = null;
            }
            newClientBuilder.l = dns;

            w_2 dnsOverHttpsClient = new w_2(newClientBuilder);

            uh.s_2 url = builder.b;
            if (url != null) {
                dnsOverHttps = new vh.b_2(dnsOverHttpsClient, url, builder.c, builder.f);
            } else {
                String str3 = "url not set".toString();
                throw new IllegalStateException(str3);
            }
        }

        @Override
        public final List<InetAddress> e(String hostname) {
            LinkedList<InetAddress> addressList = new LinkedList<>();

            try {
                addressList.addAll(dnsOverHttps.e(hostname));
            } catch (Throwable th) {
                t9.f_2.a().b(th);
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
        w_2.a_2 builder = new w_2.a_2();
        k_2 gsonBuilder = new k_2();
        gsonBuilder.g = "yyyy-MM-dd'T'HH:mm:ss";
        // register the custom adapter for the type captured by the token
        ub.a_2 typeToken = new RegisteredTypeToken();
        RegisteredTypeAdapter typeAdapter = new RegisteredTypeAdapter();
        boolean isSerializer = (Object) typeAdapter instanceof s_2;
        boolean isInstanceCreator = (Object) typeAdapter instanceof l_2;
        Type adapterType = typeToken.b;
        if (isInstanceCreator) {
            gsonBuilder.d.put(adapterType, (l_2) (Object) typeAdapter);
        }
        ArrayList factories = gsonBuilder.e;
        if (isSerializer || (Object) typeAdapter instanceof n_2) {
            ub.a_2 exactType = new ub.a_2<>(adapterType);
            factories.add(new m_2.b_2(typeAdapter, exactType, exactType.b == exactType.a));
        }
        factories.add(new p_2(new ub.a_2<>(adapterType), typeAdapter));
        j_2 gson = gsonBuilder.a();
        builder.c.add(new RequestInterceptor());
        builder.c.add(new TranslatingInterceptor(gson));
        long timeout = 20L;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        h_2.f(timeUnit, "unit");
        builder.y = wh.b_2.b(timeout, timeUnit);
        builder.A = wh.b_2.b(timeout, timeUnit);
        builder.z = wh.b_2.b(timeout, timeUnit);
        builder.k = null;
        String baseUrl = AppConfig.baseUrl.concat("/");
        if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
            baseUrl = "https://newsfeed.example/news/";
        }

        w_2 client;
        if (doh) {
            w_2.a_2 nClientBuilder = new w_2.a_2();
            w_2 dnsClient = new w_2(nClientBuilder);
            DnsOverHttpsResolver resolver = new DnsOverHttpsResolver(dnsClient);
            if (!h_2.a(resolver, builder.l)) {
                builder.D = null;
            }

            builder.l = resolver;
            client = new w_2(builder);
        } else {
            client = new w_2(builder);
        }
        Class<NewsService> serviceClass = NewsService.class;
        a0_2.b_2 retrofitBuilder = new a0_2.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.d.add(new ui.a_2(gson));
        retrofitBuilder.b = client;
        service = retrofitBuilder.b().b(serviceClass);
        usingDnsOverHttps = doh;

    }
}
