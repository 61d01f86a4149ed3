/*
 * Binds the fragment's shared ConversationItem list to conversation rows. getView reuses or
 * inflates a ConversationListItem, attaches the thread from ThreadUris, and fills in the name,
 * relative date, preview, unread badge and draft marker. It also sets the selection checkbox,
 * which is visible only in edit mode. resolveRecipientNames runs ResolveNamesTask2, which fills
 * each item's extra with contact names and redraws.
 */
package com.ct.client.xiaohao.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.xiaohao.contact2.ContactUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ConversationListAdapter extends BaseAdapter{
	/**
	 * Held by reference: the fragment clears and refills this same list, and the rows show the
	 * change after notifyDataSetChanged.
	 */
	ArrayList<ConversationItem> conversations;
	 private Context context;
	 
	
	

	 public Object getItem(int i) {
	        return getConversation(i);
	    }
	 
	 public ConversationListAdapter(Context c,ArrayList<ConversationItem> conversations){
		 this.context= c;
		 this.conversations = conversations;
	 }

	 private boolean editMode = false;

	    public boolean isEditMode() {
	        return editMode;
	    }

	    public void setEditMode(boolean editMode) {
	        this.editMode = editMode;
	    }

	    @Override
	    public int getCount() {
	        return conversations.size();
	    }

	    public ConversationItem getConversation(int i) {
	        return conversations.get(i);
	    }
	 
	    private Set<Long> selectedIds = new HashSet<Long>();

	    @Override
	    public long getItemId(int i) {
	        // Row ids are positions, not thread ids.
	        return i;
	    }

	    @Override
	    public View getView(int position, View view, ViewGroup parent) {
	    	// The layout's root view must be a ConversationListItem, or the cast below fails.
	    	if(view==null)
	    		view = LayoutInflater.from(context).inflate(R.layout.xh_conversation_list_item, parent, false);
	    	ConversationListItem item =(ConversationListItem) view;
	    	// item.item is what ConversationItemClickListener deletes, so each bind, including on
	    	// a recycled row, must replace it with this position's thread.
	    	item.item = new ConversationHeader(ThreadUris.getOrCreate(context, this.getConversation(position).threadId, false));
	    	RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) item.tvPhone.getLayoutParams();
	    	params.addRule(RelativeLayout.LEFT_OF, R.id.date);
	    	
	    	// Resolved contact names in extra take priority; until ResolveNamesTask2 fills them,
	    	// or when none match, the raw address is shown.
	    	item.tvName.setText(TextUtils.isEmpty(this.getConversation(position).extra)? this.getConversation(position).address:this.getConversation(position).extra);
	    	item.tvTime.setText(ContactUtils.formatRelativeDate(this.getConversation(position).date));
	    	item.tvPhone.setText(this.getConversation(position).body);
	    	item.tvUnread.setVisibility(this.getConversation(position).read?View.GONE:View.VISIBLE);
	    	item.checkSelect.setVisibility(editMode?View.VISIBLE:View.GONE);
	    	// The checkbox mirrors flagged, which onListItemClick in the fragment toggles on each
	    	// tap in edit mode.
	    	item.checkSelect.setChecked(this.getConversation(position).flagged);
	    	item.tvDraft.setVisibility(this.getConversation(position).draft?View.VISIBLE:View.GONE);
	    	
	        return view;
	    }
	    public void resolveRecipientNames() {
	        new ResolveNamesTask2(this).execute();
	    }
	    
	    
}
