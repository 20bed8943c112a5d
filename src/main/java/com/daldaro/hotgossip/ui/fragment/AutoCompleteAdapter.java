package com.daldaro.hotgossip.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Entity names offered by the search box: those whose name has a word starting with the typed text.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public final ArrayList<Entity> entities = new ArrayList<>();
    public List<Entity> shown = new ArrayList<>();
    private final EntityFilter filter = new EntityFilter();

    public AutoCompleteAdapter(Context context, ArrayList<Entity> entities) {
        this.context = context;
        if (entities != null) {
            this.entities.addAll(entities);
        }
    }

    public void clear() {
        synchronized (entities) {
            entities.clear();
        }
        shown = new ArrayList<>();
    }

    public void addAll(Collection<? extends Entity> collection) {
        synchronized (entities) {
            entities.addAll(collection);
        }
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Entity getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return shown.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(getItem(position).name);
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public static boolean matches(Entity entity, String prefix) {
        if (entity.name == null) {
            return false;
        }
        String name = entity.name.toLowerCase(Locale.getDefault());
        if (name.startsWith(prefix)) {
            return true;
        }
        for (String word : name.split(" ")) {
            if (word.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private final class EntityFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<Entity> found = new ArrayList<>();
            if (constraint != null && constraint.length() > 0) {
                String prefix = constraint.toString().trim().toLowerCase(Locale.getDefault());
                synchronized (entities) {
                    for (Entity entity : entities) {
                        if (matches(entity, prefix)) {
                            found.add(entity);
                        }
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shown = results.values != null ? (List<Entity>) results.values : new ArrayList<>();
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return resultValue instanceof Entity ? ((Entity) resultValue).name : super.convertResultToString(resultValue);
        }
    }
}
