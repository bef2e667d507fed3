// Stand-in for the old support library (android.support.v7.app), whose lifecycle dependencies aren't served and which
// clashes with androidx: an androidx ActionBar that hands every call to the activity's real androidx ActionBar, so that
// android.support.v7.app.AppCompatActivity.getSupportActionBar() can return this type.
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SpinnerAdapter;

public class ActionBar extends androidx.appcompat.app.ActionBar {

    final androidx.appcompat.app.ActionBar base;

    ActionBar(androidx.appcompat.app.ActionBar base) {
        this.base = base;
    }

    @Override public void setCustomView(View a) { base.setCustomView(a); }
    @Override public void setCustomView(View a, LayoutParams b) { base.setCustomView(a, b); }
    @Override public void setCustomView(int a) { base.setCustomView(a); }
    @Override public void setIcon(int a) { base.setIcon(a); }
    @Override public void setIcon(Drawable a) { base.setIcon(a); }
    @Override public void setLogo(int a) { base.setLogo(a); }
    @Override public void setLogo(Drawable a) { base.setLogo(a); }
    @Override public void setListNavigationCallbacks(SpinnerAdapter a, OnNavigationListener b) { base.setListNavigationCallbacks(a, b); }
    @Override public void setSelectedNavigationItem(int a) { base.setSelectedNavigationItem(a); }
    @Override public int getSelectedNavigationIndex() { return base.getSelectedNavigationIndex(); }
    @Override public int getNavigationItemCount() { return base.getNavigationItemCount(); }
    @Override public void setTitle(CharSequence a) { base.setTitle(a); }
    @Override public void setTitle(int a) { base.setTitle(a); }
    @Override public void setSubtitle(CharSequence a) { base.setSubtitle(a); }
    @Override public void setSubtitle(int a) { base.setSubtitle(a); }
    @Override public void setDisplayOptions(int a) { base.setDisplayOptions(a); }
    @Override public void setDisplayOptions(int a, int b) { base.setDisplayOptions(a, b); }
    @Override public void setDisplayUseLogoEnabled(boolean a) { base.setDisplayUseLogoEnabled(a); }
    @Override public void setDisplayShowHomeEnabled(boolean a) { base.setDisplayShowHomeEnabled(a); }
    @Override public void setDisplayHomeAsUpEnabled(boolean a) { base.setDisplayHomeAsUpEnabled(a); }
    @Override public void setDisplayShowTitleEnabled(boolean a) { base.setDisplayShowTitleEnabled(a); }
    @Override public void setDisplayShowCustomEnabled(boolean a) { base.setDisplayShowCustomEnabled(a); }
    @Override public void setBackgroundDrawable(Drawable a) { base.setBackgroundDrawable(a); }
    @Override public View getCustomView() { return base.getCustomView(); }
    @Override public CharSequence getTitle() { return base.getTitle(); }
    @Override public CharSequence getSubtitle() { return base.getSubtitle(); }
    @Override public int getNavigationMode() { return base.getNavigationMode(); }
    @Override public void setNavigationMode(int a) { base.setNavigationMode(a); }
    @Override public int getDisplayOptions() { return base.getDisplayOptions(); }
    @Override public Tab newTab() { return base.newTab(); }
    @Override public void addTab(Tab a) { base.addTab(a); }
    @Override public void addTab(Tab a, boolean b) { base.addTab(a, b); }
    @Override public void addTab(Tab a, int b) { base.addTab(a, b); }
    @Override public void addTab(Tab a, int b, boolean c) { base.addTab(a, b, c); }
    @Override public void removeTab(Tab a) { base.removeTab(a); }
    @Override public void removeTabAt(int a) { base.removeTabAt(a); }
    @Override public void removeAllTabs() { base.removeAllTabs(); }
    @Override public void selectTab(Tab a) { base.selectTab(a); }
    @Override public Tab getSelectedTab() { return base.getSelectedTab(); }
    @Override public Tab getTabAt(int a) { return base.getTabAt(a); }
    @Override public int getTabCount() { return base.getTabCount(); }
    @Override public int getHeight() { return base.getHeight(); }
    @Override public void show() { base.show(); }
    @Override public void hide() { base.hide(); }
    @Override public boolean isShowing() { return base.isShowing(); }
    @Override public void addOnMenuVisibilityListener(OnMenuVisibilityListener a) { base.addOnMenuVisibilityListener(a); }
    @Override public void removeOnMenuVisibilityListener(OnMenuVisibilityListener a) { base.removeOnMenuVisibilityListener(a); }
    @Override public boolean openOptionsMenu() { return base.openOptionsMenu(); }
    @Override public boolean closeOptionsMenu() { return base.closeOptionsMenu(); }
    @Override public boolean onMenuKeyEvent(KeyEvent a) { return base.onMenuKeyEvent(a); }
}
