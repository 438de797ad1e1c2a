/*
 * Drives the app through launches with a stored user and checks what the start-up services change.
 * The first test registers and certifies a leader and lets the server approve and later suspend
 * the phone. After each launch it runs the started services and waits for the stored user to
 * follow the server. The second test writes the pickers' cache file config.json by hand, first
 * unreadable and then an old version. It relaunches and checks that the city and language pickers
 * show the synced data.
 */
package com.solvarex.captain.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.SortModel;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.ChooseLocationActivity;
import com.solvarex.captain.ui.login.GuideLanguageActivity;
import com.solvarex.captain.ui.login.RegisterActivity;
import com.solvarex.captain.ui.view.PickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** A launch with a stored user refreshes the account and syncs the pickers' reference data. */
@RunWith(RobolectricTestRunner.class)
public class InitDataServiceTest {

    @Before
    public void setUp() {
        // Destroys service instances kept from earlier tests, so Background.run creates fresh
        // ones.
        Background.reset();
    }

    @Test
    public void launchRefreshesTheAccountAndSuspendedAccountLeavesHome() {
        String phone = Accounts.newPhone();
        Accounts.register("LEADER", "刷新领队", phone);
        // Runs the services that register started before the certification call is made.
        Background.run();
        Background.certifyLeader(SPUtils.getUser(AppDriver.app()));
        AppDriver.server().approve(phone);
        // The stored copy still reads not registered: the server's approval is not seen until a
        // launch refreshes the account.
        assertTrue(SPUtils.getUser(AppDriver.app()).getLeader().isNotRegister());

        Activity home = Background.launchHome();
        // The refresh happens among these services, and waitFor polls until the stored leader
        // reads PASS.
        Background.run();
        AppDriver.waitFor(() -> SPUtils.getUser(AppDriver.app()).getLeader().isPass());

        AppDriver.server().hangUp(phone);
        home = Background.launchHome();
        Background.run();
        // After hangUp the refresh must drop the leader from the stored user, toast the suspension
        // text, finish the home and open the welcome register screen.
        AppDriver.waitFor(() -> SPUtils.getUser(AppDriver.app()).getLeader() == null);
        assertEquals("您的账号已被挂起，请尽快联系我们的客服人员", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        RegisterActivity welcome = AppDriver.next(RegisterActivity.class);
        assertTrue(welcome.getIntent().getBooleanExtra("isWelcomeRegister", false));
    }

    @Test
    public void launchSyncsReferenceDataIntoThePickersCache() throws Exception {
        File cache = new File(AppDriver.app().getCacheDir(), "config.json");
        // With a cache that is not JSON, the picker must still come to list 北京市.
        write(cache, "not json");
        Activity picker = AppDriver.start(new Intent(AppDriver.app(), ChooseLocationActivity.class));
        AppDriver.waitFor(() -> names(picker).contains("北京市"));

        // An old cache at version 0 with one made-up city, country and language, which the sync
        // has to replace.
        write(cache, "{\"version\":0,\"cities\":[{\"cityName\":\"旧城\",\"cityCode\":\"1\",\"initial\":\"j\"}],"
                + "\"counties\":[{\"nameCn\":\"旧国\",\"code\":\"O\"}],\"languages\":[{\"language\":\"旧语\"}]}");
        Accounts.register("LEADER", "同步领队", Accounts.newPhone());
        Background.run();
        Background.launchHome();
        Background.run();
        // Polls the file itself until it holds 北京市, which shows the launch rewrote it.
        AppDriver.waitFor(() -> new String(java.nio.file.Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8)
                .contains("北京市"));
        Activity cities = AppDriver.start(new Intent(AppDriver.app(), ChooseLocationActivity.class));
        AppDriver.waitFor(() -> !names(cities).isEmpty());
        String domestic = "[上海市, 北京市, 广州市, 成都市, 杭州市, 深圳市]";
        // TreeSet orders by UTF-16 code units, so this checks which cities are present. The next
        // line checks the order the picker shows, by pinyin initial.
        assertEquals(domestic, new TreeSet<>(names(cities)).toString());
        assertEquals("by initial", "[北京市, 成都市, 广州市, 杭州市, 上海市, 深圳市]", names(cities).toString());
        AppDriver.tap(cities, R.id.tvInternation);
        assertEquals("[日本, 法国, 泰国, 韩国]", new TreeSet<>(names(cities)).toString());
        // Countries follow the pinyin of their names: fa, han, ri, tai.
        assertEquals("by the pinyin of their own names", "[法国, 韩国, 日本, 泰国]", names(cities).toString());
        AppDriver.tap(cities, R.id.tvDomestic);
        assertEquals(domestic, new TreeSet<>(names(cities)).toString());
        // Back on the domestic tab the six cities appear once each, with no rows added by the
        // switch.
        assertEquals(6, names(cities).size());

        Activity languages = AppDriver.start(new Intent(AppDriver.app(), GuideLanguageActivity.class)
                .putExtra("languageList", new ArrayList<>(Arrays.asList(new Language("普通话", "一般")))));
        AppDriver.waitFor(() -> languages.findViewById(R.id.slLanguage) != null
                && ((ListView) languages.findViewById(R.id.slLanguage)).getAdapter() != null);
        AppDriver.tap(languages, R.id.imgRight);
        PickerView offered = ShadowDialog.getLatestDialog().findViewById(R.id.pickerViewLanguage);
        assertEquals("英语", offered.getCurrentItem());
    }

    /** The places the picker lists. */
    private static List<String> names(Activity picker) {
        List<String> names = new ArrayList<>();
        RecyclerView list = picker.findViewById(R.id.rvCountry);
        // Reads the adapter's data list, meaning the current tab and search result, not the rows
        // drawn on screen.
        for (SortModel m : ((SortAdapter) list.getAdapter()).getDataList()) {
            names.add(m.getName());
        }
        return names;
    }

    private static void write(File f, String text) throws Exception {
        // Replaces the whole file each time, in UTF-8 so the Chinese names read back unchanged.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
