package com.sydedex.mapapi.route;

import java.net.Proxy;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class RoadRouteTask extends NetworkRouteTask
{
  public RoadRouteTask(com.sydedex.mapapi.route.QueryTask paramQueryTask, Proxy paramProxy, String paramString1, String paramString2, String paramString3)
  {
    super(paramQueryTask, paramProxy, paramString1, paramString2, paramString3);
  }

  @Override
  protected BusSegment buildSegment(Node paramNode)
  {
    NodeList localNodeList = paramNode.getChildNodes();
    StopInfo localStopInfo = new StopInfo();
    for (int i = 0; ; i++)
    {
      int j = localNodeList.getLength();
      if (i >= j)
        return localStopInfo;
      Node localNode = localNodeList.item(i);
      String str1 = localNode.getNodeName();
      // Child elements with any other name are ignored. "roadLength" must parse as an int or a
      // NumberFormatException escapes, and "coor" is split on commas before parsing.
      if (str1.equals("roadName"))
        localStopInfo.setRoadName(getNodeText(localNode));
      else if (str1.equals("roadLength"))
        localStopInfo.setRoadLength(Integer.parseInt(getNodeText(localNode)));
      else if (str1.equals("action"))
        localStopInfo.setAction(stripDirectionSuffix(getNodeText(localNode)));
      else if (str1.equals("accessorialInfo"))
        localStopInfo.setAccessorialInfo(getNodeText(localNode));
      else if (str1.equals("coor"))
        localStopInfo.setCoordinates(parseCoordinates(getNodeText(localNode).split(",")));
    }
  }

  /**
   * Left empty: this task builds no BusLine entries.
   */
  @Override
  protected void buildLines(ArrayList<BusLine> paramArrayList)
  {
  }

  @Override
  protected int getServiceCode()
  {
    return 8;
  }

  /**
   * Left empty, so no lines are parsed from the response.
   */
  @Override
  protected void parseLines(Node paramNode, ArrayList<BusLine> paramArrayList)
  {
  }

  // For actions ending in "行驶", drops every "向", "行" and "驶" character
  private String stripDirectionSuffix(String paramString)
  {
    // Null, and actions not ending in "行驶", are returned unchanged. For example, "向左行驶" becomes
    // "左".
    if ((paramString == null) || (!(paramString.endsWith("行驶"))))
      return paramString;
    char[] arrayOfChar = paramString.toCharArray();
    StringBuffer localStringBuffer = new StringBuffer();
    int i = 0;
    for (int j = arrayOfChar.length; ; i++)
    {
      if (i >= j)
        return localStringBuffer.toString();
      if ((!("向".equals(""+arrayOfChar[i]))) && (!("行".equals(""+arrayOfChar[i]))) && (!("驶".equals(""+arrayOfChar[i]))))
        localStringBuffer.append(arrayOfChar[i]);
    }
  }

  @Override
  protected boolean getRequestType()
  {
    return true;
  }
}
