package com.IxsaVex.fliptransition;

import static org.junit.Assert.assertEquals;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Flip3dAnimationTest.ShadowYCamera.class)
public class Flip3dAnimationTest {

	/** Where the camera sits from the view: 8 inches of 72 pixels. */
	private static final float CAMERA_DISTANCE = 8 * 72;

	/**
	 * Robolectric leaves android.graphics.Camera's native side empty. This host gives it what a
	 * device's camera does for a turn about the Y axis: the turned view seen in perspective from
	 * CAMERA_DISTANCE in front of it.
	 */
	@Implements(Camera.class)
	public static class ShadowYCamera {
		private final Deque<Float> saved = new ArrayDeque<>();
		private float degrees;

		@Implementation
		protected void save() {
			saved.push(degrees);
		}

		@Implementation
		protected void restore() {
			degrees = saved.pop();
		}

		@Implementation
		protected void rotateY(float deg) {
			degrees += deg;
		}

		/** (x, y) goes to (x cos, y) at depth x sin, then is divided by its distance. */
		@Implementation
		protected void getMatrix(Matrix matrix) {
			double angle = Math.toRadians(degrees);
			matrix.setValues(new float[] {(float) Math.cos(angle), 0, 0, 0, 1, 0,
					(float) (Math.sin(angle) / CAMERA_DISTANCE), 0, 1});
		}
	}

	@Test
	public void halfwayTurnsTheView45DegreesAboutThePivot() {
		Flip3dAnimation flip = new Flip3dAnimation(0, 90, 50, 20);
		flip.initialize(100, 40, 100, 40);
		Transformation t = new Transformation();
		flip.applyTransformation(0.5f, t);

		float[] points = {50, 20, 100, 20, 50, 40};
		t.getMatrix().mapPoints(points);

		// The pivot stays put
		assertEquals(50, points[0], 0.01);
		assertEquals(20, points[1], 0.01);
		// A point 50 to the right turns 45 degrees away, then is seen in perspective
		double angle = Math.toRadians(45);
		double depth = 50 * Math.sin(angle);
		assertEquals(50 + 50 * Math.cos(angle) * CAMERA_DISTANCE / (CAMERA_DISTANCE + depth), points[2], 0.01);
		assertEquals(20, points[3], 0.01);
		// A point on the axis only keeps its place
		assertEquals(50, points[4], 0.01);
		assertEquals(40, points[5], 0.01);
	}
}
