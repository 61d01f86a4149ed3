/*
 * Parses the server's JSON reply and writes the update details into its ClientUpdate owner's
 * fields. When resCode is "200", isUpdate is "1" and downloadURL is non-empty, it sets hasUpdate
 * and broadcasts ACTION_APP_UPDATE. It then shows the dialog if the check is manual or the version
 * differs from the saved one. Every other outcome goes to showMessage.
 */
package com.ct.client.update;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;

import org.json.JSONObject;

class VersionCheckCallback implements UpdateChecker.ResultCallback {
	final ClientUpdate owner;
	
	
	VersionCheckCallback(ClientUpdate owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		
		Logger.debug("ClientUpdate", "result:" + result);
		if (result != null) {
			try {

				JSONObject respJson = new JSONObject(result);
				// The cast makes a non-string resCode throw; the catch reports it as a busy
				// network.
				String resCode = (String) respJson.get("resCode");

				if (resCode.equals("200")) {
					String result2 = respJson.getString("isUpdate");
					if (result2.equals("1")) {
						
						owner.versionNum = respJson.getString("versionNum");
						owner.forceUpdate = respJson.getString("forceUpdate");
						owner.downloadUrl = respJson.getString("downloadURL");
						owner.updateContent = respJson.getString("content");// 升级内容
						// With an empty URL the fields are still overwritten, but nothing is
						// flagged or shown.
						if (!owner.downloadUrl.equals("")) {
							owner.hasUpdate = true;
							owner.sendAppUpdateBroadcast();
							/* 升级信息不为空 */
							String stringInfo = PreferenceUtil.getUpdateVersion(owner.context);
							// A version the user chose to skip is suppressed only on silent
							// checks; a manual check always prompts.
							if (owner.manualCheck
									|| !stringInfo.equals(owner.versionNum)) {
								/* 不一样，则要提示升级 */
								owner.showUpdateDialog(owner.versionNum, owner.updateContent, owner.forceUpdate,
										owner.manualCheck);
							}
						}
					} else {
						Logger.info("ClientUpdate","###Current Application is the latest!###");
						owner.showMessage("已经是最新版本啦");
					}

				} else {
					Logger.warn("ClientUpdate", "We get return code : "
							+ resCode + "(" + respJson.get("reason") + ")");
					owner.showMessage("抱歉，升级失败啦，再试一次吧");
				}

			} catch (Exception e) {
				e.printStackTrace();
				owner.showMessage("网络繁忙，请稍后再试");
			}

		} else {
			owner.showMessage(owner.context.getResources().getString(R.string.system_busy));
		}
	}

}
