// Stand-in for com.aemerse.slider.model.CarouselItem (image slider library, not served): one image of an ImageCarousel.
package com.aemerse.slider.model;

public class CarouselItem {
    // the image URL (the library's imageUrl, read under its R8 name `a`)
    public final String a;
    public final String name;

    public CarouselItem(String imageUrl, String name) {
        this.a = imageUrl;
        this.name = name;
    }
}
