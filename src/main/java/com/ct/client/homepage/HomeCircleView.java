/*
 * Draws five circular balance items (voice, SMS, fee, traffic, points) and drives their loading,
 * fade, move, scale and sweep animations from worker threads. initLayout sizes everything from the
 * screen width and must run before anything else; the constructor does this. Worker threads write
 * progress, alpha, scale, offset and sweepValue straight into the shared items array, then post a
 * what-code to uiHandler. Completion is chained through CompletionListener objects. startLoaders
 * asks HomeDataManager for data with loadHandler as the reply target, and notifyLoadResult later
 * stops the matching LoadingThread. Touch handling either reloads, selects or opens a service page
 * for the hit circle.
 */
package com.ct.client.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.common.TrackingHelper;
import com.ct.client.kefu.KefuManager;

public class HomeCircleView extends View {

    /**
     * Slot meaning is fixed by initLayout: 0 voice, 1 SMS, 2 fee, 3 traffic, 4 points. The same
     * indexes are used by loaders, HomeDataManager.items and every switch in this class.
     */
    CircleFlowData[] items = new CircleFlowData[5];
    /**
     * Assigned from an integer division, so an odd width loses the half pixel: a width of 1081
     * gives 540, not 540.5.
     */
    public float centerX; //屏幕宽度的一半

    public float largeSize; //流量大圆直径
    public float smallSize; //话费和积分小圆直径
    public float mediumSize; //语音和短信圆直径

    /**
     * Built with the same 0.54 factor as largeSize, but it only feeds labelY, so the label height
     * can be tuned without moving the traffic circle.
     */
    public float largeSizeAlt; //用于计算文字提示纵坐标的尺寸

    private Context context;

    private int screenWidth, screenHeight; //可用总的屏幕宽度和高度
    /**
     * Stored by setScrollOffset and read back by ItemAlphaThread and animateItemToCenter, so fade
     * and return animations end at the scale that matches the current scroll position.
     */
    public int scrollOffset; //横向滑动的偏移

    /**
     * initLayout sets labelX to three quarters of the width, but every computeItemScale call
     * overwrites it with half the width plus the offset.
     */
    float labelX, labelY; //文字提示的x,y坐标

    /**
     * A new handler is created on every refreshItems call, so messages go to the instance built by
     * the latest refresh.
     */
    Handler resetHandler; //刷新各圆环内容
    HomeDataManager dataStore; //数据管理
    /**
     * A value of -1 means no item is expanded. Any other value restricts ACTION_DOWN hit testing
     * to that one item, and makes ACTION_UP open the service page instead of the normal tap
     * handling.
     */
    int pressedIndex = -1;

    /**
     * Callbacks fire only from notifyLoadResult and only for successful results. onItemDone fires
     * at most once between initLayout calls because of callbackFired.
     */
    public interface HomeCircleListener {
        void onItemDone(int position); //第一个加载结果返回时调用,位置索引
        void onShowLess(); //积分已加载完成
        void onShowMore(); //话费已加载完成
        void onDone(); //语音、短信或流量已加载完成
    }

    /**
     * Within this class only onItemSelected is invoked, by startItemsAnimation, on the thread that
     * handled the tap.
     */
    public interface ItemChangeListener {
        void onItemSelected(int position);
        void onItemLoading(int position);
        void onItemReleased(int position);
    }


