/*
 * Robolectric tests of ImageSliderActivity, a pager over one list of status items whose toolbar
 * menu acts on the current item. setUp writes two images and two videos with distinct times and
 * builds a Cache straight from the application. open starts the activity with the list type, the
 * tapped item and its path as transition name. idle, menu and page advance the looper, run menu
 * actions and find views in the page on screen.
 */
package com.mellabex.go.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellabex.go.R;
import com.mellabex.go.data.Cache;
import com.mellabex.go.model.MediaItem;
import com.mellabex.go.ui.detail.imagedetails.ImageDetailsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageSliderActivityTest {
    private Application app;
    private Cache cache;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        dir.mkdirs();
        String[] names = {"a.jpg", "b.jpg", "c.mp4", "d.mp4"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
            // Times one second apart make later names newer. So the recent lists come out b.jpg
            // then a.jpg, and d.mp4 then c.mp4.
            f.setLastModified(1_600_000_000_000L + i * 1000L);
        }
        cache = new Cache(app);
    }

    @After
    public void tearDown() {
        // toolbarVisible is static, so a test that toggles it would otherwise carry its value into
        // later tests in the same process.
        ImageDetailsFragment.toolbarVisible = true;
    }

    private ImageSliderActivity open(int type, MediaItem item) {
        // The type picks the list as the tests use it: 0 for recent images, 1 for saved items, 2
        // for recent videos.
        Intent intent = new Intent(app, ImageSliderActivity.class)
                .putExtra("imageType", type).putExtra("imageData", item)
                .putExtra("IS_INDO", false).putExtra("imageTransitionName", item.getPath());
        ImageSliderActivity activity = Robolectric.buildActivity(ImageSliderActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    private void idle(long ms) {
        // idleFor advances the clock and runs the tasks that fall due. The extra idle() then runs
        // anything those tasks posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void menu(ImageSliderActivity activity, int id) {
        activity.toolbar.getMenu().performIdentifierAction(id, 0);
        idle(0);
    }

    private View page(ImageSliderActivity activity, int id) {
        View view = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A pager adapter marks only the current page's fragment as menu-visible, so this
            // finds the view in the page on screen. It returns null when no page matches.
            if (f instanceof ImageDetailsFragment && f.isMenuVisible()) view = f.getView().findViewById(id);
        }
        return view;
    }

    @Test
    public void eachTabOpensItsListAtTheTappedItem() {
        // Saving the newest image and the newest video gives the saved list two items. So each of
        // the three lists has two pages, and opening at index 1 must land on the second.
        cache.saveItem(cache.getRecentImages().get(0));
        cache.saveItem(cache.getRecentVideos().get(0));
        List<List<MediaItem>> lists = List.of(cache.getRecentImages(), cache.getSavedItems(), cache.getRecentVideos());
        for (int type = 0; type < 3; type++) {
            List<MediaItem> list = lists.get(type);
            ImageSliderActivity activity = open(type, list.get(1));
            assertEquals(2, activity.viewPager.getAdapter().getCount());
            assertEquals(1, activity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void imageShownAndTapTogglesToolbar() throws InterruptedException {
        ImageSliderActivity activity = open(0, cache.getRecentImages().get(0));
        ImageView image = (ImageView) page(activity, R.id.image_view);
        // Glide loads off the main thread, so the test polls up to 50 times at 100 ms, idling
        // between polls, until a drawable arrives.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, page(activity, R.id.play_image_view).getVisibility());
        // Each tap toggles the toolbar, and a second of idling lets the hide or show finish. After
        // it is shown again, its translation is back at 0.
        image.performClick();
        idle(1000);
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        image.performClick();
        idle(1000);
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertEquals(0f, activity.toolbar.getTranslationY(), 0f);
    }

    @Test
    public void imageReadyAfterItsPageIsDroppedIsIgnored() throws Exception {
        // Two more images make four image pages. With the pager's default one-page offscreen
        // limit, jumping to page 3 and back drops pages whose loads are still paused.
        for (String name : new String[]{"e.jpg", "f.jpg"}) {
            Files.write(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/" + name).toPath(), new byte[]{1});
        }
        ImageSliderActivity activity = open(0, cache.getRecentImages().get(0));
        // Loads started while paused end only after their pages are gone, as slow loads do.
        Glide.with(activity).pauseRequests();
        activity.viewPager.setCurrentItem(3, false);
        idle(0);
        activity.viewPager.setCurrentItem(0, false);
        idle(0);
        Glide.with(activity).resumeRequests();
        // The resumed loads get two seconds to finish, and the page on screen must still show a
        // drawable afterwards.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertNotNull(((ImageView) page(activity, R.id.image_view)).getDrawable());
    }

    @Test
    public void videoPlayButtonOpensVideo() {
        MediaItem video = cache.getRecentVideos().get(0);
        // Type 2 is recent videos. The play button starts a video/mp4 VIEW intent on a file URI
        // whose path equals the item's title, the file path.
        ImageSliderActivity activity = open(2, video);
        View play = page(activity, R.id.play_image_view);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("video/mp4", started.getType());
        assertEquals("file", started.getData().getScheme());
        assertEquals(video.getTitle(), started.getData().getPath());
    }

    @Test
    public void repostNeedsWhatsApp() throws Exception {
        ImageSliderActivity activity = open(0, cache.getRecentImages().get(0));
        // The first repost finds no app for the send, so it shows install_whatsapp and starts
        // nothing.
        menu(activity, R.id.item_repost);
        assertEquals(app.getString(R.string.install_whatsapp), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Registering an activity in that package with a SEND filter for image/jpeg makes the
        // second repost start a send aimed at that package, with a file URI as the stream.
        ComponentName wa = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wa);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wa, filter);
        menu(activity, R.id.item_repost);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", started.getPackage());
        assertEquals(Intent.ACTION_SEND, started.getAction());
        Uri stream = started.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
    }

    @Test
    public void shareOpensChooser() {
        ImageSliderActivity activity = open(0, cache.getRecentImages().get(0));
        menu(activity, R.id.item_share);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals(app.getString(R.string.share_title), started.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void saveCopiesAfterOneSecondAndSwapsToDelete() {
        ImageSliderActivity activity = open(0, cache.getRecentImages().get(0));
        // Saving is delayed. Nothing is copied at 500 ms. By 1100 ms the copy exists, a toast
        // confirms it, and the menu shows delete in place of save.
        menu(activity, R.id.item_save_image);
        idle(500);
        assertTrue(cache.getSavedItems().isEmpty());
        idle(600);
        assertEquals(1, cache.getSavedItems().size());
        assertEquals(app.getString(R.string.status_saved), ShadowToast.getTextOfLatestToast());
        Menu m = activity.toolbar.getMenu();
        assertFalse(m.findItem(R.id.item_save_image).isVisible());
        assertTrue(m.findItem(R.id.item_delete).isVisible());
    }

    @Test
    public void deleteInSavedListRemovesCopyAndPage() {
        cache.saveItem(cache.getRecentImages().get(0));
        // Type 1 is the saved list, holding its one item. Confirming delete removes the copy,
        // empties the adapter and finishes the activity within 1100 ms.
        ImageSliderActivity activity = open(1, cache.getSavedItems().get(0));
        menu(activity, R.id.item_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1100);
        assertTrue(cache.getSavedItems().isEmpty());
        assertEquals(app.getString(R.string.status_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.viewPager.getAdapter().getCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upClosesSlider() {
        ImageSliderActivity activity = open(0, cache.getRecentImages().get(0));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
