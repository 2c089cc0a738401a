// Stand-in for navi 2.0 (com.trello.navi2), written from the app's calls: the served navi 2.0 is
// built on android.support, so this one rests on AndroidX, whose components already report their
// lifecycle.
package com.trello.navi2;

import androidx.lifecycle.LifecycleOwner;

/**
 * A screen component whose lifecycle events can be listened to.
 */
public interface NaviComponent extends LifecycleOwner {
}
