/*
 * Shows saved media items in a two-column grid. The user can open an item, or long-press to start
 * selection mode and delete the selected items. onCreateView injects the presenter and adapter,
 * binds the views, registers this fragment as the presenter's view, wires the adapter's click,
 * long-click and selection-mode streams, and asks the presenter to load items. The presenter calls
 * back through the SavedView methods to switch between progress bar, grid and empty message, open
 * the detail screen, confirm deletion and report removal. Deletion runs through
 * DeleteConfirmListener and DeleteRunnable, and onDestroyView calls presenter.unsubscribeChanges.
 */
package com.mellabex.go.ui.main.saved;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.mellabex.go.util.ThemeUtil;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SavedFragment extends BaseFragment implements SavedView {
    private static final String LOG_TAG =SavedFragment.class.getSimpleName() ;

    /**
     * Package-private because DeleteRunnable reads it directly. It stays null until onCreateView runs
     * injection.
     */
    SavedPresenter presenter;

    /**
     * Never assigned in this class. setAdapter in onCreateView relies on the inject call there
     * having set it.
     */
    SavedListAdapter adapter;

    @BindView(R.id.images_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.msg_no_media_text_view)
    TextView noStatusTextView;

    View rootView;

    private GridLayoutManager layoutManager;


    public SavedFragment() {
    }

    public static SavedFragment newInstance() {
        // The Bundle holds nothing; setting it only makes getArguments return a non-null Bundle.
        Bundle args = new Bundle();
        SavedFragment fragment = new SavedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading(boolean loading) {
        // Loading swaps the grid for the progress bar. Leaving it hides the bar and shows
        // the grid again.
        if (loading) {
            recyclerView.setVisibility(View.GONE);
            noStatusTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // The empty message is left as it is here. Only showEmptyState makes it visible again
            // after loading hid it.
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemsDeleted() {
        Toast msg = Toast.makeText(requireContext(), getResources().getString(R.string.status_removed), Toast.LENGTH_SHORT);
        msg.show();
    }

    @Override
    public void openImageSlider(int currentItemIndex, MediaItem item) {
        // The host must be a StatusActivity, since it supplies getIsIndo and
        // showInterstitialIfReady; any other host makes this cast throw ClassCastException.
        StatusActivity activity = (StatusActivity) requireActivity();
        View v = layoutManager.findViewByPosition(currentItemIndex);
        // This cell's thumbnail becomes the shared element of the scene transition below.
        ImageView imageView = (ImageView) v.findViewById(R.id.image_thumbnail);

        Intent intent = new Intent(getActivity(), ImageSliderActivity.class);

        Bundle bundle = new Bundle();

        bundle.putInt("imageType", 1);
        // The extras carry the item itself as a Parcelable plus the host activity's getIsIndo
        // value.
        bundle.putParcelable("imageData", item);
        bundle.putBoolean("IS_INDO", activity.getIsIndo());
        intent.putExtras(bundle);

        // The thumbnail's transition name is sent as an extra and is also used as the
        // shared-element name in the animation options.
        String transitionName = ViewCompat.getTransitionName(imageView);
        intent.putExtra("imageTransitionName", transitionName);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), imageView, ViewCompat.getTransitionName(imageView));
        startActivity(intent, options.toBundle());

        // Runs after the slider activity is started; whether anything shows is up to
        // StatusActivity.
        activity.showInterstitialIfReady();
    }

    @Override
    public void showEmptyState() {
        presenter.setLoading(false);
        // The grid is hidden after setLoading(false), so it stays hidden even if that call made it
        // visible.
        recyclerView.setVisibility(View.GONE);
        noStatusTextView.setVisibility(View.VISIBLE);

    }

    @Override
    public void displayLoadedItems(List<MediaItem> itemList) {
        recyclerView.setVisibility(View.VISIBLE);
        presenter.setLoading(false);
        // The empty message is hidden in case an earlier showEmptyState left it visible, and the
        // adapter's items are then replaced with the new list.
        noStatusTextView.setVisibility(View.GONE);
        adapter.setItems(itemList);
    }


    /**
     * Asks the user to confirm deleting the items. Only the positive button
     * deletes, through DeleteConfirmListener, and the other button just dismisses.
     */
    @Override
    public void showDeleteDialog(final List<MediaItem> items) {
        DialogInterface.OnClickListener listener;
        String confirmationTitle;
        String msg;
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(getActivity());
        confirmationTitle = getString(R.string.title_delete_confirm_dialog);
        // One item gets a fixed message. For more items the count is put straight in front of a
        // string resource, so 3 items gives "3" followed by that text, with no space added.
        if (items.size() == 1) {
            msg = getString(R.string.msg_alert_delete_item_confirm);

        } else {
            msg = items.size() + getResources().getString(R.string.status_item_removed);

        }
        // The listener keeps this same list object, which DeleteRunnable later hands to the
        // presenter's deleteItems.
        listener = new DeleteConfirmListener(this, progressDialog, items);

        DialogUtils.showConfirmDialog(getActivity(), confirmationTitle,
                msg, listener, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This only runs while setHasOptionsMenu(true) is in effect, which the selection-mode
        // subscriber below turns on. The icons are tinted with the primary color.
        inflater.inflate(R.menu.item_selected_contextual_menu, menu);
        ThemeUtil.tintMenuIcons(menu, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must come first, because presenter and adapter are used a few lines below.
        getTheApplication().getComponent().inject(this);
        rootView = inflater.inflate(R.layout.fragment_saved_pics, container, false);
        // Views are bound before setValue, so the fields exist when the presenter calls back into
        // this fragment.
        ButterKnife.bind(this, rootView);
        presenter.setValue(this);
        presenter.setLoading(true);
        // Two columns. The manager is kept in a field so openImageSlider can find a cell's view by
        // index.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // In selection mode a click toggles the item, otherwise it opens the detail view.
        adapter.getItemClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer currentItemIndex) {
                if (adapter.isSelectionMode()) {
                    adapter.toggleSelection(currentItemIndex);
                    // Deselecting the last item ends selection mode, so selection mode never stays
                    // on with nothing selected.
                    if (adapter.getSelectedPositions().isEmpty()) {
                        adapter.setSelectionMode(false);
                    }
                } else {
                    MediaItem item = adapter.getItem(currentItemIndex);
                    presenter.onItemDetail(item, currentItemIndex);
                }
            }
        });

        // A long click starts selection mode with the pressed item selected.
        adapter.getItemLongClicks().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer currentItemIndex) {
                // A long click while already selecting does nothing, so it cannot toggle an item
                // off.
                if (!adapter.isSelectionMode()) {
                    adapter.setSelectionMode(true);
                    adapter.toggleSelection(currentItemIndex);
                }
            }
        });


        // Passes the new mode to setHasOptionsMenu. Any exception there is logged and swallowed, so the fragment
        // keeps running.
        adapter.getSelectionModeChanges().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean selectMode) {
                try {
                    if (selectMode) {
                        setHasOptionsMenu(true);
                    } else {
                        setHasOptionsMenu(false);
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "call: Error messing with actionbar from a fragment");
                    e.printStackTrace();
                }
            }
        });

        // Loading is switched on again just before loadItems. displayLoadedItems and
        // showEmptyState each switch it off through setLoading(false).
        presenter.setLoading(true);
        presenter.loadItems();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadItems();
                // The refresh spinner is stopped as soon as loadItems returns.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every path returns true, so the menu event is never passed on, even for ids not handled
        // here.
        switch (item.getItemId()) {
            case android.R.id.home:
                adapter.setSelectionMode(false);
                return true;
            case R.id.delete:
                // Positions are turned into items now, before selection mode is left and the list
                // is reloaded below. For example, positions [0, 3] give the items at those two
                // cells, in the order getSelectedPositions lists them.
                List<Integer> selectAll = adapter.getSelectedPositions();
                // An empty selection skips the presenter call, but the code after this block still
                // leaves selection mode and reloads.
                if (!selectAll.isEmpty()) {
                    List<MediaItem> list = new ArrayList<>();
                    for (int i = 0; i < selectAll.size(); i++) {
                        MediaItem item1 = adapter.getItem(selectAll.get(i));
                        list.add(item1);
                    }
                    presenter.onDeleteRequested(list);
                }
                adapter.setSelectionMode(false);
                presenter.loadItems();

                return true;
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        // presenter.unsubscribeChanges runs before super.onDestroyView, while this fragment's
        // views still exist.
        presenter.unsubscribeChanges();
        super.onDestroyView();
    }
}
