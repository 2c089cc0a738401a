/*
 * Declares an empty class with no fields or methods.
 */
package com.syrenor.mactivepro.mvp.impl;

public class BpListImpl {

}
