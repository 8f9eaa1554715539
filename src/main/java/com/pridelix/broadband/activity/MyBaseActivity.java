package com.pridelix.broadband.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.BaseFragment;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * Screen with a top bar above fl_public_layout. The title, right button and content fragment can
 * only be set after onCreate, because the views are bound there.
 */
public class MyBaseActivity extends BaseActivity {
    @Bind(R.id.iv_top_bar_left)
    ImageView ivTopBarLeft;
    @Bind(R.id.tv_top_bar_title)
    TextView tvTopBarTitle;
    /**
     * Declared as a TextView; setTopBarRightBackground and setTopBarRightClickListener act on it.
     */
    @Bind(R.id.iv_top_bar_right)
    TextView ivTopBarRight;
    @Bind(R.id.rl_top_bar)
    RelativeLayout rlTopBar;

    /**
     * set topBar right image background
     */
    public void setTopBarRightBackground(int resId){
        ivTopBarRight.setBackgroundResource(resId);
    }

    /**
     * add Fragment to activity
     * @param fragment
     */
    public void addFragment(BaseFragment fragment){
        // Each call adds another fragment to the container and replaces nothing, except that on a
        // recreated screen the restored fragment of the same class is removed first, so the one
        // passed here, which the subclass may hold, is the one shown. Only a restored fragment can
        // be found here, because an add is committed, not executed, before this returns. A plain
        // commit() throws if called after state has been saved.
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment restoredFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (restoredFragment != null) {
            transaction.remove(restoredFragment);
        }
        transaction.add(R.id.fl_public_layout,fragment,tag).commit();
    }
    /**
     * set topBarRightView onClickListener
     */
    public void setTopBarRightClickListener(ThrottledClickListener throttledClickListener){
        ivTopBarRight.setOnClickListener(throttledClickListener);
    }

    /**
     * set topBarTitle
     */
    public void setTopBarTitleText(String title){
        tvTopBarTitle.setText(title);
    }

    /**
     * GONE removes the bar from layout, so the content takes its space.
     */
    public void hideTopBar(){
        rlTopBar.setVisibility(View.GONE);
    }

    /**
     * return TopBarLeftImageView
     */
    public ImageView getTopBarLeftView(){

        return ivTopBarLeft;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_my_layout);
        ButterKnife.bind(this);
        // The left top bar button finishes this activity.
        ivTopBarLeft.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                finishThis();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
