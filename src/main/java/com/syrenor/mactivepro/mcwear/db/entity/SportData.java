package com.syrenor.mactivepro.mcwear.db.entity;

/**
 * A sport record waiting for upload; the upload manager keeps a list of them.
 */
public class SportData {
}
