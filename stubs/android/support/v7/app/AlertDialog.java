// Stand-in for the old support library (android.support.v7.app), whose lifecycle dependencies aren't served and which
// clashes with androidx: the androidx AlertDialog and its Builder.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends androidx.appcompat.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
