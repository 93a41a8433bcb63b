/*
 * Shows recent videos in a two-column grid and passes user actions to a RecentVideoPresenter,
 * which answers through the RecentVideoView methods here. onCreateView wires everything: it
 * injects dependencies, binds views, registers itself with the presenter, subscribes to the
 * adapter's click streams and starts loading. onDestroyView stops change updates. Deleting goes
 * through a confirm dialog and DeleteClickListener, while saving waits briefly behind a per-cell
 * progress indicator. The progress bar, list and empty message are switched among showLoading,
 * showItems and showEmptyState.
 */
package com.mellabex.go.ui.main.recentvideo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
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

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class RecentVideoFragment extends BaseFragment implements RecentVideoView {
    View rootView;

    @BindView(R.id.no_recent_images_msg_text_view)
    TextView noRecentImagesMsgTextView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    RecentVideoPresenter presenter;
    RecentVideoListAdapter adapter;
    GridLayoutManager layoutManager;

    /**
     * Arguments are set to an empty Bundle, so getArguments() returns non-null for this fragment.
     */
    public static RecentVideoFragment newInstance() {
        Bundle arguments = new Bundle();
        RecentVideoFragment fragment = new RecentVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void showLoading(final boolean loading) {
        // With loading false the progress bar hides and the list shows, but the empty message is
        // left as it was. With loading true the list and the message both hide.
        if (!loading) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noRecentImagesMsgTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRemovedMessage() {
        Toast.makeText(requireContext(), getResources().getString(R.string.status_removed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openImageSlider(int position, MediaItem mediaItem) {
        // The host activity must be a StatusActivity, or this cast throws ClassCastException. The
        // activity also supplies the IS_INDO flag and the interstitial call below.
        StatusActivity activity = (StatusActivity) requireActivity();
        // The tapped cell's thumbnail is the shared element. The same transition name goes into
        // the extra and into the transition so both sides use one name.
        ImageView imgView = layoutManager.findViewByPosition(position).findViewById(R.id.image_thumbnail);
        Intent intent = new Intent(getActivity(), ImageSliderActivity.class);

        Bundle extras = new Bundle();
        extras.putInt("imageType", 2);
        extras.putParcelable("imageData", mediaItem);
        extras.putBoolean("IS_INDO", activity.getIsIndo());
        intent.putExtras(extras);
        intent.putExtra("imageTransitionName", ViewCompat.getTransitionName(imgView));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), imgView, ViewCompat.getTransitionName(imgView));
        startActivity(intent, options.toBundle());
        activity.showInterstitialIfReady();
    }

    @Override
    public void openVideo(MediaItem item, int adapterPosition) {
        // The VM policy lets the file URI leave the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The item's title is used as the file path. Playback goes to whichever app handles
        // viewing video/mp4.
        intent.setDataAndType(Uri.fromFile(new File(item.getTitle())), "video/mp4");
        startActivity(intent);
    }

    @Override
    public void showSavedMessage() {
        Toast.makeText(requireContext(), getResources().getString(R.string.status_saved), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyState() {
        // Whatever setLoading does to visibility, the two lines after it leave the message shown
        // and the list hidden.
        presenter.setLoading(false);
        noRecentImagesMsgTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteDialog(final MediaItem mediaItem, final int position) {
        String title = getString(R.string.title_delete_confirm_dialog);
        String description = getString(R.string.msg_alert_delete_item_confirm);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The positive button gets this fragment, a progress dialog not yet shown, the position
        // and the item. The negative button only closes the dialog.
        DialogInterface.OnClickListener positiveClickListener = new DeleteClickListener(this, progressDialog, position, mediaItem);

        DialogUtils.showConfirmDialog(getActivity(), title, description, positiveClickListener,  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showItems(List<MediaItem> items) {
        recyclerView.setVisibility(View.VISIBLE);
        presenter.setLoading(false);
        noRecentImagesMsgTextView.setVisibility(View.GONE);
        adapter.setItems(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before presenter and adapter are used below.
        getTheApplication().getComponent().inject(this);
        rootView = inflater.inflate(R.layout.fragment_recent_video, container, false);
        // Views are bound before setValue and setLoading, which touch progressBar and
        // recyclerView.
        ButterKnife.bind(this, rootView);

        presenter.setValue(this);
        presenter.setLoading(true);

        // Two columns. The same layoutManager later maps adapter positions back to on-screen cells
        // for the slider transition, save progress and the delete animation.
        layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(layoutManager);
        // Each click stream emits an Integer used as the adapter position of the tapped cell. The
        // item is read from the adapter with that position when the click arrives.
        adapter.getDetailClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                presenter.onItemDetail(adapter.getItem(integer), integer);

            }
        });
        adapter.saveClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(final Integer position) {
                // The cell view is looked up once at click time and reused when the delayed
                // runnable hides the progress 500 ms later on the main thread.
                final View view = layoutManager.findViewByPosition(position);
                adapter.showSaveProgress(view);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The item is read from the adapter again when the delay ends, using the
                        // position captured at the click.
                        presenter.saveItem(adapter.getItem(position));
                        adapter.hideSaveProgress(view);
                    }
                }, 500);

            }
        });
        adapter.itemClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                presenter.onItemClick(adapter.getItem(integer), integer);
            }
        });
        adapter.deleteClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                presenter.onDeleteClicked(adapter.getItem(position), position);
            }
        });
        recyclerView.setAdapter(adapter);

        presenter.setLoading(true);
        // The progress state stays until showItems or showEmptyState, since both of them call
        // setLoading(false).
        presenter.loadItems();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadItems();
                // The refresh spinner is cleared as soon as loadItems returns, not when new items
                // arrive.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter's change updates before the base class tears down the view.
        presenter.unsubscribeChanges();
        super.onDestroyView();
    }
}
