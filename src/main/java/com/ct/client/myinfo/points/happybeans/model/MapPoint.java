/*
 * Plain mutable holder with one getter and one setter per field and no checks; a field that was
 * never set reads as zero.
 */
package com.ct.client.myinfo.points.happybeans.model;

/**
 * 分享地图上的一个位置：x、y 为容器宽、高的百分比，index 为它对应的 showSort，bgResource 为该位置的背景图。
 */
public class MapPoint {
	private int bgResource;
	private int index;
	/**
	 * x and y are floats, so a position can sit between whole percentages, such as 12.5.
	 */
	private float x;
	private float y;
	private float scale;

	public int getBgResource() {
		return bgResource;
	}

	public void setBgResource(int bgResource) {
		this.bgResource = bgResource;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}
