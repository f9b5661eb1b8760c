/*
 * Base fragment that inflates its layout once and hands the same view back whenever the view is
 * recreated. Subclasses supply the layout id, the one-time view setup and the error alert.
 * onCreate builds a handler that holds the fragment only weakly, and onDestroy empties that
 * handler's queue before the Fragment teardown.
 */
package drabelio.bio.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public abstract class BaseBioFragment extends Fragment {

    /**
     * Cached view, set by the first successful inflate; while it is non-null, onCreateView returns
     * it without inflating again or calling onInitView.
     */
    public View rootView;
    public WeakHandler handler;

    /**
     * Passes a message on to Handler.handleMessage only while the owning fragment is still
     * reachable, so the handler never keeps the fragment alive.
     */
    public static final class WeakHandler extends Handler {
        public WeakReference<BaseBioFragment> owner;

        public WeakHandler(BaseBioFragment cls) {
            owner = new WeakReference<BaseBioFragment>(cls);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (owner != null && owner.get() != null) {
                super.handleMessage(msg);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new WeakHandler(this);
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Nullable
    @Override
    public final View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is the first call, or an earlier inflate failed; attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        if (rootView == null) {
            try {
                rootView = inflater.inflate(getLayoutId(), container, false /* attachToRoot */);
            } catch (Throwable e) {
                // On failure rootView stays null, so the next onCreateView call tries the inflate
                // again.
                alertSystemError();
            }

            if (rootView != null) {
                onInitView();
            }
        } else {
            // the cached view is reused, so detach it from its old parent first
            ViewParent p = rootView.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so nothing posted through this
        // handler runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public abstract void alertSystemError();

    @LayoutRes public abstract int getLayoutId();

    public abstract void onInitView();
}
