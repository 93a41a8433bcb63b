package com.mellabex.go.ui.main.recentvideo;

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
 * Grid cells of the recent videos; the click streams carry the adapter position of the cell.
 * getDeleteClicks is the save button's stream, getRemoveClicks the delete button's.
 */
public class RecentVideoListAdapter extends RecyclerView.Adapter<RecentVideoListAdapter.ViewHolder> {
    private final Context context;
    private List<MediaItem> items = new ArrayList<>();
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    private final PublishSubject<Integer> detailClicks = PublishSubject.create();
    private final PublishSubject<Integer> saveClicks = PublishSubject.create();
    private final PublishSubject<Integer> removeClicks = PublishSubject.create();

    public RecentVideoListAdapter(Context context) {
        this.context = context;
    }

    public Observable<Integer> getItemClicks() {
        return itemClicks;
    }

    public Observable<Integer> getDetailClicks() {
        return detailClicks;
    }

    public Observable<Integer> getDeleteClicks() {
        return saveClicks;
    }

    public Observable<Integer> getRemoveClicks() {
        return removeClicks;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MediaItem getItem(int position) {
        return items.get(position);
    }

    public void startProgress(View cell) {
        cell.findViewById(R.id.progress_save).setVisibility(View.VISIBLE);
    }

    public void stopProgress(View cell) {
        cell.findViewById(R.id.progress_save).setVisibility(View.GONE);
    }

    /**
     * Fades the cell out; the item stays in the list, so the cell comes back once the fade ends.
     */
    public void animateRemoval(final View cell) {
        cell.animate().alpha(0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                cell.setAlpha(1f);
            }
        }).start();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_video, parent, false));
        holder.imageThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClicks.onNext(holder.getAdapterPosition());
            }
        });
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailClicks.onNext(holder.getAdapterPosition());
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
                removeClicks.onNext(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        holder.imageThumbnail.setTransitionName(item.getPath());
        Glide.with(context).load(new File(item.getTitle())).into(holder.imageThumbnail);
        holder.saveButton.setVisibility(item.isSaved() ? View.GONE : View.VISIBLE);
        holder.deleteButton.setVisibility(item.isSaved() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageThumbnail;
        final View detailButton;
        final View saveButton;
        final View deleteButton;

        ViewHolder(View itemView) {
            super(itemView);
            imageThumbnail = itemView.findViewById(R.id.image_thumbnail);
            detailButton = itemView.findViewById(R.id.button_detail);
            saveButton = itemView.findViewById(R.id.button_save);
            deleteButton = itemView.findViewById(R.id.button_delete);
        }
    }
}
