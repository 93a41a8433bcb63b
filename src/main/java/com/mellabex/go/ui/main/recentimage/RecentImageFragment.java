/*
 * Shows recent image media items in a three-column grid, with open, save and delete actions on
 * each card. onCreateView injects the presenter, registers this fragment as its view, subscribes
 * to the adapter's three click streams and asks the presenter to load items; the view methods
 * below are its callbacks. Opening an item starts ImageSliderActivity with a shared-element
 * transition on the thumbnail, then lets the host StatusActivity count the open toward an
 * interstitial. onDestroyView tells the presenter to drop its change subscriptions.
 */
package com.mellabex.go.ui.main.recentimage;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellabex.go.R;
import com.mellabex.go.base.BaseFragment;
import com.mellabex.go.model.MediaItem;
import com.mellabex.go.ui.detail.ImageSliderActivity;
import com.mellabex.go.ui.main.StatusActivity;
import com.mellabex.go.util.DialogUtils;

import androidx.core.view.ViewCompat;

import java.util.List;

import rx.functions.Action1;

public class RecentImageFragment extends BaseFragment implements RecentImageView {
    /**
     * Set by the component's inject call at the start of onCreateView.
     */
    RecentImagePresenter presenter;
    @BindView(R.id.rv_photos) RecyclerView recyclerView;
    @BindView(R.id.tv_no_media) TextView noRecentImagesMsgTextView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Never constructed in this fragment, so it must already be set when onCreateView subscribes
     * to it.
     */
    RecentImageListAdapter photoAdapter;
    /**
     * Also used to map an adapter position back to its card view; findViewByPosition gives null
     * for items that are not laid out.
     */
    GridLayoutManager layoutManager;
    View rootView;

    @Override
    public void showLoading(boolean isLoading) {
        if(isLoading){
            recyclerView.setVisibility(View.GONE);
            noRecentImagesMsgTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSavedMessage() {
        Toast.makeText(
                requireContext(),
                getResources().getString(R.string.status_saved),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRemovedMessage() {
        Toast.makeText(
                requireContext(),
                getResources().getString(R.string.status_removed),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress dialog is created but not shown here. It goes to DeleteConfirmListener,
     * together with the item and its position, as the confirm action, while the cancel button only
     * closes the dialog.
     */
    @Override
    public void showDeleteDialog(MediaItem item, int position) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        String title = getString(R.string.title_delete_confirm_dialog);
        String message = getString(R.string.msg_alert_delete_item_confirm);

        DialogInterface.OnClickListener deleteListener = new DeleteConfirmListener(RecentImageFragment.this,
                progressDialog, position, item);

        DialogUtils.showConfirmDialog(
                getActivity(),
                title,
                message,
                deleteListener,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void openImage(int position, MediaItem item) {
        StatusActivity activity = (StatusActivity) requireActivity();
        View itemView = layoutManager.findViewByPosition(position);
        ImageView imgView = itemView.findViewById(R.id.image_thumbnail);
        Intent itemIntent = new Intent(getActivity(), ImageSliderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("imageType", 0);
        bundle.putParcelable("imageData", item);
        bundle.putBoolean("IS_INDO", activity.getIsIndo());
        itemIntent.putExtras(bundle);
        itemIntent.putExtra("imageTransitionName", ViewCompat.getTransitionName(imgView));
        startActivity(itemIntent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), imgView, ViewCompat.getTransitionName(imgView)).toBundle());

        activity.showInterstitialIfReady();
    }

    @Override
    public void showItems(List<MediaItem> data) {
        recyclerView.setVisibility(View.VISIBLE);
        presenter.setLoading(false);
        noRecentImagesMsgTextView.setVisibility(View.GONE);
        // The adapter gets the list as given; only showEmptyState shows the empty message.
        photoAdapter.setItems(data);
    }

    @Override
    public void showEmptyState() {
        presenter.setLoading(false);
        noRecentImagesMsgTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public static RecentImageFragment newInstance(){
        Bundle args = new Bundle();
        RecentImageFragment fragment = new RecentImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first, because presenter and photoAdapter are used straight after.
        getTheApplication().getComponent().inject(this);
        rootView = inflater.inflate(R.layout.fragment_recent_pics, container, false);
        ButterKnife.bind(this, rootView);
        presenter.setValue(this);
        presenter.setLoading(true);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Clicks arrive as adapter positions, and the item is read from the adapter when the click
        // is handled.
        photoAdapter.itemClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                presenter.onItemOpened(photoAdapter.getItem(position), position);

            }
        });
        photoAdapter.saveClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(final Integer position) {
                // The card is looked up at click time and kept for the delayed hide.
                final View cardView = layoutManager.findViewByPosition(position);
                photoAdapter.showSaveProgress(cardView);
                // The save runs half a second later on the main thread, so the card's progress
                // shows for that long. The item is read from the adapter only when the delay ends.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.saveItem(photoAdapter.getItem(position));
                        photoAdapter.hideSaveProgress(cardView);
                    }
                }, 500L);
            }
        });
        photoAdapter.deleteClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                presenter.onDeleteClicked(photoAdapter.getItem(position), position);
            }
        });
        recyclerView.setAdapter(photoAdapter);
        presenter.setLoading(true);
        // First load; the refresh listener below repeats it.
        presenter.loadItems();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadItems();
                // The spinner is stopped as soon as loadItems returns, not when the items are
                // shown.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Asks the presenter to stop its change subscriptions before the view is torn down.
        presenter.unsubscribeChanges();
        super.onDestroyView();
    }
}
