package com.daldaro.hotgossip.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.relevanpress.atomo.R;

// A circle that grows and fades from the centre, drawn behind a cell to draw the eye to it.
public class RippleBackground extends FrameLayout {
    public boolean animationRunning = false;
    public final AnimatorSet animatorSet = new AnimatorSet();

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.colorPrimary) & 0x50FFFFFF);
        View ripple = new View(context);
        ripple.setBackground(circle);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(ripple, new LayoutParams(size, size, Gravity.CENTER));
        ObjectAnimator[] animators = {ObjectAnimator.ofFloat(ripple, "ScaleX", 1, 6), ObjectAnimator.ofFloat(ripple, "ScaleY", 1, 6),
                ObjectAnimator.ofFloat(ripple, "Alpha", 1, 0)};
        for (ObjectAnimator animator : animators) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animatorSet.setDuration(3000L);
        animatorSet.playTogether(animators);
    }

    public void startRippleAnimation() {
        if (!animationRunning) {
            setVisibility(View.VISIBLE);
            animatorSet.start();
            animationRunning = true;
        }
    }
}
