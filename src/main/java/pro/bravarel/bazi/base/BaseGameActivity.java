/*
 * Adds to BaseActivity a mutable game stage that starts at JOINING, together with the stages it
 * can take.
 */
package pro.bravarel.bazi.base;

public abstract class BaseGameActivity extends BaseActivity {

    public GameStage stage = GameStage.JOINING;

    public enum GameStage {
        JOINING,
        WAITING_JOIN,
        CONFIRMING,
        READY,
        PLAYING_A,
        PLAYING_B,
        PAUSE,
        QUIT,
    }
}
