// Stand-in for the Crouton library (io.github.fantasyrqg.crouton): how long a crouton shows.
package io.github.fantasyrqg.crouton;

public class Configuration {
    final int durationInMilliseconds;

    private Configuration(Builder builder) {
        durationInMilliseconds = builder.duration;
    }

    public static class Builder {
        private int duration = 3000;

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
