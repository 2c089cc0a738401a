// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that names its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
