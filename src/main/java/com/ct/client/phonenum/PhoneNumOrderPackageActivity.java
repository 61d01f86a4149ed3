/*
 * Lets the user pick a tariff package and optional add-ons for a phone number chosen on an earlier
 * screen, then forwards the choice to PhoneNumOrderPickingActivity. onCreate reads the number and
 * sales ID from the launching Intent. It then either shows the default item of a type "884"
 * package from the static packageList, or launches SelectPhonenumPackageActivity for a result.
 * onActivityResult fills the same views, either from data sent back for type "883" or by calling
 * selectPackage again. selectPackage, showOptionalPackage, addOptionCheckBox, checkDefaultOptions
 * and onCheckedChanged share selectedCount and maxOptionalCount to keep the number of checked
 * add-ons at the limit.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.response.model.QryPackageUni;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.communication.response.model.QryPackageUniPackageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择号码套餐界面
 */
public class PhoneNumOrderPackageActivity extends MyActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Static and shared by every instance, so it must be filled before this screen is created,
     * because selectDefaultPackage iterates it without a null check. Each entry's type string
     * ("881", "884" or another) decides how it is shown.
     */
    public static List<QryPackageUni> packageList; // 所有的套餐信息
    /**
     * Action string that the receiver registered in registerFinishReceiver listens for; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    public static String finishAction = "com.ct.client.phonenum.order.finish";

    /**
     * Request code passed to startActivityForResult in openPackageSelect. onActivityResult does
     * not compare it, since this is the only request started for a result here.
     */
    public static int SELECT_PACKAGE_REQUEST = 3001;

    private TableLayout optionalTable;

    private LinearLayout packageInfoLayout, addValueInfoLayout, packageUsedHeader;
    private ImageView packageInfoArrow, addValueArrow, packageUsedArrow;

    private Button sureButton;

    /**
     * Rebuilt by showOptionalPackage in table order. Each box's tag is its
     * QryPackageUniItemOptionalItem, which the confirm button and onCheckedChanged read back.
     */
    private List<CheckBox> optionCheckBoxes; // 可选包的checkbox数组
    /**
     * Filled only when the confirm button is pressed, and sent onward as "optProdIdList".
     */
    private ArrayList<String> selectedOptionIds; // 选中的可选包的产品ID

    private String phoneNumber; //电话号码
    private String phoneNumberFee; //号码费用
    private String phoneNumberMsg; //号码提示信息
    private String salesId; // 号码的SALES_ID
    /**
     * Passed through unchanged to the package list screen.
     */
    private String minAmount;

    private QryPackageUni selectedPackage;
    private QryPackageUniPackageItem selectedItem;

    private RadioButton packageNameRadio; // 套餐名称

    private TextView voiceText,
            flowText,
            wifiText,
            smsText,
            packageContentText,
            optContentText,
            optNameText,
            voiceCandoText,
            flowCandoText,
            smsCandoText,
            otherText;

    private LinearLayout voiceCandoLayout,
            flowCandoLayout,
            smsCandoLayout;

    private TextView addValueDivider;

    /**
     * Number of checked add-on boxes. addOptionCheckBox counts mandatory boxes and
     * onCheckedChanged counts later changes; selectPackage resets it to 0 before new boxes are
     * built.
     */
    private int selectedCount = 0;
    /**
     * Number of add-ons the user must pick, taken from the optional package. It is 0 when the item
     * has none and -1 after a "883" selection; in both cases the confirm button skips the count
     * check.
     */
    private int maxOptionalCount = 0;

    /**
     * Set only for a "883" selection and forwarded only in that case.
     */
    private BlockInfo blockInfo = null;

    /**
     * Rebuilt from scratch on every checkbox change; it lists the labels of the checked boxes.
     */
    private String giftText = "";
    /**
     * Guards unregisterReceiver in onDestroy, since onCreate can return before the receiver is
     * registered.
     */
    private Boolean receiverRegistered = false;

    /**
     * When true, cancelling the package list keeps the fixed package already on screen instead of
     * closing this screen.
     */
    private boolean hasFixedPackage = false; // 是否存在固定套餐（884类型）
    /**
     * False only for type "881" packages; forwarded to the next screen.
     */
    private boolean isFlow4G = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobilenum_order_package);

        // 获取传递的参数
        phoneNumber = this.getIntent().getStringExtra("PHONE_NUM");
        phoneNumberFee = this.getIntent().getStringExtra("PHONE_NUM_FEE");
        phoneNumberMsg = this.getIntent().getStringExtra("PHONE_NUM_MSG");
        salesId = this.getIntent().getStringExtra("SALES_ID");
        minAmount = this.getIntent().getStringExtra("MIN_AMOUNT");
        
        // Without a number and a sales ID the screen stays blank: views are not bound, no package
        // is chosen and no receiver is registered, though the activity stays open.
        if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(salesId)) {
            showShortToast("平台数据异常");
            return;
        }

        // Views must be bound first because selectDefaultPackage writes into them straight away.
        initViews();

        // 选择默认套餐（若默认套餐不存在，则手动选择）
        selectDefaultPackage();

        // 注册广播接收器，接收订购完成的通知
        registerFinishReceiver();
    }

    /**
     * Binds every view the other methods write to and makes this activity the click handler. The
     * package navigation tab is drawn pressed to mark the current step.
     */
    private void initViews() {
        packageNameRadio = (RadioButton) findViewById(R.id.package_name);
        otherText = (TextView) findViewById(R.id.package_other);
        optContentText = (TextView) findViewById(R.id.package_opt_content);
        packageContentText = (TextView) findViewById(R.id.package_content);
        voiceText = (TextView) findViewById(R.id.package_voice);
        flowText = (TextView) findViewById(R.id.package_flow);
        wifiText = (TextView) findViewById(R.id.package_wifi);
        smsText = (TextView) findViewById(R.id.package_msg);
        sureButton = (Button) findViewById(R.id.order_sure_btn);
        optNameText = (TextView) findViewById(R.id.package_opt_name);
        optionalTable = (TableLayout) findViewById(R.id.table);

        voiceCandoText = (TextView) findViewById(R.id.TC_YY_CANDO);
        flowCandoText = (TextView) findViewById(R.id.TC_LL_CANDO);
        smsCandoText = (TextView) findViewById(R.id.TC_DX_CANDO);

        voiceCandoLayout = (LinearLayout) findViewById(R.id.TC_YY_CANDO_layout);
        flowCandoLayout = (LinearLayout) findViewById(R.id.TC_LL_CANDO_layout);
        smsCandoLayout = (LinearLayout) findViewById(R.id.TC_DX_CANDO_layout);

        addValueDivider = (TextView) findViewById(R.id.addvalue_dividing);

        packageInfoLayout = (LinearLayout) findViewById(R.id.package_info);
        addValueInfoLayout = (LinearLayout) findViewById(R.id.package_addvalue_info);
        packageUsedHeader = (LinearLayout) findViewById(R.id.package_used);

        packageInfoArrow = (ImageView) findViewById(R.id.package_info_img);
        addValueArrow = (ImageView) findViewById(R.id.package_addvalue_info_img);
        packageUsedArrow = (ImageView) findViewById(R.id.package_used_img);

        packageUsedLayout = (LinearLayout) findViewById(R.id.package_used_layout);

        TextView phoneNumNavTv = (TextView) findViewById(R.id.left_tv_phonenum);
        TextView packageNavTv = (TextView) findViewById(R.id.left_tv_package);
        packageNavTv.setBackgroundResource(R.drawable.left_pressed);

        phoneNumNavTv.setOnClickListener(this);
        packageInfoLayout.setOnClickListener(this);
        addValueInfoLayout.setOnClickListener(this);
        packageUsedHeader.setOnClickListener(this);
        otherText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Handles the navigation tab, the confirm button, the three expand/collapse headers and
        // the link for changing the package.
        switch (view.getId()) {
            case R.id.left_tv_phonenum:
                finish();
                break;

            case R.id.order_sure_btn:
                // A fresh list is built on each press, so IDs from an earlier, rejected press are
                // not carried over.
                selectedOptionIds = new ArrayList<String>();
                //判断选中的复选框个数是否达到maxOptionalCount
                if ( maxOptionalCount>0 && optionCheckBoxes!=null) {
                    for (int index = 0; index < optionCheckBoxes.size(); index++) {
                        CheckBox checkBox = optionCheckBoxes.get(index);
                        if ( checkBox.isChecked() ) {
                            QryPackageUniItemOptionalItem optItem  = (QryPackageUniItemOptionalItem) checkBox.getTag();
                            selectedOptionIds.add(optItem.getId());
                        }
                    }
                    // With a limit of 3 and 1 box checked, this shows "您还可以再选择2个可选包" and stays on
                    // this screen; the list is emptied so no partial choice is kept.
                    if(selectedOptionIds.size() < maxOptionalCount){
                        showShortToast("您还可以再选择" + (maxOptionalCount - selectedOptionIds.size()) + "个可选包");
                        selectedOptionIds.clear();
                        break;
                    }
                }

                // Positions are sent onward rather than package objects; -1 in packagePosition
                // marks a "883" selection.
                Intent intent = new Intent(this, PhoneNumOrderPickingActivity.class);

                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("phoneNumberFee", phoneNumberFee);
                intent.putExtra("phoneNumberMsg", phoneNumberMsg);
                intent.putExtra("isFlow4G", isFlow4G);
                intent.putExtra("salesProdId", salesId);
                intent.putExtra("packagePosition", packagePosition);
                intent.putExtra("moneyPosition", moneyPosition);
                intent.putExtra("packageName", packageNameRadio.getText().toString());

                // A regular package sends the chosen add-on IDs. A "883" selection instead sends a
                // fixed child type, the product code from PhoneNumYoungPackageFragment and the
                // BlockInfo received from the package list.
                if(packagePosition != -1) {
                    intent.putStringArrayListExtra("optProdIdList", selectedOptionIds);
                }else{
                    intent.putExtra("ChildType", "883");
                    intent.putExtra("ComboId", PhoneNumYoungPackageFragment.PRODUCT_CODE);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BlockInfo", blockInfo);
                    intent.putExtras(bundle);
                }

                startActivity(intent);

                break;

            case R.id.package_info:
                // View.isShown is true only when the view and all its ancestors are visible. Each
                // header toggles between collapsed (down arrow) and expanded (up arrow).
                if (packageContentText.isShown()) {
                    packageContentText.setVisibility(View.GONE);
                    packageInfoArrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    packageContentText.setVisibility(View.VISIBLE);
                    packageInfoArrow.setImageResource(R.drawable.ic_arrow_up);
                }
                break;

            case R.id.package_addvalue_info:
                // Expanding the add-on section shows the checkbox table and hides the one-line
                // summary of picked add-ons; collapsing does the reverse.
                if (optionalTable.isShown()) {
                    optionalTable.setVisibility(View.GONE);
                    optContentText.setVisibility(View.VISIBLE);
                    addValueArrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    optionalTable.setVisibility(View.VISIBLE);
                    optContentText.setVisibility(View.GONE);
                    addValueArrow.setImageResource(R.drawable.ic_arrow_up);
                }
                break;

            case R.id.package_used:
                if (packageUsedLayout.isShown()) {
                    packageUsedLayout.setVisibility(View.GONE);
                    packageUsedArrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    packageUsedLayout.setVisibility(View.VISIBLE);
                    packageUsedArrow.setImageResource(R.drawable.ic_arrow_up);
                }
                break;

            case R.id.package_other:
                openPackageSelect();
                break;
        }
    }


    /**
     * Index into packageList, and index of the chosen item within that package; both are -1 after
     * a "883" selection.
     */
    private int packagePosition; // 选中套餐的位置
    private int moneyPosition; // 选中套餐的金额位置


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a fixed package nothing has been shown yet, so a cancelled list closes this
        // screen.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (!hasFixedPackage) {
                // 无固定套餐时取消选择则关闭界面
                this.finish();
            }
            return;
        }

        String selectType = "";
        String selectItemId = "";
        // If the result Intent is null, the NullPointerException is caught here and the result is
        // ignored.
        try {
            selectType = data.getStringExtra("type");
            selectItemId = data.getStringExtra("selectItemId");
        } catch (Exception e) {
            return;
        }

        if (selectType.equals("883")) {
            // The "883" package is not looked up in packageList; every figure comes from the
            // result Intent. The -1 values tell the confirm button to skip the add-on check and
            // send BlockInfo instead.
            packagePosition = -1;
            moneyPosition = -1;
            maxOptionalCount = -1;
            blockInfo = (BlockInfo) data.getSerializableExtra("BlockInfo");

            addValueInfoLayout.setVisibility(View.GONE);
            optionalTable.setVisibility(View.GONE);
            addValueDivider.setVisibility(View.GONE);
            optContentText.setVisibility(View.GONE);

            String voice = data.getStringExtra("voice");
            String flow = data.getStringExtra("flow");
            String msg = data.getStringExtra("msg");
            String all = data.getStringExtra("all");
            packageNameRadio.setText( "飞Young纯流量" + all + "元");

            // Flow arrives as a bare number, so "M" is appended. WIFI and MMS are shown as 0, and
            // the empty description makes the package header non-clickable.
            showUsageInfo(voice, flow + "M", "0", msg, "0", "");

            String YYContent = "";
            String LLContent = "";
            String SMSCandoContent = "";

            // Voice minutes become a calls-per-day range. For example, voice "300" gives 300/60 =
            // 5 to 300/30 = 10; integer division drops remainders.
            if( !voice.equals("0") ){
                YYContent = "每天打电话 " + Integer.valueOf(voice)/60 + "~"
                        + Integer.valueOf(voice)/30 + "次";
            }

            // For flow "100": games 100/5 = 20 (truncated), videos ceil(100/50) = 2, songs
            // ceil(100/3) = 34, novels ceil(100/0.058) = 1725.
            if( !flow.equals("0") ){
                LLContent = "下载游戏 " + (int)(Double.valueOf(flow)/5) + "个\n"
                        + "浏览视频 " + (int)Math.ceil(Double.valueOf(flow) / 50) + "个\n"
                        + "下载歌曲 " + (int)Math.ceil(Double.valueOf(flow) / 3) + "首\n"
                        + "阅读小说 " + (int)Math.ceil(Double.valueOf(flow) / 0.058) + "篇\n";
            }

            // For msg "90": floor(90/30) = 3, so the text reads 3~5.
            if( !msg.equals("0") ){
                SMSCandoContent = "每天发短信"
                        + (int)Math.floor(Double.valueOf(msg) / 30.0) + "~"
                        + (2+(int)Math.floor(Double.valueOf(msg) / 30.0));
            }

            // An empty string hides the matching hint row, so an amount of "0" shows no hint.
            showCandoInfo(YYContent, LLContent, SMSCandoContent);
        } else {
            // 选择新套餐
            for (int index = 0; index < packageList.size(); index++) {
                // Every entry whose type matches is selected in turn, so with duplicates the last
                // one ends up shown. The table is cleared each time because selectPackage adds
                // rows without removing old ones.
                if (packageList.get(index).getType().equals(selectType)) {
                    clearTable(optionalTable);
                    selectPackage(index, Integer.parseInt(selectItemId));
                }
            }
        }
    }

    /**
     * 打开选择套餐列表界面
     */
    private void openPackageSelect() {
        // Sends the same number, sales ID and minimum amount this screen received.
        Intent intent = new Intent(this, SelectPhonenumPackageActivity.class);

        intent.putExtra("PHONE_NUM", phoneNumber);
        intent.putExtra("SALES_ID", salesId);
        intent.putExtra("MIN_AMOUNT", minAmount);
        startActivityForResult(intent, SELECT_PACKAGE_REQUEST);
    }

    /**
     * Picks the last "884" entry in packageList and, inside it, the last item whose IS_DEFAULT is
     * "1". If no item is marked, defaultItemIndex keeps its earlier value, which is 0 on first
     * use. Without a "884" entry, the list screen is opened at once and this screen waits for its
     * result.
     */
    private void selectDefaultPackage() {
        // 若有固定套餐（884类型），则选择固定套餐的默认项；否则，打开套餐列表供用户选择
        int fixedPackageIndex = -1;
        for (int index = 0; index < packageList.size(); index++) {
            if (packageList.get(index).getType().equals("884")) {
                fixedPackageIndex = index;
            }
        }
        if (fixedPackageIndex == -1) {
            hasFixedPackage = false;
            openPackageSelect();
        } else {
            hasFixedPackage = true;
            for (int i = 0; i < packageList.get(fixedPackageIndex).getItem().size(); i++) {
                if (((QryPackageUniPackageItem) packageList.get(fixedPackageIndex).getItem().get(i)).getQryPackageUniItemProperties().getIS_DEFAULT().equals("1")) {
                    defaultItemIndex = i;
                }
            }
            selectPackage(fixedPackageIndex, defaultItemIndex);
        }
    }

    /**
     * Set only by selectDefaultPackage.
     */
    private int defaultItemIndex;

    /**
     * Collapsible section toggled by packageUsedHeader.
     */
    private LinearLayout packageUsedLayout;

    /**
     * 选择套餐
     *
     * @param index        选择了第几个套餐
     * @param selectedItem 选择了套餐中的第几个产品
     */
    private void selectPackage(int index, int selectedItem) {

        // Out-of-range indexes are ignored, so the current display is kept.
        if (packageList == null || index < 0 || index >= packageList.size()) {
            return;
        }

        // Reset before showOptionalPackage adds new boxes, so mandatory boxes count themselves
        // from zero.
        selectedCount = 0;
        packagePosition = index;
        moneyPosition = selectedItem;
        selectedPackage = packageList.get(index);


        // Here selectedItem is the int parameter and this.selectedItem is the field. get throws
        // IndexOutOfBoundsException when the index is past the end of the item list.
        this.selectedItem = (QryPackageUniPackageItem) selectedPackage.getItem().get(selectedItem);

        // Type "881" shows the plain package name. Any other type appends the item name and "元";
        // for example, a package named X with item "59" shows "X59元".
        if (selectedPackage.getType().equals("881")) {
            isFlow4G = false;
            packageNameRadio.setText(selectedPackage.getPackageName());
        } else {
            Logger.d("Request", "是乐享4G套餐");
            isFlow4G = true;
            packageNameRadio.setText(selectedPackage.getPackageName() + this.selectedItem.getName() + "元");
        }

        String voice = this.selectedItem.getQryPackageUniItemProperties().getTS_YY();
        // Only one prefix is removed, with "BD:" checked first; replace removes every occurrence
        // of that prefix.
        if (voice.contains("BD:")) {
            // 去掉BD:前缀
            voice = voice.replace("BD:", "");
        } else if (voice.contains("GN:")) {
            // 去掉GN:前缀
            voice = voice.replace("GN:", "");
        }

        String flow = this.selectedItem.getQryPackageUniItemProperties().getTS_LL();
        String wifi = this.selectedItem.getQryPackageUniItemProperties().getTS_WIFI();
        String sms = this.selectedItem.getQryPackageUniItemProperties().getTS_DX();
        String mms = this.selectedItem.getQryPackageUniItemProperties().getTS_CX();
        String content = this.selectedItem.getQryPackageUniItemProperties().getTS_TCWZF();

        // 套餐可用量的说明文字
        String TC_YY_CANDO = this.selectedItem.getQryPackageUniItemProperties().getTC_YY_CANDO();
        // The flow hint arrives as HTML; converting it to Spanned and then to String keeps the
        // text and drops the markup.
        Spanned TC_LL_CANDO = Html.fromHtml(this.selectedItem.getQryPackageUniItemProperties().getTC_LL_CANDO());
        String TC_DX_CANDO = this.selectedItem.getQryPackageUniItemProperties().getTC_DX_CANDO();

        showUsageInfo(voice, flow, wifi, sms, mms, content);
        showCandoInfo(TC_YY_CANDO, TC_LL_CANDO.toString(), TC_DX_CANDO);

        // Only the first optional package in the list is shown and enforced.
        if (this.selectedItem.getOptionalPackageList() != null) {
            // 包含可选包
            optContentText.setVisibility(View.VISIBLE);
            addValueDivider.setVisibility(View.VISIBLE);
            addValueInfoLayout.setVisibility(View.VISIBLE);

            // 只展示第一个可选包
            optNameText.setText(((QryPackageUniItemOptionalPackage) this.selectedItem.getOptionalPackageList().get(0)).optName);
            QryPackageUniItemOptionalPackage optional = (QryPackageUniItemOptionalPackage) this.selectedItem.getOptionalPackageList().get(0);
            showOptionalPackage(optional);

            // 默认勾选前maxOptionalCount个可选项
            checkDefaultOptions();
        } else {
            // A value of 0 lets the confirm button skip the add-on count check.
            maxOptionalCount = 0;
            addValueInfoLayout.setVisibility(View.GONE);
            optionalTable.setVisibility(View.GONE);
            addValueDivider.setVisibility(View.GONE);
            optContentText.setVisibility(View.GONE);
        }
    }

    /**
     * Voice, WIFI and SMS/MMS get unit labels here, but flow is shown as given, so callers include
     * its unit.
     */
    private void showUsageInfo(String voice, String flow, String wifi, String sms, String mms, String content) {
        voiceText.setText("语音\n" + voice + "分钟");
        flowText.setText("流量\n" + flow);
        wifiText.setText("WIFI时长\n" + wifi + "小时");
        smsText.setText("短/彩信\n" + sms + "/" + mms + "条");

        // content为空时不可点击
        if ( !content.equals("") || content.length() > 0) {
            packageInfoLayout.setClickable(true);
            packageContentText.setText(content);
        } else {
            packageInfoLayout.setClickable(false);
            packageContentText.setText(content);
        }
    }

    /**
     * Each hint row is hidden when its text is blank after trimming, and shown with the text
     * otherwise.
     */
    private void showCandoInfo(String TC_YY_CANDO, String TC_LL_CANDO, String TC_DX_CANDO){
        if (TC_YY_CANDO.trim().length() == 0) {
            // message is empty; hide the voice message
            voiceCandoLayout.setVisibility(View.GONE);
        } else {
            voiceCandoLayout.setVisibility(View.VISIBLE);
            voiceCandoText.setText(TC_YY_CANDO);
        }

        if (TC_LL_CANDO.trim().length() == 0) {
            // message is empty; hide the flow message
            flowCandoLayout.setVisibility(View.GONE);
        } else {
            flowCandoLayout.setVisibility(View.VISIBLE);
            flowCandoText.setText(TC_LL_CANDO);
        }

        if (TC_DX_CANDO.trim().length() == 0) {
            // message is empty; hide the SMS message
            smsCandoLayout.setVisibility(View.GONE);
        } else {
            smsCandoLayout.setVisibility(View.VISIBLE);
            smsCandoText.setText(TC_DX_CANDO);
        }
    }

    /**
     * Holds each box's position in the table, which equals its index in the item list.
     */
    private int[] optionalIndexes;


    /**
     * Builds a three-column table with one checkbox per optional item, in list order, and sets
     * maxOptionalCount from the package. getMaxValueAddedServiceCount must return an integer
     * string or parseInt throws. The row count is ceil(count / 3); for example, 7 items give rows
     * of 3, 3 and 1 boxes.
     */
    public void showOptionalPackage(QryPackageUniItemOptionalPackage optionalPackage) {
        selectedOptionIds = new ArrayList<String>();
        optionCheckBoxes = new ArrayList<CheckBox>();

        maxOptionalCount = Integer.parseInt(optionalPackage.getMaxValueAddedServiceCount());

        int count = optionalPackage.getOptionalItemList().size();
        optionalIndexes = new int[count];

        final int numberColums = 3;

        // Cell row*3+col maps back to the item index. count tracks the items left, and the inner
        // loop stops once it reaches 0, which leaves the last row short.
        int rows = (int) Math.ceil(count / (numberColums * 1.0));

        for (int row = 0; row < rows; row++) {
            TableRow tableRow = new TableRow(this);

            for (int col = 0; col < numberColums; col++) {
                if (count <= 0) {
                    QryPackageUniItemOptionalItem item = (QryPackageUniItemOptionalItem) optionalPackage.getOptionalItemList().get(0);
                    break;
                }
                QryPackageUniItemOptionalItem item = (QryPackageUniItemOptionalItem) optionalPackage.getOptionalItemList()
                        .get((row) * numberColums + col);
                optionalIndexes[row * numberColums + col] = row * numberColums + col;
                addOptionCheckBox(tableRow, item, true, optionalIndexes[row * numberColums + col]);
                count--;
            }
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            optionalTable.addView(tableRow, params);
        }
    }


    /**
     * Adds one styled checkbox to row and records it in optionCheckBoxes. Zero width with weight 1
     * makes the boxes share the row width equally.
     */
    private void addOptionCheckBox(TableRow row, QryPackageUniItemOptionalItem item, boolean show, int index) {
        CheckBox checkBox = new CheckBox(this);
        // 添加到list
        optionCheckBoxes.add(checkBox);
        checkBox.setTag(item);
        checkBox.setText(item.getName());
        // Mandatory boxes are checked here before the listener is attached, so this check does not
        // go through onCheckedChanged and is counted in selectedCount directly; they also cannot
        // be toggled by tapping.
        if (item.getMandatory().equals("true")) {
            checkBox.setChecked(true);
            selectedCount++;
            checkBox.setClickable(false);
        }
        if (show)
            checkBox.setVisibility(View.VISIBLE);
        else
            checkBox.setVisibility(View.INVISIBLE);

        checkBox.setBackgroundResource(R.drawable.radio_green_button_bg_selector);

        // The check mark is hidden, so the checked state is drawn only by the background selector.
        checkBox.setButtonDrawable(android.R.color.transparent);

        checkBox.setGravity(Gravity.CENTER);
        checkBox.setTextSize(12);
        checkBox.setMaxLines(2);
        checkBox.setMinLines(2);
        // Horizontal padding is converted from dp to pixels; the margins below are raw pixels.
        checkBox.setPadding(dp(10), 0, dp(10), 0);

        checkBox.setOnCheckedChangeListener(this);

        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(5, 10, 5, 10);
        row.addView(checkBox, params);
    }

    /**
     * Converts density-independent pixels to pixels via DensityUtil.
     */
    private int dp(int value) {
        return DensityUtil.dpToPx(activity, value);
    }

    /**
     * Take a limit of 2 with box 0 mandatory: selectedCount starts at 1 and box 0 adds nothing.
     * Checking box 1 fires the listener, which raises selectedCount to 2, and onCheckedChanged
     * then makes the remaining boxes unclickable.
     */
    private void checkDefaultOptions() {
        // Checks boxes in table order until selectedCount reaches maxOptionalCount. Calling
        // setChecked(true) on a box that is already checked (a mandatory one, counted when it was
        // added) does not fire the listener, so it adds nothing to selectedCount.
        for (int index = 0; selectedCount < maxOptionalCount && index < optionCheckBoxes.size(); index++) {
            optionCheckBoxes.get(index).setChecked(true);
        }
        // When the mandatory boxes alone reach the limit, nothing above locks the others.
        if (selectedCount >= maxOptionalCount) {
            for (int index = 0; index < optionCheckBoxes.size(); index++) {
                if (!optionCheckBoxes.get(index).isChecked()) {
                    optionCheckBoxes.get(index).setClickable(false);
                }
            }
        }
    }


    /**
     * The child count is read once and index 0 is removed that many times; each removal shifts the
     * next child into slot 0.
     */
    public void clearTable(TableLayout tableLayout) {
        int count = tableLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            tableLayout.removeViewAt(0);
        }
    }

    /**
     * Runs for every check change after the listener is attached, including setChecked calls from
     * checkDefaultOptions, and recomputes both the lock state and the summary text.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        giftText = "赠送业务：";
        // Once the limit is reached, unchecked boxes stop accepting taps so no further pick is
        // possible. Dropping below the limit makes every box but the mandatory ones clickable
        // again.
        if (selectedCount >= maxOptionalCount) {
            for (int index = 0; index < optionCheckBoxes.size(); index++) {
                CheckBox checkBox = optionCheckBoxes.get(index);
                if (!checkBox.isChecked()) {
                    checkBox.setClickable(false);
                } else {
                    giftText += checkBox.getText() + ";";
                }
            }
        } else {
            for (int index = 0; index < optionCheckBoxes.size(); index++) {
                CheckBox checkBox = optionCheckBoxes.get(index);
                checkBox.setClickable(!((QryPackageUniItemOptionalItem) checkBox.getTag()).getMandatory().equals("true"));
                if (checkBox.isChecked()) {
                    giftText += checkBox.getText() + ";";
                }
            }
        }
        // Summary shown under the add-on header, e.g. "赠送业务：A;B;".
        optContentText.setText(giftText);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which the flag avoids.
        if (receiverRegistered) {
            unregisterReceiver(finishReceiver);
        }
    }

    private void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(finishAction);
        // Priority only affects ordered broadcasts; normal broadcasts reach every matching
        // receiver regardless.
        intentFilter.setPriority(Integer.MAX_VALUE);
        this.registerReceiver(finishReceiver, intentFilter);
        receiverRegistered = true;
    }

    /**
     * Created along with the activity instance, before onCreate runs, so the same object is both
     * registered and unregistered.
     */
    private BroadcastReceiver finishReceiver = new PackageCloseReceiver(this);

}
