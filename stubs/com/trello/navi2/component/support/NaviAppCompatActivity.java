// Stand-in for navi 2.0 (com.trello.navi2), written from the app's calls.
package com.trello.navi2.component.support;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.navi2.NaviComponent;

/**
 * An AppCompatActivity that is a {@link NaviComponent}.
 */
public abstract class NaviAppCompatActivity extends AppCompatActivity implements NaviComponent {
}
