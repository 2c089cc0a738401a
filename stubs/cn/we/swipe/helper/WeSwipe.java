// Stand-in for WeSwipe (cn.we.swipe), written from the app's calls.
package cn.we.swipe.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-open rows in a RecyclerView: a row whose holder is a
 * {@link WeSwipeHelper.SwipeLayoutTypeCallBack} slides its swipe layout left by up to its swipe
 * width, uncovering what lies under it. One row is open at a time; touching another row closes it.
 */
public class WeSwipe implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private boolean enable = true;
    private WeSwipeHelper.SwipeLayoutTypeCallBack dragging;
    private WeSwipeHelper.SwipeLayoutTypeCallBack open;
    private float downX;
    private float downY;
    private float startTranslation;

    private WeSwipe(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    public static WeSwipe attach(RecyclerView recyclerView) {
        WeSwipe weSwipe = new WeSwipe(recyclerView);
        recyclerView.addOnItemTouchListener(weSwipe);
        return weSwipe;
    }

    /** false: rows no longer open, and an open row closes */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (!enable) {
            closeOpen();
        }
    }

    /** closes the open row at once, before the list changes */
    void closeOpen() {
        if (open != null) {
            open.needSwipeLayout().setTranslationX(0);
            open = null;
        }
    }

    private WeSwipeHelper.SwipeLayoutTypeCallBack rowAt(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        return holder instanceof WeSwipeHelper.SwipeLayoutTypeCallBack ? (WeSwipeHelper.SwipeLayoutTypeCallBack) holder : null;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                dragging = enable ? rowAt(downX, downY) : null;
                if (open != null && open != dragging) {
                    open.needSwipeLayout().animate().translationX(0).setDuration(150).start();
                    open = null;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (dragging != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    startTranslation = dragging.needSwipeLayout().getTranslationX();
                    downX = e.getX();
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (dragging == null) {
            return;
        }
        View layout = dragging.needSwipeLayout();
        float width = dragging.getSwipeWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                layout.setTranslationX(Math.max(-width, Math.min(0, startTranslation + e.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean opens = layout.getTranslationX() < -width / 2;
                layout.animate().translationX(opens ? -width : 0).setDuration(150).start();
                open = opens ? dragging : null;
                dragging = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
