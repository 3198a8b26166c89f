/*
 * Merges two platform transitions into one. Every capture call goes both to the ChangeBounds
 * superclass and to a private ChangeImageTransform, so both fill the same TransitionValues maps,
 * and createAnimator then combines the two animators they build. The capture overrides must keep
 * calling both, or the image transform would find no start or end values to animate.
 */
package org.teltabex.app.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.TransitionValues;
import android.view.ViewGroup;

/**
 * Shared-element transition for a cover image: it moves and resizes the view like ChangeBounds
 * (along the path motion set on it) and at the same time animates the image's own matrix like
 * ChangeImageTransform, so a cropped cover scales smoothly instead of jumping to its new crop.
 */
public class CustomChangeBounds extends ChangeBounds {

    /**
     * This is used only as a delegate and is never added to a transition set on its own.
     */
    private final ChangeImageTransform imageTransform = new ChangeImageTransform();

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        imageTransform.captureStartValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        super.captureEndValues(transitionValues);
        imageTransform.captureEndValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator bounds = super.createAnimator(sceneRoot, startValues, endValues);
        Animator image = imageTransform.createAnimator(sceneRoot, startValues, endValues);
        // Either transition can return null when its values did not change, for example when a
        // view moved but kept its image matrix. The non-null animator is then returned alone, and
        // null is returned only when both are null.
        if (image == null) {
            return bounds;
        }
        if (bounds == null) {
            return image;
        }
        AnimatorSet set = new AnimatorSet();
        // playTogether starts both animators at once, so the resize and the matrix change stay in
        // step.
        set.playTogether(bounds, image);
        return set;
    }
}
