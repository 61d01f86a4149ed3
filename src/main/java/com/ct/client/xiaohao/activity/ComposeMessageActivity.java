/*
 * Shows the text messages of one conversation thread and lets the user write and send a message to
 * the recipients held in the shared MyApplication.xiaohaoModel.contacts list. onCreate wires the
 * views, builds a ThreadUris conversation and a MessageComposer from the launching intent or saved
 * state, then fills the shared recipient list. onStart runs an AsyncQueryHandler query whose
 * cursor feeds the MessageListAdapter. Sending joins the distinct recipient numbers and hands them
 * to SendSmsTask, and onStop saves unsent text as a draft. The composer must exist before
 * loadConversation and bindConversation run, and the size of the shared contacts list decides
 * which recipient layout updateRecipientsView shows.
 */
package com.ct.client.xiaohao.activity;

import android.app.AlertDialog;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.SendSmsTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.contact.ContactsFragment;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.dial.CallSelectDialog;
import com.ct.client.xiaohao.message.ContactInfo;
import com.ct.client.xiaohao.message.ConversationListFragment;
import com.ct.client.xiaohao.message.DraftStore;
import com.ct.client.xiaohao.message.MessageItem;
import com.ct.client.xiaohao.message.MessageListAdapter;
import com.ct.client.xiaohao.message.MessageListView;
import com.ct.client.xiaohao.message.MessagingNotification;
import com.ct.client.xiaohao.message.RecipientList;
import com.ct.client.xiaohao.message.ResizeLinearLayout;
import com.ct.client.xiaohao.message.ThreadUris;
import com.ct.client.xiaohao.message.util.MessageComposer;
import com.ct.client.xiaohao.message.util.RefreshComposeMessageReceiver;
import com.ct.client.xiaohao.model.ContactDataItem;
import com.ct.client.xiaohao.model.ContactGroup;
import com.ct.client.xiaohao.model.ContactPickOptions;
import com.ct.client.xiaohao.model.RecordDetail;
import com.ct.client.xiaohao.model.XhListItem;
import com.ct.client.xiaohao.model.XiaohaoContract;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Shows the messages of a conversation and composes new ones.
 */
