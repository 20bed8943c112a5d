package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.view.RippleBackground;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.List;

import analytics.AnalyticsLogger;
import app.screen.ActionsClickListener;
import app.screen.ViewActionClickListener;
import bindings.NewsCellBinding;
import clicks.DispatchClickListener;
import repository.PieceRepository;

// A plain list of news rows (bookmark, read later, featured entity) outside the main feed.
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsItemViewHolder> {
    public final Context context;
    public final PieceRepository repository;
    public final AnalyticsLogger logger;
    public final PrettyTime prettyTime = new PrettyTime();
    public final List<Piece> pieces;

    public NewsListAdapter(Context context, List<Piece> pieces) {
        this.context = context;
        this.repository = PieceRepository.getInstance(context);
        this.logger = AnalyticsLogger.getInstance(context);
        this.pieces = pieces;
    }

    @Override
    public int getItemCount() {
        return pieces.size();
    }

    @Override
    public NewsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_news_list_row_new, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsItemViewHolder holder, int position) {
        holder.bind(pieces.get(position));
    }

    public class NewsItemViewHolder extends RecyclerView.ViewHolder {
        public final NewsListAdapter adapter = NewsListAdapter.this;
        public final NewsCellBinding binding;
        public Piece piece;
        public Entity entity;

        public NewsItemViewHolder(View view) {
            super(view);
            this.binding = NewsCellBinding.bind(view);
            view.setOnClickListener(v -> context.startActivity(DetailActivity.createIntent(context, piece.link, false, pieces)));
            binding.buttonFavorite.setOnClickListener(new ActionsClickListener(3, this));
            binding.buttonReadLater.setOnClickListener(new ViewActionClickListener(1, this));
            binding.entityReadMore.setOnClickListener(new DispatchClickListener(4, this));
        }

        public final void bind(Piece piece) {
            this.piece = piece;
            this.entity = piece.featuredEntity;
            binding.textNewsRowTitle.setText(piece.title);
            binding.newsRowSource.setText(piece.source);
            binding.textNewsRowDate.setText(piece.updated != null ? prettyTime.format(piece.updated) : "");
            Picasso.get().load(piece.getImageURL(false)).fit().centerCrop().into(binding.imageNewsRow);
            binding.entityReadMore.setVisibility(entity != null ? View.VISIBLE : View.GONE);
            // the rows that lead to an entity draw the eye
            RippleBackground ripple = binding.newsRowBackground;
            if (entity != null) {
                binding.entityReadMore.setText(context.getString(R.string.entity_read_more_source, entity.name));
                ripple.startRippleAnimation();
            } else {
                ripple.animatorSet.end();
                ripple.animationRunning = false;
                ripple.setVisibility(View.GONE);
            }
            refreshBookmark();
            refreshReadLater();
        }

        public final void refreshBookmark() {
            boolean bookmarked = repository.isBookmarked(piece);
            binding.buttonFavorite.setContentDescription(context.getString(bookmarked ? R.string.remove_from_favorites : R.string.add_to_favorites));
            binding.buttonFavorite.setImageResource(bookmarked ? R.drawable.ic_favorite_red_24dp : R.drawable.ic_favorite_border_black_24dp);
        }

        public final void refreshReadLater() {
            boolean readLater = repository.getReadLater().contains(piece);
            binding.buttonReadLater.setContentDescription(context.getString(readLater ? R.string.remove_read_later : R.string.add_read_later));
            binding.buttonReadLater.setImageResource(readLater ? R.drawable.ic_baseline_watch_later_filled_24 : R.drawable.ic_outline_watch_later_24);
        }
    }
}
