/*
 * Renders one slider page with its own layout and loads the page URL through Glide with rounded
 * corners of radius 20. The default image loading is replaced, and the loading bar is hidden at
 * once.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.imageLoader.GlideImageLoader;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class RoundSliderView extends BaseSliderView {

    public RoundSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default,null);
        ImageView target = v.findViewById(R.id.daimajia_slider_image);
        bindEventAndShow(v, target);
        return v;
    }

    @Override
    protected void bindEventAndShow(final View v, ImageView targetImageView) {
        // The base implementation runs first so its click handling is bound. The image shown is
        // then the one loaded below.
        super.bindEventAndShow(v, targetImageView);
        targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideImageLoader.getInstance().displayRoundImage(getContext(),getUrl(),20,targetImageView);
        // Hidden right away rather than after the image finishes loading.
        v.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
    }
}
