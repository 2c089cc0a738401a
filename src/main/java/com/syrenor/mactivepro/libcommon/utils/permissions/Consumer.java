package com.syrenor.mactivepro.libcommon.utils.permissions;

/**
 * Single-method callback used by the permission helpers; PermissionsDialog always passes null as
 * the argument.
 */
public interface Consumer<T> {
    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(T t);
}
