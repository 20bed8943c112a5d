package app.screen;

import android.view.View;
import android.widget.CompoundButton;

import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;

public final class EntitiesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectEntitiesActivity activity;

    public EntitiesCheckedChangeListener(SelectEntitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Automatic mode disables manual search and the list. Picking runs only when the switch
        // turns on; turning it off keeps the current selection.
        activity.entityPicker.setAutomatic(isChecked);
        activity.binding.searchBar.searchInput.setEnabled(!isChecked);

        if (isChecked) {
            activity.entityPicker.pickAutomatically();
            activity.refreshSelection();
        }
        activity.binding.searchBar.searchInput.setHint(isChecked ?
                R.string.picking_automatically : R.string.search_hint);

        activity.binding.entitiesList.setEnabled(!isChecked);
    }
}
