package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.relevanpress.atomo.R;

public final class ActivitySelectEntitiesBinding {
    public final LinearLayout rootView;
    public final SwitchCompat switchAutomatic;
    public final LayoutSearchBarBinding searchBar;
    public final View textEmpty;
    public final RecyclerView entitiesList;
    public final View buttonDone;

    private ActivitySelectEntitiesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.switchAutomatic = rootView.findViewById(R.id.switch_automatic);
        this.searchBar = LayoutSearchBarBinding.bind(rootView.findViewById(R.id.search_bar));
        this.textEmpty = rootView.findViewById(R.id.text_empty);
        this.entitiesList = rootView.findViewById(R.id.entities_list);
        this.buttonDone = rootView.findViewById(R.id.button_done);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectEntitiesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_select_entities, null, false));
    }

    public static ActivitySelectEntitiesBinding bind(View rootView) {
        return new ActivitySelectEntitiesBinding((LinearLayout) rootView);
    }
}
