/*
 * Checks the home page of the first tab: which sessions it lists and how one opens, the quick grid
 * with its login gate, the search bar and tag row, and recovery from a failed load. A failed load
 * is made by openOffline, which points the app's host at an unreachable address while the home
 * starts, then puts the backend URL back. The retry tap and pull to refresh then reach the working
 * backend and must fill the list and clear the error view.
 */
package com.aldenex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.auctionsearch.AuctionSearchActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.officialaction.OfficialActionActivity;
import com.aldenex.app.activity.v4.speciallist.SpecialListActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.fragment.help.HelpFragment;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import backend.HostRedirect;

/** The home page of the first tab: the sessions, the quick grid, the tag row, pull to refresh, the error view. */
@RunWith(RobolectricTestRunner.class)
public class IndexPageTest {

    @Test
    public void homeListsTheOpenSessionsAndOpensOne() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        View page = home.getWindow().getDecorView();
        assertNotNull(AppRun.find(page, "第2201期 机制币专场"));
        assertNotNull(AppRun.find(page, "第2202期 古钱币 纸币 邮票综合专场"));
        // Only the open sessions appear; the 2150 session the server also knows is not listed.
        assertNull(AppRun.find(page, "第2150期 金银锭专场"));
        Home.tap(page, "第2202期 古钱币 纸币 邮票综合专场");
        Intent session = Home.started(home);
        assertEquals(SpecialListActivity.class.getName(), session.getComponent().getClassName());
        // Tapping a session opens SpecialListActivity with the session's gid, 22002 for the second
        // one.
        assertEquals("22002", session.getStringExtra("gid"));
    }

    @Test
    public void quickGridOpensItsScreensBehindTheLoginWhereNeeded() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        View page = home.getWindow().getDecorView();
        // The official limited-time auction opens without login.
        Home.tap(page, "官方限时拍");
        assertEquals(OfficialActionActivity.class.getName(), Home.started(home).getComponent().getClassName());
        Home.tap(page, "华夏图库");
        // The gallery tile is behind the login: logged out it opens LoginActivity, and once
        // isLogin is set it opens its web page.
        assertEquals(LoginActivity.class.getName(), Home.started(home).getComponent().getClassName());
        SharedPreferencesUtil.putData("isLogin", true);
        Home.tap(page, "华夏图库");
        assertEquals(ApiConstant.API_H5_MAP_DEPOT, Home.started(home).getStringExtra("webUrl"));
        Home.tap(page, "最新动态");
        assertEquals(ApiConstant.API_H5_DYNAMIC, Home.started(home).getStringExtra("webUrl"));
        Home.tap(page, "有奖竞猜");
        // The quiz tile starts no screen.
        assertNull(Home.started(home));
        Home.tap(page, "帮助中心");
        // The help tile switches the home to tab 2 instead of opening a screen.
        assertEquals(2, Home.tabs(home).getCurrentTab());
        assertTrue(Home.shown(home) instanceof HelpFragment);
    }

    @Test
    public void tagOpensTheSearchForItsName() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        View page = home.getWindow().getDecorView();
        // The search bar is looked up inside the recycler view so the one above the tags is
        // tapped, not the top bar's view with the same id.
        AppRun.tap(page.findViewById(R.id.recyclerView).findViewById(R.id.rl_search));   // the search bar above the tags
        assertEquals(AuctionSearchActivity.class.getName(), Home.started(home).getComponent().getClassName());
        Home.tap(page, "银元");
        Intent search = Home.started(home);
        assertEquals(V4WebActivity.class.getName(), search.getComponent().getClassName());
        // The tag's name is appended to the search URL as the skey parameter, written as %uXXXX
        // escapes, one per character.
        assertEquals(ApiConstant.API_H5_AUCTION_SEARCH + "&skey=%u94F6%u5143", search.getStringExtra("webUrl"));
        // Adding a coin to the watch list needs a login, so logged out it opens LoginActivity.
        Home.tap(page, "＋自选钱币");
        assertEquals(LoginActivity.class.getName(), Home.started(home).getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsAnErrorViewThatRetries() throws Exception {
        // The home starts offline with only the error view; the tap retries against the restored
        // backend, which fills the list and removes the error view.
        IndexAppActivity home = openOffline();
        View page = home.getWindow().getDecorView();
        assertNull(AppRun.find(page, "第2201期 机制币专场"));
        Home.tap(page, "加载失败，点击重试");
        assertNotNull(AppRun.find(page, "第2201期 机制币专场"));
        assertNull(AppRun.find(page, "加载失败，点击重试"));
    }

    @Test
    public void pullToRefreshReloadsTheSessions() throws Exception {
        IndexAppActivity home = openOffline();
        View page = home.getWindow().getDecorView();
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        // autoRefresh starts the pull-to-refresh as a drag would; running the clock, settling and
        // running again lets the reload finish and the header close, ending in RefreshState.None.
        refresh.autoRefresh();
        AppRun.run(1000);
        AppRun.settle();
        AppRun.run(1000);
        assertEquals(RefreshState.None, refresh.getState());
        assertNotNull(AppRun.find(page, "第2201期 机制币专场"));
    }

    /** The home opened (as the splash opens it) while the network is down; the network is back when it returns. */
    private static IndexAppActivity openOffline() throws Exception {
        // The backend's URL is kept so it can be put back once the home has failed its load.
        String backend = AppRun.backend().url();
        SharedPreferencesUtil.putData("isApplyPermission", true);
        // The host is redirected to port 1 of the loopback address for this start only, so the
        // home's first load fails.
        System.setProperty(HostRedirect.PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":1/");
        try {
            IndexAppActivity home = (IndexAppActivity) AppRun.start(
                    new Intent(RuntimeEnvironment.getApplication(), IndexAppActivity.class));
            AppRun.settle();
            assertNotNull(AppRun.find(home.getWindow().getDecorView(), "加载失败，点击重试"));
            return home;
        } finally {
            System.setProperty(HostRedirect.PROPERTY, backend);
        }
    }
}
