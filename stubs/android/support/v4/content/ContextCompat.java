// Stand-in for the old support library (android.support.v4.content), whose lifecycle dependencies aren't served and
// which clashes with androidx: androidx ContextCompat, whose static helpers are inherited.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {

    protected ContextCompat() {
    }
}
