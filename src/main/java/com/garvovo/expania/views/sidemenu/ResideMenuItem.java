/*
 * Builds one side-menu row by inflating a layout into this LinearLayout, which holds an
 * icon-and-title pair and a circular profile picture with a name. Each constructor first calls
 * initViews to bind the child views, then fills and shows or hides them. setProfile later loads
 * the picture with Glide, taking its cache behaviour from check_Internet.
 */
package com.garvovo.expania.views.sidemenu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.garvovo.expania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResideMenuItem extends LinearLayout {
    private ImageView iv_icon;
    private TextView tv_title;
    /**
     * Kept after construction because setProfile and check_Internet need a Context.
     */
    private final Context mContext;

    private CircleImageView mCircleImageView;
    private TextView mTextViewName;

    /**
     * Sets no content or visibility, so every child keeps what the layout defines.
     */
    public ResideMenuItem(Context context) {
        super(context);
        initViews(context);
        mContext = context;
    }

    /**
     * Each group is toggled on its own: an empty title hides icon and title, and isDP alone
     * decides whether the picture and name show.
     */
    public ResideMenuItem(Context context, int icon, String title, boolean isDP) {
        super(context);
        initViews(context);
        mContext = context;
        iv_icon.setImageResource(icon);
        tv_title.setText(title);

        if(title.isEmpty()) {
            iv_icon.setVisibility(GONE);
            tv_title.setVisibility(GONE);
        }
        else{
            iv_icon.setVisibility(VISIBLE);
            tv_title.setVisibility(VISIBLE);
        }

        if(isDP) {
            mCircleImageView.setVisibility(VISIBLE);
            mTextViewName.setVisibility(VISIBLE);
        }
        else {
            mCircleImageView.setVisibility(GONE);
            mTextViewName.setVisibility(GONE);
        }
    }

    /**
     * Must run before any field is used; inflate attaches the layout to this, so findViewById
     * finds the new children.
     */
    private void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.residemenu_item, this);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title = (TextView) findViewById(R.id.tv_title);

        mCircleImageView   = (CircleImageView) findViewById(R.id.reside_menu_item_imageview_dp);
        mTextViewName      = (TextView) findViewById(R.id.reside_menu_item_textview_name);
    }

    public void setProfile(String imageUrl, String name, long stamp ){
        // An empty URL skips loading and leaves the current image in place, but the name below is
        // still set.
        if(!imageUrl.isEmpty())
        {
            // When online, the stamp is used as cache signature so a changed picture is reloaded
            if(check_Internet())
                Glide.with(mContext)
                        .load(imageUrl)
                        .fitCenter()
                        .signature(new ObjectKey(stamp))
                        .placeholder(R.drawable.icon_user_place_holder)
                        .into(mCircleImageView);
            else
                Glide.with(mContext)
                        .load(imageUrl)
                        .fitCenter()
                        .placeholder(R.drawable.icon_user_place_holder)
                        .into(mCircleImageView);

        }
        mTextViewName.setText(name);
    }

    public void setTitle(int resId){
        tv_title.setText(resId);
    }

    public void setTitle(String title){
        tv_title.setText(title);

    }
    /**
     * Reports true only when an active network exists and is connected or connecting; no active
     * network gives null, which yields false.
     */
    public boolean check_Internet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
