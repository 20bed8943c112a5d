package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.relevanpress.atomo.R;

public final class EntitiesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button buttonToggleEntities;
    public final CardView card0;
    public final CardView card1;
    public final CardView card2;
    public final LinearLayout cardContainer;
    public final ImageView entityImage0;
    public final ImageView entityImage1;
    public final ImageView entityImage2;
    public final TextView entityName0;
    public final TextView entityName1;
    public final TextView entityName2;

    public EntitiesBinding(ConstraintLayout rootView, Button buttonToggleEntities, CardView card0, CardView card1, CardView card2,
                           LinearLayout cardContainer, ImageView entityImage0, ImageView entityImage1, ImageView entityImage2,
                           TextView entityName0, TextView entityName1, TextView entityName2) {
        this.rootView = rootView;
        this.buttonToggleEntities = buttonToggleEntities;
        this.card0 = card0;
        this.card1 = card1;
        this.card2 = card2;
        this.cardContainer = cardContainer;
        this.entityImage0 = entityImage0;
        this.entityImage1 = entityImage1;
        this.entityImage2 = entityImage2;
        this.entityName0 = entityName0;
        this.entityName1 = entityName1;
        this.entityName2 = entityName2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EntitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_news_list_entities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EntitiesBinding bind(View rootView) {
        int[] ids = {R.id.button_toggle_entities, R.id.card_0, R.id.card_1, R.id.card_2, R.id.card_container,
                R.id.entity_image_0, R.id.entity_image_1, R.id.entity_image_2,
                R.id.entity_name_0, R.id.entity_name_1, R.id.entity_name_2};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new EntitiesBinding((ConstraintLayout) rootView, (Button) views[0], (CardView) views[1], (CardView) views[2],
                (CardView) views[3], (LinearLayout) views[4], (ImageView) views[5], (ImageView) views[6], (ImageView) views[7],
                (TextView) views[8], (TextView) views[9], (TextView) views[10]);
    }
}
