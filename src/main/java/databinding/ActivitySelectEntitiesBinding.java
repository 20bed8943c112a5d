package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.relevanpress.atomo.R;

public final class ActivitySelectEntitiesBinding {
    public final LinearLayout rootView;
    public final SwitchCompat switchAutomatic;
    public final LayoutSearchBarBinding searchBar;
    public final TextView textSelectionCount;
    public final TextView textEmpty;
    public final RecyclerView entitiesList;
    public final Button buttonDone;

    private ActivitySelectEntitiesBinding(LinearLayout rootView, SwitchCompat switchAutomatic,
            LayoutSearchBarBinding searchBar, TextView textSelectionCount, TextView textEmpty,
            RecyclerView entitiesList, Button buttonDone) {
        this.rootView = rootView;
        this.switchAutomatic = switchAutomatic;
        this.searchBar = searchBar;
        this.textSelectionCount = textSelectionCount;
        this.textEmpty = textEmpty;
        this.entitiesList = entitiesList;
        this.buttonDone = buttonDone;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectEntitiesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_select_entities, null, false));
    }

    public static ActivitySelectEntitiesBinding bind(View rootView) {
        return new ActivitySelectEntitiesBinding((LinearLayout) rootView,
                (SwitchCompat) rootView.findViewById(R.id.switch_automatic),
                LayoutSearchBarBinding.bind(rootView.findViewById(R.id.search_bar)),
                (TextView) rootView.findViewById(R.id.text_selection_count),
                (TextView) rootView.findViewById(R.id.text_empty),
                (RecyclerView) rootView.findViewById(R.id.entities_list),
                (Button) rootView.findViewById(R.id.button_done));
    }
}
