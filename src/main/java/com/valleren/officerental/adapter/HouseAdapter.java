/*
 * Binds House records to list rows that show the first image, floor name, area, price and address.
 * Child views are cached in a holder stored as the row's tag.
 */
package com.valleren.officerental.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.base.MyBaseAdapter;
import com.valleren.officerental.model.House;

import java.util.List;

public class HouseAdapter extends MyBaseAdapter<House> {

    public HouseAdapter(List<House> data, Context context) {
        super(data, context);
    }

    @Override
    public long getItemId(int position) {
        // Null or empty data gives -1. Otherwise the house's own id is used, so position 2 returns
        // data.get(2).getId().
        return (data == null || data.size() == 0) ? -1 : data.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new rows are inflated and looked up; recycled rows take the holder from their tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.listitem_house, null);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_item);
            holder.name = (TextView) view.findViewById(R.id.tv_item_name);
            holder.size = (TextView) view.findViewById(R.id.tv_item_size);
            holder.price = (TextView) view.findViewById(R.id.tv_item_price);
            holder.address = (TextView) view.findViewById(R.id.tv_item_address);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        House house = data.get(position);
        // Uses the first image path if there is one, otherwise an empty string.
        mImageLoader.displayImage(house.getImagePath().size() > 0 ? house.getImagePath().get(0) : "",holder.image);
        holder.name.setText(house.getFloorName());
        // An area of 120 shows as "120平米", and the price gets a per-square-metre-per-month suffix.
        holder.size.setText(house.getBuildArea() + "平米");
        holder.price.setText(house.getPrice() + "元/平米/月");
        holder.address.setText(house.getFloorAddress());

        return view;
    }


    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView size;
        TextView price;
        TextView address;
    }
}
