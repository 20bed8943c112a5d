// Stand-in for com.aemerse.slider.ImageCarousel (image slider library, not served): shows one item at a time, going round past either end.
package com.aemerse.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aemerse.slider.model.CarouselItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageCarousel extends FrameLayout {
    public final ImageView imageView;
    private final List<CarouselItem> data = new ArrayList<>();
    private int currentPosition;

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(imageView = new ImageView(context));
    }

    public List<CarouselItem> getData() {
        return data;
    }

    public void setData(List<CarouselItem> items) {
        data.clear();
        data.addAll(items);
        setCurrentPosition(0);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        if (!data.isEmpty()) {
            currentPosition = (position % data.size() + data.size()) % data.size();
            Picasso.get().load(data.get(currentPosition).getImageUrl()).into(imageView);
        }
    }
}
