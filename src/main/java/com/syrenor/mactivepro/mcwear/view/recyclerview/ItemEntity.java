package com.syrenor.mactivepro.mcwear.view.recyclerview;

import java.util.Objects;

/**
 * A card of an ordered list (home cards, emergency contacts), stored as JSON: its type, and
 * whether it is picked. Two entries are the same card when their types are.
 */
public class ItemEntity {
    private int type;
    private boolean collectAttn;

    public ItemEntity() {
    }

    public ItemEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCollectAttn() {
        return collectAttn;
    }

    public void setCollectAttn(boolean collectAttn) {
        this.collectAttn = collectAttn;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemEntity && ((ItemEntity) o).type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }
}
