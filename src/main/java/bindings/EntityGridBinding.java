package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.relevanpress.atomo.R;

public final class EntityGridBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView entityList;

    public EntityGridBinding(ConstraintLayout rootView, RecyclerView entityList) {
        this.rootView = rootView;
        this.entityList = entityList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EntityGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_news_list_entity_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EntityGridBinding bind(View rootView) {
        RecyclerView entityList = ViewBindings.findChildViewById(rootView, R.id.entity_list);
        if (entityList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.entity_list)));
        }
        return new EntityGridBinding((ConstraintLayout) rootView, entityList);
    }
}
