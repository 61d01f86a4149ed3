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
   * Reads in the same order writeToParcel below writes, after OverlayItem's fields.
   */
  PoiItem(Parcel paramParcel)
  {
    super(paramParcel);
    this.poiId = paramParcel.readString();
    this.category = paramParcel.readString();
    this.address = paramParcel.readString();
    this.tel = paramParcel.readString();
    this.cityCode = paramParcel.readString();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Identity is the poiId alone; title, point and the other fields play no part.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = false;
    // Requires the exact same class, so a subclass instance is never equal. Two null poiIds count
    // as equal.
    if ((paramObject != null) && (paramObject.getClass() == getClass()))
    {
      PoiItem localPoiItem = (PoiItem)paramObject;
      if (this.poiId == null ? localPoiItem.poiId == null : this.poiId.equals(localPoiItem.poiId))
        bool = true;
    }
    return bool;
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
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Superclass fields go first; PoiItem(Parcel) reads back in this order.
    super.writeToParcel(paramParcel, paramInt);
    paramParcel.writeString(this.poiId);
    paramParcel.writeString(this.category);
    paramParcel.writeString(this.address);
    paramParcel.writeString(this.tel);
    paramParcel.writeString(this.cityCode);
  }
}
