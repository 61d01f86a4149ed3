/*
 * Parses the flow usage response for JfyFlowInfoActivity. It adds up the province and national
 * used and remaining amounts, then updates the progress bar and four detail labels. It stores the
 * totals as strings for the helper screen and picks either a sufficient-flow or a low-flow
 * message. Failures are shown as a toast.
 */
package com.ct.client.selfservice2;

import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.JfyFlowInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.common.util.StringUtils;

import java.util.Locale;

/**
 * 流量信息获取回调方法
 */
class JfyFlowInfoCallback implements ResultCallback {

    final JfyFlowInfoActivity activity;

    JfyFlowInfoCallback(JfyFlowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        JfyFlowInfoResponse jfyFlowInfoResponse = (JfyFlowInfoResponse) result;

        // Any exception while parsing, such as a missing or malformed amount, is caught and
        // printed. Views updated before the exception keep their new values; later views are left
        // unchanged.
        try {

            //总使用量 = 省内与全国累计使用量之和
            float fromTotalFlow = Float.parseFloat(StringUtils.formatDecimal(Double.valueOf(jfyFlowInfoResponse
                    .provinceInfo.accAmount), 0))
                    + Float.parseFloat(StringUtils.formatDecimal(Double.valueOf(jfyFlowInfoResponse
                    .nationalInfo.accAmount), 0));
            //剩余流量 = 省内与全国余量之和
            float fromLeftFlow = Float.parseFloat(StringUtils.formatDecimal(Double.valueOf(jfyFlowInfoResponse
                    .provinceInfo.balanceAmount), 0))
                    + Float.parseFloat(StringUtils.formatDecimal(Double.valueOf(jfyFlowInfoResponse
                    .nationalInfo.balanceAmount), 0));
            // Passes the used total first, then the remaining total, both with the unit M.
            activity.flowProgressBar.setUsageWithUnit(fromTotalFlow, fromLeftFlow, "M");
            activity.tvFlowProvinceAcc.setText(StringUtils.formatDecimal(Double.valueOf(jfyFlowInfoResponse
                    .provinceInfo.accAmount), 0));
            activity.tvFlowProvinceBalance.setText(StringUtils.formatDecimal(Double.valueOf(jfyFlowInfoResponse
                    .provinceInfo.balanceAmount), 0));
            activity.tvFlowNationalAcc.setText(StringUtils.formatDecimal(Double.valueOf(jfyFlowInfoResponse
                    .nationalInfo.accAmount), 0));
            activity.tvFlowNationalBalance.setText(StringUtils.formatDecimal(Double.valueOf(jfyFlowInfoResponse
                    .nationalInfo.balanceAmount), 0));

            // Locale.US keeps a dot as the decimal separator, e.g. 1234.5 becomes 1234.50.
            activity.flowSummary = String.format(Locale.US, "%.2f", fromTotalFlow);
            activity.flowDetail = String.format(Locale.US, "%.2f", fromLeftFlow);

            // The used total rounded to a whole number, e.g. 1023.6 gives 1024; it is the divisor
            // below.
            int hundred = Math.round(fromTotalFlow);//round(float)返回int型

            // Rounds the remaining flow to two decimals: 300.456 becomes 30045.6, which rounds to
            // 30046 and divides back to 300.46.
            float fromFinalTwoNum = Math.round(fromLeftFlow * 100) / (float) 100;
            // With used 1000 and left 300, (1000-300)*100/1000 = 70, which is at most 80, so the
            // black reassuring text is shown. With left 100 the result is 90, which gives the red
            // warning. If the used total rounds to 0, any positive remainder gives negative
            // infinity (first branch), and a zero remainder gives NaN (second branch).
            if ((hundred - fromFinalTwoNum) * 100 / hundred <= 80) {
                activity.tvFlowSituation.setText("本月剩余流量充足，请放心使用！");
                activity.tvFlowSituation
                        .setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                activity.tvFlowSituation.setTextColor(activity.getResources().getColor(
                        R.color.red));
                activity.tvFlowSituation.setText("本月流量不足，购买流量卡节省高达200%的费用，还可跨月使用哟~");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object result) {
        // A null result means no response arrived, so the no-connection string is shown instead of
        // a server description.
        if (result == null) {
            ToastUtil.makeText(activity.activity, activity.getResources().getString(
                    R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            JfyFlowInfoResponse jfyFlowInfoResponse = (JfyFlowInfoResponse) result;
            ToastUtil.makeText(activity.activity, StringUtils.formatMessage(jfyFlowInfoResponse.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
        }
    }

}
