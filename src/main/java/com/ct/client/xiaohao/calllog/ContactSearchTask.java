/*
 * Runs CallManager's updateCallLog off the main thread, then starts a fresh CallLogLoadThread in
 * onPostExecute so the list reloads afterwards.
 */
package com.ct.client.xiaohao.calllog;

import android.os.AsyncTask;

import com.ct.client.xiaohao.dial.CallManager;

class ContactSearchTask extends AsyncTask<String, Integer, Boolean> {
    final CallLogFragment fragment;

    ContactSearchTask(CallLogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return updateCallLogInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean o) {
        handleResult(o);
    }

        /**
         * The background step always returns true, so each finished, uncancelled task starts a
         * load; the task neither checks nor sets the fragment's loading flag.
         */
        protected void handleResult(Boolean result) {
            super.onPostExecute(result);
            if (result.booleanValue()) {
                fragment.new CallLogLoadThread().start();
            }
        }

        protected Boolean updateCallLogInBackground(String... params) {
            CallManager.getInstance().updateCallLog();
            return true;
        }
}
