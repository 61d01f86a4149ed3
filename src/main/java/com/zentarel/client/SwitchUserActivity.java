/*
 * Drives a login screen with two alternate panels, a normal one and a "different network" one,
 * each taking a phone number plus either a password or an SMS random code. onCreate reads the
 * launch extras, binds views, loads the stored login history split by account kind, chooses the
 * starting panel from the first stored login, and only then attaches listeners. The
 * isDifferentNetWork flag decides which panel's fields, history icon and login request are used,
 * and the single historyItems list behind the history popup is refilled on every panel switch.
 * Login requests run as tasks whose callbacks report back into this class. After a successful
 * login, navigateAfterLogin forwards to a plugin page or a target activity, or returns a result,
 * and then finishes.
 */
package com.zentarel.client;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.adapter.LoginHistoryAdapter;
import com.ct.client.common.LoginUtils;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyActivity;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.action.LaunchAction;
import com.ct.client.common.model.AccountInfo;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.RandomCodeChecker;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.AccountCode;
import com.ct.client.communication.CardAndRegionConfig.PasswordType;
import com.ct.client.communication.task.LoginTask;
import com.ct.client.communication.task.RandomV2Task;
import com.ct.client.communication.task.YwSmsSendTask;
import com.ct.client.communication.task.YwUseSmsLoginTask;
import com.ct.client.communication.task.YwUserLoginTask;
import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.registered.CheckRegPhoneNumActivity;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.DropDownPopupWindow;
import com.ct.client.widget.DynamicImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Every clickable view registered in setClickListeners reports to onClick, which dispatches on the
 * view id, so a new clickable view needs both a registration there and a case in the switch.
 */
public class SwitchUserActivity extends MyActivity implements View.OnClickListener
{
    /********************** 换用户的页面 *********************************/

    // 返回按钮
    private TextView backText;

    // 用户类型
    private TextView userTypeText;

    // 登录类型
    private TextView loginTypeText;

    // 功能区
    private RelativeLayout functionLayout;

    // 内容
    private LinearLayout contextLayout;

    // 非电信用户
    private LinearLayout differentLayout;

    // logo
    private ImageView logoImage;

    // 登录的内容
    private LinearLayout loginContext;

    // 显示功能的layout
    private LinearLayout networkFunctionLayout;

    // 手机号
    EditText mobileNumEdit;

    // 密码
    EditText pwdEdit;

    // 手机号 x
    private ImageView phoneClearIcon;

    // 显示 密码
    private Button showPwdButton;

    // 获取随机码
    Button randomCodeButton;

    // 手机号下方的分隔线
    View phoneNumLine;

    // 显示隐藏手机号历史entryList滚动框
    private ImageView historyIcon;

    // 密码登录or随机码登录
    private ImageView codeImage;

    // 登录按钮
    private Button loginButton;

    // OAuth登录
    private CheckBox oauthLogCheckBox;

    // 忘记密码text
    private TextView forgetPwdText;

    // 切换接收验证码和密码登录按钮
    private TextView randomCodeText;

    // 非电信用户
    // 非电信用户登录内容
    private LinearLayout differentNetLoginContext;

    // 非电信用户 功能
    private LinearLayout differentNetFunction;

    // 手机号
    EditText differentNetMobileNum;

    // 密码
    EditText differentNetPwd;

    // 手机号 x
    private ImageView differentNetPhoneClear;

    // 显示隐藏手机号历史entryList滚动框
    private ImageView differentNetHistoryIcon;

    // 显示 密码
    private Button differentNetShowPwdButton;

    // 获取随机码
    Button differentNetRandomCodeButton;

    // 手机号下方的分隔线
    View differentNetPhoneLine;

    // 密码登录or随机码登录
    private ImageView differentNetCodeImage;

    // 注册
    private Button registerButton;

    // 登录按钮
    private Button differentNetLoginButton;

    // OAuth登录
    private CheckBox differentNetOauthCheckBox;

    // 忘记密码text
    private TextView differentNetForgetPwdText;

    // 切换接收验证码和密码登录按钮
    private TextView differentNetRandomCodeText;

    /**
     * Tells which panel is active. attemptLogin, sendRandomCode and the history icon selectors
     * read it. toggleDifferentNetWork, applyDefaultAccount and onActivityResult change it, and
     * each of them also shows the matching panel so the flag and the visible panel agree.
     */
    boolean isDifferentNetWork;
    private BaseDialog dialog;

    /**
     * historyItems is the one list shown in the popup and is refilled from one of the other two on
     * each panel switch. differentNetHistory and normalHistory are created together in
     * loadLoginHistory, so both are null or both are non-null, and both stay null when no login is
     * stored.
     */
    List<AccountInfo> historyItems, differentNetHistory, normalHistory;

    /**
     * Created lazily on the first toggleHistoryPopup call, so it and historyAdapter are null until
     * the user first opens the history.
     */
    DropDownPopupWindow historyPopup;
    private LoginHistoryAdapter historyAdapter;

    // 本地广播
    private LocalBroadcastManager broadcastManager = null;

    // 跳转到那个类
    private Class targetActivity = null;

    // 跳入类型
    private int taskId = -1;
    /**
     * Replaced by the launch intent in readIntentExtras; navigateAfterLogin then retargets this
     * same object with setClass, so every extra the screen was started with travels on to
     * targetActivity.
     */
    private Intent intent = new Intent();

    // 使用插件功能的目标页面
    private String destinationPage = null;
    private String jumpParameter = null;
    // 是否是从本地跳入
    private boolean fromLocal = false;
    // 是否是jpush
    private boolean fromJpush = false;
    // 是否来自于客服框架
    private boolean fromKefu = false;

    // 登录方式
    private String loginType = null;

    /**
     * Chooses the password type sent by loginWithAutoPasswd: true (random code mode on the normal
     * panel) gives AUTO_PASSWD, false gives PRODUCT_PASSWD.
     */
    private boolean isAutoPasswd = false;
    // 界面切换 为 随机码登录 为true
    private boolean isDifferentSmsLogin = false;

    /**
     * Receives message 100 half a second after a successful login, posted by onLoginSuccess.
     */
    private Handler loginHandler = new FinishHandler(this);

    /**
     * 从登录界面注册页面过来的广播
     */
    private BroadcastReceiver closeReceiver = new CloseRegisteredReceiver(this);

    /**
     * The call order matters: initData must run before registerCloseReceiver, which needs
     * broadcastManager. It must also run before setupLayout, whose showNormalMode or
     * showDifferentNetMode reads historyItems and the split history lists. bindListeners comes
     * last, so the text filled in by setupLayout does not reach the text watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switchuser);
        readIntentExtras();
        bindViews();
        initData();
        registerCloseReceiver();
        setupLayout();
        bindListeners();
    }

    /**
     * 读取登录界面传递过来的参数
     */
    private void readIntentExtras()
    {
        // A missing extra leaves targetActivity null, which navigateAfterLogin and
        // handlePromotionIntent treat as "no target page".
        targetActivity = (Class)activity.getIntent().getSerializableExtra("activity");
        taskId = activity.getIntent().getIntExtra("taskid", -1);
        // Keeps the launch intent itself, so its extras can be forwarded unchanged after login.
        intent = getIntent();
        destinationPage = getIntent().getStringExtra("destinationpage");
        jumpParameter = getIntent().getStringExtra("JUMPPARAMETER");
        fromLocal = getIntent().getBooleanExtra("fromLocal", false);
        fromJpush = getIntent().getBooleanExtra("isJpush", false);
        fromKefu = getIntent().getBooleanExtra("IS_FROM_KEFU", false);
        // Only read here; onActivityResult later overwrites it with the value returned by the
        // registration screen.
        loginType = getIntent().getStringExtra("loginType");
    }

