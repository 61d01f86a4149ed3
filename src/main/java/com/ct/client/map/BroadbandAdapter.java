/*
 * Renders the activity's broadbandList as rows, one per residential community, showing its name,
 * address, a fibre-or-ADSL availability line and an image from a fixed set. The list is held by
 * reference, so items the activity appends appear once it calls notifyDataSetChanged. Rows are
 * recycled through a ViewHolder kept in the view tag, so child lookups run only when a row is
 * first inflated.
 */
package com.ct.client.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.BroadbandInfo;

import java.util.List;

public class BroadbandAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BroadbandInfo> broadbandList;
    private List<Integer> imageResIds;

    public BroadbandAdapter(Context context, List<BroadbandInfo> broadbandList, List<Integer> imageResIds){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.broadbandList = broadbandList;
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        return broadbandList.size();
    }

    @Override
    public Object getItem(int index) {
        return broadbandList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so an id names the same community only while the list
        // order stays unchanged.
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are cached once in the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_broadband, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_residential_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_residential_address);
            holder.broadbandView = (TextView) convertView.findViewById(R.id.tv_residential_broadband);
            holder.imageView = (ImageView) convertView.findViewById(R.id.residential_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        Logger.d("1111",""+index);
        // The image cycles by position modulo ten, matching the ten drawables the activity
        // supplies; position 13 shows index 3, the fourth image. The list must hold at least ten
        // entries.
        holder.imageView.setImageResource(this.imageResIds.get(index % 10).intValue());
        holder.nameView.setText(broadbandList.get(index).ComName);
        holder.addressView.setText(broadbandList.get(index).ComAddress);
        // Only a FibreFlag of "1" after trimming selects the fibre message; any other value
        // selects the ADSL message.
        if (broadbandList.get(index).FibreFlag.toString().trim().equals("1")){
            holder.broadbandView.setText("此小区可安装中国电信光纤宽带");
            holder.broadbandView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
        }else {
            holder.broadbandView.setText("此小区可安装中国电信ADSL宽带");
            holder.broadbandView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView broadbandView;
        ImageView imageView;

    }

}
