package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TempData {
  @Id(autoincrement = true)
  private Long id;
  private int timeMill;
  private String tempData;
  private boolean isUpload;

  @Generated(hash = 1524702940)
  public TempData(Long id, int timeMill, String tempData, boolean isUpload) {
    this.id = id;
    this.timeMill = timeMill;
    this.tempData = tempData;
    this.isUpload = isUpload;
  }

  @Generated(hash = 59045434)
  public TempData() {
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public int getTimeMill() {
    return timeMill;
  }

  public void setTimeMill(int timeMill) {
    this.timeMill = timeMill;
  }

  public String getTempData() {
    return tempData;
  }

  public void setTempData(String tempData) {
    this.tempData = tempData;
  }

  public boolean getIsUpload() {
    return this.isUpload;
  }

  public void setIsUpload(boolean isUpload) {
    this.isUpload = isUpload;
  }
}
