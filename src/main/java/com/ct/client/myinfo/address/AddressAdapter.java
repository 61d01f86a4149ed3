/*
 * Binds the address list to rows that show the name, the mobile number and the joined address,
 * with the default row highlighted and its check box ticked. Each row's listeners call
 * sendMessage, which posts what=11 (edit or set default) or what=12 (delete) with the row position
 * to the owner's handler. The ArrayList is the owner's own, so setDefaultAddress reorders the
 * owner's list in place and leaves exactly one default, placed first.
 */
package com.ct.client.myinfo.address;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Address> addresses;
	private Handler handler;
	
	public AddressAdapter(Context context,ArrayList<Address> addresses,Handler handler){
		this.context = context;
		this.addresses = addresses;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getAddress(position);
	}

	public Address getAddress(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are inflated and looked up only when no recycled view is given; a recycled
		// view carries its holder in its tag.
		AddressViewHolder holder;
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(
                    R.layout.my_address_item, parent, false);
        	holder = new AddressViewHolder();  
        	holder.addressView = (TextView) convertView.findViewById(R.id.address);
        	holder.defaultCheck = (CheckBox) convertView.findViewById(R.id.defaultStatus);
        	holder.container = (RelativeLayout) convertView.findViewById(R.id.bgContainer);
        	holder.deleteView = (TextView) convertView.findViewById(R.id.del);
        	holder.editView = (TextView) convertView.findViewById(R.id.edit);
        	holder.nameView = (TextView) convertView.findViewById(R.id.name);
        	holder.phoneView = (TextView) convertView.findViewById(R.id.phonenum);
        	convertView.setTag(holder);
        }else{
        	holder = (AddressViewHolder) convertView.getTag();
        }
        
        Address address = getAddress(position);
        holder.nameView.setText(address.name);
		holder.phoneView.setText(address.mobile);
		holder.addressView.setText(address.province+address.city+address.county+address.address);
		
		holder.container.setBackgroundResource(address.isDefault() ? R.drawable.address_tx_pre : R.drawable.address_tx_nor);
		holder.defaultCheck.setChecked(address.isDefault());
		
		// Listeners are rebuilt on every bind, so a recycled row acts on its current position and
		// address.
		holder.defaultCheck.setOnClickListener(new DefaultCheckListener(this,address, position));

		holder.editView.setOnClickListener(new EditListener(this,position));

		
		holder.deleteView.setOnClickListener(new DeleteListener(this,position));
		
        return convertView;
    }
    
    /**
     * Cached row views, stored as the row's tag.
     */
    static class AddressViewHolder{
    	TextView nameView;
    	TextView phoneView;
    	TextView addressView;
    	CheckBox defaultCheck;
    	RelativeLayout container;
    	TextView editView;
    	TextView deleteView;
    }

	public void clearDefault() {
		for (int i = 0; i < getCount(); i++) {
			if(getAddress(i).isDefault()){
				getAddress(i).setDefault(false);
			}
		}
	}
	
	/**
	 * Order matters: clearing first leaves only the given address flagged, so moveDefaultToTop
	 * finds it. Example: for [A*, B, C] and C, only C ends up flagged and the list becomes [C, A,
	 * B].
	 */
	public void setDefaultAddress(Address address) {
		clearDefault();
		address.setDefault(true);
		moveDefaultToTop();
		notifyDataSetChanged();
	}


	public void moveDefaultToTop() {
		// Nothing changes when the list is empty or its first entry is already default. Otherwise
		// the first flagged entry is removed and reinserted at index 0, and the entries before it
		// shift down by one.
		if(addresses!=null&&addresses.size()>0&&!getAddress(0).isDefault()){
			Address address = null;
			for (int i = 0; i < getCount(); i++) {
				if(addresses.get(i).isDefault()){
					address = addresses.remove(i);
					break;
				}
			}
			if(address!=null){
				addresses.add(0, address);
			}
		}
	}

	/**
	 * Ticking a non-default row asks the owner, with arg2 1, to make it default. Ticking the
	 * current default does nothing. Unticking the default flips the box back, so the default
	 * cannot be cleared from the list.
	 */
	final void onDefaultChecked(Address address, int position, CompoundButton buttonView,boolean isChecked) {
		if(isChecked){
			if(!address.isDefault()){
				sendMessage(11, position, Address.toFlag(isChecked));
			}
		}else{
			if(address.isDefault()){
				buttonView.toggle();
			}
		}
	}
	   
    final void sendMessage(int what,int position,int arg2){
    	// Without a handler the click is dropped.
    	if(handler!=null)  handler.sendMessage(handler.obtainMessage(what, position, arg2));
    }
    
}
