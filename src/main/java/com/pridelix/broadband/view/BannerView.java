/*
 * Abstract banner carousel whose subclasses supply an image URL and click handling for each item.
 * createView inflates the layout, places the pager far into a virtual page range, wires the
 * adapter, touch and page listeners, and optionally starts auto-play. The helper classes read and
 * write the package-private items, pager, context and currentPosition, and getRealPosition maps
 * any virtual page to an index in items. createView must run before anything uses pager or
 * indicatorLayout, since only it sets them.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pridelix.broadband.R;

import java.util.List;

public abstract class BannerView<T> {
    Context context;
    private boolean autoPlayEnabled;
    List<T> items;
    ViewPager pager;
    private RelativeLayout container;
    private LinearLayout indicatorLayout;
    private boolean autoPlaying;
    /**
     * A virtual page index in the adapter's range, not an index into items; the handler and
     * listeners all update it.
     */
    int currentPosition = 0;
    private PagerAdapter pagerAdapter;
    private Handler handler;

    public BannerView( Context context, boolean autoPlayEnabled, List<T> items) {
        this.autoPlaying = false;
        this.pagerAdapter = new BannerPagerAdapter(this);
        this.context = context;
        this.autoPlayEnabled = autoPlayEnabled;
        this.items = items;
        this.handler = new BannerHandler<>( this);
        init();
    }

    int getRealPosition( int position) {
        // Example: with 4 items, page 402 maps to 2. A null or empty list maps every page to 0.
        return items != null && items.size() > 0 ? position % items.size(): 0;
    }

    private void init() {

    }

    private void setupPosition() {
        if ( items != null && items.size() > 0) {
            // Start far into the virtual page range so the banner can be swiped in both directions
            currentPosition = items.size() * 100;
            if ( items.size() > 1 && indicatorLayout != null) {
                createIndicators();
                // Example: 3 items start at page 300, and 300 % 3 = 0 lights the first dot.
                // createIndicators must run first so that child exists.
                indicatorLayout.getChildAt( getRealPosition( currentPosition)).setBackgroundResource( R.mipmap.bg_banner_page_indicator_on);
            }
        }
        else {
            currentPosition = 0;
        }
    }

    private void setupPager() {
        // ViewPager ignores setCurrentItem while it has no adapter, so the adapter is set first.
        pager.setAdapter( pagerAdapter);
        pager.setOnTouchListener( new BannerTouchListener(this));
        pager.setOnPageChangeListener( new BannerPageChangeListener(this));
        pager.setCurrentItem(currentPosition, true);
    }

    final void startAutoPlay() {
        // Posts the what=1 message that BannerHandler handles after 3 seconds; the handler calls
        // back here, which keeps the loop going.
        handler.sendEmptyMessageDelayed( 1, 3000);
        autoPlaying = true;
    }

    final void stopAutoPlay() {
        // Removes any pending advance, so the loop stops until startAutoPlay posts again.
        handler.removeMessages( 1);
        autoPlaying = false;
    }

    public View createView() {
        LayoutInflater inflater = ( LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        View banner = inflater.inflate( R.layout.layout_banner, null, true);
        container = ( RelativeLayout) banner.findViewById( R.id.viewpager_layout);
        pager = ( ViewPager) banner.findViewById( R.id.viewpager);
        // -1, -1 are MATCH_PARENT for width and height.
        container.setLayoutParams(new AbsListView.LayoutParams( -1, -1));
        indicatorLayout = ( LinearLayout)banner.findViewById( R.id.frame_pages);

        // The position must be set before setupPager, which scrolls the pager to currentPosition.
        setupPosition();
        setupPager();

        if ( autoPlayEnabled) {
            resumeAutoPlay();
        }

        return banner;
    }

    public void selectIndicator( int index) {
        // Lights only the dot at index; an index outside the child range turns every dot off.
        for ( int i = 0; i < indicatorLayout.getChildCount(); ++i) {
            if ( index == i) {
                indicatorLayout.getChildAt( i).setBackgroundResource( R.mipmap.bg_banner_page_indicator_on);
            }
            else {
                indicatorLayout.getChildAt( i).setBackgroundResource(R.mipmap.bg_banner_page_indicator_off);
            }
        }
    }

    public abstract String getImageUrl( T item);
    public abstract void onItemClick( T item);

    public void createIndicators() {
        // -2 is WRAP_CONTENT. One params object is shared by every dot, so all of them get the
        // same 10-pixel left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( -2, -2);
        indicatorLayout.removeAllViews();

        for ( int i = 0; i < items.size(); ++i) {
            ImageView page = new ImageView( context);
            params.leftMargin = 10;
            page.setLayoutParams( params);
            page.setBackgroundResource( R.mipmap.bg_banner_page_indicator_off);
            indicatorLayout.addView( page);
        }
    }

    public void resumeAutoPlay() {
        // Runs only with auto-play enabled, at least two items and no loop already running, so
        // repeated calls post at most one message.
        if ( autoPlayEnabled && !autoPlaying && items != null && items.size() > 1) {
            startAutoPlay();
        }
    }

    public void pauseAutoPlay() {
        // The mirror of resumeAutoPlay: it only stops a loop that is actually running.
        if ( autoPlayEnabled && autoPlaying && items != null && items.size() > 1) {
            stopAutoPlay();
        }
    }

}
