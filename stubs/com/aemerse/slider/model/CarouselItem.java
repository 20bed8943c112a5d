// Stand-in for com.aemerse.slider.model.CarouselItem (image slider library, not served): one image of an ImageCarousel.
package com.aemerse.slider.model;

public class CarouselItem {
    private final String imageUrl;
    public final String name;

    public CarouselItem(String imageUrl, String name) {
        this.imageUrl = imageUrl;
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
