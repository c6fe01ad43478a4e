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
 * Binds exit list rows; the current row's holder is kept on the activity as loaderConfig.
 */
final class ExitAppAdapter extends
	ArrayAdapter<RecoveryInfo> {

    	Context context;
    	ArrayList<RecoveryInfo> items = new ArrayList<RecoveryInfo>();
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
		        // Only a new row is inflated and gets a holder; recycled rows reuse the holder
		        // kept in their tag.
		        if (row == null) {
		            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		            row = inflater.inflate(layoutResourceId, parent, false);
		            // loaderConfig points at the row being bound and is replaced on the next
		            // getView call.
		            this.activity.loaderConfig = new ExitViewHolder();
		            this.activity.loaderConfig.icon = (ImageView) row.findViewById(R.id.exit_page_appicon);
		            this.activity.loaderConfig.name = (TextView) row.findViewById(R.id.exit_page_appname);
		            this.activity.loaderConfig.rating = (TextView) row.findViewById(R.id.exit_page_rating);
		            row.setTag(this.activity.loaderConfig);
		        } else {
		            this.activity.loaderConfig = (ExitViewHolder) row.getTag();
		        }
		        
		        RecoveryInfo rowItem = this.items.get(position);
		        
		        // For these items getQuestion gives the icon image address and getPath the title.
		        String imageUrl = rowItem.getQuestion();
		        
		        this.activity.imageLoader.displayImage(imageUrl, this.activity.loaderConfig.icon);
		        
		        // 0 is View.VISIBLE; the rating is shown on every row, recycled or not.
		        this.activity.loaderConfig.rating.setVisibility(0);
		        
		        String title = rowItem.getPath();
		        
		        this.activity.loaderConfig.name.setText(title);
		        this.activity.loaderConfig.name.setTextSize(18);
		        
		        return row;
		    }
	 }
