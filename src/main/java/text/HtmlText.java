package text;

import android.text.Html;
import android.text.Spanned;

public final class HtmlText {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
