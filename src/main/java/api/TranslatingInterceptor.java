package api;

import analytics.AnalyticsLogger;

import app.translation.AppConfig;
import app.translation.TranslationManager;

import ai.f_2;

import android.os.Bundle;

import com.google.gson.j_2;
import com.google.gson.m_2;
import com.google.gson.q_2;
import com.google.gson.r_2;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import ii.u_2;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import r7.g_2;
import r7.x_2;

import uh.c0_2;
import uh.d0_2;
import uh.e0_2;
import uh.t_2;

public final class TranslatingInterceptor implements t_2 {
    public final j_2 gson;

    public TranslatingInterceptor(j_2 gson) {
        this.gson = gson;
    }

    @Override
    public final c0_2 a(f_2 chain) {
        try {
            c0_2 proceed = chain.b(chain.e);
            if (TranslationManager.holder.getInstance().app.getResources().getBoolean(R.bool.translation_available) && AppConfig.translationEnabled && proceed.C == 200) {
                d0_2 body = proceed.F;
                if (body != null) {
                    // copy up to 1 MiB of the body without consuming the original stream
                    u_2 peek = body.c().peek();
                    ii.e_2 buffer = new ii.e_2();
                    peek.t0(1048576L);
                    long read;
                    for (long remaining = Math.min(1048576L, peek.A.A); remaining > 0L; remaining -= read) {
                        read = peek.M0(buffer, remaining);
                        if (read == -1L) {
                            throw new EOFException();
                        }
                    }

                    uh.u_2 mediaType = body.b();
                    String json = new e0_2(mediaType, buffer.A, buffer).d();
                    q_2 asJsonObject = (q_2) new j_2().b(q_2.class, json);
                    String str = "news";
                    if (asJsonObject.z.containsKey(str)) {
                        m_2 asJsonArray = asJsonObject.z.get(str).f();
                        BaseNewsResponse response = (BaseNewsResponse) gson.b(BaseNewsResponse.class, json);
                        if (response != null && response.news != null) {
                            TranslationManager manager = TranslationManager.holder.getInstance();
                            if (!TranslationManager.holder.getInstance().translationReady || !AppConfig.batchTitleTranslation) {
                                ArrayList titles = new ArrayList();
                                String encoded;
                                String s = "";

                                Iterator<Piece> pieceIterator = response.news.iterator();
                                while (pieceIterator.hasNext()) {
                                    Piece piece = pieceIterator.next();
                                    if (s.length() > 0) {
                                        s = s + "\n";
                                    }
                                    s = new StringBuilder().append(s).append(piece.title).toString();
                                    titles.add(piece.title);
                                }
                                encoded = URLEncoder.encode(s, StandardCharsets.UTF_8.name());
                                try {
                                    String url = String.format(AppConfig.translationUrlFormat, AppConfig.translationHost, Locale.getDefault().getLanguage(), encoded);
                                    m_2 jArray = ((m_2) gson.b(m_2.class, NewsApi.fetchRaw(url))).n(0).f();
                                    int i2 = 0;
                                    int jenumber = 0;
                                    while (i2 < response.news.size() && jenumber < jArray.z.size()) {
                                        String content = NewsApi.trimNewline(jArray.n(jenumber).f().n(0).i());
                                        jenumber++;
                                        String next = i2 + 1 < titles.size() ? (String) titles.get(i2 + 1) : null;
                                        // join translated segments until the one that starts the next title
                                        while (jenumber < jArray.z.size()) {
                                            String engName = NewsApi.trimNewline(jArray.n(jenumber).f().n(1).i());
                                            if (next != null && next.startsWith(engName)) {
                                                break;
                                            } else {
                                                content = content + " " + NewsApi.trimNewline(jArray.n(jenumber).f().n(0).i());
                                                jenumber++;
                                            }
                                        }
                                        q_2 newsObj = asJsonArray.n(i2).g();
                                        r_2 asString = new r_2(content);
                                        newsObj.z.put("title", asString);
                                        asJsonArray.z.set(i2, newsObj);
                                        i2++;
                                    }
                                } catch (Throwable th) {
                                    t9.f_2.a().b(th);
                                    AnalyticsLogger analyticsLogger = AnalyticsLogger.getInstance(GossipApplication.application);
                                    Bundle bundle = analyticsLogger.createBundle(false);
                                    AnalyticsLogger.addCommonParams(bundle);
                                    analyticsLogger.firebaseAnalytics.logEvent(bundle, "auto_translate_titles_fail");
                                }
                            } else {
                                ArrayList tasks = new ArrayList();
                                int i3 = 0;
                                while (i3 < asJsonArray.z.size()) {
                                    Piece piece = (Piece) response.news.get(i3);
                                    x_2 newTask = manager.translator.M(piece.title);
                                    int finalI = i3;
                                    TitleCallback func = new TitleCallback(asJsonArray, finalI);
                                    newTask.e(r7.i_2.a, func);
                                    tasks.add(newTask);
                                    i3++;
                                }

                                g_2 allTasks = r7.j_2.g(tasks);
                                try {
                                    r7.j_2.a(allTasks);
                                } catch (ExecutionException e) {
                                    throw new RuntimeException(e);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            asJsonObject.z.put(str, asJsonArray);

                            String content = asJsonObject.toString();
                            uh.u_2 contentType = body.b();
                            Charset charset = hh.a_2.b;
                            if (contentType != null) {
                                Charset charset2 = contentType.a(null);
                                if (charset2 != null) {
                                    charset = charset2;
                                } else {
                                    contentType = uh.u_2.a_2.b(contentType + "; charset=utf-8");
                                }
                            }
                            buffer = new ii.e_2();
                            buffer.H(content, 0, content.length(), charset);
                            e0_2 newBody = new e0_2(contentType, buffer.A, buffer);
                            proceed.close();
                            c0_2.a_2 builder = new c0_2.a_2(proceed);
                            builder.g = newBody;
                            proceed = builder.a();
                        }
                    }
                }
            }
            return proceed;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