    /**
     * The context must be an Activity, because initLayout casts it to read ScreenParams; any other
     * Context throws ClassCastException here.
     */
    public HomeCircleView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }


    /** Handler:接收数据管理返回的加载结果 */
    Handler loadHandler = new DataUpdateHandler(this);

    /** 停止正在加载的圆环，其余圆环直接刷新内容 */
    public void refreshItems() {
        // Each slot that has a loader is stopped with a NotifyCallback. If that thread already
        // finished, stopLoading runs the callback at once. A slot that never had a loader posts
        // its index directly as the message what.
        resetHandler = new LoadingHandler(this);
        for (int i = 0; i < items.length; i++) {
            if (loaders[i] != null) {
                loaders[i].stopLoading(new NotifyCallback(this));
            } else {
                resetHandler.sendEmptyMessage(i);
            }
        }
    }

    /**
     * All existing loaders are stopped first with no callback, so an older animation cannot later
     * fire a stale completion. The new threads then replace them in the loaders array.
     */
    public void startLoaders() {
        for (int j = 0; j < items.length; j++) {
            if (loaders[j] != null) {
                loaders[j].stopLoading(null);
            }
        }//等待中的自动刷新终止

        // A single refresh request with index 0 is paired with loading animations on items 0, 1
        // and 3. The whole group is gated only on item 0 being neither selected nor already
        // loading.
        if (!items[0].isSelected && !items[0].isLoading) {
            dataStore.refresh(0, loadHandler);//预先向管理者请求内容，然后回调通知
            (loaders[0] = new LoadingThread(0)).start();//开始内容加载动画
            (loaders[1] = new LoadingThread(1)).start();//开始内容加载动画

            (loaders[3] = new LoadingThread(3)).start();//开始内容加载动画
        }
        // Fee (2) and points (4) are requested and animated on their own, each gated on its own
        // flags, so a tap never starts a duplicate request for an item that is busy or showing a
        // result.
        if (!items[2].isSelected && !items[2].isLoading) {
            dataStore.refresh(2, loadHandler);//预先向管理者请求内容，然后回调通知
            (loaders[2] = new LoadingThread(2)).start();//开始内容加载动画
        }
        if (!items[4].isSelected && !items[4].isLoading) {
            dataStore.refresh(4, loadHandler);//预先向管理者请求内容，然后回调通知
            (loaders[4] = new LoadingThread(4)).start();//开始内容加载动画
        }

    }

    /**
     * Holds one loading thread per item index. A slot stays non-null after its thread ends, which
     * is why stopLoading must handle an already finished thread.
     */
    LoadingThread[] loaders = new LoadingThread[5];


    /**
     * Receives frame messages from the worker threads: what 1, 2, 4, 5 and 6 per frame, and 7 with
     * a CompletionListener in obj at the end of a sweep.
     */
    Handler uiHandler = new RefreshHandler(this);

    /**
     * Every size derives from circleHeight = 0.76 × width. For a width of 1080: circleHeight is
     * 820, mediumSize is (int)377.2 = 377, smallSize is (int)336.2 = 336, and largeSize is
     * (int)442.8 = 442.
     */
    public void initLayout() {
        pressedIndex = -1;

        screenWidth = ScreenParams.getInstance((Activity) context).screenWidth;
        screenHeight = ScreenParams.getInstance((Activity) context).screenHeight;


        int circleHeight = (int) (0.76f * screenWidth);
        mediumSize =  (int) (circleHeight * 0.46f);
        smallSize =   (int) (circleHeight * 0.41f);
        largeSize =   (int) (circleHeight * 0.54f);

        largeSizeAlt =  (int) (circleHeight * 0.54f);


        centerX = screenWidth / 2;

        // Assigned through the class name, so the same reference size applies to every
        // CircleRenderer created later in onDraw.
        CircleRenderer.referenceSize = smallSize;

        // The bottom row is centred so the large circle touches the bottom of the circle area: 820
        // − 442/2 = 599.
        float flowY = circleHeight-largeSize/2f;
        // The top row sits one small diameter plus half a medium diameter above the bottom: 820 −
        // 336 − 188.5 = 295.5.
        float yueY = circleHeight-smallSize-mediumSize/2f;

        // Integer arithmetic is used: 1080 × 3 / 4 = 810. labelY uses largeSizeAlt, giving 820 −
        // 221 = 599 for the same width.
        labelX = screenWidth * 3 / 4;
        labelY = circleHeight-largeSizeAlt/2f;

        // All ten icons, small and large, are decoded again on each initLayout call, and each one
        // is handed to the item it belongs to.
        Bitmap bitmapCall = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_homehuan_smallicon_call);
        Bitmap bitmapMsg = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_homehuan_smallicon_msg);
        Bitmap bitmapYue = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_main_smallicon_yue);
        Bitmap bitmapFlow = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_homehuan_smallicon_flow);
        Bitmap bitmapJifen = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_main_smallicon_jifen);

        Bitmap bitmapCallBig = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_homehuan_call);
        Bitmap bitmapMsgBig = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_homehuan_msg);
        Bitmap bitmapYueBig = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_homehuan_yue);
        Bitmap bitmapFlowBig = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_homehuan_flow);
        Bitmap bitmapJifenBig = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_homehuan_jifen);

        //语音和短信圆
        items[0] = new CircleFlowData(context, 0xFFF37695, bitmapCall, bitmapCallBig, true, "剩余语音", "-", "分钟", mediumSize,centerX, yueY);
        // X centres are centerX, 2·centerX, centerX/2, 1.5·centerX and 2.5·centerX. For a width of
        // 1080 that is 540, 1080, 270, 810 and 1350, so the points circle starts beyond the screen
        // width.
        items[1] = new CircleFlowData(context, 0xFF5888FD, bitmapMsg, bitmapMsgBig, true, "剩余短信", "-", "条", mediumSize, centerX*2f, yueY);

        //话费小圆
        items[2] = new CircleFlowData(context, 0xFF5CC8C3, bitmapYue, bitmapYueBig, false, "当前话费", "-", "元", smallSize, centerX/2f, flowY);
        //流量大圆
        items[3] = new CircleFlowData(context, 0xFF56BF6F, bitmapFlow, bitmapFlowBig, true, "剩余流量", "-", "MB", largeSize, centerX*3f/2f, flowY);
        //积分小圆
        items[4] = new CircleFlowData(context, 0xFFB37BCB, bitmapJifen, bitmapJifenBig, false, "积分", "-", "分", smallSize, centerX*5f/2f, flowY);

        // A fresh data manager and a cleared callbackFired mean the next successful result fires
        // onItemDone again.
        dataStore = new HomeDataManager(context);
        callbackFired = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new CircleRenderer is built for each item on every frame with the canvas. Items are
        // passed in index order and no renderer is kept between frames.
        for (int i = 0; i < items.length; i++) {
            new CircleRenderer(context, canvas, items[i]);
        }

    }

    /**
     * Plain Euclidean distance; the abs calls do not change the squares. For example, (0,0) to
     * (3,4) gives 5.
     */
    public double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.abs(x2 - x1) * Math.abs(x2 - x1)
                + Math.abs(y2 - y1) * Math.abs(y2 - y1));
    }

    /**
     * Returns true for ACTION_DOWN and for unlisted actions such as MOVE, which keeps the rest of
     * the gesture coming to this view. It returns false for UP and CANCEL.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (pressedIndex == -1) {
                    for (int i = 0; i < items.length; i++) {
                        // The hit test treats sweepAngle and radius as the circle centre and
                        // startAngle/2 as its radius, ignoring offsetX, offsetY and scale. The
                        // loop breaks at the first hit even when that item is disabled, so higher
                        // indexes are not tested.
                        if (distance(x, y, items[i].sweepAngle, items[i].radius) <=
                                items[i].startAngle / 2) {
                            if (items[i].isEnabled) {
                                items[i].isPressed = true;
                                postInvalidate();
                            }
                            break;
                        }
                    }
                } else {
                    // In expanded mode only the pressed item is tested, at its centre plus its
                    // current offsets. The radius threshold is taken from items[3] whatever
                    // pressedIndex is.
                    if (distance(x, y, items[pressedIndex].sweepAngle + items[pressedIndex].offsetX,
                            items[pressedIndex].radius + items[pressedIndex].offsetY) <=
                            items[3].startAngle / 2) {
                        if (items[pressedIndex].isEnabled) {
                            items[pressedIndex].isPressed = true;
                            postInvalidate();
                        }
                    }
                }
                flag = true;
                break;
            // The item handled is the first one still marked pressed. There is no check that the
            // finger is still inside the circle when it lifts.
            case MotionEvent.ACTION_UP:

                if (pressedIndex == -1) {
                    for (int i = 0; i < items.length; i++) {
                        if (items[i].isPressed) {
                            items[i].isPressed = false;
                            postInvalidate();
                            handleItemTap(i);
                            break;
                        }
                    }
                } else {
                    if (items[pressedIndex].isPressed) {
                        items[pressedIndex].isPressed = false;
                        postInvalidate();
                        openKefuPage();
                    }
                }



                break;
            // A cancelled gesture only clears pressed flags and redraws; no tap or page action
            // runs.
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < items.length; i++) {
                    if (items[i].isPressed ) {
                        items[i].isPressed = false;
                        postInvalidate();
                    }
                }
                break;
            //事件序列分为：ACTION_DOWN-->ACTION_MOVE-->ACTION_CANCEL(OR ACTION_UP)
            default:
                flag = true;
                break;
        }
        return flag;
    }

    /** 处理点击后的事件 */
    private void handleItemTap(int position) {

        // A selected item starts the fade-out of the others and disables every item, which blocks
        // taps until some later step re-enables them. An unselected item restarts every loader
        // group whose gate is idle, not just the tapped one. A click event with the item's label
        // is tracked either way.
        if (items[position].isSelected) {

            startItemsAnimation(position);
            for (int i = 0; i < items.length; i++) {
                items[i].isEnabled = false;
            }

        } else {//未选中时重新加载
            startLoaders();
        }


        //统计圆环的点击
		TrackingHelper.trackHomeBtnClick(items[position].flowLabel);
    }

    /** 点击后打开客服页面 */
    private void openKefuPage() {
        // Requires pressedIndex to be 0 to 4. A value outside that range opens no page, and the
        // final tracking line then indexes items with it. For indexes 0 to 3,
        // MyApplication.communicationManager.flagQ chooses between two service codes and activity
        // names; points has a single target. The tracked label gets an expanded suffix.
        KefuManager kefuManager = KefuManager.getInstance();
        String param = "";
        String code = "";

        switch (pressedIndex) {
            case 0://语音
            {
                if ( MyApplication.communicationManager.flagQ ) {
                    code = KefuManager.getCode("1025", "");
                    param = kefuManager.buildParam(context, code, false);
                    kefuManager.openPage(context, "com.lanvadex.kefu.activity.NowPageCall14Activity", param );
                } else {
                    code = KefuManager.getCode("1035", "");
                    param = kefuManager.buildParam(context, code, false);
                    kefuManager.openPage(context,"com.lanvadex.kefu.activity.NowPageCallActivity", param);
                }

            }
            break;
            case 1:// 短信
            {
                if ( MyApplication.communicationManager.flagQ ) {
                    code = KefuManager.getCode("1023", "");
                    param = kefuManager.buildParam(context, code, false);
                    kefuManager.openPage(context, "com.lanvadex.kefu.activity.NowPageSms14Activity", param);
                } else {
                    code = KefuManager.getCode("1036", "");
                    param = kefuManager.buildParam(context, code, false);
                    kefuManager.openPage(context, "com.lanvadex.kefu.activity.NowPageSmsActivity", param);
                }

            }
            break;
            case 2:// 话费余额
            {
                if (MyApplication.communicationManager.flagQ) {
                    code = KefuManager.getCode("1041", "");
                    param = kefuManager.buildParam(context, code, false);
                    kefuManager.openPage(context, "com.lanvadex.kefu.activity.NowPageFee14ProvinceActivity", param);
                } else {
                    code = KefuManager.getCode("1014", "");
                    param = kefuManager.buildParam(context, code, false);
                    kefuManager.openPage(context, "com.lanvadex.kefu.activity.NowPageFee", param);
                }

            }
            break;
            case 3:// 流量
            {
                if ( MyApplication.communicationManager.flagQ ) {
                    code = KefuManager.getCode("1024", "");
                    param = kefuManager.buildParam(context, code, false);
                    kefuManager.openPage(context, "com.lanvadex.kefu.activity.NowPageFlow14Activity", param);
                } else {
                    code = KefuManager.getCode("1016", "");
                    param = kefuManager.buildParam(context, code, false);
                    kefuManager.openPage(context, "com.lanvadex.kefu.activity.NowPageFlow", param);
                }
            }
            break;
            case 4:// 积分
            {
                code = KefuManager.getCode("1017", "");
                param = kefuManager.buildParam(context, code, false);
                kefuManager.openPage(context, "com.lanvadex.kefu.activity.NowPagePoint", param);

            }
            break;

        }


        //统计客服页面的打开
		TrackingHelper.trackHomeBtnClick(items[pressedIndex].flowLabel +"-展开");

    }


    /** 横向滑动时，圆环的伸缩管理，其中第3-5个圆环有调用 */
    public void setScrollOffset(int offset) {
        // Only items 2 to 4 are rescaled; voice and SMS keep their scale. invalidate must be
        // called on the UI thread, so this method is meant for the scroll callback rather than the
        // worker threads.
        scrollOffset = offset;


        for (int i = 2; i < 5; i ++) {
            items[i].scale = computeItemScale(i, offset);
        }

        invalidate();
    }

    /** 横向滑动时，圆环的伸缩计算 */
    private float computeItemScale(int index, int offsetX) {

        // The first quarter of the width shrinks fee from large to small and grows traffic from
        // medium to large. Beyond that quarter, points grows from small to large and traffic
        // shrinks back to medium. Each target diameter is divided by the item's startAngle to give
        // a scale factor. With width 1080 and offset 135, fee is 442 − 135·106·4/1080 = 389 and
        // traffic is 377 + 32.5 = 409.5. Values are not clamped past half the width.
        labelX = screenWidth / 2 + offsetX;
        if (offsetX <= screenWidth / 4) {
            if (index == 2) return (largeSize - offsetX * (largeSize - smallSize) * 4 / screenWidth) / items[2].startAngle;
            else if (index == 3) return (mediumSize + offsetX * (largeSize - mediumSize) * 4 / screenWidth) / items[3].startAngle;
        } else {
            if (index == 4) {//由smallSize增至largeSize
                return (smallSize + (offsetX - screenWidth / 4) * (largeSize - smallSize) * 4 / screenWidth) / items[4].startAngle;
            } else if (index == 3) {//由largeSize减至mediumSize
                return (largeSize - (offsetX - screenWidth / 4) * (largeSize - mediumSize) * 4 / screenWidth) / items[3].startAngle;
            }
        }
        // Voice, SMS, and any item outside its active phase (points before the quarter, fee after
        // it) get scale 1.
        return 1.0f;
    }



    /**
     * Integer division gives a delay that grows with the frame number, so animations slow toward
     * the end: frame 0 waits 2 ms, frame 50 waits 27 ms, and frame 80 waits 42 ms. Frames 0 to 50
     * total 752 ms, and frames 0 to 80 total 1802 ms.
     */
    private long frameDelay(int i) {
        return (i + 5) / 2;
    }

    /** 圆环选中状态变化的监听 */
    ItemChangeListener changeListener;
    /** 设置圆环选中状态变化的监听
     * @param listener*/
    public void setItemChangeListener(ItemChangeListener listener) {
        this.changeListener = listener;
    }

    /** 打开首页时自动刷新完成监听接口 */
    private HomeCircleListener loadListener;
    public void setLoadListener(HomeCircleListener listener) {
        this.loadListener = listener;
    }

    /** 当有加载结果后，进行通知操作 */
    private void notifyLoadResult(int index, float i, boolean b) {
        // Here i is the value handed to StepCallback and b reports success. A failed result makes
        // no listener calls but still stops the loader. loaders[index] must already exist,
        // otherwise the log line throws NullPointerException.
        if (b && !callbackFired) {//第一个结果完成时触发

            if (loadListener != null) {
                loadListener.onItemDone(index );
            }
            callbackFired = true;
        }
        // Every success gets a per-type callback after the one-time onItemDone: points calls
        // onShowLess, fee calls onShowMore, and voice, SMS and traffic call onDone.
        if (b && loadListener != null) {

            if (index == 4) {
                loadListener.onShowLess();//积分
            } else if (index == 2) {
                loadListener.onShowMore();//话费
            } else {
                loadListener.onDone();
            }
        }

        Logger.log("loadResult: " + index + "; " + b + ";"+
                loaders[index].running);
        // StepCallback runs at once on this thread if the loader has already finished. Otherwise
        // it runs on the loader thread when the current progress cycle ends.
        loaders[index].stopLoading(new StepCallback(this, index, b, i)); //停止加载动画
    }
    private boolean callbackFired = false;//第一个加载结果是否已通知

    /**
     * Listeners run on whichever thread finishes the work, so implementations must not touch views
     * directly. The one exception is SweepAnimationThread, which routes its listener through
     * uiHandler.
     */
    public interface CompletionListener {
        void onFinished();
    }

    /** 加载等待效果线程 */
    class LoadingThread extends Thread {
        private int index;
        private boolean running = true;
        private CompletionListener completionListener;

        public LoadingThread(int index) {
            this.index = index;
        }

        /**
         * Paired with the synchronized block in run so the listener is invoked exactly once:
         * immediately if the thread has already ended, or otherwise by run after the loop exits. A
         * second call while the thread is still running replaces the earlier listener, which then
         * never fires.
         */
        public synchronized void stopLoading( CompletionListener listener) {
            completionListener = listener;
            if (!running) {
                if (listener != null) {
                    listener.onFinished();
                }
            } else {
                running = false;
            }
            Logger.log("ThreadLoading stoploading " + index );
        }

        @Override
        public void run() {
            items[index].isLoading = true;
            items[index].isEnabled = false;//加载中时点击无操作
            // k is declared outside the loop so the code after it can tell a timeout (k reaches
            // 40) from an external stop.
            int k = 0;

            //最多循环40次
            for (k = 0; k < 40 && running; k ++) {
                for (int i = 0; i <= 50 ; i ++) {
                    items[index].progress = i /50f;
                    uiHandler.sendEmptyMessage(2);

                    try { Thread.sleep(30); } catch (InterruptedException e) { e.printStackTrace(); }
                }
            }
            items[index].isLoading = false;
            items[index].isEnabled = true;

            CompletionListener listener;
            // Clearing running and reading the listener under the lock means a concurrent
            // stopLoading either sees running false and calls the listener itself, or has its
            // listener picked up here.
            synchronized (this) {
                running = false;
                listener = completionListener;
            }
            if (listener != null) {
                listener.onFinished();
            }
            // Reaching 40 cycles means no result arrived. The item is deselected, and
            // ItemMarkThread with distance 0 holds progress at 0 for 51 frames.
            if (k >= 40) {//未受外部影响退出
                Logger.log("ThreadLoading 外部无响应终止 " + index );
                items[index].isSelected = false;
                new ItemMarkThread(index, 0).start();//自动变回未选中
            } else {
                Logger.log("ThreadLoading onendbystop " + index + "; k=" + k);
            }
        }
    }


    /** 根据标签位置切换流量圆环显示的内容 */
    public void dispatchTab(int position) {
        // Tab 0 shows local traffic (view 4), tab 1 shows province traffic (view 2), and tab 2
        // shows national traffic (view 1). Other positions change nothing.
        if (position == 0) {
            updateTrafficItem(4);
        } else if (position == 1) {
            updateTrafficItem(2);
        } else if(position == 2) {
            updateTrafficItem(1);
        }
    }

    /** 依次对各圆环执行淡入淡出的动画线程 */
    class ItemStaggerThread extends Thread {
        private int selectedIndex = -1;//-1为不需要绕开
        private boolean forward = true;//正向淡入

        public ItemStaggerThread() {}
        public ItemStaggerThread(int selectedIndex, boolean forward) {
            this.selectedIndex = selectedIndex;
            this.forward = forward;
        }

        private CompletionListener completionListener;//动画完成后通知

        /** 动画完成后，会进行回调
         * @param listener*/
        public void setCompletionListener(CompletionListener listener) {
            completionListener = listener;
        }

        /** 执行淡入淡出的动画 */
        @Override
        public void run() {
            // forward is passed to ItemAlphaThread as its reverse flag, so true fades items in
            // from index 0 upward and false fades them out from index 4 downward.
            if (forward) {
                for (int i = 0; i < items.length; i++ ) {
                    startFrame(i);
                }
            } else {
                for (int i = items.length-1; i >= 0 ; i-- ) {
                    startFrame(i);
                }
            }

            if (completionListener != null) {
                completionListener.onFinished();
            }
        }

        private void startFrame(int i) {
            if (i != selectedIndex) {
                new ItemAlphaThread(i, forward).start();
            }
            try { Thread.sleep(150); } catch (InterruptedException e) { e.printStackTrace(); }
        }
    }


    /** 进度变化的动画线程 */
    class ItemMarkThread extends Thread {
        private int index;
        private float distance;
        public ItemMarkThread(int index, float distance) {
            this.distance = distance;
            this.index = index;
        }

        @Override
        public void run() {
            for (int i = 0; i <= 50; i++) {
                items[index].progress = i/50f * distance;
                uiHandler.sendEmptyMessage(1);
                try { Thread.sleep(frameDelay(i)); } catch (InterruptedException e) { e.printStackTrace(); }
            }
        }
    }


    /**
     * Each frame sets alpha and scales the item by the same ratio times its scroll-dependent
     * scale. Frames run every 8 ms, 51 of them. A true flag counts up (appear) and false counts
     * down (disappear). Because computeItemScale is called, labelX is rewritten on every frame
     * too.
     */
    private class ItemAlphaThread extends Thread {
        private int index;
        private boolean reverse;
        public ItemAlphaThread(int index, boolean reverse) {
            this.index = index;
            this.reverse = reverse;
        }

        @Override
        public void run() {

            if (reverse) {
                for (int i = 0; i <= 50; i++) {
                    drawFrame(i);
                }
            } else {
                for (int i = 50; i >= 0; i--) {
                    drawFrame(i);
                }
            }
        }

        private void drawFrame(int i) {
            float progress = i/50f;
            items[index].alpha = progress; //透明度比例
            items[index].scale = progress * computeItemScale(index, scrollOffset);
            uiHandler.sendEmptyMessage(4);
            try { Thread.sleep(8); } catch (InterruptedException e) { e.printStackTrace(); }
        }
    }


    /** 选中圆环后，其余圆环依次淡出 */
    public void startItemsAnimation(final int index) {
        // The listener hears about the selection before any animation starts. LoaderCallback then
        // runs on the stagger thread once the last fade has been launched.
        if (changeListener!= null) {
            changeListener.onItemSelected(index);
        }
        ItemStaggerThread staggerThread = new ItemStaggerThread(index, false);
        staggerThread.setCompletionListener(new LoaderCallback(this, index));
        staggerThread.start();
    }


    /** 将圆环移回原位置并恢复缩放
     * @param index*/
    public void animateItemToCenter(final int index) {

        items[index].isEnabled = false;//动画中不能点击
        pressedIndex = -1;


        // This is multiplied by startAngle here and divided by it again in ItemMoveThread, so
        // endScale equals computeItemScale. For example, a startAngle of 442 and a scale of 0.88
        // give 388.96, which maps back to 0.88.
        float radius2 = items[index].startAngle  * computeItemScale(index, scrollOffset);

        ItemMoveThread itemMoveThread = new ItemMoveThread(index, items[index].sweepAngle, items[index].radius, radius2);
        itemMoveThread.setCompletionListener(new SwitchCallback(this, index));
        itemMoveThread.start();
    }




    /** 圆环移动到目标位置并缩放的动画线程 */
    class ItemMoveThread extends Thread {
        private int index;
        private float startCenterX, startCenterY, targetX, targetY;

        private float originX;
        private float originY;

        private float startScale, endScale;

        public ItemMoveThread(int index, float destinyX, float destinyY, float destinyScaleRadius) {
            this.index = index;

            startCenterX = items[index].sweepAngle + items[index].offsetX;
            startCenterY = items[index].radius + items[index].offsetY;

            originX = items[index].offsetX;
            originY = items[index].offsetY;

            // The target offset reduces to the destination minus the base centre. With a base of
            // 810, an offset of 200 and a destination of 810, the start is 1010 and the target
            // offset is 0.
            targetX = originX + (destinyX - startCenterX);
            targetY = originY + (destinyY - startCenterY);

            startScale = items[index].scale;
            endScale = destinyScaleRadius / items[index].startAngle; // 动画结束时的缩放因子
        }

        private CompletionListener completionListener;//动画完成后通知

        public void setCompletionListener(CompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void run() {
            int k = 50;
            for (int i = 0; i <= k; i ++) {
                float progress = i/(k*1f);
                Message message = new Message();
                message.what = 5;
                items[index].offsetX = originX + progress * (targetX - originX);
                items[index].offsetY = originY + progress * (targetY - originY);
                items[index].scale = startScale + progress * (endScale - startScale);
                uiHandler.sendMessage(message);
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            if (completionListener != null) {
                completionListener.onFinished();
            }
        }

    }


    /** 更新某圆环选中后的内容
     * @param i 圆环索引
     * @param j 当前显示的内容索引*/
    public void updateItemValue(int i, int j) {
        switch (i) {
            case 0://语音
                updateVoiceItem(j);
                break;
            case 1://短信
                updateSmsItem(j);
                break;
            case 2://话费
                updateFeeItem(j);
                break;
            case 3://流量
                updateTrafficItem(j);
                break;
            case 4://积分
                updatePointItem(j);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the shared HomeDataManager.items[3] and calls invalidate at the end. In cases 1 to 4,
     * a null, empty or "-" sub shows "-%" but still passes the ratio through for the ring.
     */
    public void updateTrafficItem(int j) {
        String sub = HomeDataManager.items[3].subValue;
        switch (j) {
            case 0:
                try {
                    // The last character of sub is split off as a unit prefix. For example, "1.5G"
                    // becomes "1.5" with "G" placed before the unit. An empty string makes
                    // substring throw, and the catch falls back to "-" and "MB" with a full ring.
                    String mainV = sub.substring(0, sub.length() - 1);
                    String unit = sub.substring(sub.length() - 1, sub.length())
                            + HomeDataManager.items[3].unit;
                    items[3].setFlowInfo("剩余流量", mainV, unit, (float) HomeDataManager.items[3].percent);
                } catch (Exception e) {
                    items[3].setFlowInfo("剩余流量", "-", "MB", 1);
                }
                break;
            case 1:// 国内流量
                if (Toolkits.isNullString(sub) || "-".equals(sub)) {
                    items[3].setFlowInfo("国内流量剩余", "-%", "", (float) HomeDataManager.items[3].nationalPercent);
                } else {
                    try {
                        // The ratio is rounded to a whole percent: 0.456 becomes 45.6 and then
                        // "46%". The same rule is used in cases 3 and 4 below.
                        long percent = java.lang.Math.round(HomeDataManager.items[3].nationalPercent * 100);// 四舍五入
                        items[3].setFlowInfo("国内流量剩余", (int) percent + "%", "", (float) HomeDataManager.items[3].nationalPercent);
                    } catch (Exception e) {
                        items[3].setFlowInfo("国内流量剩余", "-%", "", (float) HomeDataManager.items[3].nationalPercent);
                    }
                }
                break;
            case 2:// 省内流量
                if (Toolkits.isNullString(sub) || "-".equals(sub)) {
                    items[3].setFlowInfo("省内流量剩余", "-%", "", (float) HomeDataManager.items[3].provincePercent);
                } else {
                    try {
                        long percent = java.lang.Math.round(HomeDataManager.items[3].provincePercent * 100);
                        items[3].setFlowInfo("省内流量剩余", (int) percent + "%", "", (float) HomeDataManager.items[3].provincePercent);
                    } catch (Exception e) {
                        items[3].setFlowInfo("省内流量剩余", "-%", "", (float) HomeDataManager.items[3].provincePercent);
                    }
                }
                break;

            case 3:
                if (Toolkits.isNullString(sub) || "-".equals(sub)) {
                    items[3].setFlowInfo("剩余流量", "-%", "", (float) HomeDataManager.items[3].percent);
                } else {
                    try {
                        long percent = java.lang.Math.round(HomeDataManager.items[3].percent * (100));// 四舍五入
                        items[3].setFlowInfo("剩余流量", (int) percent + "%", "", (float) HomeDataManager.items[3].percent);
                    } catch (Exception e) {
                        items[3].setFlowInfo("剩余流量", "-%", "", (float) HomeDataManager.items[3].percent);
                    }
                }
                break;
            case 4: // 本地流量比例
                if (Toolkits.isNullString(sub) || "-".equals(sub)) {
                    items[3].setFlowInfo("本地流量剩余", "-%", "", (float) HomeDataManager.items[3].localPercent);
                } else {
                    try {
                        long percent = java.lang.Math.round(HomeDataManager.items[3].localPercent * (100));// 四舍五入
                        items[3].setFlowInfo("本地流量剩余", (int) percent + "%", "", (float) HomeDataManager.items[3].localPercent);
                    } catch (Exception e) {
                        items[3].setFlowInfo("本地流量剩余", "-%", "", (float) HomeDataManager.items[3].localPercent);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * The ring ratio is always 1 here, so only the text changes. A null HomeDataManager entry is
     * caught and shown as "-".
     */
    public void updatePointItem(int j) {
        switch (j) {
            case 0:
                try {
                    items[4].setFlowInfo("积分", HomeDataManager.items[4].mainValue, "分", 1);
                } catch (Exception e) {
                    items[4].setFlowInfo("积分", "-", "分", 1);
                }
                break;
            case 1:
                try {
                    items[4].setFlowInfo("将到期积分", HomeDataManager.items[4].subValue, "分", 1);
                } catch (Exception e) {
                    items[4].setFlowInfo("将到期积分", "-", "分", 1);
                }
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * Unlike the traffic and points updaters, this method does not call invalidate, so the new
     * text appears only on the next redraw triggered elsewhere. The same holds for the voice and
     * SMS updaters below.
     */
    public void updateFeeItem(int j) {
        switch (j) {
            case 0:
                try {
                    items[2].setFlowInfo("当前话费", HomeDataManager.items[2].mainValue, "元", 1);
                } catch (Exception e) {
                    items[2].setFlowInfo("当前话费", "-", "元", 1);
                }
                break;
            case 1:
                try {
                    items[2].setFlowInfo("余额", HomeDataManager.items[2].subValue, "元", 1);
                } catch (Exception e) {
                    items[2].setFlowInfo("余额", "-", "元", 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Case 0 shows the raw sub text with the stored ratio. Case 1 shows the ratio as a rounded
     * percent, falling back to "-%" when sub is null, empty or "-".
     */
    public void updateVoiceItem(int j) {
        String sub = HomeDataManager.items[0].subValue;
        switch (j) {
            case 0:
                try {
                    items[0].setFlowInfo("剩余语音",  sub, "分钟", (float) HomeDataManager.items[0].percent);
                } catch (Exception e) {
                    items[0].setFlowInfo("剩余语音", "-" , "分钟", 1);
                }
                break;
            case 1:
                if (Toolkits.isNullString(sub) || "-".equals(sub)) {
                    items[0].setFlowInfo("剩余语音", "-%", "", (float) HomeDataManager.items[0].percent );
                } else {
                    try {
                        long percent = java.lang.Math.round(HomeDataManager.items[0].percent * 100);//四舍五入
                        items[0].setFlowInfo("剩余语音", (int) percent + "%", "", (float) HomeDataManager.items[0].percent);
                    } catch (Exception e) {
                        items[0].setFlowInfo("剩余语音", "-%", "", (float) HomeDataManager.items[0].percent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Follows the same rules as updateVoiceItem but reads HomeDataManager.items[1] and uses the
     * SMS unit.
     */
    public void updateSmsItem(int j) {
        String sub = HomeDataManager.items[1].subValue;
        switch (j) {
            case 0:
                try {
                    items[1].setFlowInfo("剩余短信", sub, "条", (float) HomeDataManager.items[1].percent);
                } catch (Exception e) {
                    items[1].setFlowInfo("剩余短信", "-", "条", 1);
                }
                break;
            case 1:
                if (Toolkits.isNullString(sub) || "-".equals(sub)) {
                    items[1].setFlowInfo("剩余短信", "-%", "", (float) HomeDataManager.items[1].percent);
                } else {
                    try {
                        long percent = java.lang.Math.round(HomeDataManager.items[1].percent * 100);
                        items[1].setFlowInfo("剩余短信", (int) percent + "%", "", (float) HomeDataManager.items[1].percent);
                    } catch (Exception e) {
                        items[1].setFlowInfo("剩余短信", "-%", "", (float) HomeDataManager.items[1].percent);
                    }
                }
                break;
            default:
                break;
        }
    }



    /**
     * 进行动画处理的线程类
     */
    private class SweepAnimationThread extends Thread {

        private float fromValue;
        private float toValue;
        private int index;
        private CompletionListener completionListener;

        public SweepAnimationThread(int index, float fromValue, float toValue) {
            this.index = index;
            this.fromValue = fromValue;
            this.toValue = toValue;
        }

        /**
         * 动画完成后，会进行回调
         *
         * @param setCompletionListener
         */
        public void setCompletionListener(CompletionListener setCompletionListener) {
            this.completionListener = setCompletionListener;
        }

        @Override
        public void run() {
            int max = 80;
            for (int i = 0; i <= max; i++) {
                Message message = new Message();
                message.what = 6;
                float k = fromValue + (i / (float) max) * (toValue - fromValue);
                items[index].sweepValue = k;

                uiHandler.sendMessage(message);
                try {
                    Thread.sleep(frameDelay(i));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The completion listener is sent as message 7 instead of being called here, so it
            // runs on uiHandler's thread rather than this worker thread.
            Message message = new Message();
            message.what = 7;
            message.obj = completionListener;
            uiHandler.sendMessage(message);
        }
    }

    // 中间大圆的弧度动画，down为true时从0转到360
    public void animateSweep(int index, MyHomeCircles.CirclesStateListener circlesStateListener, boolean down) {
        // The direction is chosen here: down sweeps 0 to 360, otherwise 360 to 0.
        // setAnimating(true) is raised before the thread starts.
        float fromValue = 360f;
        float toValue = 0.0f;
        if (down) {
            fromValue = 0.0f;
            toValue = 360f;
        }
        if (circlesStateListener != null) {
            circlesStateListener.setAnimating(true);
        }
        // The sweep always animates item 3 whatever index is passed; index only reaches
        // FinishCallback.
        SweepAnimationThread sweepAnimationThread = new SweepAnimationThread(3, fromValue, toValue);//只有中间大圆需要画弧度
        sweepAnimationThread.setCompletionListener(new FinishCallback(this, index, circlesStateListener));
        sweepAnimationThread.start();
    }

}
