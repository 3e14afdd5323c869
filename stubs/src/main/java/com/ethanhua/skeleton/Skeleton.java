// Replaces Skeleton of Skeleton (com.ethanhua.skeleton); a replacement written from the app's calls.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Skeleton.bind(view).load(layout)...show() puts the inflated placeholder layout in the view's place
 * in its parent (pulsing when shimmer is on); hide() puts the view back.
 */
public final class Skeleton {
    private Skeleton() {
    }

    public static Builder bind(View view) {
        return new Builder(view);
    }

    public static final class Builder {
        private final View target;
        private int layout, duration = 1000;
        private boolean shimmer = true;

        Builder(View target) {
            this.target = target;
        }

        public Builder load(int layoutRes) {
            layout = layoutRes;
            return this;
        }

        public Builder duration(int ms) {
            duration = ms;
            return this;
        }

        public Builder shimmer(boolean on) {
            shimmer = on;
            return this;
        }

        /** Shimmer colour; the pulse of this replacement does not use it. */
        public Builder color(int colorRes) {
            return this;
        }

        /** Shimmer angle; the pulse of this replacement does not use it. */
        public Builder angle(int angle) {
            return this;
        }

        public SkeletonScreen show() {
            SkeletonScreen s = new Screen(target, layout, shimmer ? duration : 0);
            s.show();
            return s;
        }
    }

    private static final class Screen implements SkeletonScreen {
        private final View target;
        private final int layout, pulse;
        private View skeleton;

        Screen(View target, int layout, int pulse) {
            this.target = target;
            this.layout = layout;
            this.pulse = pulse;
        }

        @Override
        public void show() {
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent == null || skeleton != null && skeleton.getParent() != null) return;
            if (skeleton == null) skeleton = LayoutInflater.from(target.getContext()).inflate(layout, parent, false);
            int i = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(skeleton, i, target.getLayoutParams());
            if (pulse > 0) {
                // The library sweeps a shimmer band across the placeholder; this fades the whole
                // placeholder between full and 40% opacity, back and forth every pulse ms, for as
                // long as it is shown.
                AlphaAnimation a = new AlphaAnimation(1f, 0.4f);
                a.setDuration(pulse);
                a.setRepeatMode(Animation.REVERSE);
                a.setRepeatCount(Animation.INFINITE);
                skeleton.startAnimation(a);
            }
        }

        @Override
        public void hide() {
            if (skeleton == null || !(skeleton.getParent() instanceof ViewGroup)) return;
            ViewGroup parent = (ViewGroup) skeleton.getParent();
            skeleton.clearAnimation();
            int i = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(target, i);
        }
    }
}