    /**
     * 绑定界面元素
     */
    private void bindViews()
    {
        backText = (TextView)findView(R.id.tvBack);
        userTypeText = (TextView)findView(R.id.tvUserType);
        loginTypeText = (TextView)findView(R.id.tvLoginType);
        contextLayout = (LinearLayout)findView(R.id.rlContext);
        functionLayout = (RelativeLayout)findView(R.id.rlFunction);
        differentLayout = (LinearLayout)findView(R.id.llDifferent);
        logoImage = (ImageView)findView(R.id.ivLog);
        loginContext = (LinearLayout)findView(R.id.llLoginContext);
        networkFunctionLayout = (LinearLayout)findView(R.id.llFunctionNetWork);
        mobileNumEdit = (EditText)findView(R.id.etMobileNum);
        phoneClearIcon = (ImageView)findView(R.id.ivPhoneNumClear);
        pwdEdit = (EditText)findView(R.id.etPwd);
        phoneNumLine = findView(R.id.vPhoneNumLine);
        historyIcon = (ImageView)findView(R.id.ivIsShowLoginHistory);
        showPwdButton = (Button)findView(R.id.btnIsShowPwd);
        randomCodeButton = (Button)findView(R.id.btnGetRandomCode);
        codeImage = (ImageView)findView(R.id.ivCode);
        loginButton = (Button)findView(R.id.btnLog);
        oauthLogCheckBox = (CheckBox)findView(R.id.cbOauthLog);
        forgetPwdText = (TextView)findView(R.id.tvForgetPwd);
        randomCodeText = (TextView)findView(R.id.tvRandomCode);
        // 非电信用户
        differentNetLoginContext = (LinearLayout)findView(R.id.llLoginContextDifferentNetWork);
        differentNetFunction = (LinearLayout)findView(R.id.llFunctionDifferentNetWork);
        differentNetMobileNum = (EditText)findView(R.id.etMobileNumDifferentNetWork);
        differentNetPwd = (EditText)findView(R.id.etPwdDifferentNetWork);
        differentNetPhoneClear = (ImageView)findView(R.id.ivPhoneNumClearDifferentNetWork);
        differentNetPhoneLine = findView(R.id.vPhoneNumLineDifferentNetWork);
        differentNetHistoryIcon = (ImageView)findView(R.id.ivIsShowLoginHistoryDifferentNetWork);
        differentNetShowPwdButton = (Button)findView(R.id.btnIsShowPwdDifferentNetWork);
        differentNetRandomCodeButton = (Button)findView(R.id.btnGetRandomCodeDifferentNetWork);
        differentNetCodeImage = (ImageView)findView(R.id.ivCodeDifferentNetWork);
        registerButton = (Button)findView(R.id.btnRegister);
        differentNetLoginButton = (Button)findView(R.id.btnDifferentLog);
        differentNetOauthCheckBox = (CheckBox)findView(R.id.cbOauthLogDifferentNetWork);
        differentNetForgetPwdText = (TextView)findView(R.id.tvForgetPwdDifferentNetWork);
        differentNetRandomCodeText = (TextView)findView(R.id.tvRandomCodeDifferentNetWork);
        MaskHelper.showLoginMask(activity);
    }

    /**
     * 初始化相关数据
     */
    private void initData()
    {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // 初始化弹出框
        dialog = new BaseDialog(activity);
        // Must exist before setupLayout, because updateHistoryList clears and refills it and
        // updateHistoryIcon reads its size.
        historyItems = new ArrayList<AccountInfo>();
        loadLoginHistory();
    }

