/*
 * Parses road-route XML into driving steps. Each segment node's children fill a StopInfo with road
 * name, length, action text, extra info and coordinates. The line hooks are left empty.
 */
package com.sydedex.mapapi.route;

import java.net.Proxy;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class RoadRouteTask extends NetworkRouteTask
{
  public RoadRouteTask(com.sydedex.mapapi.route.QueryTask query, Proxy proxy, String param1, String param2, String param3)
  {
    super(query, proxy, param1, param2, param3);
  }

  @Override
  protected BusSegment buildSegment(Node node)
  {
    // Child names not in the list below are skipped. A non-integer roadLength throws
    // NumberFormatException.
    NodeList children = node.getChildNodes();
    StopInfo stopInfo = new StopInfo();
    for (int i = 0; ; i++)
    {
      int j = children.getLength();
      if (i >= j)
        return stopInfo;
      Node child = children.item(i);
      String name = child.getNodeName();
      if (name.equals("roadName"))
        stopInfo.setRoadName(getNodeText(child));
      else if (name.equals("roadLength"))
        stopInfo.setRoadLength(Integer.parseInt(getNodeText(child)));
      else if (name.equals("action"))
        stopInfo.setAction(stripDirectionSuffix(getNodeText(child)));
      else if (name.equals("accessorialInfo"))
        stopInfo.setAccessorialInfo(getNodeText(child));
      else if (name.equals("coor"))
        stopInfo.setCoordinates(parseCoordinates(getNodeText(child).split(",")));
    }
  }

  @Override
  protected void buildLines(ArrayList<BusLine> lines)
  {
  }

  @Override
  protected int getServiceCode()
  {
    return 8;
  }

  @Override
  protected void parseLines(Node node, ArrayList<BusLine> lines)
  {
  }

  // For actions ending in "行驶", drops every "向", "行" and "驶" character
  private String stripDirectionSuffix(String action)
  {
    // Example: "向东行驶" ends in "行驶", and dropping 向, 行 and 驶 leaves "东". Any other text is returned
    // unchanged.
    if ((action == null) || (!(action.endsWith("行驶"))))
      return action;
    char[] chars = action.toCharArray();
    StringBuffer stripped = new StringBuffer();
    int i = 0;
    for (int j = chars.length; ; i++)
    {
      if (i >= j)
        return stripped.toString();
      // Each char is turned into a one-character string so it can be compared with the literals.
      if ((!("向".equals(""+chars[i]))) && (!("行".equals(""+chars[i]))) && (!("驶".equals(""+chars[i]))))
        stripped.append(chars[i]);
    }
  }

  @Override
  protected boolean getRequestType()
  {
    return true;
  }
}
