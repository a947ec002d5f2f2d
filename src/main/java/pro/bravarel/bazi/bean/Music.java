package pro.bravarel.bazi.bean;

/**
 * One track of the player's playlist, built from a stored PlayingMusic row.
 */
public class Music {
    public String songUrl;
    public String title;
    public String artist;
    public String imgUrl;
    public boolean isOnlineMusic;

    public Music(String songUrl, String title, String artist, String imgUrl, boolean isOnlineMusic) {
        this.songUrl = songUrl;
        this.title = title;
        this.artist = artist;
        this.imgUrl = imgUrl;
        this.isOnlineMusic = isOnlineMusic;
    }
}
