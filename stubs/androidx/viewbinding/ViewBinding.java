// Stand-in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBinding), written from the
// app's calls.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A layout's generated binding: its root view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
