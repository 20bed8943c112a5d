package com.daldaro.hotgossip.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.relevanpress.atomo.R;

import java.util.ArrayList;

// Circles that grow and fade from the centre, drawn behind a cell to draw the eye to it.
public class RippleBackground extends RelativeLayout {
    public static final int RIPPLE_COUNT = 3;
    public static final long DURATION = 3000L;
    public static final float SCALE = 6.0F;

    public boolean animationRunning = false;
    public AnimatorSet animatorSet;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArrayList<View> rippleViews = new ArrayList<>();

    public RippleBackground(Context context) {
        super(context);
        init(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        paint.setAlpha(80);
        float radius = 16 * getResources().getDisplayMetrics().density;
        int size = (int) (2 * radius);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT, TRUE);

        ArrayList<Animator> animators = new ArrayList<>();
        long delay = DURATION / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView ripple = new RippleView(context, radius);
            addView(ripple, params);
            rippleViews.add(ripple);
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "ScaleX", 1.0F, SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "ScaleY", 1.0F, SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "Alpha", 1.0F, 0.0F), i * delay));
        }
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    public void startRippleAnimation() {
        if (!animationRunning) {
            setVisibility(View.VISIBLE);
            for (View ripple : rippleViews) {
                ripple.setVisibility(View.VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (animationRunning) {
            animatorSet.end();
            animationRunning = false;
        }
    }

    private class RippleView extends View {
        private final float radius;

        RippleView(Context context, float radius) {
            super(context);
            this.radius = radius;
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius, paint);
        }
    }
}
