/*
 * Holds one int id with a plain getter and setter.
 */
package com.syrenor.mactivepro.libnetwork.constant;

public class DataTest {
  int id;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }
}
