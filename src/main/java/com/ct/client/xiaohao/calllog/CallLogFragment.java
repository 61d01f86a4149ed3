/*
 * Shows the call log in an expandable list, with a dial pad that types into phoneEdit; any typed
 * text switches the adapter to contact search results. onViewCreated registers a local broadcast
 * receiver, finds the views, binds the adapter to the shared callLogs list, starts a background
 * CallLogLoadThread and wires up the listener classes, which reach back into this fragment's
 * package-private fields. The load thread hands its result to handler, whose message calls
 * updateCallLogs on the handler's thread. The loading flag keeps onStart from starting a second
 * load while one is marked running. Broadcasts are debounced through handler into startSearch,
 * which runs ContactSearchTask and then another load.
 */
package com.ct.client.xiaohao.calllog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.activity.EventLogger;
import com.ct.client.xiaohao.activity.ResultListener;
import com.ct.client.xiaohao.activity.SelectionListener;
import com.ct.client.xiaohao.contact2.ContactSearcher;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.contact2.StringUtils;
import com.ct.client.xiaohao.dial.CallSelectDialog;
import com.ct.client.xiaohao.model.BaseModel;
import com.ct.client.xiaohao.model.XiaohaoInfo;

import java.util.LinkedList;
import java.util.List;

public class CallLogFragment extends BasePromotionFragment implements View.OnClickListener, AdapterView.OnItemClickListener, EventLogger, ResultListener, SelectionListener {
    public final static String TAG = CallLogFragment.class.getName();

    ExpandableListView listView;
    ImageView emptyImage;
    EditText phoneEdit;
    LinearLayout dialLayout;
    private ImageButton deleteButton;
    private RelativeLayout dialDeleteLayout;
    private TextView localCallButton;
    private TextView xhCallButton;

    CallLogAdapter adapter;
    /**
     * Group last expanded through GroupClickListener, or -1 before any group has been tapped.
     */
    int expandedGroup = -1;

    /**
     * Shared with the adapter by reference: updateCallLogs changes it in place rather than
     * replacing it, so the adapter keeps seeing the current rows. It is null until onViewCreated
     * runs.
     */
    LinkedList<XiaohaoInfo> callLogs = null;
    /**
     * Set just before a load thread starts, and cleared in updateCallLogs (for a non-empty result)
     * or in onPause; reloadIfChanged starts no load while it is true.
     */
    private volatile boolean loading = false;
    private LocalBroadcastManager localBroadcastManager;
    private AsyncTask<String, Integer, Boolean> searchTask;
    ContactSearcher loader;
    Animation slideInAnimation;

    /**
     * CallLogReceiver posts both runnables with a delay; keeping a single instance of each lets
     * removeCallbacks cancel a pending run before reposting it.
     */
    Runnable reloadRunnable = new SearchRunnable(this);
    Runnable syncRunnable = new SyncRunnable(this);
    FrameLayout dialHandler;
    ImageView dialHandlerSymbol;
    View dialPanel;

    BroadcastReceiver receiver = new CallLogReceiver(this);
    View.OnLongClickListener deleteLongClickListener = new DeleteLongClickListener(this);
    private CallSelectDialog detailHelper;
    View.OnClickListener dialPadClickListener = new DialPadClickListener(this);
    /**
     * Receives the load thread's message (what 16) and also runs the debounced runnables.
     */
    Handler handler = new CallLogHandler(this);
    View.OnTouchListener listTouchListener = new DialHandlerTouchListener(this);

    private KeyEvent keyEvent;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page dismisses any open contact dialog.
        if (viewCreated && !isVisibleToUser) {
            if (detailHelper != null) {
                detailHelper.dismiss();
            }
        }

        // Coming back to the page with a number typed reopens the dial pad. Clearing the symbol's
        // selected state first makes DialHandlerClickListener take its opening branch, which shows
        // dialLayout and plays the slide-in.
        if (viewCreated && isVisibleToUser && !TextUtils.isEmpty(phoneEdit.getText()) && phoneEdit.getText().length() > 0) {
            dialHandlerSymbol.setSelected(false);
            dialHandler.performClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xh_activity_call_log, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must exist before setupAdapter hands it to the adapter.
        callLogs = new LinkedList<>();
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ffcs.workassistant.calllog_change");
        filter.addAction("sys_cont_change");
        // Registered here and unregistered in onDestroyView, giving one registration per view
        // lifetime.
        localBroadcastManager.registerReceiver(receiver, filter);
        // The order matters. initViews finds listView and the buttons, and setupListView also
        // finds the dial handler views. setupListeners needs all of those, plus the adapter and
        // loader that setupAdapter creates.
        initViews();
        setupListView();
        setupAdapter();
        setupListeners();
    }

