/*
 * Supplies the banner's pages, one ImageView per virtual position. Each image is loaded by
 * ImageLoader from the URL that the BannerView subclass returns for the item at position modulo
 * the list size. With two or more items it reports Integer.MAX_VALUE pages so swiping appears
 * endless; otherwise it reports one page.
 */
package com.pridelix.broadband.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.pridelix.broadband.NetUserApp;
import com.nostra13.universalimageloader.core.ImageLoader;

class BannerPagerAdapter extends PagerAdapter {
    final BannerView banner;

    BannerPagerAdapter( BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void destroyItem( View container, int position, Object object) {
        ( ( ViewPager) container).removeView( ( View) object);
    }

    @Override
    public int getCount() {
        // Example: three items give MAX_VALUE virtual pages, each showing items[position % 3];
        // zero or one item gives a single page.
        return banner.items != null && banner.items.size() > 1 ? Integer.MAX_VALUE: 1;
    }

    @Override
    public int getItemPosition( Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
        // instead of keeping existing views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem( View container, int position) {
        ImageView view = new ImageView( banner.context);
        view.setScaleType( ImageView.ScaleType.FIT_XY);
        int realPosition = banner.getRealPosition( position);

        // With a null or empty list nothing is loaded (getRealPosition gives 0, which fails the
        // size check), so the page stays a blank ImageView.
        if ( banner.items != null && realPosition < banner.items.size()) {

            Object item = banner.items.get( realPosition);
            ImageLoader.getInstance().displayImage(banner.getImageUrl(item), view, NetUserApp.displayImageOptions);
        }

        view.setId( position);
        ( ( ViewPager) container).addView( view);

        return view;
    }

    @Override
    public boolean isViewFromObject( View view, Object object) {
        return view == object;
    }
}
