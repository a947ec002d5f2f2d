package pro.bravarel.bazi.db;

import org.litepal.crud.LitePalSupport;

/**
 * Stored playlist row (LitePal table), read by MusicService into its playlist.
 */
public class PlayingMusic extends LitePalSupport {
    public String songUrl;
    public String title;
    public String artist;
    public String imgUrl;
    public boolean isOnlineMusic;
}
