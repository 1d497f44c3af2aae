/*
 * Binds an array of ListTitle items to list rows. getView inflates layoutResourceId only when no
 * recycled row is given, caches the row's two TextViews in a ListTitleHolder kept as the view tag,
 * and then fills them with a 1-based position number and the item's title.
 */
package com.elvemex.zhuge;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ListTitleAdapter extends ArrayAdapter<ListTitle>  {

    Context context;
    int layoutResourceId;
    ListTitle data[] = null;
    int tc = 0;
    /**
     * context must be an Activity, because getView casts it to get a LayoutInflater; any other
     * Context fails with a ClassCastException.
     */
    public ListTitleAdapter(Context context, int layoutResourceId, ListTitle[] data, int tc) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.tc = tc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ListTitleHolder holder = null;

        // A null convertView means no row can be reused, so the layout is inflated and its views
        // are looked up once. A recycled row reuses the holder from its tag.
        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ListTitleHolder();
            holder.txtNumber = row.findViewById(R.id.txtNumber);
            holder.txtTitle = row.findViewById(R.id.txtTitle);

            // The holder is stored on the row so the next reuse of this view skips findViewById.
            row.setTag(holder);
        }
        else
        {
            holder = (ListTitleHolder)row.getTag();
        }

        if (this.tc == 0 ) {
            // Numbers start at 1, so position 0 shows "1".
            holder.txtNumber.setText(""+ 	String.valueOf(position + 1) );
        } else {
            holder.txtNumber.setText(""+ 	String.valueOf(position + 1) );
        }

        // The item is read by index from the array given to the constructor, so that array must
        // stay the same one passed to super.
        holder.txtTitle.setText(data[position].title);

        return row;
    }

    static class ListTitleHolder
    {
        TextView txtNumber;
        TextView txtTitle;
    }
}