    private void initViews() {
        localCallButton = (TextView) findViewOf(getView(), R.id.localCall);
        xhCallButton = (TextView) findViewOf(getView(), R.id.xhCall);
        emptyImage = (ImageView) getView().findViewById(R.id.image_desc);
        listView = (ExpandableListView) getView().findViewById(R.id.list_call_log);
        phoneEdit = (EditText) getView().findViewById(R.id.phone);
        dialLayout = (LinearLayout) getView().findViewById(R.id.layout_dial);
        deleteButton = (ImageButton) getView().findViewById(R.id.btn_delete);
        dialDeleteLayout = (RelativeLayout) getView().findViewById(R.id.layout_dial_delete);
    }

    private void initDialViews() {
        dialHandler = (FrameLayout) findViewOf(getView(), R.id.xh_dial_handler);
        dialHandlerSymbol = (ImageView) findViewOf(getView(), R.id.xh_dial_handler_symbol);
        // A selected symbol stands for an open dial pad; because it starts selected, the first
        // handler click hides dialLayout.
        dialHandlerSymbol.setSelected(true);
        dialPanel = findViewOf(getView(), R.id.xhPannel);
    }

    private void initDialAnimation() {
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_edit_in);
        dialHandler.setOnClickListener(new DialHandlerClickListener(this));
    }

    private void setupListView() {
        initDialViews();
        listView.setVisibility(View.VISIBLE);
        // Passing null removes the default expand indicator.
        listView.setGroupIndicator(null);
    }

    private void setupAdapter() {
        adapter = new CallLogAdapter(getActivity(), callLogs, this);
        listView.setAdapter(adapter);
        // The list was just created and is still empty, so the empty image shows until the first
        // load returns.
        if (callLogs.size() == 0) {
            updateEmptyView(callLogs);
        }

        // loading is set before the thread starts, so an onStart during the load does not start
        // another one.
        loading = true;
        new CallLogLoadThread().start();
        // The loader must exist before setupPhoneWatcher's watcher filters through it.
        loader = new ContactSearcher(this, this);
        loader.reload();
    }

    private void setupListeners() {
        initDialAnimation();
        setupGroupClickListener();
        setupDialPadListeners();
        setupPhoneWatcher();
        localCallButton.setOnClickListener(this);
        xhCallButton.setOnClickListener(this);
        listView.setOnTouchListener(listTouchListener);
        phoneEdit.setOnClickListener(this);
        phoneEdit.setOnLongClickListener(new DialLongClickListener(this));
        phoneEdit.setOnTouchListener(new PhoneTouchListener(this));
    }

    private void setupGroupClickListener() {
        listView.setOnGroupClickListener(new GroupClickListener(this));
    }

    void showDetail(BaseModel model) {
        // Created lazily and then reused, so setUserVisibleHint can dismiss that single dialog.
        if (detailHelper == null) {
            detailHelper = new CallSelectDialog(getActivity());
        }
        detailHelper.showContact(model);
    }

    private void setupPhoneWatcher() {
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                focusPhoneInput();
                break;
            case R.id.localCall:
                // Both call buttons pass phoneEdit's current text exactly as typed.
                ContactUtils.dialNumber((Context) getActivity(), phoneEdit.getText().toString());
                break;
            case R.id.xhCall:
                ContactUtils.startChat(getActivity(), phoneEdit.getText().toString());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag on pause lets a later onStart begin a new load even if the previous
        // result never cleared it.
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when the change flag in prefs is set; see reloadIfChanged.
        reloadIfChanged();
    }

    @Override
    public void log(String event, Object... args) {
        // Only events named after ContactSearcher's class are handled. With a blank number, the
        // old results are cleared before the loader's results are set.
        if (ContactSearcher.class.getName().equals(event)) {
            if (phoneEdit.getText() == null || "".equals(phoneEdit.getText().toString().trim())) {
                adapter.getSearchResults().clear();
            }
            adapter.setSearchResults(loader.getResults());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onSelect(int index) {

    }

    private void reloadIfChanged() {
        // Needs both the change flag stored through PrefsHelper and no load in progress;
        // CallLogLoadThread clears the flag itself.
        if (PrefsHelper.getBoolean(getActivity(), "cn.ffcs.change_call_log") && !loading) {
            loading = true;
            new CallLogLoadThread().start();
        }
    }

    final void startSearch() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so only the newest task
        // goes on to start a load.
        if (searchTask != null && !searchTask.isCancelled()) {
            searchTask.cancel(true);
        }

        searchTask = new ContactSearchTask(this);
        searchTask.execute();
    }

    private void setupDialPadListeners() {
        getView().findViewById(R.id.dialNum0).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum1).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum2).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum3).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum4).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum5).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum6).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum7).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum8).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.dialNum9).setOnClickListener(dialPadClickListener);

        getView().findViewById(R.id.btn_dial_add_contact).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.btn_sms).setOnClickListener(dialPadClickListener);
        getView().findViewById(R.id.btn_search_type).setOnClickListener(dialPadClickListener);

        deleteButton.setOnClickListener(dialPadClickListener);
        dialDeleteLayout.setOnClickListener(dialPadClickListener);
        deleteButton.setOnLongClickListener(deleteLongClickListener);
    }

    void sendKeyEvent(int code) {
        // The key event goes straight to phoneEdit, so the EditText inserts the character at its
        // cursor the way a hardware key would.
        keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, code);
        phoneEdit.onKeyDown(code, keyEvent);
    }

    final void deleteLastDigit() {
        // Removes the character before the cursor. Example: "12345" with the cursor at 3 becomes
        // "12" + "45" = "1245", and the cursor moves to 2. At position 0 nothing changes; with a
        // range selected, only the character before its start is removed.
        int selIndex = phoneEdit.getSelectionStart();
        if (selIndex > 0) {
            String phone = phoneEdit.getText().toString();
            String newPhone = phone.substring(0, selIndex - 1) + phone.substring(phoneEdit.getSelectionStart(), phone.length());
            phoneEdit.setText(newPhone);
            phoneEdit.setSelection(selIndex - 1, selIndex - 1);
        }
    }

    void updateCallLogs(List<XiaohaoInfo> callLogs) {
        // The contents are replaced in place so the adapter's reference stays valid; an empty
        // result leaves the list empty and shows emptyImage.
        this.callLogs.clear();
        if (callLogs.size() > 0) {
            this.callLogs.addAll(callLogs);
        }

        adapter.notifyDataSetChanged();
        updateEmptyView(this.callLogs);
        // loading is cleared only for a non-empty result. After an empty load it stays set until
        // onPause, and reloadIfChanged will not start another load before then.
        if (this.callLogs.size() != 0) {
            loading = false;
            refreshCallLogs();
        }
    }

    void updateEmptyView(List<XiaohaoInfo> callLogs) {
        if (callLogs == null || callLogs.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
    }

    private void scanNumbers() {
        if (callLogs == null) {
            return;
        }
        if (callLogs.size() == 0) {
            return;
        }
        for (int i = 0; i < callLogs.size(); i++) {
            // Stops once the fragment is detached, because getString in isUnknownNumber needs an
            // attached context.
            if (getActivity() == null) return;
            XiaohaoInfo item = callLogs.get(i);
            if (!isValidNumber(item.getXiaohaoNumber())) {
                continue;
            }

            if (isUnknownNumber(item.getPhone())) {
                continue;
            }
        }
    }

    private void refreshCallLogs() {
        scanNumbersForLookup();
        scanNumbers();
    }

    private void scanNumbersForLookup() {
        if (callLogs == null) {
            return;
        }
        if (callLogs.size() == 0) {
            return;
        }
        for (int i = 0; i < callLogs.size(); i++) {
            if (getActivity() == null) return;
            XiaohaoInfo callLog = callLogs.get(i);
            if (!isValidNumber(callLog.getXiaohaoNumber())) {
                continue;
            }
            if (isUnknownNumber(callLog.getPhone())) {
                continue;
            }
        }
    }

    private boolean isValidNumber(String address) {
        // Numbers shorter than 7 characters fail this check, and the address must be non-null.
        return address.length() >= 7;
    }

    private boolean isUnknownNumber(String name) {
        // Blank names and the localized unknown string both count as unknown.
        return StringUtils.isBlank(name) || getString(R.string.unknown).equals(name);
    }

    private void openDetail(Bundle arguments) {
        if (arguments == null) {
            // Null arguments only show an error toast and open nothing.
            ToastUtil.show(getActivity(), "数据错误！");
        } else {
            ContactUtils.openDetail(getActivity(), arguments, -1);
        }
    }

    private void dialNumber(String address) {
        ContactUtils.dialNumber((Context) getActivity(), address);
    }

    @Override
    public boolean allowBack() {
        // While the dial pad is open, Back closes it and is refused; the base class decides only
        // when the pad is closed.
        if (viewCreated && dialHandlerSymbol.isSelected()) {
            dialHandler.performClick();
            return false;
        } else {
            return super.allowBack();
        }
    }

    final void focusPhoneInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard while giving the field focus, so digits come from the dial pad.
        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
        phoneEdit.requestFocus();
    }

    @Override
    public void onSelected(String phone) {
        dialNumber(phone);
    }

    @Override
    public void onPairSelected(String phone, String name) {

    }

    /**
     * Loads on a background thread and sends the list through handler as message 16, so
     * updateCallLogs changes views on the handler's thread.
     */
    class CallLogLoadThread extends Thread {

        @Override
        public void run() {
            Logger.log("ctcdev", "-----】】】 CallLogThread start");
            // Clearing the change flag before the load rather than after means a change flagged
            // during the load is kept for the next reloadIfChanged.
            PrefsHelper.putBoolean(getActivity(), "cn.ffcs.change_call_log", false);
            List<XiaohaoInfo> callLogs = CallLogLoader.loadCallLogs(getActivity());
            CallLogFragment.this.handler.sendMessage(handler.obtainMessage(16, callLogs));
        }
    }

    @Override
    public void applyArguments(Bundle arguments) {
        openDetail(arguments);
    }
}