public class ComposeMessageActivity extends MyFragmentActivity implements
		View.OnClickListener, TextView.OnEditorActionListener,
		ContactInfo.ContactListener, MessageComposer.ComposerListener {

	/**
	 * Token for single-message deletes started by SingleDeleteListener; onDeleteComplete matches
	 * it to refresh notifications.
	 */
	private static final int DELETE_MESSAGE_TOKEN = 9700;
	/**
	 * When onDeleteComplete sees this token it also releases the composer, removes the empty
	 * thread and finishes the activity.
	 */
	private static final int DELETE_CONVERSATION_TOKEN = 1801;
	/**
	 * Request code for the insert-or-edit-contact screen; onActivityResult then refreshes the
	 * contact whose address was stored in pendingIntent.
	 */
	private static final int REQUEST_ENTERGROUP = 18;
	/**
	 * Used as the SelectionInfo kind in pickRecipients and matched in onActivityResult to rebind
	 * the conversation after contacts are picked.
	 */
	private static final int REQUEST_SENDCONTENT = 19;
	/**
	 * Request whose result carries a "content" extra; onActivityResult appends it to the draft
	 * through appendToDraft.
	 */
	private static final int SENDCONTENT_REQUEST = 20;

	/**
	 * Request whose result "content" extra is appended straight to the message editor.
	 */
	private static final int ENTERGROUPSENDCONTENT_REQUEST = 22;

	private int cursorPosition;
	/**
	 * Kept so onActivityResult can read the email or phone extra of the contact-edit intent it
	 * launched.
	 */
	private Intent pendingIntent;

	private static final String TAG = "Mms/compose";

	/**
	 * Extra read from the result of request 17; when true, the message is sent with doSend(false).
	 */
	private static final String EXIT_ECM_RESULT = "exit_ecm_result";
	/**
	 * Given to the list adapter and used for the delayed setup in onResume and for contact-update
	 * runnables, so that work runs on the UI thread.
	 */
	private final Handler uiHandler = new ComposeTypeHandler(this);

	/**
	 * Attached to the subject editor only while the subject is visible.
	 */
	private final View.OnKeyListener keyListener = new BackspaceKeyListener(
			this);

	/**
	 * Starts as a dp value; onCreate overwrites it once with DensityUtil.dipToPx of itself, so
	 * from then on it holds pixels and adjustEditorHeight compares view heights against it.
	 */
	private int editorMinHeight = 110;

	/**
	 * Last params chosen by adjustEditorHeight; reused when neither of its conditions holds.
	 */
	private LinearLayout.LayoutParams editorLayoutParams = null;

	/**
	 * Contact record built lazily by loadMessageAsync from the first shared contact;
	 * setRecipientNumber needs it to be non-null.
	 */
	RecordDetail draft;

	private ResizeLinearLayout resizeLayout;

	EditText newRecipientEditor;
	EditText messageEditor;
	EditText subjectEditor;

	Button sendButton;

	/**
	 * While true, doSend skips validation and sending; resetComposer clears it.
	 */
	boolean sendDisabled;

	private LinearLayout editorContainer;

	private MessageListView messageListView;
	public MessageListAdapter messageListAdapter;

	private View bottomPanel;
	private View batchOptionPanel;

	private boolean landscape;
	private boolean keyboardHidden;

	/**
	 * Comes from the intent or saved state; when true, doSend finishes the activity after its send
	 * path.
	 */
	private boolean exitOnSent;
	/**
	 * Set by runCheckedAction when the composer is bound; saveDraftIfNeeded then shows the
	 * saved-as-draft toast.
	 */
	private boolean savedAsDraft;

	private int maxRecipientsHeight;

	private ContentResolver contentResolver;
	/**
	 * Guard set by sendSms before the task starts, so a second send request returns early while it
	 * is true.
	 */
	boolean sendInProgress = false;

	private QueryHandler queryHandler;

	/**
	 * Holds the latest contact load task so onDestroy can cancel it.
	 */
	private AsyncTask<String, Integer, Boolean> saveTask;

	/**
	 * While true, saveDraftIfNeeded keeps an unbound composer instead of releasing it and clearing
	 * the draft.
	 */
	private boolean startingActivityForResult;
	/**
	 * markConversationRead only marks the thread read when this is true and the window has focus,
	 * then clears it.
	 */
	boolean markReadPending;

	MessageComposer composer;
	boolean newThread;
	ThreadUris conversation;

	/**
	 * Registered with the local broadcast manager for "sys_cont_change" in setupTitleBar and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver conversationReceiver = new ComposeContactChangeReceiver(this);
	/**
	 * 标题栏
	 */
	TitleFragment titleFragment;

	CallSelectDialog callDialog;

	/**
	 * Recipient numbers rebuilt by prepareNewDraftIntent and getRecipientsFromAccount from the
	 * current recipients.
	 */
	List<String> recipientNumbers = new ArrayList<String>();

	/**
	 * Set when the activity starts with no recipients; doSend then takes the number typed into
	 * newRecipientEditor.
	 */
	boolean recipientsEmpty = false;

	/**
	 * Shared across instances; onRestart sets it when the shared contacts list is empty.
	 */
	public static boolean sNeedsReload = true;

	Runnable refreshRunnable = new UpdateRunnable(this);

	Handler delayedHandler = new ComposeMessageHandler(this);

	private RefreshComposeMessageReceiver refreshReceiver;

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// A non-negative request code marks the activity as waiting for a result. While this flag
		// is set, saveDraftIfNeeded keeps an unbound composer instead of releasing it.
		// onActivityResult, or a failed start, clears the flag.
		if (requestCode >= 0) {
			startingActivityForResult = true;
		}
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			if (requestCode >= 0) {
				startingActivityForResult = false;
			}
			// The exception is swallowed, so the caller continues; only whether the intent was
			// non-null is logged.
			ContactUtils.logDebug((intent != null)
					+ "--changed default sms app failed!--", 1);
		}
	}

	/**
	 * The subject editor is looked up the first time it is shown; hiding it before it was ever
	 * found is a no-op.
	 */
	final void setSubjectVisible(boolean on) {
		if (subjectEditor == null) {
			if (on == false)
				return;
			subjectEditor = (EditText) findViewById(R.id.subject);
		}

		subjectEditor.setOnKeyListener(on ? keyListener : null);
		if (on) { // 添加标题检测
			subjectEditor.addTextChangedListener(subjectWatcher);
		} else {
			subjectEditor.removeTextChangedListener(subjectWatcher);
		}
		// The text is refreshed from the composer on every call, both when showing and when
		// hiding.
		subjectEditor.setText(composer.getSubject());
		subjectEditor.setVisibility(on ? View.VISIBLE : View.GONE);
	}

	/**
	 * A zero thread id creates a fresh composer; a non-zero id keeps the current one, so
	 * appendToDraft, handleNewIntent and onActivityResult rebind without losing its text.
	 */
	public void initConversation(Bundle savedInstanceState, long originalThreadId) {
		Intent intent = getIntent();
		if (originalThreadId == 0) {
			composer = MessageComposer.create(this);
		}
		// Needs the composer, because it restores state or copies sms_body and the subject into
		// it.
		loadConversation(savedInstanceState, intent);

		if (handleMessagingNotification(getIntent(), this)) {
			// getMessageDateMillis(null) returns -1; the toast text does not depend on this
			// argument.
			showRetrySendingToast(getMessageDateMillis(null));
		}
		setUpMessageList();
		// The && short-circuits, so forwarding is only checked when no send intent applied;
		// ensureComposer runs only when neither changed the composer.
		if (!handleSendIntent(intent) && !handleForwardedMessage()) {
			ensureComposer();
		}
		composer.bindConversation(conversation);

		// The title bar is only set up here for an existing thread; onCreate calls initTitleBar
		// again afterwards for new ones.
		if (conversation.getThreadId() > 0)
			initTitleBar();
		updateSendButton();

		refreshSubject();

		updateEditorText();
		Configuration configuration = getResources().getConfiguration();
		// The keyboard state read here decides whether the editors are focusable through
		// updateFocusMode.
		keyboardHidden = (configuration.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES);
		landscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
		updateFocusMode(!keyboardHidden);
	}

	public RecipientList getRecipients() {
		return conversation.getRecipients();
	}

	private void initTitleBar() {
		setupTitleBar();
	}

	/**
	 * 打开联系人选择页面以选择收件人
	 */
	final void pickRecipients() {
		// The picker opens ContactsFragment in multi-select mode, and the intent carries the
		// current text, thread id and thread URI, so the composed text survives the round trip.
		SelectionInfo selectionInfo = new SelectionInfo();
		selectionInfo.value = ContactsFragment.class.getName();
		selectionInfo.kind = REQUEST_SENDCONTENT;
		ContactPickOptions options = new ContactPickOptions();
		options.multiSelect = true;
		selectionInfo.payload = options;
		Intent intent = new Intent(this, ComposeMessageActivity.class);
		intent.putExtra("go_to_next_activity", 0);
		intent.putExtra("sms_body", messageEditor.getText().toString());
		intent.putExtra("thread_id", conversation.getThreadId());
		intent.setData(conversation.getUri());
		AliaActivityHelper.getInstance().startForResult(this, intent, null, selectionInfo);
		ContactUtils.overrideTransition(this, "edit");
	}

	/**
	 * Appends content to the composer text, e.g. "Hi" plus " there" gives "Hi there". With no
	 * thread id in the result the text is stored as newContent and sms_body, a thread is resolved
	 * from the shared contacts and the composer takes the text. Otherwise the text goes into the
	 * activity intent's sms_body and initConversation reloads, and loadConversation copies
	 * sms_body back into the composer.
	 */
	private void appendToDraft(Intent intent, String content) {
		String text = composer.getText() + content;
		long threadId = intent.getLongExtra("thread_id", 0L);
		if (threadId == 0L) {
			getIntent().putExtra("newContent", text);
			intent.putExtra("sms_body", text);
			prepareNewDraftIntent(intent);
			composer.setText(text);
		} else {
			getIntent().putExtra("sms_body", text);
			initConversation(null, threadId);
		}
	}

	/**
	 * 限制输入框容器的高度
	 */
	final void adjustEditorHeight() {
		// If the container is at least the minimum, its height is fixed to the minimum; if the
		// editor is shorter than the minimum, the container wraps instead, and this second check
		// wins when both hold. Example with a minimum of 220 px: container 300 and editor 150
		// gives wrap content.
		int containerHeight = editorContainer.getHeight();
		int editorHeight = messageEditor.getHeight();
		if (containerHeight >= editorMinHeight) {
			editorLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, editorMinHeight);
		}
		if (editorHeight < editorMinHeight) {
			editorLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		editorContainer.setLayoutParams(editorLayoutParams);
	}

	/**
	 * Can run several times through initConversation and resetComposer, so the receiver is
	 * unregistered before it is registered to avoid a double registration.
	 */
	private void setupTitleBar() {
		titleFragment = (TitleFragment) getSupportFragmentManager()
				.findFragmentById(R.id.titlebar);
		titleFragment.backButton.setVisibility(View.VISIBLE);

		// 后退设置
		titleFragment.backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		IntentFilter filter = new IntentFilter();
		filter.addAction("sys_cont_change");
		LocalBroadcastManager.getInstance(this).unregisterReceiver(conversationReceiver);
		LocalBroadcastManager.getInstance(this).registerReceiver(
				conversationReceiver, filter);

	}

	/**
	 * Synchronized so concurrent callers do not build two drafts; with a draft present it only
	 * reloads when asked. The first call builds the record from contact 0, so the shared list must
	 * not be empty, as in updateRecipientsView's single-recipient case.
	 */
	synchronized void loadMessageAsync(boolean reload, String draftNo) {
		if (draft != null && !reload) {
			return;
		}
		if (draft == null) {
			draft = new RecordDetail();
			draft.name = MyApplication.xiaohaoModel.contacts.get(0).label;
			draft.number = MyApplication.xiaohaoModel.contacts.get(0).displayNumber;

			draft.type = 2;
			ContactGroup contactGroup = new ContactGroup();
			contactGroup.title = "vnd.android.cursor.item/phone_v2";
			contactGroup.entries = new ArrayList<ContactDataItem>();
			draft.setPrimaryAccount(contactGroup);
		}
		saveTask = new ComposeLoadContactTask(this, draftNo, reload);
		saveTask.execute(new String[0]);
	}

	/**
	 * Replaces every entry of the draft's primary account with one phone item holding number;
	 * loadMessageAsync must have created the draft first.
	 */
	void setRecipientNumber(int type, String number) {
		ContactDataItem contactDataItem = new ContactDataItem(type, "",
				draft.number, "vnd.android.cursor.item/phone_v2");
		contactDataItem.value = number;
		draft.getPrimaryAccount().entries.clear();
		draft.getPrimaryAccount().entries.add(contactDataItem);
	}

	/**
	 * Tells any conversation list listening on the local broadcast manager to reload.
	 */
	final void notifyConversationListRefresh() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("BROADCAST.UI.CONVERSATION_LIST_REFRESH"));
	}

	/**
	 * 群发短信
	 */
	private void sendSms() {
		if (sendInProgress) {
			return;
		}
		sendInProgress = true;

		// The set drops duplicate numbers: contacts numbered A, B, A give two numbers joined by a
		// comma, in hash-set order rather than list order.
		HashSet<String> recipientSet = new HashSet<String>();
		for (XhListItem item : MyApplication.xiaohaoModel.contacts) {
			recipientSet.add(item.displayNumber);
		}
		String allCalledNumber = TextUtils.join(",", recipientSet);
		SendSmsTask task = new SendSmsTask(this);
		task.setCalledNo(allCalledNumber);
		task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
		// Appending "" turns the composer's CharSequence into a String for the task.
		task.setContent(composer.getText() + "");
		task.setLoadingMessage("正在发送短信...");
		task.setShowLoading(true);
		// The callback gets both the number set and the joined string.
		task.setCallback(new ComposeSmsSendCallback(this, recipientSet,
				allCalledNumber));
		task.start();
	}

	@Override
	protected void onDestroy(){
		// Both receivers registered in onCreate and setupTitleBar are removed here.
		unregisterReceiver(refreshReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(conversationReceiver);
		super.onDestroy();
		// Cancels the contact load task so it does not keep working after the activity is gone.
		if(saveTask!=null){
			saveTask.cancel(true);
		}
	}
	
	/**
	 * Picks one of three recipient layouts from the shared contacts count: none shows an editable
	 * recipient field with a cancel button, one shows the number with save and dial buttons, and
	 * more shows all labels joined by two spaces. When the activity started with no recipients but
	 * contacts were added since, the labels go to the new-message field instead and its height is
	 * capped.
	 */
	final void updateRecipientsView() {
		titleFragment.rightText.setVisibility(View.INVISIBLE);
		if (recipientsEmpty && MyApplication.xiaohaoModel.contacts.size() > 0) {
			// Labels "A", "B" and "C" give the title "A  B  C".
			StringBuilder title = new StringBuilder(
					MyApplication.xiaohaoModel.contacts.get(0).label);
			for (int i = 1; i < MyApplication.xiaohaoModel.contacts.size(); i++) {
				title.append("  ").append(MyApplication.xiaohaoModel.contacts.get(i).label);// 显示所有的收件人
			}

			BasePromotionFragment.findViewOf(this, R.id.newtextRecipients1)
					.setVisibility(View.GONE);

			TextView recipients = (TextView) BasePromotionFragment.findViewOf(
					this, R.id.newtextRecipients);
			recipients.setText(title.toString());
			recipients.setVisibility(View.VISIBLE);

			// If the recipients height is big enough to exceed the allocated
			// space,
			// allow the recipients view to scroll.
			maxRecipientsHeight = DensityUtil
					.dipToPx(ComposeMessageActivity.this, 90.0F);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) recipients
					.getParent().getParent()).getLayoutParams();
			// getHeight is 0 before the first layout, so wrap content is chosen until the view has
			// been measured.
			if (recipients.getHeight() > maxRecipientsHeight) {
				layoutParams.height = maxRecipientsHeight;
			} else {
				layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			}
			// Returning here skips setTitle2, so the title bar keeps its current title.
			return;
		}

		String title = null;

		switch (MyApplication.xiaohaoModel.contacts.size()) {
		case 0:
			title = getString(R.string.newtext);

			findViewById(R.id.newtextContainer).setVisibility(View.VISIBLE); // 显示新建短信时添加收件人的选项
			((View) findViewById(R.id.multiRecipients).getParent())
					.setVisibility(View.GONE);
			findViewById(R.id.singleRecipientContainer).setVisibility(
					View.GONE); // 隐藏单个收件人

			BasePromotionFragment.findViewOf(this, R.id.newtextRecipients)
					.setVisibility(View.GONE);

			newRecipientEditor = (EditText) BasePromotionFragment.findViewOf(
					this, R.id.newtextRecipients1);
			newRecipientEditor.setVisibility(View.VISIBLE);

			titleFragment.rightText.setText(R.string.cancel);

			titleFragment.rightText.setVisibility(View.VISIBLE);
			titleFragment.rightText
					.setOnClickListener(new ComposeSendClickListener(this));

			newRecipientEditor.setHint("请输入收信人");
			newRecipientEditor.setHintTextColor(Color.GRAY);

			// Posted with a 300 ms delay so the refresh runs after the recipient views are shown.
			delayedHandler.postDelayed(new ComposeRefreshRunnable(this), 300);
			ImageView addContact = (ImageView) BasePromotionFragment.findViewOf(this, R.id.add);
			
			addContact.setOnClickListener(new ComposeSingleRecipientToggleListener(this));
			break;
		case 1:
			title = MyApplication.xiaohaoModel.contacts.get(0).label;

			titleFragment.advanceButton.setVisibility(View.VISIBLE);
			titleFragment.advanceButton
					.setImageResource(R.drawable.xh_message_detail);
			titleFragment.advanceButton.setSelected(false);
			titleFragment.advanceButton
					.setOnClickListener(new ComposeEditClickListener(this));

			((View) findViewById(R.id.singleRecipientContainer).getParent())
					.setVisibility(View.GONE);
			findViewById(R.id.singleRecipientContainer).setVisibility(
					View.VISIBLE);
			findViewById(R.id.newtextContainer).setVisibility(View.GONE);
			((View) findViewById(R.id.multiRecipients).getParent())
					.setVisibility(View.GONE);

			TextView singleReceiptient = (TextView) BasePromotionFragment
					.findViewOf(this, R.id.singleRecipient);
			singleReceiptient.setText(MyApplication.xiaohaoModel.contacts.get(0).displayNumber);

			ImageView addToXh = (ImageView) BasePromotionFragment.findViewOf(
					this, R.id.addToXh);
			// Loads the single recipient's contact record, which the save button uses.
			loadMessageAsync(false, null);
			addToXh.setOnClickListener(new ComposeSaveClickListener(this));

			ImageView dialBtn = (ImageView) BasePromotionFragment.findViewOf(
					this, R.id.dial);

			dialBtn.setOnClickListener(new ComposeDialClickListener(this));
			
			break;
		default:
			// Handle multiple recipients
			StringBuilder title1 = new StringBuilder(
					MyApplication.xiaohaoModel.contacts.get(0).label);
			for (int i = 1; i < MyApplication.xiaohaoModel.contacts.size(); i++) {
				title1.append("  ").append(MyApplication.xiaohaoModel.contacts.get(i).label);
			}

			title = title1.toString();

			titleFragment.advanceButton.setVisibility(View.VISIBLE);
			titleFragment.advanceButton
					.setImageResource(R.drawable.xh_arrow_updown);
			titleFragment.advanceButton.setSelected(false);
			titleFragment.advanceButton
					.setOnClickListener(new ComposeMultiRecipientToggleListener(this));

			TextView recipients1 = (TextView) BasePromotionFragment.findViewOf(
					this, R.id.multiRecipients);
			((View) findViewById(R.id.multiRecipients).getParent().getParent())
					.setVisibility(View.GONE);
			findViewById(R.id.newtextContainer).setVisibility(View.GONE);
			findViewById(R.id.singleRecipientContainer).setVisibility(
					View.GONE);
			recipients1.setText(title);

			break;
		}
		titleFragment.setTitle2(title);
	}

	/**
	 * Resolves the shared contacts into a recipient list and looks up their thread. If one exists,
	 * its id, URI and isExistConversation are put into the intent; onRestart consumes that flag to
	 * skip one reinitialisation. The intent then becomes the activity intent, marked with address
	 * and isNewDraft.
	 */
	private void prepareNewDraftIntent(Intent intent) {
		String address = ContactUtils.joinNames(MyApplication.xiaohaoModel.contacts);
		RecipientList recipients = RecipientList.parseAddresses(address,
				false,true);
		ThreadUris uris = ThreadUris.getOrCreate(this, recipients,
				false);

		if (uris != null) {

			intent.putExtra("thread_id", uris.getThreadId());
			intent.putExtra("isExistConversation", true);
			intent.setData(uris.getUri());
		}

		recipientNumbers.clear();
		for (ContactInfo contact: recipients) {
			recipientNumbers.add(contact.getNumber());
		}
		setIntent(intent);
		getIntent().putExtra("address", address);
		getIntent().putExtra("isNewDraft", true);
	}

	/**
	 * Returns true and cancels the new-message notification only when the intent came from that
	 * notification.
	 */
	public static boolean handleMessagingNotification(Intent intent,
			Context context) {
		if (MessagingNotification.isNotificationIntent(intent)) {
			MessagingNotification.cancelNotification(context, MessagingNotification.NEW_MESSAGE_NOTIFICATION_ID);
			return true;
		}
		return false;
	}

	/**
	 * Locks the shared list while updating the first item whose number matches and whose label
	 * differs; later matches stay unchanged.
	 */
	void updateContactName(ContactInfo contact) {

		synchronized (MyApplication.xiaohaoModel.contacts) {

			for (XhListItem item : MyApplication.xiaohaoModel.contacts) {
				if (item.displayNumber.equals(contact.getNumber())
						&& !contact.getDisplayName().equals(item.label)) {
					item.refresh(contact.getDisplayName());
					break;
				}
			}
		}

	}

	/**
	 * With recipients on the conversation, the shared list is rebuilt from them, or for the
	 * XIAOHAO source loaded by RecipientLoader when xh_address is present. Without recipients,
	 * existing shared contacts resolve a thread; otherwise the activity is flagged as having none.
	 */
	private void getRecipientsFromAccount() {

		if (getRecipients().size() > 0) {
			MyApplication.xiaohaoModel.contacts.clear();
			recipientNumbers.clear();
			if (ContactUtils.source == ContactUtils.SourceType.XIAOHAO) {
				if (getIntent().hasExtra("xh_address")) {
					new RecipientLoader(this).execute(new String[0]);
				}
			} else {
				for (ContactInfo contact : getRecipients()) {
					String name = contact.getDisplayName();
					String number = contact.getNumber();
					recipientNumbers.add(number);
					MyApplication.xiaohaoModel.contacts.add(new XhListItem(number,
							name, null));
				}
			}
		} else if (MyApplication.xiaohaoModel.contacts.size() > 0) {
			prepareNewDraftIntent(getIntent());
		} else {
			recipientsEmpty = true;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		editorMinHeight = DensityUtil.dipToPx(this, editorMinHeight);

		setContentView(R.layout.compose_message_activity);
		setProgressBarVisibility(false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Views must exist before initConversation, which writes into the message editor and list.
		initViews();

		// The recipient layout from the stub has to be inflated before updateRecipientsView looks
		// up its views.
		inflateRecipientsStub();

		contentResolver = getContentResolver();
		// The query handler must exist before onStart's refreshAll starts the conversation query.
		queryHandler = new QueryHandler(contentResolver);
		initConversation(savedInstanceState, 0);

		initTitleBar();

		// Runs after initConversation so getRecipients reads the bound conversation.
		getRecipientsFromAccount();

		registerRefreshReceiver();// 注册短信界面刷新广播
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls must see the new extras, which handleNewIntent and
		// initConversation read.
		setIntent(intent);
		handleNewIntent(intent);
	}

	/**
	 * A positive thread id is looked up directly; without one, a conversation with no thread tries
	 * to bind the new URI and falls back to a URI lookup. The new intent counts as the same
	 * conversation only when thread ids match and the objects are equal. Otherwise the old draft
	 * is saved and initConversation runs with the old thread id, which only creates a new composer
	 * when that id was 0.
	 */
	private void handleNewIntent(Intent intent) {
		newThread = false;

		boolean bindSuccess = false;
		long oldthreadId = conversation.getThreadId();
		long threadId = intent.getLongExtra("thread_id", 0L);
		Uri intentUri = intent.getData();
		ThreadUris conv2Query = null;
		if (threadId > 0L) {
			conv2Query = ThreadUris.getOrCreate(this, threadId, false);
		} else {
			if (conversation.getThreadId() == 0L) {
				// bind to new URI
				composer.reset();
				bindSuccess = conversation.bindUri(intentUri);
			}
			if (!bindSuccess) {
				conv2Query = ThreadUris.getOrCreate(this, intentUri,
						false);
			}
		}
		if (conv2Query != null) {
			conv2Query.setActive(true);
			bindSuccess = conv2Query.getThreadId() == conversation
					.getThreadId()
					&& conv2Query.equals(conversation);
		}
		if (!bindSuccess) {
			saveDraftIfNeeded();
			initConversation(null, oldthreadId);
			refreshAll();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// A composer that was saved while stopped is reloaded if still bound, or replaced and
		// rebound.
		if (composer.isSaved()) {
			if (composer.isBound()) {
				composer.reload();
			} else {
				ensureComposer();
				composer.bindConversation(conversation);
			}
		}
		if (MyApplication.xiaohaoModel.contacts.size() > 0) {

			if (getIntent().getData() != null && conversation.getThreadId() == 0
					&& messageListAdapter.getCount() <= 0) {
				// 草稿
			}
			// The flag from prepareNewDraftIntent skips exactly one reinitialisation: the first
			// restart removes it, and the next restart reinitialises.
			if (!getIntent().getBooleanExtra("isExistConversation", false)) {
				initConversation(null, conversation.getThreadId());
			} else {
				getIntent().removeExtra("isExistConversation");
			}
		} else {
			sNeedsReload = true; // 需要重新加载。
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Marked active here and inactive in onStop.
		conversation.setActive(true);
		requestEditorFocus();
		refreshAll();
		// Reset after refreshAll; the stored draft is then reloaded for xh_address and put into
		// the editor when it is not empty.
		composer.reset();
		if (getIntent().hasExtra("xh_address")) {
			String address = getIntent().getStringExtra("xh_address");
			String body = DraftStore.getInstance().loadDraft(
					getApplicationContext(), address);
			if (!TextUtils.isEmpty(body)) {
				messageEditor.setText(body);
			}
		}
	}

	public void refreshAll() {
		startConversationQuery();
		validateThreadId();
		updateEditorText();
	}

	/**
	 * 确认thread id 正确
	 */
	private void validateThreadId() {
		if (conversation.getThreadId() <= 0L) {
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys "recipients" and "exit_on_sent" are read back by loadConversation.
		outState.putString("recipients", getRecipients().joinAddresses());
		composer.saveState(outState);
		if (exitOnSent) {
			outState.putBoolean("exit_on_sent", exitOnSent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Setup is deferred by 10 ms through uiHandler.
		uiHandler.postDelayed(new SetupRunnable(this), 10);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		conversation.setActive(false);
		// Drops the list cursor while stopped; onStart queries again.
		if (messageListAdapter != null)
			messageListAdapter.changeCursor(null);
		saveDraftIfNeeded();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.v(TAG, "onConfigurationChanged: " + newConfig);
		// Only the keyboard state changes the focus mode; the orientation is just recorded.
		keyboardHidden = (newConfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES);
		boolean landscapenew = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (landscape != landscapenew) {
			landscape = landscapenew;
		}
		updateFocusMode(!keyboardHidden);
	}

	/**
	 * With the keyboard shown, the editors take focus in touch mode and get the enter-to-send
	 * hint; with it hidden, they are made unfocusable.
	 */
	private void updateFocusMode(boolean on) {
		if (on) {
			if (subjectEditor != null) {
				subjectEditor.setFocusableInTouchMode(true);
			}
			messageEditor.setFocusableInTouchMode(true);
			messageEditor
					.setHint(R.string.type_to_compose_text_enter_to_send);
		} else {
			if (subjectEditor != null)
				subjectEditor.setFocusable(false);
			messageEditor.setFocusable(false);
		}
	}

	@Override
	public void onUserInteraction() {
		// Any interaction gives a pending mark-as-read a chance to run.
		markConversationRead();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			markConversationRead();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first leaves selection mode; only otherwise does it leave the screen through
			// runCheckedAction.
			if (messageListAdapter.isSelectionMode()) {
				setSelectionMode(false);
			} else {
				runCheckedAction(new FinishRunnable(this));
			}
			return true;
		case KeyEvent.KEYCODE_DEL:
			if ((messageListAdapter != null) && messageListView.isFocused()) {
				Cursor cursor;
				try {
					cursor = (Cursor) messageListView.getSelectedItem();
				} catch (ClassCastException e) {
					Log.e(TAG, "Unexpected ClassCastException.", e);
					return super.onKeyDown(keyCode, event);
				}

				if (cursor != null) {
					// Column 20 nonzero is passed as the locked flag, column 1 as the message id
					// and column 0 as the type.
					boolean isLocked = cursor.getInt(20) != 0;

					showDeleteConfirmDialog(
							new SingleDeleteListener(cursor.getLong(1), cursor.getString(0), isLocked),
							isLocked);
					return true;
				}
			}
			break;
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// For the XIAOHAO source the key sends and then falls through to the superclass; other
			// sources send and consume the key.
			if (ContactUtils.source == ContactUtils.SourceType.XIAOHAO) {
				sendSms();
				break;
			}
			sendMessage();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		ContactUtils.overrideTransition(this, "edit");
	}

	/**
	 * Hides the recipient keyboard, then marks the draft for the saved toast only when the
	 * composer is bound.
	 */
	void runCheckedAction(Runnable action) {
		if (newRecipientEditor != null)
			ContactUtils.hideKeyboard(this, newRecipientEditor);

		if (!composer.isBound()) {
			action.run();
			return;
		}
		savedAsDraft = true;
		action.run();
	}

	@Override
	public void onComposerUpdated(boolean blank) {
		// The composer may call this off the UI thread, so the update is posted.
		runOnUiThread(new DelayedUpdateRunnable(this, blank));
	}

	final void setSendButtonText(boolean isMms) {
		sendButton.setText(R.string.send);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// 1 starts the thread query that leads to the delete-thread dialog, 5 calls the first
		// recipient, and 13 opens insert-or-edit contact for that recipient.
		case 1:
			startThreadQuery(conversation.getThreadId());
			break;
		case 5:
			callRecipient();
			break;
		case 13:
			pendingIntent = ConversationListFragment.buildInsertOrEditContactIntent(getRecipients().get(0).getNumber());
			startActivityForResult(pendingIntent, REQUEST_ENTERGROUP);
			break;
		}

		return true;
	}

	private void callRecipient() {
		String number = getRecipients().get(0).getNumber();
		// ACTION_CALL places the call directly to the first recipient instead of opening a dialer.
		Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		startActivity(dial);
	}

	private void startThreadQuery(long threadId) {
		// onQueryComplete's 1802 case casts the cookie to a Long thread id.
		ThreadUris.startQueryThread(queryHandler, threadId, 1802);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Cleared first so saveDraftIfNeeded treats the composer normally again.
		startingActivityForResult = false;
		if (composer.isChanged()) {
			composer.commitChanges();
		}
		// Request 11 needs RESULT_OK, every other request needs a non-null intent; e.g. request 20
		// with a null intent returns here, which keeps the later intent reads from failing.
		boolean hasResult = (requestCode == 11) ? (resultCode == RESULT_OK)
				: (intent != null);
		if (!hasResult) {
			return;
		}

		switch (requestCode) {
		case 16:
			if (intent != null) {
				MessageComposer tempComposer = MessageComposer.create(this,
						intent.getData());
				if (tempComposer != null) {
					composer = tempComposer;
					composer.bindConversation(conversation);
					refreshSubject();
					updateSendButton();
				}
			}
			break;
		case 17:
			if (intent.getBooleanExtra(EXIT_ECM_RESULT, false)) {
				doSend(false);
			}
			break;
		case REQUEST_ENTERGROUP:
			if (pendingIntent != null) {
				String address = pendingIntent.getStringExtra("email");

				if (address == null) {
					address = pendingIntent.getStringExtra("phone");
				}
				if (address != null) {
					ContactInfo recipient = ContactInfo.get(address, false);
					if (recipient != null) {
						recipient.refresh();
					}
				}
			}

			break;

		case REQUEST_SENDCONTENT:
			if (ContactUtils.source != ContactUtils.SourceType.XIAOHAO) {
				long threadId = intent.getLongExtra("thread_id", 0L);
				if (threadId == 0) {
					prepareNewDraftIntent(intent);
				} else {
					initConversation(null, threadId);
				}
			}
			break;
		case SENDCONTENT_REQUEST:
			String contentNormal = intent.getStringExtra("content");
			// The draft key is cleared before the content is appended.
			conversation.setDraftKey("");
			appendToDraft(intent, contentNormal);
			ContactUtils.logDebug(conversation.getDraftKey() + "-2-|"
					+ composer.getText() + "---|"
					+ getIntent().getStringExtra("sms_body") + "---|"
					+ contentNormal);
			refreshIfNeeded(false);
			break;
		case ENTERGROUPSENDCONTENT_REQUEST:
			String contentLite = intent.getStringExtra("content");
			messageEditor.append(contentLite);
			refreshIfNeeded(false);
			break;
		}

	}

	/**
	 * Only intents with forwarded_message set are handled: a msg_uri gets a new composer for that
	 * message plus the subject, otherwise sms_body becomes the text. The list cursor is cleared so
	 * no thread history is shown.
	 */
	private boolean handleForwardedMessage() {
		Intent intent = getIntent();

		// If this is a forwarded message, it will have an Intent extra
		// indicating so. If not, bail out.
		if (intent.getBooleanExtra("forwarded_message", false) == false) {
			return false;
		}

		Uri uri = (Uri) intent.getParcelableExtra("msg_uri");

		if (uri != null) {
			composer = MessageComposer.create(this, uri);
			composer.setSubject(intent.getStringExtra("subject"), false);
		} else {
			System.out.println("BBBB+++");
			composer.setText(intent.getStringExtra("sms_body"));
		}
		messageListAdapter.changeCursor(null);
		return true;
	}

	/**
	 * ACTION_SEND with a stream returns true without loading it; with text, that text becomes the
	 * composer text. Either true result skips ensureComposer.
	 */
	private boolean handleSendIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String type = intent.getType();
			String action = intent.getAction();
			if (Intent.ACTION_SEND.equals(action)) {
				if (extras.containsKey(Intent.EXTRA_STREAM)) {
					return true;
				} else if (extras.containsKey(Intent.EXTRA_TEXT)) {
					composer.setText(extras
							.getString(Intent.EXTRA_TEXT));
					return true;
				}
			} 
		}

		return false;
	}

	final void updateEditorText() {
		CharSequence text = composer.getText();

		if (text != null) {
			// setTextKeepState keeps the current selection and cursor where possible.
			messageEditor.setTextKeepState(text);
		} else {
			messageEditor.setText("");
		}
	}

	private void refreshSubject() {
		setSubjectVisible(composer.hasSubject());
	}

	@Override
	public void onClick(View v) {
		if (v == sendButton) {
			sendMessage();
		}

		// Every click, not only the send button, schedules message 0 on delayedHandler after 100
		// ms.
		delayedHandler.sendEmptyMessageDelayed(0, 100);
	}

	private void sendMessage() {
		composer.isSendable();
		doSend(true);
	}

	/**
	 * Checks content, then recipients, then sends. A blank composer or an empty shared list shows
	 * a toast and returns before the exitOnSent check.
	 */
	private void doSend(boolean notify) {

		if (!sendDisabled) {
			if (!composer.hasContent()) {
				ToastUtil.show(this, "请输入要发送的内容");
				return;
			}

			// Typed text such as "12345" becomes the only shared contact, used as both number and
			// label.
			if (recipientsEmpty && !TextUtils.isEmpty(newRecipientEditor.getText())) {
				MyApplication.xiaohaoModel.contacts.clear();
				String newName = "" + newRecipientEditor.getText();
				MyApplication.xiaohaoModel.contacts
						.add(new XhListItem(newName, newName, null));

			}

			if (MyApplication.xiaohaoModel.contacts.size() < 1) {
				ToastUtil.show(this, "请添加收件人");
				return;
			}

			sendSms();
		}

		if (exitOnSent) {
			finish();
		}
	}
	
	/**
	 * editorWatcher is removed while the editor is rewritten and added back afterwards, so the
	 * reset does not look like user typing; TextKeyListener.clear drops pending meta-key state.
	 */
	final void resetComposer() {
		setSubjectVisible(false);
		messageEditor.requestFocus();
		messageEditor.removeTextChangedListener(editorWatcher);
		TextKeyListener.clear(messageEditor.getText());
		
		composer = MessageComposer.create(this);
		composer.bindConversation(conversation);
		initTitleBar();
		updateEditorText();
		updateSendButton();
		
		// Our changes are done. Let the listener respond to text changes once again.
		messageEditor.addTextChangedListener(editorWatcher);
	
		// In landscape the soft keyboard is hidden after a reset.
		if (landscape)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				messageEditor.getWindowToken(), 0);
	
		cursorPosition = 0;
		sendDisabled = false;
	}

	final void updateSendButton() {
		// Enabled and focusable only when the composer is not blank.
		boolean enabled = !composer.isBlank();
		setSendButtonText(composer.isSendable());
		
		sendButton.setEnabled(enabled);
		sendButton.setFocusable(enabled);
	}

	private void inflateRecipientsStub() {
		ViewStub stub = (ViewStub) findViewById(R.id.xh_receivers_recipient_stub);
		// A ViewStub replaces itself when inflated, so the lookup returns null on later calls and
		// nothing is inflated twice.
		if (stub != null) {
			stub.inflate();
		}
	}

	/**
	 * Returns the date column times 1000, e.g. 5 becomes 5000, only when the query returns exactly
	 * one row; a null URI, a null cursor or any other row count gives -1.
	 */
	private long getMessageDateMillis(Uri uri) {
		if (uri != null) {
			Cursor cursor = getContentResolver().query(uri,
					new String[] { "date" }, null, null, null);
			if (cursor != null) {
				try {
					if ((cursor.getCount() == 1) && cursor.moveToFirst()) {
						return cursor.getLong(0) * 1000L;
					}
				} finally {
					cursor.close();
				}
			}
		}
		return -1;
	}

	/**
	 * Reads the body parameter from the part after '?': "sms:12345?body=Hi%20there" gives "Hi
	 * there". A parameter that fails to decode is skipped, and null is returned when none decodes.
	 */
	private String getBodyFromUri(Uri uri) {
		if (uri != null) {
			String uriSchemeSpecificPart = uri.getSchemeSpecificPart();
			int contentBodyStartPosition;
			if ((contentBodyStartPosition = uriSchemeSpecificPart
							.indexOf('?')) != -1) {
				String[] queryParams = uriSchemeSpecificPart.substring(
						contentBodyStartPosition + 1).split("&");
				for (String param : queryParams) {
					if (param.startsWith("body=")) {
						try {
							return URLDecoder.decode(param.substring(5),
									"UTF-8");
						} catch (UnsupportedEncodingException e) {
						} catch (IllegalArgumentException e) {
						}
					}
				}
			}
		}
		return null;
	}

	private void loadConversation(Bundle savedInstanceState, Intent intent) {
		if (savedInstanceState != null) {
			// Saved state rebuilds the conversation from the joined recipient string written by
			// onSaveInstanceState.
			conversation = ThreadUris.getOrCreate(this,
					RecipientList.parseAddresses(savedInstanceState.getString("recipients"),false,true),
					false);
			exitOnSent = savedInstanceState.getBoolean("exit_on_sent", false);
			composer.restoreState(savedInstanceState);
		} else {
			// Without saved state the conversation comes from, in this order, a positive thread
			// id, the data URI with its body parameter, an address extra, or an empty
			// conversation.
			long originalThreadId = intent.getLongExtra("thread_id", 0);
			if (originalThreadId > 0) {
				conversation = ThreadUris.getOrCreate(this, originalThreadId,
						false);
			} else {
				Uri intentUri = intent.getData();
				if (intentUri != null) {
					conversation = ThreadUris.getOrCreate(this, intentUri,
							false);
					composer.setText(getBodyFromUri(intentUri));
				} else {
					String addressString = intent.getStringExtra("address");
					if (!TextUtils.isEmpty(addressString)) {
						ContactUtils.logDebug("get mConversation by address "
								+ addressString);

						conversation = ThreadUris.getOrCreate(this,
								RecipientList.parseAddresses(addressString,
										false,true), false);
					} else {
						conversation = ThreadUris.createEmpty(this);
					}
				}
			}
			// xh_address overrides the recipients of whichever conversation was chosen.
			if (getIntent().hasExtra("xh_address")) {
				RecipientList recipients = RecipientList.parseAddresses(
						getIntent().getStringExtra("xh_address"),
						false,true);
				conversation.setRecipients(recipients);
			}
			exitOnSent = intent.getBooleanExtra("exit_on_sent", false);

			if (intent.hasExtra("sms_body")) {
				composer.setText(intent.getStringExtra("sms_body"));
			}
			Uri mmsUri = (Uri) intent.getParcelableExtra("mms_uri");
			composer.setSubject(intent.getStringExtra("subject"), false);
		}
	}

	private void setUpMessageList() {
		// The adapter is built only once, so later initConversation calls keep it.
		if (messageListAdapter == null) {
			String highlight = getIntent().getStringExtra("highlight");
			// The highlight is quoted, so "a.b" matches a literal dot, case-insensitive and only
			// at a word boundary.
			Pattern highlightPattern = highlight == null ? null : Pattern
					.compile("\\b" + Pattern.quote(highlight), Pattern.CASE_INSENSITIVE);
			messageListAdapter = new MessageListAdapter(this, null,
					messageListView, true, highlightPattern,
					getRecipients().size() > 1);
			messageListAdapter.setChangeListener(listListener);
			messageListAdapter.setHandler(uiHandler);
			messageListView.setAdapter(messageListAdapter);
			messageListView.setItemsCanFocus(false);
			messageListView.setVisibility(View.VISIBLE);
			messageListView.setOnItemClickListener(new ItemClickListener(this));

		}
	}

	private void initViews() {

		resizeLayout = (ResizeLinearLayout) findViewById(R.id.compose_message_resize_linearlayout);
		resizeLayout.setSizeListener(new ResizeListener(this));

		messageListView = (MessageListView) findViewById(R.id.history);
		messageListView.setDivider(null); // no divider so we look better when
											// messages don't fill a page.

		bottomPanel = findViewById(R.id.bottom_panel);
		batchOptionPanel = findViewById(R.id.batch_opt_button_panel);

		messageEditor = (EditText) findViewById(R.id.embedded_text_editor);
		messageEditor.setOnEditorActionListener(this);
		messageEditor.addTextChangedListener(editorWatcher);		
		editorContainer = (LinearLayout) findViewById(R.id.editor_container_in_message);

		sendButton = (Button) findViewById(R.id.send_button);

		sendButton.setOnClickListener(this);

	}

	private final MessageListAdapter.AdapterChangeListener listListener = new ComposeMessageListener(this);

	/**
	 * Passes the adapter cursor only when updateCursor is true, otherwise null.
	 */
	MessageItem loadMessageItem(String id, long refId,
			boolean updateCursor) {
		return messageListAdapter.getOrCreateItem(id, refId,
				updateCursor ? messageListAdapter.getCursor() : null);
	}

	/**
	 * SMS items are removed into the editor; all other items are loaded as multimedia drafts.
	 */
	void handleMessageItem(MessageItem msgItem) {
		// 删除短信
		if ("sms".equals(msgItem.type)) {
			removeSmsMessage(msgItem);
		} else {
			loadMmsMessage(msgItem);
		}
		if (msgItem.isPendingAction() && messageListAdapter.getCount() <= 1) {
		}
	}

	private void removeSmsMessage(MessageItem msgItem) {
		// Locked on the conversation while a thread with at most one message is discarded; the
		// message body then goes back into the composer.
		synchronized (conversation) {
			if (conversation.getCount() <= 1) {
				conversation.discard();
			}
		}

		composer.setText(msgItem.body);
	}

	private void loadMmsMessage(MessageItem msgItem) {

		// The old composer is released before the message URI gets a new one.
		composer.release();
		Uri msgUri = msgItem.uri;
		composer = MessageComposer.create(this, msgUri);
		composer.bindConversation(conversation);
		refreshSubject();
		composer.setSubject(msgItem.subject, false);
		if (composer.hasSubject())
			setSubjectVisible(true);

	}

	private void setSelectionMode(boolean isSelect) {
		messageListAdapter.setSelectionMode(isSelect);
		onSelectionVisibilityChanged(isSelect);
	}

	private void onSelectionChanged(boolean isSelectChanged) {
	}

	/**
	 * Swaps the bottom panel for the batch panel and resets select-all. The panel tag marks that
	 * its listeners were attached, so they are attached only once.
	 */
	private void onSelectionVisibilityChanged(boolean isSelect) {
		if (isSelect) {

			bottomPanel.setVisibility(View.GONE);
			batchOptionPanel.setVisibility(View.VISIBLE);
			Button selectAllBtn = (Button) batchOptionPanel
					.findViewById(R.id.btn_check_all);

			selectAllBtn.setText(getString(R.string.check_all));
			selectAllBtn.setTag(Boolean.valueOf(true));

			Boolean isInit = (Boolean) batchOptionPanel.getTag();
			if (isInit == null || !isInit) {
				batchOptionPanel.setTag(Boolean.valueOf(true));
				Button removeBtn = (Button) batchOptionPanel
						.findViewById(R.id.btn_remove);
				removeBtn.setOnClickListener(new DeleteClickListener(this));
				selectAllBtn.setOnClickListener(new CheckAllListener(this));
			}
		} else {
			bottomPanel.setVisibility(View.VISIBLE);
			batchOptionPanel.setVisibility(View.GONE);
		}
	}

	private void showDeleteConfirmDialog(DialogInterface.OnClickListener listener, boolean hasLockedMessages) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(hasLockedMessages ? R.string.confirm_dialog_locked_title : R.string.delete1);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setCancelable(true);
		builder.setMessage(hasLockedMessages ? R.string.confirm_delete_locked_message: R.string.confirm_delete_message);
		builder.setPositiveButton(R.string.delete1, listener);
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}

	void showBatchDeleteDialog(DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.batch_delete);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setCancelable(true);
		builder.setMessage(R.string.confirm_delete_message);
		builder.setPositiveButton(R.string.delete1, listener);
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}

	private void markConversationRead() {
		// Needs both a pending mark and window focus; the flag is cleared so the thread is marked
		// read once.
		if (markReadPending && hasWindowFocus()) {
			conversation.markRead();
			markReadPending = false;
		}
	}

	void showRetrySendingToast(long threadId) {
		LinearLayout toast = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.retry_sending_dialog, null);

		String retrySending = getString(R.string.undelivered_sms_dialog_body);

		TextView toastText = (TextView) toast.findViewById(R.id.body_text_view);
		toastText.setText(retrySending);
		Toast retryToast = new Toast(this);
		retryToast.setView(toast);
		retryToast.setDuration(Toast.LENGTH_LONG);
		retryToast.show();

	}

	final void startConversationQuery() {
		// A conversation without a URI is not queried.
		if (conversation.getUri() == null)
			return;
		
		// Cancels any earlier list query so only the newest cursor reaches onQueryComplete.
		queryHandler.cancelOperation(9527);
		try {

			// Selection of the form thread_id=<id>; the cursor arrives in QueryHandler under token
			// 9527.
			String selectUriSingle = XiaohaoContract.TextTable.TextColumn.THREAD_ID
					.getColumnName() + "=" + conversation.getThreadId();
			ContactUtils.logDebug(selectUriSingle+"   "+conversation.getThreadId());
			queryHandler.startQuery(9527, null,
					XiaohaoContract.TextTable.CONTENT_URI3,
					XiaohaoContract.TextTable.PROJECTION, selectUriSingle,
					null, null);
		} catch (SQLiteException e) {

		}

	}

	@Override
	public void onContactUpdated(ContactInfo updated) {
		// Contact updates may arrive off the UI thread, so they are posted.
		uiHandler.post(new ComposeDeliverRunnable(this, updated));
	}

	private void registerRefreshReceiver() {
		refreshReceiver = new RefreshComposeMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BROADCAST.UI.COMPOSE_MESSAGE_REFRESH");
		// Registered with the context, not the local broadcast manager, and unregistered in
		// onDestroy.
		registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Created with the activity; initViews and resetComposer attach editorWatcher and
	 * setSubjectVisible attaches subjectWatcher.
	 */
	private final TextWatcher editorWatcher = new ComposeEditorWatcher(this);
	private final TextWatcher subjectWatcher = new ComposeSubjectWatcher(this);

	private void requestEditorFocus() {
		if (!keyboardHidden) {
			messageEditor.requestFocus();
		}
	}

	private void ensureComposer() {
		if (!composer.isBound()) {
			// Only an unbound composer is replaced by one created for the conversation.
			composer = MessageComposer.create(this, conversation);
		}
	}

	private void saveDraftIfNeeded() {
		// A composer that is already saved needs no further action.
		if (composer.isSaved()) {
			return; // 已被保存。
		}
		// An unbound composer is released and its stored draft cleared with an empty body, unless
		// a result is pending. With recipients, the LOCAL source saves through the composer and
		// the XIAOHAO source stores the text under xh_address.
		if (!startingActivityForResult && !composer.isBound()) {
			composer.release();
			saveXiaohaoDraft("");
		} else if (conversation.getRecipients().size() > 0) {
			if (ContactUtils.source == ContactUtils.SourceType.LOCAL) {
				composer.saveLocal();
				if (conversation.getThreadId() > 0) {
				}
			} else if (ContactUtils.source == ContactUtils.SourceType.XIAOHAO) {
				saveXiaohaoDraft("" + composer.getText());
			}
			if (savedAsDraft) {
				ToastUtil.show(this,
						getString(R.string.message_saved_as_draft));
			}
		}
	}

	private void saveXiaohaoDraft(String body) {
		// Only conversations opened with xh_address have a draft slot; the conversation list is
		// told to refresh after saving.
		if (getIntent().hasExtra("xh_address")) {
			DraftStore.getInstance()
					.saveDraft(
							this,
							getIntent().getStringExtra("xh_address"),
							body);
			notifyConversationListRefresh();
		}

	}

	void saveDraftAsync(long threadId, String newDraftText) {
		new SaveDraftTask(this, threadId, newDraftText).execute(new String[0]);
	}

	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    // Shift with enter returns false so the editor handles the key; any other key event, or an
	    // IME action with no event, sends and consumes it.
	    boolean imeAction = true;
	    if (event != null) {
	        if (!event.isShiftPressed()) {
	            sendMessage();
	        } else {
	            imeAction = false;
	        }
	    } else {
			sendMessage();
		}
	    
	    return imeAction;
	}

	
	/**
	 * Completes the conversation list query, the delete-thread check and the delete chains started
	 * by this activity.
	 */
	private final class QueryHandler extends AsyncQueryHandler {

		public QueryHandler(ContentResolver contentResolver) {
			super(contentResolver);
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			switch (token) {
			case 1802:
				long threadId = (Long) cookie;
				// Shows the thread delete dialog, telling it whether the id is -1 and whether the
				// query returned rows.
				ConversationListFragment.confirmDeleteThreadDialog(new ConversationListFragment.DeleteConfirmListener(threadId, queryHandler,ComposeMessageActivity.this),
						threadId == -1, cursor != null && cursor.getCount() > 0, ComposeMessageActivity.this);
				if (cursor != null) {
					cursor.close();
				}
				break;

			case 9527:
				
				int index = -1;
				// With a select_id extra, moveToPosition(-1) makes the first moveToNext land on
				// row 0; id 42 found on row 3 selects row 3.
				long id = getIntent().getLongExtra("select_id", -1);
			
			    if(id != -1){
			    	cursor.moveToPosition(-1);
			    	while(cursor.moveToNext()){
			    		if(cursor.getLong(1) == id){
				    		index = cursor.getPosition();
				    		break;
				    	}
			    	}
					
				}
				messageListAdapter.setCursor(cursor, getRecipients().size() > 1);

				if(index != -1){
					messageListView.setSelection(index);
				}
				// An empty result for a thread that is not new releases the composer and removes
				// empty threads; otherwise the editor takes focus.
				if (cursor.getCount() == 0 && !newThread) {
					composer.release();
					ThreadUris.removeEmptyThread(ComposeMessageActivity.this);
				} else {
					messageEditor.requestFocus();
					conversation.setActive(false);
				}
				break;
			}
		}

		@Override
		protected void onDeleteComplete(int token, Object cookie, int result) {
			switch (token) {
			case DELETE_CONVERSATION_TOKEN:
			case DELETE_MESSAGE_TOKEN:
				MessagingNotification.updateNotifications(
						ComposeMessageActivity.this, false, false);
				validateThreadId();
				break;

			// Each completion takes and removes the next URI from the shared DeleteInfo and starts
			// its delete with the same cookie. Three selected messages mean the dialog starts the
			// first, two completions start the rest, and the last finds the set empty.
			case 9701:// 逐条删除选中的短信
				DeleteInfo info = (DeleteInfo) cookie;
				Iterator<Uri> iterator = info.getUris().iterator();
				if (iterator.hasNext()) {
					Uri uri = iterator.next();
					iterator.remove();
					// The "locked=0" selection spares locked messages unless the locked flag was
					// set.
					queryHandler.startDelete(9701, info, uri,
							info.isLocked() ? null : "locked=0", null);
				}
				break;

			}
			if (token == DELETE_CONVERSATION_TOKEN) {
				composer.release();
				ThreadUris.removeEmptyThread(ComposeMessageActivity.this);
				finish();
			}
		}
	}

	/**
	 * Deletes one message by appending its id to the text table URI, e.g. id 42 gives .../42,
	 * sparing locked rows unless locked is true.
	 */
	private class SingleDeleteListener implements
			DialogInterface.OnClickListener {
		private final Uri uri;
		private final boolean locked;

		public SingleDeleteListener(long msgId, String type, boolean locked) {
			this.uri = Uri.withAppendedPath(
					XiaohaoContract.TextTable.CONTENT_URI3, String.valueOf(msgId));

			this.locked = locked;
		}

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {

			queryHandler.startDelete(DELETE_MESSAGE_TOKEN, null, uri,
					locked ? null : "locked=0", null);
			dialog.dismiss();
		}
	}

	/**
	 * Copies the given URIs into its own set, so the delete chain removes entries without touching
	 * the caller's set.
	 */
	class DeleteInfo {
		private boolean locked;

		private Set<Uri> uris = new HashSet<Uri>();

		public DeleteInfo(Set<Uri> uris, boolean locked) {
			this.uris.clear();
			this.uris.addAll(uris);
			this.locked = locked;
		}

		public Set<Uri> getUris() {
			return uris;
		}

		public boolean isLocked() {
			return locked;
		}

	}

	void refreshIfNeeded(boolean forceRefresh) {
		if (forceRefresh) {
			doRefresh();
		}
	}

	private void doRefresh() {

	}

	/**
	 * Starts the chained delete with the first selected URI, then leaves selection mode at once;
	 * onDeleteComplete continues with the rest.
	 */
	class MessageSelection implements DialogInterface.OnClickListener {
		private final DeleteInfo deleteInfo;

		public MessageSelection(Set<Uri> uris, boolean locked) {
			this.deleteInfo = new DeleteInfo(uris, locked);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Iterator<Uri> iterator = deleteInfo.getUris().iterator();
			if (iterator.hasNext()) {
				Uri uri = iterator.next();
				iterator.remove();
				queryHandler.startDelete(9701,
						deleteInfo, uri,
						deleteInfo.isLocked() ? null : "locked=0", null);
			}
			setSelectionMode(false);
			dialog.dismiss();

		}

	}

	/**
	 * xh_address is added only when not empty, and a positive thread id adds xh_thread_id plus the
	 * thread URI. loadConversation reads thread_id rather than xh_thread_id, so the thread is
	 * found through the data URI.
	 */
	public static Intent createIntent(Context context, long threadId, String xhAddress) {

		Intent intent = new Intent(context, ComposeMessageActivity.class);
		if (!TextUtils.isEmpty(xhAddress)) {
			intent.putExtra("xh_address", xhAddress);
		}
		if (threadId > 0) {
			intent.putExtra("xh_thread_id", threadId);
			intent.setData(ThreadUris.getUriForThread(threadId));
		}
		return intent;
	}

	public void reloadConversation() {
		// Resets the composer and the editor, clears the conversation, then queries its messages
		// again.
		composer.reset();
		resetComposer();
		conversation.clear();
		startConversationQuery();

	}

}
