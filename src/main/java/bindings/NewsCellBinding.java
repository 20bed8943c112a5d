package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldaro.hotgossip.ui.view.RippleBackground;
import com.relevanpress.atomo.R;

public final class NewsCellBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageButton buttonFavorite;
    public final ImageView buttonReadLater;
    public final ImageButton buttonShare;
    public final Button entityReadMore;
    public final ImageView imageNewsRow;
    public final RippleBackground newsRowBackground;
    public final TextView newsRowSource;
    public final TextView textNewsRowDate;
    public final TextView textNewsRowTitle;

    private NewsCellBinding(CardView rootView, ImageButton buttonFavorite, ImageView buttonReadLater, ImageButton buttonShare,
                            Button entityReadMore, ImageView imageNewsRow, RippleBackground newsRowBackground,
                            TextView newsRowSource, TextView textNewsRowDate, TextView textNewsRowTitle) {
        this.rootView = rootView;
        this.buttonFavorite = buttonFavorite;
        this.buttonReadLater = buttonReadLater;
        this.buttonShare = buttonShare;
        this.entityReadMore = entityReadMore;
        this.imageNewsRow = imageNewsRow;
        this.newsRowBackground = newsRowBackground;
        this.newsRowSource = newsRowSource;
        this.textNewsRowDate = textNewsRowDate;
        this.textNewsRowTitle = textNewsRowTitle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static NewsCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_news_list_row_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewsCellBinding bind(View rootView) {
        int id = R.id.button_favorite;
        ImageButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
        if (buttonFavorite != null) {
            ImageView buttonReadLater = ViewBindings.findChildViewById(rootView, R.id.button_read_later);
            ImageButton buttonShare = ViewBindings.findChildViewById(rootView, R.id.button_share);
            id = R.id.entity_read_more;
            Button entityReadMore = ViewBindings.findChildViewById(rootView, id);
            if (entityReadMore != null) {
                id = R.id.image_news_row;
                ImageView imageNewsRow = ViewBindings.findChildViewById(rootView, id);
                if (imageNewsRow != null) {
                    id = R.id.news_row_background;
                    RippleBackground newsRowBackground = ViewBindings.findChildViewById(rootView, id);
                    if (newsRowBackground != null) {
                        id = R.id.news_row_source;
                        TextView newsRowSource = ViewBindings.findChildViewById(rootView, id);
                        if (newsRowSource != null) {
                            id = R.id.text_news_row_date;
                            TextView textNewsRowDate = ViewBindings.findChildViewById(rootView, id);
                            if (textNewsRowDate != null) {
                                id = R.id.text_news_row_title;
                                TextView textNewsRowTitle = ViewBindings.findChildViewById(rootView, id);
                                if (textNewsRowTitle != null) {
                                    return new NewsCellBinding((CardView) rootView, buttonFavorite, buttonReadLater, buttonShare,
                                            entityReadMore, imageNewsRow, newsRowBackground, newsRowSource, textNewsRowDate,
                                            textNewsRowTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
