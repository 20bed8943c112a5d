package api;

import com.google.gson.JsonArray;

import tasks.PendingResult;

public final class TitleCallback implements PendingResult.SuccessListener<String> {
    public final JsonArray news;
    public final int index;

    public TitleCallback(JsonArray news, int index) {
        this.news = news;
        this.index = index;
    }

    @Override
    public void onSuccess(String title) {
        news.get(index).getAsJsonObject().addProperty("title", title);
    }
}
