package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class EntityGridBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView entityList;

    public EntityGridBinding(ConstraintLayout rootView, RecyclerView entityList) {
        this.rootView = rootView;
        this.entityList = entityList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
