/*
 * Drives the skin switch end to end against the backend folder backend/fw. serveSkin repacks
 * skin/world.apk with a zero-filled pad entry into the folder being served. Each test then builds
 * a bare FragmentActivity, calls ServiceSettingManager.getSkinOpenData, and lets BackendRule.await
 * pump the main looper while the settings request and the package download finish on other
 * threads. The first test checks that a large package is loaded and that the user can turn it back
 * off. The second checks that a small package is fetched but not applied, and that a later answer
 * from the /off path clears the saved skin info without a second download.
 */
package com.yb.ballworld.skin;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.FragmentActivity;

import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.utils.SkinPreference;
import com.yb.ballworld.baselib.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendRule;

/** The line settings MainNewActivity loads switch the skin on; the skin package is downloaded and loaded. */
@RunWith(RobolectricTestRunner.class)
public class SkinSwitchTest {
    /**
     * Starts the backend on the backend/fw resources before each test and resets app statics;
     * serveSkin writes into this same folder, so its output is what gets served.
     */
    @Rule public BackendRule backend = new BackendRule("backend/fw");

    /** Serves skin/world.apk at /dl/world.skin, padded (a stored asset) to the size the app expects of a skin. */
    static File serveSkin(int padBytes) throws Exception {
        // Resolved from the classpath exactly as BackendRule resolves its folder, so the file
        // lands in the folder being served; each call overwrites it, which lets the two tests use
        // different pads.
        File dir = new File(SkinSwitchTest.class.getClassLoader().getResource("backend/fw").toURI());
        File out = new File(dir, "dl/world.skin.json");
        out.getParentFile().mkdirs();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(new File(dir, "skin/world.apk").toPath()));
             ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out.toPath()))) {
            // Each source entry is copied by name and re-stored uncompressed; readAllBytes on a
            // ZipInputStream stops at the end of the current entry, not the archive.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) store(zip, e.getName(), in.readAllBytes());
            // The all-zero pad is stored, not deflated, so it adds its full length to the file:
            // 1100 * 1024 = 1,126,400 bytes in the first test, 1000 in the second.
            store(zip, "assets/pad", new byte[padBytes]);
        }
        return out;
    }

    private static void store(ZipOutputStream zip, String name, byte[] data) throws Exception {
        ZipEntry e = new ZipEntry(name);
        CRC32 crc = new CRC32();
        crc.update(data);
        // A STORED entry must carry size and CRC before putNextEntry, or ZipOutputStream throws
        // ZipException; the compressed size is then taken to equal the size.
        e.setMethod(ZipEntry.STORED);
        e.setSize(data.length);
        e.setCrc(crc.getValue());
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    @Test
    public void lineSettingSwitchesToDownloadedSkin() throws Exception {
        serveSkin(1100 * 1024);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The settings request and the download run off the main thread, so the result is polled
        // with await rather than checked at once.
        ServiceSettingManager.getInstance().getSkinOpenData(main);
        assertTrue(BackendRule.await(() -> "world.skin".equals(SkinPreference.getInstance().getSkinName())));
        // Read through SkinCompatResources, so the colour comes from the active skin package
        // rather than the app's own resources.
        assertEquals(0xffd60000, ((ColorDrawable) SkinCompatResources.getDrawable(main, R.drawable.ic_tab_main_tab_bg)).getColor());
        assertTrue(SkinUpdateManager.getInstance().isSkinWorld());
        assertEquals("世界杯", SkinUpdateManager.getInstance().getSaveSkinInfo().showName);

        // The user's choice to turn the skin off is saved first; changeSkinToDefault then reverts,
        // and the saved info must show isOpen false.
        SkinUpdateManager.getInstance().saveSkinSwitchByUser(false);
        SkinUpdateManager.getInstance().changeSkinToDefault();
        assertTrue(SkinPreference.getInstance().isDefaultSkin());
        assertFalse(SkinUpdateManager.getInstance().getSaveSkinInfo().isOpen);
    }
    @Test
    public void truncatedPackageIsNotAppliedAndServerOffRestoresDefault() throws Exception {
        // Only 1000 bytes of pad, so the package is short of what the app accepts: it is
        // downloaded but must not be applied.
        serveSkin(1000);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceSettingManager.getInstance().getSkinOpenData(main);
        // This await is not asserted and only waits for the download request; settle then gives
        // the app about half a second to handle the body.
        BackendRule.await(() -> !backend.requests("/dl/world.skin").isEmpty());
        BackendRule.settle();
        assertTrue(SkinPreference.getInstance().isDefaultSkin());
        assertFalse(SkinUpdateManager.getInstance().hasDownalod());
        // The skin info from the settings answer stays saved even though the package was rejected.
        assertNotNull(SkinUpdateManager.getInstance().getSaveSkinInfo());

        // Later requests go to the /off path of the same backend; BackendRule.after clears the
        // property again.
        System.setProperty("douqiu.baseUrl", com.yb.ballworld.common.api.BaseHttpApi.getBaseUrl() + "/off");
        ServiceSettingManager.getInstance().getSkinOpenData(main);
        assertTrue(BackendRule.await(() -> SkinUpdateManager.getInstance().getSaveSkinInfo() == null));
        assertTrue(SkinPreference.getInstance().isDefaultSkin());
        // Still one download: the second settings answer must not fetch the package again.
        assertEquals(1, backend.requests("/dl/world.skin").size());
    }
}
