// Stand-in for the sydedex map SDK: something laid over the map. The stand-in map draws nothing.
package com.sydedex.mapapi.map;

public abstract class Overlay {
}
