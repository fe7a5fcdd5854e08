// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh, not served here):
// a view holding a refreshable view inside an androidx SwipeRefreshLayout; pulling down calls
// OnRefreshListener2.onPullDownToRefresh. Children given in XML go into the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
    public enum Mode { DISABLED, PULL_FROM_START }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final SwipeRefreshLayout swipe;
    private OnRefreshListener2<T> listener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        super.addView(swipe, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onPullDownToRefresh(this);
            }
        });
        setMode(Mode.DISABLED);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public void setMode(Mode mode) {
        swipe.setEnabled(mode == Mode.PULL_FROM_START);
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Enters the refreshing state without calling the listener; doScroll shows the indicator. */
    public void setRefreshing(boolean doScroll) {
        swipe.setRefreshing(doScroll);
    }

    public void onRefreshComplete() {
        swipe.setRefreshing(false);
    }
}
