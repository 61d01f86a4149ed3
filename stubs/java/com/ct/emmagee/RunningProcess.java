// Stand-in for the Emmagee performance monitor: one running process of the device.
package com.ct.emmagee;

public class RunningProcess {
	private final String processName;
	private final String packageName;
	private final int pid;
	private final int uid;

	RunningProcess(String processName, String packageName, int pid, int uid) {
		this.processName = processName;
		this.packageName = packageName;
		this.pid = pid;
		this.uid = uid;
	}

	public String getProcessName() {
		return processName;
	}

	public int getPid() {
		return pid;
	}

	public int getUid() {
		return uid;
	}

	/** The package the process runs. */
	public String b() {
		return packageName;
	}
}
