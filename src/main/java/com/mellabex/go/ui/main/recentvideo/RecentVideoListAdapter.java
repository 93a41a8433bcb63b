/*
 * Reuses the recent image adapter with the video cell layout and adds a fourth click stream for a
 * detail button, which carries adapter positions like the other three.
 */
package com.mellabex.go.ui.main.recentvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mellabex.go.R;
import com.mellabex.go.ui.main.recentimage.RecentImageListAdapter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The recent image grid's adapter over video cells, which add a detail button.
 */
public class RecentVideoListAdapter extends RecentImageListAdapter {
    private final PublishSubject<Integer> detailClicks = PublishSubject.create();

    public RecentVideoListAdapter(Context context) {
        super(context, R.layout.item_recent_video);
    }

    public Observable<Integer> getDetailClicks() {
        return detailClicks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Calling super first wires the three base streams, so item_recent_video must hold their
        // views as well as button_detail.
        final ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.findViewById(R.id.button_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailClicks.onNext(holder.getAdapterPosition());
            }
        });
        return holder;
    }
}
