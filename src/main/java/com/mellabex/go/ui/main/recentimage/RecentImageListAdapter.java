/*
 * Binds MediaItem records to grid cells, loading each thumbnail from a file with Glide and showing
 * either a save or a delete button according to the item's saved flag. Clicks on the thumbnail,
 * the save button and the delete button are pushed as adapter positions into three
 * PublishSubjects, and the owner maps positions back to items with getItem. The progress and fade
 * helpers act on a cell view that the owner passes in.
 */
package com.mellabex.go.ui.main.recentimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellabex.go.R;
import com.mellabex.go.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Grid cells of the recent images; the click streams carry the adapter position of the cell.
 */
public class RecentImageListAdapter extends RecyclerView.Adapter<RecentImageListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Layout id of a cell. A subclass may pass its own, which must still contain image_thumbnail,
     * button_save, button_delete and progress_save.
     */
    private final int layout;
    private List<MediaItem> items = new ArrayList<>();
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    private final PublishSubject<Integer> saveClicks = PublishSubject.create();
    private final PublishSubject<Integer> deleteClicks = PublishSubject.create();

    public RecentImageListAdapter(Context context) {
        this(context, R.layout.item_recent_image);
    }

    /**
     * Lets RecentVideoListAdapter reuse this adapter with the video cell layout.
     */
    protected RecentImageListAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public Observable<Integer> itemClicks() {
        return itemClicks;
    }

    public Observable<Integer> saveClicks() {
        return saveClicks;
    }

    public Observable<Integer> deleteClicks() {
        return deleteClicks;
    }

    public void setItems(List<MediaItem> items) {
        // The list is kept as given and every cell is rebound.
        this.items = items;
        notifyDataSetChanged();
    }

    public MediaItem getItem(int position) {
        // Throws for positions outside the list, including -1.
        return items.get(position);
    }

    public void showSaveProgress(View cell) {
        cell.findViewById(R.id.progress_save).setVisibility(View.VISIBLE);
    }

    public void hideSaveProgress(View cell) {
        cell.findViewById(R.id.progress_save).setVisibility(View.GONE);
    }

    /**
     * Fades the cell out; the item stays in the list, so the cell comes back once the fade ends.
     */
    public void animateRemove(final View cell) {
        cell.animate().alpha(0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Resetting alpha matters because RecyclerView reuses the cell for other items.
                cell.setAlpha(1f);
            }
        }).start();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per holder here rather than on bind, so they read the
        // holder's position at click time. getAdapterPosition gives -1 while the holder has no
        // valid position, and that value is pushed too.
        final ViewHolder holder = new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.imageThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClicks.onNext(holder.getAdapterPosition());
            }
        });
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClicks.onNext(holder.getAdapterPosition());
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClicks.onNext(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        // The transition name is the item's path, so each cell's shared element name is distinct
        // per file.
        holder.imageThumbnail.setTransitionName(item.getPath());
        Glide.with(context).load(new File(item.getTitle())).into(holder.imageThumbnail);
        // Exactly one of the two buttons shows: save for unsaved items, delete for saved ones.
        holder.saveButton.setVisibility(item.isSaved() ? View.GONE : View.VISIBLE);
        holder.deleteButton.setVisibility(item.isSaved() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Public so that subclasses can reach holder.itemView after calling super.onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageThumbnail;
        final View saveButton;
        final View deleteButton;

        ViewHolder(View itemView) {
            super(itemView);
            imageThumbnail = itemView.findViewById(R.id.image_thumbnail);
            saveButton = itemView.findViewById(R.id.button_save);
            deleteButton = itemView.findViewById(R.id.button_delete);
        }
    }
}
