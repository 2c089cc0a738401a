/*
 * Declares two callbacks, each taking a list of ItemEntity and returning nothing.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;

import java.util.List;

public interface IBoardView {

   void updateCardItem(List<ItemEntity> itemList);

   void updateCardDelItem(List<ItemEntity> itemList);
}
