package api;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonArray;

public final class TitleCallback implements OnSuccessListener<String> {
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
