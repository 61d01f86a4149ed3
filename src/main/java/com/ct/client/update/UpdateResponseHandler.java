/*
 * Parses the update server's JSON reply into the owning ClientUpdate. A null result shows a
 * system-busy message, and resCode 200 with isUpdate 1 stores the version, force flag, download
 * URL and content. A 200 without isUpdate 1 reports the latest version, while any other code or
 * parse error shows an empty message.
 */
package com.ct.client.update;

import com.ct.client.R;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;

import org.json.JSONObject;

class UpdateResponseHandler implements HttpHelper.ResultCallback {
    final ClientUpdate context;
    UpdateResponseHandler(final ClientUpdate context) {
        this.context = context;
    }

    @Override
    public void onResult(String result) {
        Logger.verbose("ClientUpdate", "result:" + result);
        if(null == result) {
            context.showMessage(context.context.getResources().getString(R.string.system_busy));
            return;
        }

        try {
            JSONObject res = new JSONObject(result);

            // The cast throws if resCode arrives as a JSON number, and that exception lands in the
            // catch below.
            String resCode = (String)res.get("resCode");
            if(resCode.equals("200")) {
                String isUpdate = res.getString("isUpdate");
                if (isUpdate.equals("1")) {
                    context.versionNum = res.getString("versionNum");
                    context.forceUpdate = res.getString("forceUpdate");
                    context.downloadUrl = res.getString("downloadURL");
                    context.updateContent = res.getString("content");

                    // An empty download URL leaves hasUpdate unchanged and shows nothing, although
                    // the fields above are already overwritten.
                    if (!context.downloadUrl.equals("")) {
                        context.hasUpdate = true;
                        context.sendAppUpdateBroadcast();
                        // A manual check always shows the dialog; an automatic one shows it only
                        // when the server version differs from the stored ignored version, e.g.
                        // both 2.1 stays silent.
                        if (context.manualCheck || !PreferenceUtil.getIgnoredVersion(context.context).equals(context.versionNum)) {
                            context.showUpdateDialog(context.versionNum, context.updateContent, context.forceUpdate, context.manualCheck);
                        }
                    }
                } else {
                    Logger.info("ClientUpdate", "###Current Application is the latest!###");
                    context.showMessage("已经是最新版本啦");
                }
            } else {
                Logger.debug("ClientUpdate", "We get return code : " + resCode + "(" + res.get("reason") + ")");
                context.showMessage("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            context.showMessage("");
        }
    }
}