    /**
     * 注册关闭注册页面的广播
     */
    private void registerCloseReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CLOSE_REGISTERED");
        broadcastManager.registerReceiver(closeReceiver, intentFilter);
    }

    /**
     * 加载登录的历史记录，按电信与非电信分开保存
     */
    private void loadLoginHistory()
    {
        // Partitions the stored logins by isDifferentNetWork in their stored order, so index 0 of
        // each part is the earliest stored entry of that kind. For example, stored [A(normal),
        // B(different), C(normal)] gives normalHistory [A, C] and differentNetHistory [B].
        List<AccountInfo> loginInfo = LoginUtils.getAllLoginInfo(this);// 获取登录记录列表
        if (loginInfo != null && loginInfo.size() != 0)
        {
            // 初始化
            differentNetHistory = new ArrayList<AccountInfo>();
            normalHistory = new ArrayList<AccountInfo>();
            // 遍历
            for (AccountInfo info : loginInfo)
            {
                if (info.isDifferentNetWork())
                {
                    differentNetHistory.add(info);
                }
                else
                {
                    normalHistory.add(info);
                }
            }
        }
    }

    /**
     * 设置各个界面的大小，填充默认用户
     */
    private void setupLayout()
    {
        adjustLogoSize();
        adjustFunctionSize();
        // The first stored login decides which panel appears first; with no stored login it is
        // null and the normal panel is used.
        AccountInfo defaultAccount = LoginUtils.getFirstLoginInfo(this);// 获取第一条
        // 默认用户
        applyDefaultAccount(defaultAccount);
        applyLogoTheme();
    }

    /**
     * 改变logo背景 图片
     */
    private void applyLogoTheme()
    {
        DynamicImageLoader imageLoader = new DynamicImageLoader(this);
        imageLoader.loadBackground(contextLayout, "LOGO_BACKGROUND");
        imageLoader.loadImage(logoImage, "LOGO");
    }

    /**
     * 调整logo界面大小
     */
    private void adjustLogoSize()
    {
        // The layout params object is changed in place without setLayoutParams. This works because
        // it happens in onCreate, before the view's first layout pass.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)contextLayout.getLayoutParams();
        lp.width = DeviceInfo.screenWidth;
        // Integer arithmetic divides first: a 1920-pixel height gives 640 * 2 = 1280 here and 640
        // for the function area. A 1000-pixel height gives 666 and 333, so the two areas can total
        // slightly less than the screen.
        lp.height = DeviceInfo.screenHeight / 3 * 2;
    }

    /**
     * 调整登录功能界面大小
     */
    private void adjustFunctionSize()
    {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)functionLayout.getLayoutParams();
        lp.width = DeviceInfo.screenWidth;
        // Takes the remaining third of the screen height below the logo area sized by
        // adjustLogoSize.
        lp.height = DeviceInfo.screenHeight / 3;
    }

    /**
     * 处理默认用户
     * 
     * @param defaultAccount
     */
    private void applyDefaultAccount(AccountInfo defaultAccount)
    {
        // A null default account and a normal account both lead to the normal panel. The else
        // branch is reached only when isDifferentNetWork() is true, so the flag always becomes
        // true there.
        if (defaultAccount == null || !defaultAccount.isDifferentNetWork())
        {
            showNormalMode();
            isDifferentNetWork = false;
        }
        else
        {
            showDifferentNetMode();
            isDifferentNetWork = defaultAccount.isDifferentNetWork();
        }
        // 把两个界面的内容都填充上
        fillDefaultAccounts();
    }

    /**
     * 绑定观察者
     */
    private void bindListeners()
    {
        // Runs after setupLayout, so the setText calls made while filling default accounts do not
        // trigger ClearButtonTextWatcher; that is why fillNormalAccount and fillDifferentAccount
        // show the clear icons themselves.
        setClickListeners();
        setFocusListeners();
        setEditorActions();
        setKeyListeners();
        setTextWatchers();
    }

    /**
     * 绑定监听器
     */
    private void setClickListeners()
    {
        userTypeText.setOnClickListener(this);
        backText.setOnClickListener(this);
        // 注册
        registerButton.setOnClickListener(this);
        // 非电信用户登录
        differentNetLoginButton.setOnClickListener(this);
        // 登录
        loginButton.setOnClickListener(this);
        // 获取随机码
        randomCodeButton.setOnClickListener(this);
        // 忘记密码
        forgetPwdText.setOnClickListener(this);
        // 显示 密码
        showPwdButton.setOnClickListener(this);
        // 显示隐藏手机号历史entryList滚动框
        historyIcon.setOnClickListener(this);
        // 切换接收验证码和密码登录按钮
        randomCodeText.setOnClickListener(this);
        // 手机号 x
        phoneClearIcon.setOnClickListener(this);
        // 非电信用户
        // 获取随机码
        differentNetRandomCodeButton.setOnClickListener(this);
        // 忘记密码
        differentNetForgetPwdText.setOnClickListener(this);
        // 显示 密码
        differentNetShowPwdButton.setOnClickListener(this);
        // 显示隐藏手机号历史entryList滚动框
        differentNetHistoryIcon.setOnClickListener(this);
        // 切换接收验证码和密码登录按钮
        differentNetRandomCodeText.setOnClickListener(this);
        // 手机号 x
        differentNetPhoneClear.setOnClickListener(this);
    }

    /**
     * 设置拥有焦点时的变化
     */
    private void setFocusListeners()
    {
        // Focus handling is attached only to the two phone fields, each paired with the content
        // layout of its own panel.
        bindFocusListener(loginContext, mobileNumEdit);
        bindFocusListener(differentNetLoginContext, differentNetMobileNum);
    }

    /**
     * 监听密码框的编辑动作
     */
    private void setEditorActions()
    {
        // The editor action goes on each password field and carries that panel's phone field, so
        // submitting from the keyboard logs in with the pair from the same panel.
        bindEditorActionListener(mobileNumEdit, pwdEdit);
        bindEditorActionListener(differentNetMobileNum, differentNetPwd);
    }

    /**
     * 监听密码框的按键事件
     */
    private void setKeyListeners()
    {
        // Only the normal password field gets PhoneKeyListener here. switchToRandomCodeLogin
        // replaces it through setInputType, which installs the key listener for the new input
        // type, and switchToPasswordLogin installs it again.
        bindNoInputKeyListener(pwdEdit);
    }

    /**
     * 监听文本变化
     */
    private void setTextWatchers()
    {
        bindClearIconWatcher(mobileNumEdit, phoneClearIcon);
        bindClearIconWatcher(differentNetMobileNum, differentNetPhoneClear);
    }

    /**
     * 添加焦点监听
     * 
     * @param loginContext
     * @param mobileNum
     */
    private void bindFocusListener(LinearLayout loginContext, EditText mobileNum)
    {
        mobileNum.setOnFocusChangeListener(new PhoneFocusListener(this, loginContext, mobileNum));
    }

    /**
     * 点击提交
     * 
     * @param mobileNum
     * @param pwd
     */
    private void bindEditorActionListener(EditText mobileNum, EditText pwd)
    {
        pwd.setOnEditorActionListener(new EditorActionSubmitListener(this, mobileNum, pwd));
    }

    /**
     * 设置按键监听
     * 
     * @param pwdEdit
     */
    private void bindNoInputKeyListener(EditText pwdEdit)
    {
        pwdEdit.setKeyListener(new PhoneKeyListener(this));
    }

    /**
     * 设置键盘为数字键盘
     * 
     * @param pwdEdit
     */
    private void setNumericInputType(EditText pwdEdit)
    {
        // A plain number class without a password variation; whether the digits are masked is
        // decided separately by setPwdVisible.
        pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 文本变化
     * 
     * @param mobileNum
     * @param phoneClear
     */
    private void bindClearIconWatcher(EditText mobileNum, ImageView phoneClear)
    {
        mobileNum.addTextChangedListener(new ClearButtonTextWatcher(this, phoneClear));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false keeps the activity from showing any options menu.
        return false;
    }

    /**
     * 使用密码登录
     * 
     * @param phoneNum
     * @param pwd
     */
    private void loginWithPassword(String phoneNum, String pwd)
    {
        // Used only for password login on the different-network panel, via dispatchLogin;
        // PasswordLoginCallback keeps the phone number and password for use after the response.
        YwUserLoginTask task = new YwUserLoginTask(this);
        task.setPhoneNum(phoneNum);
        task.setPassword(pwd);
        task.setShowLoading(true);
        task.setCallback(new PasswordLoginCallback(this, phoneNum, pwd));
        task.execute();
    }

    /**
     * 使用 随机码登录
     * 
     * @param phoneNum
     * @param randomCode
     */
    private void loginWithSmsCode(String phoneNum, String randomCode)
    {
        // The different-network counterpart for random code login, chosen by dispatchLogin when
        // isDifferentSmsLogin is true; the code typed into the password field is sent as
        // randomCode.
        YwUseSmsLoginTask task = new YwUseSmsLoginTask(this);
        task.setPhoneNum(phoneNum);
        task.setRandomCode(randomCode);
        task.setShowLoading(true);
        task.setCallback(new SmsLoginCallback(this, phoneNum));
        task.execute();
    }

    /**
     * The login is saved first, with the OAuth flag taken from isOauthChecked(true).
     * handlePromotionIntent runs with false so it cannot finish the activity here. The closing
     * step is left to the message sent to loginHandler 500 ms later.
     */
    final void onLoginSuccess(String phoneNum, String pwd)
    {
        showShortToast("登录成功!");
        LoginUtils.saveLogin(this, phoneNum, pwd, this.isOauthChecked(true), true);
        handlePromotionIntent(false);
        // 登录成功
        loginHandler.sendEmptyMessageDelayed(100, 500);
    }

    /**
     * Code "3001" goes to the error counter logic, code "3002" offers registration, and any other
     * code, including null, just shows resultDesc as a toast.
     */
    final void handleLoginResult(String code, String resultDesc, int errorCount, boolean isElecLogIn)
    {
        if ("3001".equals(code))
        {
            handleErrorByCode(resultDesc, errorCount, isElecLogIn);
        }
        else if ("3002".equals(code))
        {
            // 显示注册对话框
            showRegisterDialog(resultDesc);
        }
        else
        {
            showShortToast(resultDesc);
        }
    }

    /**
     * 处理3001错误
     * 
     * @param resultDesc
     * @param errorCount
     * @param isElecLogIn
     */
    private void handleErrorByCode(String resultDesc, int errorCount, boolean isElecLogIn)
    {
        // Maps the server's error count to a reaction: 1 or 2 shows a toast, 3 offers random code
        // login, and 4 offers the other panel's channel. Zero, negative values and anything above
        // 4 also end in a toast. For example, errorCount 4 with isElecLogIn false opens the
        // special channel dialog.
        if (0 < errorCount && 3 > errorCount)
        {
            showShortToast(resultDesc);
        }
        else if (3 == errorCount)
        {
            // 切换随机码登录
            showRandomCodeDialog(resultDesc, isElecLogIn);
        }
        else if (4 == errorCount)
        {
            if (isElecLogIn)
            {
                // 电信的
                showTelecomChannelDialog(resultDesc);
            }
            else
            {// 非电信
                // 启用特殊通道
                showSpecialChannelDialog(resultDesc);
            }
        }
        else if (4 < errorCount)
        {
            showShortToast(resultDesc);
        }
        else
        {
            showShortToast(resultDesc);
        }
    }

    /**
     * 登录Uam
     * 
     * @param phoneNum
     * @param pwd
     * @param passwordType
     */
    private void loginWithUam(String phoneNum, String pwd, PasswordType passwordType)
    {
        // Used for the normal panel. The password type chosen by loginWithAutoPasswd tells the
        // request whether pwd holds a product password or a random code.
        LoginTask task = new LoginTask(this);
        task.setPhoneNum(phoneNum);
        task.setPassword(pwd);
        task.setPswType(passwordType);
        task.setAccountType(AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH);
        task.setShowLoading(true);
        task.setLoadingMessage("玩命登录中，请稍候…");
        task.setCallback(new LoginResultCallback(this, phoneNum, pwd));
        task.execute();
    }

    /**
     * Both panels come through here. The keyboard is hidden before validation, so it closes even
     * when validation fails. isDifferentNetWork, not the button pressed, picks the request path,
     * which is why each panel's login button is kept visible only while its panel is active.
     */
    final void attemptLogin(String phoneNum, String pwd)
    {
        InputUtil.hideKeyboard(activity);
        if (validateLoginInput(phoneNum, pwd))
        {
            if (isDifferentNetWork)
            {
                dispatchLogin(phoneNum, pwd);
            }
            else
            {
                loginWithAutoPasswd(phoneNum, pwd);
            }
        }
    }

    /**
     * 非电信登录 密码登录或者随机码登录
     * 
     * @param phoneNum
     * @param pwd
     */
    private void dispatchLogin(String phoneNum, String pwd)
    {
        if (this.isDifferentSmsLogin)
        {
            loginWithSmsCode(phoneNum, pwd);
        }
        else
        {
            loginWithPassword(phoneNum, pwd);
        }
    }

    private void loginWithAutoPasswd(String phoneNum, String pwd)
    {
        // isAutoPasswd is true only while the normal panel is in random code mode, set by
        // switchToRandomCodeLogin.
        PasswordType passwordType = isAutoPasswd ? PasswordType.AUTO_PASSWD : PasswordType.PRODUCT_PASSWD;
        loginWithUam(phoneNum, pwd, passwordType);
    }

    /**
     * The active panel's code button is disabled before the request is sent, so repeated taps
     * cannot send twice. The countdown timers' onFinish methods are what enable the button again.
     */
    void sendRandomCode(String phoneNum)
    {
        if (isDifferentNetWork)
        {
            differentNetRandomCodeButton.setEnabled(false);
            requestVoiceCode(phoneNum);
        }
        else
        {
            randomCodeButton.setEnabled(false);
            requestSmsCode(phoneNum);
        }
    }

    /**
     * 非电信用户获取验证码
     * 
     * @param phoneNum
     */
    private void requestVoiceCode(String phoneNum)
    {
        // The different-network panel requests its code with YwSmsSendTask, while the normal panel
        // uses RandomV2Task in requestSmsCode; the two have separate callbacks.
        YwSmsSendTask task = new YwSmsSendTask(this);
        task.setPhoneNum(phoneNum);
        task.setShowLoading(true);
        task.setType("2");
        task.setCallback(new SmsSendCallback(this));
        task.execute();
    }

    /**
     * 获取验证码
     * 
     * @param phoneNum
     */
    public void requestSmsCode(String phoneNum)
    {
        RandomV2Task task = new RandomV2Task(this);
        task.setPhoneNbr(phoneNum);
        task.setShowLoading(true);
        task.setCallback(new SwitchUserCallback(this));
        task.execute();
    }

    /**
     * Exactly one destination is chosen, in priority order: a plugin page named by
     * destinationPage, then targetActivity, then a result for the fromKefu caller, then the task
     * action when taskId is 1, and otherwise a plain RESULT_OK. Every path ends in finish.
     */
    final void navigateAfterLogin()
    {
        getIntent().getIntExtra("signinstate", 0);

        // 判断是否是点击插件进来的
        if (null != destinationPage)
        {
            // With isNeedLogin set, a plugin request still opens targetActivity, carrying the
            // original extras through the reused intent.
            if (getIntent().getBooleanExtra("isNeedLogin", false))
            {
                intent.setClass(activity, targetActivity);
                activity.startActivity(intent);
            }
            else
            {
                if (!fromLocal)
                {
                    KefuServiceManager kefuService = KefuServiceManager.getInstance();
                    String jsonParam = kefuService.buildKefuParams(activity, jumpParameter, fromJpush);
                    kefuService.startPluginPage(activity, destinationPage, jsonParam);
                }
                else
                {
                    KefuServiceManager kefuService = KefuServiceManager.getInstance();
                    String jsonParam = kefuService.buildKefuParams(activity, jumpParameter, fromJpush);
                    kefuService.startPluginPage(activity, destinationPage, jsonParam);
                }
            }
        }
        // 只要有跳转APP内容的，都要重新跳
        else if (null != targetActivity)
        {
            intent.setClass(activity, targetActivity);
            activity.startActivity(intent);
        }
        // 来自客服框架
        else if (fromKefu)
        {
            // Builds fresh parameters from "{}" with the jpush flag false instead of the launch's
            // jumpParameter, then hands them back as the activity result under "JUMPPARAMETER".
            String jsonParam = KefuServiceManager.getInstance().buildKefuParams(activity, "{}", false);
            // 把参数回传给客服
            Intent intent = new Intent();
            intent.putExtra("JUMPPARAMETER", jsonParam);
            setResult(RESULT_OK, intent);
        }
        else if (1 == taskId)
        {
            ActionRegistry.TASK_ACTION.launch(activity);
        }
        // 主要是处理登录完成后需要返回信息给调用方
        else
        {
            // Callers that started this screen for a result get RESULT_OK with an empty intent.
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // broadcastManager stays null only if onCreate stopped before initData; the check avoids
        // unregistering a receiver that was never registered.
        dialog = null;
        if (broadcastManager != null)
        {
            broadcastManager.unregisterReceiver(closeReceiver);
        }
    }

    /**
     * Returns the OAuth choice of the chosen panel: true reads differentNetOauthCheckBox, false
     * reads oauthLogCheckBox.
     */
    boolean isOauthChecked(boolean differentNet)
    {
        if (differentNet)
        {
            return isCheckBoxActive(differentNetOauthCheckBox);
        }
        return isCheckBoxActive(oauthLogCheckBox);
    }

    private boolean isCheckBoxActive(CheckBox cbAutoLogIn)
    {
        // A disabled checkbox counts as unchecked even if it is ticked. The random code switches
        // disable these boxes, so in random code mode the answer is always false.
        return cbAutoLogIn.isEnabled() ? cbAutoLogIn.isChecked() : false;
    }

    /*******************************************************************************
     * 响应处理
     *******************************************************************************/
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tvBack:
                onBackClicked();
                break;
            case R.id.tvUserType:
                toggleLoginMode();
                break;
            case R.id.ivPhoneNumClear:
                clearPhoneNum();
                break;
            case R.id.ivIsShowLoginHistory:
                onShowHistoryClicked();
                break;
            case R.id.btnIsShowPwd:
                togglePwdVisibility();
                break;
            case R.id.btnGetRandomCode:
                onGetRandomCodeClicked();
                break;
            case R.id.ivPhoneNumClearDifferentNetWork:
                clearDifferentPhoneNum();
                break;
            case R.id.ivIsShowLoginHistoryDifferentNetWork:
                onDifferentShowHistoryClicked();
                break;
            case R.id.btnIsShowPwdDifferentNetWork:
                toggleDifferentPwdVisibility();
                break;
            case R.id.btnGetRandomCodeDifferentNetWork:
                onDifferentGetRandomCodeClicked();
                break;
            case R.id.tvForgetPwd:
                onForgetPwdClicked();
                break;
            case R.id.tvRandomCode:
                onRandomCodeToggle();
                break;
            case R.id.tvForgetPwdDifferentNetWork:
                onDifferentForgetPwdClicked();
                break;
            case R.id.tvRandomCodeDifferentNetWork:
                onDifferentRandomCodeToggle();
                break;
            case R.id.btnLog:
                onLoginClicked();
                break;
            case R.id.btnRegister:
                onRegisterClicked();
                break;
            case R.id.btnDifferentLog:
                onDifferentLoginClicked();
                break;
            default:
                break;
        }
    }

    // ================= 响应事件 =========================
    private void onLoginClicked()
    {
        attemptLogin(mobileNumEdit.getText().toString(), pwdEdit.getText().toString());
    }

    private boolean validateLoginInput(String phoneNum, String pwd)
    {
        // The number must be exactly 11 characters. Only the length is checked, so "1380013800"
        // (10 characters) is rejected while 11 non-digit characters pass. An empty password is
        // rejected next, with its own message.
        if (phoneNum.length() != 11)
        {
            showShortToast(getResources().getString(R.string.phonenum_no_enough));
            return false;
        }
        if (pwd.equals(""))
        {
            showShortToast("亲，别忘记填写密码");
            return false;
        }
        return true;
    }

    private void onGetRandomCodeClicked()
    {
        String phoneNum = mobileNumEdit.getText().toString();
        if (phoneNum.length() != 11)
        {
            showShortToast(getResources().getString(R.string.phonenum_no_enough));
        }
        else
        {
            // Numbers outside the prefix list go to confirmSpecialChannel, which shows a dialog
            // and always returns true, so on this panel only numbers in the prefix list reach
            // checkAndSendCode.
            if (!LoginUtils.isPhoneInPrefixList(this, phoneNum))
            {
                if (!confirmSpecialChannel(phoneNum, null))
                {
                    checkAndSendCode(phoneNum);
                }
            }
            else
            {
                checkAndSendCode(phoneNum);
            }
        }
    }

    private void onDifferentGetRandomCodeClicked()
    {
        String phoneNum = differentNetMobileNum.getText().toString();
        if (phoneNum.length() != 11)
        {
            showShortToast(getResources().getString(R.string.phonenum_no_enough));
        }
        else
        {
            // This is the mirror of the normal panel: here numbers inside the prefix list get the
            // dialog from confirmTelecomChannel, and only the others reach checkAndSendCode.
            if (LoginUtils.isPhoneInPrefixList(this, phoneNum))
            {
                if (!confirmTelecomChannel(phoneNum, null))
                {
                    checkAndSendCode(phoneNum);
                }
            }
            else
            {
                checkAndSendCode(phoneNum);
            }
        }
    }

    private void onForgetPwdClicked()
    {
        // Each panel passes its own phone text and a flag telling the forget-password screen which
        // kind of account it is for.
        openForgetPwdActivity(mobileNumEdit.getText().toString(), false);
    }

    private void onDifferentForgetPwdClicked()
    {
        openForgetPwdActivity(differentNetMobileNum.getText().toString(), true);
    }

    private void onRandomCodeToggle()
    {
        // The selected state of randomCodeText records the current mode; the switch methods set
        // it, so this toggle always moves to the other mode.
        if (randomCodeText.isSelected())
        {
            switchToPasswordLogin();
        }
        else
        {
            switchToRandomCodeLogin();
        }
    }

    private void onDifferentRandomCodeToggle()
    {
        if (differentNetRandomCodeText.isSelected())
        {
            switchToDifferentPasswordLogin();
        }
        else
        {
            switchToDifferentRandomCodeLogin();
        }
    }

    // 登录界面的 密码登录
    private void switchToPasswordLogin()
    {
        // Restores normal password entry. The code button is hidden, the key listener installed
        // again, and the field cleared so a typed code is not sent as a password. Forget-password
        // and OAuth are enabled again, and setPwdVisible(false) masks the field.
        showPwdButton.setVisibility(View.VISIBLE);
        randomCodeButton.setVisibility(View.GONE);
        isAutoPasswd = false;
        codeImage.setBackgroundResource(R.drawable.bg_pwd_login);
        bindNoInputKeyListener(pwdEdit);
        pwdEdit.setText("");
        pwdEdit.setHint("请输入密码");
        randomCodeText.setText("  短信随机码");
        forgetPwdText.setEnabled(true);
        oauthLogCheckBox.setEnabled(true);
        randomCodeText.setSelected(false);

        setPwdVisible(false);
    }

    private void switchToDifferentPasswordLogin()
    {
        differentNetShowPwdButton.setVisibility(View.VISIBLE);
        differentNetRandomCodeButton.setVisibility(View.GONE);
        isDifferentSmsLogin = false;
        // The different-network panel has no custom key listener, so password entry is restored by
        // setting a text password input type directly.
        differentNetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        differentNetCodeImage.setBackgroundResource(R.drawable.bg_pwd_login);
        differentNetPwd.setText("");
        differentNetPwd.setHint("请输入密码");
        differentNetRandomCodeText.setText("  短信随机码");
        differentNetForgetPwdText.setEnabled(true);
        differentNetOauthCheckBox.setEnabled(true);
        differentNetRandomCodeText.setSelected(false);

        setDifferentPwdVisible(false);
    }

    // 电信用户的随机码登录
    final void switchToRandomCodeLogin()
    {
        showPwdButton.setVisibility(View.GONE);
        randomCodeButton.setVisibility(View.VISIBLE);
        // Makes the next normal-panel login use PasswordType.AUTO_PASSWD in loginWithAutoPasswd.
        isAutoPasswd = true;
        setNumericInputType(pwdEdit);
        codeImage.setBackgroundResource(R.drawable.bg_login_code);
        pwdEdit.setText("");
        pwdEdit.setHint("请输入随机密码");
        randomCodeText.setText("  密码登录");
        // Disabling OAuth and forget-password in this mode makes isCheckBoxActive report false for
        // the OAuth box.
        oauthLogCheckBox.setEnabled(false);
        forgetPwdText.setEnabled(false);
        randomCodeText.setSelected(true);

        // Random codes are shown in clear text rather than masked.
        setPwdVisible(true);
    }

    final void switchToDifferentRandomCodeLogin()
    {
        differentNetShowPwdButton.setVisibility(View.GONE);
        differentNetRandomCodeButton.setVisibility(View.VISIBLE);
        isDifferentSmsLogin = true;
        setNumericInputType(differentNetPwd);
        differentNetCodeImage.setBackgroundResource(R.drawable.bg_login_code);
        differentNetPwd.setText("");
        differentNetPwd.setHint("请输入随机密码");
        differentNetRandomCodeText.setText("  密码登录");
        differentNetOauthCheckBox.setEnabled(false);
        differentNetForgetPwdText.setEnabled(false);
        differentNetRandomCodeText.setSelected(true);

        setDifferentPwdVisible(true);
    }

    private void togglePwdVisibility()
    {
        // The button's selected state mirrors whether the text is shown, so negating it flips
        // visibility. The cursor is then moved to the end of the existing text.
        setPwdVisible(!showPwdButton.isSelected());
        pwdEdit.setSelection(pwdEdit.getText().toString().length());
    }

    private void toggleDifferentPwdVisibility()
    {
        setDifferentPwdVisible(!differentNetShowPwdButton.isSelected());
        differentNetPwd.setSelection(differentNetPwd.getText().toString().length());
    }

    private void setDifferentPwdVisible(boolean visible)
    {
        if (visible)
        {
            differentNetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            differentNetShowPwdButton.setSelected(true);
        }
        else
        {
            differentNetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            differentNetShowPwdButton.setSelected(false);
        }
    }

    private void setPwdVisible(boolean visible)
    {
        if (visible)
        {
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdButton.setSelected(true);
        }
        else
        {
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdButton.setSelected(false);
        }
    }

    private void toggleLoginMode()
    {
        // toggleDifferentNetWork flips the flag before the matching panel is shown, so the flag
        // already names the new panel when its history is loaded.
        if (toggleDifferentNetWork())
        {
            showDifferentNetMode();
        }
        else
        {
            showNormalMode();
        }
    }

    final void showNormalMode()
    {
        differentNetLoginContext.setVisibility(View.GONE);
        differentNetFunction.setVisibility(View.GONE);
        loginContext.setVisibility(View.VISIBLE);
        networkFunctionLayout.setVisibility(View.VISIBLE);
        // Each panel has its own login button, and only the active panel's button is visible,
        // because attemptLogin routes by isDifferentNetWork.
        loginButton.setVisibility(View.VISIBLE);
        differentLayout.setVisibility(View.GONE);
        userTypeText.setText("非电信用户>>");
        loginTypeText.setText("电信用户登录界面");

        // Loads the normal history into the shared popup list, then shows or hides the normal
        // history icon based on the new contents.
        updateHistoryList(normalHistory);
        updateHistoryIcon(false);
    }

    final void showDifferentNetMode()
    {
        differentNetLoginContext.setVisibility(View.VISIBLE);
        differentNetFunction.setVisibility(View.VISIBLE);
        loginContext.setVisibility(View.GONE);
        networkFunctionLayout.setVisibility(View.GONE);
        loginButton.setVisibility(View.GONE);
        differentLayout.setVisibility(View.VISIBLE);
        userTypeText.setText("电信用户>>");
        loginTypeText.setText("非电信用户登录界面");

        updateHistoryList(differentNetHistory);
        updateHistoryIcon(true);
    }

    private void updateHistoryList(List<AccountInfo> history)
    {
        // A null list leaves historyItems unchanged. Since both split lists are null together,
        // that happens only when nothing is stored, and historyItems is then still empty.
        if (history != null)
        {
            historyItems.clear();
            historyItems.addAll(history);
            // The adapter is null until the popup is built for the first time, so there is nothing
            // to refresh before then.
            if (historyAdapter != null)
            {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * isWan picks the icon: true for the different-network icon, false for the normal one. An
     * empty list also closes an open popup and makes the icon INVISIBLE, which keeps its space in
     * the layout.
     */
    private void updateHistoryIcon(boolean isWan)
    {
        if (isWan)
        {
            if (historyItems == null || historyItems.size() == 0)
            {
                // 隐藏popup
                dismissHistoryPopup();
                differentNetHistoryIcon.setVisibility(View.INVISIBLE);
            }
            else
            {
                differentNetHistoryIcon.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (historyItems == null || historyItems.size() == 0)
            {
                // 隐藏popup
                dismissHistoryPopup();
                historyIcon.setVisibility(View.INVISIBLE);
            }
            else
            {
                historyIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onBackClicked()
    {
        InputUtil.hideKeyboard(this);
        finish();
    }

    // SwitchUserActivity - 点击注册
    private void onRegisterClicked()
    {
        openRegisterActivity();
    }

    // SwitchUserActivity - 点击显示登录记录
    private void onShowHistoryClicked()
    {
        // Checks the normal list directly rather than historyItems, so the tap does nothing when
        // no normal login is stored.
        if (normalHistory == null || normalHistory.size() == 0)
        {// 没有登录记录，直接返回
            return;
        }

        hideKeyboardAndShowHistory();
    }

    private void hideKeyboardAndShowHistory()
    {
        // 隐藏键盘
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mobileNumEdit.getWindowToken(),
                0);
        // Any pending run of hideHistoryRunnable is removed before it is posted again 160 ms
        // later, so quick repeated taps schedule it only once.
        handler.removeCallbacks(hideHistoryRunnable);
        handler.postDelayed(hideHistoryRunnable, 160);
    }

    private void onDifferentShowHistoryClicked()
    {
        if (differentNetHistory == null || differentNetHistory.size() == 0)
        {// 没有登录记录，直接返回
            return;
        }
        hideKeyboardAndShowHistory();
    }

    /**
     * 显示登录记录列表
     * 
     * @param posationView
     */
    void toggleHistoryPopup(List<AccountInfo> entryList, View posationView)
    {
        // Does nothing for a null or empty list or a missing anchor. Otherwise each call flips the
        // popup between shown and dismissed.
        if (entryList == null || entryList.size() == 0 || posationView == null)
        {
            return;
        }

        if (historyPopup == null)
        {
            createHistoryPopup();
        }

        if (historyPopup.isShowing())
        {
            historyPopup.dismiss();
        }
        else
        {
            historyPopup.showAsDropDown(posationView);
        }
    }

    private void clearPhoneNum()
    {
        mobileNumEdit.setText("");
    }

    private void clearDifferentPhoneNum()
    {
        differentNetMobileNum.setText("");
    }

    private void createHistoryPopup()
    {
        // 构造滚动列表
        View contentView = buildHistoryView();

        // 初始化popupwindow
        int width =
                DeviceInfo.screenWidth
                        - (int)(getResources().getDimension(R.dimen.loginContentMarinRL) * 2);
        historyPopup = new DropDownPopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a touch outside close the popup. A
        // background drawable is set, here a transparent one, because PopupWindow needs one for
        // outside touches to dismiss it on older platform versions.
        historyPopup.setFocusable(true);
        historyPopup.setOutsideTouchable(true);
        historyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        historyPopup.setListener(new SwitchUserDialogCallback(this));
    }

    /**
     * 构造登录列表
     */
    private View buildHistoryView()
    {
        // 获取布局视图
        View view = getLayoutInflater().inflate(R.layout.view_login_history_list, null);
        ListView listView = (ListView)view.findViewById(R.id.listView);

        // 设置adapte子项
        historyAdapter =
                new LoginHistoryAdapter(this, new SelectedIndexCallback(this));
        historyAdapter.swapItems(historyItems);
        listView.setAdapter(historyAdapter);
        // Item clicks go to AccountItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new AccountItemClickListener(this));
        return view;
    }

    void removeHistoryItem(int index)
    {
        // The index refers to historyItems, the list currently shown. The entry is removed from
        // it, then the matching per-kind list loses the entry with the same phone number, the
        // adapter and icon are refreshed, and finally the stored record is deleted. For example,
        // removing index 1 of [A, B] leaves [A] and deletes B's stored login.
        if (historyItems != null && historyItems.size() > index)
        {
            AccountInfo item = historyItems.get(index);
            String phoneNumToDel = item.getPhoneNum();
            historyItems.remove(index);
            if (item.isDifferentNetWork())
            {
                removeHistoryEntry(phoneNumToDel, differentNetHistory);
            }
            else
            {
                removeHistoryEntry(phoneNumToDel, normalHistory);
            }
            historyAdapter.notifyDataSetChanged();
            updateHistoryIcon(item.isDifferentNetWork());
            LoginUtils.removeLoginRecord(this, phoneNumToDel);
        }
    }

    private void removeHistoryEntry(String phoneNumToDel, List<AccountInfo> entryList)
    {
        // An empty phone number or an empty list is ignored, so an entry without a number is
        // removed only from historyItems and storage.
        if (StringUtils.isEmpty((CharSequence)phoneNumToDel) || entryList == null
                || entryList.size() == 0)
        {
            return;
        }

        for (AccountInfo entry : entryList)
        {
            if (phoneNumToDel.equals(entry.getPhoneNum()))
            {
                // Only the first entry with the number is removed. The loop breaks right after
                // removing, so the for-each iterator is never advanced over the changed list.
                entryList.remove(entry);
                break;
            }
        }
    }

    private void dismissHistoryPopup()
    {
        if (historyPopup != null && historyPopup.isShowing())
        {
            historyPopup.dismiss();
        }
    }

    final void selectHistoryIcon()
    {
        // The highlighted icon follows isDifferentNetWork, so this must be called while the panel
        // that opened the popup is still active.
        if (isDifferentNetWork)
        {
            differentNetHistoryIcon.setSelected(true);
        }
        else
        {
            historyIcon.setSelected(true);
        }
    }

    final void deselectHistoryIcon()
    {
        if (isDifferentNetWork)
        {
            differentNetHistoryIcon.setSelected(false);
        }
        else
        {
            historyIcon.setSelected(false);
        }
    }

    void fillFromHistory(AccountInfo item)
    {
        // A chosen entry fills the panel of its own kind and clears that panel's password,
        // whichever panel is showing.
        if (item != null)
        {
            if (item.isDifferentNetWork())
            {
                fillDifferentAccount(item.getPhoneNum(), "");
            }
            else
            {
                fillNormalAccount(item.getPhoneNum(), "");
            }
        }
    }

    private void fillDefaultAccounts()
    {
        // The first entry of each split list, which is the earliest stored login of that kind,
        // goes into its panel with an empty password.
        if (differentNetHistory != null && differentNetHistory.size() > 0)
        {
            fillDifferentAccount(differentNetHistory.get(0).getPhoneNum(), "");
        }
        if (normalHistory != null && normalHistory.size() > 0)
        {
            fillNormalAccount(normalHistory.get(0).getPhoneNum(), "");
        }
    }

    private void fillNormalAccount(String phoneNum, String password)
    {
        mobileNumEdit.setText(phoneNum);
        pwdEdit.setText(password);
        // The clear icon is shown here directly for a non-empty number, because at startup the
        // text watchers are not attached yet when this runs.
        if (!StringUtils.isEmpty((CharSequence)phoneNum))
            phoneClearIcon.setVisibility(View.VISIBLE);
    }

    private void fillDifferentAccount(String phoneNum, String password)
    {
        differentNetMobileNum.setText(phoneNum);
        differentNetPwd.setText(password);
        if (!StringUtils.isEmpty((CharSequence)phoneNum))
            differentNetPhoneClear.setVisibility(View.VISIBLE);
    }

    private void onDifferentLoginClicked()
    {
        attemptLogin(differentNetMobileNum.getText().toString(), differentNetPwd.getText().toString());
    }

    private boolean toggleDifferentNetWork()
    {
        // Flips the flag and returns the new value, so true means the different-network panel
        // should now be shown.
        if (isDifferentNetWork)
        {
            // 电信
            isDifferentNetWork = false;
        }
        else
        {
            // 非电信
            isDifferentNetWork = true;
        }
        return isDifferentNetWork;
    }

    /**
     * 提示是否启用特殊通道
     * 
     * @param phoneNum
     * @param resultDesc
     */
    final boolean confirmSpecialChannel(String phoneNum, String resultDesc)
    {
        // phoneNum is not used. The dialog is shown, and the result is always true, so callers
        // never continue to checkAndSendCode after this.
        String desc = resultDesc;
        showSpecialChannelDialog(desc);
        return true;
    }

    /**
     * 提示是否用电信通道登录
     * 
     * @param phoneNum
     * @param resultDesc
     */
    final boolean confirmTelecomChannel(String phoneNum, String resultDesc)
    {
        String desc = resultDesc;
        showTelecomChannelDialog(desc);
        return true;
    }

    /**
     * 提示使用特殊通道登录
     * 
     * @param resultDesc
     */
    private void showSpecialChannelDialog(String resultDesc)
    {
        // A null or empty description, as passed by the random code buttons, is replaced by the
        // default prompt.
        if (StringUtils.isEmpty((CharSequence)resultDesc))
        {
            resultDesc = "您输入的号码可能不是电信手机号,非电信号码登录,给您准备了特殊通道哦~";
        }
        BaseDialog dialog = new BaseDialog(this);
        dialog.setCancelText("知道了");
        dialog.setSureText("特殊通道");
        dialog.setContentText(resultDesc);
        // The confirm action goes to EnableRegisterModeCallback, while setOkCallback is given
        // CancelDialogCallback.
        dialog.setSureCallback(new EnableRegisterModeCallback(this));
        dialog.setOkCallback(new CancelDialogCallback(this));
        dialog.show();
    }

    private void showTelecomChannelDialog(String resultDesc)
    {
        if (StringUtils.isEmpty((CharSequence)resultDesc))
        {
            resultDesc = "您输入的号码可能是电信手机号,电信号码登录,给您准备了电信通道哦~";
        }
        BaseDialog dialog = new BaseDialog(this);
        dialog.setCancelText("知道了");
        dialog.setSureText("电信通道");
        dialog.setContentText(resultDesc);
        // This is the reverse of showSpecialChannelDialog: confirming runs
        // EnableLoginModeCallback, and DismissDialogCallback is registered through setOkCallback.
        dialog.setSureCallback(new EnableLoginModeCallback(this));
        dialog.setOkCallback(new DismissDialogCallback(this));
        dialog.show();
    }

    // 发送验证码
    private void checkAndSendCode(String phoneNum)
    {
        // RandomCodeChecker.check gets the phone number and a SmsCodeCallback that holds the same
        // number.
        RandomCodeChecker.check(this, phoneNum, new SmsCodeCallback(this, phoneNum));
    }

    /**
     * 弹出注册对话框
     * 
     * @param desc
     */
    private void showRegisterDialog(String desc)
    {
        BaseDialog dialog = new BaseDialog(this);
        dialog.setSureText("注册");
        dialog.setCancelText("取消");
        dialog.setContentText(desc);
        // Confirming runs RefreshCallback, and the other button does nothing through
        // NoopDialogCallback.
        dialog.setSureCallback(new RefreshCallback(this));
        dialog.setOkCallback(new NoopDialogCallback(this));
        dialog.show();
    }

    /**
     * 弹出随机码登录对话框
     * 
     * @param desc
     * @param isElecLogIn
     */
    private void showRandomCodeDialog(String desc, boolean isElecLogIn)
    {
        BaseDialog dialog = new BaseDialog(this);
        dialog.setSureText("随机码登录");
        dialog.setCancelText("我再试试");
        dialog.setContentText(desc);
        // isElecLogIn travels with the callback, so the mode change reported after confirmation
        // can target the panel the failed login came from.
        dialog.setSureCallback(new LoginModeSwitchCallback(this, isElecLogIn));
        dialog.setOkCallback(new NoopConfirmCallback(this));
        dialog.show();
    }

    /**
     * 打开注册页面
     */
    final void openRegisterActivity()
    {
        Intent intent = new Intent(this, CheckRegPhoneNumActivity.class);
        Bundle bundle = new Bundle();
        // The different-network phone field is passed even if the normal panel was active. Request
        // code 0 is the value onActivityResult checks for.
        bundle.putString("phoneNum", differentNetMobileNum.getText().toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);

    }

    // 接收注册页面返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the registration screen, request code 0, is handled. The
        // flag is reset before showNormalMode so the normal panel and the flag agree. A loginType
        // other than "userLogin" or "SMSLogin" leaves the current login mode as it is.
        if (requestCode == 0 && resultCode == RESULT_OK)
        {
            // 收集返回的数据
            isDifferentNetWork = false;
            showNormalMode();
            loginType = data.getStringExtra("loginType");
            // 使用密码登录
            if (loginType.equals("userLogin"))
            {
                switchToPasswordLogin();
            }
            else if (loginType.equals("SMSLogin"))
            {// 短信随机码登录
                switchToRandomCodeLogin();
            }
        }
    }

    // 打开忘记密码界面
    private void openForgetPwdActivity(String phoneNum, boolean isDifferentNetWork)
    {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        // Only the account kind is passed; the phone number given to this method is not put into
        // the intent.
        intent.putExtra("isDifferentNetWork", isDifferentNetWork);
        activity.startActivity(intent);
    }

    /**
     * 发送广播
     */
    final void sendBroadcastAction(String action)
    {
        Intent intent = new Intent();
        intent.setAction(action);
        // This goes through the activity's global sendBroadcast, not broadcastManager, so
        // receivers registered only with the local manager, such as closeReceiver, do not get it.
        activity.sendBroadcast(intent);
    }

    /**
     * 执行目标页面随Intent传入的动作
     */
    boolean handlePromotionIntent(boolean finishIfSucceed)
    {
        // Applies only when the target class is ActionRegistry and the launch intent carries a
        // SelectionInfo keyed by that class name. Its payload is cast to LaunchAction and
        // launched, and finish follows only when the caller asks. It returns true exactly when the
        // action was launched.
        if (null != targetActivity && ActionRegistry.class.getName().equals(targetActivity.getName())
                && getIntent().hasExtra(targetActivity.getName()))
        {
            SelectionInfo selection = (SelectionInfo)getIntent().getSerializableExtra(targetActivity.getName());
            ((LaunchAction)selection.payload).launch(this);
            if (finishIfSucceed)
            {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * 非电信用户获取随机码后的倒计时
     */
    class DifferentNetCountDownTimer extends CountDownTimer
    {

        /**
         * Both values are in milliseconds, as CountDownTimer expects.
         */
        public DifferentNetCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            differentNetRandomCodeButton.setEnabled(false);
            // Integer division turns the remaining milliseconds into whole seconds, for example
            // 59999 becomes "重新发送(59)". The button is disabled again on every tick, so it stays
            // blocked for the whole countdown.
            differentNetRandomCodeButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish()
        {
            // Enabling the button here ends the block started when sendRandomCode disabled it.
            differentNetRandomCodeButton.setEnabled(true);
            differentNetRandomCodeButton.setText("获取随机码");
        }

    }

    /**
     * 电信用户获取随机码后的倒计时
     */
    class CodeCountDownTimer extends CountDownTimer
    {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            randomCodeButton.setEnabled(false);
            // This is the same countdown display as DifferentNetCountDownTimer, applied to the
            // normal panel's code button.
            randomCodeButton.setText("重新发送(" + (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish()
        {
            randomCodeButton.setEnabled(true);
            randomCodeButton.setText("获取随机码");
        }
    }

    /**
     * Created while the activity object is constructed, on the main thread, so the runnables
     * posted from hideKeyboardAndShowHistory run on the main thread.
     */
    Handler handler = new Handler();
    /**
     * This is the runnable that hideKeyboardAndShowHistory posts after the 160 ms delay; it is
     * built with this activity.
     */
    Runnable hideHistoryRunnable = new DelayedUpdateRunnable(this);

}
