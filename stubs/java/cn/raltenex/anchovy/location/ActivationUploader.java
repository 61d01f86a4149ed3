// Stand-in for part of the anchovy collector: its activation report, which would look up the
// location first. The stand-in sends no report; it only holds the location client.
package cn.raltenex.anchovy.location;

import com.baidu.location.LocationClient;

class ActivationUploader {
	LocationClient locationClient;
}
