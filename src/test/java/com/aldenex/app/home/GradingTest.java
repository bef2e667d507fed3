/*
 * Checks that starting the home stores the grading companies in the BsciCompanyBean table as a
 * single row, holding a version and a JSON list, that a stored row gives way only to a newer
 * server version, and that tapping the grading tile signs on to the portal. Each test first points
 * the app at the test server with AppRun.backend(), then reads the table through the application's
 * DAO session via dao(). The sign-on test reads the token the tap saves in preferences and expects
 * the portal intent to carry that same token.
 */
package com.aldenex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.db.BsciCompanyBeanDao;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.entity.CompanyEntity;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Jobs 6 and 10: the grading companies' list kept in the database, and the grading portal's sign-on. */
@RunWith(RobolectricTestRunner.class)
public class GradingTest {

    @Test
    public void startStoresTheGradingCompanies() throws Exception {
        // The server offers version 3 with two companies, as the asserts below show, so one stored
        // row of version 3 is the expected result.
        AppRun.backend();
        Home.open();
        List<BsciCompanyBean> stored = dao().loadAll();
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getVersion());
        // The groups column holds the list as a JSON string, so Gson with a TypeToken turns it
        // back into CompanyEntity objects for checking.
        List<CompanyEntity> companies = new Gson().fromJson(stored.get(0).getGroups(),
                new TypeToken<List<CompanyEntity>>() { }.getType());
        assertEquals(2, companies.size());
        assertEquals("华夏评级", companies.get(0).getName());
        assertEquals("https://www.grading-portal.example/", companies.get(0).getUrls().get(0));
    }

    @Test
    public void storedListIsReplacedOnlyByANewerVersion() throws Exception {
        AppRun.backend();
        // Marking storage as already asked keeps the home from stopping on the permission request;
        // starting IndexAppActivity directly skips the splash.
        SharedPreferencesUtil.putData("isApplyPermission", true);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), IndexAppActivity.class);
        // A stored version 2 is older than the server's 3, so after the start the table still has
        // one row, now version 3.
        dao().insert(new BsciCompanyBean(2, "[]"));
        AppRun.start(home);
        AppRun.settle();
        assertEquals(1, dao().loadAll().size());
        assertEquals(3, dao().loadAll().get(0).getVersion());

        dao().deleteAll();
        // A stored version 4 is newer than the server's 3, so the row stays as it was, down to its
        // empty "[]" groups.
        dao().insert(new BsciCompanyBean(4, "[]"));
        AppRun.start(home);
        AppRun.settle();
        assertEquals(1, dao().loadAll().size());
        assertEquals(4, dao().loadAll().get(0).getVersion());
        assertEquals("[]", dao().loadAll().get(0).getGroups());
    }

    @Test
    public void gradingTileSignsOnToThePortal() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        View page = home.getWindow().getDecorView();
        Home.tap(page, "华夏评级");
        String token = (String) SharedPreferencesUtil.getData("pjToken", "");
        // The token saved on tap is 32 lowercase hex characters.
        assertTrue(token.matches("[0-9a-f]{32}"));
        Intent portal = Home.started(home);
        assertEquals(V4WebActivity.class.getName(), portal.getComponent().getClassName());
        // The portal URL is the company's first URL, then "Home?token=", then the saved token.
        assertEquals("https://www.grading-portal.example/Home?token=" + token, portal.getStringExtra("webUrl"));

        // With an empty cid the tap starts no screen and leaves the saved token as it was, so the
        // sign-on needs a cid.
        SharedPreferencesUtil.putData("cid", "");
        Home.tap(page, "华夏评级");
        assertNull(Home.started(home));
        assertEquals(token, SharedPreferencesUtil.getData("pjToken", ""));
    }

    /**
     * The DAO is read from the application's session on each call, so it reflects what the app has
     * written during the test.
     */
    private static BsciCompanyBeanDao dao() {
        return HxApplication.getDaoSession().getBsciCompanyBeanDao();
    }
}
