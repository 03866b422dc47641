// Stand-in for Material Components' ShapeAppearanceModel (not served here): the four corner radii
// of a shape (all corners are rounded).
package com.google.android.material.shape;

public class ShapeAppearanceModel {
    final float topLeft, topRight, bottomRight, bottomLeft;

    private ShapeAppearanceModel(Builder builder) {
        topLeft = builder.topLeft;
        topRight = builder.topRight;
        bottomRight = builder.bottomRight;
        bottomLeft = builder.bottomLeft;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private float topLeft, topRight, bottomRight, bottomLeft;

        public Builder setAllCorners(int cornerFamily, float cornerSize) {
            topLeft = topRight = bottomRight = bottomLeft = cornerSize;
            return this;
        }

        public Builder setTopLeftCornerSize(float cornerSize) {
            topLeft = cornerSize;
            return this;
        }

        public Builder setTopRightCornerSize(float cornerSize) {
            topRight = cornerSize;
            return this;
        }

        public Builder setBottomRightCornerSize(float cornerSize) {
            bottomRight = cornerSize;
            return this;
        }

        public Builder setBottomLeftCornerSize(float cornerSize) {
            bottomLeft = cornerSize;
            return this;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }
    }
}
