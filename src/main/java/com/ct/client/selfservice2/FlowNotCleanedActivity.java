/*
 * Shows the user's flow packages and flow cards as rows of FlowInfoSeekBar views and links to
 * buying more flow. onCreate checks login, binds two buttons and two containers, then starts
 * FlowInfo2Task with a loading indicator and FlowCardInfoTask without one, each with a listener
 * given this activity. showFlowInfo and showFlowCards read flowInfoItems and flowCardItems and
 * append one bar per detail row or card. The string helpers treat empty values as 0 and return
 * percentages used for bar widths and warnings. showFlowInfo also adds to totalUsedFlow, which
 * onShare divides by the day of the month for the share page.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.response.model.JfyFlowCardInfoItem;
import com.ct.client.communication.response.model.JfyFlowInfo2DetailItem;
import com.ct.client.communication.response.model.JfyFlowInfo2Item;
import com.ct.client.communication.task.FlowCardInfoTask;
import com.ct.client.communication.task.FlowInfo2Task;
import com.ct.client.recharge.ltepackage.BuyLtePackageActivity;
import com.ct.client.widget.FlowInfoSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FlowNotCleanedActivity extends MyActivity implements
        OnClickListener {

    Context context;
    private Button addFlowButton;
    private Button buyCardButton;
    private LinearLayout flowContainer;
    private LinearLayout flowCardContainer;
    /**
     * Both lists are null until assigned and must be set before showFlowInfo or showFlowCards
     * runs.
     */
    List<JfyFlowInfo2Item> flowInfoItems;
    List<JfyFlowCardInfoItem> flowCardItems;
    /**
     * Holds the sum of currentUsedFlow over the detail rows shown; only onShare reads it.
     */
    private double totalUsedFlow = 0;

    Handler handler = new FlowNotCleanedHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and calling it ahead of the login
        // check keeps that order on the logged-in path.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (checkLogin() == false) {
            finish();
            return;
        } else {
            setContentView(R.layout.activity_flow_not_cleaned);
            initViews();
            queryFlowInfo();
            queryFlowCards();
        }
    }

    public void initViews() {
        context = this;
        addFlowButton = (Button) findViewById(R.id.bt_addflow);
        buyCardButton = (Button) findViewById(R.id.bt_buy_flowcard);
        addFlowButton.setOnClickListener(this);
        buyCardButton.setOnClickListener(this);
        flowContainer = (LinearLayout) this
                .findViewById(R.id.myflow_Linearlayout);
        flowCardContainer = (LinearLayout) this
                .findViewById(R.id.myflow_Linearlayout_card);
    }

    public void queryFlowInfo() {
        FlowInfo2Task task = new FlowInfo2Task(context);
        task.setShowLoading(true);
        task.setCallback(new FlowInfoListener(this));
        task.start();
    }

    public void queryFlowCards() {
        FlowCardInfoTask task = new FlowCardInfoTask(context);
        // No loading indicator here, so only the flow-info request shows one.
        task.setShowLoading(false);
        task.setCallback(new FlowCardListener(this));
        task.start();
    }

    public void showFlowInfo() {

        Log.i("Kade", "size:" + flowInfoItems.size());

        double usedPercent = 0;
        double lastMonPercent = 0;
        String flow = "";
        int padLeftRight = DensityUtil.dipToPx(context, 10);
        int padTop = DensityUtil.dipToPx(context, 20);
        int padBottom = DensityUtil.dipToPx(context, 25);
        int barMargin = DensityUtil.dipToPx(context, 28);
        for (JfyFlowInfo2Item packageItem : flowInfoItems) {
            // i restarts at 0 for each package, so only the first detail row of a package keeps
            // the title row.
            int i = 0;
            for (JfyFlowInfo2DetailItem item : packageItem.details) {
                Log.i("Kade", "当月：" + item.currentMonthFlow + "上月剩余："
                        + item.lastMonthUnusedFlow + "已使用："
                        + item.currentUsedFlow);
                FlowInfoSeekBar b = new FlowInfoSeekBar(context);
                b.showTitleRow();
                b.setPadding(padLeftRight, padTop, padLeftRight, 0);
                // Style is 0 for a package with one detail and 1 for the first row of a package
                // with several. Each later row gets style 2, no title and no top padding.
                b.setStyle(0);

                // 有多层的，要调整样式
                if (packageItem.details.size() > 1) {
                    b.setStyle(1);
                }

                // 第一行以下，离上面距离要小一点
                if (i > 0) {
                    b.hideTitleRow();
                    b.setPadding(padLeftRight, 0, padLeftRight, 0);
                    b.setStyle(2);
                }

                i++;

                // For example, currentMonthFlow "1024" and lastMonthUnusedFlow "200" give
                // currentFlow "1224.0". With 300 used, flow is "924.0", usedPercent about 24.51,
                // and lastMonPercent about 0.163, which is a fraction rather than a percent.
                String currentFlow = addFlowValues(item.currentMonthFlow, item.lastMonthUnusedFlow);
                flow = subtractFlow(currentFlow,item.currentUsedFlow);
                usedPercent = calcUsedPercent(currentFlow, item.currentUsedFlow);//当月已使用
                lastMonPercent = calcLastMonthPercent(currentFlow, item.lastMonthUnusedFlow);//上月剩余

                // Accumulates across every detail row and every call, so showing the list twice
                // doubles it. Like the helpers, an empty value counts as 0.
                if (!StringUtils.isEmpty(item.currentUsedFlow))
                    totalUsedFlow += Double.parseDouble(item.currentUsedFlow);//当月已使用
                Log.i("Kade","flow="+totalUsedFlow);

                // The percent is truncated before scaling: with a 1080 px screen, barMargin 84 px
                // and usedPercent 24.51, the width is (1080-168)*24/100 = 218.
                int flowInfoSeekBarWidth = ((DeviceInfo.screenWidth - barMargin*2) * (int)usedPercent)/100;
                // The last-month fraction is first made a whole percent (0.163 becomes 16). It is
                // then scaled to the screen width less five side paddings, and the top and bottom
                // paddings are subtracted.
                int lastMonFlowWidth = ((DeviceInfo.screenWidth - padLeftRight*5) * (int)(lastMonPercent*100))/100 - padTop - padBottom;
                b.setTitle(packageItem.name);
                b.setRemainText(formatFlow(flow));
                // A row warns only when more than 80 percent is used; exactly 80 does not warn.
                b.setWarning(usedPercent > 80);
                b.setSubTitle(item.name);
                b.setSubRemainText(formatFlow(flow));
                b.setTotalText(formatFlow(currentFlow));
                b.setLastMonthRatio(lastMonPercent);
                b.setUsedPercent(usedPercent);
                b.setBarPercent(usedPercent);
                b.setBarWidth(flowInfoSeekBarWidth);
                b.setLastMonthText(formatFlow(item.lastMonthUnusedFlow));
                b.setLastMonthBar(lastMonFlowWidth, lastMonPercent);
                flowContainer.addView(b);
            }
        }
    }

    public void showFlowCards() throws ParseException {
        Log.i("Kade", "size:" + flowCardItems.size());

        // Adds one bar per card to flowCardContainer, below the package bars' container.
        for (JfyFlowCardInfoItem pojoItem : flowCardItems) {
            double usedPercent = 0;
            String name = "";
            String timeRange = "";
            // With a charge time, the title gets a start-end range in yyyy.MM.dd form; without one
            // it shows only the end date after 有效期截止:. Both times are trimmed and parsed as
            // yyyy-MM-dd HH:mm:ss, and a parse failure leaves the method with ParseException, so
            // later cards are not added.
            if (!StringUtils.isEmpty(pojoItem.flowChargeTime)) {
                Date dateTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(pojoItem.flowChargeTime.trim());
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                timeRange = format.format(dateTemp);
                dateTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(pojoItem.flowEndTime.trim());
                format = new SimpleDateFormat("yyyy.MM.dd");
                timeRange = timeRange + "-" + format.format(dateTemp);
            } else {
                Date dateTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(pojoItem.flowEndTime.trim());
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                timeRange = "有效期截止:" + format.format(dateTemp);
            }

            // The arguments are the charged amount and the balance, so the result is the share
            // already used: 1000 charged with 200 left gives (1000-200)*100/1000 = 80, which does
            // not warn.
            usedPercent = calcRemainPercent(pojoItem.flowChargeAmount,
                    pojoItem.flowBalanceAmount);

            int barInset = DensityUtil.dipToPx(context, 3);
            int padLeftRight = DensityUtil.dipToPx(context, 10);
            int padTop = DensityUtil.dipToPx(context, 20);
            // Uses the same truncation as showFlowInfo, with six side paddings and barInset taken
            // from the screen width.
            int flowInfoSeekBarWidth = ((DeviceInfo.screenWidth - padLeftRight * 6 - barInset) * (int) usedPercent)/100;
            
            FlowInfoSeekBar b = new FlowInfoSeekBar(context);
            b.showTitleRow();
            b.setPadding(padLeftRight, padTop, padLeftRight, 0);
            b.setStyle(0);
            name = pojoItem.flowName + " " + timeRange;
            b.setTitle(name);
            b.setRemainText(formatFlow(pojoItem.flowBalanceAmount));
            b.setWarning(usedPercent > 80);
            b.setTotalText(formatFlow(pojoItem.flowChargeAmount));
            // Cards have no last-month part, so that text is null and the ratio is 0.
            b.setLastMonthText(null);
            b.setLastMonthRatio(0.0);
            // The percent is cast to int and back, dropping the fraction.
            b.setUsedPercent((double) (int) usedPercent);
            b.setBarWidth(flowInfoSeekBarWidth);
            b.setBarPercent((double) (int) usedPercent);
            flowCardContainer.addView(b);
        }

    }

    /**
     * Each empty argument is defaulted to 0. The result is Double.toString text, such as "1224.0".
     */
    public String addFlowValues(String currentFlow, String lastMon) {
        if(StringUtils.isEmpty(currentFlow)){
            currentFlow = "0";
        }
        if (StringUtils.isEmpty(lastMon)){
            lastMon = "0";
        }
        // Text that is not a number makes Double.parseDouble throw NumberFormatException.
        double result = Double.parseDouble(currentFlow) + Double.parseDouble(lastMon);
        // A negative sum is returned as "0.0".
        if (result < 0)
            result = 0;
        return result+"";
    }

    /**
     * Same clamping as addFlowValues, but only one argument is defaulted.
     */
    public String subtractFlow(String currentFlow, String lastUsed) {
        if(StringUtils.isEmpty(currentFlow)){
            currentFlow = "0";
        } else if (StringUtils.isEmpty(lastUsed)){
            lastUsed = "0";
        }
        double result = Double.parseDouble(currentFlow) - Double.parseDouble(lastUsed);
        if (result < 0)
            result = 0;
        return result+"";
    }

    /**
     * Negatives are clamped to 0, and usage on a zero total (Infinity) counts as 100. A zero total
     * gives NaN for zero used, which is returned as it is.
     */
    public double calcUsedPercent(String currentMon, String currentUsed){
        double result = 0.00;
        if(StringUtils.isEmpty(currentMon)){
            currentMon = "0";
        } else if (StringUtils.isEmpty(currentUsed)){
            currentUsed = "0";
        }
        // useflow holds the month total, the denominator, and totalflow holds the used amount, so
        // 300 used of 1224 gives about 24.51.
        double useflow = Double.parseDouble(currentMon);
        double totalflow = (Double.parseDouble(currentUsed));
        result = (totalflow*100)/useflow;
        if (result < 0)
            result = 0.00;
        else if (Double.isInfinite(result))
            result = 100;
        return result;
    }

    public double calcRemainPercent(String totalFlow, String usedFlow) {
        double result = 0.00;
        if (StringUtils.isEmpty(totalFlow)) {
            totalFlow = "0";
        } else if (StringUtils.isEmpty(usedFlow)) {
            usedFlow = "0";
        }
        double total = Double.parseDouble(totalFlow);
        double used = Double.parseDouble(usedFlow);
        // With a zero total, a positive usedFlow gives -Infinity, which the check sets to 0, while
        // a zero usedFlow gives NaN, which passes through.
        result = ((total - used) * 100) / total;
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    // 格式化流量值 只保留两位小数
    public String formatFlow(String value) {
        // Empty input formats as 0. Otherwise DensityUtil.roundTo rounds the value, so "924.456"
        // becomes 924.46, before StringUtils.toDisplayString turns it into text.
        if (StringUtils.isEmpty(value)) {
            value = "0";
        }
        double db = Double.parseDouble(value);
        double newDouble = DensityUtil.roundTo(db, 2);
        String newValue = null;
        newValue = StringUtils.toDisplayString(newDouble);
        return newValue;
    }

    /**
     * Returns used/total as a fraction, not times 100, so 200 of 1224 gives about 0.163. A zero
     * total yields Infinity or NaN.
     */
    public double calcLastMonthPercent(String totalflow, String usedflow){
        if(StringUtils.isEmpty(usedflow)) {
            usedflow = "0";
        }else if (StringUtils.isEmpty(totalflow)) {
            totalflow = "0";
        }
        double total = Double.parseDouble(totalflow);
        double used = Double.parseDouble(usedflow);
        return used/total;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The add-flow button opens BuyLtePackageActivity directly.
        case R.id.bt_addflow:
            Intent intent = new Intent(context, BuyLtePackageActivity.class);
            startActivity(intent);
            break;
        case R.id.bt_buy_flowcard:
            // Flow cards are bought through the registered action instead of a named activity.
            ActionRegistry.buyPrepaidCardType.launch(context);
            break;
        }
    }

    public void onShare(View view) {
        String averageFlow = "";
        double flow = totalUsedFlow;
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_MONTH starts at 1, so the divisor is never zero; 600 used by day 15 averages 40.
        int i = calendar.get(Calendar.DAY_OF_MONTH);
        flow = flow/i;
        if (flow < 0) {
            flow = 0;
        }
        // The average is rounded to two places and appended as the avgFlow parameter of the share
        // URL, which opens in CommWebkitActivity with the TITLE and URL extras.
        averageFlow = StringUtils.toDisplayString(DensityUtil.roundTo(flow, 2));

        Intent intent = new Intent(context, CommWebkitActivity.class);
        Log.w("Request",
                "http://flow.example:8080/flowshare.do?avgFlow=" + averageFlow);
        intent.putExtra("TITLE", "我的流量诊断");
        intent.putExtra("URL", "http://flow.example:8080/flowshare.do?avgFlow="
                + averageFlow);
        this.startActivity(intent);
    }

}
