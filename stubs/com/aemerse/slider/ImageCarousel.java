// Stand-in for com.aemerse.slider.ImageCarousel (image slider library, not served): shows one item at a time.
package com.aemerse.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aemerse.slider.model.CarouselItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageCarousel extends FrameLayout {
    public final ImageView imageView;
    public final TextView captionView;
    private final List<CarouselItem> data = new ArrayList<>();
    private int currentPosition = 0;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        captionView = new TextView(context);
        addView(captionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public List<CarouselItem> getData() {
        return data;
    }

    public void setData(List<CarouselItem> items) {
        data.clear();
        data.addAll(items);
        currentPosition = 0;
        show();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    // the library's infinite carousel: past either end it goes round
    public void setCurrentPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        currentPosition = ((position % data.size()) + data.size()) % data.size();
        show();
    }

    public void next() {
        setCurrentPosition(currentPosition + 1);
    }

    public void previous() {
        setCurrentPosition(currentPosition - 1);
    }

    private void show() {
        if (data.isEmpty()) {
            imageView.setImageDrawable(null);
            captionView.setText(null);
            return;
        }
        CarouselItem item = data.get(currentPosition);
        captionView.setText(item.name);
        if (item.a != null && !item.a.isEmpty()) {
            Picasso.get().load(item.a).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
