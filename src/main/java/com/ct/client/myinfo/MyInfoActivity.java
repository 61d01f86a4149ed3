/*
 * Shows the signed-in user's profile screen: a greeting, name and number, optional mail,
 * cloud-storage and privilege rows, and a menu of links to other screens. onCreate binds the
 * views, hides the optional rows, inserts divider views between grouped rows, and starts a
 * UdbInfoTask; bindResponse later fills and reveals the rows whose data came back. Tapping the
 * avatar opens a bottom sheet that starts a camera or gallery pick, then a crop, then a JPEG
 * upload. The photo and crop steps are chained through onActivityResult request codes 1000, 1001
 * and 1002, and the file URIs held in fields between those calls. Shared state such as the name,
 * number, network flag and cached icon is read from and written to MyApplication.commManager.
 */
package com.ct.client.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.media.file.path.UriPathResolver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.ForgetPwdActivity;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.CommonUtils;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.CardAndRegionConfig.UserInfoSource;
import com.ct.client.communication.response.UdbInfoResponse;
import com.ct.client.communication.response.model.UdbInfoCloudInfo;
import com.ct.client.communication.response.model.UdbInfoMailInfo;
import com.ct.client.communication.response.model.UdbInfoPriInfo;
import com.ct.client.communication.task.CustInfoTask;
import com.ct.client.communication.task.UdbInfoTask;
import com.ct.client.communication.task.UdbRedirectUrlTask;
import com.ct.client.communication.task.UpLoadHeadImgTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.TransitionAnimator;
import com.ct.client.widget.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class MyInfoActivity extends MyActivity implements View.OnClickListener {
    /**
     * Maps the first two characters of commManager.numberStatus to the label shown beside the
     * phone number; showPhoneStatus shows nothing for a prefix that is not a key.
     */
    private static final HashMap<String, String> statusLabels;

    /**
     * Shared by every instance; createDefaultIcon advances it modulo placeholderNames.length, so
     * it stays in 0..length-1.
     */
    private static int rotationIndex;

    /**
     * Built once in the static block, so its fourth entry is whatever commManager.custName held
     * when the class was first loaded.
     */
    static String[] placeholderNames;

    // ===== UI references =====
    RoundImageView userIcon;
    TextView titleName;

    LinearLayout vipLevelLayout;
    TextView vipLevelText;

    LinearLayout experienceLayout;
    TextView experienceText;

    LinearLayout nameLayout;
    TextView nameText;

    LinearLayout phoneLayout;
    TextView phoneText;

    LinearLayout emailLayout;
    TextView emailText;

    LinearLayout cloudLayout;
    TextView cloudText;

    LinearLayout rightLayout;
    TextView rightText;

    LinearLayout securityLayout;
    LinearLayout securityText;

    LinearLayout tdcLayout;
    LinearLayout tdcText;

    LinearLayout requestCodeLayout;
    TextView requestCodeText;

    LinearLayout enjoyLayout;
    TextView enjoyText;

    LinearLayout remindLayout;
    TextView remindText;
    TextView phoneStatusText;

    RelativeLayout picBgLayout;
    View picBgSecondView;

    LinearLayout updatePwdLayout;
    TextView updatePwdText;

    LinearLayout clearLayout;
    TextView clearText;

    RelativeLayout iconDialog;
    ImageView dialogBg;

    LinearLayout dialogContent;
    Button btnCamera;
    Button btnLocalAlbum;
    Button btnCancel;

    // ===== State =====
    private ArrayList<View> dividers = new ArrayList<View>();
    /**
     * The camera and crop fields live between a startActivityForResult call and its result, so
     * onActivityResult can find the file the other app wrote.
     */
    private String cameraFileName;
    private String cameraDir;
    private String cropFileName;
    private String cropDir;
    private float marginDp = 8.0f;
    private int sizeDp = 11;
    /**
     * Read from a string resource in initData and used as the font colour for the highlighted
     * numbers in the mail, cloud and privilege descriptions.
     */
    private String descColor;
    /**
     * True only while the avatar sheet is open; handleBack uses it to decide between closing the
     * sheet and finishing the screen.
     */
    private boolean dialogShowing;
    private Uri cameraUri;
    private Uri cropUri;
    private BroadcastReceiver iconReceiver;
    private AsyncBitmapLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Counts delayed re-checks of the phone status; showPhoneStatus stops posting them after
     * three.
     */
    private int retryCount = 0;

    static {
        // Keys are the two-character prefixes "11" to "14"; showPhoneStatus compares only a
        // status's first two characters against them.
        statusLabels = new HashMap<String, String>();
        statusLabels.put("11", "拆机");
        statusLabels.put("12", "停机");
        statusLabels.put("13", "未竣工");
        statusLabels.put("14", "未激活");
        rotationIndex = 0;
        placeholderNames = new String[]{"龘", "user", "13800000000", MyApplication.commManager.custName, "鱻"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a login the screen finishes before setContentView, so no views are bound and no
        // receiver is registered; onDestroy relies on that null receiver.
        if(!checkLogin()){
        	this.finish();
        	return ;
        }
        else{
            setContentView(R.layout.activity_my_info);
            // The order matters: bindViews must run before refreshUserInfo and applyRowVisibility,
            // which touch the views, and initImageLoader must run before initData, which uses
            // imageLoader and the storage paths.
            registerIconReceiver();
            bindViews();
            initImageLoader();
            refreshUserInfo();
            applyRowVisibility();
            initData();
            bindClickListeners();

            // The status label is only considered for users on the operator's own network; for
            // others it stays GONE as set in bindViews.
            if (MyApplication.commManager.isOwnNetwork) {
                showPhoneStatus();
            }
        }
    }

    /**
     * Starts the name, mail, cloud, privilege and security rows as GONE; bindCloudInfo,
     * bindMailInfo and bindPriInfo reveal their own rows later, so rows with no data never appear.
     */
    private void applyRowVisibility() {
        setVisibilityMode(0, nameLayout);
        setVisibilityMode(0, emailLayout);
        setVisibilityMode(0, cloudLayout);
        setVisibilityMode(0, rightLayout);
        setVisibilityMode(0, securityLayout);
        // The clear-personal-details row is shown only when isOwnNetwork is false.
        if (!MyApplication.commManager.isOwnNetwork) {
            setVisibilityMode(1, clearLayout);
        } else {
            setVisibilityMode(0, clearLayout);
        }
    }

    private void bindViews() {
        userIcon = (RoundImageView) findViewById(R.id.image_user_icon);
        titleName = (TextView) findViewById(R.id.text_user_title_name);
        vipLevelLayout = (LinearLayout) findViewById(R.id.layout_vip_level);
        vipLevelText = (TextView) findViewById(R.id.text_vip_level);
        experienceLayout = (LinearLayout) findViewById(R.id.layout_user_experience);
        experienceText = (TextView) findViewById(R.id.text_user_experience);
        nameLayout = (LinearLayout) findViewById(R.id.layout_user_name);
        nameText = (TextView) findViewById(R.id.text_user_name);
        phoneLayout = (LinearLayout) findViewById(R.id.layout_user_phonenumber);
        phoneText = (TextView) findViewById(R.id.text_user_phonenumber);
        emailLayout = (LinearLayout) findViewById(R.id.layout_user_email);
        emailText = (TextView) findViewById(R.id.text_user_email);
        cloudLayout = (LinearLayout) findViewById(R.id.layout_user_update_cloud);
        cloudText = (TextView) findViewById(R.id.text_user_update_cloud);
        rightLayout = (LinearLayout) findViewById(R.id.layout_user_update_right);
        rightText = (TextView) findViewById(R.id.text_user_update_right);
        securityLayout = (LinearLayout) findViewById(R.id.layout_user_update_securitylevel);
        securityText = (LinearLayout) findViewById(R.id.text_user_update_securitylevel);
        tdcLayout = (LinearLayout) findViewById(R.id.layout_user_TDC);
        tdcText = (LinearLayout) findViewById(R.id.text_user_TDC);
        requestCodeLayout = (LinearLayout) findViewById(R.id.layout_user_requestCode);
        requestCodeText = (TextView) findViewById(R.id.text_user_requestCode);
        enjoyLayout = (LinearLayout) findViewById(R.id.layout_user_enjoy);
        enjoyText = (TextView) findViewById(R.id.text_user_enjoy);
        remindLayout = (LinearLayout) findViewById(R.id.layout_user_remind);
        remindText = (TextView) findViewById(R.id.text_user_remind);
        phoneStatusText = (TextView) findViewById(R.id.text_user_phonenumberStatus);
        // The status label starts hidden; only showPhoneStatus makes it visible.
        phoneStatusText.setVisibility(View.GONE);
        picBgLayout = (RelativeLayout) findViewById(R.id.myPicForBg);
        picBgSecondView = findViewById(R.id.myPicForBg2);
        updatePwdLayout = (LinearLayout) findViewById(R.id.layout_user_update_pwd);
        updatePwdText = (TextView) findViewById(R.id.text_user_update_pwd);
        clearLayout = (LinearLayout) findViewById(R.id.layout_clear_personage_message);
        clearText = (TextView) findViewById(R.id.text_clear_personage_message);
        iconDialog = (RelativeLayout) findViewById(R.id.layout_update_user_icon_dialog);
        dialogBg = (ImageView) findViewById(R.id.image_dialog_bg);
        dialogContent = (LinearLayout) findViewById(R.id.layout_dialog_content);
        btnCamera = (Button) findViewById(R.id.btn_camera);
        btnLocalAlbum = (Button) findViewById(R.id.btn_local_album);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
    }

    private void initImageLoader() {
        imageLoader = new AsyncBitmapLoader();
        // The default head drawable is used while loading, for an empty URL and on failure, so the
        // avatar always shows some image.
        displayOptions = AsyncBitmapLoader.createDisplayOptions()
                .showImageOnLoading(R.drawable.ic_login_head)
                .showImageForEmptyUri(R.drawable.ic_login_head)
                .showImageOnFail(R.drawable.ic_login_head)
                .build();
        dialogShowing = false;
        // Both directories end with a separator because onCameraResult and createCropOutputUri
        // append the file name by plain string concatenation.
        cameraDir = getStorageRoot() + File.separator + getPackageName() + File.separator + "camere" + File.separator;
        cropDir = getStorageRoot() + File.separator + getPackageName() + File.separator + "crop" + File.separator;
    }

    private void registerIconReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GET_USER_IMAGE_URL_SUCCESS");
        // The receiver is kept in a field so onDestroy can unregister it.
        iconReceiver = new ImageUrlReceiver(this);
        registerReceiver(iconReceiver, filter);
    }

    private void refreshUserInfo() {
        // Hiding the avatar sheet here keeps it closed when the screen first opens.
        resetDialog();

        // Three cases: no phone number gives the sign-in prompt, a number without a customer name
        // gives the generic greeting, and otherwise "Hi," is joined to the name.
        String displayName = StringUtils.isEmpty(MyApplication.commManager.phoneNumber)
                ? "请登录"
                : (StringUtils.isEmpty(MyApplication.commManager.custName)
                        ? "客户,您好"
                        : "Hi," + MyApplication.commManager.custName);

        titleName.setText(displayName);
        nameText.setText(MyApplication.commManager.custName);
        phoneText.setText(MyApplication.commManager.phoneNumber);
    }

    private void applyPromotion(View view) {
        TransitionAnimator.getInstance().startSlideInAnimation(view);
    }

    // ===== Divider management =====

    private static View createDividerView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_myinfo_divider, null);
    }

    private static LinearLayout.LayoutParams createFullWidthParams(Context context) {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A view inflated with a null parent has no layout params, so full-width wrap-content params
     * are built for it; the top margin comes from a dimension resource in pixels.
     */
    private static LinearLayout.LayoutParams applyTopMargin(View view, int marginRes) {
        int margin = view.getContext().getResources().getDimensionPixelSize(marginRes);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = createFullWidthParams(view.getContext());
        }
        params.topMargin = margin;
        return params;
    }

    /**
     * Each int in indices is a group size; a null marker is placed after each group in the cached
     * child list, and the first visible row after the start or after a marker gets an extra
     * divider above it.
     */
    private void addDividers(ViewGroup container, Object... indices) {
        if (container == null) return;

        // Build skip indices
        int[] skipIndices = new int[indices.length];
        // Marker i goes after the sum of the first i+1 sizes plus i earlier markers plus one. For
        // the call (5, 3): 0+5+0+1 = 6 and 5+3+1+1 = 10, so markers go in at list positions 6 and
        // then 10, the second insert already counting the first marker.
        for (int i = 0; i < skipIndices.length; i++) {
            int offset = 0;
            for (int j = 0; j < i; ++j) {
                offset += (Integer) indices[j];
            }
            skipIndices[i] = offset + (Integer) indices[i] + i + 1;
        }

        // Collect all children including skip markers, only on the first call
        if (dividers == null) {
            dividers = new ArrayList<View>();
        }

        // The child list is captured only once, before any divider is added, so later calls keep
        // working on the original rows and never treat inserted dividers as rows.
        if (dividers.size() == 0) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                dividers.add(container.getChildAt(i));
            }
            for (int skip : skipIndices) {
                // A marker is inserted only when its position is below the original child count;
                // positions past the end are dropped.
                if (skip < childCount) {
                    dividers.add(skip, null);
                }
            }
        }

        // Add dividers between visible views
        boolean isFirst = true;
        for (View child : dividers) {
            if (child == null) {
                isFirst = true;
                continue;
            }

            RowTag tag = getRowTag(child);
            boolean visible = child.getVisibility() == View.VISIBLE;
            // The tag flag makes each row get its dividers at most once, so a row that is hidden
            // at one call and visible at a later call gains dividers then, and rows already done
            // are skipped.
            if (visible && !tag.dividerAdded) {
                // The index is looked up fresh each time because earlier insertions shift every
                // later child.
                int childIndex = container.indexOfChild(child);
                tag.dividerAdded = true;
                // The divider below is inserted at childIndex+1 before the one above is inserted
                // at childIndex, so childIndex still points at the row when the second insert
                // happens.
                container.addView(createDividerView(activity), childIndex + 1);
                if (isFirst) {
                    isFirst = false;
                    View firstDivider = createDividerView(activity);
                    container.addView(firstDivider, childIndex, applyTopMargin(firstDivider, R.dimen.myInfoDividerMarginTop));
                }
            }
        }
    }

    /**
     * Creates the RowTag lazily and stores it in the view's tag, so later lookups on the same view
     * return the same object; any other tag type on a row would fail the cast.
     */
    private RowTag getRowTag(View view) {
        RowTag tag;
        if (view.getTag() == null) {
            tag = new RowTag();
            view.setTag(tag);
        } else {
            tag = (RowTag) view.getTag();
        }
        return tag;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    // 1 shows the view, 0 hides it, anything else makes it invisible
    private static void setVisibilityMode(int mode, View view) {
        int visibility;
        if (mode == 1) {
            visibility = View.VISIBLE;
        } else if (mode == 0) {
            visibility = View.GONE;
        } else {
            visibility = View.INVISIBLE;
        }
        view.setVisibility(visibility);
    }

    // ===== Size formatting =====

    private static SizeText formatSize(SizeText sizeText, long bytes) {
        if (bytes / 1024L / 1024L / 1024L / 1024L > 0L) {
            sizeText.value = "" + bytes / 1024L / 1024L / 1024L / 1024L;
            sizeText.unit = "TB";
        } else if (bytes / 1024L / 1024L / 1024L > 0L) {
            sizeText.value = "" + bytes / 1024L / 1024L / 1024L;
            sizeText.unit = "GB";
        } else if (bytes / 1024L / 1024L > 0L) {
            sizeText.value = "" + bytes / 1024L / 1024L;
            sizeText.unit = "MB";
        } else if (bytes / 1024L > 0L) {
            sizeText.value = "" + bytes / 1024L;
            sizeText.unit = "KB";
        } else {
            sizeText.value = "" + (bytes <= 0L ? 0L : bytes);
            sizeText.unit = "B";
        }
        return sizeText;
    }

    // ===== Cloud/Mail/Pri info binding =====

    private void bindCloudInfo(UdbInfoCloudInfo cloudInfo, RowTag tag) {
        if (isNull(cloudInfo)) return;

        if (StringUtils.isEmpty(cloudInfo.capacity) || StringUtils.isEmpty(cloudInfo.available)) {
            setVisibilityMode(0, cloudText);
        } else {
            // Both fields are parsed as longs, so non-numeric text throws NumberFormatException
            // here.
            long total = Long.valueOf(cloudInfo.capacity);
            long avail = Long.valueOf(cloudInfo.available);
            showCloudDesc(descColor, formatSize(new SizeText(), total), formatSize(new SizeText(), total - avail));
        }

        // The bound object is stored in the row's tag so onClick can later read its accessToken.
        getRowTag(cloudLayout).boundData = cloudInfo;
        applyPromotion(cloudLayout);
        // The row is revealed even when the description was hidden for missing numbers.
        setVisibilityMode(1, cloudLayout);
    }

    private void bindMailInfo(UdbInfoMailInfo mailInfo, RowTag tag) {
        if (isNull(mailInfo)) return;

        // An empty or "0" unread count blanks the description instead of showing zero.
        if (StringUtils.isEmpty(mailInfo.unreadCount) || "0".equals(mailInfo.unreadCount.trim())) {
            setVisibilityMode(-1, emailText);
        } else {
            showEmailDesc(descColor, mailInfo.unreadCount);
        }

        getRowTag(emailLayout).boundData = mailInfo;
        applyPromotion(emailLayout);
        setVisibilityMode(1, emailLayout);
    }

    /**
     * Same pattern as bindMailInfo: a blank or "0" count blanks the text, the object is kept for
     * the click handler, and the row is shown.
     */
    private void bindPriInfo(UdbInfoPriInfo priInfo, RowTag tag) {
        if (isNull(priInfo)) return;

        if (StringUtils.isEmpty(priInfo.priCount) || "0".equals(priInfo.priCount.trim())) {
            setVisibilityMode(-1, rightText);
        } else {
            showRightDesc(descColor, priInfo.priCount);
        }

        getRowTag(rightLayout).boundData = priInfo;
        applyPromotion(rightLayout);
        setVisibilityMode(1, rightLayout);
    }

    /**
     * Each binder checks its own part for null, so a response may carry any subset of the three
     * parts.
     */
    void bindResponse(UdbInfoResponse response) {
        bindCloudInfo(response.cloudInfo, null);
        bindMailInfo(response.mailInfo, null);
        bindPriInfo(response.priInfo, null);
    }

    // ===== Data loading =====

    private void loadUdbInfo() {
        // The callback holds this activity and is where the response comes back for binding.
        UdbInfoTask task = new UdbInfoTask(activity);
        task.setShowLoading(true);
        task.setCallback(new UdbInfoCallback(this));
        task.execute();
    }

    /**
     * Starts a task that asks for a redirect URL for one service; the task, the title and this
     * activity go to the callback, which handles the result.
     */
    private void requestServiceAccess(String accessToken, UserInfoSource source, String title) {
        UdbRedirectUrlTask task = new UdbRedirectUrlTask(activity);
        task.setAccessToken(accessToken);
        task.setType(source);
        task.setCallback(new RedirectUrlCallback(this, task, title));
        task.setShowLoading(true);
        task.execute();
    }

    // ===== Init =====

    final synchronized void addDividerGroups() {
        // Groups the rows in the container holding the TDC row, with group sizes 5 and 3 as traced
        // in addDividers; synchronized so two calls cannot both fill the cached child list.
        addDividers((ViewGroup) tdcLayout.getParent(), 5, 3);
    }

    private void initData() {
        // Dividers are added while the optional rows are still GONE, so at this point only rows
        // that are visible from the layout get them.
        addDividerGroups();
        loadUdbInfo();
        // Loads the stored portrait URL into the avatar, with the default head drawable shown
        // until it loads or when it fails.
        imageLoader.displayImage(MyApplication.commManager.portraitUrl, userIcon, displayOptions, null);
        descColor = getString(R.string.colorForDescPart);
    }

    // ===== Click listeners =====

    private void bindClickListeners() {
        userIcon.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnLocalAlbum.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        dialogBg.setOnClickListener(this);
        updatePwdLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        cloudLayout.setOnClickListener(this);
        enjoyLayout.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        requestCodeLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        securityLayout.setOnClickListener(this);
        tdcLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_user_icon:
                // The exit animation uses fill-after, which keeps its last frame applied; clearing
                // it first lets the sheet show again in place.
                iconDialog.clearAnimation();
                dialogShowing = true;
                setVisibilityMode(1, iconDialog);
                setVisibilityMode(1, dialogContent);
                break;
            case R.id.layout_user_TDC:
                ActionRegistry.tdc.open(activity);
                break;
            case R.id.layout_user_requestCode:
                ActionRegistry.onlineService.open(activity);
                break;
            case R.id.layout_user_enjoy:
                ActionRegistry.privilege.open(activity);
                break;
            case R.id.layout_user_remind:
                ActionRegistry.reminder.open(activity);
                break;
            case R.id.layout_user_email:
                // This row only becomes visible after bindMailInfo stores its object, so the tag
                // holds a mail info by the time it can be clicked; the same holds for the cloud
                // and privilege rows below.
                String token = ((UdbInfoMailInfo) getRowTag(v).boundData).accessToken;
                requestServiceAccess(token, UserInfoSource.MAIL_189, getString(R.string.user_info_email));
                break;
            case R.id.layout_user_update_cloud:
                String cloudToken = ((UdbInfoCloudInfo) getRowTag(v).boundData).accessToken;
                requestServiceAccess(cloudToken, UserInfoSource.TIANYIYUN, getString(R.string.userInfoCloud));
                break;
            case R.id.layout_user_update_right:
                String priToken = ((UdbInfoPriInfo) getRowTag(v).boundData).accessToken;
                requestServiceAccess(priToken, UserInfoSource.GET_USER_PRIVILEGE, getString(R.string.userInfoRight));
                break;
            case R.id.layout_user_update_securitylevel:
                openWebPage(getString(R.string.userInfoSecurityLevel), "http://www.baidu.com");
                break;
            case R.id.layout_user_update_pwd:
                openForgetPassword();
                break;
            case R.id.layout_clear_personage_message:
                openClearDetails();
                break;
            case R.id.image_dialog_bg:
                dismissDialogOnBg();
                break;
            case R.id.btn_camera:
                takePhoto();
                break;
            case R.id.btn_local_album:
                pickFromAlbum();
                break;
            case R.id.btn_cancel:
                cancelDialog();
                break;
            default:
                break;
        }
    }

    // ===== Navigation =====

    void openWebPage(String title, String url) {
        // The title and URL go to the web view screen under the extra keys "TITLE" and "URL".
        Intent intent = new Intent(this, CommWebkitActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    private void showEmailDesc(String color, String count) {
        // The resource string is a format whose placeholder receives the coloured count as HTML,
        // then toSpanned turns the markup into styled text.
        String desc = String.format(getString(R.string.userInfoEmailDesc), wrapInColor(count, color));
        emailText.setText(toSpanned(desc));
    }

    private void showCloudDesc(String color, SizeText total, SizeText used) {
        // The format takes four arguments in order: coloured total value, its unit, coloured used
        // value, its unit.
        String desc = String.format(getString(R.string.userInfoCloudDesc),
                wrapInColor(total.value, color), total.unit,
                wrapInColor(used.value, color), used.unit);
        cloudText.setText(toSpanned(desc));
    }

    private void showRightDesc(String color, String count) {
        String desc = String.format(getString(R.string.userInfoRightDesc), wrapInColor(count, color));
        rightText.setText(toSpanned(desc));
    }

    /**
     * An empty or null string gives null rather than an empty Spanned.
     */
    public static Spanned toSpanned(String html) {
        return TextUtils.isEmpty(html) ? null : Html.fromHtml(html);
    }

    // ===== Icon generation =====

    public static Bitmap createIconBitmap(Context context, CharSequence text, int bgColor) {
        int size = CommonUtils.dipToPx(context, 150.0f);
        TextView textView = new TextView(context);
        textView.setWidth(size);
        textView.setHeight(size);
        textView.setBackgroundColor(bgColor);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.myInfoImageIconSize));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setDrawingCacheEnabled(true);
        textView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        return textView.getDrawingCache();
    }

    /**
     * Wraps text in an HTML font tag with the given colour, for Html.fromHtml in toSpanned; the
     * text is inserted as is.
     */
    public String wrapInColor(String text, String color) {
        StringBuffer sb = new StringBuffer();
        sb.append("<font color='").append(color).append("'>");
        sb.append(text).append("</font>");
        return sb + "";
    }

    // ===== Actions =====

    private void openForgetPassword() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("title", "密码重置");
        intent.putExtra("mobileNumber", MyApplication.commManager.phoneNumber);
        // The extra carries the inverse of isOwnNetwork.
        intent.putExtra("isDifferentNetWork", !MyApplication.commManager.isOwnNetwork);
        startActivity(intent);
    }

    private void openClearDetails() {
        startActivity(new Intent(this, ClearPersonalDetailsActivity.class));
    }

    private void takePhoto() {
        // The sheet is closed before the camera or gallery opens, so it is already gone when the
        // user comes back.
        dismissDialogAnimated();
        launchCamera();
    }

    private void pickFromAlbum() {
        dismissDialogAnimated();
        launchGallery();
    }

    private void cancelDialog() {
        dismissDialogAnimated();
    }

    private void dismissDialogOnBg() {
        dismissDialogAnimated();
    }

    // ===== Back handling =====

    private void handleBack() {
        // Back closes an open avatar sheet first; only with the sheet closed does it finish the
        // screen.
        if (dialogShowing) {
            dismissDialogAnimated();
        } else {
            finish();
        }
    }

    // ===== Camera/Gallery =====

    private void launchCamera() {
        // The name is the current time in milliseconds, so each capture gets a new file; cameraUri
        // is kept for the crop step that follows the camera result.
        cameraFileName = System.currentTimeMillis() + ".jpg";
        ensureDirectory(cameraDir);
        cameraUri = Uri.fromFile(new File(cameraDir, cameraFileName));
        startCapture(cameraUri);
    }

    private void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1002 routes the pick to onGalleryResult.
        startActivityForResult(intent, 1002);
    }

    private void startCapture(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Request code 1000 routes back to onCameraResult, which checks for the file at the
        // EXTRA_OUTPUT path.
        startActivityForResult(intent, 1000);
    }

    // ===== Dialog =====

    private void resetDialog() {
        // Hides the sheet at once, with no animation.
        dialogShowing = false;
        setVisibilityMode(0, iconDialog);
    }

    private void dismissDialogAnimated() {
        dialogShowing = false;
        // fillAfter keeps the slide-down end frame applied after the animation ends, which is why
        // the avatar click clears the animation before showing the sheet again.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_to_bottom);
        animation.setFillAfter(true);
        iconDialog.setAnimation(animation);
        animation.setAnimationListener(new DialogAnimationListener(this));
        setVisibilityMode(0, iconDialog);
        setVisibilityMode(0, dialogContent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the first back event is handled here; key repeats and all other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    // ===== Activity result =====

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; each handler instead checks for its own output, such as the
        // camera file on disk, the picked URI, or a decodable crop file.
        switch (requestCode) {
            case 1000:
                onCameraResult();
                break;
            case 1001:
                onCropResult();
                break;
            case 1002:
                onGalleryResult(data);
                break;
            default:
                break;
        }
    }

    private void onCameraResult() {
        // A cancelled capture leaves no file at this path, so the crop is not started.
        String path = cameraDir + cameraFileName;
        if (new File(path).exists()) {
            cropImage(cameraUri);
        }
    }

    private void onGalleryResult(Intent data) {
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        // The content URI is turned into a file path by UriPathResolver; if no path comes back,
        // nothing happens.
        String path = UriPathResolver.getPath(this, uri);
        if (path == null) return;
        cropImage(Uri.fromFile(new File(path)));
    }

    private void cropImage(Uri source) {
        if (source == null) return;
        // Requests a square crop written to a new file in cropDir; return-data is false, so the
        // result is read back from that file in onCropResult, not from the returned intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", createCropOutputUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 1001);
    }

    private void onCropResult() {
        // The crop wrote its image to cropUri; a cancelled crop leaves no file to decode. The
        // image is scaled to the icon's size and cached before the upload, as the other icon
        // screens do.
        Bitmap bitmap = cropUri == null ? null : BitmapFactory.decodeFile(cropUri.getPath());
        if (bitmap == null) return;
        ViewGroup.LayoutParams params = userIcon.getLayoutParams();
        MyApplication.commManager.userIcon = Bitmap.createScaledBitmap(bitmap, params.width, params.height, true);
        uploadIcon(MyApplication.commManager.userIcon, 100);
    }

    private void uploadIcon(Bitmap bitmap, int quality) {
        // Quality drops one step at a time until the encoded image is at most 51200 characters.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        String image = CodecUtil.encode(out.toByteArray());
        // Example: if quality 100 encodes to 60,000 characters, the method calls itself with 99,
        // then 98, and so on; if even quality 0 is too large, it returns and nothing is uploaded.
        if (image.length() > 51200) {
            if (quality > 0) {
                uploadIcon(bitmap, quality - 1);
            }
            return;
        }
        // The encoded image goes to the upload task as a JPEG; IconUploadCallback receives the
        // outcome.
        UpLoadHeadImgTask task = new UpLoadHeadImgTask(activity);
        task.setShowLoading(true);
        task.setHeadImg(image);
        task.setFileType(".jpg");
        task.setCallback(new IconUploadCallback(this));
        task.execute();
    }

    /**
     * Called from IconUploadCallback once the upload succeeds: the icon shows the uploaded image,
     * and the broadcast lets the side menu show it too.
     */
    final void onUploadSuccess() {
        userIcon.setImageBitmap(MyApplication.commManager.userIcon);
        sendBroadcast(new Intent("ACTION_UP_LOAD_USER_ICON"));
    }

    private Uri createCropOutputUri() {
        // Each crop gets a new file named by the current time in milliseconds; cropUri is kept for
        // onCropResult.
        cropFileName = System.currentTimeMillis() + ".jpg";
        ensureDirectory(cropDir);
        cropUri = Uri.fromFile(new File(cropDir + cropFileName));
        return cropUri;
    }

    // ===== File system =====

    private void ensureDirectory(String path) {
        // A missing directory is created with mkdirs; if that fails, System.gc is called and a
        // single-level mkdir is tried. An existing directory that cannot be written is deleted and
        // created again.
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                System.gc();
                new File(path).mkdir();
            }
        } else if (!dir.canWrite()) {
            dir.delete();
            new File(path).mkdirs();
        }
    }

    public String getStorageRoot() {
        // Any state other than MEDIA_MOUNTED returns null.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() + "/"
                : null;
    }

    // ===== Image loading =====

    void loadUserIcon(ImageView imageView, String url) {
        Logger.info("jdoe", "donwloadIconImageUlr=" + url);
        // Unlike the avatar options built in initImageLoader, these options set no placeholder
        // images.
        DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions().build();
        imageLoader.displayImage(url, imageView, options, null);
    }

    /**
     * Builds a text avatar for the user: the customer name, or the phone number when the name is
     * empty, cut to a few leading characters and drawn on a colour picked at random from a
     * resource array.
     */
    public static Bitmap createDefaultIcon(Context context) {
        String userName;
        if (TextUtils.isEmpty(MyApplication.commManager.custName)) {
            userName = MyApplication.commManager.phoneNumber;
        } else {
            userName = MyApplication.commManager.custName;
        }

        Logger.error("asmith", "完整：" + userName);

        rotationIndex++;
        // rotationIndex changes on every call, but the text drawn below does not depend on it.
        rotationIndex = (rotationIndex + 1) % placeholderNames.length;

        String displayText;
        if (TextUtils.isEmpty(userName)) {
            displayText = "?";
        } else {
            // A digits-only value keeps its first three characters and any other value keeps one:
            // "12345" gives "123" and "alice" gives "A".
            int charCount = TextUtils.isDigitsOnly(userName) ? 3 : 1;
            String firstChars = userName.substring(0, charCount);
            // Only a single character that encodes to one byte in the default charset is
            // upper-cased, so characters outside that range are kept as they are.
            if (charCount == 1 && firstChars.length() == firstChars.getBytes().length) {
                firstChars = firstChars.toUpperCase(Locale.US);
            }
            displayText = firstChars;
        }

        String[] colors = context.getResources().getStringArray(R.array.theBgColors);
        Random random = new Random();
        // A fresh Random on each call means the same user can get a different background colour
        // each time.
        int colorIndex = random.nextInt(colors.length);

        Logger.error("asmith", "前3位：：" + displayText);
        return createIconBitmap(context, displayText, Color.parseColor(colors[colorIndex]));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null when onCreate finished early for a missing login, and unregistering
        // only runs once one was registered.
        if (iconReceiver != null) {
            unregisterReceiver(iconReceiver);
        }
    }

    // ===== Phone status =====

    final void showPhoneStatus() {
        String status = MyApplication.commManager.numberStatus;
        // A status shorter than two characters takes the same path as an empty one.
        if (!TextUtils.isEmpty(BasePromotionFragment.nullToEmpty(status)) && status.length() >= 2) {
            String key = status.substring(0, 2);
            if (statusLabels.containsKey(key)) {
                phoneStatusText.setText(statusLabels.get(key));
                phoneStatusText.setVisibility(View.VISIBLE);
            }
        } else {
            phoneStatusText.setVisibility(View.GONE);
            // Up to three re-checks are posted, each three seconds later on a Handler created on
            // this thread; retryCount is never reset, so the limit covers the whole life of the
            // screen.
            if (retryCount < 3) {
                retryCount++;
                new Handler().postDelayed(new MyInfoRefreshRunnable(this), 3000L);
            }
        }
    }

    // ===== Customer info =====

    final void requestUserLevel() {
        // Starts the customer info task without a loading indicator; the result goes to
        // CustInfoCallback.
        CustInfoTask task = new CustInfoTask(activity);
        task.setCallback(new CustInfoCallback(this));
        task.execute();
    }

    // ===== Inner classes =====

    final class RowTag {
        /**
         * boundData holds the mail, cloud or privilege object a row was bound to; dividerAdded
         * records that addDividers has already placed this row's dividers.
         */
        Object boundData;
        boolean dividerAdded = false;
    }

    /**
     * A size split into a number string and a unit string, filled by formatSize for showCloudDesc.
     */
    final class SizeText {
        String value;
        String unit;
    }
}
