// Stand-in for com.aemerse.slider.model.CarouselItem (image slider library, not served): one image of an ImageCarousel; `a` is the library's imageUrl under its R8 name.
package com.aemerse.slider.model;

public class CarouselItem {
    public final String a;
    public final String name;

    public CarouselItem(String imageUrl, String name) {
        this.a = imageUrl;
        this.name = name;
    }
}
