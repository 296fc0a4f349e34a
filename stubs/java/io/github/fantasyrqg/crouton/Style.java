// Stand-in for the Crouton library (io.github.fantasyrqg.crouton), which no registry serves:
// the look of a crouton (height, text colour resource and size, background colour).
package io.github.fantasyrqg.crouton;

public class Style {
    final int heightInPixels;
    final int textColorResourceId;
    final int textSize;
    final int backgroundColorValue;

    private Style(Builder builder) {
        heightInPixels = builder.heightInPixels;
        textColorResourceId = builder.textColorResourceId;
        textSize = builder.textSize;
        backgroundColorValue = builder.backgroundColorValue;
    }

    public static class Builder {
        private int heightInPixels = -2;
        private int textColorResourceId;
        private int textSize;
        private int backgroundColorValue = 0xff888888;

        public Builder setHeight(int height) {
            heightInPixels = height;
            return this;
        }

        public Builder setTextColor(int textColor) {
            textColorResourceId = textColor;
            return this;
        }

        public Builder setTextSize(int size) {
            textSize = size;
            return this;
        }

        public Builder setBackgroundColorValue(int backgroundColorValue) {
            this.backgroundColorValue = backgroundColorValue;
            return this;
        }

        public Style build() {
            return new Style(this);
        }
    }
}
