/*
 * Holds a map marker: a copied GeoPoint, a title and a snippet that travel through a Parcel, plus
 * an optional Drawable marker that does not travel. getStateMarker briefly switches the marker's
 * drawable state to pick the matching image, then restores it.
 */
package com.sydedex.mapapi.core;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class OverlayItem  implements Parcelable
{
  public static final Parcelable.Creator<OverlayItem> CREATOR = new OverlayItemCreator();
  protected GeoPoint point;
  protected final String snippet;
  protected final String title;
  protected Drawable marker;


  public OverlayItem(GeoPoint point, String title, String snippet)
  {
    // The point is copied so later changes to the caller's GeoPoint do not move this item. A null
    // point throws here.
    this.point = point.copy();
    this.title = title;
    this.snippet = snippet;
    this.marker = null;
  }

  /**
   * Reads the fields in the same order writeToParcel writes them. The marker is not part of the
   * parcel, so it stays null after unparcelling.
   */
  protected OverlayItem(Parcel in)
  {
    this.point = ((GeoPoint) in.readValue(GeoPoint.class.getClassLoader()));
    this.title = in.readString();
    this.snippet = in.readString();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public Drawable getMarker()
  {
    return this.marker;
  }

  /**
   * state is a bit set: 1 pressed, 2 selected, 4 focused. 0 returns the marker's current image
   * without touching its state.
   */
  public Drawable getStateMarker(int state)
  {
    Drawable drawable;
    if (this.marker == null)
    {
      drawable = null;
    }
    else if (state == 0)
    {
      drawable = this.marker.getCurrent();
    }
    else
    {
      int[] stateSet = toStateAttrs(state);
      // The marker's own state is saved before the temporary state is set and put back after the
      // image is taken, so other users see no change.
      int[] savedStateSet = this.marker.getState();
      this.marker.setState(stateSet);
      drawable = this.marker.getCurrent();
      this.marker.setState(savedStateSet);
    }
    return drawable;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getSnippet()
  {
    return this.snippet;
  }

  public GeoPoint getPoint()
  {
    return this.point;
  }

  public void setPoint(GeoPoint point)
  {
    this.point = point.copy();
  }

  public void setMarker(Drawable marker)
  {
    this.marker = marker;
    // Clearing the state ensures getStateMarker(0) starts from the marker's plain image.
    if (this.marker != null)
      this.marker.setState(new int[0]);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeValue(this.point);
    dest.writeString(this.title);
    dest.writeString(this.snippet);
  }

  /**
   * Maps each set bit, in the order pressed, selected, focused, to its attribute. For example,
   * state 5 gives [state_pressed, state_focused], trimmed to length 2.
   */
  private static int[] toStateAttrs(int state)
  {
    int[] attrs = new int[3];
    int i = 0;
    if ((state & 0x1) != 0)
      attrs[(i++)] = android.R.attr.state_pressed;
    if ((state & 0x2) != 0)
      attrs[(i++)] = android.R.attr.state_selected;
    if ((state & 0x4) != 0)
      attrs[(i++)] = android.R.attr.state_focused;
    int[] trimmed = new int[i];
    for (int j = 0; j < i; j++)
      trimmed[j] = attrs[j];
    return trimmed;
  }
}
