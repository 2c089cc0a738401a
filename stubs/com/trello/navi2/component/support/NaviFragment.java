// Stand-in for navi 2.0 (com.trello.navi2), written from the app's calls.
package com.trello.navi2.component.support;

import androidx.fragment.app.Fragment;

import com.trello.navi2.NaviComponent;

/**
 * A Fragment that is a {@link NaviComponent}.
 */
public abstract class NaviFragment extends Fragment implements NaviComponent {
}
