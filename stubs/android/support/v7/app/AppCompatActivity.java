// Stand-in for the old support library (android.support.v7.app), whose lifecycle dependencies aren't served and which
// clashes with androidx: the androidx AppCompatActivity, whose getSupportActionBar() returns the support ActionBar type.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {

    private ActionBar mActionBar;

    @Override
    public ActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar actionBar = super.getSupportActionBar();
        if (actionBar == null) {
            return null;
        }
        if (mActionBar == null || mActionBar.base != actionBar) {
            mActionBar = new ActionBar(actionBar);
        }
        return mActionBar;
    }
}
