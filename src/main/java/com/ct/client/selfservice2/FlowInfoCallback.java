/*
 * Populates the flow screen from a JfyFlowInfoResponse that has a provincial and a national part,
 * each with an accAmount and a balanceAmount string. The two parts are summed for the progress
 * bar, and the sums are stored as two-decimal strings in flowSummary and flowDetail, which
 * FlowActionClickListener later sends on. Each of the four amounts is also shown with its own unit
 * through parseFlowInfo. A percentage then picks the colour and text of the status line. Any
 * exception in onSuccess is printed, and the remaining steps are skipped, while views already set
 * keep their new values.
 */
package com.ct.client.selfservice2;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.JfyFlowInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.Locale;

class FlowInfoCallback implements ResultCallback {
    final JfyFlowInfoActivity activity;

    FlowInfoCallback(JfyFlowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {

        JfyFlowInfoResponse response = (JfyFlowInfoResponse) obj;
        try {
            // Each amount is passed through DensityUtil.formatDecimal with 0 and parsed back to a
            // float before the provincial and national values are added.
            float totalAcc = Float.parseFloat(DensityUtil.formatDecimal(Double.valueOf(response.provinceInfo.accAmount).doubleValue(), 0)) +
                    Float.parseFloat(DensityUtil.formatDecimal(Double.valueOf(response.nationalInfo.accAmount).doubleValue(), 0));

            float totalBalance = Float.parseFloat(DensityUtil.formatDecimal(Double.valueOf(response.provinceInfo.balanceAmount).doubleValue(), 0)) +
                    Float.parseFloat(DensityUtil.formatDecimal(Double.valueOf(response.nationalInfo.balanceAmount).doubleValue(), 0));
            activity.flowProgressBar.setUsageWithUnit(totalAcc, totalBalance, "M");
            activity.tvFlowProvinceAcc.setText(Toolkits.trimTrailingZero(activity.parseFlowInfo(response.provinceInfo.accAmount).value));
            activity.tvFlowProvinceAccUnit.setText(activity.parseFlowInfo(response.provinceInfo.accAmount).unit);
            activity.tvFlowProvinceBalance.setText(Toolkits.trimTrailingZero(activity.parseFlowInfo(response.provinceInfo.balanceAmount).value));
            activity.tvFlowProvinceBalanceUnit.setText(activity.parseFlowInfo(response.provinceInfo.balanceAmount).unit);
            activity. tvFlowNationalAcc.setText(Toolkits.trimTrailingZero(activity.parseFlowInfo(response.nationalInfo.accAmount).value));
            activity.tvFlowNationalAccUnit.setText(activity.parseFlowInfo(response.nationalInfo.accAmount).unit);
            activity.tvFlowNationalBalance.setText(Toolkits.trimTrailingZero(activity.parseFlowInfo(response.nationalInfo.balanceAmount).value));
            activity.tvFlowNationalBalanceUnit.setText(activity.parseFlowInfo(response.nationalInfo.balanceAmount).unit);

            // Locale.US keeps a dot as the decimal separator whatever the device locale, so for
            // example 1536.0 becomes "1536.00".
            activity.flowSummary = String.format(Locale.US, "%.2f", totalAcc);
            activity.flowDetail = String.format(Locale.US, "%.2f", totalBalance);

            // 根据余量比例设置提示文字
            int totalFlow = Math.round(totalAcc);
            // Rounds the remainder to two decimals: 150.456 times 100 gives 15045.6, which rounds
            // to 15046, and dividing by 100 gives 150.46.
            float totalBalanceAmount = Math.round((totalBalance * 100)) / 100.0F;
            // Example: with totalFlow 1000 and a remainder of 150.46, (1000 - 150.46) * 100 / 1000
            // = 84.95, which is above 80, so the red shortage text is chosen.
            float dis = (totalFlow - totalBalanceAmount) * 100.0F / totalFlow;
            if (dis <= 80) {
                activity.tvFlowSituation.setText("本月剩余流量充足，请放心使用！");
                activity.tvFlowSituation.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                activity. tvFlowSituation.setTextColor(activity.getResources().getColor(R.color.red));
                activity.tvFlowSituation.setText("本月流量不足，购买流量卡节省高达200%的费用，还可跨月使用哟~");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object obj) {

        if (obj == null) {
            ToastUtil.makeText(activity.activity, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            JfyFlowInfoResponse response = (JfyFlowInfoResponse) obj;
            ToastUtil.makeText(activity.activity, InputUtil.replaceNullWithError(response.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
        }
    }
}
