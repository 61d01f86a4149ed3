/*
 * Adds a point-of-interest id, category, address, phone and city code to OverlayItem. It extends
 * the parcel layout after the parent's fields, and equality depends only on the id.
 */
package com.sydedex.mapapi.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem extends OverlayItem
{
  public static final Parcelable.Creator<PoiItem> CREATOR = new PoiItemCreator();
  private String address;
  private String category;
  private String cityCode = "";
  private String poiId;
  private String tel;

  /**
   * Must read in the order writeToParcel writes: parent fields first, then id, category, address,
   * tel, cityCode.
   */
  PoiItem(Parcel in)
  {
    super(in);
    this.poiId = in.readString();
    this.category = in.readString();
    this.address = in.readString();
    this.tel = in.readString();
    this.cityCode = in.readString();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public boolean equals(Object other)
  {
    boolean equal = false;
    // Requires the exact same class, so a subclass instance never equals a PoiItem. Two null ids
    // count as equal.
    if ((other != null) && (other.getClass() == getClass()))
    {
      PoiItem otherItem = (PoiItem)other;
      if (this.poiId == null ? otherItem.poiId == null : this.poiId.equals(otherItem.poiId))
        equal = true;
    }
    return equal;
  }

  public String getCityCode()
  {
    return this.cityCode;
  }

  public String getTel()
  {
    return this.tel;
  }

  public String getAddress()
  {
    return this.address;
  }

  @Override
  public int hashCode()
  {
    return this.poiId.hashCode();
  }

  @Override
  public String toString()
  {
    return this.title;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
    dest.writeString(this.poiId);
    dest.writeString(this.category);
    dest.writeString(this.address);
    dest.writeString(this.tel);
    dest.writeString(this.cityCode);
  }
}
