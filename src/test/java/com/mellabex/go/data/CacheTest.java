/*
 * Checks the Cache that the Dagger component hands to the media presenters. It covers which status
 * files land in the image, video and saved lists, and in what order. It also checks what saving
 * and deleting do on disk and on the change stream. setUp takes the cache from an injected
 * RecentImageFragment, records its emissions, and writes six files with set modification times.
 */
package com.mellabex.go.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.mellabex.go.injection.ViewComponent;
import com.mellabex.go.model.MediaItem;
import com.mellabex.go.ui.detail.imagedetails.ImageDetailsFragment;
import com.mellabex.go.ui.main.recentimage.RecentImageFragment;
import com.mellabex.go.ui.main.recentimage.RecentImagePresenter;
import com.mellabex.go.ui.main.recentvideo.RecentVideoFragment;
import com.mellabex.go.ui.main.recentvideo.RecentVideoPresenter;
import com.mellabex.go.util.TheApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    private ViewComponent component;
    private Cache cache;
    private final List<MediaItem> changes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The Robolectric application is cast to TheApplication, so this is the component built in
        // its onCreate.
        component = ((TheApplication) RuntimeEnvironment.getApplication()).getComponent();
        RecentImageFragment fragment = new RecentImageFragment();
        component.inject(fragment);
        cache = ((RecentImagePresenter) field(fragment, "presenter")).model;
        // Subscribing before any save or delete lets changes record every emission in order.
        cache.observeChanges().subscribe(new Action1<MediaItem>() {
            @Override
            public void call(MediaItem item) {
                changes.add(item);
            }
        });
        // Each file's content is its own name. The times give b, c, a for images and v2, v1 for
        // videos. notes.txt is the newest file yet appears in no list.
        put("a.jpg", 1000000);
        put("b.png", 3000000);
        put("c.jpeg", 2000000);
        put("v1.mp4", 1000000);
        put("v2.mp4", 2000000);
        put("notes.txt", 4000000);
    }

    @Test
    public void componentHandsPresentersOneCache() throws Exception {
        RecentVideoFragment video = new RecentVideoFragment();
        component.inject(video);
        ImageDetailsFragment details = new ImageDetailsFragment();
        component.inject(details);
        // field reads the private presenter fields by reflection. assertSame shows that all three
        // presenters hold the very same Cache instance.
        assertSame(cache, ((RecentVideoPresenter) field(video, "presenter")).repository);
        assertSame(cache, field(field(details, "presenter"), "cache"));
    }

    @Test
    public void listsHoldTheirKindNewestFirstWithSavedFlag() throws Exception {
        // Recent images are b, c, a, so index 1 saves c.jpeg. Videos are v2, v1, so v1.mp4 is
        // saved.
        cache.saveItem(cache.getRecentImages().get(1));
        cache.saveItem(cache.getRecentVideos().get(1));
        // The saved copies get new times: 6000000 for the flagged video and 5000000 for the image.
        // That puts v1.mp4 ahead of c.jpeg in the saved list.
        for (MediaItem item : cache.getSavedItems()) {
            new File(item.getTitle()).setLastModified(item.isFlagged() ? 6000000 : 5000000);
        }

        // Each entry reads name, saved, flagged. Saved marks show up in the recent lists, and here
        // flagged is true only for videos.
        assertEquals("[b.png false false, c.jpeg true false, a.jpg false false]", describe(cache.getRecentImages()));
        assertEquals("[v2.mp4 false true, v1.mp4 true true]", describe(cache.getRecentVideos()));
        assertEquals("[v1.mp4 true true, c.jpeg true false]", describe(cache.getSavedItems()));
        // Adding the same list a second time still leaves three entries, so MediaItem equality and
        // hashing count them as the same items.
        Set<MediaItem> items = new HashSet<>(cache.getRecentImages());
        items.addAll(cache.getRecentImages());
        assertEquals(3, items.size());
    }

    @Test
    public void savingCopiesTheFileAndEmits() throws Exception {
        // Index 0 is b.png, the newest image. Its copy holds the bytes put wrote, the original
        // stays, and the emitted item is the very object saved.
        MediaItem item = cache.getRecentImages().get(0);
        assertTrue(cache.saveItem(item));
        File copy = new File(cache.getSavedItems().get(0).getTitle());
        assertArrayEquals("b.png".getBytes(), Files.readAllBytes(copy.toPath()));
        assertTrue(new File(item.getTitle()).exists());
        assertEquals(1, changes.size());
        assertSame(item, changes.get(0));
    }

    @Test
    public void deletingRemovesTheSavedCopyEmitsAndFailsWhenNothingIsSaved() throws Exception {
        // Index 0 is v2.mp4. The two changes are one for the save and one for the delete. A second
        // delete finds no copy and returns false.
        MediaItem item = cache.getRecentVideos().get(0);
        cache.saveItem(item);
        File copy = new File(cache.getSavedItems().get(0).getTitle());
        assertTrue(cache.deleteItem(item));
        assertFalse(copy.exists());
        assertTrue(new File(item.getTitle()).exists());
        assertTrue(cache.getSavedItems().isEmpty());
        assertEquals(2, changes.size());
        assertFalse(cache.deleteItem(item));
    }

    private static String describe(List<MediaItem> items) {
        List<String> out = new ArrayList<>();
        for (MediaItem item : items) {
            out.add(new File(item.getTitle()).getName() + " " + item.isSaved() + " " + item.isFlagged());
        }
        return out.toString();
    }

    private static void put(String name, long time) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(time);
    }

    /**
     * getDeclaredField looks only at the owner's own class, so a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
