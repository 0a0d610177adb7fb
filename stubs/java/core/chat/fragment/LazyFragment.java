// Stand-in for the host's lazy pager fragment (core.chat.fragment): the page's own view is built
// (onCreateViewLazy) the first time the page is shown, and the *Lazy hooks follow the page as it
// is shown, hidden, paused and destroyed.
package core.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import core.chat.log.L;

public class LazyFragment extends Fragment {
    private FrameLayout root;
    private View contentView;
    private Bundle savedState;
    private boolean created;
    private boolean shown;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        savedState = savedInstanceState;
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            updateShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
        if (created) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (created) {
            onPauseLazy();
        }
        if (shown) {
            shown = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (created) {
            onDestroyViewLazy();
        }
        created = false;
        shown = false;
        root = null;
        contentView = null;
    }

    private void updateShown() {
        boolean visible = getUserVisibleHint() && root != null;
        if (visible && !created) {
            created = true;
            onCreateViewLazy(savedState);
        }
        if (visible != shown && created) {
            shown = visible;
            if (visible) {
                onFragmentStartLazy();
            } else {
                onFragmentStopLazy();
            }
        }
    }

    public void setContentView(int layoutResID) {
        contentView = LayoutInflater.from(getActivity()).inflate(layoutResID, root, false);
        root.removeAllViews();
        root.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public void le(String msg) {
        L.e(getClass().getName(), msg);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
