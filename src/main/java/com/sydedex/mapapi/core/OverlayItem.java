package com.sydedex.mapapi.core;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only point, title and snippet are parcelled. The marker is not, so an item rebuilt from a Parcel
 * has no marker.
 */
public class OverlayItem  implements Parcelable
{
  public static final Parcelable.Creator<OverlayItem> CREATOR = new OverlayItemCreator();
  protected GeoPoint point;
  protected final String snippet;
  protected final String title;
  protected Drawable marker;


  public OverlayItem(GeoPoint paramGeoPoint, String paramString1, String paramString2)
  {
    // Keeps a copy, so later changes to the caller's GeoPoint do not move this item.
    this.point = paramGeoPoint.copy();
    this.title = paramString1;
    this.snippet = paramString2;
    this.marker = null;
  }

  /**
   * Reads in the same order writeToParcel writes. PoiItem's fields follow these in the Parcel.
   */
  protected OverlayItem(Parcel paramParcel)
  {
    this.point = ((GeoPoint) paramParcel.readValue(GeoPoint.class.getClassLoader()));
    this.title = paramParcel.readString();
    this.snippet = paramParcel.readString();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public Drawable getMarker()
  {
    Drawable localDrawable = this.marker;
    return localDrawable;
  }

  /**
   * paramInt is a bit set: 1 pressed, 2 selected, 4 focused. 0 returns the marker's current image
   * without touching its state.
   */
  public Drawable getStateMarker(int paramInt)
  {
    Drawable localDrawable;
    if (this.marker == null)
    {
      localDrawable = null;
    }
    else if (paramInt == 0)
    {
      localDrawable = this.marker.getCurrent();
    }
    else
    {
      // The state is applied only long enough to read the matching image and is then restored, so
      // the marker's own state is unchanged.
      int[] arrayOfInt1 = toStateAttrs(paramInt);
      int[] arrayOfInt2 = this.marker.getState();
      this.marker.setState(arrayOfInt1);
      localDrawable = this.marker.getCurrent();
      this.marker.setState(arrayOfInt2);
    }
    return localDrawable;
  }

  public String getTitle()
  {
    String str = this.title;
    return str;
  }

  public String getSnippet()
  {
    String str = this.snippet;
    return str;
  }

  public GeoPoint getPoint()
  {
    GeoPoint localGeoPoint = this.point;
    return localGeoPoint;
  }

  public void setPoint(GeoPoint paramGeoPoint)
  {
    this.point = paramGeoPoint.copy();
  }

  public void setMarker(Drawable paramDrawable)
  {
    this.marker = paramDrawable;
    // Reset to the empty state set so a new marker starts in its default look.
    if (this.marker != null)
      this.marker.setState(new int[0]);
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeValue(this.point);
    paramParcel.writeString(this.title);
    paramParcel.writeString(this.snippet);
  }

  /**
   * For example, 5 gives {pressed, focused}. The result is trimmed to the bits set, at most three
   * entries.
   */
  private static int[] toStateAttrs(int paramInt)
  {
    int[] arrayOfInt1 = new int[3];
    int i = 0;
    // android.R.attr.state_pressed
    if ((paramInt & 0x1) != 0)
      arrayOfInt1[(i++)] = 16842919;
    // android.R.attr.state_selected
    if ((paramInt & 0x2) != 0)
      arrayOfInt1[(i++)] = 16842913;
    // android.R.attr.state_focused
    if ((paramInt & 0x4) != 0)
      arrayOfInt1[(i++)] = 16842908;
    int[] arrayOfInt2 = new int[i];
    for (int j = 0; j < i; j++)
      arrayOfInt2[j] = arrayOfInt1[j];
    return arrayOfInt2;
  }
}
