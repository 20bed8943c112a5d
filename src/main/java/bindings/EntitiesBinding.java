package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EntitiesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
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
}
