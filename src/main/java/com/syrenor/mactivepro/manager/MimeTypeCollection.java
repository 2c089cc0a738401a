/*
 * Connects a LoaderManager to a MimeTypeCallbacks listener and delivers the MusicBean list
 * gathered by MimeTypeLoader. onCreate must run before load, because it sets the weakly held
 * context, the LoaderManager and the listener. onDestroy destroys the loader and drops the
 * listener. Each loader callback does nothing once the context has been garbage-collected.
 */
package com.syrenor.mactivepro.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.syrenor.mactivepro.entity.MusicBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class MimeTypeCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private MimeTypeCallbacks mCallbacks;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = mContext.get();
        // Returns null when the activity is gone, so no loader is created.
        if (context == null) {
            return null;
        }

        return MimeTypeLoader.newInstance(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        // The cursor is not read here; the list comes from the MimeTypeLoader that produced it.
        MimeTypeLoader mimeTypeLoader = (MimeTypeLoader) loader;
        List<MusicBean> albums = mimeTypeLoader.getFileList();
        mCallbacks.onFileLoad(albums);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        if (mCallbacks != null) {
            mCallbacks.onFileReset();
        }
    }

    public void onCreate(FragmentActivity context, MimeTypeCallbacks callbacks) {
        mContext = new WeakReference<Context>(context);
        mLoaderManager = LoaderManager.getInstance(context);
        mCallbacks = callbacks;
    }

    public void onDestroy(int loaderIndex) {
        mLoaderManager.destroyLoader(loaderIndex);
        mCallbacks = null;
    }

    /**
     * Calls initLoader when the weak context is empty, otherwise restartLoader, which discards any
     * earlier result and queries again.
     */
    public void load(int loaderIndex) {
        if (mContext.get() == null) {
            mLoaderManager.initLoader(loaderIndex, null, this);
        } else {
            mLoaderManager.restartLoader(loaderIndex, null, this);
        }
    }

    public interface MimeTypeCallbacks {

        void onFileLoad(List<MusicBean> cursor);

        void onFileReset();
    }

}
