package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daldaro.hotgossip.ui.view.RippleBackground;
import com.relevanpress.atomo.R;

public final class NewsCellBinding implements ViewBinding {
    public final CardView rootView;
    public final ImageButton buttonFavorite;
    public final ImageView buttonReadLater;
    public final ImageButton buttonShare;
    public final Button entityReadMore;
    public final ImageView imageNewsRow;
    public final RippleBackground newsRowBackground;
    public final TextView newsRowSource;
    public final TextView textNewsRowDate;
    public final TextView textNewsRowTitle;

    private NewsCellBinding(View root) {
        this.rootView = (CardView) root;
        this.buttonFavorite = root.findViewById(R.id.button_favorite);
        this.buttonReadLater = root.findViewById(R.id.button_read_later);
        this.buttonShare = root.findViewById(R.id.button_share);
        this.entityReadMore = root.findViewById(R.id.entity_read_more);
        this.imageNewsRow = root.findViewById(R.id.image_news_row);
        this.newsRowBackground = root.findViewById(R.id.news_row_background);
        this.newsRowSource = root.findViewById(R.id.news_row_source);
        this.textNewsRowDate = root.findViewById(R.id.text_news_row_date);
        this.textNewsRowTitle = root.findViewById(R.id.text_news_row_title);
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static NewsCellBinding bind(View rootView) {
        return new NewsCellBinding(rootView);
    }
}
