/*
 * Extends the Maps support fragment so that a listener hears about touches on the map.
 * onCreateView wraps the map's own view in a full-size TouchableWrapper. Its dispatchTouchEvent
 * calls the listener on each press and release, then passes the event on unchanged, so the map
 * still pans and zooms. setListener must be called before the view gets touches, because dispatch
 * calls the listener directly.
 */
package com.syrenor.mactivepro.sport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class CustomSupportMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    /**
     * Gets no event details; it fires once on ACTION_DOWN and once on ACTION_UP, so one tap calls
     * it twice.
     */
    public interface OnTouchListener {
        public abstract void onTouch();
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // The view from super is the real map; it becomes the wrapper's only child.
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        // A transparent full-size wrapper around the map view, so it sees every touch on
        // the map first.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));
        frameLayout.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return frameLayout;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        /**
         * Runs before any child sees the event. Returning the parent's result keeps the map's
         * gesture handling intact; moves and cancels are not reported.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
