// Stand-in for WeSwipe (cn.we.swipe), written from the app's calls.
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter of swipeable rows: its changes close the open row before the list is told.
 */
public abstract class WeSwipeProxyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private WeSwipe weSwipe;

    public void setWeSwipe(WeSwipe weSwipe) {
        this.weSwipe = weSwipe;
    }

    public void proxyNotifyDataSetChanged() {
        if (weSwipe != null) {
            weSwipe.closeOpen();
        }
        notifyDataSetChanged();
    }

    public void proxyNotifyItemRemoved(int position) {
        if (weSwipe != null) {
            weSwipe.closeOpen();
        }
        notifyItemRemoved(position);
    }
}
