/*
 * Drives StatusActivity under Robolectric against real files and a real Cache. put writes fake
 * statuses into external storage, start grants permissions (or not), launches with IS_INDO and
 * picks a tab, and the other helpers find list cells, click them, fire a pull-to-refresh and
 * answer the delete dialog. Time moves only when idle runs the paused main looper, so every step
 * that posts delayed work (the one-second tab load, the half-second save, the delayed delete) is
 * followed by idling at least that long. Tests seed Cache before start and read it afterwards to
 * see what the activity saved or removed.
 */
package com.mellabex.go.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellabex.go.R;
import com.mellabex.go.data.Cache;
import com.mellabex.go.model.MediaItem;
import com.mellabex.go.ui.detail.ImageSliderActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by each test and its helpers: getRecentImages and getRecentVideos list what put
     * wrote, and getSavedItems reflects what the activity saved or deleted.
     */
    private final Cache cache = new Cache(app);

    /**
     * Each file holds three bytes and is one second older than the name before it, so the first
     * name is newest. For put("a.jpg", "b.jpg"), a gets 1_600_000_000_000 ms and b
     * 1_599_999_999_000 ms. Tests rely on list position matching argument order.
     */
    private void put(String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // mkdirs returns false when the folder already exists, which a second call in one test can
        // hit; the result is not needed.
        dir.mkdirs();
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            f.setLastModified(1_600_000_000_000L - i * 1000L);
        }
    }

    /**
     * With granted false no permission is set, so the activity must request it. setup runs create
     * through resume, then the tab is jumped to without smooth scrolling and 100 ms are idled so
     * posted work and ad callbacks run.
     */
    private StatusActivity start(boolean granted, boolean indo, int tab) {
        if (granted) {
            shadowOf(app).grantPermissions(READ, WRITE);
        }
        Intent intent = new Intent(app, StatusActivity.class).putExtra("IS_INDO", indo);
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        activity.viewPager.setCurrentItem(tab, false);
        idle(100);
        return activity;
    }

    private StatusActivity start(int tab) {
        return start(true, false, tab);
    }

    /**
     * idleFor advances the looper clock and runs tasks due by then; the second idle runs anything
     * those tasks posted for the current time.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null for a position that is not laid out, so callers chaining findViewById fail
     * there with NullPointerException.
     */
    private View cell(StatusActivity a, int list, int position) {
        RecyclerView recyclerView = a.findViewById(list);
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /**
     * idle(0) runs what the click posted without moving the clock.
     */
    private void click(StatusActivity a, int list, int position, int view) {
        cell(a, list, position).findViewById(view).performClick();
        idle(0);
    }

    private int count(StatusActivity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private int shown(StatusActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * SwipeRefreshLayout offers no public way to fire its listener, so the private mListener field
     * is read by reflection and onRefresh called as a pull would; this breaks if the library
     * renames that field.
     */
    private void refresh(StatusActivity a, int layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(layout))).onRefresh();
        idle(0);
    }

    /**
     * Checks that the newest AlertDialog is the delete confirmation before pressing. A yes waits
     * 1100 ms so the delayed removal and its toast have run; a no only runs posted work.
     */
    private void confirm(boolean yes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.title_delete_confirm_dialog), shadowOf(dialog).getTitle());
        dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(yes ? 1100 : 0);
    }

    /**
     * Consumes the next started intent, so it can be checked once per launch. Callers pass type 0
     * for recent images, 2 for videos and 1 for saved items. The IS_INDO default of true makes the
     * assertFalse fail if the extra is missing.
     */
    private void assertSlider(StatusActivity a, int type, MediaItem item) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageSliderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("imageType", -1));
        assertEquals(item, intent.getParcelableExtra("imageData"));
        assertFalse(intent.getBooleanExtra("IS_INDO", true));
        assertEquals(item.getPath(), intent.getStringExtra("imageTransitionName"));
    }

    /**
     * The request uses code 10. After a grant, nothing loads at 900 ms; at 1000 ms the pager has
     * three tabs and the progress dialog is closed.
     */
    @Test
    public void withoutPermissionAsksThenLoadsTabsOneSecondAfterGrant() {
        StatusActivity a = start(false, false, 0);
        assertEquals(10, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(READ, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(a.viewPager.getAdapter());
        shadowOf(app).grantPermissions(READ, WRITE);
        a.onRequestPermissionsResult(10, new String[]{READ, WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // 900 plus 100 ms splits the one-second delay to prove the tabs do not load early.
        idle(900);
        assertNull(a.viewPager.getAdapter());
        idle(100);
        assertEquals(3, a.viewPager.getAdapter().getCount());
        assertEquals(app.getString(R.string.tab3), a.tabLayout.getTabAt(2).getText());
        assertFalse(progress.isShowing());
    }

    /**
     * Without a rationale, a denial opens no dialog. Once WRITE's rationale is set, a denial shows
     * the explanation, and its positive button issues a fresh request with code 10.
     */
    @Test
    public void denialAsksAgainOnlyWhenRationaleIsShown() {
        StatusActivity a = start(false, false, 0);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        a.onRequestPermissionsResult(10, new String[]{READ, WRITE}, denied);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        // Kept so assertNotSame can prove that the dialog's button made a new request.
        Object firstRequest = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(10, new String[]{READ, WRITE}, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_title), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.permission_message), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNotSame(firstRequest, shadowOf(a).getLastRequestedPermission());
        assertEquals(10, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    /**
     * After start's idle the stub interstitial is loaded. adCounter counts calls while it is ready
     * and resets on the call that shows it: every 3rd call by default, every 4th with IS_INDO. For
     * interval 3, calls 1 and 2 leave 1 and 2, and call 3 shows the ad and leaves 0.
     */
    @Test
    public void bannerShowsLineAndInterstitialShowsOnEveryThirdReadyCall() {
        for (boolean indo : new boolean[]{false, true}) {
            StatusActivity a = start(true, indo, 0);
            // The stub banner reports onAdLoaded on the looper, which start's idle delivers.
            assertEquals(View.VISIBLE, a.viewLine.getVisibility());
            int interval = indo ? 4 : 3;
            for (int i = 1; i < interval; i++) {
                a.showInterstitialIfReady();
                assertEquals(i, a.adCounter);
            }
            a.showInterstitialIfReady();
            assertEquals(0, a.adCounter);
            // The shown ad is replaced by a new one that is not loaded yet, so this call does not count.
            a.showInterstitialIfReady();
            assertEquals(0, a.adCounter);
        }
    }

    /**
     * Each row holds {refresh layout, list, empty message} ids for tabs 0 to 2. With no files
     * every tab shows its message and hides its list. After two images, one video and one saved
     * image, refreshing each tab lists 2, 1 and 1 items.
     */
    @Test
    public void tabsShowEmptyStateThenListNewFilesOnRefresh() throws Exception {
        StatusActivity a = start(1);
        int[][] tabs = {
                {R.id.swipe_refresh, R.id.rv_photos, R.id.tv_no_media},
                {R.id.swipe_refresh_layout, R.id.recycler_view, R.id.no_recent_images_msg_text_view},
                {R.id.swipeRefreshLayout, R.id.images_recycler_view, R.id.msg_no_media_text_view}};
        for (int[] tab : tabs) {
            assertEquals(View.VISIBLE, shown(a, tab[2]));
            assertEquals(View.GONE, shown(a, tab[1]));
        }
        put("a.jpg", "b.png", "c.mp4");
        // get(0) is a.jpg, the newest file.
        new Cache(app).saveItem(cache.getRecentImages().get(0));
        int[] counts = {2, 1, 1};
        for (int i = 0; i < 3; i++) {
            refresh(a, tabs[i][0]);
            assertFalse(((SwipeRefreshLayout) a.findViewById(tabs[i][0])).isRefreshing());
            assertEquals(View.GONE, shown(a, tabs[i][2]));
            assertEquals(View.VISIBLE, shown(a, tabs[i][1]));
            assertEquals(counts[i], count(a, tabs[i][1]));
        }
    }

    /**
     * Save shows the progress view at once, but the saved list stays empty until 500 ms pass. Then
     * the cell swaps save for delete and a toast confirms.
     */
    @Test
    public void imageSaveCopiesFileAndCellOffersDelete() throws Exception {
        put("a.jpg");
        StatusActivity a = start(0);
        assertEquals(View.GONE, cell(a, R.id.rv_photos, 0).findViewById(R.id.button_delete).getVisibility());
        click(a, R.id.rv_photos, 0, R.id.button_save);
        assertEquals(View.VISIBLE, cell(a, R.id.rv_photos, 0).findViewById(R.id.progress_save).getVisibility());
        assertTrue(cache.getSavedItems().isEmpty());
        idle(500);
        assertEquals(1, cache.getSavedItems().size());
        assertEquals(app.getString(R.string.status_saved), ShadowToast.getTextOfLatestToast());
        View cell = cell(a, R.id.rv_photos, 0);
        assertEquals(View.GONE, cell.findViewById(R.id.progress_save).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.button_save).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.button_delete).getVisibility());
    }

    @Test
    public void changesReloadAListOnceAfterRefreshAndNotAfterItsViewIsGone() throws Exception {
        put("a.jpg", "b.mp4");
        // Saved before start so the saved tab already holds an item.
        cache.saveItem(cache.getRecentVideos().get(0));
        StatusActivity a = start(0);
        // Refreshing before registering the observer keeps this refresh's own reload out of the
        // count.
        refresh(a, R.id.swipe_refresh);
        // A one-element array lets the anonymous observer bump a counter the method can read.
        int[] reloads = {0};
        ((RecyclerView) a.findViewById(R.id.rv_photos)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        reloads[0]++;
                    }
                });
        click(a, R.id.rv_photos, 0, R.id.button_save);
        idle(500);
        assertEquals(1, reloads[0]);
        // Switching to tab 2 is expected to drop the photos page's view, after which deleting the
        // saved copy must not reload that list again.
        a.viewPager.setCurrentItem(2, false);
        idle(0);
        cell(a, R.id.images_recycler_view, 0).performLongClick();
        idle(0);
        a.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        idle(0);
        confirm(true);
        assertEquals(1, reloads[0]);
    }

    /**
     * A copy saved before start makes the cell offer delete. Confirming removes the copy, shows a
     * toast, and the cell offers save again.
     */
    @Test
    public void imageDeleteAsksThenRemovesSavedCopy() throws Exception {
        put("a.jpg");
        cache.saveItem(cache.getRecentImages().get(0));
        StatusActivity a = start(0);
        click(a, R.id.rv_photos, 0, R.id.button_delete);
        confirm(true);
        assertTrue(cache.getSavedItems().isEmpty());
        assertEquals(app.getString(R.string.status_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cell(a, R.id.rv_photos, 0).findViewById(R.id.button_save).getVisibility());
    }

    @Test
    public void imageTapOpensSlider() throws Exception {
        put("a.jpg", "b.jpg");
        StatusActivity a = start(0);
        // Position 1 is b.jpg, the older file, and opens the slider with type 0.
        click(a, R.id.rv_photos, 1, R.id.image_thumbnail);
        assertSlider(a, 0, cache.getRecentImages().get(1));
    }

    /**
     * A video thumbnail goes to an external player through ACTION_VIEW with a file URI. The test
     * expects that URI's path to equal the item's title.
     */
    @Test
    public void videoTapPlaysVideo() throws Exception {
        put("a.mp4");
        StatusActivity a = start(1);
        click(a, R.id.recycler_view, 0, R.id.image_thumbnail);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/mp4", intent.getType());
        assertEquals("file", intent.getData().getScheme());
        assertEquals(cache.getRecentVideos().get(0).getTitle(), intent.getData().getPath());
    }

    @Test
    public void videoDetailOpensSlider() throws Exception {
        put("a.mp4", "b.mp4");
        StatusActivity a = start(1);
        // The detail button, not the thumbnail, opens the slider with type 2 for position 1,
        // b.mp4.
        click(a, R.id.recycler_view, 1, R.id.button_detail);
        assertSlider(a, 2, cache.getRecentVideos().get(1));
    }

    @Test
    public void videoSaveCopiesFile() throws Exception {
        put("a.mp4");
        StatusActivity a = start(1);
        click(a, R.id.recycler_view, 0, R.id.button_save);
        idle(500);
        // The saved item's title is a path whose last segment keeps the original file name.
        assertEquals("a.mp4", new File(cache.getSavedItems().get(0).getTitle()).getName());
        assertEquals(app.getString(R.string.status_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cell(a, R.id.recycler_view, 0).findViewById(R.id.button_delete).getVisibility());
    }

    @Test
    public void videoDeleteAsksThenRemovesSavedCopy() throws Exception {
        put("a.mp4");
        cache.saveItem(cache.getRecentVideos().get(0));
        StatusActivity a = start(1);
        click(a, R.id.recycler_view, 0, R.id.button_delete);
        confirm(true);
        assertTrue(cache.getSavedItems().isEmpty());
        assertEquals(app.getString(R.string.status_removed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedTapOpensSlider() throws Exception {
        put("a.jpg");
        cache.saveItem(cache.getRecentImages().get(0));
        // Saved-tab cells take the click on the cell itself rather than on a child view, and open
        // type 1.
        StatusActivity a = start(2);
        cell(a, R.id.images_recycler_view, 0).performClick();
        idle(0);
        assertSlider(a, 1, cache.getSavedItems().get(0));
    }

    /**
     * A long press selects a cell and adds the delete action. Cancelling clears the selection, so
     * the action leaves the menu and both items stay. A long press on cell 1 plus a plain click on
     * cell 0 then select both, the message counts 2, and confirming empties the list so its empty
     * message shows.
     */
    @Test
    public void savedLongPressSelectsAndDeleteRemovesSelection() throws Exception {
        put("a.jpg", "b.mp4");
        cache.saveItem(cache.getRecentImages().get(0));
        cache.saveItem(cache.getRecentVideos().get(0));
        StatusActivity a = start(2);
        int list = R.id.images_recycler_view;
        cell(a, list, 0).performLongClick();
        idle(0);
        assertEquals(View.VISIBLE, cell(a, list, 0).findViewById(R.id.image_selected).getVisibility());
        a.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        idle(0);
        assertEquals(app.getString(R.string.msg_alert_delete_item_confirm),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm(false);
        assertEquals(null, a.toolbar.getMenu().findItem(R.id.delete));
        assertEquals(2, count(a, list));

        cell(a, list, 1).performLongClick();
        idle(0);
        cell(a, list, 0).performClick();
        idle(0);
        assertEquals(View.VISIBLE, cell(a, list, 0).findViewById(R.id.image_selected).getVisibility());
        a.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        idle(0);
        // Compared as a literal because the message embeds the selected count.
        assertEquals("2 statuses will be deleted. Continue?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm(true);
        assertTrue(cache.getSavedItems().isEmpty());
        assertEquals(app.getString(R.string.status_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(a, R.id.msg_no_media_text_view));
    }
}
