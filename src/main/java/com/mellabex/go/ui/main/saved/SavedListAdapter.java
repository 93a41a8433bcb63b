/*
 * Binds saved MediaItem records to grid cells with Glide thumbnails and a check mark on selected
 * positions. Taps and long presses push adapter positions into two PublishSubjects, and the owner
 * decides what they mean by calling toggleSelection and setSelectionMode. setSelectionMode
 * announces each real change through a third subject.
 */
package com.mellabex.go.ui.main.saved;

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
 * Grid cells of the saved items, with a selection mode; the click streams carry the adapter
 * position of the cell.
 */
public class SavedListAdapter extends RecyclerView.Adapter<SavedListAdapter.ViewHolder> {
    private final Context context;
    private List<MediaItem> items = new ArrayList<>();
    /**
     * Holds positions rather than items, each at most once; setItems leaves it unchanged.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    private boolean selectionMode;
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    private final PublishSubject<Integer> itemLongClicks = PublishSubject.create();
    private final PublishSubject<Boolean> selectionModeChanges = PublishSubject.create();

    public SavedListAdapter(Context context) {
        this.context = context;
    }

    public Observable<Integer> getItemClicks() {
        return itemClicks;
    }

    public Observable<Integer> getItemLongClicks() {
        return itemLongClicks;
    }

    public Observable<Boolean> getSelectionModeChanges() {
        return selectionModeChanges;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        // A repeated value returns early, so subscribers see each change only once.
        if (this.selectionMode == selectionMode) {
            return;
        }
        this.selectionMode = selectionMode;
        // Leaving selection mode clears the selection and rebinds every cell so the marks vanish;
        // entering it rebinds nothing.
        if (!selectionMode) {
            selectedPositions.clear();
            notifyDataSetChanged();
        }
        selectionModeChanges.onNext(selectionMode);
    }

    public void toggleSelection(int position) {
        // remove(Object) removes by value: with [3], toggling 3 empties the list, whereas
        // remove(int) would look for index 3 and throw. Toggling does not check selectionMode.
        if (!selectedPositions.remove(Integer.valueOf(position))) {
            selectedPositions.add(position);
        }
        notifyItemChanged(position);
    }

    public List<Integer> getSelectedPositions() {
        // Returns a copy, so callers cannot change the selection.
        return new ArrayList<>(selectedPositions);
    }

    /**
     * The list is kept as given and every cell is rebound.
     */
    public void setItems(List<MediaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MediaItem getItem(int position) {
        // Throws for positions outside the list, including -1.
        return items.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is pushed when the holder has no valid position.
                itemClicks.onNext(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClicks.onNext(holder.getAdapterPosition());
                // Returning true consumes the long press, so a plain click is not also fired.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        holder.imageThumbnail.setTransitionName(item.getPath());
        Glide.with(context).load(new File(item.getTitle())).into(holder.imageThumbnail);
        // contains compares boxed values, so position 2 matches a stored 2.
        holder.selectedMark.setVisibility(selectedPositions.contains(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageThumbnail;
        final View selectedMark;

        ViewHolder(View itemView) {
            super(itemView);
            imageThumbnail = itemView.findViewById(R.id.image_thumbnail);
            selectedMark = itemView.findViewById(R.id.image_selected);
        }
    }
}
