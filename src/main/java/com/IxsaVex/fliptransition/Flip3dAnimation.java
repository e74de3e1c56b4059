/*
 * Rotates a view around its vertical (Y) axis, moving the angle linearly from a start to an end
 * value about a fixed pivot point. The Camera is created in initialize, so applyTransformation
 * only works after initialize has run. On each frame it works out the current angle, writes the 3D
 * rotation into the transformation's matrix, and then shifts that matrix so the pivot is the given
 * center.
 */
package com.IxsaVex.fliptransition;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation
{
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private Camera mCamera;

    public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY)
    {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        final float fromDegrees = mFromDegrees;
        // The angle is a straight blend of the two ends, e.g. from 0 to 90 at interpolatedTime 0.5
        // gives 0 + 90*0.5 = 45 degrees.
        float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        // Save and restore wrap the rotation so that rotations don't pile up on the shared camera
        // from one frame to the next.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The preTranslate moves the pivot to the origin before the rotation and the postTranslate
        // moves it back, so the view turns about (centerX, centerY) instead of its top-left
        // corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
