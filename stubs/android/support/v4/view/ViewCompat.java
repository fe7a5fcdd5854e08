// Stand-in for the Android Support Library (android.support, not served here), against which the served
// refresh-layout-kernel 2.0.5 (SmartRefreshLayout) is built: hands on to its androidx counterpart.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
}
