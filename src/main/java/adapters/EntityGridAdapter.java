package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.database.model.Entity;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import events.PieceSelectedEvent;

// Entity pictures in a grid; a tap searches the entity's news.
public class EntityGridAdapter extends RecyclerView.Adapter<EntityGridAdapter.EntityViewHolder> {
    public final Context context;
    public final List<Entity> entities;

    public EntityGridAdapter(Context context, List<Entity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public EntityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntityViewHolder(LayoutInflater.from(context).inflate(R.layout.view_entity_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EntityViewHolder holder, int position) {
        holder.entity = entities.get(position);
        holder.name.setText(holder.entity.name);
        Picasso.get().load(holder.entity.image_url).fit().centerCrop(48).into(holder.image);
    }

    public class EntityViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public Entity entity;

        public EntityViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.entity_image);
            this.name = view.findViewById(R.id.entity_name);
            view.setOnClickListener(v -> EventBus.getDefault().postSticky(new PieceSelectedEvent(entity)));
        }
    }
}
