package com.daldaro.hotgossip.ui.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.ArrayList;

// Entity names offered by the search box: ArrayAdapter's filter keeps those with a word starting with the text.
public class AutoCompleteAdapter extends ArrayAdapter<Entity> {

    public AutoCompleteAdapter(Context context, ArrayList<Entity> entities) {
        super(context, android.R.layout.simple_dropdown_item_1line, entities);
    }
}
