/*
 * Home-page header view that shows either a login prompt or, for a logged-in user, a horizontally
 * scrolling circle view with a second page of up to four small shortcut icons. Construction
 * inflates the layout, binds views and runs initState, which picks HomeUsageView on the own
 * network or ExtraCustomerCirclesView otherwise, sizes the canvas around it and attaches scroll
 * and layout listeners. refresh repeats this and, when logged in, loads the circle items. Listener
 * objects built in field initializers hold this view, and the tree-observer listeners are handed
 * methods such as waitForLayout and setMargins. refreshItemsLayout fills the second page from
 * HomeCirclesManager.slots at a given index, and setItemsLayout switches the header between the
 * first page and that second page.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.widget.ScrollListenerHorizontalScrollView;
import com.ct.client.widget.UserAndCardLevel;
import com.ct.client.widget.WidgetHomeCirclesSmallItem;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.List;

public class MyHomeCircles extends RelativeLayout{
    WidgetHomeCirclesSmallItem rightIcon; //圆盘上的图标
    WidgetHomeCirclesSmallItem topRightIcon;
    WidgetHomeCirclesSmallItem topIcon;
    WidgetHomeCirclesSmallItem topLeftIcon;
    private TextView titleText;// 登录用户欢迎语
    TextView titleDescText;
    private TextView itemTitleText;// 二级页标题
    private TextView itemDescText;

    /**
     * Set by initState; its centerX sizes the canvas, and its progress is compared with the scroll
     * offset in checkScrollPosition.
     */
    CircleMenuView circleView;

    private RelativeLayout scrollChildLayout;
    private RelativeLayout circlesCanvas;
    private RelativeLayout titleContainer;
    ScrollListenerHorizontalScrollView firstPageScroll;
    private RelativeLayout secondPageLayout;

    RelativeLayout circlesContainer;
    private RelativeLayout noLoginLayout;
    private ImageView loginIcon;
    private ImageView cardView;
    private ImageView levelIcon;
    UserAndCardLevel userLevelCard;
    ImageView backButton;


    /**
     * Fixed slot order: 0 right, 1 top right, 2 top, 3 top left. refreshItemsLayout picks slots by
     * these indices.
     */
    private WidgetHomeCirclesSmallItem smallItems[] = new WidgetHomeCirclesSmallItem[4];
    /**
     * Icons filled by the last refreshItemsLayout call, in binding order; the last one is watched
     * for layout.
     */
    WidgetHomeCirclesSmallItem currentItems[];

    Context context;

    FlowSwitchListener flowSwitchListener;
    FlowSwitchStateListener switchListener;
    int currentPage = 0;
    HomeUsageView.HomeActionListener homeListener;

    CircleRefreshHandler refreshHandler;
    FadeInAnimator fadeInAnimator;
    FadeOutAnimator fadeOutAnimator;
    /**
     * Holds the refresh flags and a MessageHandler built around this holder; refresh replaces the
     * whole holder, which resets isRefreshing and isLoaded to false.
     */
    class CircleRefreshHandler{
        final MyHomeCircles owner = MyHomeCircles.this;
        private Handler handler = new MessageHandler(this);
        /**
         * Queues an empty message carrying the given code on the handler.
         */
        public void post(int what){
            this.handler.sendEmptyMessage(what);
        }
        boolean isRefreshing = false;
        boolean isLoaded = false;
    }

    /**
     * Field initializers such as clickListener and circleSwitchListener have already run when the
     * constructor body starts, so initState can attach them.
     */
    public MyHomeCircles(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_myhomecircle, this);
        refreshHandler = new CircleRefreshHandler();
        bindViews();

        initState();
    }


    public void refresh(){
        // A new holder discards the flags and handler of the previous one before the state is
        // rebuilt.
        refreshHandler = new CircleRefreshHandler();
        this.initState();
        if(MyApplication.commManager.isLoggedIn()){
            // Resources are initialized before loadCircles asks the view for its items.
            circleView.initResources();
            loadCircles();
        }
    }


    private HomeUsageView.HomeItemListener circleSwitchListener = new HomeCirclesTabListener(this);
    View.OnClickListener clickListener = new HomeCirclesClickListener(this);

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void bindViews(){
        scrollChildLayout = (RelativeLayout) this.findViewById(R.id.rl_svchildlayout);
        circlesCanvas = (RelativeLayout) this.findViewById(R.id.rl_circlescanvas);
        titleContainer = (RelativeLayout) this.findViewById(R.id.tv_titleContainer);
        titleText = (TextView) this.findViewById(R.id.tv_title);
        titleDescText = (TextView) this.findViewById(R.id.tv_titledesc);
        itemTitleText = (TextView) this.findViewById(R.id.tv_itemtitle);
        itemDescText = (TextView) this.findViewById(R.id.tv_itemdesc);


        firstPageScroll = (ScrollListenerHorizontalScrollView) this.findViewById(R.id.rl_firstpage);
        secondPageLayout = (RelativeLayout) this.findViewById(R.id.rl_secondpage);
        userLevelCard = (UserAndCardLevel) this.findViewById(R.id.levelAndCardContainer);
        userLevelCard.setUserLevel(CardAndRegionConfig.PageType.MAIN);
        levelIcon = (ImageView) this.findViewById(R.id.levelView);
        cardView = (ImageView) this.findViewById(R.id.cardView);

        circlesContainer = (RelativeLayout) this.findViewById(R.id.cl_0);
        backButton = (ImageView) this.findViewById(R.id.iv_back);
        rightIcon = (WidgetHomeCirclesSmallItem) this.findViewById(R.id.icon_right);
        topRightIcon = (WidgetHomeCirclesSmallItem) this.findViewById(R.id.icon_topright);
        topIcon = (WidgetHomeCirclesSmallItem) this.findViewById(R.id.icon_top);
        topLeftIcon = (WidgetHomeCirclesSmallItem) this.findViewById(R.id.icon_topleft);
        this.smallItems[0] = rightIcon;
        this.smallItems[1] = topRightIcon;
        this.smallItems[2] = topIcon;
        this.smallItems[3] = topLeftIcon;
        noLoginLayout = (RelativeLayout) this.findViewById(R.id.rl_nologinpage);
        loginIcon = (ImageView) this.findViewById(R.id.iv_tologin);
    }

    private void initState(){
        if(MyApplication.commManager.isLoggedIn()){

            if(MyApplication.commManager.isOwnNetwork){
                // Only the own-network view gets the tab listener; the casts in loadCircles and
                // the flow-switch methods rely on this split.
                this.circleView = new HomeUsageView(context);
                ((HomeUsageView)circleView).setListener(circleSwitchListener);
            }else{
                this.circleView = new ExtraCustomerCirclesView(context);
            }
            noLoginLayout.setVisibility(View.GONE);
            titleContainer.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleDescText.setText("");
            titleDescText.setVisibility(View.GONE);
            itemTitleText.setVisibility(View.GONE);
            itemDescText.setVisibility(View.GONE);
            firstPageScroll.setVisibility(View.VISIBLE);
            firstPageScroll.setScrollEnabled(true);

            // Canvas and scroll child get the same size: width three times the circle centerX,
            // height 0.76 of the screen width. Example: a 1080-pixel-wide screen gives a height of
            // 820 after 820.8 is truncated.
            int width = DeviceInfo.screenWidth;
            ViewGroup.LayoutParams params =  circlesCanvas.getLayoutParams();
            params.width = (int)(this.circleView.centerX * 3.0f);
            params.height = (int)(width * 0.76f);
            circlesCanvas.setLayoutParams(params);

            ViewGroup.LayoutParams childParams =  scrollChildLayout.getLayoutParams();
            childParams.width = (int)(this.circleView.centerX * 3.0f);
            childParams.height = (int)(width * 0.76f);
            scrollChildLayout.setLayoutParams(childParams);

            // Replacing the canvas children drops any circle view added by an earlier initState.
            circlesCanvas.removeAllViews();
            circlesCanvas.addView(circleView);
            circlesCanvas.invalidate();

            userLevelCard.refresh();
            cardView.setOnClickListener(this.clickListener);
            levelIcon.setOnClickListener(this.clickListener);

            this.updateGreeting();
            this.setScrollListeners();
            this.setupPageCards();
        }else{
            userLevelCard.setVisibility(View.GONE);
            titleContainer.setVisibility(View.GONE);
            itemTitleText.setVisibility(View.GONE);
            itemDescText.setVisibility(View.GONE);
            firstPageScroll.setVisibility(View.GONE);
            secondPageLayout.setVisibility(View.INVISIBLE);
            noLoginLayout.setVisibility(View.VISIBLE);
            loginIcon.setOnClickListener(this.clickListener);
            // A logged-out user is off the own network: the slots that HomeFragment reads for such
            // a user hold the other network's five circles, with no view to tell of their loading.
            new HomeCirclesManager(context).init(null);
        }

    }


    /**
     * Uses the nickname, else the phone number, as the name; if both are empty, the greeting
     * starts with the comma.
     */
    public void updateGreeting(){
        String greetingName = MyApplication.commManager.nickName;
        if (StringUtils.isEmpty(greetingName)) {
            greetingName = MyApplication.commManager.phoneNumber;
        }
        String greeting = "";
        if (!StringUtils.isEmpty(greetingName)) {
            greeting += greetingName;
        }
        greeting += ", 你好！";
        titleText.setText(greeting);
    }

    /**
     * Does nothing until initState has made a circle view and the user is logged in; on the own
     * network, circleHomeListener is set as the callback before the items load.
     */
    public void loadCircles() {

        if(this.circleView!=null && MyApplication.commManager.isLoggedIn()){

                if(MyApplication.commManager.isOwnNetwork){
                    ((HomeUsageView)this.circleView).setCallback(this.circleHomeListener);
                }

                this.circleView.loadItems();

        }

    }

    /**
     * Both listeners hold this view; the second sits on the scroll view's tree observer, so it
     * runs on layout passes rather than on scrolling.
     */
    private void setScrollListeners() {
        this.firstPageScroll.setScrollListener(new HomeCirclesScrollListener(this));
        this.firstPageScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToCenterListener(this));
    }


    /**
     * A null scroll view or circle view makes this a no-op; otherwise, when the scroll offset
     * differs from circleView.progress, a ScrollToSavedListener is queued for the next layout.
     */
    public void checkScrollPosition(){
        if(firstPageScroll==null || this.circleView==null)return;
        if ( firstPageScroll.getScrollX()!=  this.circleView.progress) {
            this.firstPageScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToSavedListener(this));
        }
    }

    /**
     * Initialized with the other fields before the constructor body, so loadCircles can hand it
     * out.
     */
    private HomeUsageView.HomeActionListener circleHomeListener  = new HomeCirclesPageListener(this);

    /**
     * The second page and all small icons start hidden; refreshItemsLayout reveals only the slots it
     * fills.
     */
    private void setupPageCards() {
        backButton.setOnClickListener(this.clickListener);

        this.waitForLayout();

        backButton.getViewTreeObserver().addOnGlobalLayoutListener(new CenterIconLayoutListener(this));

        secondPageLayout.setVisibility(View.INVISIBLE);
        for(int i=0;i<this.smallItems.length;i++){
            smallItems[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call adds another IconLayoutListener to the container's tree observer;
     * refreshItemsLayout calls it again whenever icons are filled.
     */
    public void waitForLayout(){
        circlesContainer.getViewTreeObserver().addOnGlobalLayoutListener(new IconLayoutListener(this));
    }


    /**
     * Fills the second page from HomeCirclesManager.slots[index]: the title and description go to
     * the header, and the tab items are bound to at most four icon slots.
     */
    void refreshItemsLayout(int index) {

        MaskHelper.showHomeHuanSecondMask(this.context);

        this.setItemsLayout(true,HomeCirclesManager.slots[index].statusTitle,HomeCirclesManager.slots[index].statusDesc);
        List<LinkShortcutItem> items = HomeCirclesManager.slots[index].tabItems;
        // at most one item per small icon slot
        currentItems = new WidgetHomeCirclesSmallItem[items.size()>this.smallItems.length?this.smallItems.length:items.size()];
        // Placement by count: one item goes to the top slot (2), two go to top right and top (1,
        // 2), and three or four fill slots 0 upward; zero items leave every slot unbound.
        if(currentItems.length==1){
            smallItems[2].bindLinkItem(items.get(0),6);
            currentItems[0] = smallItems[2];
        }else if(currentItems.length==2){
            smallItems[1].bindLinkItem(items.get(0),6);
            currentItems[0] = smallItems[1];
            smallItems[2].bindLinkItem(items.get(1),6);
            currentItems[1] = smallItems[2];
        }else{
            for(int i=0;i<currentItems.length;i++){
                smallItems[i].bindLinkItem(items.get(i),6);
                currentItems[i] = smallItems[i];
            }
        }

        // Layout listeners are added only when at least one icon is bound; the last bound icon
        // gets its own SmallItemLayoutListener.
        if(currentItems.length>0)
        {
            waitForLayout();
            WidgetHomeCirclesSmallItem currentWidget = currentItems[currentItems.length-1];
            currentWidget.getViewTreeObserver().addOnGlobalLayoutListener(
                    new SmallItemLayoutListener(this, currentWidget));
        }

        // Tracks one event per bound icon, named from the last two characters of the slot title
        // plus the icon label; if building the name throws, for instance because the title is
        // shorter than two characters, the empty catch skips that event.
        for(int i=0;i<currentItems.length;i++){
            try{
                String curname = HomeCirclesManager.slots[index].title;
                String cityname = curname.substring(curname.length()-2,curname.length());
                String title = "本网_欢首页_"+cityname+"圆盘_"+this.currentItems[i].label.getText().toString();
            TrackingHelper.trackPropBtnClick(title,8);
            }catch(Exception e){

            }
        }
    }

    /**
     * Arguments are left, right, top, bottom in that order, not the usual left, top, right,
     * bottom; the view's layout params must be RelativeLayout params or the cast fails.
     */
    final void setMargins(View view, int n, int n2, int n3, int n4) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = n;
        params.rightMargin = n2;
        params.topMargin = n3;
        params.bottomMargin = n4;
        view.setLayoutParams(params);
    }

    /**
     * True switches the header to the second page, showing the item title, description, second
     * page and back button; false hides those and brings back the greeting, its description and
     * the level card.
     */
    void setItemsLayout(boolean show, String title, String desc) {
        this.userLevelCard.setVisibility(show?View.GONE:View.VISIBLE);
        if (show) {
            this.titleContainer.setVisibility(View.GONE);
            itemTitleText.setVisibility(View.VISIBLE);
            itemDescText.setVisibility(View.VISIBLE);
            secondPageLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            itemTitleText.setText(title);
            itemDescText.setText(desc);
        } else {
            this.itemTitleText.setVisibility(View.GONE);
            itemDescText.setVisibility(View.GONE);
            this.titleContainer.setVisibility(View.VISIBLE);
            this.titleText.setVisibility(View.VISIBLE);
            titleDescText.setVisibility(View.VISIBLE);
            secondPageLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }
    }


    public void setSwitchListener(FlowSwitchStateListener mListener){
        this.switchListener = mListener;
    }

    /**
     * Only valid when circleView is a HomeUsageView, which initState creates only for a logged-in
     * own-network user, and isAnim must be non-null because it is unboxed. True shows the flow
     * page for status; false starts the circle animation, reporting to switchListener.
     */
    public void setFlowSwitch(int status, Boolean isAnim, boolean isReverse) {
        Logger.log("jiangwx ChangeFlowSwitch" + status);
        if (isAnim) {
            ((HomeUsageView)this.circleView).showFlowPage(status);
        } else {
            ((HomeUsageView)this.circleView).startCircleAnim(status,switchListener,isReverse);
        }

    }


    /**
     * Passed to HomeUsageView.startCircleAnim by setFlowSwitch.
     */
    public interface FlowSwitchStateListener {


        public void onFlowToggled(boolean show);

        public void onFlowInverted(boolean animating);
    }

    public void setFlowSwitchListener(FlowSwitchListener mListener){
        this.flowSwitchListener = mListener;
    }

    /**
     * Same preconditions as setFlowSwitch: true shows the voice page for a, false starts the bar
     * animation, reporting to flowSwitchListener.
     */
    public void setFlowSwitchAlt(int a, Boolean btn, boolean isReverse){

        Logger.log("jiangwx ChangeFlowSwitch" + a);

        if (btn) {
            ((HomeUsageView)this.circleView).showVoicePage(a);
        } else {
            ((HomeUsageView)this.circleView).startBarAnim(a,this.flowSwitchListener,isReverse);
        }

    }

    /**
     * Passed to HomeUsageView.startBarAnim by setFlowSwitchAlt.
     */
    public interface FlowSwitchListener {

        public void onVisibilityChanged(boolean show);

        public void onVisibilityInverted(boolean animating);
    }

    /**
     * Stores the listener in homeListener; the callback that loadCircles sets on the circle view
     * is circleHomeListener, not this one.
     */
    public void setHomeListener(HomeUsageView.HomeActionListener mListener){
        this.homeListener = mListener;
    }




}
