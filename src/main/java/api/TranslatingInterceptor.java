package api;

import analytics.AnalyticsLogger;

import app.translation.AppConfig;
import app.translation.TranslationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import okio.BufferedSource;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutionException;


import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.Interceptor;

/**
 * Rewrites the titles under "news" in successful responses into the device language. It uses
 * either one remote request or the on-device translator, one title at a time.
 */
public final class TranslatingInterceptor implements Interceptor {
    public final Gson gson;

    public TranslatingInterceptor(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Response intercept(Chain chain) {
        try {
            Response proceed = chain.proceed(chain.request());
            // The response passes through unchanged unless the resource flag and the config both
            // allow translation and the status is 200.
            if (TranslationManager.holder.getInstance().app.getResources().getBoolean(R.bool.translation_available) && AppConfig.translationEnabled && proceed.code() == 200) {
                ResponseBody body = proceed.body();
                if (body != null) {
                    // copy up to 1 MiB of the body without consuming the original stream; a body of 1 MiB or more goes on untranslated
                    BufferedSource peek = body.source().peek();
                    okio.Buffer buffer = new okio.Buffer();
                    if (peek.request(1048576L)) {
                        return proceed;
                    }
                    long read;
                    // Copies the peeked bytes into the buffer. A short read throws EOFException.
                    for (long remaining = Math.min(1048576L, peek.getBuffer().size()); remaining > 0L; remaining -= read) {
                        read = peek.read(buffer, remaining);
                        if (read == -1L) {
                            throw new EOFException();
                        }
                    }

                    MediaType mediaType = body.contentType();
                    String json = ResponseBody.create(buffer, mediaType, buffer.size()).string();
                    // Parsed untyped so that only titles change and the other fields stay as sent.
                    // Responses without "news" pass through unchanged.
                    JsonObject asJsonObject = new Gson().fromJson(json, JsonObject.class);
                    String str = "news";
                    if (asJsonObject.has(str)) {
                        JsonArray asJsonArray = asJsonObject.get(str).getAsJsonArray();
                        BaseNewsResponse response = (BaseNewsResponse) gson.fromJson(json, BaseNewsResponse.class);
                        if (response != null && response.news != null) {
                            TranslationManager manager = TranslationManager.holder.getInstance();
                            // The remote path runs when the on-device translator isn't ready or
                            // batch translation is off.
                            if (!TranslationManager.holder.getInstance().translationReady || !AppConfig.batchTitleTranslation) {
                                ArrayList titles = new ArrayList();
                                String encoded;
                                String s = "";

                                Iterator<Piece> pieceIterator = response.news.iterator();
                                while (pieceIterator.hasNext()) {
                                    Piece piece = pieceIterator.next();
                                    // Titles are joined with "\n" into one query, so "A" and "B"
                                    // become "A\nB" before UTF-8 URL encoding.
                                    if (s.length() > 0) {
                                        s = s + "\n";
                                    }
                                    s = new StringBuilder().append(s).append(piece.title).toString();
                                    titles.add(piece.title);
                                }
                                encoded = URLEncoder.encode(s, StandardCharsets.UTF_8.name());
                                try {
                                    // The format receives the host, then the language code, then
                                    // the encoded text.
                                    String url = String.format(AppConfig.translationUrlFormat, AppConfig.translationHost, Locale.getDefault().getLanguage(), encoded);
                                    // Each element of the first reply array is a segment: index 0
                                    // holds the translation and index 1 the source text.
                                    JsonArray jArray = gson.fromJson(NewsApi.fetchRaw(url), JsonArray.class).get(0).getAsJsonArray();
                                    int i2 = 0;
                                    int jenumber = 0;
                                    while (i2 < response.news.size() && jenumber < jArray.size()) {
                                        String content = NewsApi.trimNewline(jArray.get(jenumber).getAsJsonArray().get(0).getAsString());
                                        jenumber++;
                                        // The next source title marks where this title's segments
                                        // end. The last title takes all remaining segments.
                                        String next = i2 + 1 < titles.size() ? (String) titles.get(i2 + 1) : null;
                                        // join translated segments until the one that starts the next title
                                        while (jenumber < jArray.size()) {
                                            String engName = NewsApi.trimNewline(jArray.get(jenumber).getAsJsonArray().get(1).getAsString());
                                            if (next != null && next.startsWith(engName)) {
                                                break;
                                            } else {
                                                content = content + " " + NewsApi.trimNewline(jArray.get(jenumber).getAsJsonArray().get(0).getAsString());
                                                jenumber++;
                                            }
                                        }
                                        JsonObject newsObj = asJsonArray.get(i2).getAsJsonObject();
                                        JsonPrimitive asString = new JsonPrimitive(content);
                                        newsObj.add("title", asString);
                                        asJsonArray.set(i2, newsObj);
                                        i2++;
                                    }
                                } catch (Throwable th) {
                                    FirebaseCrashlytics.getInstance().recordException(th);
                                    AnalyticsLogger analyticsLogger = AnalyticsLogger.getInstance(GossipApplication.instance);
                                    Bundle bundle = analyticsLogger.createBundle(false);
                                    AnalyticsLogger.addCommonParams(bundle);
                                    analyticsLogger.firebaseAnalytics.logEvent("auto_translate_titles_fail", bundle);
                                }
                            } else {
                                ArrayList tasks = new ArrayList();
                                int i3 = 0;
                                while (i3 < asJsonArray.size()) {
                                    Piece piece = (Piece) response.news.get(i3);
                                    Task newTask = manager.translator.translate(piece.title);
                                    int finalI = i3;
                                    TitleCallback func = new TitleCallback(asJsonArray, finalI);
                                    // Runnable::run runs TitleCallback on the thread that
                                    // completes the task, writing into asJsonArray at its index.
                                    newTask.addOnSuccessListener(Runnable::run, func);
                                    tasks.add(newTask);
                                    i3++;
                                }

                                Task allTasks = Tasks.whenAll(tasks);
                                try {
                                    // Blocks the network thread until every title is done. Any
                                    // failed task returns the original response unchanged.
                                    Tasks.await(allTasks);
                                } catch (ExecutionException e) {
                                    return proceed;
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            asJsonObject.add(str, asJsonArray);

                            String content = asJsonObject.toString();
                            MediaType contentType = body.contentType();
                            Charset charset = StandardCharsets.UTF_8;
                            if (contentType != null) {
                                // With no charset declared, UTF-8 is used and appended to the
                                // type, so "application/json" becomes "application/json;
                                // charset=utf-8".
                                Charset charset2 = contentType.charset(null);
                                if (charset2 != null) {
                                    charset = charset2;
                                } else {
                                    contentType = MediaType.parse(contentType + "; charset=utf-8");
                                }
                            }
                            buffer = new okio.Buffer();
                            buffer.writeString(content, 0, content.length(), charset);
                            ResponseBody newBody = ResponseBody.create(buffer, contentType, buffer.size());
                            // The original response is closed before its body is replaced.
                            proceed.close();
                            Response.Builder builder = proceed.newBuilder();
                            builder.body(newBody);
                            proceed = builder.build();
                        }
                    }
                }
            }
            return proceed;
        } catch (IOException e) {
            // The IOException is rethrown unchanged, even though this override does not declare
            // it.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
