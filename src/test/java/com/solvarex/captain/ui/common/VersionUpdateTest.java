/*
 * The server fake is given a version, an update kind and APK bytes, and a leader is registered and
 * relaunched. The test checks that an optional update only counts the launch and opens no screen.
 * It then checks that the check from Settings opens VersionUpdateActivity, whose download ends in
 * an install intent for a file holding the served bytes. After that, no version gives the "already
 * latest" toast, and a FORCE version hides the cancel button.
 */
package com.solvarex.captain.ui.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.login.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The version check at launch and from Settings, and the update screen that downloads the APK. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    /**
     * The served APK content, which the downloaded file must equal byte for byte.
     */
    private static final byte[] APK = "PK-new-version".getBytes();

    @Before
    public void setUp() {
        Background.reset();
    }

    @After
    public void tearDown() {
        // Clears the served version so later tests start with none.
        AppDriver.server().setVersion(null, null, null);
    }

    @Test
    public void optionalUpdateWaitsAtLaunchAndDownloadsFromSettings() throws Exception {
        AppDriver.server().setVersion("9.9.9", "OPTION", APK);
        Accounts.register("LEADER", "升级领队", Accounts.newPhone());
        // on a device the check the welcome splash started ran at once, before anyone was registered: it checked nothing
        Background.started();
        GuideNavActivity home = Background.launchHome();
        Background.run();
        // Polls until the launch's check has stored a cancel count of 4, while no activity is
        // started.
        AppDriver.waitFor(() -> SPUtils.getVersionCancelCount(AppDriver.app()) == 4);
        assertNull("an optional update waits out five launches", shadowOf(AppDriver.app()).peekNextStartedActivity());

        Background.openDrawer(home);
        AppDriver.tap(home, R.id.llSetting);
        SettingActivity settings = AppDriver.next();
        AppDriver.tap(settings, R.id.rlCheckVersion);
        // The check from Settings starts a service, and running it is what opens the update
        // screen.
        Background.run();
        VersionUpdateActivity update = AppDriver.nextWhenStarted();
        // The first text on the screen is the title with the served version.
        assertEquals("有新版本啦(9.9.9)", AppDriver.texts(update).get(0));
        AppDriver.tap(update, R.id.tvUpdataNow);
        // The download finishes asynchronously, so this waits for the install intent.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path names the saved file, whose bytes must equal APK.
        assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        assertTrue(update.isFinishing());

        // A null version makes the server report that no update exists.
        AppDriver.server().setVersion(null, null, null);
        AppDriver.tap(settings, R.id.rlCheckVersion);
        Background.run();
        AppDriver.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        AppDriver.server().setVersion("10.0.0", "FORCE", APK);
        AppDriver.tap(settings, R.id.rlCheckVersion);
        Background.run();
        update = AppDriver.nextWhenStarted();
        // For FORCE the cancel button is GONE, so the update cannot be dismissed.
        assertEquals(View.GONE, update.findViewById(R.id.tvCancel).getVisibility());
    }
}
