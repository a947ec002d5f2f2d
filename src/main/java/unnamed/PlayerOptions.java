/*
 * Holds a player's playback and display flags plus a title, either set one by one or assembled
 * through the nested Builder. The Builder keeps its own copy of every field. build creates a fresh
 * PlayerOptions and copies each value in through its setters, so one Builder can produce many
 * independent instances. Nothing is validated: booleans default to false, the title defaults to an
 * empty string, and a null title is stored as given.
 */
package unnamed;

public final class PlayerOptions {

    /**
     * Starts as an empty string rather than null, but setTitle can still replace it with null.
     */
    public String title = "";

    public boolean paused;

    public boolean autoPlay;

    public boolean loop;

    public boolean visible;

    public boolean fullscreen;

    public boolean showControls;

    public boolean mute;

    /**
     * The fields are public, so callers can bypass the setters; the getters just read the fields
     * back.
     */
    public String getTitle() {
        return title;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isShowControls() {
        return showControls;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isMute() {
        return mute;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Mutable staging object; changing it after build does not affect options already built,
     * because build copies the values rather than sharing them.
     */
    public static final class Builder {
        public boolean autoPlay;

        public boolean loop;

        public boolean visible;

        public boolean paused;

        public String title = "";

        public boolean mute;

        public boolean fullscreen;

        public boolean showControls;

        public PlayerOptions build() {
            PlayerOptions options = new PlayerOptions();
            options.setAutoPlay(autoPlay);
            options.setLoop(loop);
            options.setVisible(visible);
            options.setTitle(title);
            options.setPaused(paused);
            options.setShowControls(showControls);
            options.setMute(mute);
            options.setFullscreen(fullscreen);
            return options;
        }

        /**
         * Each setter returns this so calls can be chained, e.g. new
         * Builder().setAutoPlay(true).setMute(true).build().
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setPaused(boolean paused) {
            this.paused = paused;
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setShowControls(boolean showControls) {
            this.showControls = showControls;
            return this;
        }

        public Builder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }
    }
}
