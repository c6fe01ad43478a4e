/*
 * Adapts a list of RecoveryInfo entries to exit list rows, each showing the entry's icon (loaded
 * from its icon URL through the activity's imageLoader) and its app name. Each new row's child
 * views are looked up once and cached in an ExitViewHolder tag, and the holder being bound is
 * published on Activity_Exit as rowHolder.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Binds exit list rows; the current row's holder is kept on the activity as rowHolder.
 */
final class ExitAppAdapter extends
	ArrayAdapter<RecoveryInfo> {

    	Context context;
    	ArrayList<RecoveryInfo> items = new ArrayList<RecoveryInfo>();
		/**
		 * The row layout inflated for new rows; it matches the layout handed to the superclass
		 * constructor.
		 */
		int layoutResourceId = R.layout.fun_guru_exit_listitem;
		final Activity_Exit activity;
		
		 public ExitAppAdapter(Activity_Exit exitActivity, Context context, ArrayList<RecoveryInfo> objects) {
            super(context, R.layout.fun_guru_exit_listitem,  objects);
            this.activity = exitActivity;
            this.context = context;
            this.items = objects;
        }
		 
		@Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        View row = convertView;
		        // A null convertView means no row can be reused, so one is inflated and its child
		        // views are found once and stored as its tag.
		        if (row == null) {
		            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		            row = inflater.inflate(layoutResourceId, parent, false);
		            // rowHolder points at the row being bound and is replaced on the next
		            // getView call.
		            this.activity.rowHolder = new ExitViewHolder();
		            this.activity.rowHolder.icon = (ImageView) row.findViewById(R.id.exit_page_appicon);
		            this.activity.rowHolder.name = (TextView) row.findViewById(R.id.exit_page_appname);
		            this.activity.rowHolder.rating = (TextView) row.findViewById(R.id.exit_page_rating);
		            row.setTag(this.activity.rowHolder);
		        } else {
		            // A recycled row already carries its holder as its tag, so the findViewById
		            // lookups are skipped.
		            this.activity.rowHolder = (ExitViewHolder) row.getTag();
		        }
		        
		        RecoveryInfo rowItem = this.items.get(position);
		        
		        String imageUrl = rowItem.getIconUrl();
		        
		        // The icon and name are set again on each call, so a recycled row takes this
		        // position's data.
		        this.activity.imageLoader.displayImage(imageUrl, this.activity.rowHolder.icon);
		        
		        // The rating is shown on every row, recycled or not.
		        this.activity.rowHolder.rating.setVisibility(View.VISIBLE);
		        
		        String title = rowItem.getAppName();
		        
		        this.activity.rowHolder.name.setText(title);
		        // setTextSize(float) takes scaled pixels, so this is 18sp.
		        this.activity.rowHolder.name.setTextSize(18);
		        
		        return row;
		    }
	 }
