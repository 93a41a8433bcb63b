/*
 * Shows one media item full screen inside the image slider and offers save, delete, share and
 * repost actions for it. newInstance packs the item and a type code into the arguments.
 * onCreateView injects the presenter, binds the views, reads those arguments and loads the item's
 * file with Glide while the enter transition waits. The menu built from the type code drives
 * onOptionsItemSelected, which calls the presenter after a one-second delay behind a progress
 * dialog. The presenter answers through showSavedStatus or showRemovedStatus. The static
 * toolbarVisible flag is shared by every page, so a toolbar hidden on one page stays hidden on the
 * next.
 */
package com.mellabex.go.ui.detail.imagedetails;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mellabex.go.R;
import com.mellabex.go.base.BaseFragment;
import com.mellabex.go.model.MediaItem;
import com.mellabex.go.ui.detail.ImageSliderActivity;
import com.mellabex.go.util.DialogUtils;

import java.io.File;
import java.util.List;

public class ImageDetailsFragment extends BaseFragment implements ImageDetailsView {

    /**
     * imageView and playImageView are filled by ButterKnife.bind in onCreateView and are null
     * before that.
     */
    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.play_image_view)
    ImageView playImageView;

    /**
     * Assigned by getComponent().inject(this) and package-private so the injector in this package
     * can write it; it must be set before presenter.setValue runs.
     */
    ImageDetailsPresenter presenter;

    /**
     * Kept from onCreateOptionsMenu because onOptionsItemSelected needs both the save item and the
     * delete item to swap them.
     */
    private Menu menu;

    private MediaItem imageData;
    /**
     * Static, so one value is shared by all fragments of this class. It flips only when a toggle
     * animation ends, and onCreateView reads it to hide the bar on pages created later.
     */
    public static boolean toolbarVisible = true;
    /**
     * The host activity's toolbar, found by R.id.toolbar; toggleToolbar slides it in and out.
     */
    private Toolbar actionBarToolbar;
    private ActionBar actionBar;

    /**
     * Type code read from the arguments. 0 and 2 offer save or delete depending on the saved
     * state, and 1 offers only delete and also reports deletions to the slider activity. It stays
     * -1 until onCreateView reads the arguments.
     */
    int imageType = -1;
    View rootView;

    /**
     * Arguments survive recreation of the fragment, and the keys must match the ones read in
     * onCreateView.
     */
    public static ImageDetailsFragment newInstance(MediaItem imageData, int imageType) {
        Bundle args = new Bundle();
        args.putParcelable("imageData", imageData);
        args.putInt("imageType", imageType);
        ImageDetailsFragment fragment = new ImageDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks for an activity that accepts an image/jpeg ACTION_SEND and whose package starts with a
     * listed prefix. Prefixes are tried in order; for each, the first matching resolver wins and
     * is pinned with setPackage. Returns null when nothing matches, which onOptionsItemSelected
     * turns into a toast.
     */
    private Intent createRepostIntent() {
        String[] packagePrefixes = {"com.whatsapp"};
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        List<ResolveInfo> resInfo = requireActivity().getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        if (!resInfo.isEmpty()) {
            for (String prefix : packagePrefixes) {
                for (ResolveInfo info : resInfo) {
                    String packageName = info.activityInfo.packageName;
                    if (packageName != null && packageName.startsWith(prefix)) {
                        share.setPackage(packageName);
                        return share;
                    }
                }
            }
        }
        return null;
    }

    /**
     * To hide, slides the toolbar up by the distance of its own bottom edge; to show, makes it
     * visible and slides it back to 0. toolbarVisible keeps the old state while the slide runs, so
     * a tap during an animation starts the same direction again.
     */
    private void toggleToolbar() {
        if (toolbarVisible) {
            actionBarToolbar.animate().translationY(-actionBarToolbar.getBottom()).setInterpolator(
                    new AccelerateInterpolator()).start();
        } else {
            actionBarToolbar.setVisibility(View.VISIBLE);
            actionBarToolbar.animate().translationY(0).setInterpolator(
                    new DecelerateInterpolator()).start();
        }

        // setListener on the toolbar's animator replaces any earlier listener, so the end event
        // uses the state this call started from.
        actionBarToolbar.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only after the slide ends, so the bar stays visible while it moves
                // out.
                if (toolbarVisible) {
                    actionBarToolbar.setVisibility(View.GONE);
                    toolbarVisible = false;
                } else {
                    toolbarVisible = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Called by the presenter only after the cache reports that the delete succeeded.
     */
    @Override
    public void showRemovedStatus() {
        Toast.makeText(requireContext(),getResources().getString (R.string.status_removed),Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the presenter only after the cache reports that the save succeeded.
     */
    @Override
    public void showSavedStatus() {
        Toast.makeText(requireContext(),getResources().getString (R.string.status_saved),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the shared-element enter transition until the Glide callbacks in onCreateView
        // release it, so the transition does not start before the image is ready.
        postponeEnterTransition();
        // The move transition animates the shared element named by imageView's transition name,
        // which onCreateView sets to the item's path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionInflater inflater = TransitionInflater.from(getContext());
            Transition transition = inflater.inflateTransition(android.R.transition.move);
            setSharedElementEnterTransition(transition);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_status_detail, menu);
        this.menu = menu;
        MenuItem save_item = menu.findItem(R.id.item_save_image);
        MenuItem delete_item = menu.findItem(R.id.item_delete);
        // This code only makes items visible. A type other than 0, 1 or 2 makes neither item
        // visible from here. Example: type 0 with a saved item shows delete, and with an unsaved
        // item shows save.
        switch (imageType) {
            case 0:
                if (imageData.isSaved()) {
                    delete_item.setVisible(true);
                } else {
                    save_item.setVisible(true);
                }
                break;
            case 1:
                delete_item.setVisible(true);
                break;
            case 2:
                if (imageData.isSaved()) {
                    delete_item.setVisible(true);
                } else {
                    save_item.setVisible(true);
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_image_details, container,
                false);

        // Must come before presenter.setValue below, because this call assigns presenter.
        getTheApplication().getComponent().inject(this);
        // Fills imageView and playImageView, which the Glide load and the click listeners below
        // use.
        ButterKnife.bind(this, rootView);

        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // The host must be an AppCompatActivity, or the cast throws.
        actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        actionBarToolbar = getActivity().findViewById(R.id.toolbar);
        // A page created while the bar is hidden keeps the bar hidden.
        if (!toolbarVisible) {
            actionBar.hide();
        }

        // Registers this fragment as the presenter's view, so saveImage and deleteImage can report
        // back to it.
        presenter.setValue(this);
        // The keys match those written by newInstance.
        imageData = getArguments().getParcelable("imageData");
        imageType = getArguments().getInt("imageType");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The item's path becomes the shared-element name used by the move transition set in
            // onCreate.
            imageView.setTransitionName(imageData.getPath());
        }

        // The image is read from the file named by the item's getTitle(), not from getPath(). Both
        // callbacks below start the postponed transition, so it runs whether the load succeeds or
        // fails.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(new File(imageData.getTitle()));
        requestBuilder.listener(new RequestListener<Drawable>() {
                              @Override
                              public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                  // Both callbacks return false so Glide still does its own
                                  // failure handling and sets the drawable itself. Any
                                  // NullPointerException from these calls is caught and dropped,
                                  // and in onResourceReady also the IllegalStateException of a
                                  // page that is no longer attached.
                                  try {
                                      startPostponedEnterTransition();
                                  } catch (NullPointerException ex) {
                                      ex.getMessage();
                                  }
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                  try {
                                      startPostponedEnterTransition();
                                      requireActivity().supportStartPostponedEnterTransition();
                                  } catch (NullPointerException | IllegalStateException ex) {
                                      ex.getMessage();
                                  }
                                  return false;
                              }
                          }
        );
        // into starts the load; the listener is attached above so that it sees the outcome.
        requestBuilder.into(imageView);

        // Flagged items get a play button that opens the title's file as a video/mp4 view intent.
        if (imageData.isFlagged()) {
            playImageView.setVisibility(View.VISIBLE);
        }

        // Tapping the image shows or hides the toolbar.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleToolbar();
            }
        });

        playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As for share, the VM policy lets the file URI leave the app.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(imageData.getTitle())), "video/mp4");
                startActivity(intent);
            }
        });


        return rootView;

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // menu comes from onCreateOptionsMenu. The dialog is created on every call, even for
        // actions that never show it.
        final MenuItem save_item =  menu.findItem(R.id.item_save_image);
        final MenuItem delete_item =  menu.findItem(R.id.item_delete);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());

        // Every path ends in return true, including ids not listed here, so every item click is
        // reported as handled.
        switch (item.getItemId()) {
            // Repost goes only to the pinned package; if none is found, a toast is shown and
            // nothing is sent.
            case R.id.item_repost:
                Intent intent = createRepostIntent();
                if (intent == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.install_whatsapp), Toast.LENGTH_SHORT).show();
                    break;
                }
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageData.getTitle())));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A failure to start the activity, such as no handler for the intent, falls back
                // to the same toast.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.install_whatsapp), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            // Share goes through a chooser with no pinned package, so any app that accepts
            // image/jpg can be picked.
            case R.id.item_share:
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/jpg");
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageData.getTitle())));
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_title)));
                break;
            // Save runs after a fixed 1000 ms delay on a Handler bound to the current thread's
            // looper, behind a dialog that cannot be cancelled. Afterwards save is hidden and
            // delete is shown, even if the cache reports failure; that result decides only whether
            // the toast appears.
            case R.id.item_save_image:
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                presenter.saveImage(imageData);
                                progressDialog.dismiss();
                                item.setVisible(false);
                                delete_item.setVisible(true);
                            }
                        }
                        , 1000);
                break;
            // Delete asks for confirmation first; the negative button only dismisses the dialog.
            case R.id.item_delete:
                String title = getString(R.string.title_delete_confirm_dialog);
                String message = getString(R.string.msg_alert_delete_item_confirm);
                DialogUtils.showConfirmDialog(getActivity(), title, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        presenter.deleteImage(imageData);
                                        item.setVisible(false);
                                        save_item.setVisible(true);
                                        // For type 1 the host is cast to ImageSliderActivity and
                                        // its delete handler receives the item, so the host must
                                        // be that activity.
                                        if (imageType == 1) {
                                            ((ImageSliderActivity) requireActivity()).getDeleteHandler().onItemDeleted(imageData);
                                        }
                                        progressDialog.dismiss();
                                    }
                                }
                                , 1000);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            // Last case, so no break is needed; the Up button acts like back.
            case android.R.id.home:
                requireActivity().onBackPressed();
        }
        return true;
    }

}
