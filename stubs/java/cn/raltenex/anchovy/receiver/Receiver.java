// Stand-in for the anchovy collector's alarm receiver: it records each alarm it receives and runs
// no collection task.
package cn.raltenex.anchovy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Receiver extends BroadcastReceiver {
	static final List<String> received = new ArrayList<String>();

	@Override
	public void onReceive(Context context, Intent intent) {
		received.add(intent.getAction() + " " + intent.getStringExtra("actionSub"));
	}
}
