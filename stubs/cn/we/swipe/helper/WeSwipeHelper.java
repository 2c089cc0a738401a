// Stand-in for WeSwipe (cn.we.swipe), written from the app's calls.
package cn.we.swipe.helper;

import android.view.View;

/**
 * What a swipeable row tells the swipe: how far it opens and which layout slides.
 */
public final class WeSwipeHelper {

    private WeSwipeHelper() {
    }

    /** implemented by the view holder of a row that opens by swiping left */
    public interface SwipeLayoutTypeCallBack {
        /** how far the row opens: the width of what the swipe uncovers */
        float getSwipeWidth();

        /** the layout that slides left */
        View needSwipeLayout();

        /** the part of the row on screen while it is closed */
        View onScreenView();
    }
}
